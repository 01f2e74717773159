/*
 * Remote interface for fetching a document by type and locale, finding the last one an account
 * signed, and recording a signature. A signature is recorded by account id, document id and IP
 * string.
 */
package com.calravik.trader.ejb;

import java.rmi.RemoteException;
import java.util.Locale;

import javax.annotation.Nullable;
import javax.ejb.EJBObject;

public interface DocumentManagementRemote extends EJBObject {
  /**
   * A null result is allowed.
   */
  @Nullable
  Document getDocument(DocumentType type, Locale locale) throws RemoteException;

  @Nullable
  Document getLastSignedDocument(long accountId, DocumentType type, Locale locale) throws RemoteException;

  void signDocument(long accountId, long documentId, String ip) throws RemoteException;
}
