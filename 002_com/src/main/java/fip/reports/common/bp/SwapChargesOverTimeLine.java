package fip.reports.common.bp;

import java.io.Serializable;

/**
 * A line of the swap charges over time report, as the server defines it.
 */
public class SwapChargesOverTimeLine implements Serializable {
	private static final long serialVersionUID = 1L;
}
