/*
 * Validates one fixed-width record whose first four characters choose a DSKO or DSBE layout, and
 * reports every rule breach to a CasCheckResultHandler, which is also the returned result. pruefe
 * and pruefeEx build a field accessor over the record, and checkDSKO or checkDSBE then walk its
 * named fields in a fixed order. On the DSBE path, the attached DBMI and DBHB blocks are cut from
 * behind the base block and checked with their own accessors. Some checks rewrite fields through
 * setValue, and the altered record text is handed back on the handler. A check stops early,
 * returning 0, whenever addError returns non-zero, so the handler decides how far checking goes.
 */
package de.landetra.kernpruefung.bvbei;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import kernpruefung.Kernpruefung;
import kernpruefung.Rueckgabe;

import org.apache.commons.lang3.StringUtils;

/**
 * Implements the Kernpruefung entry point without any fields, so each call works only on its
 * arguments and on accessors, handlers and calendars it builds itself.
 */
public class KernpruefungBvbei implements Kernpruefung {

	@Override
	public Rueckgabe pruefe(String datensatz, String vorlaufsatz) {
		// Uses the current moment as the delivery date and "REAL" as the data type, so every date
		// window below depends on the clock of the calling machine.
		return pruefeEx(datensatz, vorlaufsatz, Calendar.getInstance(), "REAL");
	}

	/**
	 * The caller supplies the delivery date, and every date window and comparison below is
	 * computed from that value instead of the current time; c_vorlaufsatz is accepted but never
	 * read. The returned handler carries errors, log messages and, unless the record was refused,
	 * the possibly altered record.
	 */
	public Rueckgabe pruefeEx(String c_datensatz, @SuppressWarnings("unused") String c_vorlaufsatz, Calendar c_deliveryDate, String c_dataType) {
		CasCheckResultHandler resultHandler = new CasCheckResultHandler();
		int iRc = 0;
		IasHealthFieldInfoAccessor fieldInfoAccessor = null;

		//1. Datentyp ermitteln und Mindestlänge des Datensatzes prüfen - ggf. Abbruch
		EnumDataType dataType = EnumDataType.dtUndefined;
		dataType = dataType.enumFromString(c_dataType);
		
		// Any type string that maps to dtUndefined falls back to dtReal with only a log entry, so
		// an unknown type is checked like real data instead of being refused.
		if ( dataType == EnumDataType.dtUndefined )
		{
			dataType = EnumDataType.dtReal;
			resultHandler.addMessageToLog( "Unbekannter Datentyp: ." + c_dataType );
		}
		// Records shorter than nine characters are refused and returned before any accessor
		// exists, so the identifier and later field reads never run on them.
		if ( c_datensatz.length() < 9 )
		{
			resultHandler.addError(EnumFehlerfolge.ffRefusePacketStopCheck, "Der übergebene Datensatz ist zu klein.");
			return resultHandler;
		}

		//2. Satzart ermitteln und prüfen
		switch(StringUtils.left(c_datensatz, 4))
		{
			// Only the first four characters choose the layout. A missing field or a wrong field
			// length, thrown either by the accessor constructor or by a check, is turned into one
			// generic internal error instead of propagating.
			case "DSKO":
				try {			
					fieldInfoAccessor =	new CasHealthFieldInfoAccessorDSKO(c_datensatz); 
					iRc = checkDSKO(fieldInfoAccessor, resultHandler, c_deliveryDate );
				} catch (FieldValueNotFoundException | FieldValueInvalidLengthException e) {
					resultHandler.addError(EnumFehlerfolge.ffInternal, "Interner Verarbeitungsfehler. Der Datensatz konnte nicht geprüft werden.");
				}
				break;
			case "DSBE":
				try {
					fieldInfoAccessor = new CasHealthFieldInfoAccessorDSBE(c_datensatz);
					// Only the DSBE path receives the data type, because its VEMO window check
					// behaves differently for dtTest.
					iRc = checkDSBE(fieldInfoAccessor, resultHandler, c_deliveryDate, dataType);
				} catch (FieldValueNotFoundException | FieldValueInvalidLengthException e) {
					resultHandler.addError(EnumFehlerfolge.ffInternal, "Interner Verarbeitungsfehler. Der Datensatz konnte nicht geprüft werden.");
				}					
				break;
			default:
				// Any other identifier refuses the packet and returns at once, so no altered
				// record is set on the handler in this case.
				resultHandler.addError(EnumFehlerfolge.ffRefusePacketStopCheck, "Die Datensatzkennung ist weder \"DSKO\" noch \"DSBE\"");
				return resultHandler;
		}

		//3. Rückgabewert der Prüfung auswerten
		if (iRc != 0)
			resultHandler.addError(EnumFehlerfolge.ffInternal, "Interner Verarbeitungsfehler. Der Datensatz konnte nicht geprüft werden."); 

		// The accessor's current data, including fields rewritten by setValue during checking
		// (reserve fields, VERNRKP, LGAF), becomes the altered record handed back to the caller.
		resultHandler.setAlteredDatensatz(fieldInfoAccessor.getData());

		//4. Rückgabe des Ergebnisses
		return resultHandler;
	}

	/**
	 * Checks a DSKO record in this order: the version, then the shared header and contact fields
	 * through checkDskoBase, then the reserve area. A wrong VERNR is reported with the value
	 * found, and checking goes on unless addError returns non-zero.
	 */
	private int checkDSKO(IasHealthFieldInfoAccessor fieldInfoAccessor, CasCheckResultHandler resultHandler, Calendar c_deliveryDate ) throws FieldValueNotFoundException, FieldValueInvalidLengthException {
		int rc;
		
		//nur Version 04
		if( !fieldInfoAccessor.isValueEquals("VERNR", "04") )
		{
			if ( resultHandler.addError("DSKO042", fieldInfoAccessor.getValue("VERNR") ) != 0 )
				return 0;
		}

		rc = checkDskoBase(fieldInfoAccessor, resultHandler, c_deliveryDate);		
		
		// A non-zero code from checkDskoBase is logged and passed up, and pruefeEx turns it into
		// an internal error.
		if (rc != 0)
		{
			resultHandler.addErrorToLog("error while checking DSKO");
			return rc;
		}

		String reserve = fieldInfoAccessor.getValue("RESERVE");

		// Any non-space character in RESERVE triggers DSKO900. The field is blanked with five
		// spaces before reporting, so the returned record carries an empty reserve while the
		// message still shows the original content.
		if (!StringUtils.containsOnly(reserve, " ")) {
			fieldInfoAccessor.setValue("RESERVE", "     ");			
			if ( resultHandler.addError("DSKO900", reserve ) != 0 )
				return 0;
		}

		return 0;
	}

	/**
	 * Checks the DSKO header, the creation timestamp, the FEKZ and FEAN fields and the contact
	 * data, each breach under its own code. When addError returns non-zero, the method returns 0,
	 * so checkDSKO continues normally with its reserve check.
	 */
	private int checkDskoBase( IasHealthFieldInfoAccessor fieldInfoAccessor, CasCheckResultHandler resultHandler, Calendar c_deliveryDate ) throws FieldValueNotFoundException 
	{
		String dsko = fieldInfoAccessor.getData();					
		
		// A short record is only reported here; the field reads that follow still run on whatever
		// text exists.
		if (dsko.length() < fieldInfoAccessor.getBlockLength()) {
			if ( resultHandler.addError("DSKO910") != 0 )
				return 0;
		}
			
		dsko = StringUtils.left(dsko, fieldInfoAccessor.getBlockLength());
		
		// Only the first getBlockLength() characters are searched for line feeds, so text beyond
		// the block is not inspected here.
		if (dsko.contains("\n"))
		{
			if ( resultHandler.addError(EnumFehlerfolge.ffRefusePacketStopCheck, "Der übergebene Datensatz enthält Zeilenumbrüche") != 0 )
				return 0;
		}

		if (!fieldInfoAccessor.isValueEquals("VF", "BVBEI")) {
			if ( resultHandler.addError("DSKO005", fieldInfoAccessor.getValue("VF") ) != 0 )
				return 0;
		}


		String erstellDatum = fieldInfoAccessor.getValue("ED");

		// ED must be all digits, and StringUtils.isNumeric rejects an empty or space-padded value.
		// The first eight digits form a yyyyMMdd date and digits 8 to 13 a time; the time is
		// checked even when the date part was invalid.
		if (!StringUtils.isNumeric(erstellDatum))
		{
			if ( resultHandler.addError("DSKO050") != 0 )
				return 0;
		}
		else
		{
			if (!CasGeneralCheckFunctions.isDateValid(StringUtils.mid(erstellDatum, 0, 8),"yyyyMMdd"))
			{
				if ( resultHandler.addError("DSKO052") != 0 )
					return 0;
			}
			else if (isDateAfter(getCalendarByFormat(erstellDatum), c_deliveryDate))
			{
				// isDateAfter compares only year, month and day, so a creation date on the
				// delivery day itself passes whatever its time. Only a later calendar day gives
				// DSKO054, reported with the eight-digit date.
				if ( resultHandler.addError("DSKO054", erstellDatum.substring(0, 8)) != 0 )
					return 0;				
			}

			if ((!CasGeneralCheckFunctions.isTimeValid(StringUtils.mid(erstellDatum, 8, 6))))
			{
				if ( resultHandler.addError("DSKO056") != 0 )
					return 0;				
			}
		}


		if (!fieldInfoAccessor.isValueEquals("FEKZ", "0") && !fieldInfoAccessor.isValueEquals("FEKZ", "1")) {
			if ( resultHandler.addError("DSKO062", fieldInfoAccessor.getValue("FEKZ") ) != 0 )
				return 0;
		}

		if (!StringUtils.isNumeric(fieldInfoAccessor.getValue("FEAN"))) {
			if ( resultHandler.addError("DSKO070", fieldInfoAccessor.getValue("FEAN") ) != 0 )
				return 0;
		}

		// NAME1, PLZ and ORT count as missing when nothing but whitespace remains after trim().
		if (fieldInfoAccessor.getValue("NAME1").trim().isEmpty()) {
			if ( resultHandler.addError("DSKO500") != 0 )
				return 0;
		}

		if (fieldInfoAccessor.getValue("PLZ").trim().isEmpty()) {
			if ( resultHandler.addError("DSKO530") != 0 )
				return 0;
		}

		if (fieldInfoAccessor.getValue("ORT").trim().isEmpty()) {
			if ( resultHandler.addError("DSKO540") != 0 )
				return 0;
		}
		
		// ANR-AP accepts only "M" or "W".
		if (!fieldInfoAccessor.isValueEquals("ANR-AP","M") && !fieldInfoAccessor.isValueEquals("ANR-AP","W") ) {
			if ( resultHandler.addError("DSKO570") != 0 )
				return 0;
		}
		
		if (fieldInfoAccessor.getValue("NAME-AP").trim().isEmpty()) {
			if ( resultHandler.addError("DSKO580") != 0 )
				return 0;
		}
		
		if (fieldInfoAccessor.getValue("TEL-AP").trim().isEmpty()) {
			if ( resultHandler.addError("DSKO590") != 0 )
				return 0;
		}
		
		// Only trailing whitespace is removed, so a leading blank stays in the address passed to
		// the e-mail checks.
		String mail = rightTrim(fieldInfoAccessor.getValue("EMAIL-AP"));
		if (mail.isEmpty()) {
			if ( resultHandler.addError("DSKO605") != 0 )
				return 0;
		}
		
		// The format checks still run after DSKO605 on an empty address unless addError returned
		// non-zero.
		if (!CasGeneralCheckFunctions.isEmailValid(mail))
		{
			if ( resultHandler.addError("DSKO610") != 0 )
				return 0;
		}
		
		if (!CasGeneralCheckFunctions.isEmailSeperatorValid(mail))
		{
			if ( resultHandler.addError("DSKO612") != 0 )
				return 0;
		}
		

		return 0;
	}

	/**
	 * Runs the DSBE checks in a fixed order: the base fields at version "04", then the two groups
	 * of shared rules, then RESERVE3. Each group returns 0 even after an early stop, so the next
	 * group still runs; a non-zero code is logged and returned.
	 */
	private int checkDSBE(IasHealthFieldInfoAccessor fieldInfoAccessor, CasCheckResultHandler resultHandler, Calendar c_deliveryDate, EnumDataType c_dataType) throws FieldValueNotFoundException, FieldValueInvalidLengthException 
	{
		int rc;

		//immer Version 04
		rc = checkDsbeBase(fieldInfoAccessor, resultHandler, c_deliveryDate, c_dataType, "04");
		if (rc != 0)
		{
			resultHandler.addMessageToLog("error while checking DSBE");
			return rc;
		}

		rc = checkDsbe2And3And4Commonalities(fieldInfoAccessor, resultHandler);
		if (rc != 0)
		{
			resultHandler.addMessageToLog("error while checking DSBE");
			return rc;
		}

		rc = checkDsbe3And4Commonalities(fieldInfoAccessor, resultHandler);
		if (rc != 0)
		{
			resultHandler.addMessageToLog("error while checking DSBE");
			return rc;
		}

		if ( !fieldInfoAccessor.getValue("RESERVE3").trim().isEmpty() ) 
		{
			// RESERVE3 is reset to a single blank before DSBE633 is reported, so the returned
			// record carries an empty reserve.
			fieldInfoAccessor.setValue("RESERVE3", " ");
			if ( resultHandler.addError("DSBE633") != 0 )
				return 0;
		}

		return 0;
	}

	/**
	 * Checks the DSBE base block and, when announced, the attached DBMI and DBHB blocks; VERNRDS
	 * must equal c_version. Several fields are parsed into numbers because later rules (DSBE274,
	 * DSBE295, DSBE296) combine them, and a field that failed its numeric check counts as 0 in
	 * those rules.
	 */
	private int checkDsbeBase( IasHealthFieldInfoAccessor fieldInfoAccessor, CasCheckResultHandler resultHandler, Calendar c_deliveryDate, EnumDataType c_dataType, String c_version) throws FieldValueNotFoundException, FieldValueInvalidLengthException 
	{
		String dsbe = fieldInfoAccessor.getData();					

		// check for valid string length
		int blockLength = fieldInfoAccessor.getBlockLength();
		
		if (dsbe.length() < blockLength) {
			if ( resultHandler.addError("DSBE910") != 0 )
				return 0;
		}

		if (!fieldInfoAccessor.isValueEquals("VERNRDS", c_version) ) {
			if ( resultHandler.addError("DSBE042") != 0 )
				return 0;
		}

		// angehängte Bausteine DBMI/DBHB verlängern den Datensatz
		if ( fieldInfoAccessor.isValueEquals("MMMI", "J") )
			blockLength += new CasHealthFieldInfoAccessorDBMI().getBlockLength();

		if ( fieldInfoAccessor.isValueEquals("MMHB", "J") )
			blockLength += new CasHealthFieldInfoAccessorDBHB().getBlockLength();

		// validate again
		if (fieldInfoAccessor.getData().length() < blockLength) {
			if ( resultHandler.addError("DSBE910") != 0 )
				return 0;
		}
		
		dsbe = StringUtils.left(dsbe, blockLength);

		// The line-feed search covers the base block plus any announced attached blocks.
		if (dsbe.contains("\n"))
		{
			if ( resultHandler.addError(EnumFehlerfolge.ffRefusePacketStopCheck, "Der übergebene Datensatz enthält Zeilenumbrüche") != 0 )
				return 0;
		}

		if (!fieldInfoAccessor.isValueEquals("VF", "BVBEI")) {
			if ( resultHandler.addError("DSBE005") != 0 )
				return 0;
		}
		
		String sVersion = fieldInfoAccessor.getValue("VERNRKP");	
		
		if ( !sVersion.equals("  ") && !sVersion.equals("00") && !sVersion.equals("01") )
		{
			if ( resultHandler.addError("DSBE555") != 0 )
				return 0;
		}
		// VERNRKP accepts two blanks, "00" or "01", and is then rewritten to "01", so unless
		// checking stopped at DSBE555 the returned record always carries "01".
		fieldInfoAccessor.setValue("VERNRKP", "01");

		String creationDate = fieldInfoAccessor.getValue("ED");

		// Applies the same timestamp rules as checkDskoBase, reported under DSBE codes.
		if (!StringUtils.isNumeric(creationDate))
		{
			if ( resultHandler.addError("DSBE050") != 0 )
				return 0;
		}
		else
		{
			if (!CasGeneralCheckFunctions.isDateValid(StringUtils.mid(creationDate, 0, 8),"yyyyMMdd"))
			{
				if ( resultHandler.addError("DSBE052") != 0 )
					return 0;
			}
			else if (isDateAfter(getCalendarByFormat(creationDate), c_deliveryDate))
			{
				if ( resultHandler.addError("DSBE054", creationDate.substring(0, 8)) != 0 )
					return 0;				
			}

			if ((!CasGeneralCheckFunctions.isTimeValid(StringUtils.mid(creationDate, 8, 6))))
			{
				if ( resultHandler.addError("DSBE056") != 0 )
					return 0;				
			}
		}

		String kennzeichen = fieldInfoAccessor.getValue("FEKZ");

		if (!kennzeichen.equals("0") && !kennzeichen.equals("1")) {
			if ( resultHandler.addError("DSBE062") != 0 )
				return 0;
		}

		if (!StringUtils.isNumeric(fieldInfoAccessor.getValue("FEAN")) ) {
			if ( resultHandler.addError("DSBE070") != 0 )
				return 0;
		}

		if (fieldInfoAccessor.getValue("NA1").trim().isEmpty()) {
			if ( resultHandler.addError("DSBE115") != 0 )
				return 0;
		}
		
		// Unlike DSKO, PLZ must be all digits here, so a blank or space-padded postcode fails.
		if (!StringUtils.isNumeric(fieldInfoAccessor.getValue("PLZ"))) {
			if ( resultHandler.addError("DSBE117") != 0 )
				return 0;
		}

		if (fieldInfoAccessor.getValue("ORT").trim().isEmpty()) {
			if ( resultHandler.addError("DSBE118") != 0 )
				return 0;
		}
		
		/* BBNRVU */
		if (!CasGeneralCheckFunctions.isValidBN(rightTrim(fieldInfoAccessor.getValue("BBNRVU"))) )
		{
			// BBNRVU is mandatory: its right-trimmed value must pass isValidBN. BBNRAS below is
			// validated only when it is non-empty.
			if ( resultHandler.addError("DSBE142") != 0 )
				return 0;
		}

		/* BBNRAS */
		String bbnras = rightTrim(fieldInfoAccessor.getValue("BBNRAS"));
		
		if (!bbnras.isEmpty() && !CasGeneralCheckFunctions.isValidBN(bbnras))
		{
			if ( resultHandler.addError("DSBE190") != 0 )
				return 0;
		}

		/* BBNRBV */
		if (!fieldInfoAccessor.isValueEquals("BBNRBV", fieldInfoAccessor.getValue("EPNR")))
		{
			// BBNRBV is compared with the EPNR value exactly as getValue returns it, without
			// trimming.
			if ( resultHandler.addError("DSBE176") != 0 )
				return 0;
		}

		/* MNRBV */
		if ( fieldInfoAccessor.getValue("MNRBV").trim().isEmpty() )
		{
			if ( resultHandler.addError("DSBE180") != 0 )
				return 0;
		}
		else
		{
			String mnrbv = fieldInfoAccessor.getValue("MNRBV");
			
			if (mnrbv.startsWith(" "))
			{
				// A value with a leading blank is rejected with DSBE182 before checkMNrBVAGV runs.
				// Only ceOkay passes; ceArgumentInvalid maps to DSBE182, ceInputDoesntMatch to
				// DSBE184, and any other result is an internal error.
				if ( resultHandler.addError("DSBE182") != 0 )
					return 0;
			}
			else
			{
				EnumCheckResult checkResult = CasGeneralCheckFunctions.checkMNrBVAGV(mnrbv);
				if (checkResult == EnumCheckResult.ceArgumentInvalid)
				{
					if ( resultHandler.addError("DSBE182") != 0 )
						return 0;							
				}
				else if (checkResult == EnumCheckResult.ceInputDoesntMatch)
				{
					if ( resultHandler.addError("DSBE184") != 0 )
						return 0;							
				}
				else if (checkResult != EnumCheckResult.ceOkay)
				{
					if ( resultHandler.addError(EnumFehlerfolge.ffInternal, "MNrBV-AGV kann nicht geprüft werden") != 0 )
						return 0;							
				}
			}
		}					

		boolean isABMOValid = true; 
		String sABMO = fieldInfoAccessor.getValue("ABMO");
		
		if ((!CasGeneralCheckFunctions.isDateValid(sABMO, "yyyyMM")))
		{
			// isABMOValid lets two later rules react to an invalid yyyyMM value: the ABMO-to-VEMO
			// range is skipped, and the SVTG day limit falls back to 31.
			isABMOValid = false;
			if ( resultHandler.addError("DSBE191") != 0 )
				return 0;							
		}
		
		Calendar vemoDate = null;
		String vemo = fieldInfoAccessor.getValue("VEMO");
		if ((!CasGeneralCheckFunctions.isDateValid(vemo, "yyyyMM")))
		{
			if ( resultHandler.addError("DSBE200") != 0 )
				return 0;									
		}
		else
		{
			vemoDate = getCalendarByFormat(StringUtils.mid(vemo,0,6));
			
			// dateBase is cleared and given only the delivery year and month, so it stands at
			// midnight on the first of the delivery month. For a delivery in month M, a VEMO from
			// M-2 through M+1 passes, M+2 gives DSBE202 and M-3 gives DSBE204, since both limits
			// equal their boundary months and only after or before fails.
			Calendar dateBase = Calendar.getInstance();
			dateBase.clear();
			
			dateBase.set(Calendar.YEAR, c_deliveryDate.get(Calendar.YEAR));
			dateBase.set(Calendar.MONTH, c_deliveryDate.get(Calendar.MONTH));
			
			Calendar calLowerLimit = (Calendar) dateBase.clone();
			calLowerLimit.add(Calendar.MONTH,-2);

			Calendar calUpperLimit = (Calendar) dateBase.clone();
			calUpperLimit.add(Calendar.MONTH,1);
			
			if (vemoDate.after(calUpperLimit))
			{
				// For dtTest data a VEMO beyond the window is tolerated, while a VEMO before the
				// window is rejected for every data type.
				if (c_dataType != EnumDataType.dtTest)
				{
					if (resultHandler.addError("DSBE202") != 0)
						return 0;
				}													
			}
			else if (vemoDate.before(calLowerLimit))
			{
				if (resultHandler.addError("DSBE204") != 0)
					return 0;
			}

			if (isABMOValid)
			{
				Calendar calAbmo = getCalendarByFormat(StringUtils.mid(sABMO,0,6));
				Calendar latestValidDate = (Calendar) c_deliveryDate.clone();
				latestValidDate.add(Calendar.YEAR,-10);
				
				// calAbmo is midnight on the first of the ABMO month, while latestValidDate keeps
				// the delivery day and time ten years back. So an ABMO in the delivery month ten
				// years earlier fails unless the delivery falls exactly at the start of the first
				// of the month; an ABMO later than VEMO fails too.
				if (calAbmo.after(vemoDate) || calAbmo.before(latestValidDate)) 
				{
					if (resultHandler.addError("DSBE192") != 0)
						return 0;							
				}															
			}   									
		}				
		
		String mevo = fieldInfoAccessor.getValue("MEVO");				
		if ( !mevo.equals("G") && !mevo.equals("K") ) 
		{
			if ( resultHandler.addError("DSBE210") != 0 )
				return 0;
		}	

		// isGrundmeldung is true only for MEVO "G". An invalid MEVO counts as not "G", so the sign
		// rules below then accept "-".
		boolean isGrundmeldung = fieldInfoAccessor.isValueEquals("MEVO", "G"); 
									
		String vzsvtg = fieldInfoAccessor.getValue("VZSVTG");
		// Each sign field (VZSVTG, VZLGA, VZEGA, VZEGAB, VZPB) takes a blank, "-" or "+". For MEVO
		// "G", a "-" is reported under its own second code.
		if ( !vzsvtg.equals(" ") && !vzsvtg.equals("-") && !vzsvtg.equals("+") )
		{
			if ( resultHandler.addError("DSBE220") != 0 )
				return 0;
		}
		else if ( isGrundmeldung && vzsvtg.equals("-") )
		{
			if ( resultHandler.addError("DSBE222") != 0 )
				return 0;
		}    

		int svtgNumber = 0;
		boolean isValidSVTage = true;
		String svtg = fieldInfoAccessor.getValue("SVTG");
		if( !StringUtils.isNumeric(svtg) )
		{
			isValidSVTage = false;
		}
		else
		{
			int maxTage;
			if (!isABMOValid)
			{
				maxTage = 31;
			}
			else
			{
				// The SVTG day limit comes from the ABMO month: 31 for months 1, 3, 5, 7, 8, 10
				// and 12, and 30 for every other month, February included. For example, ABMO month
				// 04 with SVTG 31 gives DSBE230.
				switch (Integer.parseInt(StringUtils.mid(sABMO,4,2)))
				{
				case 1:
				case 3:
				case 5:
				case 7:
				case 8:
				case 10:
				case 12:
					maxTage = 31;
					break;
				default:
					maxTage = 30;
				}
			}				
									
			// svtgNumber keeps its parsed value even when it exceeds the limit; it stays 0 only
			// when SVTG is not numeric.
			svtgNumber = Integer.parseInt(svtg); 
			if ((svtgNumber < 0) || (svtgNumber > maxTage))
			{
				isValidSVTage = false;
			}							
		}
				
		if (!isValidSVTage)
		{
			if (resultHandler.addError("DSBE230") != 0)
				return 0;							
		}    							    											

		String vzlga = fieldInfoAccessor.getValue("VZLGA");
		if ( !vzlga.equals(" ") && !vzlga.equals("-") && !vzlga.equals("+") )
		{
			if ( resultHandler.addError("DSBE240") != 0 )
				return 0;
		}
		else if ( isGrundmeldung && vzlga.equals("-") )
		{
			if ( resultHandler.addError("DSBE242") != 0 )
				return 0;
		}
		    			
		int lgaNumber = 0;
		
		// LGA, EGA and EGAB follow the same pattern: a non-numeric value is reported and leaves
		// its number at 0 for the combined rules below.
		if( !StringUtils.isNumeric(fieldInfoAccessor.getValue("LGA")) )
		{
			if ( resultHandler.addError("DSBE250") != 0 )
				return 0;
		}
		else
			lgaNumber = Integer.parseInt(fieldInfoAccessor.getValue("LGA"));
		
		int lgafNumber = 0;
		String lgaf = fieldInfoAccessor.getValue("LGAF");
		Calendar limit = Calendar.getInstance();
		// limit starts from the current time and has its date and time fields set to the fixed
		// cutoff. Only deliveries after it check and normalise LGAF.
		limit.set(2012, 11, 31, 23, 59, 59);

		// LGAF wird nur bei Lieferungen nach dem 31.12.2012 geprüft
		if (limit.before(c_deliveryDate))
		{
			// After the cutoff, LGAF may be "0" or "1" and is then rewritten to "0" in the record;
			// any other value gives DSBE252.
			if( lgaf.equals("0") || lgaf.equals("1") )				
				fieldInfoAccessor.setValue("LGAF", "0");
			else
			{
				if ( resultHandler.addError("DSBE252") != 0 )
					return 0;	
			}			
		}
		
			
		// lgafNumber is used only by the DSBE296 rule that applies after the cutoff.
		if( StringUtils.isNumeric(lgaf) )
			lgafNumber = Integer.parseInt(fieldInfoAccessor.getValue("LGAF"));
		
		String vzega = fieldInfoAccessor.getValue("VZEGA");
		if ( !vzega.equals(" ") && !vzega.equals("-") && !vzega.equals("+") )
		{
			if ( resultHandler.addError("DSBE260") != 0 )
				return 0;
		}
		else if ( isGrundmeldung && vzega.equals("-") )
		{
			if ( resultHandler.addError("DSBE262") != 0 )
				return 0;
		}
		
		int egaNumber = 0;
		
		if( !StringUtils.isNumeric(fieldInfoAccessor.getValue("EGA")) )
		{
			if ( resultHandler.addError("DSBE270") != 0 )
				return 0;
		}
		else
			egaNumber = Integer.parseInt(fieldInfoAccessor.getValue("EGA"));
		
		String vzegab = fieldInfoAccessor.getValue("VZEGAB");
		if ( !vzegab.equals(" ") && !vzegab.equals("-") && !vzegab.equals("+") )
		{
			if ( resultHandler.addError("DSBE271") != 0 )
				return 0;
		}
		else if ( isGrundmeldung && vzegab.equals("-") )
		{
			if ( resultHandler.addError("DSBE272") != 0 )
				return 0;
		}
		
		int egabNumber = 0;
		
		if( !StringUtils.isNumeric(fieldInfoAccessor.getValue("EGAB")) )
		{
			if ( resultHandler.addError("DSBE273") != 0 )
				return 0;
		}
		else
		{
			egabNumber = Integer.parseInt(fieldInfoAccessor.getValue("EGAB"));
			
			// Only for MEVO "G" must EGAB not exceed EGA. A non-numeric EGA counts as 0 here, so
			// any positive EGAB then gives DSBE274.
			if ( isGrundmeldung && egabNumber > egaNumber)
			{
				if ( resultHandler.addError("DSBE274") != 0 )
					return 0;		
			}						
		}
		
		String bz = fieldInfoAccessor.getValue("BZ");
		// BZ must be a single digit from 0 to 5, and BZ "3" also requires a non-blank BBNRAS.
		if ( !bz.equals("0")  && !bz.equals("1") && !bz.equals("2") && !bz.equals("3") && !bz.equals("4") && !bz.equals("5") )
		{
			if ( resultHandler.addError("DSBE275") != 0 )
				return 0;
		}
		else if ( bz.equals("3") && fieldInfoAccessor.getValue("BBNRAS").trim().isEmpty() )
		{
			if ( resultHandler.addError("DSBE276") != 0 )
				return 0;																
		}
		
		String vzpb = fieldInfoAccessor.getValue("VZPB");
		if ( !vzpb.equals(" ") && !vzpb.equals("-") && !vzpb.equals("+") )
		{
			if ( resultHandler.addError("DSBE280") != 0 )
				return 0;
		}
		else if ( isGrundmeldung && vzpb.equals("-") )
		{
			if ( resultHandler.addError("DSBE282") != 0 )
				return 0;
		}
		
		if( !StringUtils.isNumeric(fieldInfoAccessor.getValue("PB")) )
		{
			if ( resultHandler.addError("DSBE290") != 0 )
				return 0;																
		}
		else
		{
			int pbNumber = Integer.parseInt(fieldInfoAccessor.getValue("PB"));
			
			// DSBE295 applies to MEVO "G": a zero PB is rejected when LGA or EGAB is non-zero and
			// SVTG or EGAB is non-zero as well. For example, SVTG 30, LGA 1000, EGAB 0, PB 0
			// fails, while SVTG 0, LGA 1000, EGAB 0, PB 0 passes.
			if ( isGrundmeldung && 
				 pbNumber == 0 && 
				((lgaNumber != 0) || (egabNumber != 0)) &&
				((svtgNumber != 0) || (egabNumber != 0)))
			{
				if( resultHandler.addError("DSBE295") != 0 )
					return 0;																					
			}
			
			Calendar limit1 = Calendar.getInstance();
			limit1.set(2012, 11, 31, 23, 59, 59);
						    	    
	    	// After the cutoff, for MEVO "G", a non-zero PB with zero EGAB is rejected unless SVTG
	    	// and LGA are both non-zero or LGA and LGAF are both non-zero. For example, PB 50,
	    	// EGAB 0, SVTG 0, LGA 500, LGAF 0 fails.
	    	if( limit1.before(c_deliveryDate)) 
	    	{	
	    		if (isGrundmeldung && 
	    			pbNumber != 0 &&
	    			egabNumber == 0 &&
	    			!((svtgNumber != 0) && (lgaNumber != 0)) &&
	    			!((lgaNumber != 0) && (lgafNumber != 0)))	    			
	    		{
	    			if( resultHandler.addError("DSBE296") != 0 )
						return 0;									    			
	    		}
	    	}
	    	else
	    	{
	    		// Up to the cutoff the same rule ignores LGAF, so only SVTG and LGA both being
	    		// non-zero excuses a PB without EGAB.
	    		if ( isGrundmeldung && 
	    			 pbNumber != 0 &&
	    			 egabNumber == 0 &&
	    			!((svtgNumber != 0) && (lgaNumber != 0)))
	    		{
	    			if( resultHandler.addError("DSBE296") != 0 )
						return 0;									    			
	    		}
	    	}					
		}
		
		String dbmi = null;
		if ( !fieldInfoAccessor.isValueEquals("MMMI", "J") )
		{
			if( resultHandler.addError("DSBE300") != 0 )
				return 0;			
		}
		else
		{
			// DBMI is required, and an MMMI other than "J" gives DSBE300. The DBMI text is
			// everything after the base block length, including any DBHB that follows, and it must
			// start with "DBMI".
			dbmi = fieldInfoAccessor.getData().substring(fieldInfoAccessor.getBlockLength());
			
			if ( dbmi.trim().isEmpty() || !dbmi.startsWith("DBMI"))
			{
				if( resultHandler.addError("DSBE302") != 0 )
					return 0;										
			}
		}
		
		String dbhb = null;
		String mmhb = fieldInfoAccessor.getValue("MMHB"); 
	    if ( (!mmhb.equals("J")) && (!mmhb.equals("N")) )
	    {
	    	if( resultHandler.addError("DSBE310") != 0 )
				return 0;									    	
	    }

	    // BZ "0" requires MMHB "N".
	    if (fieldInfoAccessor.isValueEquals("BZ", "0") && (!mmhb.equals("N")))
	    {
	    	if( resultHandler.addError("DSBE311") != 0 )
				return 0;													    		
	    }
	    
	    if ( fieldInfoAccessor.getValue("MMHB").equals("J") )
	    {
	    	// DBHB starts after the base block, plus the DBMI block length when DBMI text was
	    	// taken; dbmi is null only when MMMI is not "J".
	    	int startPosDBHB = fieldInfoAccessor.getBlockLength();
	    	if( dbmi != null )
	    		startPosDBHB += new CasHealthFieldInfoAccessorDBMI().getBlockLength();
	    	
	    	dbhb = fieldInfoAccessor.getData().substring(startPosDBHB);
	    	
	    	if (dbhb.trim().isEmpty() || !dbhb.startsWith("DBHB"))
    		{
    			if( resultHandler.addError("DSBE312") != 0 )
    				return 0;												
    		}
	    }
	    	    			 
	    if ( !fieldInfoAccessor.getValue("RESERVE").trim().isEmpty() )
	    {
	    	// RESERVE is reset to two blanks before DSBE387 is reported, so the returned record
	    	// carries an empty reserve.
	    	fieldInfoAccessor.setValue("RESERVE", "  ");			
			if ( resultHandler.addError("DSBE387") != 0 )
				return 0;
	    }    			
	    			    		
	    if (dbmi != null)
	    {
	    	IasHealthFieldInfoAccessor fileInfoAccessorDBMI = new CasHealthFieldInfoAccessorDBMI(dbmi);    	
	    	if (checkDBMI(fileInfoAccessorDBMI, resultHandler, c_deliveryDate) != 0) 
	    		return 0;	
	    }     	    	        			
    	    	    	    	       
	    if (dbhb != null)
	    {
	    	// The attached blocks are checked last, each through its own accessor over the cut-out
	    	// text. checkDBHB gets the base block's MEVO so its sign rule can match the base sign
	    	// fields.
	    	IasHealthFieldInfoAccessor fileInfoAccessorDBHB = new CasHealthFieldInfoAccessorDBHB(dbhb);    	
    		if (checkDBHB(fileInfoAccessorDBHB, resultHandler, fieldInfoAccessor.getValue("MEVO") ) != 0)
    			return 0;    		    		    		
	    }
		
		return 0;
	}

	/**
	 * Checks the attached DBMI block: the identifier KE, KEAN, the name parts through the helper
	 * methods, GE, and the birth date GBDT.
	 */
	private int checkDBMI(IasHealthFieldInfoAccessor c_fieldInfoAccessor, CasCheckResultHandler c_resultHandler, Calendar c_deliveryDate) throws FieldValueNotFoundException 
	{
		//KE Kennzeichen des Bausteins
		if ( !c_fieldInfoAccessor.isValueEquals("KE", "DBMI") )
		{
			if ( c_resultHandler.addError("DBMI001") != 0 )
				return 0;								
		}
		
		if( c_fieldInfoAccessor.getValue("KEAN").trim().isEmpty() )
		{
			if ( c_resultHandler.addError("DBMI004") != 0 )
				return 0;
		}
		
		//DBMI005-022
		if ( checkFamilyName(c_resultHandler, c_fieldInfoAccessor.getValue("FMNA")) != 0 )
			return 0;
		
		//DBMI028-039
		if ( checkName(c_resultHandler, c_fieldInfoAccessor.getValue("VONA"), c_fieldInfoAccessor.getValue("FMNA")) != 0 )
			return 0;
		
		//DBMI050
		if ( checkVorsatzwort(c_resultHandler, c_fieldInfoAccessor.getValue("VOSA")) != 0 )
			return 0;
		
		//DBMI070
		if ( checkNamenszusatz(c_resultHandler, c_fieldInfoAccessor.getValue("NAZU")) != 0 )
			return 0;
		
		//DBMI080-089
		if ( checkTitel(c_resultHandler, c_fieldInfoAccessor.getValue("TITEL")) != 0 )
			return 0;
		
		//DBMI120
		String ge = c_fieldInfoAccessor.getValue("GE");
		
		// GE accepts only "M", "W", "D" or "X".
		if ( !ge.equals("M") && !ge.equals("W") && !ge.equals("D") && !ge.equals("X") )
		{
			if ( c_resultHandler.addError("DBMI120") != 0 )
				return 0;								
		}
		
		//DBMI100-107
		String gbt = c_fieldInfoAccessor.getValue("GBDT");
		
		if( !StringUtils.isNumeric(gbt) )
		{
			if ( c_resultHandler.addError("DBMI100") != 0 )
				return 0;									
		}
		else if ( StringUtils.mid(gbt, 4, 2).equals("00") && !StringUtils.mid(gbt, 6, 2).equals("00") ) 
		{
			// GBDT must be all digits, and a zero month paired with a non-zero day is DBMI102.
			if( c_resultHandler.addError("DBMI102") != 0 )
				return 0;									
		}
		else
		{
			String gbtTemp = gbt;
			
			// fehlenden Tag bzw. Monat für die Datumsprüfung durch 01 ersetzen
	        if ( StringUtils.mid(gbtTemp, 6, 2).equals("00") )
	        {
	        	// A zero day, and then a zero month, are replaced by 01 only in gbtTemp, so
	        	// yyyyMM00 is validated as yyyyMM01 and yyyy0000 as yyyy0101. gbt keeps the
	        	// original value.
	        	gbtTemp = gbtTemp.substring(0,6) + "01";
	            
	        	if ( StringUtils.mid(gbtTemp, 4, 2).equals("00") )
	                gbtTemp = StringUtils.mid(gbtTemp, 0, 4) + "01" + StringUtils.mid(gbtTemp, 6, 2);  
	        }	        
	        
			if ( !CasGeneralCheckFunctions.isDateValid(gbtTemp, "yyyyMMdd") )
			{
				if(c_resultHandler.addError("DBMI104") != 0 )
					return 0;													
			}
			else
			{
				int yearOfBirth = Integer.parseInt(gbt.substring(0,4));
				
				// Age is the difference of calendar years only, so a birth year more than 150
				// years before the delivery year gives DBMI106 whatever the month and day.
				if (c_deliveryDate.get(Calendar.YEAR) - yearOfBirth > 150)
				{						
					if( c_resultHandler.addError("DBMI106") != 0 )
						return 0;															
				}
				else if (yearOfBirth >= c_deliveryDate.get(Calendar.YEAR))
				{								
					// A full comparison is needed only when the birth year equals or follows the
					// delivery year. The birth date comes from gbtTemp, so a partial date is
					// compared as its first day, and the message carries the delivery date as
					// yyyyMMdd.
					Calendar dateofBirth = getCalendarByFormat(gbtTemp);
					
					SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyyMMdd");
								
					if (dateofBirth.after(c_deliveryDate))
					{							
						if ( c_resultHandler.addError("DBMI107", dateFormatter.format(c_deliveryDate.getTime())) != 0 )
							return 0;													
					}							
				}
			}
		}
				
		return 0;
	}

	/**
	 * Checks the attached DBHB block: its identifier, the sign VZHB and the amount HB. mevo is the
	 * base block's MEVO, and "G" forbids a "-" sign, just as for the base sign fields.
	 */
	private int checkDBHB(IasHealthFieldInfoAccessor c_fieldInfoAccessor, CasCheckResultHandler c_resultHandler, String mevo) throws FieldValueNotFoundException
	{
		//KE Kennzeichen des Bausteins
		if (!c_fieldInfoAccessor.isValueEquals("KE", "DBHB") )
    	{
			if( c_resultHandler.addError("DBHB001") != 0 )
				return 0;															
    	} 
	    // VZHB 	Vorzeichen Beitrag
    	if( !c_fieldInfoAccessor.getValue("VZHB").equals(" ") && 
    		!c_fieldInfoAccessor.getValue("VZHB").equals("-") &&
    		!c_fieldInfoAccessor.getValue("VZHB").equals("+"))
    	{
	    	if( c_resultHandler.addError("DBHB010") != 0 )
				return 0;															
	    }
	    else if( mevo.equals("G") && c_fieldInfoAccessor.getValue("VZHB").equals("-") )
	    {
	    	if( c_resultHandler.addError("DBHB012") != 0 )
				return 0;															
	    }
	    // HB 		Beitrag 			 	 
	    if( !StringUtils.isNumeric(c_fieldInfoAccessor.getValue("HB")) )
    	{    		
	    	if( c_resultHandler.addError("DBHB020") != 0 )
				return 0;															
	    }
	    
	    return 0;
	}

	/**
	 * Checks that PROD-ID and MOD-ID are not blank, that an optional DS-ID uses only allowed
	 * characters, and that the processing timestamp VD does not come before ED.
	 */
	private int checkDsbe2And3And4Commonalities(IasHealthFieldInfoAccessor c_fieldInfoAccessor, CasCheckResultHandler c_resultHandler) throws FieldValueNotFoundException 
	{
		if (c_fieldInfoAccessor.getValue("PROD-ID").trim().isEmpty())
		{
			if( c_resultHandler.addError("DSBE635") != 0 )
				return 0;
			
		}
		
		if ( c_fieldInfoAccessor.getValue("MOD-ID").trim().isEmpty() )
		{
			if( c_resultHandler.addError("DSBE640") != 0 )
				return 0;
			
		}
		
		String dsid = rightTrim(c_fieldInfoAccessor.getValue("DS-ID"));
		if( !dsid.isEmpty() )
		{
			// A non-empty DS-ID may contain only ASCII letters, digits, space, dot, hyphen, slash
			// and backslash.
			if( !StringUtils.containsOnly(dsid, "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789 .-/\\") )
			{	
				if( c_resultHandler.addError("DSBE645") != 0 )
					return 0;
				
			}
		}
		
		String vd = c_fieldInfoAccessor.getValue("VD");
		// VD must be numeric, and an all-zero VD skips the date, time and order checks. A
		// non-numeric value, a bad date and a bad time are all reported as DSBE620.
		if( !StringUtils.isNumeric(vd) )
		{	
			if( c_resultHandler.addError("DSBE620") != 0 )
				return 0;			
			
		}
		else if ( !StringUtils.containsOnly(vd, "0") )
		{			
			if (!CasGeneralCheckFunctions.isDateValid(StringUtils.left(vd, 8), "yyyyMMdd") )
			{
				if( c_resultHandler.addError("DSBE620") != 0 )
					return 0;			
				
			}
			if (!CasGeneralCheckFunctions.isTimeValid(StringUtils.substring(vd, 8)) )
			{
				if( c_resultHandler.addError("DSBE620") != 0 )
					return 0;			
				
			}
			
			// Both timestamps are built from their first 14 characters, so the order check works
			// to the second.
			Calendar creationDate = getCalendarByFormat(StringUtils.left(c_fieldInfoAccessor.getValue("ED"), 14));
			Calendar processingDate = getCalendarByFormat(StringUtils.left(vd, 14));
			
			if(processingDate.before(creationDate))
			{
				if( c_resultHandler.addError("DSBE622") != 0 )
					return 0;			
				
			}	
		}
		
		return 0;
	}

	/**
	 * Checks RESERVE2, then ABSN and EPNR with isValidABSN. When a number fails, a leading "A"
	 * selects a different error code than any other failing value.
	 */
	private int checkDsbe3And4Commonalities(IasHealthFieldInfoAccessor c_fieldInfoAccessor, CasCheckResultHandler c_resultHandler) throws FieldValueNotFoundException, FieldValueInvalidLengthException 
	{
		if( !c_fieldInfoAccessor.getValue("RESERVE2").trim().isEmpty() )
		{	
			// RESERVE2 is reset to two blanks before DSBE632 is reported.
			c_fieldInfoAccessor.setValue("RESERVE2", "  ");
			if( c_resultHandler.addError("DSBE632") != 0 )
				return 0;			
			
		}
		
		String absn = rightTrim(c_fieldInfoAccessor.getValue("ABSN"));
		if (!CasGeneralCheckFunctions.isValidABSN(absn))
		{
			if (absn.startsWith("A"))
			{
				if( c_resultHandler.addError("DSBE024") != 0 )
					return 0;			
				
			}
			else
			{
				if( c_resultHandler.addError("DSBE020") != 0 )
					return 0;			
				
			}							
		}
		
		String epnr = rightTrim(c_fieldInfoAccessor.getValue("EPNR"));
		if (!CasGeneralCheckFunctions.isValidABSN(epnr))
		{
			if (epnr.startsWith("A"))
			{
				if( c_resultHandler.addError("DSBE034") != 0 )
					return 0;			
				
			}
			else
			{
				if( c_resultHandler.addError("DSBE030") != 0 )
					return 0;			
				
			}						
		} 
				
		return 0;
	}

	/**
	 * Builds a Calendar from a yyyy, yyyyMM, yyyyMMdd or yyyyMMddHHmmss prefix. clear() comes
	 * first, so fields the string does not reach keep their defaults; a six-digit value gives
	 * midnight on the first of that month. Values are not range-checked here, and a parse failure
	 * returns the calendar with whatever fields were set so far.
	 */
	private Calendar getCalendarByFormat(String c_format)
	{
		final Calendar cal = Calendar.getInstance();
		cal.clear();

		try
		{
			if (c_format.length() >= 4)
			{
				cal.set(Calendar.YEAR, Integer.parseInt(StringUtils.mid(c_format,0,4)));				
			}

			if (c_format.length() >= 6)
			{
				cal.set(Calendar.MONTH, Integer.parseInt(StringUtils.mid(c_format,4,2)) - 1);	 //ACHTUNG -1 wg SystemJanuar = 0 Juni = 5
			}	

			if (c_format.length() >= 8)
			{
				cal.set(Calendar.DATE, Integer.parseInt(StringUtils.mid(c_format,6,2)));	
			}

			// Lengths from 9 to 13 set only the date, because the time needs all 14 characters.
			if (c_format.length() >= 14)
			{
				cal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(StringUtils.mid(c_format,8,2)));
				cal.set(Calendar.MINUTE, Integer.parseInt(StringUtils.mid(c_format,10,2)));
				cal.set(Calendar.SECOND, Integer.parseInt(StringUtils.mid(c_format,12,2)));					
			}
			return (cal);	    	    
		}
		catch (NumberFormatException | StringIndexOutOfBoundsException ne) {
			return (cal);
		}		

	}

	/**
	 * Returns true only when c_calInput falls on a later calendar day than c_calCompare, comparing
	 * year, then month, then day. Time of day is ignored, so the same day gives false.
	 */
	private boolean isDateAfter(Calendar c_calInput, Calendar c_calCompare)
	{
		if (c_calInput.get(Calendar.YEAR) > c_calCompare.get(Calendar.YEAR))
		{
			return true;
		}
		else if (c_calInput.get(Calendar.YEAR) < c_calCompare.get(Calendar.YEAR))
		{
			return false;
		}
		else if (c_calInput.get(Calendar.MONTH) > c_calCompare.get(Calendar.MONTH))
		{
			return true;
		}
		else if (c_calInput.get(Calendar.MONTH) < c_calCompare.get(Calendar.MONTH))
		{
			return false;
		}
		else if (c_calInput.get(Calendar.DATE) > c_calCompare.get(Calendar.DATE))
		{
			return true;			
		}
		
		return false;		
	}
		
	/**
	 * Checks the family name (DBMI005 to DBMI022) after trailing whitespace is removed. An empty
	 * name reports DBMI005 and ends the checks at once, whatever addError returns.
	 */
	private int checkFamilyName(CasCheckResultHandler c_resultHandler, String c_familyName)
	{
		String familyName = rightTrim(c_familyName);
		
		String validLetters = "a-zA-ZÀÁÂÃÄÅÆÇÈÉÊËÌÍÎÏÐÑÒÓÔÕÖØÙÚÛÜÝÞàáâãäåæçèéêëìíîïðñòóôõöøùúûüýþÿ&ß";
		String validSpecialChars = " .'-[(][)]";
		String validDigits = "0-9";
		
		//DBMI005
		if (familyName.isEmpty())
		{
			c_resultHandler.addError("DBMI005");
			return 0;
		}

		if (familyName.startsWith("+"))
		{
			// A lone "+" is accepted and skips every other rule. A "+" followed by more text gives
			// DBMI021, and the remaining rules still run.
			if (familyName.length() == 1) 
				return 0;
			else
			{
				if(c_resultHandler.addError("DBMI021") != 0 )
					return 0;															
			}
		}

		//DBMI010 Sonderzeichen müssen einzeln auftreten
		if (CasNameCheckFunctions.containsSpecialCharactersInARow(familyName, validSpecialChars))
		{
			if( c_resultHandler.addError("DBMI010") != 0 )
				return 0;															
		}

		//DBMI011 Der Name darf nicht mit drei gleichen Zeichen beginnen (z.B. „AAA“)
		if (CasNameCheckFunctions.beginsWithSameThreeLetters(familyName))
		{
			if(c_resultHandler.addError("DBMI011") != 0 )
				return 0;															
		}

		//DBMI012 kein Leerzeichen direkt vor oder nach einem Bindestrich
		if ( c_familyName.contains(" -") || familyName.contains("- "))
		{
			if(c_resultHandler.addError("DBMI012") != 0 )
				return 0;															
		}

		//DBMI014 nur zulässige Zeichen
		if( !familyName.matches("[" + validSpecialChars + validDigits + validLetters + "]*") )
		{
			// The whole name must match one character class assembled from validSpecialChars,
			// validDigits and validLetters.
			if(c_resultHandler.addError("DBMI014") != 0 )
				return 0;															
		}

		//DBMI015
		if (!CasNameCheckFunctions.checkDigitsForName(familyName))
		{
			if(c_resultHandler.addError("DBMI015") != 0 )
				return 0;															
		}
				
		if (!CasNameCheckFunctions.checkBlanksForName(familyName))
		{
			if (c_resultHandler.addError("DBMI018") != 0 )
				return 0;
		}
			
		//DBMI020 erstes Zeichen muss ein Buchstabe oder Apostroph sein, aber kein ß
		if (familyName.startsWith("ß") || !familyName.substring(0,1).matches("['" + validLetters + "]*"))
		{
			// substring(0,1) cannot fail here because an empty name has already returned. The
			// first character must be a letter or apostrophe and must not be ß.
			if (c_resultHandler.addError("DBMI020") != 0 )
				return 0;
		}

		//DBMI022 zulässiges letztes Zeichen
		if( !StringUtils.right(familyName, 1).matches("[')." + validDigits + validLetters + "]*"))
		{
			// The last character must be an apostrophe, closing parenthesis, dot, digit or letter.
			if (c_resultHandler.addError("DBMI022") != 0 )
				return 0;
		}
		
		return 0;
	}

	/**
	 * Checks the given name (DBMI028 to DBMI039); c_familyName is used only in the "+" and
	 * placeholder comparisons. Unlike the family name, digits are not allowed, and ß is in the
	 * letter set yet still barred as the first character.
	 */
	private int checkName(CasCheckResultHandler c_resultHandler, String c_name, String c_familyName)
	{
		String name = rightTrim(c_name);

		String sValidLetters = "a-zA-ZÀÁÂÃÄÅÆÇÈÉÊËÌÍÎÏÐÑÒÓÔÕÖØÙÚÛÜÝÞßàáâãäåæçèéêëìíîïðñòóôõöøùúûüýþÿ&";
		String validSpecialChars = "-'. ";

		//DBMI028
		if (name.isEmpty())
		{
			c_resultHandler.addError("DBMI028");
			return 0;
		}

		if (name.startsWith("+"))
		{
			// A name starting with "+" always ends the checks here. More text after the "+" gives
			// DBMI037, and a family name also starting with "+" gives DBMI039.
			if (!(name.length() == 1))
			{
				if(c_resultHandler.addError("DBMI037") != 0 )
					return 0;															
			}

			if (rightTrim(c_familyName).startsWith("+"))
			{
				if(c_resultHandler.addError("DBMI039") != 0 )
					return 0;															
			}

			return 0;
		}

		//DBMI030 Sonderzeichen müssen einzeln auftreten
		if (CasNameCheckFunctions.containsSpecialCharactersInARow(name, validSpecialChars))
		{
			if(c_resultHandler.addError("DBMI030") != 0 )
				return 0;															
		}

		//DBMI031 Der Name darf nicht mit drei gleichen Zeichen beginnen (z.B. „AAA“)
		if (CasNameCheckFunctions.beginsWithSameThreeLetters(name))
		{
			if(c_resultHandler.addError("DBMI031") != 0 )
				return 0;															
		}

		//DBMI032 kein Leerzeichen direkt vor oder nach einem Bindestrich
		if (name.contains(" -") || name.contains("- "))
		{
			if(c_resultHandler.addError("DBMI032") != 0 )
				return 0;															
		}

		//DBMI034 nur zulässige Zeichen
		if (!name.matches("[" + validSpecialChars + sValidLetters + "]*"))
		{
			if(c_resultHandler.addError("DBMI034") != 0 )
				return 0;															
		}

		//DBMI035 Platzhalter wie 'ohne', 'unbekannt' oder 'gelöscht' sind nicht zulässig
		String nameCopy = name.toUpperCase();

		// Matching uses the upper-cased name. The first six words match as prefixes, so any name
		// that begins with one of them fails, while HERR and FRAU fail only as the whole name.
		if (nameCopy.startsWith("OHNE") || nameCopy.startsWith("UNBEKANNT") || nameCopy.startsWith("STORNO") || nameCopy.startsWith("GELÖSCHT") ||
				nameCopy.startsWith("GELOESCHT") || nameCopy.startsWith("UNGÜLTIG") || nameCopy.equals("HERR") || nameCopy.equals("FRAU"))
		{
			if(c_resultHandler.addError("DBMI035") != 0 )
				return 0;															

			//DBMI038
			if (nameCopy.equals(rightTrim(c_familyName).toUpperCase()))
			{
				// DBMI038 is tested only for a placeholder name, against the upper-cased,
				// right-trimmed family name.
				if(c_resultHandler.addError("DBMI038") != 0 )
					return 0;															
			}
		}

		//DBMI036 zulässiges erstes und letztes Zeichen, kein ß am Anfang
		if ((!(StringUtils.left(name, 1).matches("[" + sValidLetters + "]*"))) || (!StringUtils.right(name, 1).matches("['." + sValidLetters + "]*")) || name.startsWith("ß"))
		{
			// The first character must be a letter and not ß, and the last must be a letter,
			// apostrophe or dot.
			if (c_resultHandler.addError("DBMI036") != 0 )
				return 0;
		}

		return 0;
	}

	/**
	 * A blank VOSA is accepted. Otherwise the whole field value, padding included, must occur
	 * somewhere in the allowed list string, ignoring case.
	 */
	private int checkVorsatzwort(CasCheckResultHandler c_resultHandler, String c_vosa)
	{
		if (c_vosa.trim().isEmpty())
			return 0;

		String allowedVosa = CasNameCheckFunctions.getAllowedVorsatzwort();
		if (!allowedVosa.toLowerCase().contains(c_vosa.toLowerCase()))
		{
			if( c_resultHandler.addError("DBMI050") != 0 )
			{
				return 0;
			}	
		}		

		return 0;
	}

	/**
	 * Applies the same substring rule as checkVorsatzwort, against the allowed Namenszusatz list.
	 */
	private int checkNamenszusatz(CasCheckResultHandler c_resultHandler, String c_nazu)
	{
		if (c_nazu.trim().isEmpty())
			return 0;

		String allowedNazu = CasNameCheckFunctions.getAllowedNamenszusatz();
		if (!allowedNazu.toLowerCase().contains(c_nazu.toLowerCase()))
		{
			if( c_resultHandler.addError("DBMI070") != 0 )
			{
				return 0;
			}	
		}

		return 0;
	}

	/**
	 * Checks an optional title (DBMI080 to DBMI089), and a title that is empty after the trailing
	 * trim passes without further checks.
	 */
	private int checkTitel(CasCheckResultHandler c_resultHandler, String c_titel)
	{
		String validLetters = "a-zA-ZÀÁÂÃÄÅÆÇÈÉÊËÌÍÎÏÐÑÒÓÔÕÖØÙÚÛÜÝÞàáâãäåæçèéêëìíîïðñòóôõöøùúûüýþÿ&ß";
		String validSpecialCharacters = " .-[(][)]";

		String titel = rightTrim(c_titel);
		
		if (titel.isEmpty())
		{
			return 0;
		}

		//DBMI080 Sonderzeichen müssen einzeln auftreten
		if (CasNameCheckFunctions.containsSpecialCharactersInARow(titel, validSpecialCharacters))
		{
			if( c_resultHandler.addError("DBMI080") != 0 )
				return 0;															
		}

		// DBMI081 Der Titel darf nicht mit drei gleichen Zeichen beginnen (z.B. „AAA“)
		if (CasNameCheckFunctions.beginsWithSameThreeLetters(titel))
		{
			if( c_resultHandler.addError("DBMI081") != 0 )
				return 0;															
		}

		// DBMI082 kein Leerzeichen direkt vor oder nach einem Bindestrich
		if (titel.contains(" -") || titel.contains("- "))
		{
			if( c_resultHandler.addError("DBMI082") != 0 )
				return 0;															
		}

		//DBMI084 nur zulässige Zeichen
		if( !titel.matches("["+validSpecialCharacters+validLetters+"]*"))
		{
			if (c_resultHandler.addError("DBMI084") != 0 )
				return 0;
		}

		if
		(  //müssen mit Buchstaben beginnen
			(!titel.substring(0, 1).matches("["+validLetters+"]*")) 
		)
		{
			// Only the first character is tested. The trailing * lets that one-character string
			// match the letter class.
			if (c_resultHandler.addError("DBMI086") != 0 )
				return 0;
		}			

		if //erfordert mindestens einen Buchstaben bis zum nächsten Punkt
			(!CasNameCheckFunctions.checkLetterBeforeDots(titel))
		{
			if (c_resultHandler.addError("DBMI088") != 0 )
				return 0;
		}

		if
		(  //muss mit Buchstabe, Punkt oder Klammer enden
			(!StringUtils.right(titel,1).matches("[.)"+validLetters+"]"))
		)
		{
			// Unlike the other class checks, this pattern has no *, so the title must end in
			// exactly one character from dot, closing parenthesis or letters.
			if (c_resultHandler.addError("DBMI089") != 0 )
				return 0;
		}		

		return 0;
	}
	
	/**
	 * Removes trailing whitespace only and keeps leading blanks; for example "AB  " becomes "AB"
	 * while "  AB" is unchanged. It is public and static, so it needs no instance.
	 */
	public static String rightTrim(String input) 
    {
        int i = input.length() - 1;
        while (i >= 0 && Character.isWhitespace(input.charAt(i))) 
        {
            i--;
        }

        // i + 1 is the length to keep. When every character is whitespace, i ends at -1 and the
        // result is empty.
        return input.substring(0, i + 1);
    }
}
