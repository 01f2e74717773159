/*
 * id() returns the fixed code given in each declaration (1 or 2), not the ordinal.
 */
package fip.reports.common.bp;

public enum BpTransferProcessType {

    real_time(1),
    open_items(2);

    private final int id;

    BpTransferProcessType(int id) {
        this.id = id;
    }

    public int id() {
        return id;
    }
}
