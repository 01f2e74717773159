package fip.reports.common.bp.bo;

import java.io.Serializable;

/**
 * A trade set offered to back-office traders, as the server defines it.
 */
public class BoTradeSet implements Serializable {
	private static final long serialVersionUID = 1L;
}
