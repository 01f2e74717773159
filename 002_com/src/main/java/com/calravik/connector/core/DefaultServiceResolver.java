/*
 * Maps service interfaces to implementation class names and checks each implementation by
 * reflection before handing it out. The static table is copied into a HashMap when the resolver is
 * constructed. resolveServiceImpl looks up the name and loads the class with Class.forName. The
 * class must extend AbstractService, implement the requested interface and have a public
 * constructor taking ServiceEnvironment. A failed check ends in an AssertionError from
 * configurationError, while an unmapped interface ends in a NullPointerException from
 * Preconditions.
 */
package com.calravik.connector.core;

import com.calravik.connector.Config;
import com.calravik.connector.account.UplCalculatorService;
import com.calravik.connector.account.impl.UplCalculatorServiceImpl;
import com.calravik.connector.account.view.AccountMapper;
import com.calravik.connector.account.view.AccountViewer;
import com.calravik.connector.account.view.DealViewer;
import com.calravik.connector.account.view.TicketHistoryViewer;
import com.calravik.connector.account.view.impl.AccountMapperImpl;
import com.calravik.connector.account.view.impl.AccountViewerImpl;
import com.calravik.connector.account.view.impl.DealViewerImpl;
import com.calravik.connector.account.view.impl.TicketHistoryViewerImpl;
import com.calravik.connector.calendar.CalendarService;
import com.calravik.connector.calendar.impl.CalendarServiceImpl;
import com.calravik.connector.charts.CandleProviderService;
import com.calravik.connector.charts.view.impl.CandleProviderServiceImpl;
import com.calravik.connector.order.mam.MAMGroupService;
import com.calravik.connector.order.mam.impl.MAMGroupServiceImpl;
import com.calravik.connector.order.place.ExternalOrderPlacer;
import com.calravik.connector.order.place.OrderNotifier;
import com.calravik.connector.order.place.OrderRateService;
import com.calravik.connector.order.place.impl.CommonOrderService;
import com.calravik.connector.order.place.impl.ExternalOrderPlacerImpl;
import com.calravik.connector.order.place.impl.OrderRateServiceImpl;
import com.calravik.connector.order.view.OrderMapper;
import com.calravik.connector.order.view.OrderViewer;
import com.calravik.connector.order.view.impl.CommonOrderServiceAdapter;
import com.calravik.connector.quote.CurrencyConverter;
import com.calravik.connector.quote.view.LastQuoteCache;
import com.calravik.connector.quote.view.QuoteProvider;
import com.calravik.connector.quote.view.impl.CurrencyConverterImpl;
import com.calravik.connector.quote.view.impl.LastQuoteCacheImpl;
import com.calravik.connector.quote.view.impl.QuoteProviderImpl;
import com.calravik.connector.report.ReportViewer;
import com.calravik.connector.report.impl.ReportViewerImpl;
import com.calravik.connector.rollover.RolloverProvider;
import com.calravik.connector.rollover.impl.RolloverProviderImpl;
import com.calravik.connector.social.SocialManagementImpl;
import com.calravik.connector.social.TraderStatisticManagementImpl;
import com.calravik.connector.trader.TraderManagement;
import com.calravik.connector.trader.impl.TraderManagementImpl;
import com.calravik.connector.trader.social.SocialManagement;
import com.calravik.connector.trader.social.TraderStatisticManagement;
import com.calravik.connector.user.CustomerConfiguration;
import com.calravik.connector.user.Messaging;
import com.calravik.connector.user.UserManagement;
import com.calravik.connector.user.impl.CustomerConfigurationImpl;
import com.calravik.connector.user.impl.MessagingImpl;
import com.calravik.connector.user.impl.UserManagementImpl;
import com.google.common.base.Preconditions;

import fip.base.common.IApplicationConstants;

import java.util.HashMap;
import java.util.Map;

public class DefaultServiceResolver implements ServiceResolver {

    /**
     * Each row pairs an interface Class with an implementation's canonical name, and the class is
     * loaded only when resolved. CommonOrderServiceAdapter is listed for both OrderMapper and
     * OrderViewer, so both interfaces resolve to the same class.
     */
    private static final Object[][] serviceImplList = new Object[][]{
            {QuoteProvider.class, QuoteProviderImpl.class.getCanonicalName()},
            {LastQuoteCache.class, LastQuoteCacheImpl.class.getCanonicalName()},
            {AccountViewer.class, AccountViewerImpl.class.getCanonicalName()},
            {AccountMapper.class, AccountMapperImpl.class.getCanonicalName()},
            {UserManagement.class, UserManagementImpl.class.getCanonicalName()},
            {TraderManagement.class, TraderManagementImpl.class.getCanonicalName()},
            {SocialManagement.class, SocialManagementImpl.class.getCanonicalName()},
            {TraderStatisticManagement.class, TraderStatisticManagementImpl.class.getCanonicalName()},
            {ExternalOrderPlacer.class, ExternalOrderPlacerImpl.class.getCanonicalName()},
            {OrderNotifier.class, CommonOrderService.class.getCanonicalName()},
            {OrderMapper.class, CommonOrderServiceAdapter.class.getCanonicalName()},
            {OrderViewer.class, CommonOrderServiceAdapter.class.getCanonicalName()},
            {CandleProviderService.class, CandleProviderServiceImpl.class.getCanonicalName()},
            {UplCalculatorService.class, UplCalculatorServiceImpl.class.getCanonicalName()},
            {CurrencyConverter.class, CurrencyConverterImpl.class.getCanonicalName()},
            {DealViewer.class, DealViewerImpl.class.getCanonicalName()},
            {TicketHistoryViewer.class, TicketHistoryViewerImpl.class.getCanonicalName()},
            {RolloverProvider.class, RolloverProviderImpl.class.getCanonicalName()},
            {OrderRateService.class, OrderRateServiceImpl.class.getCanonicalName()},
            {Messaging.class, MessagingImpl.class.getCanonicalName()},
            {CalendarService.class, CalendarServiceImpl.class.getCanonicalName()},
            {CustomerConfiguration.class, CustomerConfigurationImpl.class.getCanonicalName()},
            {MAMGroupService.class, MAMGroupServiceImpl.class.getCanonicalName()},
            {ReportViewer.class, ReportViewerImpl.class.getCanonicalName()}
    };

    /**
     * Message fragments: 0 to 2 frame the configurationError text, 4 and 7 wrap the
     * unmapped-service message, and 3, 5, 6 and 8 are the reasons for each failed check.
     */
    private static final String[] STRINGS = {decode(toChars("")), decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars(""))};

    /**
     * Keyed by interface Class; filled only in the constructor.
     */
    private final Map<Class, String> serviceImplMap;

    /**
     * Copies every table row into the map in order, so if an interface were listed twice the later
     * row would replace the earlier one.
     */
    public DefaultServiceResolver(Config config) {
        serviceImplMap = new HashMap<Class, String>();
        for (Object[] mapping : serviceImplList) {
            serviceImplMap.put((Class) mapping[0], (String) mapping[1]);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public Class resolveServiceImpl(Class service) {
        // HashMap returns null both for an interface not in the table and for a null argument, and
        // either case fails on the next line.
        String implClassName = serviceImplMap.get(service);
        // The message is concatenated before the check runs, so it is built even when the lookup
        // succeeds.
        Preconditions.checkNotNull(implClassName, STRINGS[4] + service + STRINGS[7]);

        Class<?> impl;
        try {
            // Class.forName loads and initializes the class through this class's loader.
            impl = Class.forName(implClassName);
            // The AssertionError thrown here is not a ClassNotFoundException, so it passes
            // straight out of the catch below.
            if (!AbstractService.class.isAssignableFrom(impl)) {
                throw configurationError(service, implClassName, STRINGS[3]);
            }
        } catch (ClassNotFoundException e) {
            throw configurationError(service, implClassName, STRINGS[6]);
        }

        // For example, the QuoteProvider row passes only if QuoteProviderImpl actually implements
        // QuoteProvider, because the table itself is not type-checked.
        if (!service.isAssignableFrom(impl)) {
            throw configurationError(service, implClassName, STRINGS[5]);
        }

        try {
            // getConstructor matches only a public constructor whose single parameter type is
            // exactly ServiceEnvironment; the result is discarded because the call only proves
            // that such a constructor exists.
            impl.getConstructor(ServiceEnvironment.class);
        } catch (NoSuchMethodException e) {
            throw configurationError(service, implClassName, STRINGS[8]);
        }

        return impl;
    }

    /**
     * Returns the error instead of throwing it, so each caller writes throw and the compiler knows
     * that branch ends. The message runs prefix, implementation name, fragment, service, fragment,
     * reason.
     */
    private Error configurationError(Class service, String implClassName, String message) {
        return new AssertionError(STRINGS[2] + implClassName + STRINGS[0]
                + service + STRINGS[1] + message);
    }

    @Override
    public String getApplicationType() {
        return IApplicationConstants.CONNECTOR_APP_NAME;
    }

    /**
     * A one-character input gets an extra XOR with 0x17 before decode; longer inputs are
     * unchanged.
     */
    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 0x17;
        }
        return chars;
    }

    // Decodes an encoded string constant with a repeating five-value XOR key.
    private static String decode(char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 74;
                    break;
                case 1:
                    key = 116;
                    break;
                case 2:
                    key = 32;
                    break;
                case 3:
                    key = 17;
                    break;
                default:
                    key = 23;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
