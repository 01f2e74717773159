/*
 * Immutable trade set value holding an id, an owning market maker id, a name and a description,
 * all set once in the constructor. Identity rests on the id alone, and equals accepts any
 * ITradeset with the same id, so a Tradeset can equal another ITradeset implementation.
 */
package fip.mtmm.common;

import java.io.Serializable;

public class Tradeset implements ITradeset, Serializable
{
  private static final long serialVersionUID = -6577972686552133320L;

  private final long id;

  private final long marketMakerId;

  private final String name;

  private final String description;

  public Tradeset( long id, long marketMakerId, String name, String description )
  {
    this.id = id;
    this.marketMakerId = marketMakerId;
    this.name = name;
    this.description = description;
  }


  public long getId()
  {
    return id;
  }

  public long getMarketMakerId()
  {
    return marketMakerId;
  }

  public String getName()
  {
    return name;
  }

  public String getDescription()
  {
    return description;
  }


  public int hashCode() {
    // Folds the 64-bit id into an int by xoring its high and low halves; for example, id 5 gives
    // 5.
    return (int) (id ^ (id >>> 32));
  }

  public boolean equals(Object obj) {
    return obj instanceof ITradeset && id == ( (ITradeset) obj).getId();
  }

  public String toString()
  {
    return new StringBuilder( "Tradeset(" )
        .append( "id => " ).append( id ).append( ", " )
        .append( "marketMakerId => " ).append( marketMakerId ).append( ", " )
        .append( "name => " ).append( name ).append( ", " )
        .append( "description => " ).append( description ).append( ")" )
        .toString();
  }
}
