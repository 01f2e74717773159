/*
 * Enumerates the known client applications, each with a numeric id and a string name, and resolves
 * either key back to its constant through two lookup maps that the constructor fills as each
 * constant is created. The find methods return null for an unknown key, while the get methods
 * reject it through a Guava null check.
 */
package com.calravik.core;

import com.google.common.base.Preconditions;

import java.util.HashMap;
import java.util.Map;

public enum Application {

    CUSTOMER_UI(90, "CUSTOMER_UI"),
    DEALER_UI(91, "DEALER_UI"),
    SYSTEM_UI(92, "SYSTEM_UI"),
    BROKER_UI(93, "BROKER_UI"),
    BACKOFFICE_UI(94, "BACKOFFICE_UI"),
    TEST_APP(95, "TEST_APP"),
    IMM_CONNECTOR(96, "IMM_CONNECTOR"),
    CONNECTOR_API(97, "CONNECTOR_API"),
    ONLINE_REGISTRATION_UI(98, "ONLINE_REGISTRATION_UI"),
    CUSTOMER_UI_LITE(99, "CUSTOMER_UI_LITE"),
    CUSTOMER_REPORT_UI(100, "CUSTOMER_REPORT_UI"),
    SYNCONSOLE(101, "SYNCONSOLE"),
    PROXY(102, "PROXY"),
    SWORDFISH_UI(103, "SWORDFISH_UI"),
    ISWORDFISH_UI(104, "ISWORDFISH_UI"),
    BONUSES_REPORT_UI(105,"BONUSES_REPORT_UI"),
    XWARE_TRADER_UI(106,"XWARE_TRADER_UI"),
    POST_TRADE_API(107,"POST_TRADE_API"),
    ECP_UI(108, "ECP_UI"),
    ANDROID_UI(109, "ANDROID_UI"),
    WEBTRADER_UI(110, "WEBTRADER_UI"),
    FXBOX(111, "FXBOX"),
    BROKER_PORTAL(112, "BROKER_PORTAL");

    private final int id;

    private final String name;

    /**
     * Registration happens here because enum constants are built before the enum's own static
     * fields are initialized, so the maps live in nested holder classes that already exist when
     * the first constant calls put. A repeated id or name would overwrite the earlier mapping.
     */
    private Application(int id, String name) {
        this.id = id;
        this.name = name;
        ById.map.put(id, this);
        ByName.map.put(name, this);
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public static Application findById(int applicationId) {
        return ById.map.get(applicationId);
    }

    /**
     * Throws NullPointerException with the id in the message, e.g. getById(5) fails because the
     * defined ids run from 90 to 112.
     */
    public static Application getById(int applicationId) {
        Application application = findById(applicationId);
        Preconditions.checkNotNull(application, "unknown application: %s", applicationId);

        return application;
    }

    public static Application findByName(String applicationName) {
        return ByName.map.get(applicationName);
    }

    public static Application getByName(String applicationName) {
        Application application = findByName(applicationName);
        Preconditions.checkNotNull(application, "unknown application: '%s'", applicationName);

        return application;
    }

    private static final class ById {
        private static final Map<Integer, Application> map = new HashMap<Integer, Application>();
    }

    private static final class ByName {
        private static final Map<String, Application> map = new HashMap<String, Application>();
    }
}
