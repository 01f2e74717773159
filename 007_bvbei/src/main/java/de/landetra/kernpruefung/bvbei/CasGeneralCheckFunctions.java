package de.landetra.kernpruefung.bvbei;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;

public class CasGeneralCheckFunctions {

    /**
     * Non-lenient parsing rejects values like day 32; a valid prefix followed by extra characters
     * can still pass because parse does not require the whole string.
     */
    public static boolean isDateValid(String c_date, String c_format) {
        DateFormat sdf = new SimpleDateFormat(c_format);
        sdf.setLenient(false);
        try {
            sdf.parse(c_date);
        } catch (ParseException e) {
            return false;
        }
        return true;
    }

    /**
     * True when now is after the parsed date; unparsable input yields false, the same as a future
     * date.
     */
    public static boolean isDateAfter(String c_date, String c_format) {
        Date date = new Date();
        DateFormat sdf = new SimpleDateFormat(c_format);
        sdf.setLenient(false);
        Date dateCompare;
        try {
            dateCompare = sdf.parse(c_date);
        } catch (ParseException e) {
            return false;
        }

        return date.after(dateCompare);
    }

    /**
     * Expects HHmmss; example "235960" fails on seconds 60, "23595" fails because the last pair is
     * short.
     */
    public static boolean isTimeValid(String c_time) {
        // Format: HHmmss
        try {
            if (Integer.parseInt(StringUtils.mid(c_time, 0, 2)) >= 24)
                return false;
        } catch (NumberFormatException e) {
            return false;
        }
        try {
            if (Integer.parseInt(StringUtils.mid(c_time, 2, 2)) >= 60)
                return false;
        } catch (NumberFormatException e) {
            return false;
        }
        try {
            if (c_time.length() < 6)
                return false;
            if (Integer.parseInt(StringUtils.mid(c_time, 4, 2)) < 60) {
                return true;
            }
        } catch (NumberFormatException | StringIndexOutOfBoundsException e) {
            return false;
        }

        return false;
    }

    public static boolean isEmailValid(String c_email) {
        // Checks only the character set; an empty string matches.
        return c_email.matches("[0-9a-zA-Z!\"#$%&'()*+,-./:;<=>?§@^_`]*");
    }

    /**
     * Exactly one of "@" or "§" is allowed, never both, and it may not be first or last.
     */
    public static boolean isEmailSeperatorValid(String c_email) {
        // Check that there is exactly one @ or §
        if (StringUtils.countMatches(c_email, "@") + StringUtils.countMatches(c_email, "§") != 1) {
            return false;
        }
        // Check if § or @ is first or last
        if (c_email.startsWith("@") || c_email.endsWith("@")) {
            return false;
        } else if (c_email.startsWith("§") || c_email.endsWith("§")) {
            return false;
        }
        return true;
    }

    /**
     * public static boolean isValidABSN(String c_absn)
     *
	 * @param c_absn
     * @return true, if the character string is a valid BN (old way) or GAN (new way).
     */
    public static boolean isValidABSN(String c_absn)
    {
        return isValidBN(c_absn) || isValidGAN(c_absn);
    }

    /**
     * public static boolean isValidBN(String c_bn)
     *
     * @param c_bn
     * @return true, if the character string is a valid BN (old way).
     */
    public static boolean isValidBN(String c_bn)
    {
        // Two check digits are accepted: the computed one and that value plus 5 modulo 10.
        if (c_bn.length() != 8 || !StringUtils.isNumeric(c_bn))
            return false;

        int checkSum = calcCheckSum(c_bn);

        int checkSumOfBN;
        try {
            checkSumOfBN = Integer.parseInt(StringUtils.right(c_bn, 1));
        } catch(NumberFormatException e) {
            return false;
        }
        return (checkSumOfBN == checkSum || checkSumOfBN == (checkSum + 5) % 10);
    }

    /**
     * public static boolean isValidGAN(String c_gan)
     *
     * @param c_gan
     * @return true, if the character string is a valid GAN (new way).
     */
    public static boolean isValidGAN(String c_gan)
    {
        if (c_gan.length() != 8)
            return false;

        // A GAN starts with "A"; only characters 2 to 7 enter the check digit.
        if (!c_gan.startsWith("A"))
            return false;

        try {
            if (Integer.parseInt(StringUtils.right(c_gan, 1)) == calcCheckSumGAN(c_gan)) {
                return true;
            } else {
                return false;
            }
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Check digit of a BN: the first seven digits are weighted 1-2-1-2-1-2-1,
     * the cross sums of the products are added up, the result is the sum modulo 10.
     *
     * @param c_bn
     * @return the check digit, or -1 if the number is invalid
     */
    private static int calcCheckSum(String c_bn) {
        // Example: "1234567x" gives products 1,4,3,8,5,12,7 with cross sums 1,4,3,8,5,3,7 = 31, so
        // the digit is 1.
        int checkSum = 0;

        if (c_bn.length() != 8) {
            checkSum = -1;
        } else {
            try {
                // take care of leading zeros
                int[] digits = new int[7];
                int[] mulitpliers = new int[] { 1, 2, 1, 2, 1, 2, 1 };

                for (int i = 0; i < 7; i++) {
                    digits[i] = Integer.parseInt(c_bn.substring(i, i + 1));
                    mulitpliers[i] = digits[i] * mulitpliers[i];
                    checkSum += calcCrossSum(mulitpliers[i]);
                }
                checkSum = checkSum % 10;
            } catch (NumberFormatException e) {
                checkSum = -1;
            }
        }

        return checkSum;
    }


    /**
     * Check digit of a GAN: the six digits after the leading letter are weighted 1-2-1-2-1-2,
     * the cross sums of the products are added up, the result is the sum modulo 10.
     *
     * @param c_gan
     * @return the check digit, or -1 if the number is invalid
     */
    private static int calcCheckSumGAN(String c_gan) {
        int checkSum = 0;

        if (c_gan.length() != 8) {
            checkSum = -1;
        } else {
            try {
                int[] digits = new int[6];
                int[] mulitpliers = new int[] { 1, 2, 1, 2, 1, 2 };
                for (int i = 0; i < 6; i++) {
                    digits[i] = Integer.parseInt(c_gan.substring(i + 1, i + 2));
                    mulitpliers[i] = digits[i] * mulitpliers[i];
                    checkSum += calcCrossSum(mulitpliers[i]);
                }
                checkSum = checkSum % 10;
            } catch (NumberFormatException e) {
                checkSum = -1;
            }
        }

        return checkSum;
    }

    /**
     * Cross sum of a non-negative number; 0 and negatives give 0.
     */
    private static int calcCrossSum(int c_digits) {
        int crossSum = 0;

        for (int tmpDigit = c_digits; tmpDigit > 0; tmpDigit = tmpDigit / 10)
            crossSum = crossSum + tmpDigit % 10;

        return crossSum;
    }


    /**
     * Diese Funktion überprüft die Mitgliedsnummer des BVVB
     * @param c_MNrBVAGV
     */
    public static EnumCheckResult checkMNrBVAGV(String c_MNrBVAGV) {

        // The last four characters are the three-digit BV number and the check character; the rest
        // is the member part.
        String bvTrimmed = c_MNrBVAGV.trim();
        if (bvTrimmed.isEmpty()) {
            return EnumCheckResult.ceArgumentIsEmpty;
        } else if (bvTrimmed.length() < 5) {
            return EnumCheckResult.ceArgumentInvalid;
        }
        // Example: "12345" splits into member "1", BV "234" and check "5".
        String sMNumber = StringUtils.mid(bvTrimmed, 0, bvTrimmed.length() - 4);
        String sBvNr = StringUtils.mid(bvTrimmed, sMNumber.length(), 3);
        String sCheckNumber = calcMNrBVAGV(sMNumber, sBvNr);

        if (null == sCheckNumber) {
            return EnumCheckResult.ceArgumentInvalid;
        } else if (!bvTrimmed.equals(sCheckNumber)) {
            return EnumCheckResult.ceInputDoesntMatch;
        }

        return EnumCheckResult.ceOkay;
    }

    /**
     * @param c_mNrBvAgv Mitgliedsnummer der GB
     * @param c_bvNrAgv 3-stellige BV-Nr
     * @return gibt die Mitgliedernummer oder null zurück
     */
    private static String calcMNrBVAGV(String c_mNrBvAgv, String c_bvNrAgv) {

        // The member part may have at most 13 characters, "?" only alone, and otherwise must
        // contain at least one digit.
        String memberId = c_mNrBvAgv.trim();

        if (memberId.isEmpty() == true) {
            return null;
        }else if (memberId.length() > 13) {
            return null;
        } else if (memberId.startsWith("?") && memberId.length() > 1){
            return null;
        } else if (!memberId.startsWith("?") && memberId.length() == 1 && !StringUtils.isNumeric(memberId)){
            return null;
        } else if (memberId.length() > 1 && !StringUtils.containsAny(memberId, "0123456789")) {
            return null;
        }
        else if (c_bvNrAgv.isEmpty() == true) {
            return null;
        } else if (c_bvNrAgv.length() != 3) {
            return null;
        } else if (!StringUtils.isNumeric(c_bvNrAgv)) {
            return null;
        } else if (Integer.parseInt(c_bvNrAgv) < 1 || Integer.parseInt(c_bvNrAgv) > 199) {
            return null;
        }
        String reversedNumber = getReversedNumber(memberId + c_bvNrAgv);
        if (reversedNumber == null) {
            return null;
        }

        // Weights cycle 2,1,5,1 from the rightmost character, because the number is processed
        // reversed.
        int currentMulti = 1;
        long product = 0;
        long crossSum = 0;
        long summary = 0;
        int result = 0;
        String token = new String();

        try {

            for (int i = 0, multiplicator = getMultiplier(currentMulti); i < reversedNumber.length(); i++,
                    multiplicator = getMultiplier(currentMulti)) {
                token = StringUtils.mid(reversedNumber, i, 1);
                String convertedToken = convertTokenToCode(token);

                if (null == convertedToken) {
                    return null;
                }

                product = Long.parseLong(convertedToken) * multiplicator;

                crossSum = getCrossSum(Long.toString(product));

                summary += crossSum;

                // cycle the multiplier index through 1..4
                currentMulti++;
                if (currentMulti < 0 || currentMulti > 4) {
                    currentMulti = 1;
                }
            }
        } catch (InvalidMultiplierRangeException e) {
            return null;
        }

        // Check value is 10 minus the sum modulo 10, then mapped back with convertCodeToToken; a
        // result of 0 maps to "9".
        result = (int) (summary % 10);

        String checkSum;

        if (result == 0) {
            checkSum = "0";
        } else {
            result = 10 - result;
            checkSum = Integer.toString(result);
        }
        checkSum = convertCodeToToken(checkSum);
        if (checkSum == null) {
            return null;
        }

        String mNrBV = memberId + c_bvNrAgv + checkSum;

        return mNrBV;
    }

    /**
     * Validates the characters of the member number and returns it reversed.
     *
     * @param c_mNrBvAgv
     * @return the reversed number, or null if it contains invalid characters
     */
    private static String getReversedNumber(String c_mNrBvAgv) {
        // "V", "W" and "?" are allowed only once and only as the first character.
        String allowedToken = "VW?";
        String allowedSplitToken = "-/.";
        String splitTokenFilter = allowedSplitToken;
        String validSplitToken = new String();
        String reversedNumber = new String();

        for (int counter = 0, tokenFoundPosition = 0; counter < c_mNrBvAgv.length(); counter++) {

            String token = StringUtils.mid(c_mNrBvAgv, counter, 1);
            if (allowedToken.contains(token)) {
                if (counter != 0) {
                    return null;
                }
                tokenFoundPosition = c_mNrBvAgv.indexOf(token, counter + 1);
                if (tokenFoundPosition != -1) {
                    return null;
                }
            } else if (allowedSplitToken.contains(token)) {
                // The first separator seen fixes which of "-/." may be used; another kind, a
                // leading separator or two in a row is rejected.
                if (validSplitToken.isEmpty()) {
                    validSplitToken = token;
                    splitTokenFilter = StringUtils.remove(splitTokenFilter, token);
                }
                if (splitTokenFilter.contains(token)) {
                    return null;
                }

                if (counter == 0) {
                    return null;
                }
                if (counter + 1 <= c_mNrBvAgv.length()) {
                    String tokenNext = StringUtils.mid(c_mNrBvAgv, counter + 1, 1);
                    if (allowedSplitToken.contains(tokenNext)) {
                        return null;
                    }
                }
            } else if (!StringUtils.isNumeric(token)) {
                return null;
            }
            // Builds the string reversed for right-to-left weighting.
            reversedNumber = token + reversedNumber;
        }
        return reversedNumber;
    }

    private static int getMultiplier(int c_currentMulti) throws InvalidMultiplierRangeException {
        if (c_currentMulti < 0 || c_currentMulti > 4) {
            throw new InvalidMultiplierRangeException("Multiplier '" + c_currentMulti + "' is out of range");
        }
        switch (c_currentMulti) {
            case 1:
                return 2;
            case 2:
                return 1;
            case 3:
                return 5;
            case 4:
                return 1;
            default:
                return 0;

        }
    }

    /**
     * Cross sum of the decimal digits of the given number string.
     */
    private static long getCrossSum(String c_number) {
        long crossSum = 0;
        for (int iCounter = 0; iCounter < c_number.length(); iCounter++) {
            crossSum += Long.parseLong(StringUtils.mid(c_number, iCounter, 1));
        }
        return crossSum;
    }

    /**
     * Maps a character of the member number to its numeric code.
     *
     * @param c_token
     * @return the code, or null if the character is not allowed
     */
    private static String convertTokenToCode(String c_token) {
        // Digits map to value plus 1, with 9 wrapping to 0; separators and "?" map to 10, V to 11,
        // W to 12.
        String convertedToken;
        String allowedToken = "-/.?";

        long number = 0;
        // if number
        if (StringUtils.isNumeric(c_token)) {
            number = Long.parseLong(c_token);
            // 9 wraps to 0
            if (number == 9) {
                convertedToken = "0";
            } else {
                number++;
                convertedToken = Long.toString(number);
            }

        } else if (allowedToken.contains(c_token)) {
            convertedToken = "10";
        } // if "V""
        else if (c_token.equals("V")) {
            convertedToken = "11";
        } // if "W""
        else if (c_token.equals("W")) {
            convertedToken = "12";
        } else {
            return null;
        }
        return convertedToken;
    }

    /**
     * Maps a numeric code back to its digit.
     *
     * @param c_code
     * @return the digit, or null if the code is not numeric
     */
    private static String convertCodeToToken(String c_code) {

        // if number
        if (StringUtils.isNumeric(c_code)) {
            long number = Long.parseLong(c_code);
            String convertedCode;
            // if zero
            if (number == 0) {
                convertedCode = "9";
            } else {
                number--;
                convertedCode = Long.toString(number);
            }
            return convertedCode;
        } // if no number, return null
        else {
            return null;
        }
    }
}
