package fip.accounts.common;

/**
 * Getters and setters for extra account attributes kept alongside the account.
 */
public interface IAccountAdditionalInfo {

  String getServerType();

  void setServerType(String serverType);

  String getExtAccount();

  void setExtAccount(String extAccount);

  String getComment();

  void setComment(String comment);

    /**
     * Whether account is pamm or not
     * <p/>
     * @return true if account has type pamm, otherwise - false
     */
    boolean isPAMM();

    void setPAMM(boolean isPAMM);

}
