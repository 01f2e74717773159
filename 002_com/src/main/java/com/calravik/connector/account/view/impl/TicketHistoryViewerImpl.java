/*
 * Serves ticket reports through a ReportSupplierRemote object created afresh on every call. The
 * account history query chooses which currency the report is given in from the session type,
 * passes the account ids as a primitive array, and wraps any failure. The closed-ticket query
 * passes the caller's login and password as a Pair along with the ticket number.
 */
package com.calravik.connector.account.view.impl;

import com.calravik.connector.account.view.TicketHistoryViewer;
import com.calravik.connector.core.AbstractService;
import com.calravik.connector.core.ServiceEnvironment;
import com.calravik.connector.order.group.Credentials;
import com.calravik.core.func.Pair;
import com.google.common.primitives.Longs;

import fip.reports.common.CloseTicketData;
import fip.reports.common.ReportCurrency;
import fip.reports.common.TicketHistoryReportData;
import fip.reports.etier.supplier.ReportSupplierHome;
import fip.reports.etier.supplier.ReportSupplierRemote;

import java.rmi.RemoteException;
import java.util.List;

public class TicketHistoryViewerImpl extends AbstractService implements TicketHistoryViewer {

    /**
     * Built once at class load. Entry 0 prefixes history errors and entry 1 prefixes closed-ticket
     * errors.
     */
    private static final String[] MESSAGES = new String[]{
            unmask(toChars("")),
            unmask(toChars("")),
    };

    public TicketHistoryViewerImpl(ServiceEnvironment environment) {
        super(environment);
    }

    @Override
    public TicketHistoryReportData getAccountTicketHistory(List<Long> accountIds, long dateFrom, long dateTill) {
        try {
            ReportCurrency dataIn;
            // Retail trader sessions get TRADER_DEPOSIT; every other session gets DEALING_DESK.
            if (getFacades().isSessionInRetailTrader()) {
                dataIn = ReportCurrency.TRADER_DEPOSIT;
                if (C.z != 0){
                    dataIn = ReportCurrency.DEALING_DESK;
                }
            } else {
                dataIn = ReportCurrency.DEALING_DESK;
            }
            // Longs.toArray throws NullPointerException on a null element, and like any other
            // failure here it is rethrown as IllegalStateException with the ids appended.
            return getReportRemote().getAccountTicketHistory(Longs.toArray(accountIds), dateFrom, dateTill, dataIn);
        } catch (Exception e) {
            throw new IllegalStateException(MESSAGES[0] + accountIds, e);
        }
    }

    /**
     * No remote object is cached, so each report call makes its own.
     */
    private ReportSupplierRemote getReportRemote(){
        return (ReportSupplierRemote) getTransportProxy().createRemoteObject(ReportSupplierHome.class);
    }

    @Override
    public CloseTicketData getClosedTicket(Credentials credentials, long ticket) {
        try {
            // Only RemoteException is wrapped here. Other runtime exceptions, such as one from a
            // null credentials object, propagate unchanged.
            return getReportRemote().getClosedTicket(Pair.of(credentials.getLogin(), credentials.getPassword()), ticket);
        } catch (RemoteException e) {
            throw new IllegalStateException(MESSAGES[1] + ticket, e);
        }
    }

    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 0x30;
        }
        return chars;
    }

    // XORs each char with a key cycling over five values
    private static String unmask(char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 92;
                    break;
                case 1:
                    key = 56;
                    break;
                case 2:
                    key = 69;
                    break;
                case 3:
                    key = 124;
                    break;
                default:
                    key = 48;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
