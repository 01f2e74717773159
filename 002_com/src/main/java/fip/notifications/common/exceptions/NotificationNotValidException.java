package fip.notifications.common.exceptions;

/**
 * Thrown with a reason text when a notification fails validation.
 */
public class NotificationNotValidException extends Exception
{

     private static final long serialVersionUID = -5633959204423372476L;

	/**
	* Create a new instance of NotificationNotValidException
	* with the supplied string as the reason.
	*/

       public NotificationNotValidException(String s) 
	{
         super(s);
	} 


}
