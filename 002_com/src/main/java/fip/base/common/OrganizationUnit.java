/*
 * Serializable value holding an organization unit's id, type and name. All three fields are final
 * and set once in the constructor, and no setters exist. equals and hashCode are not overridden,
 * so two units with the same fields are still distinct objects.
 */
package fip.base.common;

import java.io.Serializable;

public final class OrganizationUnit implements Serializable {

    private static final long serialVersionUID = 1L;

    private final long id;

    private final OrganizationType organizationType;

    private final String name;

    public OrganizationUnit(final long id, final OrganizationType organizationType, final String name) {
        this.id = id;
        this.organizationType = organizationType;
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public OrganizationType getOrganizationType() {
        return organizationType;
    }

    public String getName() {
        return name;
    }
}
