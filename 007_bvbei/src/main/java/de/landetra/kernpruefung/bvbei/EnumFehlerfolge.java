/*
 * Error consequences with codes 0, 1, 2, 3, 5, 6, 8 and 9. Because of the gaps, ordinal() differs
 * from getFehlerfolge() from ffRefuseDatasetStopCheck onward.
 */
package de.landetra.kernpruefung.bvbei;

enum EnumFehlerfolge
{
    ffInternal(0),
    ffRefusePacketStopCheck(1),
    ffRefusePacketContinueCheck(2),
    ffOnHold(3),
    ffRefuseDatasetStopCheck(5),
    ffRefuseDatasetContinueCheck(6),
    ffError(8),
    ffHint(9);

    private final int m_fehlerFolge;

    EnumFehlerfolge(int value)
    {
        m_fehlerFolge = value;
    }

    public int getFehlerfolge()
    {
        return m_fehlerFolge;
    }
}
