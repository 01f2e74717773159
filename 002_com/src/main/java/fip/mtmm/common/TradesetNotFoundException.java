/*
 * Named exception subtype of FIPException that only forwards an optional message and cause to its
 * parent's constructors.
 */
package fip.mtmm.common;

import fip.utils.core.exception.FIPException;

public class TradesetNotFoundException extends FIPException
{
  private static final long serialVersionUID = 1318686298866431507L;

  public TradesetNotFoundException()
  {
  }

  public TradesetNotFoundException( String message )
  {
    super( message );
  }

  public TradesetNotFoundException( String message, Throwable cause )
  {
    super( message, cause );
  }
}
