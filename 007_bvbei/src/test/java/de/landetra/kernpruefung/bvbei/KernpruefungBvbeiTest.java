/*
 * Runs the core check on one DSBE record twice. The first run uses the record unchanged and
 * expects return code 0. The second run rewrites the VEMO field through setValue and expects
 * return code 2 with a single message carrying code DBFEDSBE202. Both runs pass the same header
 * line, delivery date and data type "REAL" to pruefeEx, so the VEMO change is the only difference
 * between them.
 */
package de.landetra.kernpruefung.bvbei;

import java.util.Calendar;

import kernpruefung.Rueckgabe;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

public class KernpruefungBvbeiTest
{
   private KernpruefungBvbei kernpruefung = null;

   public KernpruefungBvbeiTest()
   {
      super();

      // JUnit creates a new test instance for each test method, so each test gets a fresh checker.
      kernpruefung = new KernpruefungBvbei();
   }

   @BeforeClass
   public static void setUpClass()
   { }

   @AfterClass
   public static void tearDownClass()
   { }

   /**
    *   Test der Prüfmethode
    */

   @Test
   public void pruefeCheck() throws FieldValueNotFoundException, FieldValueInvalidLengthException
   {
      System.out.println("* KernpruefungBvbeiTest: pruefe()");

      // Versanddatum für Tests auf 31.03.21 setzen
      Calendar deliveryDate = Calendar.getInstance();
      deliveryDate.set(Calendar.YEAR, 2021);
      deliveryDate.set(Calendar.MONTH, Calendar.MARCH);
      deliveryDate.set(Calendar.DAY_OF_MONTH, 31);
      deliveryDate.set(Calendar.HOUR_OF_DAY, 10);
      deliveryDate.set(Calendar.MINUTE, 0);
      // MILLISECOND is not set, so the date keeps the milliseconds from Calendar.getInstance().
      deliveryDate.set(Calendar.SECOND, 0);
      System.out.println(deliveryDate.getTime());
      CasHealthFieldInfoAccessorDSBE DSBE =
              new CasHealthFieldInfoAccessorDSBE("DSBE04  01BVBEI77802729       02972458       2021033109234327168600 001031142015   5d6b8dee718511e59d70feff819cdc9f2021033109234327168"+
                                                         "6demof                         Beispiel Technik              GmbH                          Musterstrasse                    12       12345"+
                                                         "Musterstadt am See                musteruser          77802729                      02972458       ?0802            202104202104G+30"+
                                                         " 000000000 000000000 000000000+00000000JN  DBMI010100              Testnachname                  Célinâ                        a   "+
                                                         "                Baron               Dipl.Kfm.           M19721130");

      Assert.assertEquals(0L, kernpruefung.pruefeEx(DSBE.getData(), "VOSZAGBVB77802729       17625773       20210331000064BV001-Testdaten-Version-Neu                       01", deliveryDate, "REAL").getReturnCode());

      // geändertes VEMO-Feld, erwartet genau eine Fehlermeldung DBFEDSBE202
      DSBE.setValue("VEMO", "202105");
      Rueckgabe result = kernpruefung.pruefeEx(DSBE.getData(), "VOSZAGBVB77802729       17625773       20210331000064BV001-Testdaten-Version-Neu                       01", deliveryDate, "REAL");
      // The trailing blank in "DBFEDSBE202 " keeps longer codes that begin the same way from
      // matching.
      Assert.assertTrue(result.getReturnCode() == 2 && result.getRueckgabeMeldungen().length == 1 && result.getRueckgabeMeldungen()[0].startsWith("DBFEDSBE202 "));
   }

}
