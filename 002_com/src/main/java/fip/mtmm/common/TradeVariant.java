package fip.mtmm.common;

import java.io.Serializable;

/**
 * A trade variant of a user's configuration, as the server defines it.
 */
public class TradeVariant implements Serializable {
    private static final long serialVersionUID = 1L;
}
