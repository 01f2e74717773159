package fip.mtmm.common;

/**
 * Constants of the market taker / market maker messages.
 */
public interface IMTMMConstants {
}
