/*
 * Application names, each read from the com.calravik.core Application enum through getName and
 * kept as interface constants. AppDefiner compares the application.name property against the
 * customer, lite customer, dealer and connector names, ignoring case.
 */
package fip.base.common;

import com.calravik.core.Application;

public interface IApplicationConstants {
    /**
     * These values are computed when the interface is initialized, not at compile time, so callers
     * read the current getName results rather than inlined copies.
     */
    String CUSTOMER_APP_NAME = Application.CUSTOMER_UI.getName();
    String CUSTOMER_LITE_APP_NAME = Application.CUSTOMER_UI_LITE.getName();
    String CUSTOMER_REPORT_APP_NAME = Application.CUSTOMER_REPORT_UI.getName();
    String DEALER_APP_NAME = Application.DEALER_UI.getName();
    String SYSTEM_APP_NAME = Application.SYSTEM_UI.getName();
    String BACKOFFICE_APP_NAME = Application.BACKOFFICE_UI.getName();
    String IBROKER_APP_NAME = Application.BROKER_UI.getName();
    String TEST_APP_NAME = Application.TEST_APP.getName();
    String CONNECTOR_APP_NAME = Application.CONNECTOR_API.getName();
    String IMM_CONNECTOR = Application.IMM_CONNECTOR.getName();
    String SWORDFISH_UI = Application.SWORDFISH_UI.getName();
    String ISWORDFISH_UI = Application.ISWORDFISH_UI.getName();
    String WEBTRADER_UI = Application.WEBTRADER_UI.getName();
    String BROKER_PORTAL = Application.BROKER_PORTAL.getName();
}
