/*
 * Task that fetches CFD parameters from a remote settings bean created through the owning
 * MarketMakerFacade's transport proxy. It adds them to that facade's cfdParams and returns
 * nothing. A remote failure propagates to whoever runs the task.
 */
package com.calravik.connector.core.facades;

import fip.fxdeals.etier.cfdsettings.CfdSettingsHome;
import fip.fxdeals.etier.cfdsettings.CfdSettingsRemote;

import java.util.concurrent.Callable;

class CfdParamsLoader implements Callable<Void>
{
    final MarketMakerFacade owner;
    CfdParamsLoader( MarketMakerFacade outer )
    {
        owner = outer;
    }
    @Override
    public Void call()
        throws Exception
    {
        CfdSettingsRemote cfdSettingsRemote = (CfdSettingsRemote)owner.transportProxy.createRemoteObject(CfdSettingsHome.class);
        // Entries are added to the owner's existing collection rather than replacing it.
        owner.cfdParams.putAll( cfdSettingsRemote.getCfdParams() );
        return null;
    }

}
