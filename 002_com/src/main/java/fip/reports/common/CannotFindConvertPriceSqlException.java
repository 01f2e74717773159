/*
 * Checked exception for report code. Its constructors simply pass a message, a cause, or both to
 * Exception, so callers must catch it or declare it.
 */
package fip.reports.common;

public class CannotFindConvertPriceSqlException extends Exception {

	private static final long serialVersionUID = -1086495127813350615L;
	
	public CannotFindConvertPriceSqlException(String message) {
        super(message);
    }
	
	public CannotFindConvertPriceSqlException(String message, Throwable cause) {
        super(message, cause);
    }
	
	public CannotFindConvertPriceSqlException(Throwable cause) {
        super(cause);
    }

}
