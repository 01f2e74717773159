package fip.reports.common.bp.bo;

import java.io.Serializable;

/**
 * A country offered to back-office traders, as the server defines it.
 */
public class BoCountry implements Serializable {
	private static final long serialVersionUID = 1L;
}
