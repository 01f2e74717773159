/*
 * Enum of document types, each tied to a short abbreviation, with reverse lookup through extract.
 */
package com.calravik.trader.ejb;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public enum DocumentType {
  SOCIAL_FOLLOW_AGREEMENT("SA"),
  ONE_CLICK_AGREEMENT("OC");

  /**
   * Enum constructors may not touch the enum's own static fields, so the map lives in this nested
   * class, which is set up on the first put.
   */
  private static final class Index {
    private static final Map<String, DocumentType> byAbbr = new HashMap<>();
  }

  public static DocumentType extract(String abbr) {
    Objects.requireNonNull(abbr, "abbr");
    // A null or unknown abbreviation throws NullPointerException; for example, extract("XX") fails
    // with "abbr: XX", while extract("SA") returns SOCIAL_FOLLOW_AGREEMENT.
    return Objects.requireNonNull(Index.byAbbr.get(abbr), () -> "abbr: " + abbr);
  }

  private final String abbr;

  public String abbr() {
    return abbr;
  }

  DocumentType(String abbr) {
    this.abbr = abbr;
    Index.byAbbr.put(abbr, this);
  }
}
