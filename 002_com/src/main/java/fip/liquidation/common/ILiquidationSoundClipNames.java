/*
 * Names the sound files played when a liquidation starts, automatically or not.
 */
package fip.liquidation.common;

/**
 * Sound notification resource keys
 */
public interface ILiquidationSoundClipNames {

  String NOT_AUTO_LIQUIDATION_STARTED = "sm_liquidation_initiated.wav";
  String AUTO_LIQUIDATION_STARTED = "auto_liquidation_initiated.wav";

}
