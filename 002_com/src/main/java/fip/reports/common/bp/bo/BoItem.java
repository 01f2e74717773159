/*
 * Immutable, serializable list entry of an id, a sort order and a text. The text must be non-null.
 * The sort order is stored as given, with no range or uniqueness check against other items.
 */
package fip.reports.common.bp.bo;

import java.io.Serializable;
import java.util.Objects;

public class BoItem implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private final long id;
	private final int sortOrder;
	private final String text;
	
	public BoItem(long id,
			int sortOrder,
			String text) {
		
		this.id = id;
		this.sortOrder = sortOrder;
		this.text = Objects.requireNonNull(text, "text");
	}

	public long getId() {
		return id;
	}
	
	public int getSortOrder() {
		return sortOrder;
	}
	
	public String getText() {
		return text;
	}
}
