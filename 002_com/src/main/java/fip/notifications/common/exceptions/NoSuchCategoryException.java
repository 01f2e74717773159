package fip.notifications.common.exceptions;

/**
 * Thrown with a reason text when a notification category is not known.
 */
public class NoSuchCategoryException extends Exception
{

     private static final long serialVersionUID = -6478751594073717256L;

	/**
	* Create a new instance of NoSuchCategoryException
	* with the supplied string as the reason.
	*/

       public NoSuchCategoryException(String s) 
	{
         super(s);
	} 


}
