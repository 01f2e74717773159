/*
 * Callback for receiving a snapshot of each new account reported to the service.
 */
package com.calravik.connector.order.mam;

import com.calravik.connector.account.common.AccountSnapshot;

public interface MAMAccountListener {

    void onNewAccount(AccountSnapshot account);

}
