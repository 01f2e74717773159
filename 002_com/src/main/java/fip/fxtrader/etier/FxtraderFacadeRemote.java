package fip.fxtrader.etier;

import fip.customers.common.businesspartyuser.BusinessPartyUserPK;
import fip.customers.common.businesspartyuser.IBusinessPartyUserCache;

import java.rmi.RemoteException;
import java.util.Collection;

import javax.ejb.EJBObject;

/**
 * Remote view of business party user lookups; every call crosses the network and may throw
 * RemoteException.
 */
public interface FxtraderFacadeRemote extends EJBObject
{
  /** Get business party user cache
   * @return Business party user cache
   * @exception RemoteException Remote exception
   */
  public IBusinessPartyUserCache getBusinessPartyUserCache() throws RemoteException;

  /** Get business party user IDs by user login name
   * @param loginName User login name
   * @return Identifier collection
   * @exception RemoteException Remote exception
   */
  public Collection<BusinessPartyUserPK> getBusinessPartyUserKeysByLoginName(String loginName) throws RemoteException;

  /** Get business party user IDs by user id
   * @param userId User id
   * @return Identifier collection
   * @exception RemoteException Remote exception
   */
  public Collection<BusinessPartyUserPK> getBusinessPartyUserKeysByUserId(long userId) throws RemoteException;

  /** Get business party user IDs by business party id
   * @param bpId Business party id
   * @return Identifier collection
   * @exception RemoteException Remote exception
   */
  public Collection<BusinessPartyUserPK> getBusinessPartyUserKeysByBPartyId(long bpId) throws RemoteException;

}
