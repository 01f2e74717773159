package fip.accountmgmt.common;

import java.io.Serializable;

/**
 * What the server needs to create a retail trader, as it defines it.
 */
public class RetailBuilder implements Serializable {
    private static final long serialVersionUID = 1L;
}
