package com.calravik.connector.core.facades;

import fip.fxdeals.etier.cfdsettings.CfdSettingsHome;
import fip.fxdeals.etier.cfdsettings.CfdSettingsRemote;

import java.util.concurrent.Callable;

class w implements Callable<Void>
{
    final MarketMakerFacade owner;
    w( MarketMakerFacade outer )
    {
        owner = outer;
    }
    @Override
    public Void call()
        throws Exception
    {
        CfdSettingsRemote cfdsettingsremote = ((CfdSettingsRemote)owner.transportProxy.createRemoteObject(CfdSettingsHome.class));
        owner.cfdParams.putAll( cfdsettingsremote.getCfdParams() );
        return null;
    }

}
