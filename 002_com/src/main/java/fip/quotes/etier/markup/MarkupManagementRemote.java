/*
 * Remote EJB view for listing and saving markup sets, reading their links, and assigning a set to
 * a user per dealing desk, in a regular and an Rt variant. Methods marked @Nullable may return
 * null, and both setters accept a null set id.
 */
package fip.quotes.etier.markup;

import fip.quotes.common.markup.MarkupSet;
import fip.quotes.common.markup.MarkupSetLink;

import java.rmi.RemoteException;
import java.util.Map;
import java.util.SortedMap;

import javax.annotation.Nullable;
import javax.ejb.EJBObject;

public interface MarkupManagementRemote extends EJBObject
{
    SortedMap<Long, MarkupSet> getMarkupSets() throws RemoteException;

    @Nullable
    MarkupSet getUserMarkupSet(long userId) throws RemoteException;

    @Nullable
    MarkupSet getUserRtMarkupSet(long dealingDeskId, long userId) throws RemoteException;

    MarkupSet saveMarkupSet(MarkupSet markupSet) throws RemoteException;

    Map<Long, MarkupSetLink> getMarkupSetLinks() throws RemoteException;

    void setRtMarkupSetId(long dealingDeskId, long userId, @Nullable Long markupSetId) throws RemoteException;

    /**
     * Argument order here is userId then dealingDeskId, the reverse of setRtMarkupSetId.
     */
    void setUserMarkupSetId(long userId, long dealingDeskId, @Nullable Long markupSetId) throws RemoteException;
}
