/*
 * Client tier value holding an id, an owning market maker id, a name and a list of market taker
 * ids. It is ordered against any IClientTier by name and then by id. Equality and hash code use
 * only the id and the name, so the market maker id and the member list play no part in them.
 */
package fip.mtmm.common.ct;

import com.calravik.common.lang.CompareChain;
import com.google.common.base.Preconditions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ClientTier implements IClientTier, Serializable, Comparable<IClientTier>
{
  private static final long serialVersionUID = -2063467576556456544L;

  private final long id;

  private final long marketMakerId;

  private final String name;

  /**
   * Starts as an empty list so that the three-argument and long-array constructors can append to
   * it; the four-argument constructor replaces it with the caller's list.
   */
  private List<Long> mtIds = new ArrayList<>();


  public ClientTier(long id, long marketMakerId, String name, List<Long> mtIds) {
    this.id = id;
    this.marketMakerId = marketMakerId;
    this.name = Preconditions.checkNotNull(name, "name should not be null");
    this.mtIds = Preconditions.checkNotNull(mtIds, "mtIds can be empty, but can not null");
  }

  public ClientTier(long id, long marketMakerId, String name) {
    this.id = id;
    this.marketMakerId = marketMakerId;
    this.name = name;
  }

  /**
   * Takes int ids, which widen to long in the delegated call, and appends each array element to
   * the member list in order.
   */
  public ClientTier( int id, int marketMakerId, String name, long[] mtIds )
  {
    this( id, marketMakerId, name );
    for ( long mtId : mtIds ) {
      this.mtIds.add( mtId );
    }
  }

  @Override
  public long getId()
  {
    return id;
  }

  @Override
  public long getMarketMakerId()
  {
    return marketMakerId;
  }

  @Override
  public String getName()
  {
    return name;
  }

  @Override
  public boolean equals( Object o )
  {
    if ( this == o )
    {
      return true;
    }
    if ( o == null || getClass() != o.getClass() )
    {
      return false;
    }

    ClientTier that = (ClientTier) o;

    return id == that.id && name.equals( that.name );

  }

  @Override
  public int hashCode()
  {
    int result = (int) ( id ^ ( id >>> 32 ) );
    result = 31 * result + name.hashCode();
    return result;
  }

  @Override
  public String toString()
  {
    return "ClientTier{" +
        "id=" + id +
        ", name='" + name + '\'' +
        '}';
  }

  @Override
  public int compareTo(IClientTier o) {
    // Orders by name first and uses the id only to break ties; for example, tier "A" with id 9
    // sorts before tier "B" with id 1.
    return CompareChain.compare(getName(), o.getName()).compare(getId(), o.getId()).result();
  }
}
