/*
 * Serializable value holding a document's id, type, creation date and text. It is returned by
 * DocumentManagementRemote, and its fields never change after construction.
 */
package com.calravik.trader.ejb;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

public class Document implements Serializable {
  private static final long serialVersionUID = 2L;

  private final long id;
  private final DocumentType type;
  private final Date creationDate;
  private final String text;

  /**
   * Throws NullPointerException naming the field when type, creationDate or text is null; the id
   * is not checked.
   */
  public Document(long id, DocumentType type, Date creationDate, String text) {
    this.id = id;
    this.type = Objects.requireNonNull(type, "type");
    this.creationDate = Objects.requireNonNull(creationDate, "creationDate");
    this.text = Objects.requireNonNull(text, "text");
  }

  public long getId() {
    return id;
  }

  public DocumentType getType() {
    return type;
  }

  public Date getCreationDate() {
    return creationDate;
  }

  public String getText() {
    return text;
  }
}
