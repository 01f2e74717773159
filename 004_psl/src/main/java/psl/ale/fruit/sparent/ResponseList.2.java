package psl.ale.fruit.sparent;

public final class ResponseList {
    private boolean success;
    private String errorReason;
    private static long flowGuard = 0L;

    public void setErrorReason(String errorReason) {
        // type$0 runs before the assignment, so it still sees the previous error reason.
        type$0();
        this.errorReason = errorReason;
    }

    public boolean isSuccess() {
        type$0();
        return success;
    }
}
