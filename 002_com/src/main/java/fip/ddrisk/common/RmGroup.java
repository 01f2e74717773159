/*
 * Risk groups, each stored in the database as a one-letter code.
 */
package fip.ddrisk.common;

import com.google.common.base.Optional;

public enum RmGroup {
  RISKY("R"), OTHER("O"), IGNORE("I"), MM("C");
  private final String dbId;

  RmGroup(String dbId) {
    this.dbId = dbId;
  }

  /**
   * Searches values() in order; a null or unknown code gives Optional.absent(), and for example
   * "C" gives MM.
   */
  public static Optional<RmGroup> fromNullable(String idValue) {
    if (idValue != null) {
      for (RmGroup value : values()) {
        if (value.dbId.equals(idValue)) {
          return Optional.of(value);
        }
      }
    }
    return Optional.absent();
  }

  public String getDbId() {
    return dbId;
  }
}
