/*
 * Reports that a requested execution rate compares badly with the latest rate on a given side, and
 * keeps all three values.
 */
package fip.vendorapi.common.exceptions;

@Deprecated
public class UnprofitablePriceException extends AdapterException  {

    private static final long serialVersionUID = -4623717352337386453L;


    double execRate;
    String side;
    double realRate;

    public UnprofitablePriceException(double execRate, String side, double realRate) {
        this.execRate = execRate;
        this.side = side;
        this.realRate = realRate;
    }

    @Override
    public String getReason() {
        // With execRate 1.25, side ask and realRate 1.2, the reason reads Requested execution rate
        // is 1.25. Last ask is 1.2.
        return "Requested execution rate is " + execRate + ". Last " + side + " is " + realRate;
    }

    public double getExecRate() {
        return execRate;
    }

    public String getSide() {
        return side;
    }

    public double getRealRate() {
        return realRate;
    }
}
