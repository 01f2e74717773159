/*
 * Part of the stand-in for the trading server (stubs/trading-server): what the server would keep
 * in its database, read from a text file at start.
 */
package tradingserver;

import fip.base.common.cp.CurrencyPair;
import fip.base.common.cp.InstrumentType;
import fip.mmaker.common.cp.IMMCurrencyPair;
import fip.mmaker.common.cp.MMCurrencyPair;
import fip.mtmm.common.ct.ClientTier;
import fip.mtmm.common.ct.IClientTier;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The server's data. One record a line, its kind first, fields split on blanks (the last field of
 * a record takes the rest of the line); '#' starts a comment. Kinds: server, topic, dealingdesk,
 * clienttier, ratecontrol, trader, user, account, pair, rollover, tradevariant, orderamount, holder,
 * userconfig, mamgrouptype (trading-server.data says what each field is).
 */
final class Data {

    /** Units of the base currency in one lot. */
    static final double STANDARD_LOT = 100_000;

    String serverName = "server1";
    final List<String> topics = new ArrayList<>();
    final Map<Long, Party> parties = new LinkedHashMap<>();
    final Map<Long, Tier> clientTiers = new LinkedHashMap<>();
    /** The least distance of a limit and of a stop order from the market, pips, by client tier. */
    final Map<Long, double[]> rateControls = new LinkedHashMap<>();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<Long, Account> accounts = new LinkedHashMap<>();
    final Map<Long, Pair> pairs = new LinkedHashMap<>();
    /** Buy and sell rollover proceeds by dealing desk and pair; they change at run time. */
    final Map<Long, Map<Long, double[]>> rollovers = new ConcurrentHashMap<>();
    final Map<Long, TradeVariant> tradeVariants = new LinkedHashMap<>();
    /** The least and the greatest order amount of a pair, and 1 where amounts are whole multiples of the least. */
    final Map<Long, double[]> orderAmounts = new LinkedHashMap<>();
    /** Title, first, middle (or null), last name, email, country code and country name, by business party. */
    final Map<Long, String[]> holders = new LinkedHashMap<>();
    final Map<Long, Map<String, String>> userConfigs = new ConcurrentHashMap<>();
    final Map<Long, String> mamGroupTypes = new LinkedHashMap<>();

    static Data read(Path file) throws IOException {
        Data data = new Data();
        int number = 0;
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            number++;
            String text = line.replaceFirst("#.*", "").trim();
            if (text.isEmpty()) {
                continue;
            }
            try {
                data.add(text);
            } catch (RuntimeException e) {
                throw new IOException(file + ":" + number + ": cannot read \"" + line + "\"", e);
            }
        }
        return data;
    }

    void add(String text) {
        String kind = text.split("\\s+", 2)[0];
        switch (kind) {
            case "server":
                serverName = fields(text, 2)[1];
                break;
            case "topic":
                topics.add(fields(text, 2)[1]);
                break;
            case "dealingdesk": {
                String[] f = fields(text, 4);
                long id = Long.parseLong(f[1]);
                parties.put(id, new Party(id, "DD", id, 0, f[2], f[3]));
                break;
            }
            case "clienttier": {
                String[] f = fields(text, 8);
                long id = Long.parseLong(f[1]);
                clientTiers.put(id, new Tier(id, Long.parseLong(f[2]), f[3], Double.parseDouble(f[4]),
                        Double.parseDouble(f[5]), Double.parseDouble(f[6]), f[7]));
                break;
            }
            case "ratecontrol": {
                String[] f = fields(text, 4);
                rateControls.put(Long.parseLong(f[1]), new double[]{Double.parseDouble(f[2]), Double.parseDouble(f[3])});
                break;
            }
            case "trader": {
                String[] f = fields(text, 6);
                long id = Long.parseLong(f[1]);
                parties.put(id, new Party(id, "RT", Long.parseLong(f[2]), Long.parseLong(f[3]), f[4], f[5]));
                break;
            }
            case "user": {
                String[] f = fields(text, 5);
                users.put(f[2], new User(Long.parseLong(f[1]), f[2], f[3], Long.parseLong(f[4])));
                break;
            }
            case "account": {
                String[] f = fields(text, 6);
                long id = Long.parseLong(f[1]);
                accounts.put(id, new Account(id, Long.parseLong(f[2]), f[3], Double.parseDouble(f[4]), f[5]));
                break;
            }
            case "pair": {
                String[] f = fields(text, 8);
                long id = Long.parseLong(f[1]);
                pairs.put(id, new Pair(id, f[2], f[3], Double.parseDouble(f[4]), Integer.parseInt(f[5]),
                        Double.parseDouble(f[6]), Double.parseDouble(f[7])));
                break;
            }
            case "rollover": {
                String[] f = fields(text, 5);
                rollovers.computeIfAbsent(Long.parseLong(f[1]), desk -> new ConcurrentHashMap<>())
                        .put(Long.parseLong(f[2]), new double[]{Double.parseDouble(f[3]), Double.parseDouble(f[4])});
                break;
            }
            case "tradevariant": {
                String[] f = fields(text, 7);
                long id = Long.parseLong(f[1]);
                tradeVariants.put(id, new TradeVariant(id, Long.parseLong(f[2]), Double.parseDouble(f[3]),
                        Double.parseDouble(f[4]), f[5], f[6]));
                break;
            }
            case "orderamount": {
                String[] f = fields(text, 5);
                orderAmounts.put(Long.parseLong(f[1]), new double[]{Double.parseDouble(f[2]), Double.parseDouble(f[3]),
                        "yes".equals(f[4]) ? 1 : 0});
                break;
            }
            case "holder": {
                String[] f = fields(text, 9);
                holders.put(Long.parseLong(f[1]), new String[]{f[2], f[3], "-".equals(f[4]) ? null : f[4], f[5], f[6],
                        f[7], f[8]});
                break;
            }
            case "userconfig": {
                String[] f = fields(text, 4);
                userConfigs.computeIfAbsent(Long.parseLong(f[1]), user -> new HashMap<>()).put(f[2], f[3]);
                break;
            }
            case "mamgrouptype": {
                String[] f = fields(text, 3);
                mamGroupTypes.put(Long.parseLong(f[1]), f[2]);
                break;
            }
            default:
                throw new IllegalArgumentException("unknown record " + kind);
        }
    }

    private static String[] fields(String text, int count) {
        String[] fields = text.split("\\s+", count);
        if (fields.length != count) {
            throw new IllegalArgumentException("expected " + count + " fields, found " + Arrays.toString(fields));
        }
        return fields;
    }

    Party party(long id) {
        Party party = parties.get(id);
        if (party == null) {
            throw new IllegalArgumentException("No business party " + id);
        }
        return party;
    }

    /**
     * The client tiers of a dealing desk.
     */
    List<Tier> tiersOf(long dealingDeskId) {
        List<Tier> tiers = new ArrayList<>();
        for (Tier tier : clientTiers.values()) {
            if (tier.dealingDeskId == dealingDeskId) {
                tiers.add(tier);
            }
        }
        return tiers;
    }

    /**
     * The traders of a dealing desk.
     */
    List<Party> tradersOf(long dealingDeskId) {
        List<Party> traders = new ArrayList<>();
        for (Party party : parties.values()) {
            if ("RT".equals(party.type) && party.dealingDeskId == dealingDeskId) {
                traders.add(party);
            }
        }
        return traders;
    }

    /**
     * The currency pairs as the dealing desk trades them, in the order of the file.
     */
    List<IMMCurrencyPair> mmCurrencyPairs(long dealingDeskId) {
        List<IMMCurrencyPair> result = new ArrayList<>();
        int sortOrder = 0;
        for (Pair pair : pairs.values()) {
            result.add(new MMCurrencyPair(new CurrencyPair(pair.id, pair.base, pair.counter, pair.pipPrice, pair.digits,
                    null, pair.base + "/" + pair.counter, InstrumentType.FOREX), dealingDeskId, sortOrder++, 2,
                    STANDARD_LOT));
        }
        return result;
    }

    /**
     * The client tiers of the dealing desk with the traders in each.
     */
    List<IClientTier> clientTiers(long dealingDeskId) {
        List<IClientTier> result = new ArrayList<>();
        for (Tier tier : tiersOf(dealingDeskId)) {
            List<Long> traders = new ArrayList<>();
            for (Party trader : tradersOf(dealingDeskId)) {
                if (trader.clientTierId == tier.id) {
                    traders.add(trader.id);
                }
            }
            result.add(new ClientTier(tier.id, dealingDeskId, tier.name, traders));
        }
        return result;
    }

    /**
     * The dealing desks.
     */
    List<Party> dealingDesks() {
        List<Party> desks = new ArrayList<>();
        for (Party party : parties.values()) {
            if ("DD".equals(party.type)) {
                desks.add(party);
            }
        }
        return desks;
    }

    /**
     * A business party: a dealing desk (its own dealing desk) or a trader of one, in a client tier.
     */
    static final class Party {
        final long id;
        final String type;
        final long dealingDeskId;
        final long clientTierId;
        final String shortName;
        final String fullName;

        Party(long id, String type, long dealingDeskId, long clientTierId, String shortName, String fullName) {
            this.id = id;
            this.type = type;
            this.dealingDeskId = dealingDeskId;
            this.clientTierId = clientTierId;
            this.shortName = shortName;
            this.fullName = fullName;
        }
    }

    /**
     * A client tier of a dealing desk and the transformation of its quotes from the desk's.
     */
    static final class Tier {
        final long id;
        final long dealingDeskId;
        final String transformationType;
        final double bidShift;
        final double askShift;
        final double spread;
        final String name;

        Tier(long id, long dealingDeskId, String transformationType, double bidShift, double askShift, double spread,
             String name) {
            this.id = id;
            this.dealingDeskId = dealingDeskId;
            this.transformationType = transformationType;
            this.bidShift = bidShift;
            this.askShift = askShift;
            this.spread = spread;
            this.name = name;
        }
    }

    static final class User {
        final long id;
        final String login;
        volatile String password;
        final long partyId;

        User(long id, String login, String password, long partyId) {
            this.id = id;
            this.login = login;
            this.password = password;
            this.partyId = partyId;
        }
    }

    static final class Account {
        final long id;
        final long partyId;
        final String currency;
        final String externalId;
        /** Cash on deposit; the book changes it under its lock, with the version. */
        double balance;
        long version;

        Account(long id, long partyId, String currency, double balance, String externalId) {
            this.id = id;
            this.partyId = partyId;
            this.currency = currency;
            this.balance = balance;
            this.externalId = externalId;
        }
    }

    /**
     * A currency pair and the rates the server starts it at.
     */
    static final class Pair {
        final long id;
        final String base;
        final String counter;
        final double pipPrice;
        final int digits;
        final double bid;
        final double ask;

        Pair(long id, String base, String counter, double pipPrice, int digits, double bid, double ask) {
            this.id = id;
            this.base = base;
            this.counter = counter;
            this.pipPrice = pipPrice;
            this.digits = digits;
            this.bid = bid;
            this.ask = ask;
        }
    }

    /**
     * A trade variant a dealing desk offers its traders: the lot size and leverage of every pair.
     */
    static final class TradeVariant {
        final long id;
        final long dealingDeskId;
        final double lotSize;
        final double leverage;
        final String name;
        final String description;

        TradeVariant(long id, long dealingDeskId, double lotSize, double leverage, String name, String description) {
            this.id = id;
            this.dealingDeskId = dealingDeskId;
            this.lotSize = lotSize;
            this.leverage = leverage;
            this.name = name;
            this.description = description;
        }
    }
}
