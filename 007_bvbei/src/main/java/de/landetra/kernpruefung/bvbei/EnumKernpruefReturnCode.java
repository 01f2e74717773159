/*
 * Check return codes 0 to 4; the value 3 of RC_HintAndError equals RC_Hint's 1 plus RC_Error's 2.
 */
package de.landetra.kernpruefung.bvbei;

enum EnumKernpruefReturnCode
{
    RC_OK(0),
    RC_Hint(1),
    RC_Error(2),
    RC_HintAndError(3),
    RC_Fatal(4);

    private int m_returnCode;

    EnumKernpruefReturnCode(int value)
    {
        m_returnCode = value;
    }

    public int getReturnCode()
    {
        return m_returnCode;
    }
}
