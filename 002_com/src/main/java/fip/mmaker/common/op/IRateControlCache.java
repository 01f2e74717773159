package fip.mmaker.common.op;

import java.util.List;

/**
 * Интерфейс кеша контрольных параметров публикации котировок для маркет-мейкеров. Содержит контрольные параметры для КТ <-> классификация КТ (BO CustomerCompanyMMRateControl).
 */
public interface IRateControlCache {
	/**
	 * @param mtId
	 *            Идентификатор маркет-тейкера.
	 * @param cpId
	 *            Идентификатор инструмента.
	 * @param mmId
	 *            Идентификатор маркет-мейкера.
	 * @return Контрольные параметры для данного набора идентификаторов.
	 *         (null - если не найдено)
	 */
	RateControlParams getMTRateControlParams(long mtId, long cpId, long mmId);

	/**
	 * @param ctId
	 *            Идентификатор классификации КТ.
	 * @param cpId
	 *            Идентификатор инструмента.
	 * @param mmId
	 *            Идентификатор маркет-мейкера.
	 * @return Контрольные параметры для данного набора идентификаторов.
	 *         (null - если не найдено)
	 */
	RateControlParams getCTRateControlParams(long ctId, long cpId, long mmId);

	/**
	 * @param mmId
	 *            Идентификатор маркет-мейкера.
	 * @param cpId
	 *            Идентификатор инструмента.
	 * @return Список настроек по указанному маркет-мейкеру и инструменту (или пустой список - если не найдено)
	 */
	List<RateControlParams> getRateControlParamsList(long mmId, long cpId);

    /**
     * Lookup by market maker alone; an implementation may decline to support it, as
     * RateControlCacheImpl does by throwing.
     */
    List<RateControlParams> getRateControlParamsList(long mmId);

	/**
	 * @param mmId Идентификатор маркет-мейкера.
	 * @param cpId Идентификатор инструмента.
	 * @return Массив настроек по указанному маркет-мейкеру и инструменту (или пустой массив - если не найдено)
	 */
	RateControlParams[] getRateControlParamsArray(long mmId, long cpId);

}
