/*
 * Gives the DBHB record layout: a four-character record code, then a one-character VZHB field,
 * then an eight-character HB field, thirteen characters in all.
 */
package de.landetra.kernpruefung.bvbei;

import java.util.HashMap;

/**
 * Field layout of a DBHB record: positions are zero-based offsets and lengths.
 */
public class CasHealthFieldInfoAccessorDBHB extends CasHealthFileInfosAccessorBase
        implements IasHealthFieldInfoAccessor {

    public CasHealthFieldInfoAccessorDBHB() {
        super();
    }

    public CasHealthFieldInfoAccessorDBHB(String c_datensatz) {
        super(c_datensatz);
    }

    @Override
    HashMap<String, CasHealthFieldInfos> initFieldInfos() {

        HashMap<String, CasHealthFieldInfos> fieldInfos = new HashMap<String, CasHealthFieldInfos>() {};
        fieldInfos.put("KE", new CasHealthFieldInfos(0, 4, "KE"));
        fieldInfos.put("VZHB", new CasHealthFieldInfos(4, 1, "VZHB"));
        // HB starts at 5 because KE takes offsets 0 to 3 and VZHB takes offset 4, so lengthening
        // either field means moving HB as well.
        fieldInfos.put("HB", new CasHealthFieldInfos(5, 8, "HB"));

        return fieldInfos;
    }
}
