/*
 * Declares a mutable record of one currency account operation: account id, currency id, COD delta,
 * operation type code and free-text comments.
 */
package fip.accounts.common;

public interface ICurrencyAccountOperation {

    public long getAccId();

    public void setAccId(long accId);

    public String getCurId();

    public void setCurId(String currencyID);

    public double getDeltaCOD();

    public void setDeltaCOD(double deltaCOD);

    public int getOperType();

    public void setOperType(int operType);

    public String getComments();

    public void setComments(String comments);
}
