/*
 * Mutable holder of an account's server type, external account, comment and PAMM flag, with the
 * flag parsed from text in the constructor.
 */
package fip.accounts.common;

public class AccountAdditionalInfo implements IAccountAdditionalInfo {

    /**
     * type of trading server
     */
    private String serverType;

    /**
     * external account
     */
    private String extAccount;

    /**
     * is PAMM account or not
     */
    private boolean isPAMM;

    /**
     * comments
     */
    private String comment;

    public AccountAdditionalInfo(String serverType, String extAccount, String isPAMM, String comment) {
        this.serverType = serverType;
        this.extAccount = extAccount;
        this.comment = comment;
        // The check is case-sensitive: null, "N" or "No" give false, while "Y" or "no" give true.
        this.isPAMM = isPAMM != null && !isPAMM.startsWith("N");
    }

    @Override
    public boolean isPAMM() {
        return isPAMM;
    }

    @Override
    public void setPAMM(boolean PAMM) {
        isPAMM = PAMM;
    }

    @Override
    public String getServerType() {
        return serverType;
    }

    @Override
    public void setServerType(String serverType) {
        this.serverType = serverType;
    }

    @Override
    public String getExtAccount() {
        return extAccount;
    }

    @Override
    public void setExtAccount(String extAccount) {
        this.extAccount = extAccount;
    }

    @Override
    public String getComment() {
        return comment;
    }

    @Override
    public void setComment(String comment) {
        this.comment = comment;
    }
}
