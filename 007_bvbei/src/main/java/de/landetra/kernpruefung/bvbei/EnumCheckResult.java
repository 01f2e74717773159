/*
 * Check outcomes with fixed numeric codes 0 to 3, read through getError; ceOkay is 0.
 */
package de.landetra.kernpruefung.bvbei;

enum EnumCheckResult
{
    ceOkay(0),
    ceArgumentIsEmpty(1),
    ceArgumentInvalid(2),
    ceInputDoesntMatch(3);

    private final int m_checkResult;

    EnumCheckResult(int value)
    {
        m_checkResult = value;
    }

    public int getError()
    {
        return m_checkResult;
    }
}
