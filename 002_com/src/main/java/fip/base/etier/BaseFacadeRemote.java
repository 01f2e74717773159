/*
 * Remote interface of the base facade, exposing read-only lookups of countries, languages and
 * currencies; each method declares RemoteException, as EJB remote interfaces require.
 */
package fip.base.etier;

import fip.base.common.country.CountryNotFoundException;
import fip.base.common.country.ICountry;
import fip.base.common.currency.ICurrency;
import fip.base.common.language.ILanguage;

import java.rmi.RemoteException;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.SortedSet;

import javax.ejb.EJBObject;

public interface BaseFacadeRemote extends EJBObject {

    /**
     * Declares CountryNotFoundException for an id with no country, as does the overload that takes
     * an ISO code.
     */
    ICountry getCountry(long countryId) throws CountryNotFoundException, RemoteException;

    List<ICountry> getCountryList(Locale locale) throws RemoteException;

    Map<Long, ICountry> getCountryMap(final Locale locale) throws RemoteException;

    Map<Long, ICountry> getCountryMap() throws RemoteException;

    List<ICountry> getCountryList() throws RemoteException;

    List<ILanguage> getLanguageList() throws RemoteException;

    ICountry getCountry(String isoCode) throws CountryNotFoundException, RemoteException;

    SortedSet<ICurrency> getCurrenciesSet() throws RemoteException;
}
