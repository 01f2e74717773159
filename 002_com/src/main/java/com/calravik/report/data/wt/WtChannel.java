package com.calravik.report.data.wt;

import java.io.Serializable;

/**
 * The channel a leader came through, as the server defines it.
 */
public class WtChannel implements Serializable {
	private static final long serialVersionUID = 1L;
}
