/*
 * Read-only view of a covering-account record, with CoveringAccountsInfo as its implementation.
 */
package fip.accountmgmt.commonlogic;

public interface ICoveringAccountsInfo {
    long getAccountId();

    long getManagerId();

    long getMarketMakerId();

    String getMarketMakerFullName();

    String getMarketMakerShortName();

    String getListItem();
}
