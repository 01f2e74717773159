package fip.accountmgmt.common;

import java.io.Serializable;

/**
 * The period trade statistics are taken over, as the server defines it.
 */
public class TradeStatisticPeriod implements Serializable {
    private static final long serialVersionUID = 1L;
}
