/*
 * Immutable, serializable broker record holding an id, a name, an organization type, default
 * processing and covering modes, and a drop-down flag. The constructor rejects null for every
 * reference field, so none of those getters can return null. Equality is not overridden, so two
 * brokers with the same id are still distinct objects.
 */
package fip.reports.common.bp.bo;

import fip.base.common.OrganizationType;
import fip.mtmm.common.ProcessingMode;
import fip.mtmm.common.mtmm.CoveringMode;

import java.io.Serializable;
import java.util.Objects;

public class BoBroker implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private final long id;
	private final String name;
	private final OrganizationType organizationType;
	private final ProcessingMode defaultProcessingMode;
	private final CoveringMode defaultCoveringMode;
	private final boolean isDropDownEnabled;
	
	public BoBroker(long id,
			String name,
			OrganizationType organizationType,
			ProcessingMode defaultProcessingMode,
			CoveringMode defaultCoveringMode,
			boolean isDropDownEnabled) {
		
		this.id = id;
		// Objects.requireNonNull throws NullPointerException with the parameter name, such as
		// "name", as its message. It does so during construction, so no half-filled broker is ever
		// created.
		this.name = Objects.requireNonNull(name, "name");
		this.organizationType = Objects.requireNonNull(organizationType, "organizationType");
		this.defaultProcessingMode = Objects.requireNonNull(defaultProcessingMode, "defaultProcessingMode");
		this.defaultCoveringMode = Objects.requireNonNull(defaultCoveringMode, "defaultCoveringMode");
		this.isDropDownEnabled = isDropDownEnabled;
	}
	
	public long getId() {
		return id;
	}
	
	public String getName() {
		return name;
	}
	
	public OrganizationType getOrganizationType() {
		return organizationType;
	}
	
	public ProcessingMode getDefaultProcessingMode() {
		return defaultProcessingMode;
	}
	
	public CoveringMode getDefaultCoveringMode() {
		return defaultCoveringMode;
	}
	
	public boolean isDropDownEnabled() {
		return isDropDownEnabled;
	}
}
