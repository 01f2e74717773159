/*
 * Task that fills a MarketMakerFacade's caches from one remote facade bean for a given market
 * maker id. In dealer mode it also loads the market maker cache, indexes its higher linked market
 * makers by account id, and loads the available MM info. It always loads the currency pair, trade
 * mode and rate control caches. The last two are initialised with the client tier cache, so the
 * call blocks until the MTMM facade future completes, and they are stored behind synchronized
 * wrappers. Any failure, including a null currency pair cache, propagates to the caller.
 */
package com.calravik.connector.core.facades;

import com.calravik.connector.core.AbstractService;
import com.google.common.base.Preconditions;

import fip.mmaker.common.cp.CurrencyPairCache;
import fip.mmaker.common.mm.LinkedMMInfo;
import fip.mmaker.common.op.IRateControlCache;
import fip.mmaker.common.op.RateControlCacheImpl;
import fip.mmaker.common.trademode.ITradeModeCache;
import fip.mmaker.common.trademode.TradeModeCacheImpl;
import fip.mmaker.etier.MarketMakerFacadeHome;
import fip.mmaker.etier.MarketMakerFacadeRemote;
import fip.mtmm.common.ct.IClientTierCache;

import java.util.Collections;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

class MarketMakerCacheLoader implements Callable<Void>
{

    final long marketMakerId;

    /**
     * call blocks on this future, so it must complete before the task can finish.
     */
    final Future<MTMMFacade> mtmmFacadeFuture;

    final MarketMakerFacade owner;

    MarketMakerCacheLoader( MarketMakerFacade outer, long marketMakerId, Future<MTMMFacade> future )
    {
        owner = outer;
        this.marketMakerId = marketMakerId;
        mtmmFacadeFuture = future;
    }

    @Override
    public Void call()
        throws Exception
    {
        MarketMakerFacadeRemote marketMakerFacadeRemote = (MarketMakerFacadeRemote)owner.transportProxy.createRemoteObject(MarketMakerFacadeHome.class);
        if( owner.isDealerMode )
        {
            owner.marketMakerCache = marketMakerFacadeRemote.getMMakerCache( marketMakerId );
            LinkedMMInfo higherMMs[] = owner.marketMakerCache.getHigherMMs( marketMakerId );
            // A null or empty list leaves mLinkedMMInfo unchanged.
            if( higherMMs != null && higherMMs.length > 0 )
            {
                for( int i = 0; i < higherMMs.length; i++ )
                {
                    LinkedMMInfo linkedmminfo = higherMMs[i];
                    owner.mLinkedMMInfo.put( linkedmminfo.getAccountId(), linkedmminfo );
                }

            }
            owner.availableMMInfoCache = marketMakerFacadeRemote.getAvailableMMInfoCache( marketMakerId );
        }

        owner.mmCurrencyPairsCache = marketMakerFacadeRemote.getMMCurrencyPairsCache( marketMakerId );
        // A null currency pair cache aborts the load here, before the trade mode and rate control
        // caches are touched. The market maker id is passed as the message argument.
        Preconditions.checkNotNull( owner.mmCurrencyPairsCache, nullMessage, Long.valueOf( marketMakerId ) );

        // tradeModeCache is first set to this uninitialised instance. It is replaced at the end by
        // a synchronized wrapper around a separately fetched and initialised one.
        owner.tradeModeCache = (TradeModeCacheImpl)marketMakerFacadeRemote.getTradeModeCache( marketMakerId );

        // get() blocks until the MTMM facade is ready and rethrows that task's failure wrapped in
        // ExecutionException.
        IClientTierCache iclienttiercache = mtmmFacadeFuture.get().getClientTiersCache();
        // The combined currency pair cache is built from this single market maker's pairs.
        owner.currencyPairsCache = new CurrencyPairCache( Collections.singletonList( owner.mmCurrencyPairsCache ) );
        // The rate control and trade mode caches are cast to their implementation types so they
        // can be initialised with the client tier cache. A remote result of another type fails
        // with ClassCastException.
        IRateControlCache irateControlCache = marketMakerFacadeRemote.getRateControlParamsCache( marketMakerId );
        ( (RateControlCacheImpl)irateControlCache ).init( iclienttiercache );
        ITradeModeCache itrademodecache = marketMakerFacadeRemote.getTradeModeCache( marketMakerId );
        ( (TradeModeCacheImpl)itrademodecache ).init( iclienttiercache );
        // Each wrapper is stored only after init has run on the cache it wraps.
        owner.rateControlParamsCache = new SyncRateControllerCache( (RateControlCacheImpl)irateControlCache );
        owner.tradeModeCache = new SyncTradeModeCache( (TradeModeCacheImpl)itrademodecache );
        return null;
    }
    private static final String nullMessage;
    static
    {
        nullMessage = decode( prepare( "" ) );
    }
    private static char[] prepare( String text )
    {
        char chars[] = text.toCharArray();
        if( chars.length < 2 )
            chars[0] ^= 0x58;
        return chars;
    }
    // XOR-decodes an obfuscated string constant
    private static String decode( char chars[] )
    {
        char source[]=chars;char target[] = source;
        for( int i = 0,length = source.length; i<length; i++ ){ char c=source[i];int index=i;
            target[index] = (char)(c ^ ( 
              index % 5 == 0 ? 98 :
            index % 5 == 1 ? 28 :
            index % 5 == 2 ? 64 :
            index % 5 == 3 ? 112 :
            88
            ) );
            }
        return (new String( target )).intern();
    }
}
