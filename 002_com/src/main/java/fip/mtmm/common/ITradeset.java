package fip.mtmm.common;

/**
 * A set of trading settings offered by a market maker.
 */
public interface ITradeset {

    long getId();
}
