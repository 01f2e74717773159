/*
 * Describes the DBFE error record as zero-based offset and length pairs keyed by field code,
 * matching the lines the result handler writes as "DBFE" plus code, a space and a 64-character
 * padded text.
 */
package de.landetra.kernpruefung.bvbei;

import java.util.HashMap;

public class CasHealthFieldInfoAccessorDBFE extends CasHealthFileInfosAccessorBase
        implements IasHealthFieldInfoAccessor {

    public CasHealthFieldInfoAccessorDBFE() {
        super();
    }
    public CasHealthFieldInfoAccessorDBFE(String c_datensatz) {
        super(c_datensatz);
    }

    @Override
    HashMap<String, CasHealthFieldInfos> initFieldInfos() {

        HashMap<String, CasHealthFieldInfos> fieldInfos = new HashMap<String, CasHealthFieldInfos>() {};
        fieldInfos.put("KE", new CasHealthFieldInfos(0, 4, "KE"));
        // FE covers FN, the separating space and FT together: FN ends at 4+7=11, the space fills
        // offset 11, and FT ends at 12+64=76, the same end as 4+72.
        fieldInfos.put("FE", new CasHealthFieldInfos(4, 72, "FE"));
        fieldInfos.put("FN", new CasHealthFieldInfos(4, 7, "FN"));
        // The result handler rejects any description, with its checked value appended, that is
        // longer than this FT length of 64.
        fieldInfos.put("FT", new CasHealthFieldInfos(12, 64, "FT"));

        return fieldInfos;
    }
}
