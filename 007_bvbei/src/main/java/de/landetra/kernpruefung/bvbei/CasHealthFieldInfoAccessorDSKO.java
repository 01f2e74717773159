/*
 * Supplies the fixed-width layout of the DSKO record type to the shared accessor base, which reads
 * and writes slices of the record at the offsets given here. The fields run end to end from offset
 * 0 to 415, so getBlockLength returns 415.
 */
package de.landetra.kernpruefung.bvbei;

import java.util.HashMap;

public class CasHealthFieldInfoAccessorDSKO extends CasHealthFileInfosAccessorBase implements IasHealthFieldInfoAccessor
{
    /**
     * Leaves the record null, while the base constructor still builds the field map.
     */
    public CasHealthFieldInfoAccessorDSKO()
    {

    }

    public CasHealthFieldInfoAccessorDSKO(final String c_datensatz)
    {
        super(c_datensatz);
    }

    /**
     * Called from the base constructor, so it must not read fields of this subclass. Several keys
     * shared with the DSBE layout sit at other offsets or lengths here, such as VF (4 instead of
     * 10), PLZ (183 with length 10 instead of 267 with length 5) and STR. A key therefore only has
     * meaning together with the accessor type.
     */
    @Override
    HashMap<String, CasHealthFieldInfos> initFieldInfos()
    {
        HashMap<String, CasHealthFieldInfos> fieldInfos = new HashMap<String, CasHealthFieldInfos>() {};
        fieldInfos.put("KE", new CasHealthFieldInfos(0, 4, "KE"));
        fieldInfos.put("VF", new CasHealthFieldInfos(4, 5, "VF"));
        fieldInfos.put("ABSN", new CasHealthFieldInfos(9, 15, "ABSN"));
        fieldInfos.put("EPNR", new CasHealthFieldInfos(24, 15, "EPNR"));
        fieldInfos.put("VERNR", new CasHealthFieldInfos(39, 2, "VERNR"));
        fieldInfos.put("ED", new CasHealthFieldInfos(41, 20, "ED"));
        fieldInfos.put("FEKZ", new CasHealthFieldInfos(61, 1, "FEKZ"));
        fieldInfos.put("FEAN", new CasHealthFieldInfos(62, 1, "FEAN"));
        fieldInfos.put("ABSNER", new CasHealthFieldInfos(63, 15, "ABSNER"));
        fieldInfos.put("PROD-ID", new CasHealthFieldInfos(78, 7, "PROD-ID"));
        fieldInfos.put("MOD-ID", new CasHealthFieldInfos(85, 8, "MOD-ID"));
        fieldInfos.put("NAME1", new CasHealthFieldInfos(93, 30, "NAME1"));
        fieldInfos.put("NAME2", new CasHealthFieldInfos(123, 30, "NAME2"));
        fieldInfos.put("NAME3", new CasHealthFieldInfos(153, 30, "NAME3"));
        fieldInfos.put("PLZ", new CasHealthFieldInfos(183, 10, "PLZ"));
        fieldInfos.put("ORT", new CasHealthFieldInfos(193, 34, "ORT"));
        fieldInfos.put("STR", new CasHealthFieldInfos(227, 33, "STR"));
        fieldInfos.put("NR", new CasHealthFieldInfos(260, 9, "NR"));
        fieldInfos.put("ANR-AP", new CasHealthFieldInfos(269, 1, "ANR-AP"));
        fieldInfos.put("NAME-AP", new CasHealthFieldInfos(270, 30, "NAME-AP"));
        fieldInfos.put("TEL-AP", new CasHealthFieldInfos(300, 20, "TEL-AP"));
        fieldInfos.put("FAX-AP", new CasHealthFieldInfos(320, 20, "FAX-AP"));
        fieldInfos.put("EMAIL-AP", new CasHealthFieldInfos(340, 70, "EMAIL-AP"));
        fieldInfos.put("RESERVE", new CasHealthFieldInfos(410, 5, "RESERVE"));
        return fieldInfos;
    }
}
