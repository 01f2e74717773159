/*
 * Supplies the fixed-width layout of the DSBE record type to the shared accessor base.
 * initFieldInfos maps each field key to a start offset and a length, and the base class uses that
 * map to read, compare and overwrite slices of the record string. The fields lie end to end from
 * offset 0, with no gaps or overlaps, and the last one ends at 447, so getBlockLength on this
 * accessor returns 447. Callers choose a field only by its key string, so a misspelled key shows
 * up as FieldValueNotFoundException when the call runs.
 */
package de.landetra.kernpruefung.bvbei;

import java.util.HashMap;

public class CasHealthFieldInfoAccessorDSBE extends CasHealthFileInfosAccessorBase implements IasHealthFieldInfoAccessor
{
    /**
     * Leaves the record null, but the base constructor still builds the field map, so
     * getFieldLength and getBlockLength work while value access has no record to read.
     */
    public CasHealthFieldInfoAccessorDSBE()
    {

    }

    public CasHealthFieldInfoAccessorDSBE(final String c_datensatz)
    {
        super(c_datensatz);
    }

    /**
     * Runs from the base constructor before this subclass's own constructor body, so it must not
     * depend on instance fields of this class. The map is an anonymous HashMap subclass and
     * behaves like a plain HashMap for lookups.
     */
    @Override
    HashMap<String, CasHealthFieldInfos> initFieldInfos()
    {
        HashMap<String, CasHealthFieldInfos> fieldInfos = new HashMap<String, CasHealthFieldInfos>() {};
        fieldInfos.put("KE", new CasHealthFieldInfos(0, 4, "KE"));
        fieldInfos.put("VERNRDS", new CasHealthFieldInfos(4, 2, "VERNRDS"));
        fieldInfos.put("RESERVE2", new CasHealthFieldInfos(6, 2, "RESERVE2"));
        fieldInfos.put("VERNRKP", new CasHealthFieldInfos(8, 2, "VERNRKP"));
        // Each start equals the previous start plus its length; for example, VF begins at 10
        // because VERNRKP occupies offsets 8 and 9.
        fieldInfos.put("VF", new CasHealthFieldInfos(10, 5, "VF"));
        fieldInfos.put("ABSN", new CasHealthFieldInfos(15, 15, "ABSN"));
        fieldInfos.put("EPNR", new CasHealthFieldInfos(30, 15, "EPNR"));
        fieldInfos.put("ED", new CasHealthFieldInfos(45, 20, "ED"));
        fieldInfos.put("FEKZ", new CasHealthFieldInfos(65, 1, "FEKZ"));
        fieldInfos.put("FEAN", new CasHealthFieldInfos(66, 1, "FEAN"));
        fieldInfos.put("RESERVE3", new CasHealthFieldInfos(67, 1, "RESERVE3"));
        fieldInfos.put("PROD-ID", new CasHealthFieldInfos(68, 7, "PROD-ID"));
        fieldInfos.put("MOD-ID", new CasHealthFieldInfos(75, 8, "MOD-ID"));
        fieldInfos.put("DS-ID", new CasHealthFieldInfos(83, 32, "DS-ID"));
        fieldInfos.put("VD", new CasHealthFieldInfos(115, 20, "VD"));
        fieldInfos.put("NA1", new CasHealthFieldInfos(135, 30, "NA1"));
        fieldInfos.put("NA2", new CasHealthFieldInfos(165, 30, "NA2"));
        fieldInfos.put("NA3", new CasHealthFieldInfos(195, 30, "NA3"));
        fieldInfos.put("STR", new CasHealthFieldInfos(225, 33, "STR"));
        fieldInfos.put("HNR", new CasHealthFieldInfos(258, 9, "HNR"));
        fieldInfos.put("PLZ", new CasHealthFieldInfos(267, 5, "PLZ"));
        fieldInfos.put("ORT", new CasHealthFieldInfos(272, 34, "ORT"));
        fieldInfos.put("AZ-VU", new CasHealthFieldInfos(306, 20, "AZ-VU"));
        fieldInfos.put("BBNRVU", new CasHealthFieldInfos(326, 15, "BBNRVU"));
        fieldInfos.put("BBNRAS", new CasHealthFieldInfos(341, 15, "BBNRAS"));
        fieldInfos.put("BBNRBV", new CasHealthFieldInfos(356, 15, "BBNRBV"));
        fieldInfos.put("MNRBV", new CasHealthFieldInfos(371, 17, "MNRBV"));
        fieldInfos.put("ABMO", new CasHealthFieldInfos(388, 6, "ABMO"));
        fieldInfos.put("VEMO", new CasHealthFieldInfos(394, 6, "VEMO"));
        fieldInfos.put("MEVO", new CasHealthFieldInfos(400, 1, "MEVO"));
        fieldInfos.put("VZSVTG", new CasHealthFieldInfos(401, 1, "VZSVTG"));
        fieldInfos.put("SVTG", new CasHealthFieldInfos(402, 2, "SVTG"));
        fieldInfos.put("VZLGA", new CasHealthFieldInfos(404, 1, "VZLGA"));
        fieldInfos.put("LGA", new CasHealthFieldInfos(405, 8, "LGA"));
        fieldInfos.put("LGAF", new CasHealthFieldInfos(413, 1, "LGAF"));
        fieldInfos.put("VZEGA", new CasHealthFieldInfos(414, 1, "VZEGA"));
        fieldInfos.put("EGA", new CasHealthFieldInfos(415, 9, "EGA"));
        fieldInfos.put("VZEGAB", new CasHealthFieldInfos(424, 1, "VZEGAB"));
        fieldInfos.put("EGAB", new CasHealthFieldInfos(425, 8, "EGAB"));
        fieldInfos.put("BZ", new CasHealthFieldInfos(433, 1, "BZ"));
        fieldInfos.put("VZPB", new CasHealthFieldInfos(434, 1, "VZPB"));
        fieldInfos.put("PB", new CasHealthFieldInfos(435, 8, "PB"));
        fieldInfos.put("MMMI", new CasHealthFieldInfos(443, 1, "MMMI"));
        fieldInfos.put("MMHB", new CasHealthFieldInfos(444, 1, "MMHB"));
        fieldInfos.put("RESERVE", new CasHealthFieldInfos(445, 2, "RESERVE"));
        return fieldInfos;
    }
}
