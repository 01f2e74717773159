/*
 * Maps each permission constant to a fixed numeric id and back. Each constant's constructor
 * registers itself in a shared map while the enum initializes, so findById works once the enum
 * class has loaded. Ids that belong to no constant, such as 12 or 18, yield null.
 */
package fip.customers.common;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public enum Role {
    RUN_APPLICATION(11),
    VIEW_BROKER(13),
    VIEW_ACCOUNT(14),
    FXCO_INTEGRATION(15),
    FXCO_CHANGE_COD(16),
    BOI_CHANGE_COD(17),
    BOI_CHANGE_RT_BROKER(19),
    VIEW_MAIN_OU_IN_RM(20),
    VIEW_SUB_OU_IN_RM(21),
    VIEW_APS(22),
    VIEW_QM(23),
    VIEW_DM(24),
    VIEW_RM(25),
    VIEW_TRANSFORMATION(26),
    VIEW_BPC_APC(27),
    VIEW_SELL_BUY_STRATEGY(28),
    BOI_CHANGE_CLIENT_TIER(29),
    BOI_CREATE_DEALER(30),
    BOI_CREATE_BO_OPERATOR(31),
    BOI_CHANGE_RT_PERSONAL_INFO(32),
    BOI_CHANGE_ORGANIZATION_TYPE(33),
    BOI_CREATE_IB_OPERATOR(34),
    BOI_BONUSES(35),
    BOI_USER_MANAGEMENT(40),
    BOI_PAMM_MANAGEMENT(41),
    BOI_BROKERS_CONFIG(42),
    BOI_MONEY_MANAGER_CONFIG(43),
    BOI_DAILY_OPERATIONS(44),
    BOI_TRADE_SETS(45),
    BOI_CURRENCY_PAIRS(46),
    BOI_CLIENT_TIERS(47),
    RV_ECP(48),
    RV_ECP_ACCEPT_ALL_ABILITY(49),
    BOI_LITE(50),
    IBI_USER_MANAGEMENT(51),
    BOI_SEARCH_SHAREHOLDERS(53),
    TRADING_DISABLED(54),
    BOI_BT(55),
    BOI_THRESHOLDS(56),
    BOI_MARKUPS(57),
    PLACE_LF(59),
    BP_UPLOAD(60),
    BOI_DD_SPIKE(61),
    DI_ALERT(62),
    BOI_RISK_PROFILE(63),
    DI_RISK_PROFILE(64),
    VIEW_SOCIAL_TRADING(65),
    PLACE_IOC(66),
    BOI_CHANGE_COVERING_MODE(67),
    IBI_REBATE_REPORT(68),
    SOCIAL_TRADING_LEADER(69),
    BP_MARKUPS(70),
    BP_CONSOLIDATED_REPORTS(71),
    BP_REBATE_REPORT(72),
    BP_CALRAVIK_BROKERS(73),
    BP_CREATE_TRADER(74),
    BP_BOOK_DEPOSIT(75),
    BP_MT4_DEPOSIT_WITHDRAW(76),
    BP_MT4_GROUPS(77),
    BOI_RT_DEACTIVATION(78),
    BP_VIEW_INVOICES(79),
    BP_MANAGE_INVOICES(80),
    BP_LIBRARY(81),
    BP_DOWNLOADS(82),
    VIEW_LEADERS(83);

    private final int id;

    Role(int id) {
        this.id = id;
        // Registration goes through the nested holder because an enum constructor may not read the
        // enum's own static fields. The holder's map is created when the first constant is built.
        // A repeated id would let the later constant replace the earlier one.
        IdToRoleHandler.addRole(this.id, this);
    }

    /**
     * Looks up only the holder map that the constructors fill. There is no fallback, so callers
     * must handle null.
     */
    public static Role findById(int roleId) {
        return IdToRoleHandler.findById(roleId);
    }

    public int getId() {
        return this.id;
    }

    private final static class IdToRoleHandler {

        private final static Map<Integer, Role> byId = new ConcurrentHashMap<Integer, Role>();

        static void addRole(int id, Role role) {
            byId.put(id, role);
        }

        static Role findById(int id) {
            return byId.get(id);
        }
    }
}
