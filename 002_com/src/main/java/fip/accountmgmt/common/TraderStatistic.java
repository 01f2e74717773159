package fip.accountmgmt.common;

import java.io.Serializable;

/**
 * A trader's rating statistics, as the server defines them.
 */
public class TraderStatistic implements Serializable {
    private static final long serialVersionUID = 1L;
}
