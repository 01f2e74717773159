package fip.accounts.common;

import static org.junit.Assert.assertTrue;

import fip.quotes.common.currencyconverter.Converter2MarginCurrencyImpl;

import org.apache.activemq.command.ActiveMQObjectMessage;
import org.junit.Test;

/**
 * The account status listener as the topic listeners' test builds it (no currency converter behind it).
 */
public class AccountStatusTopicListenerTest {

    private static ActiveMQObjectMessage message(long accountId, long version) throws Exception {
        Account account = new Account(accountId);
        account.setVersion(version);
        ActiveMQObjectMessage message = new ActiveMQObjectMessage();
        message.setObject(account);
        return message;
    }

    @Test
    public void aFailedUpdateReleasesTheAccountForTheNextOne() throws Exception {
        AccountStatusTopicListener listener = new AccountStatusTopicListener(new AccountsCache(), new Converter2MarginCurrencyImpl(null));
        listener.onMessage(message(2001, 1));
        // the account is cached now, so the next update converts its COD, which fails without a converter
        listener.onMessage(message(2001, 2));

        long start = System.currentTimeMillis();
        listener.onMessage(message(2001, 3));
        long waited = System.currentTimeMillis() - start;
        assertTrue("the next update waited " + waited + " ms for the lock of the failed one", waited < 3000);
    }
}
