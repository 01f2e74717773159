/*
 * Part of the stand-in for the trading server (stubs/trading-server): the bean behind
 * com.calravik.trader.ejb.TraderManagement, only the methods the connector calls.
 */
package tradingserver;

import com.calravik.core.UnknownEntityException;

import fip.accountmgmt.common.TradeVariantDTO;
import fip.accountmgmt.common.TradeVariantMessage;
import fip.mtmm.common.ProcessingMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.ejb.EJBException;
import javax.jms.JMSException;

/**
 * The trade variants of the dealing desks and the one each trader trades with (the desk's first
 * until the trader picks another), and the order amounts the pairs take. The connector passes the
 * retail trader and the dealing desk where the interface names a user and an account, and a pair
 * where it names an account.
 */
public final class TraderManagementBean {

    static final String TOPIC = "weblogic.fip.jms.FxTraderChangeTopic";

    private final TradingServer server;
    private final Map<Long, Long> currentVariants = new ConcurrentHashMap<>();

    TraderManagementBean(TradingServer server) {
        this.server = server;
    }

    public List<TradeVariantDTO> getTradeVariantList(long retailTraderId, long dealingDeskId)
            throws UnknownEntityException {
        trader(retailTraderId, dealingDeskId);
        List<TradeVariantDTO> result = new ArrayList<>();
        for (Data.TradeVariant variant : server.data.tradeVariants.values()) {
            if (variant.dealingDeskId == dealingDeskId) {
                result.add(dto(variant));
            }
        }
        return result;
    }

    public TradeVariantDTO getCurrentTradeVariant(long retailTraderId, long dealingDeskId)
            throws UnknownEntityException {
        trader(retailTraderId, dealingDeskId);
        Long id = currentVariants.get(retailTraderId);
        if (id != null) {
            return dto(server.data.tradeVariants.get(id));
        }
        for (Data.TradeVariant variant : server.data.tradeVariants.values()) {
            if (variant.dealingDeskId == dealingDeskId) {
                return dto(variant);
            }
        }
        throw new UnknownEntityException("Dealing desk " + dealingDeskId + " has no trade variant");
    }

    /**
     * A trader with open tickets keeps the variant; the trader's clients hear of the change.
     */
    public void setCurrentTradeVariant(long retailTraderId, long dealingDeskId, long tradeVariantId)
            throws UnknownEntityException, JMSException {
        trader(retailTraderId, dealingDeskId);
        Data.TradeVariant variant = server.data.tradeVariants.get(tradeVariantId);
        if (variant == null || variant.dealingDeskId != dealingDeskId) {
            throw new UnknownEntityException("Unknown trade variant " + tradeVariantId);
        }
        synchronized (server.book) {
            for (Data.Account account : server.data.accounts.values()) {
                if (account.partyId == retailTraderId && !server.book.openTrades(account.id, 0).isEmpty()) {
                    throw new EJBException("Trader " + retailTraderId + " has open tickets on account " + account.id);
                }
            }
            currentVariants.put(retailTraderId, tradeVariantId);
        }
        server.jms.publish(TOPIC, new TradeVariantMessage(dto(variant)),
                Map.of("DDID", dealingDeskId, "MTID", retailTraderId));
    }

    /**
     * The traders' accounts report their positions.
     */
    public ProcessingMode getProcessingMode(long retailTraderId) throws UnknownEntityException {
        Data.Party trader = server.data.parties.get(retailTraderId);
        if (trader == null || !"RT".equals(trader.type)) {
            throw new UnknownEntityException("Unknown retail trader " + retailTraderId);
        }
        return ProcessingMode.POSITION_MODE;
    }

    public double minOrderAmount(long currencyPairId) {
        return orderAmount(currencyPairId)[0];
    }

    public double maxOrderAmount(long currencyPairId) {
        return orderAmount(currencyPairId)[1];
    }

    public Map<Long, Double> getCpToMinOrderAmountMap() {
        Map<Long, Double> result = new HashMap<>();
        for (long pairId : server.data.pairs.keySet()) {
            result.put(pairId, minOrderAmount(pairId));
        }
        return result;
    }

    public Map<Long, Double> getCpToMaxOrderAmountMap() {
        Map<Long, Double> result = new HashMap<>();
        for (long pairId : server.data.pairs.keySet()) {
            result.put(pairId, maxOrderAmount(pairId));
        }
        return result;
    }

    public Map<Long, Boolean> getCpToIsOrderAmountDivisibleMap() {
        Map<Long, Boolean> result = new HashMap<>();
        for (long pairId : server.data.pairs.keySet()) {
            result.put(pairId, isOrderAmountDivisible(pairId));
        }
        return result;
    }

    public boolean isOrderAmountDivisible(long currencyPairId) {
        return orderAmount(currencyPairId)[2] == 1;
    }

    /**
     * Between the pair's least and greatest amount, either way, and a whole multiple of the least
     * where the pair is divisible.
     */
    public boolean isOrderAmountValid(long currencyPairId, double amount) {
        double[] limits = orderAmount(currencyPairId);
        double size = Math.abs(amount);
        return size >= limits[0] && size <= limits[1] && (limits[2] != 1 || size % limits[0] == 0);
    }

    /**
     * A pair without an orderamount record takes any amount.
     */
    private double[] orderAmount(long currencyPairId) {
        return server.data.orderAmounts.getOrDefault(currencyPairId, new double[]{0, Double.MAX_VALUE, 0});
    }

    private void trader(long retailTraderId, long dealingDeskId) throws UnknownEntityException {
        Data.Party trader = server.data.parties.get(retailTraderId);
        if (trader == null || !"RT".equals(trader.type) || trader.dealingDeskId != dealingDeskId) {
            throw new UnknownEntityException("Unknown retail trader " + retailTraderId + " of dealing desk "
                    + dealingDeskId);
        }
    }

    private TradeVariantDTO dto(Data.TradeVariant variant) {
        Map<Long, Double> lotSizes = new HashMap<>();
        Map<Long, Double> leverages = new HashMap<>();
        for (long pairId : server.data.pairs.keySet()) {
            lotSizes.put(pairId, variant.lotSize);
            leverages.put(pairId, variant.leverage);
        }
        return new TradeVariantDTO(variant.id, variant.name, variant.description, lotSizes, leverages);
    }
}
