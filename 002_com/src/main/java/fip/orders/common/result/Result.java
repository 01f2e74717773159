/*
 * Wraps the outcome of processing a command: either a result value or a stored throwable, always
 * paired with the non-null command that produced it. The factory methods build instances.
 * fail(command, throwable, clazz) sorts any throwable into the declared type E, a RuntimeException
 * or an Error. Callers test isSuccess and then read getOperationResult, which rethrows the
 * throwable returned by recreateCurrentStackTrace when the result holds a failure. transform maps
 * a success value and passes a failure through unchanged.
 */
package fip.orders.common.result;

import com.google.common.base.Function;

import java.io.Serializable;

import static com.google.common.base.Preconditions.checkNotNull;
import static fip.base.common.Exceptions.recreateCurrentStackTrace;

public class Result<C, R, E extends Exception> implements Serializable {

    private static final long serialVersionUID = 42L;

    private final C command;
    private final R operationResult;
    /**
     * Null exactly when the result is a success: the success constructor sets it to null and the
     * failure constructor rejects null, and isSuccess relies on this.
     */
    private final Throwable exception;

    private Result(C command, R operationResult) {
        this.command = checkNotNull(command, "Command can not be null");
        // operationResult may be null; a success holding null is still a success.
        this.operationResult = operationResult;
        exception = null;
    }

    private Result(C command, Throwable exception) {
        this.command = checkNotNull(command, "Command can not be null");
        this.exception = checkNotNull(exception, "exception can not be null here");
        operationResult = null;
    }


    public static <C, R, E extends Exception> Result<C, R, E> success(C command, R operationResult) {
        return new Result<C, R, E>(command, operationResult);
    }

    public static <C, R, E extends Exception> Result<C, R, E> fail(C command, E exception) {
        checkNotNull(exception, "Exception can not be null");
        return new Result<C, R, E>(command, exception);
    }

    public static <C, R, E extends Exception> Result<C, R, E> fail(C command, RuntimeException exception) {
        checkNotNull(exception, "Exception can not be null");
        return new Result<C, R, E>(command, exception);
    }

    /**
     * Example: with clazz IOException, a FileNotFoundException takes the first branch as E. An
     * unrelated checked exception is wrapped in a RuntimeException, so the stored throwable is
     * only ever an E, a RuntimeException or an Error.
     */
    public static <C, R, E extends Exception> Result<C, R, E> fail(C command, Throwable throwable, Class<? extends E> clazz) {
        checkNotNull(throwable, "Throwable can not be null");
        if (clazz.isAssignableFrom(throwable.getClass())) {
            return fail(command, clazz.cast(throwable));
        } else {
            if (throwable instanceof RuntimeException) {
                return (Result<C, R, E>) fail(command, (RuntimeException)throwable);
            } else if (throwable instanceof Error) {
                return (Result<C, R, E>) fail(command, (Error)throwable);
            } else {
                return (Result<C, R, E>) fail(command, new RuntimeException(throwable));
            }
        }
    }

    public static <C, R, E extends Exception> Result<C, R, E> fail(C command, Error error) {
        checkNotNull(error, "Error can not be null");
        return new Result<C, R, E>(command, error);
    }

    public boolean isSuccess() {
        return exception == null;
    }

    /**
     * Get Exception in case, when is was failed
     * @return Exception, which happened
     */
    public Throwable getException() {
        return recreateCurrentStackTrace(exception);
    }

    /**
     * This methods return operation result, which is wrapped in success, or throw Exception of type E, in case, when operation has failed
     * @return operation result, which is wrapped in success
     * @throws E Exception, which occurred during command processing
     */
    public R getOperationResult() throws E {
        if (exception != null) {
            Throwable recreated = recreateCurrentStackTrace(exception);
            // E erases to Exception, so the cast at the final throw would raise ClassCastException
            // for an Error; Errors therefore take this separate branch.
            if (recreated instanceof Error) {
                throw (Error) recreated;
            }
            // The cast is unchecked, so a stored RuntimeException is thrown as it is.
            throw (E) recreated;
        } else {
            return operationResult;
        }
    }

    public C getCauseCommand() {
        return command;
    }

    public <U> Result<C, U, E> transform(Function<R, U> transformation) {
        if (isSuccess()) {
            return success(getCauseCommand(), transformation.apply(operationResult));
        } else {
            // Uses the constructor directly so the stored throwable is kept under the new type;
            // the transformation is not called for failures.
            return new Result<C, U, E>(getCauseCommand(), exception);
        }
    }

    @Override
    public String toString() {
        return "Result{" +
                "command=" + command +
                ", operationResult=" + operationResult +
                ", exception=" + exception +
                '}';
    }
}
