package fip.bparties.common;

import java.io.Serializable;

/**
 * A retail trader's risk profile, as the server defines it.
 */
public class RiskProfile implements Serializable {
    private static final long serialVersionUID = 1L;
}
