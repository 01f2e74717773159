/*
 * Provides static, stateless checks on name strings, each boolean method testing one rule:
 * repeated adjacent special characters, three identical leading letters, where digits and dots may
 * appear. Two more methods return fixed lists of allowed prefix words and name additions. The
 * methods share no state, so they can be called in any order, and every one of them needs a
 * non-null argument.
 */
package de.landetra.kernpruefung.bvbei;

import org.apache.commons.lang3.StringUtils;

public class CasNameCheckFunctions
{
    /**
     * Compares each character with its predecessor, starting at index 1, and returns true at the
     * first pair that is identical and listed in c_specialCharacters. For example, "A--B" with "-"
     * gives true at index 2, while "A-B-" gives false. Strings shorter than two characters return
     * false.
     */
    public static boolean containsSpecialCharactersInARow(String c_value, String c_specialCharacters)
    {
        int startPos = 1;
        for(int i = startPos; i < c_value.length(); i++)
        {
            Character currentChar = c_value.charAt(i);
            if(currentChar == c_value.charAt(i - 1) &&
            c_specialCharacters.contains(currentChar.toString()))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * The post-increments make the three substrings cover indexes 0-1, 1-2 and 2-3. The comparison
     * is case-sensitive and the first character must be a letter, so "AAAB" gives true, "Aaab"
     * gives false and "111" gives false. Fewer than three characters gives false.
     */
    public static boolean beginsWithSameThreeLetters(String c_value)
    {
        int index = 0;
        if(c_value.length() >= 3)
        {
            String first = c_value.substring(index++, index);
            String second = c_value.substring(index++, index);
            String third = c_value.substring(index++, index);
            if(first.equals(second) && second.equals(third) && Character.isLetter(first.charAt(0))) return true;
        }
        return false;
    }

    public static boolean checkDigitsForName(String c_name)
    {
        /* Es dürfen höchstens 2 Ziffern im Namen enthalten sein.
           Wenn 2 Ziffern enthalten sind, dann müssen diese direkt hintereinander stehen.
         */

        Character currentChar = 0x0;
        int countOfDigits = 0;
        int posOfLastDigit = 0;

        // geht den Namen zeichenweise durch
        for (int i = 0; i < c_name.length(); i++) {
            currentChar = c_name.charAt(i);

            // prüft aktuelles Zeichen ob es sich dabei um einen Zahl handelt
            if (Character.isDigit(currentChar))
            {
                // A digit that does not directly follow the previous digit fails at once; for
                // example, "A1b2" fails at index 3 because 3 - 1 is 2. posOfLastDigit starts at 0
                // but is only read once a digit has been counted.
                if ((countOfDigits > 0) && ((i - posOfLastDigit) != 1))
                    return false;
                posOfLastDigit = i;
                countOfDigits++;
            }
            // Checked after every character, so a third consecutive digit, as in "X123", fails at
            // index 3.
            if(countOfDigits > 2)
                return false;
        }
        // Alles in Ordnung
        return true;
    }

    /**
     * Looks only at the first digit and returns whether the character before it is removed by
     * trim, meaning a blank or another character at or below U+0020. For example, "Haus 12" gives
     * true and "Haus12" gives false. A name without digits passes.
     */
    public static boolean checkBlanksForName(String c_name)
    {
        for (int i = 0; i < c_name.length(); i++) {
            if (Character.isDigit(c_name.charAt(i))) {
                // For a digit at index 0, StringUtils.mid moves the negative start to 0 and
                // returns the digit itself, so a name that starts with a digit fails.
                return StringUtils.mid(c_name, i - 1, 1).trim().isEmpty();
            }
        }
        // Alles in Ordnung.
        return true;
    }

    /**
     * Each dot must directly follow a letter: "ST." passes, while "ST.." and "1." fail.
     */
    public static boolean checkLetterBeforeDots(String c_value)
    {
        // Rejecting a leading dot first also keeps charAt(i - 1) in the loop from reading index
        // -1.
        if(c_value.startsWith(".")) return false;
        for(int i = 0; i < c_value.length(); i++)
        {
            Character cCurrent = c_value.charAt(i);
            if(cCurrent.equals('.') && !Character.isLetter(c_value.charAt(i - 1)))
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns uppercase entries, each padded with trailing blanks to a 20-character slot, so
     * multi-word entries such as "VON UND ZU" keep their inner blanks. "GROSSE" and "GROßE" appear
     * as separate entries.
     */
    public static String getAllowedVorsatzwort()
    {
        return "A                   AAN DE              AAN DEN             AL                  AM                  AN                  AN DER              AUF                 AUF DEM             AUF DER             AUF M               AUFF M              AUS DEM             AUFM                AUS                 AUS DEN             AUS DER             B                   BE                  BEI                 BEI DER             BEIM                BEN                 BEY                 BEY DER             CHE                 CID                 D                   D.                  D'                  DA                  DA COSTA            DA LAS              DA SILVA            DAL                 DALL                DALL'               DALLA               DALLE               DALLO               DAS                 DE                  DEGLI               DEI                 DEN                 DE L '              DE LA               DE LAS              DE LE               DE LOS              DEL                 DEL COZ             DELI                DELL                DELL'               DELLA               DELLE               DELLI               DELLO               DER                 DES                 DI                  DIT                 DO                  DO CEU              DON                 DON LE              DOS                 DOS SANTOS          DU                  DY                  EL                  G                   GEN                 GIL                 GLI                 GROSSE              GROßE               I                   IM                  IN                  IN DE               IN DEN              IN DER              IN HET              IN'T                KL                  KLEINE              L                   L.                  L'                  LA                  LE                  LEE                 LI                  LO                  M                   MC                  MAC                 N                   O                   O'                  OP                  OP TE               OP DE               OP DEN              OP GEN              OP HET              OP TEN              OUDE                PLA                 PRO                 S                   ST.                 T                   TE                  TEN                 TER                 THI                 THO                 THOM                THOR                THUM                TO                  TOM                 TOR                 TU                  TUM                 UNTEN               UNTER               UNTERM              V.                  V. D.               V. DEM              V. DEN              V. DER              V.D.                V.DEM               V.DEN               V.DER               VAN                 VAN DE              VAN DEM             VAN DEN             VAN DER             VANDE               VANDEM              VANDEN              VANDER              VAN GEN             VAN HET             VAN T               VEN                 VO                  VOM                 VOM UND ZU          VON                 VON UND ZU          VON UND ZU DER      VON UND ZUR         VON DE              VON DEM             VON DER             VON LA              VON ZU              VON ZUM             VON ZUR             VONDE               VONDEN              VONDEM              VONDER              VON DEN             VEN DER             VER                 VON EINEM           VON MAST            VOR                 VOR DEM             VOR DEN             VOR DER             VORM                VORN                Y                   Y DEL               ZU                  ZUM                 ZUR                 ";
    }

    /**
     * Uses the same 20-character padding. Dotted and undotted forms such as "FRF" and "FRF.", and
     * SS and ß spellings, are listed as separate entries.
     */
    public static String getAllowedNamenszusatz()
    {
        return "BAR                 BARON               BARONESS            BARONESSE           BARONIN             BRAND               BURGGRAF            BURGGRÄFIN          CONDESA             EARL                EDLE                EDLER               ERBGRAF             ERBGRÄFIN           ERBPRINZ            ERBPRINZESSIN       FFR                 FREIFR              FREIFRÄULEIN        FREIFRAU            FREIH               FREIHERR            FREIIN              FRF                 FRF.                FRFR                FRFR.               FRH                 FRH.                FRHR                FRHR.               FST                 FST.                FSTN                FSTN.               FÜRST               FÜRSTIN             GR                  GRAF                GRÄFIN              GRF                 GRFN                GROSSHERZOG         GROßHERZOG          GROSSHERZOGIN       GROßHERZOGIN        HERZOG              HERZOGIN            JHR                 JHR.                JONKHEER            JUNKER              LANDGRAF            LANDGRÄFIN          MARKGRAF            MARKGRÄFIN          MARQUES             MARQUIS             MARSCHALL           OSTOJA              PRINZ               PRINZESSIN          PRZIN               RABE                REICHSGRAF          REICHSGRÄFIN        RITTER              RR                  TRUCHSESS           TRUCHSEß            ";
    }
}
