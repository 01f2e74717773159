/*
 * Maps each service interface to the fully qualified name of its implementation class and loads
 * that class on request. A fixed default table is built at class load and copied into a mutable
 * map per instance. Entries from getAdditionalServices are then laid over it, so a subclass can
 * add services or replace defaults. The application type is read from the configuration once, at
 * construction.
 */
package com.calravik.connector.core;

import com.calravik.connector.Config;
import com.calravik.connector.Service;
import com.calravik.connector.account.UplCalculatorService;
import com.calravik.connector.account.view.AccountMapper;
import com.calravik.connector.account.view.AccountViewer;
import com.calravik.connector.account.view.DealViewer;
import com.calravik.connector.account.view.TicketHistoryViewer;
import com.calravik.connector.calendar.CalendarService;
import com.calravik.connector.charts.CandleProviderService;
import com.calravik.connector.order.place.ExternalOrderPlacer;
import com.calravik.connector.order.place.OrderNotifier;
import com.calravik.connector.order.place.OrderRateService;
import com.calravik.connector.order.view.OrderMapper;
import com.calravik.connector.order.view.OrderViewer;
import com.calravik.connector.quote.CurrencyConverter;
import com.calravik.connector.quote.view.LastQuoteCache;
import com.calravik.connector.quote.view.QuoteProvider;
import com.calravik.connector.rollover.RolloverProvider;
import com.calravik.connector.trader.TraderManagement;
import com.calravik.connector.trader.social.SocialManagement;
import com.calravik.connector.trader.social.TraderStatisticManagement;
import com.calravik.connector.user.CustomerConfiguration;
import com.calravik.connector.user.Messaging;
import com.calravik.connector.user.UserManagement;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableMap;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Implementation for trader side.
 */
public class TraderServiceResolver implements ServiceResolver {
    private static final String APP_TYPE_DEFAULT;
    private static final String APPLICATION_TYPE;

    /**
     * Built once in the static block; values are class names resolved lazily through
     * Class.forName, so a missing implementation only shows up when that service is requested.
     */
    private static final ImmutableMap<Class<? extends Service>, String> DEFAULT_SERVICES_MAP;


    private final String applicationType;
    /**
     * Typed by Class<?> so any class can be looked up; an unregistered one yields null and fails
     * in resolveServiceImpl.
     */
    private final Map<Class<?>, String> serviceImplMap;

    private static final String[] strings;

    static {
        // All constants are set in this block before any constructor can read strings.
        APP_TYPE_DEFAULT = decode(toChars(""));
        APPLICATION_TYPE = decode(toChars(""));
        strings = new String[] {
                decode(toChars("")),
                decode(toChars("")),
                decode(toChars("")),
                decode(toChars("")),
                decode(toChars("")),
                decode(toChars(""))};

        // ImmutableMap.builder throws at build() on a duplicate key, so each service has one
        // default; iteration follows insertion order.
        DEFAULT_SERVICES_MAP = ImmutableMap.<Class<? extends Service>, String>builder()
            .put(QuoteProvider.class, decode(toChars("")))
            .put(LastQuoteCache.class, decode(toChars("")))
            .put(AccountViewer.class, decode(toChars("")))
            .put(AccountMapper.class, decode(toChars("")))
            .put(UserManagement.class, decode(toChars("")))
            .put(TraderManagement.class, decode(toChars("")))
            .put(SocialManagement.class, decode(toChars("")))
            .put(TraderStatisticManagement.class, decode(toChars("")))
            .put(ExternalOrderPlacer.class, decode(toChars("")))
            .put(OrderNotifier.class, decode(toChars("")))
            .put(OrderMapper.class, decode(toChars("")))
            .put(OrderViewer.class, decode(toChars("")))
            .put(CandleProviderService.class, decode(toChars("")))
            .put(UplCalculatorService.class, decode(toChars("")))
            .put(CurrencyConverter.class, decode(toChars("")))
            .put(DealViewer.class, decode(toChars("")))
            .put(RolloverProvider.class, decode(toChars("")))
            .put(OrderRateService.class, decode(toChars("")))
            .put(Messaging.class, decode(toChars("")))
            .put(CalendarService.class, decode(toChars("")))
            .put(TicketHistoryViewer.class, decode(toChars("")))
            .put(CustomerConfiguration.class, decode(toChars(""))).build();
    }

    public TraderServiceResolver(Config config) {
        this.serviceImplMap = new HashMap<>();
        this.applicationType = config.getProperty(strings[0], strings[1]);
        // Defaults are copied into a mutable map so that the additions below can overwrite them.
        for (Map.Entry<Class<? extends Service>, String> entry : DEFAULT_SERVICES_MAP.entrySet()) {
            serviceImplMap.put(entry.getKey(), entry.getValue());
        }
        // Applied after the defaults, so a subclass entry for an existing key wins. Because it
        // runs inside this constructor, an override executes before the subclass's own fields are
        // initialised.
        serviceImplMap.putAll(getAdditionalServices(config));
    }

    @Override
    public Class resolveServiceImpl(Class service) {
        // An unregistered service fails with NullPointerException. A registered name that cannot
        // be loaded fails with AssertionError, an Error that catch (Exception) blocks do not
        // catch. Class.forName also initialises the loaded class.
        String className = serviceImplMap.get(service);
        Preconditions.checkNotNull(className, strings[3] + service + strings[2]);

        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw new AssertionError(strings[4] + service + strings[5] + className);
        }
    }

    @Override
    public String getApplicationType() {
        return applicationType;
    }

    /**
     * Additional service implementations are added by extending this class and overriding this method.
     */
    protected Map<Class<? extends Service>, String> getAdditionalServices(Config config) {
        // Returns an empty map by default, so only the built-in table applies.
        return Collections.emptyMap();
    }

    /**
     * Turns the literal into a mutable array for decode, flipping a short literal with a fixed
     * mask.
     */
    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x5e;
        }
        return chars;
    }

    // Decodes the masked string constants.
    private static String decode(char[] chars) {
        // XORs each character with a key chosen by its index modulo 5, then interns.
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 15;
                    break;
                case 1:
                    key = 102;
                    break;
                case 2:
                    key = 7;
                    break;
                case 3:
                    key = 59;
                    break;
                default:
                    key = 94;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
