/*
 * Exception type derived from FIPException for a GUI build customization label that is not found;
 * it only passes message and cause up.
 */
package fip.bpartymgmt.common;

import fip.utils.core.exception.FIPException;

public class GUIBuildCustomizationLabelNotFoundException extends FIPException {
    private static final long serialVersionUID = 4782395558443510867L;

    public GUIBuildCustomizationLabelNotFoundException() {
    }

    public GUIBuildCustomizationLabelNotFoundException(String s) {
        super(s);
    }

    public GUIBuildCustomizationLabelNotFoundException(String s, Throwable t) {
        super(s, t);
    }
}
