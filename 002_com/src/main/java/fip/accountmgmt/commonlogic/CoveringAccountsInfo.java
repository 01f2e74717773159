/*
 * Holds one covering-account record: an account id, a manager id, a market maker id, and the
 * market maker's full and short names, all set only by the constructor. Identity rests on the
 * three ids alone: equals and hashCode both read them, while getListItem and toString turn the
 * record into display text.
 */
package fip.accountmgmt.commonlogic;

import java.io.Serializable;

/**
 * Implementation of {@link ICoveringAccountsInfo} interface
 */
public class CoveringAccountsInfo implements ICoveringAccountsInfo, Serializable {
    /**
     * A fixed stream version keeps serialized forms compatible across recompilation as long as the
     * fields still match.
     */
    private static final long serialVersionUID = -911725244676179828L;

    private long accountId;
    private long managerId;
    private long marketMakerId;
    private String marketMakerFullName;
    private String marketMakerShortName;

    /**
     * Stores each argument as given. The names are not checked, so a null name shows up as the
     * text null in getListItem and toString.
     */
    public CoveringAccountsInfo(long accountId,
                                long managerId,
                                long marketMakerId,
                                String marketMakerFullName,
                                String marketMakerShortName){
        this.accountId = accountId;
        this.managerId = managerId;
        this.marketMakerId = marketMakerId;
        this.marketMakerFullName = marketMakerFullName;
        this.marketMakerShortName = marketMakerShortName;
    }

    @Override
    public long getAccountId(){
        return accountId;
    }

    @Override
    public long getManagerId(){
        return managerId;
    }

    @Override
    public long getMarketMakerId(){
        return marketMakerId;
    }

    @Override
    public String getMarketMakerFullName(){
        return marketMakerFullName;
    }

    @Override
    public String getMarketMakerShortName(){
        return marketMakerShortName;
    }

    @Override
    public String getListItem(){
        return "ID: " + accountId + ", Name: " + marketMakerFullName;
    }

    /**
     * Folds each long id into an int by XOR-ing its high and low 32 bits, then mixes the results
     * with factor 29. For ids 1, 2 and 3 this gives 1, then 29*1+2=31, then 29*31+3=902.
     */
    @Override
    public int hashCode(){
        int result = (int)(accountId ^ (accountId >>> 32));
        result = 29 * result + (int)(managerId ^ (managerId >>> 32));
        result = 29 * result + (int)(marketMakerId ^ (marketMakerId >>> 32));

        return result;
    }

    /**
     * Accepts any ICoveringAccountsInfo, not only this class, and ignores both names, so two
     * records that differ only in their names are equal.
     */
    @Override
    public boolean equals(Object obj){
        return (obj instanceof ICoveringAccountsInfo)
               && (((ICoveringAccountsInfo)obj).getAccountId() == accountId)
               && (((ICoveringAccountsInfo)obj).getManagerId() == managerId)
               && (((ICoveringAccountsInfo)obj).getMarketMakerId() == marketMakerId);
    }

    @Override
    public String toString(){
        return
            "CoveringAccountsInfo(" +

            "accountId => " + accountId + ", " +
            "managerId => " + managerId + ", " +
            "marketMakerId => " + marketMakerId + ", " +
            "marketMakerFullName => " + marketMakerFullName + ", " +
            "marketMakerShortName => " + marketMakerShortName + ")";
    }
}
