package fip.orders.common.messaging;

import fip.fxdeals.common.ILotFormatter;
import fip.mmaker.common.cp.ICurrencyPairsCache;

import java.io.Serializable;

/**
 * Base for per-account order messages; subclasses must supply the GUI text, while the email and DB
 * texts fall back to defaults.
 */
public abstract class AbstractMessage implements Serializable {


    private static final long serialVersionUID = -2032756273458484504L;

    long dealingDeskId, currencyPairId, accountId;

    protected AbstractMessage(long dealingDeskId, long currencyPairId,
                              long accountId) {
        this.dealingDeskId = dealingDeskId;
        this.currencyPairId = currencyPairId;
        this.accountId = accountId;
    }


    /**
     * get sound clip name or null (if not specified)
     */
    public String getSoundclipName() {
        // Null means no sound is played; override to attach a clip.
        return null;
    }

    /**
     * get order notification message for displaying inside GUI
     *
     * @param cpCache cp cache
     * @return message string
     */
    public abstract String getNotificationMessage(ICurrencyPairsCache cpCache, ILotFormatter lotFormatter);

    /**
     * get order notification message for sending via email
     *
     * @param cpCache cp cache
     * @return message string
     */
    public String getEMailMessage(ICurrencyPairsCache cpCache, ILotFormatter lotFormatter) {
        // Null by default, so a subclass that does not override this yields no email text.
        return null;
    }

    /**
     * get order notification message for putting / storing in DB
     *
     * @param cpCache cp cache
     * @return message string
     */
    public String getDBMessage(ICurrencyPairsCache cpCache, ILotFormatter lotFormatter) {
        // The DB text equals the GUI text unless a subclass overrides it.
        return getNotificationMessage(cpCache, lotFormatter);
    }

    public long getDealingDeskId() {
        return dealingDeskId;
    }

    public long getCurrencyPairId() {
        return currencyPairId;
    }

    public long getAccountId() {
        return accountId;
    }
}
