package fip.notifications.common.exceptions;

/**
 * Thrown with a reason text when a notification priority is not known.
 */
public class NoSuchPriorityException extends Exception
{

     private static final long serialVersionUID = -7371954425108497601L;

	/**
	* Create a new instance of NoSuchPriorityException
	* with the supplied string as the reason.
	*/

       public NoSuchPriorityException(String s) 
	{
         super(s);
	} 


}
