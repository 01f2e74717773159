/*
 * Immutable serializable pair of an id and a name; a null name fails construction with a
 * NullPointerException, while any id value is accepted unchecked.
 */
package fip.reports.common.bp;

import com.google.common.base.Preconditions;

import java.io.Serializable;

public class IbGroup implements Serializable
{
	private static final long serialVersionUID = 2L;
	private final long id;
	private final String name;

	public IbGroup(long id, String name)
	{
		this.id = id;
		this.name = Preconditions.checkNotNull(name, "name");
	}

	public long getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
