package fip.mmaker.common.mm;

/**
 * Данный класс задает допустимые типы алгоритмов использования цен (по которым самим маркет-мейкером выставлены
 * котировки в своих собственных дочерних инструментах, котируемых по КЦП) для вычисления цены котировки ведущего
 * инструмента, и наоборот - цены ведущего инструмента для дочернего.
 */
public enum QuoteGenerationStrategyType {
	/**
	 * Each symbol equals the constant's name, so getSymbol gives the same text as name().
	 */
	BEST_PRICE("BEST_PRICE"), MEDIAN_PRICE("MEDIAN_PRICE"), CLOSEST_PRICE(
			"CLOSEST_PRICE"), SECOND_PRICE("SECOND_PRICE");

	private final String symbol;

	QuoteGenerationStrategyType(String symbol) {
		this.symbol = symbol;
	}

	public String getSymbol() {
		return symbol;
	}

}
