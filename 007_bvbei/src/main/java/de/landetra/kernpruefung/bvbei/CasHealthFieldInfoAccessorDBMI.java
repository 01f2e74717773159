/*
 * Describes the DBMI record layout as back-to-back fields keyed by code, each given by a
 * zero-based offset and a length.
 */
package de.landetra.kernpruefung.bvbei;

import java.util.HashMap;

public class CasHealthFieldInfoAccessorDBMI extends CasHealthFileInfosAccessorBase
        implements IasHealthFieldInfoAccessor {

    public CasHealthFieldInfoAccessorDBMI() {
        super();
    }

    public CasHealthFieldInfoAccessorDBMI(String c_datensatz) {
        super(c_datensatz);
    }

    @Override
    HashMap<String, CasHealthFieldInfos> initFieldInfos() {

        HashMap<String, CasHealthFieldInfos> fieldInfos = new HashMap<String, CasHealthFieldInfos>() {};
        fieldInfos.put("KE", new CasHealthFieldInfos(0, 4, "KE"));
        // Each field starts where the one before it ends: KEAN gives 4+20=24 for FMNA, and FMNA
        // gives 24+30=54 for VONA, so changing one length means shifting every later offset.
        fieldInfos.put("KEAN", new CasHealthFieldInfos(4, 20, "KEAN"));
        fieldInfos.put("FMNA", new CasHealthFieldInfos(24, 30, "FMNA"));
        fieldInfos.put("VONA", new CasHealthFieldInfos(54, 30, "VONA"));
        fieldInfos.put("VOSA", new CasHealthFieldInfos(84, 20, "VOSA"));
        fieldInfos.put("NAZU", new CasHealthFieldInfos(104, 20, "NAZU"));
        fieldInfos.put("TITEL", new CasHealthFieldInfos(124, 20, "TITEL"));
        fieldInfos.put("GE", new CasHealthFieldInfos(144, 1, "GE"));
        // GBDT is the last field, so a full record runs from offset 0 to 152, which is 153
        // characters.
        fieldInfos.put("GBDT", new CasHealthFieldInfos(145, 8, "GBDT"));

        return fieldInfos;
    }
}
