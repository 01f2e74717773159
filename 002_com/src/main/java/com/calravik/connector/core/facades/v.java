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

class v implements Callable<Void>
{

    final long marketMakerId;

    final Future wMTMMFacadeFuture;

    final MarketMakerFacade owner;

    v( MarketMakerFacade outer, long marketMakerId, Future future )
    {
        owner = outer;
        this.marketMakerId = marketMakerId;
        wMTMMFacadeFuture = future;
    }

    @Override
    public Void call()
        throws Exception
    {
        MarketMakerFacadeRemote marketmakerfacademmm = (MarketMakerFacadeRemote)owner.transportProxy.createRemoteObject(MarketMakerFacadeHome.class);
        if( owner.isDealerMode )
        {
            owner.marketMakerCache = marketmakerfacademmm.getMMakerCache( marketMakerId );
            LinkedMMInfo higherMMs[] = owner.marketMakerCache.getHigherMMs( marketMakerId );
            if( higherMMs != null && higherMMs.length > 0 )
            {
                LinkedMMInfo infos[] = higherMMs;
                int length = infos.length;
                for( int i = 0; i < length; i++ )
                {
                    LinkedMMInfo linkedmminfo = infos[i];
                    owner.mLinkedMMInfo.put( linkedmminfo.getAccountId(), linkedmminfo );
                }

            }
            owner.availableMMInfoCache = marketmakerfacademmm.getAvailableMMInfoCache( marketMakerId );
        }

        owner.mmCurrencyPairsCache = marketmakerfacademmm.getMMCurrencyPairsCache( marketMakerId );
        Preconditions.checkNotNull( owner.mmCurrencyPairsCache, nullMessage, Long.valueOf( marketMakerId ) );

        owner.tradeModeCache = (TradeModeCacheImpl)marketmakerfacademmm.getTradeModeCache( marketMakerId );

        IClientTierCache iclienttiercache = ( (x)wMTMMFacadeFuture.get() ).getClientTiersCache();
        owner.currencyPairsCache = new CurrencyPairCache( Collections.singletonList( owner.mmCurrencyPairsCache ) );
        IRateControlCache irateControlCache = marketmakerfacademmm.getRateControlParamsCache( marketMakerId );
        ( (RateControlCacheImpl)irateControlCache ).init( iclienttiercache );
        ITradeModeCache itrademodecache = marketmakerfacademmm.getTradeModeCache( marketMakerId );
        ( (TradeModeCacheImpl)itrademodecache ).init( iclienttiercache );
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
