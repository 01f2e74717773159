package fip.bpartymgmt.etier;

import fip.bparties.common.DuplicateBusinessPartyNameException;
import fip.bparties.common.DuplicateExternalIBIDException;
import fip.bparties.common.DuplicateIntroducingBrokerCodeException;
import fip.bparties.common.IIntroducingBrokerInfo;
import fip.bparties.common.IntroducingBrokerType;

import java.rmi.RemoteException;

import javax.annotation.Nullable;
import javax.ejb.EJBObject;

/**
 * Remote interface for creating and modifying introducing brokers; every call may also fail with
 * RemoteException.
 */
public interface BusinessPartiesManagerRemote extends EJBObject {

  /**
   * method creates IB
   * @param ibInfo - IB to create
   * @param brokerType - custom IB type. Can be null
   * @param applicationId - id of application that initiated broker creation
   * @return - id of created IB
   * @throws DuplicateIntroducingBrokerCodeException -
   * @throws DuplicateBusinessPartyNameException -
   * @throws RemoteException -
   * @throws DuplicateExternalIBIDException
   */
  long createIntroducingBroker(IIntroducingBrokerInfo ibInfo, @Nullable IntroducingBrokerType brokerType, long applicationId) throws DuplicateIntroducingBrokerCodeException,
                                                                                                                                      DuplicateBusinessPartyNameException, DuplicateExternalIBIDException,
                                                                                                                                      RemoteException;

  /**
   * method modifies IB
   * @param ibInfo - IB to modify
   * @param brokerType - custom IB type. Can be null
   * @param applicationId - id of application that initiated broker modification
   * @throws DuplicateIntroducingBrokerCodeException -
   * @throws DuplicateBusinessPartyNameException -
   * @throws RemoteException -
   */
  void modifyIntroducingBroker(IIntroducingBrokerInfo ibInfo, @Nullable IntroducingBrokerType brokerType, long applicationId) throws DuplicateIntroducingBrokerCodeException,
                                                                                                                                      DuplicateBusinessPartyNameException,
                                                                                                                                      RemoteException;
}
