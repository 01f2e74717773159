package fip.bpartymgmt.etier;

import fip.base.common.TrmUInfoListItem;
import fip.bparties.common.DuplicateExternalIBIDException;
import fip.bparties.common.IIntroducingBrokerCurrencyPairParametersInfo;
import fip.bparties.common.IIntroducingBrokerEmailParametersInfo;
import fip.bparties.common.IMTMMIntroducingBrokerParamInfo;
import fip.bparties.common.IntroducingBrokerNotFoundException;
import fip.bpartymgmt.common.GUIBuildCustomizationLabelNotFoundException;
import fip.bpartymgmt.common.IGUIBuildCustomizationLabel;

import java.rmi.RemoteException;
import java.util.List;

import javax.ejb.EJBObject;

/**
 * Remote interface for per-broker parameters (MTMM, currency pairs, email) and lookup lists used
 * by GUI builds.
 */
public interface IntroducingBrokerManagerRemote extends EJBObject {

  /**
   *
   * @param aMTMMIntroducingBrokerParam - not null
   * @param aIntroducingBrokerId - id associated with <code>aMTMMIntroducingBrokerParam</code>
   * @throws RemoteException
   * @throws DuplicateExternalIBIDException
   */
  void setMTMMIntroducingBrokerParam(IMTMMIntroducingBrokerParamInfo aMTMMIntroducingBrokerParam,
                                     long aIntroducingBrokerId) throws RemoteException, DuplicateExternalIBIDException;

  /**
   *
   * @param aICurrencyPairsParametersList - list of IIntroducingBrokerCurrencyPairParametersInfo, not null
   * @param aIntroducingBrokerId
   * @throws RemoteException
   */
  void setIntroducingBrokerCurrencyPairsParam(List aICurrencyPairsParametersList, long aIntroducingBrokerId) throws RemoteException;

  /**
   *
   * @param aIntroducingBrokerEmailParamList - list of IIntroducingBrokerEmailParametersInfo, not null
   * @throws RemoteException
   */
  void setIntroducingBrokerEmailParam(List aIntroducingBrokerEmailParamList) throws RemoteException;

  /**
   * retrieve currency pair parameters assigned to introducing broker
   *
   * @param aIntroducingBrokerId
   * @return list of IIntroducingBrokerCurrencyPairParametersInfo entities.
   * @throws IntroducingBrokerNotFoundException
   * @throws RemoteException
   */
  List<IIntroducingBrokerCurrencyPairParametersInfo> getIntroducingBrokerCurrencyPairsParamList(long aIntroducingBrokerId)
  throws IntroducingBrokerNotFoundException, RemoteException;

  /**
   * retrieve email parameters assigned to introducing broker
   *
   * @param aIntroducingBrokerId
   * @return List of IIntroducingBrokerEmailParametersInfo entities.
   * @throws IntroducingBrokerNotFoundException
   * @throws RemoteException
   */
  List<IIntroducingBrokerEmailParametersInfo> getIntroducingBrokerEmailParamList(long aIntroducingBrokerId)
  throws IntroducingBrokerNotFoundException, RemoteException;

  /**
   * @return list of IGUIBuildCustomizationLabel, not null
   * @throws RemoteException
   */
  List<IGUIBuildCustomizationLabel> getGUIBuildCustomizationLabelList() throws RemoteException;

  /**
   * @param aLabelName label name
   * @return IGUIBuildCustomizationLabel
   * @throws GUIBuildCustomizationLabelNotFoundException
   * @throws RemoteException
   */
  IGUIBuildCustomizationLabel getGUIBuildCustomizationLabelList(String aLabelName) throws GUIBuildCustomizationLabelNotFoundException, RemoteException;


  /**
   * @return list of organization type labels
   * @throws RemoteException
   */
  List<String> getOrganizationTypeLabelList() throws RemoteException;

  /**
   * @return list of departments
   * @throws RemoteException
   */
  List<TrmUInfoListItem> getDeptCodeList() throws RemoteException;

}
