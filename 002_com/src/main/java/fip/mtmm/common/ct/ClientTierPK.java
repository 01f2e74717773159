/*
 * Serializable key wrapping a single client tier id, with equality and hash code based on that id
 * alone; IClientTierCache.invalidate takes it as its argument.
 */
package fip.mtmm.common.ct;

import java.io.Serializable;

public class ClientTierPK implements Serializable
{
  private static final long serialVersionUID = -2064327687989399304L;

  private final long clientTierId;

  public ClientTierPK( long clientTierId )
  {
    this.clientTierId = clientTierId;
  }


  public long getClientTierId()
  {
    return clientTierId;
  }

  public boolean equals( Object o )
  {
    boolean result = false;
    // instanceof already rejects null and also admits subclasses, which then compare by id too.
    if ( o != null && o instanceof ClientTierPK )
    {
      ClientTierPK currencyPairPK = (ClientTierPK) o;
      result = clientTierId == currencyPairPK.clientTierId;
    }

    return result;

  }

  public int hashCode()
  {
    return (int) ( clientTierId ^ ( clientTierId >>> 32 ) );
  }

  public String toString()
  {
    return "clientTierId=" + clientTierId;
  }
}
