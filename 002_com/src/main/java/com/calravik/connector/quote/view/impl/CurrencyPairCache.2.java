package com.calravik.connector.quote.view.impl;

import com.calravik.connector.core.Facades;
import com.calravik.connector.core.SingleQueueEventNotifier;
import com.calravik.connector.core.Task;
import com.calravik.connector.core.facades.s;
import com.calravik.connector.quote.common.CurrencyPair;
import com.calravik.connector.quote.common.InstrumentType;
import com.calravik.connector.quote.common.UnknownCurrencyPairException;
import com.calravik.connector.quote.view.CurrencyPairListener;

import fip.base.common.cp.ICurrencyPair;
import fip.mmaker.common.cp.IMMCurrencyPair;
import fip.mmaker.common.cp.IMMCurrencyPairsCache;
import fip.mmaker.common.trademode.ITradeModeCache;
import fip.mmaker.common.trademode.TradeModeParam;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Кеш валютных пар и их торговых состояний. Отслеживает изменения режима торговли.
 */
class CurrencyPairCache implements CurrencyPairSource, com.calravik.connector.core.facades.g {

    private static final Logger logger = LoggerFactory.getLogger(CurrencyPairCache.class);

    private final ConcurrentMap<Long, CurrencyPair> id2cp = new ConcurrentHashMap<Long, CurrencyPair>();
    private final ConcurrentMap<CurrencyPair, Long> cp2id = new ConcurrentHashMap<CurrencyPair, Long>();
    private final ConcurrentMap<CurrencyPair, CurrencyPairStateImpl> stateCache = new ConcurrentHashMap<CurrencyPair, CurrencyPairStateImpl>();
    private final Facades facades;
    private final List<CurrencyPairListener> tradeModeListeners = new ArrayList<CurrencyPairListener>();
    volatile IMMCurrencyPairsCache mmCurrencyPairCache;

    private final Comparator<CurrencyPair> cpComparator = new CurrencyPairComparator(this);

    private volatile ITradeModeCache tradeModeCache;
    private volatile s wMMakerFacade;
    private SingleQueueEventNotifier taskCPTradeModeNotifier;


    public CurrencyPairCache(Facades facades) {
        this.facades = facades;
    }

    public void scheduleStart() {
        wMMakerFacade = getFacades().getMMakerFacade();

        mmCurrencyPairCache = wMMakerFacade.getMMCurrencyPairsCache();
        tradeModeCache = wMMakerFacade.getTradeModeCache();

        for (IMMCurrencyPair icp : mmCurrencyPairCache.getCurrencyPairsList()) {
            final Long id = icp.getId();
            final CurrencyPair cp = resolveLegacyCurrencyPair(icp);

            id2cp.put(id, cp);
            cp2id.put(cp, id);

            final CurrencyPairStateImpl cpsi = createCurrencyPairStateImpl(cp, id);
            if (cpsi != null) {
                stateCache.put(cp, cpsi);
            } else {
                logger.warn(strings[1], cp);
            }
        }

        taskCPTradeModeNotifier = new SingleQueueEventNotifier(strings[0]);
        // слушатели, добавленные до запуска, передаются в нотификатор
        for (CurrencyPairListener listener : tradeModeListeners) {
            taskCPTradeModeNotifier.addListener(listener);
        }
        Task.runTask(taskCPTradeModeNotifier);

        wMMakerFacade.addTradeModeChangeListener(this);
    }

    private Facades getFacades() {
        return facades;
    }

    public void scheduleStop() {
        wMMakerFacade.removeTradeModeChangeListener(this);
        taskCPTradeModeNotifier.scheduleStop();
    }

    private CurrencyPair resolveLegacyCurrencyPair(ICurrencyPair lcp) {
        return CurrencyPair.getInstance(lcp.getBaseCurrencyId(), lcp.getCounterCurrencyId());
    }


    private CurrencyPairStateImpl createCurrencyPairStateImpl(final CurrencyPair cp, final long cpId) {
        final IMMCurrencyPair mmCp = mmCurrencyPairCache.getCurrencyPair(cpId);
        if (mmCp == null) {
            return null;
        }

        final InstrumentType type = InstrumentTypeConverter.convertType(mmCp.getType());

        if (getFacades().isSessionInDealingDesk()) {
            return new CurrencyPairStateImpl(cp,
                    mmCp.getPipPrice(), mmCp.getUsefulDigits(),
                    true, mmCp.getAlias(), mmCp.getDescription(),
                    type, mmCp.getStandardLotSize());
        }

        final long clientTierId = getFacades().getClientTierId();
        final long marketMakerId = getFacades().getMarketMakerId();
        final TradeModeParam ctTM = this.tradeModeCache.getCTTradeModeParams(clientTierId, cpId, marketMakerId);
        return new CurrencyPairStateImpl(cp,
                mmCp.getPipPrice(), mmCp.getUsefulDigits(),
                ctTM.isTradingON(), mmCp.getAlias(),
                mmCp.getDescription(), type, mmCp.getStandardLotSize());
    }


    public CurrencyPair getCurrencyPair(final long id) {
        final Long wrappedId = id;
        final CurrencyPair cp = id2cp.get(wrappedId);
        if (cp != null) {
            return cp;
        }

        final IMMCurrencyPair lcp = mmCurrencyPairCache.getCurrencyPair(id);
        if (lcp != null) {
            final CurrencyPair cp1 = resolveLegacyCurrencyPair(lcp);
            id2cp.put(wrappedId, cp1);
            cp2id.put(cp1, wrappedId);
            return cp1;
        }

        return null;
    }

    public long getCurrencyPairId(final CurrencyPair cp) throws UnknownCurrencyPairException {
        final Long cpId = cp2id.get(cp);
        if (cpId != null) {
            return cpId;
        }

        final ICurrencyPair lcp = mmCurrencyPairCache.getCurrencyPair(cp.getEbsSymbol());
        if (lcp != null) {
            final Long id = lcp.getId();
            id2cp.put(id, cp);
            cp2id.put(cp, id);

            return id;
        }

        throw new UnknownCurrencyPairException(strings[2] + cp.getEbsSymbol());
    }

    public Set<CurrencyPair> getCurrencyPairList() {
        final Set<CurrencyPair> cpSet = new TreeSet<CurrencyPair>(cpComparator);
        cpSet.addAll(cp2id.keySet());
        return cpSet;
    }

    public Comparator<CurrencyPair> getDefaultComparator() {
        return cpComparator;
    }

    public CurrencyPairStateImpl getCurrencyPairState(final CurrencyPair cp) throws UnknownCurrencyPairException {
        CurrencyPairStateImpl cpsi = stateCache.get(cp);
        if (cpsi == null) {
            cpsi = createCurrencyPairStateImpl(cp, getCurrencyPairId(cp));
            if (cpsi != null) {
                stateCache.put(cp, cpsi);
                return cpsi;
            } else {
                logger.warn(strings[5], cp);
                throw new UnknownCurrencyPairException(strings[6] + cp);
            }
        }
        return cpsi;
    }

    // изменение режима торговли валютной пары
    public void onTradeModeChanged(TradeModeParam tmp) {
        // вне дилинга изменения для чужого уровня клиентов пропускаются
        if (!getFacades().isSessionInDealingDesk() &&
                getFacades().getClientTierId() != tmp.getClientTierId()) {

            return;
        }
        final CurrencyPair cp = getCurrencyPair(tmp.getCurrencyPairId());
        if (cp == null) {
            return;
        }

        final CurrencyPairStateImpl cpsi;
        try {
            cpsi = getCurrencyPairState(cp);
        } catch (UnknownCurrencyPairException e) {
            logger.warn(strings[3], cp);
            return;
        }
        cpsi.setTradeMode(tmp.isTradingON());

        logger.debug(strings[4], cpsi.getCurrencyPair(), cpsi.getTradeMode());

        taskCPTradeModeNotifier.enqueueEvent((CurrencyPairStateImpl) cpsi.clone());
    }

    public void addCurrencyPairListener(final CurrencyPairListener listener) {
        synchronized (tradeModeListeners) {
            tradeModeListeners.add(listener);
            if (taskCPTradeModeNotifier != null) {
                taskCPTradeModeNotifier.addListener(listener);
            }
        }
    }

    public void removeCurrencyPairListener(final CurrencyPairListener listener) {
        synchronized (tradeModeListeners) {
            tradeModeListeners.remove(listener);
            if (taskCPTradeModeNotifier != null) {
                taskCPTradeModeNotifier.removeListener(listener);
            }
        }
    }

    private static final String[] strings = new String[]{
            decode(toKey("")),
                    decode(toKey("")),
                    decode(toKey("")),
                    decode(toKey("")),
                    decode(toKey("")),
                    decode(toKey("")),
                    decode(toKey("")),
            }
            ;
    private static char[] toKey(String raw) {
        char[] i = raw.toCharArray();
        if (i.length < 2) {
            i[0] ^= 0x5b;
        }
        return i;
    }
    private static String decode(char[] raw) {
        int id = raw.length;
        char[] ptr = raw;
        for (int i = 0; i < id; ++i) {
            int mod = i % 5;
            int c;
            switch(mod) {
                case 0: c = 0x55; break;
                case 1: c = 0x65; break;
                case 2: c = 0x21; break;
                case 3: c = 0x69; break;
                default: c = 0x5b;
            }
            int data = ptr[i] ^ c;
            ptr[i] = (char)data;
        }
        return new String(ptr).intern();
    }
}
