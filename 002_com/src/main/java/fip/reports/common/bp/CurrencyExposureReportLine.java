/*
 * Mutable serializable row holding a currency's net and notional exposure. getConversionRate
 * derives their ratio, rounded to a configurable number of decimals.
 */
package fip.reports.common.bp;

import fip.utils.core.util.MathUtility;

import java.io.Serializable;
import java.util.Objects;

/**
 * Currency exposure line.
 *
 */
public class CurrencyExposureReportLine implements Serializable {

    public static final int DEFAULT_PRECISION = 5;

    private static final long serialVersionUID = 2L;

    private String currency;
    private double netExposure;
    private double notionalExposure;
    /**
     * Starts at DEFAULT_PRECISION (5); setPrecision applies no range check.
     */
    private int precision = DEFAULT_PRECISION;

    /**
     * Goes through setCurrency, so the constructor and the setter share the same non-null rule.
     */
    public CurrencyExposureReportLine(String currency) {
        setCurrency(currency);
    }

    public void setCurrency(String currency) {
        this.currency = Objects.requireNonNull(currency, "currency");
    }

    public void setNetExposure(double netExposure) {
        this.netExposure = netExposure;
    }

    public void setNotionalExposure(double notionalExposure) {
        this.notionalExposure = notionalExposure;
    }

    public void setPrecision(int precision) {
        this.precision = precision;
    }

    public String getCurrency() {
        return currency;
    }

    public double getNetExposure() {
        return netExposure;
    }

    public double getNotionalExposure() {
        return notionalExposure;
    }

    public int getPrecision() {
        return precision;
    }

    public double getConversionRate() {
        // Returns 0.0 when MathUtility treats net exposure as zero, which avoids dividing by it.
        // Otherwise it returns notional over net rounded to precision; e.g. notional 150.0 and net
        // 120.0 give 1.25.
        return (MathUtility.isEqualZero(netExposure)) ? 0.0 : MathUtility.roundDouble(notionalExposure / netExposure, precision);
    }
}
