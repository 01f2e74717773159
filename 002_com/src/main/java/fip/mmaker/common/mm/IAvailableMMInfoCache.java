/*
 * Read access to cached availability entries by market maker and pair, or by available market
 * maker and pair, and to the quote generation strategy per pair.
 */
package fip.mmaker.common.mm;

import java.util.List;

public interface IAvailableMMInfoCache {
    List<AvailableMMInfo> getAvailableMMInfoList(long mmId, long cpId);

    List<AvailableMMInfo> getAvailableMMInfoListByAvailableMmIdCpId(long availableMMId, long cpId);

    AvailableMMInfo[] getAvailableMMInfoArray(long mmId, long cpId);

    AvailableMMInfo getAvailableMMInfo(long mmId, long cpId, long availableMMId);

    QuoteGenerationStrategy getQuoteGenerationStrategy(long mmId, long cpId);
}
