/*
 * Mutable serializable row of the daily swap charges report: an instrument name and four amounts.
 * The implicit no-argument constructor creates it, and the setters fill it in afterwards.
 */
package fip.reports.common.bp;

import java.io.Serializable;

/**
 * One row in daily swap charges report.
 *
 */
public class DailySwapChargesLine implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Until set, instrument is null and every amount is 0.0.
     */
    private String instrument;
    private double exposure;
    private double buyRolloverProceed;
    private double sellRolloverProceed;
    private double charges;

    public String getInstrument() {
        return instrument;
    }

    public void setInstrument(String instrument) {
        this.instrument = instrument;
    }

    public double getExposure() {
        return exposure;
    }

    public void setExposure(double exposure) {
        this.exposure = exposure;
    }

    public double getBuyRolloverProceed() {
        return buyRolloverProceed;
    }

    public void setBuyRolloverProceed(double buyRolloverProceed) {
        this.buyRolloverProceed = buyRolloverProceed;
    }

    public double getSellRolloverProceed() {
        return sellRolloverProceed;
    }

    public void setSellRolloverProceed(double sellRolloverProceed) {
        this.sellRolloverProceed = sellRolloverProceed;
    }

    public double getCharges() {
        return charges;
    }

    /**
     * Charges are stored as set and are not derived from the exposure or the rollover proceeds;
     * keeping them consistent is up to the caller.
     */
    public void setCharges(double charges) {
        this.charges = charges;
    }
}
