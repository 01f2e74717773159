package fip.ddwidesettings.common;

/**
 * Exception thrown by the admin interface of the module.
 */
public class DDWideSettingsException extends Exception
{
	/**
	 * Stores its own cause field and also passes it to the superclass, so getCause on this
	 * exception returns that cause.
	 */
	private static final long serialVersionUID = -8295989197724763544L;

	/**
	 * The root cause of the DDWideSettingsException.
	 */
	private final Throwable mCause;

	/**
	 * Constructs a new <code>DDWideSettingsException</code>.
	 */
	public DDWideSettingsException()
	{
		super();
		mCause = null;
	}

	/**
	 * Constructs an exception with a message.
	 *
	 * @param message A description to display
	 */
	public DDWideSettingsException( String message )
	{
		super( message );
		mCause = null;
	}

	/**
	 * Create a DDWideSettingsException with a message & the initial exception.
	 *
	 * @param message User-defined message.
	 * @param cause Root cause of the problem.
	 */
	public DDWideSettingsException( String message, Throwable cause )
	{
		super( message, cause );
		mCause = cause;
	}
}
