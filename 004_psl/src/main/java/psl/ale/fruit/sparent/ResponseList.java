package psl.ale.fruit.sparent;

import java.util.List;

/**
 * Plain holder for a response: success flag, type, string lines and an error reason.
 */
public final class ResponseList {
	private boolean success;
	private String responseType;
	private List<String> response;
	private String errorReason;
	private static long Ꮹ = 0L;

	public void setResponse(List<String> response) {
		type$0();
		// Stores the given list reference as is, so later changes by the caller show here.
		this.response = response;
	}

	public String getErrorReason() {
		type$0();
		return errorReason;
	}
}
