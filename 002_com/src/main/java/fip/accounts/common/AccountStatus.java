package fip.accounts.common;

/**
 * Enum возможных статусов счета.
 */
public enum AccountStatus {
    /**
     * Несколько сделок с количеством > 0. Есть открытые позиции.
     */
    TRADING((short) 20),
    /**
     * Несколько сделок с количеством > 0. Открытых позиций нет.
     */
    HOLDING((short) 25),
    /**
     * MarginStatus счета - MARGIN_CALL.
     */
    MARGIN_CALL((short) 30),
    /**
     * MarginStatus счета - LIQUIDATION.
     */
    LIQUIDATION((short) 35);

    /**
     * Числовое значение статуса счета.
     */
    private final short code;

    /**
     * Конструктор.
     *
     * @param code числовое значение статуса
     */
    AccountStatus(short code) {
        // The code is the numeric status stored by IAccount.getAccountStatus, so the values 20,
        // 25, 30 and 35 must stay stable.
        this.code = code;
    }

    public short getCode() {
        return code;
    }
}
