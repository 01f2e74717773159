package com.calravik.connector.core.facades;

import fip.fxdeals.etier.cfdsettings.CfdSettingsHome;
import fip.fxdeals.etier.cfdsettings.CfdSettingsRemote;

import java.util.concurrent.Callable;

class w implements Callable<Void>
{
    final s owner;
    w( s outer )
    {
        owner = outer;
    }
    @Override
    public Void call()
        throws Exception
    {
        CfdSettingsRemote cfdsettingsremote = ((CfdSettingsRemote)s._access$400( owner ).createRemoteObject(CfdSettingsHome.class));
        s._access$1100( owner ).putAll( cfdsettingsremote.getCfdParams() );
        return null;
    }

}
