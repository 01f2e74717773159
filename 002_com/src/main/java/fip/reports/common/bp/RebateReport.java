/*
 * Serializable holder of rebate lines that rejects a null list at construction.
 */
package fip.reports.common.bp;

import com.google.common.base.Preconditions;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class RebateReport implements Serializable
{
	private static final long serialVersionUID = 1L;

	private final List<Rebate> list;

	public RebateReport(List<Rebate> list)
	{
		this.list = Preconditions.checkNotNull(list, "list");
	}

	/**
	 * The result is a read-only view rather than a copy, so later changes to the list given to the
	 * constructor still appear through it.
	 */
	public List<Rebate> getList() {
		return Collections.unmodifiableList(list);
	}
}
