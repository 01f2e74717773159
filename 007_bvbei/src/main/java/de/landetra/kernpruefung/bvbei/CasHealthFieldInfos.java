/*
 * Immutable description of one fixed-width field: a zero-based start offset, a length in
 * characters and a label, all set once in the constructor.
 */
package de.landetra.kernpruefung.bvbei;

public class CasHealthFieldInfos
{
    private final int m_startPos;
    private final int m_length;
    private final String m_bezeichnung;

    public int getFieldStartPos()
    {
        return m_startPos;
    }

    public int getFieldLength()
    {
        return m_length;
    }

    public CasHealthFieldInfos(int c_startPos, int c_length, String c_bezeichnung)
    {
        m_startPos = c_startPos;
        m_length = c_length;
        m_bezeichnung = c_bezeichnung;
    }
}
