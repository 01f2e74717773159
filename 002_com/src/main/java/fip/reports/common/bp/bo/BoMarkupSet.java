/*
 * Immutable, serializable markup set of an id, a name and an ibId. A null name fails construction
 * with NullPointerException, and neither id is validated.
 */
package fip.reports.common.bp.bo;

import java.io.Serializable;
import java.util.Objects;

public class BoMarkupSet implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private final long id;
	private final String name;
	private final long ibId;

	public BoMarkupSet(long id,
			String name,
			long ibId) {
		
		this.id = id;
		this.name = Objects.requireNonNull(name, "name");
		this.ibId = ibId;
	}
	
	public long getId() {
		return id;
	}

	public String getName() {
		return name;
	}
	
	public long getIbId() {
		return ibId;
	}
}
