package fip.mmaker.common.mm;

import fip.bparties.common.IBusinessParty;
import fip.bparties.common.IDealingDeskBP;
import fip.bparties.common.IIntegratedMarketMakerBP;
import fip.bparties.common.IRegistationMarketMakerBP;

import java.io.Serializable;

/**
 * Класс "тупого" маркет-мейкера. Данный класс хранит непосредственно связанную с маркет-мейкером информацию, и
 * предоставляет соответствующие ей методы доступа. Объяснение понятия "тупизны": Маркет-мейкер не может менять или
 * удалять какие-то свои свойства, не считая состояния работы.
 */
public class MarketMaker implements IMarketMaker, Serializable {

    /**
     * The serialization id stays fixed while the field set stays compatible; changing the fields
     * without care breaks exchange of cached instances.
     */
    private static final long serialVersionUID = -5653948396798436604L;

    // Ссылка на БС данного маркет-мейкера
    private IBusinessParty businessParty;

    // id "страны-родины" маркет-мейкера
    private long countryId;

    // id базовой валюты маркет-мейкера
    private String currencyId;

    // Сдвиг дня маркет-мейкера
    private double fxDayStartOffset;

    // Включен или выключен маркет-мейкер
    private boolean isOnline;

    // Подсистема маркет-мейкера
    private final String subsystemName;

    /**
     * Конструктор.
     *
     * @param businessParty Ссылка на БС данного маркет-мейкера.
     * @param countryId id "страны-родины" маркет-мейкера.
     * @param currencyId id базовой валюты маркет-мейкера.
     * @param fxDayStartOffset Сдвиг дня маркет-мейкера.
     * @param isTradingON Включен или выключен маркет-мейкер.
     * @param subsystemName Подсистема маркет-мейкера.
     */
    public MarketMaker(IBusinessParty businessParty, long countryId,
            String currencyId, double fxDayStartOffset, boolean isTradingON,
            String subsystemName) {
        // Id, names, type and the dealing desk, integrated and registration flags all derive from
        // this reference, so it must not be null.
        this.businessParty = businessParty;

        this.countryId = countryId;
        this.currencyId = currencyId;
        this.fxDayStartOffset = fxDayStartOffset;
        this.isOnline = isTradingON;
        this.subsystemName = subsystemName;
    }

    /**
     * Возвращает ссылку на БС данного маркет-мейкера.
     *
     * @return Ссылка на БС данного маркет-мейкера.
     */
    @Override
	public IBusinessParty getBusinessParty() {
        return businessParty;
    }

    /**
     * Возвращает id маркет-мейкера.
     *
     * @return id маркет-мейкера.
     */
    @Override
	public long getId() {
        return businessParty.getId();
    }

    /**
     * Возвращает краткое название маркет-мейкера.
     *
     * @return Краткое название маркет-мейкера.
     */
    @Override
	public String getShortName() {
        return businessParty.getShortName();
    }

    /**
     * Возвращает полное название маркет-мейкера.
     *
     * @return Полное название маркет-мейкера.
     */
    @Override
	public String getFullName() {
        return businessParty.getFullName();
    }

    /**
     * Возвращает тип конкретного маркет-мейкера.
     *
     * @return тип конкретного маркет-мейкера
     */
	@Override
	public String getType() {
		return businessParty.getType();
	}

	/**
	 * Является ли маркет-мейкер дилинговой площадкой.
	 * 
	 * @return true, если является, false иначе.
	 */
	@Override
	public boolean isDealingDesk() {
		// These three flags are type checks on the business party, not stored values; one party
		// may implement several of the interfaces.
		return businessParty instanceof IDealingDeskBP;
	}

	/**
	 * Интегрирован ли маркет-мейкер.
	 * 
	 * @return true, если интегрирован, false иначе.
	 */
	@Override
	public boolean isIntegratedMM() {
		return businessParty instanceof IIntegratedMarketMakerBP;
	}

	/**
	 * Является ли маркет-мейкер регистрационным.
	 * 
	 * @return true, если является, false иначе.
	 */
	@Override
	public boolean isRegistratedMM() {
		return businessParty instanceof IRegistationMarketMakerBP;
	}

    /**
     * Возвращает id "страны-родины" маркет-мейкера.
     *
     * @return id "страны-родины" маркет-мейкера.
     */
    @Override
	public long getCountryId() {
        return countryId;
    }

    /**
     * Возвращает id базовой валюты маркет-мейкера.
     *
     * @return id базовой валюты маркет-мейкера.
     */
    @Override
	public String getCurrencyId() {
        return currencyId;
    }

    /**
     * Возвращает сдвиг дня маркет-мейкера.
     *
     * @return сдвиг дня маркет-мейкера.
     */
    @Override
	public double getFxDayStartOffset() {
        return fxDayStartOffset;
    }

    /**
     * Возвращает состояние работы маркет-мейкера.
     *
     * @return true, если маркет-мейкер работает, false иначе.
     */
    @Override
	public boolean isOnline() {
        return isOnline;
    }

    /**
     * Устанавливает состояние работы маркет-мейкера.
     *
     * @param isOnline состояние работы маркет-мейкера.
     */
    public void setOnline(boolean isOnline) {
        // This is the only mutable state; the other properties are fixed at construction.
        this.isOnline = isOnline;
    }

    /**
     * Возвращает подсистему маркет-мейкера.
     *
     * @return Подсистема маркет-мейкера.
     */
    @Override
	public String getSubsystemName() {
        return subsystemName;
    }

    @Override
    public String toDisplayName() {
        return getShortName() + "[MMId=" + businessParty.getId() + "]";
    }

    @Override
	public String toString() {
    	return "Name=" + businessParty.getShortName() + ", id=" + businessParty.getId();
    }

    @Override
	public int hashCode() {
        // Hashes on the business party, while equals compares ids; the two agree only if the
        // party's own hashCode is based on its id.
        return businessParty.hashCode();
    }

    @Override
	public boolean equals(Object obj) {
        // Accepts any IMarketMaker implementation with the same id, so equality here is not
        // limited to this class.
        return obj instanceof IMarketMaker &&
            ((IMarketMaker)obj).getId() == businessParty.getId();
    }
}
