/*
 * Checked exception carrying only a message; callers must catch or declare it.
 */
package psl.ale.fruit.sparent;

public final class ArtthaSecretException extends Exception {
    private static final long serialVersionUID = -3793775350670015035L;

    public ArtthaSecretException(String message) {
        super(message);
    }

}
