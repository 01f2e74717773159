/*
 * Pairs the consequence of a check error with its short text; both fields stay public and can be
 * changed after construction.
 */
package de.landetra.kernpruefung.bvbei;

public class CasErrorDescriptionContainer {
    public EnumFehlerfolge m_fehlerfolge;
    public String m_shortText;

    public CasErrorDescriptionContainer(EnumFehlerfolge c_fehlerfolge, String c_shortText) {
        m_fehlerfolge = c_fehlerfolge;
        m_shortText = c_shortText;
    }
}
