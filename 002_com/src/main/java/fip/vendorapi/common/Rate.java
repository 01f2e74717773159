/*
 * Holds one double rate value, read through getRate.
 */
package fip.vendorapi.common;

public class Rate {
	
	double rate;
	
	public Rate(double rate) {
		this.rate = rate;
	}
	
	public double getRate() {
		return rate;
	}
}
