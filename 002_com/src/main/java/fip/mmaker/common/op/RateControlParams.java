package fip.mmaker.common.op;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

/**
 * Класс, представляющий набор контрольных параметров публикации котировок МТ.
 */
public class RateControlParams implements Serializable {

	/**
	 * Old fields are kept only so that older serialized data can still be read; readObject depends
	 * on their names and types.
	 */
	private static final long serialVersionUID = -3285734874353399304L;
	// id маркет-мейкера, к которому относится данный набор параметров
    private long marketMakerId;

    // id инструмента, к которому относится данный набор параметров
    private long currencyPairId;

    // id классификации клиентов
    private long clientTierId;

    // Целое стоп-значение разброса курса - for backward compatibility
    private int autoGoodRate;
    // Целое стоп-значение разброса курса - for backward compatibility
    private int autoBadRate;

    // Стоп-значение разброса курса = if +- 0,5% - значение = 0.5
    private double autoGoodRateDouble;
    // Стоп-значение разброса курса = if +- 0,5% - значение = 0.5
    private double autoBadRateDouble;

    // Ручное значение задержки рыночной заявки (в миллисекундах)
    private int manualMarketDelay;

    // Полуавтоматическое значение задержки рыночной заявки (в миллисекундах)
    private int semiAutoMarketDelay;

    // Целое используемое значение разброса отложенной заявки - for backward compatibility
    private int limitDifference;
    // Используемое значение разброса отложенной заявки, если +- 1,5% - значение = 1.5
    private double limitDifferenceDouble;

    // Ручное значение задержки отложенной заявки (в миллисекундах)
    private int manualLimitDelay;

    // Полуавтоматическое значение задержки отложенной заявки (в миллисекундах)
    private int semiAutoLimitDelay;

    // Целое используемое значение разброса стоп-заявки - for backward compatibility
    private int stopDifference;
    // Используемое значение разброса стоп-заявки, если +- 1,5% - значение = 1.5
    private double stopDifferenceDouble;

    // Ручное значение задержки стоп-заявки (в миллисекундах)
    private int manualStopDelay;

    // Полуавтоматическое значение задержки стоп-заявки (в миллисекундах)
    private int semiAutoStopDelay;

    // Коэффициент, используемый для автогенерации котировок, если на инструменте
    // включена данная возможность.
    // Если коэффициент ноль, это означает, что автогенерация отключена
    private double autoRateFactor;

    /**
     * The constructor sets only the double-valued differences; the legacy int fields stay 0 and
     * are not read by any getter.
     */
    public RateControlParams(long marketMakerId, long currencyPairId, long clientTierId,
    		double autoGoodRateDouble, double autoBadRateDouble, int manualMarketDelay, int semiAutoMarketDelay,
                           double limitDifferenceDouble, int manualLimitDelay, int semiAutoLimitDelay,
                           double stopDifferenceDouble, int manualStopDelay, int semiAutoStopDelay, double autoRateFactor) {
        this.marketMakerId = marketMakerId;
        this.currencyPairId = currencyPairId;
        this.clientTierId = clientTierId;

        this.autoGoodRateDouble = autoGoodRateDouble;
        this.autoBadRateDouble = autoBadRateDouble;

        this.manualMarketDelay = manualMarketDelay;
        this.semiAutoMarketDelay = semiAutoMarketDelay;

        this.limitDifferenceDouble = limitDifferenceDouble;
        this.manualLimitDelay = manualLimitDelay;
        this.semiAutoLimitDelay = semiAutoLimitDelay;

        this.stopDifferenceDouble = stopDifferenceDouble;
        this.manualStopDelay = manualStopDelay;
        this.semiAutoStopDelay = semiAutoStopDelay;

        this.autoRateFactor = autoRateFactor;
    }

    public double getAutoRateFactor() {
		return autoRateFactor;
	}

	public long getMarketMakerId() {
        return marketMakerId;
    }

    public long getClientTierId() {
        return clientTierId;
    }

    public long getCurrencyPairId() {
        return currencyPairId;
    }

    /**
     * The getters return the double fields; the int counterparts only feed readObject and
     * toString.
     */
    public double getAutoGoodRate() {
        return autoGoodRateDouble;
    }

    public double getAutoBadRate() {
        return autoBadRateDouble;
    }

    public int getManualMarketDelay() {
        return manualMarketDelay;
    }

    public int getSemiAutoMarketDelay() {
        return semiAutoMarketDelay;
    }

    public double getLimitDifference() {
        return limitDifferenceDouble;
    }

    public int getManualLimitDelay() {
        return manualLimitDelay;
    }

    public int getSemiAutoLimitDelay() {
        return semiAutoLimitDelay;
    }

    public double getStopDifference() {
        return stopDifferenceDouble;
    }

    public int getManualStopDelay() {
        return manualStopDelay;
    }

    public int getSemiAutoStopDelay() {
        return semiAutoStopDelay;
    }

    // Для совместимости со старыми версиями: если в сериализованных данных double-значения близки к нулю,
    // а целочисленные ненулевые, то присваиваем double-значениям целочисленные
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();

        // A double below 1e-5 counts as unset; negative values are also below it, so a negative
        // double with a nonzero int is replaced too. For example, autoGoodRateDouble 0.0 with
        // autoGoodRate 2 becomes 2.0.
        double smallDouble = 1e-5;
        // Each field falls back on its own int only when that int is nonzero, so data that truly
        // has zero for both keeps zero.
        if (autoGoodRateDouble < smallDouble && autoGoodRate != 0) {
            autoGoodRateDouble = autoGoodRate;
        }
        if (autoBadRateDouble < smallDouble && autoBadRate != 0) {
            autoBadRateDouble = autoBadRate;
        }
        if (limitDifferenceDouble < smallDouble && limitDifference != 0) {
            limitDifferenceDouble = limitDifference;
        }
        if (stopDifferenceDouble < smallDouble && stopDifference != 0) {
            stopDifferenceDouble = stopDifference;
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("marketMakerId=").append(marketMakerId)
                .append(", currencyPairId=").append(currencyPairId)
                .append(", clientTierId=").append(clientTierId)
                .append(", autoGoodRate=").append(autoGoodRate)
                .append(", autoGoodRateDouble=").append(autoGoodRateDouble)
                .append(", autoBadRate=").append(autoBadRate)
                .append(", autoBadRateDouble=").append(autoBadRateDouble)
                .append(", manualMarketDelay=").append(manualMarketDelay)
                .append(", semiAutoMarketDelay=").append(semiAutoMarketDelay)
                .append(", limitDifference=").append(limitDifference)
                .append(", limitDifferenceDouble=").append(limitDifferenceDouble)
                .append(", manualLimitDelay=").append(manualLimitDelay)
                .append(", semiAutoLimitDelay=").append(semiAutoLimitDelay)
                .append(", stopDifference=").append(stopDifference)
                .append(", stopDifferenceDouble=").append(stopDifferenceDouble)
                .append(", manualStopDelay=").append(manualStopDelay)
                .append(", semiAutoStopDelay=").append(semiAutoStopDelay)
                .append(", autoRateFactor=").append(autoRateFactor);

        return sb.toString();
    }
}
