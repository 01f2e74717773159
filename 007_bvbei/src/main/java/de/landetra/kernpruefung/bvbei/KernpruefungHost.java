package de.landetra.kernpruefung.bvbei;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import kernpruefung.Kernpruefung;
import kernpruefung.Rueckgabe;

import org.apache.commons.lang3.StringUtils;

/**
 * Example doing the host program's part: checks each record line of a file (a DSKO, or a DSBE with
 * its DBMI/DBHB blocks) and prints return code, messages and the corrected record. A VOSZ line is
 * passed on as the preamble. Arguments: file [delivery date yyyyMMdd [REAL|TEST]]; without a date
 * the plug-in's own call (today, REAL) is used.
 */
public class KernpruefungHost {

    public static void main(String[] args) throws Exception {
        Kernpruefung kernpruefung = new KernpruefungBvbei();
        Calendar deliveryDate = Calendar.getInstance();
        if (args.length > 1)
            deliveryDate.setTime(new SimpleDateFormat("yyyyMMdd").parse(args[1]));
        String vorlaufsatz = "";

        for (String datensatz : Files.readAllLines(Paths.get(args[0]))) {
            if (datensatz.startsWith("VOSZ")) {
                vorlaufsatz = datensatz;
                continue;
            }
            Rueckgabe rueckgabe = args.length > 1
                    ? ((KernpruefungBvbei) kernpruefung).pruefeEx(datensatz, vorlaufsatz, deliveryDate, args.length > 2 ? args[2] : "REAL")
                    : kernpruefung.pruefe(datensatz, vorlaufsatz);
            System.out.println(StringUtils.left(datensatz, 4) + " RC=" + rueckgabe.getReturnCode());
            for (String meldung : rueckgabe.getRueckgabeMeldungen())
                System.out.println("  " + meldung);
            System.out.println("  " + ((CasCheckResultHandler) rueckgabe).getDatensatz());
        }
    }
}
