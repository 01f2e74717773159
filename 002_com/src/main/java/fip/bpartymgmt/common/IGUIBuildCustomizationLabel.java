/*
 * Read-only view of a GUI build customization label: its build name and description.
 */
package fip.bpartymgmt.common;

public interface IGUIBuildCustomizationLabel {

    public String getBuildName();

    public String getDescription();
}
