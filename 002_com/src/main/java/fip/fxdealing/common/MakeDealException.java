package fip.fxdealing.common;

import fip.utils.core.exception.FIPException;

/**
 * Checked exception for failures while making a deal; the message and cause form are passed to
 * FIPException.
 */
public class MakeDealException extends FIPException
{
	private static final long serialVersionUID = 4302430555591991005L;

	/**
	 * Constructs a new <code>MakeDealException</code>.
	 */
	public MakeDealException()
	{
		super();
	}

	/**
	 * Constructs an exception with a message.
	 *
	 * @param message User-defined message.
	 */
	public MakeDealException( String message )
	{
		super( message );
	}

	/**
	 * Create a MakeDealException with a message & the initial exception.
	 *
	 * @param message User-defined message.
	 * @param cause Root cause of the problem.
	 */
	public MakeDealException( String message, Throwable cause )
	{
		super(message, cause);
	}

}
