package de.landetra.kernpruefung.bvbei;

import java.util.ArrayList;
import java.util.List;

import kernpruefung.Rueckgabe;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Collects check results for one run: log lines, formatted DBFE messages and the strongest return
 * code seen so far.
 */
public class CasCheckResultHandler implements Rueckgabe {

    private final CasErrorDescriptions m_errorDescriptions = new CasErrorDescriptions();

    /**
     * Logs under the KernpruefungBvbei logger, not this class, so all check output lands in one
     * category.
     */
    private final Logger m_logger = LogManager.getLogger(KernpruefungBvbei.class);

    private EnumKernpruefReturnCode m_eReturnCode = EnumKernpruefReturnCode.RC_OK;

    private final List<String> m_rueckgabeMeldungen = new ArrayList<>();

    /**
     * Starts as an empty string so getDatensatz never returns null before setAlteredDatensatz is
     * called.
     */
    private String m_alteredDatensatz = new String();

    CasCheckResultHandler() {
    }

    /**
     * add check result to an internal container and to a log file
     * @param c_error to be added
     * @return 0 = okay, 1 = checks stopped, -1 = error occurred
     */
    public int addError(String c_error) {
        // An empty checked value means the description gets no "(value)" suffix in addDBFE.
        return addError(c_error, new String());
    }

    /**
     * add check result to an internal container and to a log file
     * @param c_error to be added
     * @param c_checkedValue which failed in the check process
     * @return 0 = okay, 1 = checks stopped, -1 = error occurred
     */
    public int addError(String c_error, String c_checkedValue) {
        // Text and consequence both come from the description table, looked up by the same error
        // code.
        String sErrorDescription = m_errorDescriptions.getErrorText(c_error);
        EnumFehlerfolge eFehlerFolge = m_errorDescriptions.getFehlerfolge(c_error);

        return addError(eFehlerFolge, c_error, sErrorDescription, c_checkedValue);
    }

    /**
     * add check result to log file
     * @param c_fehlerfolge of the error
     * @param c_errorDescription of the error
     * @return 0 = okay, 1 = checks stopped, -1 = error occurred
     */
    public int addError(EnumFehlerfolge c_fehlerfolge, String c_errorDescription) {
        // With an empty code, a DBFE is still added when the description is non-empty; with both
        // empty, the call only logs.
        return addError(c_fehlerfolge, new String(), c_errorDescription, new String());
    }

    /**
     * add check result to log file
     * @param c_fehlerfolge of the error
     * @param c_error of the error
     * @param c_errorDescription of the error
     * @param c_checkedValue which failed in the check process
     * @return 0 = okay, 1 = checks stopped, -1 = error occurred
     */
    public int addError(EnumFehlerfolge c_fehlerfolge, String c_error, String c_errorDescription,
            String c_checkedValue) {
        // DBFE to Log
        addResultEntryToLog(c_fehlerfolge, c_error, c_errorDescription, c_checkedValue);
        // The stop decision is made before the DBFE is added, so a failing addDBFE returns -1
        // instead of 1 even for stopping consequences.
        boolean continueChecks = true;
        switch (c_fehlerfolge) {
            case ffInternal:
                addErrorToLog("an internal error has been set. checks will be stopped");
                continueChecks = false;
                break;

            case ffRefuseDatasetStopCheck:
            case ffRefusePacketStopCheck:
                continueChecks = false;
                break;

            default:
                break;
        }

        // check if an error should be appended
        if (!c_errorDescription.isEmpty() || !c_error.isEmpty()) {
            int rc = addDBFE(c_fehlerfolge, c_error, c_errorDescription, c_checkedValue);
            if (rc != 0 ) {
                addErrorToLog("can't add DBFE");
                return rc;
            }
        }

        return continueChecks ? 0 : 1;
    }

    private int addDBFE(EnumFehlerfolge c_fehlerfolge, String c_error, String c_errorDescription,
            String c_checkedValue){

        // At most nine DBFE blocks are kept; the ninth slot is reserved for the overflow message.
        int iMaxErrorBlocks = 9;

        // extend descriptions with value if necessary
        if (!c_checkedValue.isEmpty()) {
            // Example: description "invalid" with value "42" becomes "invalid(42)", and this full
            // string must fit the FT field.
            c_errorDescription = c_errorDescription + "(" + c_checkedValue + ")";
        }

        IasHealthFieldInfoAccessor fieldInfoAccessorDBFE = new CasHealthFieldInfoAccessorDBFE("");

        // check if error description is too long
        try {
            // FT is 64 characters, matching the right padding to 64 below, so every stored message
            // has a fixed width.
            if (c_errorDescription.length() > fieldInfoAccessorDBFE.getFieldLength("FT")) {
                addErrorToLog("length of error code '"+c_errorDescription+"' is invalid");
                return -1;
            }
        } catch (FieldValueNotFoundException e) {
            return -1;
        }

        // add DBFE to error container
        if (m_rueckgabeMeldungen.size() >= iMaxErrorBlocks) {
            m_rueckgabeMeldungen.remove(m_rueckgabeMeldungen.size() - 1);
            addErrorToLog(
                "Es wurde die maximale Anzahl an Fehlern überschritten. " +
                    "Die Verarbeitung wird abgebrochen."
            );

            // add last error message
            return addError(StringUtils.left(c_error, 4)+"920");
        } else {
            // The return code is raised only for entries actually stored, not for the overflow
            // replacement path here.
            setErrorCode(matchFehlerfolge(c_fehlerfolge));
            // Layout: "DBFE", then the code, one blank, then the 64-character padded text.
            m_rueckgabeMeldungen.add(
                "DBFE" + c_error+" "+StringUtils.rightPad(c_errorDescription, 64, ' ')
            );
        }

        return 0;
    }

    /**
     * Every refuse or hold consequence counts as a plain error; unknown values leave the code at
     * RC_OK.
     */
    private EnumKernpruefReturnCode matchFehlerfolge(EnumFehlerfolge c_fehlerfolge) {

        EnumKernpruefReturnCode retVal;

        switch (c_fehlerfolge) {
            case ffInternal:
                retVal = EnumKernpruefReturnCode.RC_Fatal;
                break;
            case ffError:
            case ffOnHold:
            case ffRefuseDatasetContinueCheck:
            case ffRefuseDatasetStopCheck:
            case ffRefusePacketContinueCheck:
            case ffRefusePacketStopCheck:
                retVal = EnumKernpruefReturnCode.RC_Error;
                break;
            case ffHint:
                retVal = EnumKernpruefReturnCode.RC_Hint;
                break;
            default:
                retVal = EnumKernpruefReturnCode.RC_OK;
                break;
        }

        return retVal;
    }

    private void addResultEntryToLog(EnumFehlerfolge c_fehlerfolge, String c_error, String c_errorDescription,
            String c_checkedValue) {
        // DBFE to Log
        m_logger.info("code: " + c_error);
        m_logger.info("description: " + c_errorDescription);
        m_logger.info("consequence: " + c_fehlerfolge);

        if (!c_checkedValue.isEmpty()) {
            m_logger.info("value: " + c_checkedValue);
        }
    }

    /**
     * write check info to log
     * @param c_message info message
     */
    public void addMessageToLog(String c_message) {
        m_logger.info(c_message);
    }

    /**
     * write error info to log
     * @param c_message error message
     */
    public void addErrorToLog(String c_message) {
        m_logger.error(c_message);
    }

    @Override
    public int getReturnCode() {
        return m_eReturnCode.getReturnCode();
    }

    @Override
    public String[] getRueckgabeMeldungen() {
        return m_rueckgabeMeldungen.toArray(new String[0]);
    }

    @Override
    public String toString() {
        // Concatenates code, count and messages without separators; intended for logging only.
        StringBuffer erg = new StringBuffer(1000);

        erg.append(m_eReturnCode);
        erg.append(m_rueckgabeMeldungen.size());
        m_rueckgabeMeldungen.forEach((elem) -> {
            erg.append(elem);
        });

        return erg.toString();
    }

    /**
     * Hint and error together become RC_HintAndError; otherwise the code only moves up by enum
     * ordinal, so it never lowers.
     */
    private void setErrorCode(EnumKernpruefReturnCode c_errorCode) {
        if (m_eReturnCode == EnumKernpruefReturnCode.RC_Hint && c_errorCode == EnumKernpruefReturnCode.RC_Error
                || m_eReturnCode == EnumKernpruefReturnCode.RC_Error && c_errorCode == EnumKernpruefReturnCode.RC_Hint) {
            m_eReturnCode = EnumKernpruefReturnCode.RC_HintAndError;
        } else if (c_errorCode.ordinal() > m_eReturnCode.ordinal()) {
            m_eReturnCode = c_errorCode;
        }
    }

    /**
     * stores the potential altered dataset
     * @param c_datensatz the dataset
     */
    public void setAlteredDatensatz(String c_datensatz) {
        m_alteredDatensatz = c_datensatz;
    }

    public String getDatensatz() {
        return m_alteredDatensatz;
    }
}
