/*
 * Part of the stand-in for the trading server (stubs/trading-server): the bean behind
 * fip.bparties.etier.BusinessPartiesFacadeRemote, only the methods the connector calls.
 */
package tradingserver;

import fip.base.common.country.Country;
import fip.bparties.common.AccountHolderBP;
import fip.bparties.common.AccountHolderInfo;
import fip.bparties.common.AccountHolderNotFoundException;
import fip.bparties.common.IAccountHolderInfo;

/**
 * The account holders of the data file: a trader holds its accounts.
 */
public final class BusinessPartiesFacadeBean {

    private final Data data;

    BusinessPartiesFacadeBean(TradingServer server) {
        this.data = server.data;
    }

    public IAccountHolderInfo getAccountHolderInfoByAccountHolderId(long accountHolderId)
            throws AccountHolderNotFoundException {
        IAccountHolderInfo info = holderInfo(data, accountHolderId);
        if (info == null) {
            throw new AccountHolderNotFoundException("No account holder " + accountHolderId);
        }
        return info;
    }

    /**
     * The holder of the business party, or null where the data file has none.
     */
    static IAccountHolderInfo holderInfo(Data data, long partyId) {
        String[] holder = data.holders.get(partyId);
        if (holder == null) {
            return null;
        }
        Data.Party party = data.party(partyId);
        return new AccountHolderInfo(new AccountHolderBP(party.id, party.shortName, party.fullName, party.type, null),
                holder[0], holder[1], holder[3], holder[2], holder[4],
                new Country(0, holder[5], holder[6], holder[6], null, holder[6], holder[6]), party.dealingDeskId);
    }
}
