/*
 * Immutable record of alert thresholds for one ddId and cpId pair: a minimum spread to flash and
 * three level thresholds. equals and hashCode use only the two ids, so in hash sets or as map keys
 * one record stands for its pair whatever its thresholds are.
 */
package fip.quotesmgmt.common;

import java.io.Serializable;

public class ThresholdSettings implements Serializable {
    private static final long serialVersionUID = 2435743354343135135L;

    private final long ddId;
    private final long cpId;
    private final double minSpreadToFlash;
    private final long levelOneThreshold;
    private final long levelTwoThreshold;
    private final long levelThreeThreshold;

    public ThresholdSettings(long dd_id, long cp_id, double minSpreadToFlash, long levelOneThreshold, long levelTwoThreshold, long levelThreeThreshold) {
        this.ddId = dd_id;
        this.cpId = cp_id;
        this.minSpreadToFlash = minSpreadToFlash;
        this.levelOneThreshold = levelOneThreshold;
        this.levelTwoThreshold = levelTwoThreshold;
        this.levelThreeThreshold = levelThreeThreshold;
    }

    public long getDdId() {
        return ddId;
    }

    public long getCpId() {
        return cpId;
    }

    public double getMinSpreadToFlash() {
        return minSpreadToFlash;
    }

    public long getLevelOneThreshold() {
        return levelOneThreshold;
    }

    public long getLevelTwoThreshold() {
        return levelTwoThreshold;
    }

    public long getLevelThreeThreshold() {
        return levelThreeThreshold;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ThresholdSettings)) return false;

        ThresholdSettings that = (ThresholdSettings) o;

        // Thresholds are ignored, so two records for the same ddId and cpId are equal even if all
        // four thresholds differ.
        return cpId == that.cpId && ddId == that.ddId;

    }

    @Override
    public int hashCode() {
        // Folds each 64-bit id into 32 bits by XORing its high and low halves; for ddId 1 and cpId
        // 2 the result is 31 * 1 + 2 = 33.
        int result = (int) (ddId ^ (ddId >>> 32));
        result = 31 * result + (int) (cpId ^ (cpId >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "ThresholdSettings{" +
                "ddId=" + ddId +
                ", cpId=" + cpId +
                ", minSpreadToFlash=" + minSpreadToFlash +
                ", levelOneThreshold=" + levelOneThreshold +
                ", levelTwoThreshold=" + levelTwoThreshold +
                ", levelThreeThreshold=" + levelThreeThreshold +
                '}';
    }
}
