/*
 * Builds a fixed lookup table that maps check error codes to a consequence constant and a short
 * German message, and answers queries against it. The constructor fills one HashMap with every
 * entry. After that, getFehlerfolge and getErrorText only read from it, so the table does not
 * change over an instance's life. Both queries look up the exact code string and fall back to a
 * fixed answer when the code is absent, so callers get a result for any string, including null.
 * Callers may ask for either part of an entry on its own and in any order.
 */
package de.landetra.kernpruefung.bvbei;

import java.util.HashMap;
import java.util.Map;

/**
 * Only code in the same package can create instances, because the constructor has no access
 * modifier. Each instance builds its own copy of the table.
 */
public class CasErrorDescriptions {
	// #################### Private member variables ##############################
	private final Map<String, CasErrorDescriptionContainer> m_errorDescriptions = new HashMap<String, CasErrorDescriptionContainer>() {
	};
	// ##################### Constructors ###############################################
	CasErrorDescriptions(){
		// Keys are a four-letter prefix plus three digits, grouped here by prefix. A caller's code
		// must match a key exactly, including case, because HashMap compares strings with equals.
		// In the DBHB group, 001 and 910 carry ffRefuseDatasetStopCheck and the sign and numeric
		// checks carry ffRefuseDatasetContinueCheck. Every key in this constructor is distinct, so
		// no put replaces an earlier entry. Adding a code that already exists would replace the
		// old entry without notice, because HashMap.put keeps only the last value.
		m_errorDescriptions.put("DBHB001", new CasErrorDescriptionContainer(EnumFehlerfolge.ffRefuseDatasetStopCheck, "KENNUNG ungleich DBHB"));
		m_errorDescriptions.put("DBHB010", new CasErrorDescriptionContainer(EnumFehlerfolge.ffRefuseDatasetContinueCheck, "VORZEICHEN-HOEHERVERSICHERUNGSBEITRAG unzul\u00e4ssiger Wert"));
		m_errorDescriptions.put("DBHB012", new CasErrorDescriptionContainer(EnumFehlerfolge.ffRefuseDatasetContinueCheck, "VORZEICHEN-HOEHERVERSICHERUNGSBEITRAG negativ"));
		m_errorDescriptions.put("DBHB020", new CasErrorDescriptionContainer(EnumFehlerfolge.ffRefuseDatasetContinueCheck, "HOEHERVERSICHERUNGSBEITRAG nicht numerisch"));
		m_errorDescriptions.put("DBHB910", new CasErrorDescriptionContainer(EnumFehlerfolge.ffRefuseDatasetStopCheck, "DATENBAUSTEINL\u00c4NGE unzul\u00e4ssig"));

		// In the DBMI group only 001 and 910 use ffRefuseDatasetStopCheck. Every other DBMI code,
		// from 004 to 120, is stored with ffError.
		m_errorDescriptions.put("DBMI001", new CasErrorDescriptionContainer(EnumFehlerfolge.ffRefuseDatasetStopCheck, "KENNUNG ungleich DBMI"));
		m_errorDescriptions.put("DBMI004", new CasErrorDescriptionContainer(EnumFehlerfolge.ffError, "KENNUNG-ARBEITNEHMER leer"));
		m_errorDescriptions.put("DBMI005", new CasErrorDescriptionContainer(EnumFehlerfolge.ffError, "FAMILIENNAME leer"));
		m_errorDescriptions.put("DBMI007", new CasErrorDescriptionContainer(EnumFehlerfolge.ffError, "FAMILIENNAME fehlendes Zeichen"));
		// Several codes share a base message and differ only by a trailing number, as in the
		// FAMILIENNAME sequences. That number is part of the text and does not follow the code's
		// digits: DBMI021 carries sequence 9 while DBMI022 carries 8.
		m_errorDescriptions.put("DBMI010", new CasErrorDescriptionContainer(EnumFehlerfolge.ffError, "FAMILIENNAME falsche Zeichenfolge 1"));
		m_errorDescriptions.put("DBMI011", new CasErrorDescriptionContainer(EnumFehlerfolge.ffError, "FAMILIENNAME falsche Zeichenfolge 2"));
		m_errorDescriptions.put("DBMI012", new CasErrorDescriptionContainer(EnumFehlerfolge.ffError, "FAMILIENNAME falsche Zeichenfolge 3"));
		m_errorDescriptions.put("DBMI014", new CasErrorDescriptionContainer(EnumFehlerfolge.ffError, "FAMILIENNAME unzul\u00e4ssiges Zeichen"));
		m_errorDescriptions.put("DBMI015", new CasErrorDescriptionContainer(EnumFehlerfolge.ffError, "FAMILIENNAME falsche Zeichenfolge 4"));
		m_errorDescriptions.put("DBMI018", new CasErrorDescriptionContainer(EnumFehlerfolge.ffError, "FAMILIENNAME falsche Zeichenfolge 6"));
		m_errorDescriptions.put("DBMI020", new CasErrorDescriptionContainer(EnumFehlerfolge.ffError, "FAMILIENNAME falsche Zeichenfolge 7"));
		m_errorDescriptions.put("DBMI021", new CasErrorDescriptionContainer(EnumFehlerfolge.ffError, "FAMILIENNAME falsche Zeichenfolge 9"));
		m_errorDescriptions.put("DBMI022", new CasErrorDescriptionContainer(EnumFehlerfolge.ffError, "FAMILIENNAME falsche Zeichenfolge 8"));
		m_errorDescriptions.put("DBMI028", new CasErrorDescriptionContainer(EnumFehlerfolge.ffError, "VORNAME leer"));
		m_errorDescriptions.put("DBMI029", new CasErrorDescriptionContainer(EnumFehlerfolge.ffError, "VORNAME fehlendes Zeichen"));
		m_errorDescriptions.put("DBMI030", new CasErrorDescriptionContainer(EnumFehlerfolge.ffError, "VORNAME falsche Zeichenfolge 1"));
		m_errorDescriptions.put("DBMI031", new CasErrorDescriptionContainer(EnumFehlerfolge.ffError, "VORNAME falsche Zeichenfolge 2"));
		m_errorDescriptions.put("DBMI032", new CasErrorDescriptionContainer(EnumFehlerfolge.ffError, "VORNAME falsche Zeichenfolge 3"));
		m_errorDescriptions.put("DBMI034", new CasErrorDescriptionContainer(EnumFehlerfolge.ffError, "VORNAME unzul\u00e4ssiges Zeichen"));
		m_errorDescriptions.put("DBMI035", new CasErrorDescriptionContainer(EnumFehlerfolge.ffError, "VORNAME unzul\u00e4ssig"));
		m_errorDescriptions.put("DBMI036", new CasErrorDescriptionContainer(EnumFehlerfolge.ffError, "VORNAME falsche Zeichenfolge 4"));
		m_errorDescriptions.put("DBMI037", new CasErrorDescriptionContainer(EnumFehlerfolge.ffError, "VORNAME unzul\u00e4ssige Kombination 2"));
		m_errorDescriptions.put("DBMI038", new CasErrorDescriptionContainer(EnumFehlerfolge.ffError, "VORNAME unzul\u00e4ssige Kombination 1"));
		m_errorDescriptions.put("DBMI039", new CasErrorDescriptionContainer(EnumFehlerfolge.ffError, "VORNAME unzul\u00e4ssige Kombination 3"));
		m_errorDescriptions.put("DBMI050", new CasErrorDescriptionContainer(EnumFehlerfolge.ffError, "VORSATZWORT unzul\u00e4ssig"));
		m_errorDescriptions.put("DBMI070", new CasErrorDescriptionContainer(EnumFehlerfolge.ffError, "NAMENSZUSATZ unzul\u00e4ssig"));
		m_errorDescriptions.put("DBMI080", new CasErrorDescriptionContainer(EnumFehlerfolge.ffError, "TITEL falsche Zeichenfolge 1"));
		m_errorDescriptions.put("DBMI081", new CasErrorDescriptionContainer(EnumFehlerfolge.ffError, "TITEL falsche Zeichenfolge 2"));
		m_errorDescriptions.put("DBMI082", new CasErrorDescriptionContainer(EnumFehlerfolge.ffError, "TITEL falsche Zeichenfolge 3"));
		m_errorDescriptions.put("DBMI084", new CasErrorDescriptionContainer(EnumFehlerfolge.ffError, "TITEL unzul\u00e4ssiges Zeichen"));
		m_errorDescriptions.put("DBMI086", new CasErrorDescriptionContainer(EnumFehlerfolge.ffError, "TITEL unzul\u00e4ssiges 1. Zeichen"));
		m_errorDescriptions.put("DBMI088", new CasErrorDescriptionContainer(EnumFehlerfolge.ffError, "TITEL unzul\u00e4ssiger Punkt"));
		m_errorDescriptions.put("DBMI089", new CasErrorDescriptionContainer(EnumFehlerfolge.ffError, "TITEL falsche Zeichenfolge 4"));
		// The GEBURTSDATUM codes 100 to 107 all use ffError, the same as the name and title checks
		// above them.
		m_errorDescriptions.put("DBMI100", new CasErrorDescriptionContainer(EnumFehlerfolge.ffError, "GEBURTSDATUM nicht numerisch"));
		m_errorDescriptions.put("DBMI102", new CasErrorDescriptionContainer(EnumFehlerfolge.ffError, "GEBURTSDATUM Monat unzul\u00e4ssig"));
		m_errorDescriptions.put("DBMI104", new CasErrorDescriptionContainer(EnumFehlerfolge.ffError, "GEBURTSDATUM unlogisch"));
		m_errorDescriptions.put("DBMI106", new CasErrorDescriptionContainer(EnumFehlerfolge.ffError, "GEBURTSDATUM \u00e4lter 150 Jahre"));
		m_errorDescriptions.put("DBMI107", new CasErrorDescriptionContainer(EnumFehlerfolge.ffError, "GEBURTSDATUM j\u00fcnger Verarbeitungsdatum"));
		m_errorDescriptions.put("DBMI120", new CasErrorDescriptionContainer(EnumFehlerfolge.ffError, "GESCHLECHT unzul\u00e4ssiger Wert "));
		// DBMI910 has the same text and constant as DBHB910. Only the key, not the message, tells
		// which data block's length check failed.
		m_errorDescriptions.put("DBMI910", new CasErrorDescriptionContainer(EnumFehlerfolge.ffRefuseDatasetStopCheck, "DATENBAUSTEINL\u00c4NGE unzul\u00e4ssig"));

		// The DSBE group mixes four constants: ffRefuseDatasetStopCheck,
		// ffRefuseDatasetContinueCheck, ffError and ffHint. Different codes may share one text, as
		// DSBE020 and DSBE024 do, so getErrorText alone cannot tell such codes apart. Keep the
		// code next to the text wherever both are reported.
		m_errorDescriptions.put("DSBE005", new CasErrorDescriptionContainer(EnumFehlerfolge.ffRefuseDatasetStopCheck, "VERFAHREN unzul\u00e4ssig"));
		m_errorDescriptions.put("DSBE020", new CasErrorDescriptionContainer(EnumFehlerfolge.ffRefuseDatasetContinueCheck, "ABSENDERNUMMER nicht plausibel"));
		m_errorDescriptions.put("DSBE024", new CasErrorDescriptionContainer(EnumFehlerfolge.ffRefuseDatasetContinueCheck, "ABSENDERNUMMER nicht plausibel"));
		m_errorDescriptions.put("DSBE030", new CasErrorDescriptionContainer(EnumFehlerfolge.ffRefuseDatasetContinueCheck, "EMPFAENGERNUMMER nicht plausibel"));
		m_errorDescriptions.put("DSBE034", new CasErrorDescriptionContainer(EnumFehlerfolge.ffRefuseDatasetContinueCheck, "EMPFAENGERNUMMER nicht plausibel"));
		m_errorDescriptions.put("DSBE042", new CasErrorDescriptionContainer(EnumFehlerfolge.ffRefuseDatasetStopCheck, "VERSIONS-NR ung\u00fcltig"));
		m_errorDescriptions.put("DSBE050", new CasErrorDescriptionContainer(EnumFehlerfolge.ffError, "DATUM-ERSTELLUNG nicht numerisch"));
		m_errorDescriptions.put("DSBE052", new CasErrorDescriptionContainer(EnumFehlerfolge.ffError, "DATUM-ERSTELLUNG Datum unlogisch"));
		m_errorDescriptions.put("DSBE054", new CasErrorDescriptionContainer(EnumFehlerfolge.ffError, "ZEITPUNKT ERSTELLUNG VERARBEITUNG unlogisch"));
		m_errorDescriptions.put("DSBE056", new CasErrorDescriptionContainer(EnumFehlerfolge.ffError, "DATUM-ERSTELLUNG (Uhrzeit) unlogisch"));
		m_errorDescriptions.put("DSBE062", new CasErrorDescriptionContainer(EnumFehlerfolge.ffRefuseDatasetContinueCheck, "FEHLER-KENNZ unzul\u00e4ssiger Wert"));
		m_errorDescriptions.put("DSBE070", new CasErrorDescriptionContainer(EnumFehlerfolge.ffRefuseDatasetContinueCheck, "FEHLER-ANZAHL unzul\u00e4ssiger Wert"));
		m_errorDescriptions.put("DSBE115", new CasErrorDescriptionContainer(EnumFehlerfolge.ffError, "NAME1-ARBEITGEBER leer"));
		m_errorDescriptions.put("DSBE117", new CasErrorDescriptionContainer(EnumFehlerfolge.ffError, "PLZ-BETRIEB nicht numerisch"));
		m_errorDescriptions.put("DSBE118", new CasErrorDescriptionContainer(EnumFehlerfolge.ffError, "ORT-BETRIEB leer"));
		m_errorDescriptions.put("DSBE142", new CasErrorDescriptionContainer(EnumFehlerfolge.ffRefuseDatasetContinueCheck, "BBNR-VERURSACHER nicht plausibel"));
		m_errorDescriptions.put("DSBE176", new CasErrorDescriptionContainer(EnumFehlerfolge.ffRefuseDatasetContinueCheck, "BBNR-BV ungleich EMPFAENGERNUMMER"));
		m_errorDescriptions.put("DSBE180", new CasErrorDescriptionContainer(EnumFehlerfolge.ffRefuseDatasetContinueCheck, "MITGLIEDSNUMMER-BV leer"));
		m_errorDescriptions.put("DSBE182", new CasErrorDescriptionContainer(EnumFehlerfolge.ffRefuseDatasetContinueCheck, "MITGLIEDSNUMMER-BV ung\u00fcltiges Format "));
		m_errorDescriptions.put("DSBE184", new CasErrorDescriptionContainer(EnumFehlerfolge.ffRefuseDatasetContinueCheck, "MITGLIEDSNUMMER-BV ung\u00fcltige Pr\u00fcfziffer"));
		m_errorDescriptions.put("DSBE190", new CasErrorDescriptionContainer(EnumFehlerfolge.ffError, "BBNR-ABRECHNUNGSSTELLE nicht plausibel"));
		m_errorDescriptions.put("DSBE191", new CasErrorDescriptionContainer(EnumFehlerfolge.ffRefuseDatasetContinueCheck, "ABGERECHNETER-MONAT unlogisch"));
		m_errorDescriptions.put("DSBE192", new CasErrorDescriptionContainer(EnumFehlerfolge.ffError, "ABGERECHNETER-MONAT au\u00dferhalb des meldbaren Zeitraums"));
		m_errorDescriptions.put("DSBE200", new CasErrorDescriptionContainer(EnumFehlerfolge.ffError, "VERARBEITUNGS-MONAT unlogisch"));
		m_errorDescriptions.put("DSBE202", new CasErrorDescriptionContainer(EnumFehlerfolge.ffError, "VERARBEITUNGS-MONAT j\u00fcnger als zul\u00e4ssig"));
		m_errorDescriptions.put("DSBE204", new CasErrorDescriptionContainer(EnumFehlerfolge.ffError, "VERARBEITUNGS-MONAT \u00e4lter als zul\u00e4ssig"));
		// DSBE005, DSBE042, DSBE210, DSBE300, DSBE310, DSBE910 and DSBE920 are the only seven DSBE
		// entries stored with ffRefuseDatasetStopCheck.
		m_errorDescriptions.put("DSBE210", new CasErrorDescriptionContainer(EnumFehlerfolge.ffRefuseDatasetStopCheck, "MELDEVORGANG unzul\u00e4ssiger Wert"));
		m_errorDescriptions.put("DSBE220", new CasErrorDescriptionContainer(EnumFehlerfolge.ffRefuseDatasetContinueCheck, "VORZEICHEN-SV-TAGE unzul\u00e4ssiger Wert"));
		m_errorDescriptions.put("DSBE222", new CasErrorDescriptionContainer(EnumFehlerfolge.ffRefuseDatasetContinueCheck, "VORZEICHEN-SV-TAGE negativ"));
		m_errorDescriptions.put("DSBE230", new CasErrorDescriptionContainer(EnumFehlerfolge.ffRefuseDatasetContinueCheck, "SV-TAGE unzul\u00e4ssiger Wert"));
		m_errorDescriptions.put("DSBE240", new CasErrorDescriptionContainer(EnumFehlerfolge.ffRefuseDatasetContinueCheck, "VORZEICHEN-LGA unzul\u00e4ssiger Wert"));
		m_errorDescriptions.put("DSBE242", new CasErrorDescriptionContainer(EnumFehlerfolge.ffRefuseDatasetContinueCheck, "VORZEICHEN-LGA negativ"));
		m_errorDescriptions.put("DSBE250", new CasErrorDescriptionContainer(EnumFehlerfolge.ffRefuseDatasetContinueCheck, "LGA nicht numerisch"));
		m_errorDescriptions.put("DSBE252", new CasErrorDescriptionContainer(EnumFehlerfolge.ffRefuseDatasetContinueCheck, "LGA-FIKTIV unzul\u00e4ssiger Wert"));
		m_errorDescriptions.put("DSBE260", new CasErrorDescriptionContainer(EnumFehlerfolge.ffRefuseDatasetContinueCheck, "VORZEICHEN-EGA unzul\u00e4ssiger Wert"));
		m_errorDescriptions.put("DSBE262", new CasErrorDescriptionContainer(EnumFehlerfolge.ffRefuseDatasetContinueCheck, "VORZEICHEN-EGA negativ"));
		m_errorDescriptions.put("DSBE270", new CasErrorDescriptionContainer(EnumFehlerfolge.ffRefuseDatasetContinueCheck, "EGA nicht numerisch"));
		m_errorDescriptions.put("DSBE271", new CasErrorDescriptionContainer(EnumFehlerfolge.ffRefuseDatasetContinueCheck, "VORZEICHEN-EGAB unzul\u00e4ssiger Wert"));
		m_errorDescriptions.put("DSBE272", new CasErrorDescriptionContainer(EnumFehlerfolge.ffRefuseDatasetContinueCheck, "VORZEICHEN-EGAB negativ"));
		m_errorDescriptions.put("DSBE273", new CasErrorDescriptionContainer(EnumFehlerfolge.ffRefuseDatasetContinueCheck, "EGAB nicht numerisch"));
		m_errorDescriptions.put("DSBE274", new CasErrorDescriptionContainer(EnumFehlerfolge.ffRefuseDatasetContinueCheck, "EGAB gr\u00f6\u00dfer EGA"));
		m_errorDescriptions.put("DSBE275", new CasErrorDescriptionContainer(EnumFehlerfolge.ffRefuseDatasetContinueCheck, "KENNZ. BEITRAGSZAHLUNG unzul\u00e4ssiger Wert"));
		m_errorDescriptions.put("DSBE276", new CasErrorDescriptionContainer(EnumFehlerfolge.ffRefuseDatasetContinueCheck, "KENNZ. BEITRAGSZAHLUNG nicht plausibel"));
		m_errorDescriptions.put("DSBE280", new CasErrorDescriptionContainer(EnumFehlerfolge.ffRefuseDatasetContinueCheck, "VORZEICHEN PFLICHTBEITRAG unzul\u00e4ssiger Wert"));
		m_errorDescriptions.put("DSBE282", new CasErrorDescriptionContainer(EnumFehlerfolge.ffRefuseDatasetContinueCheck, "VORZEICHEN PFLICHTBEITRAG negativ"));
		m_errorDescriptions.put("DSBE290", new CasErrorDescriptionContainer(EnumFehlerfolge.ffRefuseDatasetContinueCheck, "PFLICHTBEITRAG nicht numerisch"));
		m_errorDescriptions.put("DSBE295", new CasErrorDescriptionContainer(EnumFehlerfolge.ffRefuseDatasetContinueCheck, "PFLICHTBEITRAG fehlt"));
		m_errorDescriptions.put("DSBE296", new CasErrorDescriptionContainer(EnumFehlerfolge.ffRefuseDatasetContinueCheck, "PFLICHTBEITRAG unplausibel"));
		m_errorDescriptions.put("DSBE300", new CasErrorDescriptionContainer(EnumFehlerfolge.ffRefuseDatasetStopCheck, "DBMI VORHANDEN unzul\u00e4ssiger Wert"));
		m_errorDescriptions.put("DSBE302", new CasErrorDescriptionContainer(EnumFehlerfolge.ffRefuseDatasetContinueCheck, "DBMI fehlt"));
		m_errorDescriptions.put("DSBE310", new CasErrorDescriptionContainer(EnumFehlerfolge.ffRefuseDatasetStopCheck, "DBHB VORHANDEN unzul\u00e4ssiger Wert"));
		// DSBE311 uses ffError while its neighbours DSBE310 and DSBE312 use refusal constants.
		// Codes close in number can therefore differ in consequence, so look up each code rather
		// than inferring from its range.
		m_errorDescriptions.put("DSBE311", new CasErrorDescriptionContainer(EnumFehlerfolge.ffError, "DBHB VORHANDEN nicht Nein"));
		m_errorDescriptions.put("DSBE312", new CasErrorDescriptionContainer(EnumFehlerfolge.ffRefuseDatasetContinueCheck, "DBHB fehlt"));
		// DSBE387, DSBE555 and DSBE632 are the only DSBE entries stored with ffHint.
		m_errorDescriptions.put("DSBE387", new CasErrorDescriptionContainer(EnumFehlerfolge.ffHint, "RESERVE nicht leer"));
		m_errorDescriptions.put("DSBE555", new CasErrorDescriptionContainer(EnumFehlerfolge.ffHint, "VERSIONS-NR-KP ung\u00fcltig"));
		m_errorDescriptions.put("DSBE620", new CasErrorDescriptionContainer(EnumFehlerfolge.ffError, "DATUM-VERARBEITUNG Datum unlogisch"));
		m_errorDescriptions.put("DSBE622", new CasErrorDescriptionContainer(EnumFehlerfolge.ffError, "DATUM-VERARBEITUNG zum DATUM-ERSTELLUNG unlogisch"));
		m_errorDescriptions.put("DSBE624", new CasErrorDescriptionContainer(EnumFehlerfolge.ffError, "DATUM-ERSTELLUNG (Uhrzeit) unlogisch"));
		m_errorDescriptions.put("DSBE632", new CasErrorDescriptionContainer(EnumFehlerfolge.ffHint, "RESERVE nicht leer"));
		m_errorDescriptions.put("DSBE633", new CasErrorDescriptionContainer(EnumFehlerfolge.ffRefuseDatasetContinueCheck, "Zul\u00e4ssig ist nur Grundstellung"));
		m_errorDescriptions.put("DSBE635", new CasErrorDescriptionContainer(EnumFehlerfolge.ffRefuseDatasetContinueCheck, "PRODUKT-IDENTIFIER unzul\u00e4ssiger Wert"));
		m_errorDescriptions.put("DSBE640", new CasErrorDescriptionContainer(EnumFehlerfolge.ffRefuseDatasetContinueCheck, "MODIFIKATIONS-IDENTIFIER unzul\u00e4ssiger Wert"));
		m_errorDescriptions.put("DSBE645", new CasErrorDescriptionContainer(EnumFehlerfolge.ffError, "DATENSATZ-ID unzul\u00e4ssiger Wert"));
		m_errorDescriptions.put("DSBE910", new CasErrorDescriptionContainer(EnumFehlerfolge.ffRefuseDatasetStopCheck, "DATENSATZL\u00c4NGE unzul\u00e4ssig"));
		m_errorDescriptions.put("DSBE920", new CasErrorDescriptionContainer(EnumFehlerfolge.ffRefuseDatasetStopCheck, "DATENSATZ enth\u00e4lt mehr als 9 Fehler"));
	
		// The asterisk is part of the key string. Lookups compare whole strings, so this entry is
		// found only for the literal code "DSKO*" and does not match DSKO004 or any other DSKO
		// code. Its constant equals the default that getFehlerfolge returns for absent codes. So
		// for the consequence, this key and an unknown code give the same answer, and only
		// getErrorText tells them apart.
		m_errorDescriptions.put("DSKO*", new CasErrorDescriptionContainer(EnumFehlerfolge.ffRefuseDatasetContinueCheck, ""));
		// The DSKO group is the only one that uses ffRefusePacketStopCheck and
		// ffRefusePacketContinueCheck. The DBHB, DBMI and DSBE groups use none of them.
		m_errorDescriptions.put("DSKO004", new CasErrorDescriptionContainer(EnumFehlerfolge.ffRefusePacketStopCheck, "KENNUNG unzul\u00e4ssig f\u00fcr diesen Absender (VFMM im VOSZ)"));
		m_errorDescriptions.put("DSKO005", new CasErrorDescriptionContainer(EnumFehlerfolge.ffRefusePacketStopCheck, "VERFAHREN ungleich BVBEI"));
		// DSKO006, DSKO007, DSKO008 and DSKO010 store a single space as text. For them
		// getErrorText returns that blank string, not the fallback message, which is used only for
		// codes absent from the map.
		m_errorDescriptions.put("DSKO006", new CasErrorDescriptionContainer(EnumFehlerfolge.ffHint, " "));
		m_errorDescriptions.put("DSKO007", new CasErrorDescriptionContainer(EnumFehlerfolge.ffHint, " "));
		m_errorDescriptions.put("DSKO008", new CasErrorDescriptionContainer(EnumFehlerfolge.ffHint, " "));
		m_errorDescriptions.put("DSKO010", new CasErrorDescriptionContainer(EnumFehlerfolge.ffError, " "));
		m_errorDescriptions.put("DSKO040", new CasErrorDescriptionContainer(EnumFehlerfolge.ffRefusePacketStopCheck, "VERSIONS-NR nicht numerisch "));
		m_errorDescriptions.put("DSKO042", new CasErrorDescriptionContainer(EnumFehlerfolge.ffRefusePacketStopCheck, "VERSIONS-NR ung\u00fcltig"));
		m_errorDescriptions.put("DSKO050", new CasErrorDescriptionContainer(EnumFehlerfolge.ffError, "DATUM-ERSTELLUNG nicht numerisch"));
		m_errorDescriptions.put("DSKO052", new CasErrorDescriptionContainer(EnumFehlerfolge.ffError, "DATUM-ERSTELLUNG Datum unlogisch"));
		m_errorDescriptions.put("DSKO054", new CasErrorDescriptionContainer(EnumFehlerfolge.ffError, "DATUM-ERSTELLUNG j\u00fcnger als das Verarbeitungsdatum"));
		m_errorDescriptions.put("DSKO056", new CasErrorDescriptionContainer(EnumFehlerfolge.ffError, "DATUM-ERSTELLUNG (Uhrzeit) unlogisch"));
		m_errorDescriptions.put("DSKO060", new CasErrorDescriptionContainer(EnumFehlerfolge.ffRefusePacketContinueCheck, ",KENNZ FEHLERHAFT nicht numerisch"));
		m_errorDescriptions.put("DSKO062", new CasErrorDescriptionContainer(EnumFehlerfolge.ffRefusePacketContinueCheck, ",KENNZ FEHLERHAFT unzul\u00e4ssiger Wert"));
		m_errorDescriptions.put("DSKO070", new CasErrorDescriptionContainer(EnumFehlerfolge.ffRefusePacketContinueCheck, ",FEHLER-ANZAHL nicht numerisch"));
		m_errorDescriptions.put("DSKO072", new CasErrorDescriptionContainer(EnumFehlerfolge.ffRefusePacketContinueCheck, ",FEHLERANZAHL ungleich 0, FEHLERKZ gleich 0"));
		// From DSKO500 to DSKO612 every entry uses ffError. DSKO620 and DSKO900 use ffHint,
		// DSKO630 uses ffRefusePacketContinueCheck, and the two 9xx codes below use
		// ffRefusePacketStopCheck.
		m_errorDescriptions.put("DSKO500", new CasErrorDescriptionContainer(EnumFehlerfolge.ffError, "NAME1-ABSENDER leer"));
		m_errorDescriptions.put("DSKO530", new CasErrorDescriptionContainer(EnumFehlerfolge.ffError, "PLZ-BETRIEB leer"));
		m_errorDescriptions.put("DSKO540", new CasErrorDescriptionContainer(EnumFehlerfolge.ffError, "ORT-BETRIEB leer"));
		m_errorDescriptions.put("DSKO570", new CasErrorDescriptionContainer(EnumFehlerfolge.ffError, "ANREDE-ANSPRECHPARTNER unzul\u00e4ssig"));
		m_errorDescriptions.put("DSKO580", new CasErrorDescriptionContainer(EnumFehlerfolge.ffError, "NAME-ANSPRECHPARTNER leer"));
		m_errorDescriptions.put("DSKO590", new CasErrorDescriptionContainer(EnumFehlerfolge.ffError, "TELEFON-ANSPRECHPARTNER leer"));
		m_errorDescriptions.put("DSKO605", new CasErrorDescriptionContainer(EnumFehlerfolge.ffError, "EMAIL-EMPFAENGERPROTOKOLLE leer"));
		m_errorDescriptions.put("DSKO610", new CasErrorDescriptionContainer(EnumFehlerfolge.ffError, "EMAIL-EMPFAENGERPROTOKOLLE enth\u00e4lt unzul\u00e4ssige Zeichen"));
		m_errorDescriptions.put("DSKO612", new CasErrorDescriptionContainer(EnumFehlerfolge.ffError, "EMAIL-EMPFAENGERPROTOKOLLE fehlt erforderliches Zeichen"));
		m_errorDescriptions.put("DSKO620", new CasErrorDescriptionContainer(EnumFehlerfolge.ffHint, "VERARBEITG.BEST\u00c4TIGUNG unzul\u00e4ssiger Wert"));
		m_errorDescriptions.put("DSKO630", new CasErrorDescriptionContainer(EnumFehlerfolge.ffRefusePacketContinueCheck, ",FEHLERR\u00dcCKMELDG. unzul\u00e4ssiger Wert"));
		m_errorDescriptions.put("DSKO900", new CasErrorDescriptionContainer(EnumFehlerfolge.ffHint, "RESERVE nicht leer"));
		// DSKO910 and DSKO920 reuse the texts of DSBE910 and DSBE920 but with
		// ffRefusePacketStopCheck instead of ffRefuseDatasetStopCheck. The consequence depends on
		// the key's prefix, not on the message.
		m_errorDescriptions.put("DSKO910", new CasErrorDescriptionContainer(EnumFehlerfolge.ffRefusePacketStopCheck, "DATENSATZL\u00c4NGE unzul\u00e4ssig"));
		m_errorDescriptions.put("DSKO920", new CasErrorDescriptionContainer(EnumFehlerfolge.ffRefusePacketStopCheck, "DATENSATZ enth\u00e4lt mehr als 9 Fehler"));
	}

	// ######################## Public methods ##################################################
	// Unknown error codes default to ffRefuseDatasetContinueCheck
	public EnumFehlerfolge getFehlerfolge (String c_errorCode)
	{
		// Tests membership first and then reads the entry, so a known code costs two hash lookups.
		// The match is exact: "DBMI005" yields ffError, while "dbmi005", or "DBMI005" with a
		// trailing space, is not found and yields the default. A null code is also not found,
		// because no null key is ever stored, so the method returns the default instead of
		// throwing.
		if (!m_errorDescriptions.containsKey(c_errorCode))
			return EnumFehlerfolge.ffRefuseDatasetContinueCheck;
		else
			return m_errorDescriptions.get(c_errorCode).m_fehlerfolge;
	}
	/**
	 * Finds the short message for a code the same way getFehlerfolge finds its consequence, so the
	 * two methods agree on which codes are known. For any absent code, getFehlerfolge returns
	 * ffRefuseDatasetContinueCheck and this method returns a fixed German text saying that no
	 * description is available.
	 */
	public String getErrorText(String c_errorCode )
	{
		// Example: "DSKO005" returns "VERFAHREN ungleich BVBEI", while "DSKO999" is absent and
		// returns the fallback text. The fallback is a constant and does not include the code, so
		// a caller that needs to know which code was unknown must record the code itself.
		if (!m_errorDescriptions.containsKey(c_errorCode))
			return "Keine Fehlerbeschreibung verf\u00fcgbar";
		else
			return m_errorDescriptions.get(c_errorCode).m_shortText;
	}
}
