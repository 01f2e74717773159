package fip.reports.common.bp.bo;

import java.io.Serializable;

/**
 * A money manager offered to back-office traders, as the server defines it.
 */
public class BoMoneyManager implements Serializable {
	private static final long serialVersionUID = 1L;
}
