package fip.reports.common.bp.bo;

import java.io.Serializable;

/**
 * The parameters of a back-office trader, as the server defines them.
 */
public class BoTraderParameters implements Serializable {
	private static final long serialVersionUID = 1L;
}
