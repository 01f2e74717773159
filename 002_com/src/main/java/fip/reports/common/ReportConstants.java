/*
 * Gathers constants shared by the reporting code: integer report codes per report family, date and
 * time pattern strings, string keys for report type, report method, position side and user type,
 * style and resource keys, an encoding name, and a statement footer text. As interface fields,
 * they are implicitly public static final and visible unqualified in any implementing class. Being
 * compile-time constants, their values are copied into the classes that use them, so changing one
 * needs those classes recompiled.
 */
package fip.reports.common;

public interface ReportConstants {

    /**
     * In the general report family, each value 0 to 9 is used once, though not in declaration
     * order: ACCOUNT_STATEMENT_REPORT is 4 while CONSOLIDATED_ACCOUNT_STATEMENT_REPORT is 3.
     */
    public static final int TRADING_HISTORY_REPORT = 0;
    public static final int PENDING_ORDERS_HISTORY_REPORT = 1;
    public static final int ACCOUNT_HISTORY_REPORT = 2;
    public static final int ACCOUNT_STATEMENT_REPORT = 4;
    public static final int PAM_ACCOUNT_SUMMARY_LIST_REPORT = 5;
    public static final int CONSOLIDATED_ACCOUNT_STATEMENT_REPORT = 3;
    public static final int EXTERNAL_ORDER_HISTORY_REPORT = 6;
    public static final int SIMPLY_ACCOUNT_STATEMENT_REPORT = 7;
    public static final int TICKET_HISTORY_REPORT = 8;
    public static final int CUSTOMER_ACCOUNT_SUMMARY_LIST = 9;

    /**
     * Codes repeat across families; 1 is both PENDING_ORDERS_HISTORY_REPORT and
     * COVERING_TRADING_HISTORY_REPORT. An int identifies a report only together with its family,
     * such as one of the report type strings below.
     */
    public static final int COVERING_TRADING_HISTORY_REPORT = 1;
    public static final int COVERING_ACCOUNT_HISTORY_REPORT = 5;
    public static final int COVERING_ACCOUNT_STATEMENT_REPORT = 2;

    /**
     * In the introducing broker family, each value 0 to 12 is used once, but 12, 11 and 5 are
     * declared out of numeric order.
     */
    public static final int IBROKER_ACCOUNT_HISTORY_REPORT = 0;
    public static final int IBROKER_TRADING_HISTORY_REPORT = 1;
    public static final int IBROKER_PENDING_ORDERS_HISTORY_REPORT = 2;
    public static final int IBROKER_SESSION_HISTORY_REPORT = 3;
    public static final int IBROKER_ACCOUNT_STATEMENT_REPORT = 4;
    public static final int IBROKER_BROKER_ACCOUNT_STATEMENT_REPORT = 12;
    public static final int IBROKER_COMBINED_CUSTOMER_STATEMENTS = 11;
    public static final int IBROKER_CUSTOMER_LIST = 6;
    public static final int IBROKER_ONLINE_USERS = 7;
    public static final int IBROKER_TOTAL_TRADES = 8;
    public static final int IBROKER_TOTAL_COMMISSIONS = 9;
    public static final int IBROKER_CUSTOMER_ACCOUNT_SUMMARY_LIST = 10;
    public static final int IBROKER_RETAIL_TRADER_INFO_REPORT = 5;

    public static final int USER_SESSION_HISTORY_REPORT = 0;

    /**
     * In the account viewer family, codes run 0 to 6 in declaration order.
     */
    public static final int ACCOUNT_VIEWER_ACCOUNT_HISTORY_REPORT = 0;
    public static final int ACCOUNT_VIEWER_TRADING_HISTORY_REPORT = 1;
    public static final int ACCOUNT_VIEWER_PENDING_ORDERS_HISTORY_REPORT = 2;
    public static final int ACCOUNT_VIEWER_ACCOUNT_STATEMENT_REPORT = 3;
    public static final int ACCOUNT_VIEWER_CUSTOMER_ACCOUNT_SUMMARY_LIST = 4;
    public static final int ACCOUNT_VIEWER_SIMPLY_ACCOUNT_STATEMENT_REPORT = 5;
    public static final int ACCOUNT_VIEWER_TICKET_HISTORY_REPORT = 6;


    /**
     * In the system family, codes run 0 to 10 in declaration order.
     */
    public static final int SYSTEM_PL2_REPORT = 0;
    public static final int SYSTEM_ORP_COVERING_INFO = 1;
    public static final int SYSTEM_ACCOUNT_SUMMARY = 2;
    public static final int SYSTEM_ACCOUNT_HISTORY_REPORT = 3;
    public static final int SYSTEM_TRADING_HISTORY_REPORT = 4;
    public static final int SYSTEM_CUSTOMER_ACCOUNT_SUMMARY_LIST = 5;
    public static final int SYSTEM_FOREIGN_CURRENCY_EXPOSURE = 6;
    public static final int SYSTEM_PL2_SUMMARY_REPORT = 7;
    public static final int RISK_MONITOR_REPORT_END_FOREX_DAY = 8;
    public static final int RISK_MONITOR_REPORT_LATELY = 9;
    public static final int DEMO_REISTRATION_REPORT = 10;



    /**
     * The letters follow java.text date pattern syntax: MM month, dd day, yyyy year, H the 0–23
     * hour without padding, mm minutes, ss seconds, SSS milliseconds. For example, "H:mm" gives
     * "9:05" in the morning and "21:05" in the evening.
     */
    public static final String SHORT_DATE_FORMAT = "MM/dd/yyyy";
    public static final String SHORT_TIME_FORMAT = "H:mm";
    public static final String LONG_TIME_FORMAT = "H:mm:ss";
    public static final String FULL_TIME_FORMAT = "H:mm:ss.SSS";
    public static final String SHORT_DATE_TIME_FORMAT = "MM/dd/yyyy, H:mm";
    /**
     * COMBINED_DATE_TIME_FORMAT and REPORT_DATE_TIME_FORMAT hold identical text, as do
     * SHORT_DATE_FORMAT and REPORT_VALUE_DATE_FORMAT. They remain separate constants, so editing
     * one leaves its twin unchanged.
     */
    public static final String COMBINED_DATE_TIME_FORMAT = "MM/dd/yyyy, H:mm:ss";
    public static final String REPORT_DATE_TIME_FORMAT = "MM/dd/yyyy, H:mm:ss";
    public static final String REPORT_FULL_DATE_TIME_FORMAT = "MM/dd/yyyy, H:mm:ss.SSS";
    public static final String REPORT_VALUE_DATE_FORMAT = "MM/dd/yyyy";


    /**
     * ACCOUNT_VIEWER_REPORT_TYPE's value "ACCOUNTVIEWER" has no underscore, unlike the constant's
     * name, so any comparison must use that exact text.
     */
    public static final String CONSOLIDATED_ACCOUNT_REPORT_TYPE = "CONSOLIDATED_ACCOUNT";
    public static final String ACCOUNT_REPORT_TYPE = "ACCOUNT";
    public static final String COVERING_REPORT_TYPE = "COVERING";
    public static final String USER_REPORT_TYPE = "USER";
    public static final String IBROKERS_REPORT_TYPE = "IBROKERS";
    public static final String ACCOUNT_VIEWER_REPORT_TYPE = "ACCOUNTVIEWER";
    public static final String SYSTEM_REPORT_TYPE = "SYSTEM";

    public static final String PERIOD_REPORT_METHOD = "PERIOD";
    public static final String DATE_REPORT_METHOD = "DATE";
    public static final String CURRENT_DAY_REPORT_METHOD = "CURRENT_DAY";

    public static final String CONTINGENT_POSITION = "CONTINGENT";
    public static final String BUY_POSITION = "BUY";
    public static final String SELL_POSITION = "SELL";

    /**
     * Each user type has its own two-letter code; no two constants share a value.
     */
    public static final String MARKET_TAKER_USER_TYPE = "MT";
    public static final String DEALER_USER_TYPE = "DL";
    public static final String IBROKER_USER_TYPE = "IB";
    public static final String BACKOFFICE_USER_TYPE = "BO";
    public static final String REPORT_VIEWER_USER_TYPE = "RV";
    public static final String SWORDFISH_USER_TYPE = "SW";
    public static final String ISWORDFISH_USER_TYPE = "IS";
    public static final String WEBTRADER_USER_TYPE = "WT";
    public static final String BROKER_PORTAL_USER_TYPE = "BP";


    /**
     * Each key's value equals its constant's name, and every RV_BT_ key has a matching RV_ key.
     */
    public static final String HTML_XSLT_REPORT_STYLE = "HTML_XSLT_REPORT_STYLE";
    public static final String RV_HTML_XSLT_REPORT_STYLE = "RV_HTML_XSLT_REPORT_STYLE";
    public static final String RV_REPORT_LOGO = "RV_REPORT_LOGO";
    public static final String RV_BT_REPORT_LOGO = "RV_BT_REPORT_LOGO";
    public static final String RV_REPORT_HEADER = "RV_REPORT_HEADER";
    public static final String RV_BT_REPORT_HEADER = "RV_BT_REPORT_HEADER";
    public static final String RV_REPORT_FOOTER = "RV_REPORT_FOOTER";
    public static final String RV_BT_REPORT_FOOTER = "RV_BT_REPORT_FOOTER";
    /**
     * "UTF8" is an alias Java accepts for the UTF-8 charset, for example in Charset.forName.
     */
    public static final String REPORTS_CHARACTER_ENCODING = "UTF8";
    /**
     * Fixed English text held as a constant, with no locale lookup here.
     */
    public static final String ACCOUNT_STATEMENT_FOOTER_TEXT = "This statement is deemed to be correct if no discrepancies are reported to our Company within FIVE working days.";
}
