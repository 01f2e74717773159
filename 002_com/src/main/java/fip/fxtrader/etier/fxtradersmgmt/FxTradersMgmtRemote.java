/*
 * EJB remote business interface for looking up users, their sessions and market takers, obtained
 * through FxTradersMgmtHome.create. Each method declares RemoteException because calls go through
 * the EJB remote interface, and parameters and results must be serializable to cross it.
 */
package fip.fxtrader.etier.fxtradersmgmt;

import fip.customers.common.IUser;
import fip.customers.common.Session;
import fip.fxtrader.common.search.IMtSearchResult;
import fip.fxtrader.common.search.MtSearchResultCollection;
import fip.fxtrader.common.search.QueryMarketTakers;
import fip.utils.core.exception.FIPException;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.ejb.EJBObject;

public interface FxTradersMgmtRemote extends EJBObject 
{
  public Collection<IUser> getUsersByAccountId(long cpId) throws RemoteException;

  public IUser getUserByLogin(String loginName) throws RemoteException;

  public Collection<Session> getSessions(long userId) throws RemoteException;

  /**
   * Takes a raw untyped Map, so keys and values are not checked at compile time, and it can fail
   * with FIPException as well as RemoteException.
   */
  public void createTestUsers(Map fxtrader_params) throws RemoteException, FIPException;

  public boolean isWebUser(long userId) throws RemoteException;
  
  /**
   * These six methods come in pairs, online versus all, and each takes the accountId of the
   * account to look up.
   */
  public Collection<IUser> getOnlineDealers(long accountId) throws RemoteException;
  public Collection<IUser> getAllDealers   (long accountId) throws RemoteException;
  public Collection<IUser> getOnlineUsers  (long accountId) throws RemoteException;
  public Collection<IUser> getAllUsers     (long accountId) throws RemoteException;
  public Collection<IUser> getOnlineRT     (long accountId) throws RemoteException;
  public Collection<IUser> getAllRT        (long accountId) throws RemoteException;

  public Collection<IUser> getOnlineFOUsers(long accountId) throws RemoteException;
  public Collection<IUser> getAllFOUsers   (long accountId) throws RemoteException;

  /**
   * These three overloads take no account argument, unlike the per-account versions above.
   */
  public Collection<IUser> getAllRT()   throws RemoteException;
  public Collection<IUser> getAllFOUsers() throws RemoteException;
  public Collection<IUser> getAllOnlineFOUsers() throws RemoteException;
  /**
   * The parameter is named createdBy, but it is passed as the id of the user to fetch.
   */
  public IUser getUserById(long createdBy) throws RemoteException;
  public Collection<IUser> getUsers4RT(long rtId) throws RemoteException;

  /**
   * Returns a plain list of results, whereas the QueryMarketTakers overloads below return an
   * MtSearchResultCollection.
   */
  public List<IMtSearchResult> searchMarketTakers(int searchType,
                                            String searchTerm, long accountId,final int propertyRole) throws RemoteException;

  public List<IMtSearchResult> searchAllMarketTakers(int searchType,
                                            String searchTerm, long accountId,final int propertyRole) throws RemoteException;

  /**
   * Takes all search criteria in one QueryMarketTakers object instead of separate type, term,
   * account and role arguments.
   */
  public MtSearchResultCollection searchMarketTakers(QueryMarketTakers search) throws RemoteException;

  public MtSearchResultCollection searchAllMarketTakers(QueryMarketTakers search) throws RemoteException;
  
}
