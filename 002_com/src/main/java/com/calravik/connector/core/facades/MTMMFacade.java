/*
 * Holds the client tier view of the session's market maker. start reads the dealing desk and
 * business party from the session, loads market takers and all client tiers through a remote bean,
 * and wraps them in a CachingMTMMFacade that getClientTiersCache returns. TRADER sessions must
 * have a client tier for their own party. IBROKER sessions record their default tier id, which
 * getDefaultClientTier serves. stop drops the wrapper, so getClientTiersCache returns null before
 * start and after stop.
 */
package com.calravik.connector.core.facades;

import com.calravik.connector.core.TransportProxy;

import fip.mtmm.common.ct.ClientTierCacheImpl;
import fip.mtmm.common.ct.IClientTierCache;
import fip.mtmm.common.mtmm.MTMMCacheImpl;
import fip.mtmm.etier.MTMMFacadeHome;
import fip.mtmm.etier.MTMMFacadeRemote;
import fip.utils.core.Stoppable;

import java.text.MessageFormat;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MTMMFacade implements Stoppable
{

    /**
     * -1 means no default tier has been loaded. It stays -1 for every party type other than
     * IBROKER.
     */
    public MTMMFacade( TransportProxy transportproxy )
    {
                defaultClientTierId = -1L;
                mtmmCacheWrapper = null;
                transportProxy = transportproxy;
    }

    public IClientTierCache getClientTiersCache()
    {
                return mtmmCacheWrapper;
    }

    /**
     * Must finish before getClientTiersCache or getDefaultClientTier give useful results. If a
     * remote call fails before the wrapper is built, the previous wrapper stays in place.
     */
    public final void start()
        throws Exception
    {
            long dealingDeskId = transportProxy.getSession().getDealingDeskId();
            long businessPartyId = transportProxy.getSession().getBusinessPartyId();
            MTMMFacadeRemote mtmmFacadeRemote = (MTMMFacadeRemote)transportProxy.createRemoteObject(MTMMFacadeHome.class);
            List marketTakers = mtmmFacadeRemote.getMarketTakersInMM( businessPartyId );
            // One market taker cache backs both the client tier cache and the wrapper.
            MTMMCacheImpl mtmmcacheimpl = new MTMMCacheImpl( marketTakers );
            List clientTiers = mtmmFacadeRemote.getAllClientTiers( dealingDeskId );
            mtmmCacheWrapper = new CachingMTMMFacade( new ClientTierCacheImpl( clientTiers, mtmmcacheimpl ), mtmmcacheimpl, transportProxy );
            TransportProxy.BPartyType bpartytype = transportProxy.getSession().getBusinessPartyType();
            // A TRADER session with no client tier for its own party on this desk makes start fail
            // with an AssertionError. Its message is formatted from the desk id, the party id and
            // the loaded tiers.
            if( bpartytype == TransportProxy.BPartyType.TRADER &&
                mtmmCacheWrapper.getClientTier( businessPartyId, dealingDeskId ) == null )
            {
                throw new AssertionError( MessageFormat.format( strings[1], new Object[] {
            Long.valueOf( dealingDeskId ), Long.valueOf( businessPartyId ), clientTiers
            } ) );
            }
            if( bpartytype == TransportProxy.BPartyType.IBROKER )
                defaultClientTierId = mtmmCacheWrapper.getDefaultClientTier(businessPartyId).getId();
    }

    @Override
    public void stop()
    {
                mtmmCacheWrapper = null;
    }

    /**
     * Answers only for IBROKER sessions, returning the id stored by start, or -1 if start has not
     * run. Any other party type gets UnsupportedOperationException. The party type is read from
     * the session again on each call.
     */
    public long getDefaultClientTier()
    {
            if( transportProxy.getSession().getBusinessPartyType() == TransportProxy.BPartyType.IBROKER )
                return defaultClientTierId;
            else
                throw new UnsupportedOperationException( strings[0] );
    }

    private static final Logger logger = LoggerFactory.getLogger(MTMMFacade.class);
    static
    {
                strings = (new String[] {
            decode( prepare( "" ) ), decode( prepare( "" ) )
        } );
    }

    private final TransportProxy transportProxy;

    /**
     * Volatile, so a wrapper set by start on one thread is seen by readers on other threads.
     */
    private volatile CachingMTMMFacade mtmmCacheWrapper;

    private volatile long defaultClientTierId;
    private static final String strings[];

    private static char[] prepare( String text )
    {
            char chars[] = text.toCharArray();
            if( chars.length < 2 )
                ac0( chars );
            return chars;
    }

    private static void ac0( char chars[] )
    {
            chars[0] ^= 0x56;
    }

    // XOR-decodes an obfuscated string constant
    private static String decode( char chars[] )
    {
            char source[]=chars;char target[] = source;
            for( int i=0,length=source.length; i<length; i++ ){ char c=source[i];int index=i;
            target[index] = (char)(c ^ (
            index % 5 == 0 ? 80 :
            index % 5 == 1 ? 3 :
            index % 5 == 2 ? 22 :
            index % 5 == 3 ? 76 :
                    86
            ));
            }
        return (new String( target )).intern();
    }
}
