/*
 * Part of the stand-in for the trading server (stubs/trading-server): the order book and the
 * accounts' trades that the server keeps.
 */
package tradingserver;

import com.calravik.core.UnknownEntityException;

import fip.accounts.common.Account;
import fip.accounts.common.IAccount;
import fip.accounts.common.IAccountsConstants;
import fip.accounts.common.currencyconverter.CurrencyAmount;
import fip.fxdeals.common.FxSpotDeal;
import fip.fxdeals.common.MakeDealValueObject;
import fip.fxdeals.common.ticket.Ticket;
import fip.message.common.Message;
import fip.orders.common.Order;
import fip.orders.common.OrderParams;
import fip.orders.common.OrderType;
import fip.orders.common.excp.OrderNotAccessibleException;
import fip.orders.common.excp.OrderWasNotAcceptedException;
import fip.orders.common.messaging.OrderMessage;
import fip.quotes.common.IQuote;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.jms.JMSException;

/**
 * Orders are stored and filled at the client tier's quote: a market order at once, a limit or
 * stop order once the quote reaches its rate. A fill makes a deal, which first closes the
 * account's opposite tickets of the pair (oldest first, realizing their P/L into the balance) and
 * opens a ticket with what is left; the position of a pair is the sum of its open tickets. Each
 * change is published on the order, deal and account topics, and the order messages are kept for
 * the users of the account's business party until they acknowledge them.
 */
final class Book {

    static final String ORDER_TOPIC = "weblogic.fip.jms.CreateOrder";
    static final String DEAL_TOPIC = "weblogic.fip.jms.MakeDealTopic";
    static final String ACCOUNT_TOPIC = "weblogic.fip.jms.AccountStatusTopic";
    /** Legacy order status letters, as fip.orders.common.Order reads them. */
    static final String PENDING = "P";
    static final String EXECUTED = "E";
    static final String CANCELED = "C";
    /** The legacy code of an account that trades. */
    private static final short TRADING = 20;

    private final TradingServer server;
    final Map<Long, Order> orders = new LinkedHashMap<>();
    final Map<Long, Trade> trades = new LinkedHashMap<>();
    final List<FxSpotDeal> deals = new ArrayList<>();
    /** The id of each account's position in a pair, "account|pair". */
    private final Map<String, Long> positionIds = new LinkedHashMap<>();
    /** The order messages each user has not acknowledged yet, by message id. */
    final Map<Long, Map<Long, Message>> unacknowledged = new LinkedHashMap<>();

    Book(TradingServer server) {
        this.server = server;
    }

    /**
     * A ticket: an open trade of an account in a pair, with the parts of it that deals closed.
     */
    static final class Trade {
        final long id;
        final Data.Account account;
        final Data.Pair pair;
        final double rate;
        final double amount;
        final long openTime;
        final String externalOrderId;
        double remaining;
        /** Time, amount, rate and realized P/L (deposit currency) of each part closed. */
        final List<double[]> closes = new ArrayList<>();
        final List<Long> dealIds = new ArrayList<>();

        Trade(long id, Data.Account account, Data.Pair pair, double rate, double amount, long openTime,
              String externalOrderId) {
            this.id = id;
            this.account = account;
            this.pair = pair;
            this.rate = rate;
            this.amount = amount;
            this.remaining = amount;
            this.openTime = openTime;
            this.externalOrderId = externalOrderId;
        }

        double realized() {
            double rpl = 0;
            for (double[] close : closes) {
                rpl += close[3];
            }
            return rpl;
        }
    }

    synchronized Order place(OrderParams params) throws OrderWasNotAcceptedException, JMSException {
        String externalId = params.getExternalOrderId();
        Data.Account account = server.data.accounts.get(params.getAccountId());
        if (account == null) {
            throw new OrderWasNotAcceptedException("Unknown account " + params.getAccountId(), externalId, 9202);
        }
        Data.Pair pair = server.data.pairs.get(params.getCurrencyPairId());
        if (pair == null) {
            throw new OrderWasNotAcceptedException("Unknown currency pair " + params.getCurrencyPairId(), externalId, 0);
        }
        if (params.getAmount() == 0 || Double.isNaN(params.getAmount())) {
            throw new OrderWasNotAcceptedException("Zero amount", externalId, 9012);
        }
        if (externalId != null && !externalId.isEmpty() && !ordersOf(externalId).isEmpty()) {
            throw new OrderWasNotAcceptedException("Duplicated external order id " + externalId, externalId, 9201);
        }
        OrderType type = params.getOrderType();
        boolean pending = type == OrderType.LIMIT || type == OrderType.STOP;
        if (!pending && type != OrderType.MARKET && type != OrderType.TRUE_MARKET) {
            throw new OrderWasNotAcceptedException("Orders of type " + type + " are not taken", externalId, 0);
        }
        if (pending) {
            checkDistance(account, pair, type, params.getAmount(), params.getOrderRate(), externalId);
        }
        long now = System.currentTimeMillis();
        Order order = new Order(server.ids.incrementAndGet(), account.id, pair.id, params.getAmount(), type,
                PENDING, pending ? params.getOrderRate() : quotePrice(account, pair, params.getAmount()), 0,
                params.getIssuerId(), now, 0, false, externalId, null, false);
        orders.put(order.getOrderId(), order);
        if (pending) {
            publish(order, OrderMessage.CREATE_ACTION);
        } else {
            fill(order, order.getOrderRate());
        }
        return order;
    }

    /**
     * A limit order must stay the client tier's limit difference away from the market price
     * it would trade at, a stop order its stop difference, both in pips.
     */
    private void checkDistance(Data.Account account, Data.Pair pair, OrderType type, double amount, double rate,
                               String externalId) throws OrderWasNotAcceptedException {
        double[] differences = server.data.rateControls.getOrDefault(party(account).clientTierId, new double[2]);
        double market = quotePrice(account, pair, amount);
        double distance = (type == OrderType.LIMIT ? differences[0] : differences[1]) * pair.pipPrice;
        boolean below = amount > 0 == (type == OrderType.LIMIT);
        if (below ? rate > market - distance + 1e-9 : rate < market + distance - 1e-9) {
            throw new OrderWasNotAcceptedException("Order price " + rate + " is too close to market price "
                    + market, 2, 0, externalId);
        }
    }

    synchronized void modify(OrderParams params) throws OrderWasNotAcceptedException, JMSException {
        Order order = pendingOrder(params.getOrderId());
        Data.Account account = server.data.accounts.get(order.getAccountId());
        Data.Pair pair = server.data.pairs.get(order.getCurrencyPairId());
        OrderType type = params.getOrderType();
        if (type != OrderType.LIMIT && type != OrderType.STOP) {
            throw new OrderWasNotAcceptedException("A pending order cannot become " + type, 3, order.getOrderId());
        }
        checkDistance(account, pair, type, params.getAmount(), params.getOrderRate(), order.getExternalOrderId());
        order.setOrderType(type);
        order.setAmount(params.getAmount());
        order.setOrderRate(params.getOrderRate());
        order.setActivationTime(System.currentTimeMillis());
        publish(order, OrderMessage.MODIFY_ACTION);
    }

    private Order pendingOrder(long orderId) throws OrderWasNotAcceptedException {
        Order order = orders.get(orderId);
        if (order == null || !PENDING.equals(order.getStatus())) {
            throw new OrderWasNotAcceptedException("Order " + orderId + " is not pending", 8, orderId);
        }
        return order;
    }

    synchronized void cancel(long orderId) throws UnknownEntityException, OrderNotAccessibleException, JMSException {
        Order order = order(orderId);
        if (!PENDING.equals(order.getStatus())) {
            throw new OrderNotAccessibleException("Order " + orderId + " is closed", orderId,
                    OrderNotAccessibleException.FailureReason.ORDER_ALREADY_CLOSED);
        }
        order.setStatus(CANCELED);
        order.setCloseTime(System.currentTimeMillis());
        publish(order, OrderMessage.CLOSE_ACTION);
    }

    /**
     * Fills each pending order that the client tier's quote has reached: a limit order at its
     * rate or better, a stop order at its rate or worse.
     */
    synchronized void fillPendingOrders() throws JMSException {
        for (Order order : new ArrayList<>(orders.values())) {
            if (PENDING.equals(order.getStatus())) {
                Data.Account account = server.data.accounts.get(order.getAccountId());
                double price = quotePrice(account, server.data.pairs.get(order.getCurrencyPairId()), order.getAmount());
                boolean better = order.getAmount() > 0 ? price <= order.getOrderRate() : price >= order.getOrderRate();
                if (order.isLimitOrder() == better) {
                    order.setActivationTime(System.currentTimeMillis());
                    fill(order, price);
                }
            }
        }
    }

    private void fill(Order order, double rate) throws JMSException {
        Data.Account account = server.data.accounts.get(order.getAccountId());
        Data.Pair pair = server.data.pairs.get(order.getCurrencyPairId());
        long now = System.currentTimeMillis();
        long dealId = server.ids.incrementAndGet();
        double left = order.getAmount();
        double realizedCc = 0;
        double realized = 0;
        Trade trade = null;
        for (Trade open : openTrades(account.id, pair.id)) {
            if (left != 0 && Math.signum(open.remaining) != Math.signum(left)) {
                double closed = Math.signum(open.remaining) * Math.min(Math.abs(left), Math.abs(open.remaining));
                double rpl = closed * (rate - open.rate);
                double rplDeposit = round(convert(rpl, pair.counter, account), 2);
                open.remaining -= closed;
                left += closed;
                open.closes.add(new double[]{now, closed, rate, rplDeposit});
                open.dealIds.add(dealId);
                realizedCc += rpl;
                realized += rplDeposit;
                trade = open;
            }
        }
        if (left != 0) {
            trade = new Trade(server.ids.incrementAndGet(), account, pair, rate, left, now, order.getExternalOrderId());
            trade.dealIds.add(dealId);
            trades.put(trade.id, trade);
        }
        account.balance = round(account.balance + realized, 2);
        account.version++;
        Data.Party party = party(account);
        FxSpotDeal deal = new FxSpotDeal(dealId, positionId(account.id, pair.id), party.dealingDeskId, pair.id,
                order.getAmount(), rate, new Date(now), account.id, order.getAmount() / Data.STANDARD_LOT, new Date(now));
        deal.setRealizedPL(realizedCc);
        deal.setRealizedPLInDepositCurrency(realized);
        deal.setCommission(new CurrencyAmount(account.currency, 0));
        deals.add(deal);
        order.setStatus(EXECUTED);
        order.setExecRate(rate);
        order.setExecutedAmount(order.getAmount());
        order.setCloseTime(now);
        order.setRdoId(dealId);
        order.setRdealId(deal.getRDealID());
        order.setTicketId(trade.id);
        publish(order, OrderMessage.CLOSE_ACTION);
        IAccount snapshot = snapshot(account);
        Map<String, Object> properties = Map.of("MTID", party.id, "DDID", party.dealingDeskId);
        server.jms.publish(DEAL_TOPIC, new MakeDealValueObject(snapshot, deal, ticket(trade), null,
                position(account.id, pair.id)), properties);
        server.jms.publish(ACCOUNT_TOPIC, (Serializable) snapshot, Map.of("MTID", party.id, "DDID",
                party.dealingDeskId, IAccountsConstants.MESSAGE_TYPE, IAccountsConstants.REALIZED_PROFIT_LOSS));
    }

    /**
     * Publishes the order's state on the order topic and keeps the message for the users of the
     * account's business party until they acknowledge it.
     */
    private void publish(Order order, int action) throws JMSException {
        Data.Party party = party(server.data.accounts.get(order.getAccountId()));
        long now = System.currentTimeMillis();
        Message message = new Message(server.ids.incrementAndGet(), 0, "order", now,
                copy(new OrderMessage(new Order[]{order}, order.getExternalOrderId(), action, now, 0, 0)));
        for (Data.User user : server.data.users.values()) {
            if (user.partyId == party.id) {
                unacknowledged.computeIfAbsent(user.id, id -> new LinkedHashMap<>()).put(message.getId(), message);
            }
        }
        server.jms.publish(ORDER_TOPIC, message, Map.of("MTID", party.id, "DDID", party.dealingDeskId));
    }

    synchronized Order order(long orderId) throws UnknownEntityException {
        Order order = orders.get(orderId);
        if (order == null) {
            throw new UnknownEntityException("Unknown order " + orderId);
        }
        return order;
    }

    synchronized List<Order> ordersOf(String externalOrderId) {
        List<Order> result = new ArrayList<>();
        for (Order order : orders.values()) {
            if (externalOrderId.equals(order.getExternalOrderId())) {
                result.add(order);
            }
        }
        return result;
    }

    /**
     * The orders of the accounts, or only the pending ones.
     */
    synchronized List<Order> ordersOf(List<Long> accountIds, boolean pendingOnly) throws UnknownEntityException {
        for (long accountId : accountIds) {
            account(accountId);
        }
        List<Order> result = new ArrayList<>();
        for (Order order : orders.values()) {
            if (accountIds.contains(order.getAccountId()) && (!pendingOnly || PENDING.equals(order.getStatus()))) {
                result.add(order);
            }
        }
        return result;
    }

    Data.Account account(long accountId) throws UnknownEntityException {
        Data.Account account = server.data.accounts.get(accountId);
        if (account == null) {
            throw new UnknownEntityException("Unknown account " + accountId);
        }
        return account;
    }

    private Data.Party party(Data.Account account) {
        return server.data.party(account.partyId);
    }

    synchronized Trade trade(long ticketId) throws UnknownEntityException {
        Trade trade = trades.get(ticketId);
        if (trade == null) {
            throw new UnknownEntityException("Unknown ticket " + ticketId);
        }
        return trade;
    }

    private IQuote quote(Data.Account account, long pairId) {
        Data.Party party = party(account);
        return server.quotes.tierQuote(party.dealingDeskId, party.clientTierId, pairId);
    }

    /**
     * The price a deal of the amount gets now: a buy at the ask, a sell at the bid.
     */
    private double quotePrice(Data.Account account, Data.Pair pair, double amount) {
        IQuote quote = quote(account, pair.id);
        return amount > 0 ? quote.getAsk() : quote.getBid();
    }

    /**
     * An amount in one currency in another, at the bids of the account's quotes, across USD where
     * no pair joins the two.
     */
    double convert(double amount, String from, Data.Account account) {
        return convert(amount, from, account.currency, account);
    }

    double convert(double amount, String from, String to, Data.Account account) {
        if (from.equals(to)) {
            return amount;
        }
        for (Data.Pair pair : server.data.pairs.values()) {
            if (pair.base.equals(from) && pair.counter.equals(to)) {
                return amount * quote(account, pair.id).getBid();
            }
            if (pair.base.equals(to) && pair.counter.equals(from)) {
                return amount / quote(account, pair.id).getAsk();
            }
        }
        if (!from.equals("USD") && !to.equals("USD")) {
            return convert(convert(amount, from, "USD", account), "USD", to, account);
        }
        throw new IllegalStateException("No rate from " + from + " to " + to);
    }

    static double round(double value, int digits) {
        double scale = Math.pow(10, digits);
        return Math.round(value * scale) / scale;
    }

    synchronized List<Trade> openTrades(long accountId, long pairId) {
        List<Trade> result = new ArrayList<>();
        for (Trade trade : trades.values()) {
            if (trade.account.id == accountId && (pairId == 0 || trade.pair.id == pairId) && trade.remaining != 0) {
                result.add(trade);
            }
        }
        return result;
    }

    private long positionId(long accountId, long pairId) {
        return positionIds.computeIfAbsent(accountId + "|" + pairId, key -> server.ids.incrementAndGet());
    }

    /**
     * The account's position in the pair: the sum of its open tickets at their average rate; its
     * amount is 0 when they are all closed.
     */
    synchronized FxSpotDeal position(long accountId, long pairId) {
        double amount = 0;
        double value = 0;
        for (Trade trade : openTrades(accountId, pairId)) {
            amount += trade.remaining;
            value += trade.remaining * trade.rate;
        }
        Data.Pair pair = server.data.pairs.get(pairId);
        Data.Account account = server.data.accounts.get(accountId);
        FxSpotDeal position = new FxSpotDeal(positionId(accountId, pairId), party(account).dealingDeskId, pairId,
                amount, amount == 0 ? 0 : round(value / amount, pair.digits + 1), null, accountId,
                amount / Data.STANDARD_LOT, 0, account.version);
        position.setUPL(upl(account, pair, amount, position.getRate()));
        return position;
    }

    /**
     * The unrealized P/L in deposit currency of an amount opened at the rate, closed at the
     * current quote.
     */
    double upl(Data.Account account, Data.Pair pair, double amount, double rate) {
        if (amount == 0) {
            return 0;
        }
        return round(convert(amount * (quotePrice(account, pair, -amount) - rate), pair.counter, account), 2);
    }

    synchronized Ticket ticket(Trade trade) {
        long modified = trade.closes.isEmpty() ? trade.openTime : (long) trade.closes.get(trade.closes.size() - 1)[0];
        return new Ticket(trade.id, party(trade.account).dealingDeskId, trade.account.id, trade.pair.id, trade.rate, 0, 0,
                0, trade.amount, trade.remaining, trade.openTime, modified, "", trade.realized(), 0,
                trade.remaining / Data.STANDARD_LOT, trade.closes.size(), trade.externalOrderId);
    }

    /**
     * The account as the server reports it: its cash on deposit, and the unrealized P/L of its
     * open tickets at the current quotes.
     */
    synchronized IAccount snapshot(Data.Account account) {
        Data.Party party = party(account);
        Account snapshot = new Account(account.id);
        snapshot.setCODInDepositCurrency(account.balance);
        snapshot.setCODInMarginCurrency(account.balance);
        snapshot.setDepositCurrencyID(account.currency);
        snapshot.setMarginCurrencyID(account.currency);
        snapshot.setMMId(party.dealingDeskId);
        snapshot.setMTId(party.id);
        snapshot.setHolderID(party.id);
        snapshot.setExtAccId(account.externalId);
        snapshot.setAccountStatus(TRADING);
        snapshot.setProcessingMode(fip.mtmm.common.ProcessingMode.POSITION_MODE.getId());
        snapshot.setVersion(account.version);
        double upl = 0;
        for (Trade trade : openTrades(account.id, 0)) {
            upl += upl(account, trade.pair, trade.remaining, trade.rate);
        }
        snapshot.setUPLInDepositCurrency(round(upl, 2));
        snapshot.setUPLInMarginCurrency(round(upl, 2));
        return snapshot;
    }

    /**
     * A copy through serialization, as a client would receive it.
     */
    @SuppressWarnings("unchecked")
    static <T extends Serializable> T copy(T object) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                out.writeObject(object);
            }
            try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
                return (T) in.readObject();
            }
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("Cannot copy " + object, e);
        }
    }
}
