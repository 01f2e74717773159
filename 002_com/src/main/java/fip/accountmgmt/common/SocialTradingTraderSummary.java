package fip.accountmgmt.common;

import java.io.Serializable;

/**
 * A social trading summary of a trader, as the server defines it.
 */
public class SocialTradingTraderSummary implements Serializable {
    private static final long serialVersionUID = 1L;
}
