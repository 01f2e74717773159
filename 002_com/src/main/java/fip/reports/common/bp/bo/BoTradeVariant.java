/*
 * Immutable, serializable trade variant that ties an id and a name to a tradeSetId and an ibId,
 * with an optional description.
 */
package fip.reports.common.bp.bo;

import com.google.common.base.MoreObjects;

import java.io.Serializable;
import java.util.Objects;

public class BoTradeVariant implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private final long id;
	private final String name;
	private final String description;
	private final long tradeSetId;
	private final long ibId;

	public BoTradeVariant(long id,
			String name,
			String description,
			long tradeSetId,
			long ibId) {
		
		this.id = id;
		this.name = Objects.requireNonNull(name, "name");
		// Guava's firstNonNull turns a null description into the empty string, so getDescription
		// never returns null. A null name still throws.
		this.description = MoreObjects.firstNonNull(description, "");
		this.tradeSetId = tradeSetId;
		this.ibId = ibId;
	}
	
	public long getId() {
		return id;
	}
	
	public String getName() {
		return name;
	}
	
	public String getDescription() {
		return description;
	}
	
	public long getTradeSetId() {
		return tradeSetId;
	}
	
	public long getIbId() {
		return ibId;
	}
}
