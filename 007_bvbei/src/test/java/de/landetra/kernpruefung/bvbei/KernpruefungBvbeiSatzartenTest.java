/*
 * Checks the BVBEI core check on fixed-width DSKO and DSBE records, with DBMI and DBHB blocks
 * appended to the DSBE. Each case edits a valid record at a known offset with set, runs it through
 * pruefeEx with a fixed delivery date and a data type, and compares the return code, the message
 * codes cut out by codes and, where asked, the corrected record. The last test reads the error
 * text table directly.
 */
package de.landetra.kernpruefung.bvbei;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;

import kernpruefung.Kernpruefung;
import kernpruefung.Rueckgabe;

import org.junit.Test;

public class KernpruefungBvbeiSatzartenTest
{
   /**
    * A fixed delivery date keeps the month-window results in vemoWindowAndTestData the same on
    * whatever day the tests run.
    */
   private static final Calendar DELIVERY = new GregorianCalendar(2021, Calendar.MARCH, 31, 10, 0);

   /**
    * Each %-Ns pads its value on the right to N characters, and the widths add up to 415. The
    * one-character field starts at 269 and the last five-character field at 410, which are the
    * offsets dskoHeaderRecord edits. %-Ns never truncates, so a value longer than its width would
    * shift every later field.
    */
   private static final String DSKO = String.format("%-4s%-5s%-15s%-15s%-2s%-20s%-1s%-1s%-15s%-7s%-8s%-90s%-10s%-34s%-33s%-9s%-1s%-30s%-20s%-20s%-70s%-5s",
         "DSKO", "BVBEI", "77802729", "02972458", "04", "20210331092343000000", "0", "0", "", "BV001", "Modul1", "Beispiel Technik GmbH",
         "12345", "Musterstadt", "Musterstrasse", "12", "M", "Max Muster", "0123 456789", "", "max@example.org", "");

   /**
    * The tests edit this record at offsets 388, 394, 401, 433, 443 and 444. On its own it yields
    * DSBE910, so cases that expect RC 0 append DBMI.
    */
   private static final String DSBE = "DSBE04  01BVBEI77802729       02972458       2021033109234327168600 001031142015   5d6b8dee718511e59d70feff819cdc9f2021033109234327168"
         + "6demof                         Beispiel Technik              GmbH                          Musterstrasse                    12       12345"
         + "Musterstadt am See                musteruser          77802729                      02972458       ?0802            202104202104G+30"
         + " 000000000 000000000 000000000+00000000JN  ";

   /**
    * The block includes accented letters, so the check also sees characters outside ASCII.
    */
   private static final String DBMI = "DBMI010100              Testnachname                  Célinâ                        a   "
         + "                Baron               Dipl.Kfm.           M19721130";

   /**
    * JUnit builds a new test instance for each method, so no checker state carries from one test
    * to the next.
    */
   private final KernpruefungBvbei kernpruefung = new KernpruefungBvbei();

   /**
    * Passes an empty preamble and DELIVERY, so only the record and the data type ("REAL", "TEST"
    * or another value) differ between calls.
    */
   private Rueckgabe pruefe(String datensatz, String dataType)
   {
      return kernpruefung.pruefeEx(datensatz, "", DELIVERY, dataType);
   }

   /**
    * Takes characters 4 to 10 of each message as its seven-character code, such as "DSKO570". A
    * message shorter than 11 characters would throw here.
    */
   private static String[] codes(Rueckgabe result)
   {
      return Arrays.stream(result.getRueckgabeMeldungen()).map(m -> m.substring(4, 11)).toArray(String[]::new);
   }

   /**
    * Overwrites value.length() characters from pos on, so the length stays the same. For example,
    * set(DSKO, 410, "XY") replaces characters 410 and 411, and the result is still 415 long.
    */
   private static String set(String datensatz, int pos, String value)
   {
      return datensatz.substring(0, pos) + value + datensatz.substring(pos + value.length());
   }

   @Test
   public void dskoHeaderRecord()
   {
      // The length check makes sure the offsets used below land on the intended fields.
      assertEquals(415, DSKO.length());
      // Uses the plain interface call, without a delivery date or data type.
      Rueckgabe result = ((Kernpruefung) kernpruefung).pruefe(DSKO, "");
      assertEquals(0, result.getReturnCode());
      assertEquals(0, result.getRueckgabeMeldungen().length);

      // a hint (DSKO900) and an error (DSKO570) give RC 3; the reserve comes back blanked
      result = pruefe(set(set(DSKO, 269, "X"), 410, "XY"), "REAL");
      assertEquals(3, result.getReturnCode());
      assertArrayEquals(new String[] { "DSKO570", "DSKO900" }, codes(result));
      // Only the message length is fixed here (76 characters), not its text.
      assertEquals(76, result.getRueckgabeMeldungen()[1].length());
      // The X at 269 survives in the returned record, but the XY at 410 is gone, so the result
      // equals the record with only the first edit.
      assertEquals(set(DSKO, 269, "X"), ((CasCheckResultHandler) result).getDatensatz());
   }

   @Test
   public void dsbeWithDbmiAndDbhb()
   {
      // A 1 at 433 together with a J at 444, followed by DBMI and a DBHB block, is accepted with
      // RC 0.
      String dsbe = set(set(DSBE, 433, "1"), 444, "J");
      assertEquals(0, pruefe(dsbe + DBMI + "DBHB+00012345", "REAL").getReturnCode());

      // Letters after the sign in the DBHB block give one DBHB020 and RC 2.
      Rueckgabe result = pruefe(dsbe + DBMI + "DBHB+ab012345", "REAL");
      assertEquals(2, result.getReturnCode());
      assertArrayEquals(new String[] { "DBHB020" }, codes(result));

      // A J at 444 without the 1 at 433 gives DSBE311 alone.
      assertArrayEquals(new String[] { "DSBE311" }, codes(pruefe(set(DSBE, 444, "J") + DBMI + "DBHB+00012345", "REAL")));
      // An N at 443 gives only DSBE300 even without DBMI, while the unchanged record at 306 gives
      // DSBE910.
      assertArrayEquals(new String[] { "DSBE300" }, codes(pruefe(set(DSBE, 443, "N"), "REAL")));
   }

   @Test
   public void vemoWindowAndTestData()
   {
      String tooYoung = set(DSBE, 394, "202105") + DBMI;
      // The same month value is accepted under TEST but gives DSBE202 under any other data type.
      assertEquals(0, pruefe(tooYoung, "TEST").getReturnCode());
      assertArrayEquals(new String[] { "DSBE202" }, codes(pruefe(tooYoung, "other")));
      // TEST does not waive every month check: twelve characters written at 388 still give
      // DSBE204.
      assertArrayEquals(new String[] { "DSBE204" }, codes(pruefe(set(DSBE, 388, "202012202012") + DBMI, "TEST")));
   }

   @Test
   public void shortAndUnknownRecords()
   {
      assertArrayEquals(new String[] { "DSBE910" }, codes(pruefe(DSBE.substring(0, 300), "REAL")));
      // Only the first code is checked, because a shorter cut may add further messages.
      assertEquals("DSBE910", codes(pruefe(DSBE.substring(0, 120), "REAL"))[0]);
      assertArrayEquals(new String[] { "DSBE910" }, codes(pruefe(DSBE, "REAL")));

      // A record of just six characters gives RC 2 with a message containing "zu klein".
      Rueckgabe result = pruefe("DSBE04", "REAL");
      assertEquals(2, result.getReturnCode());
      assertTrue(result.getRueckgabeMeldungen()[0].contains("zu klein"));
      assertEquals(2, pruefe("VOSZAGBVB77802729", "REAL").getReturnCode());
   }

   @Test
   public void moreThanNineErrorsEndWithOverflowMessage()
   {
      // Forty-two x characters from offset 401 cause more errors than fit, so eight codes starting
      // with DSBE220 come back, followed by DSBE920 as the ninth entry.
      Rueckgabe result = pruefe(set(DSBE, 401, "x".repeat(42)) + DBMI, "REAL");
      assertEquals(2, result.getReturnCode());
      String[] codes = codes(result);
      assertEquals(9, codes.length);
      assertEquals("DSBE220", codes[0]);
      assertEquals("DSBE920", codes[8]);
   }

   @Test
   public void errorTextTable()
   {
      // Looks up codes without running a check. An unknown code gets a default text and the
      // continue-check consequence.
      CasErrorDescriptions descriptions = new CasErrorDescriptions();
      assertEquals("VERARBEITUNGS-MONAT j\u00fcnger als zul\u00e4ssig", descriptions.getErrorText("DSBE202"));
      assertEquals(EnumFehlerfolge.ffRefuseDatasetStopCheck, descriptions.getFehlerfolge("DSBE910"));
      assertEquals("Keine Fehlerbeschreibung verf\u00fcgbar", descriptions.getErrorText("DSBE999"));
      assertEquals(EnumFehlerfolge.ffRefuseDatasetContinueCheck, descriptions.getFehlerfolge("DSBE999"));
   }
}
