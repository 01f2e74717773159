package fip.accounts.common;

import java.util.Date;

/**
 * Иинтерфейс для доступа к данным по торговому счету.
 */
public interface IAccount extends IAccountsConstants, Comparable {

    /**
     * Получить режим процессинга расчета маржи ({@link ProcessingModesConstants}).
     *
     * @return Режим процессинга расчета маржи.
     */
    String getProcessingMode();

    /**
     * Задать режим процессинга расчета маржи ({@link ProcessingModesConstants}).
     *
     * @param processingMode Режим процессинга расчета маржи.
     */
    void setProcessingMode(String processingMode);

    /**
     * Получить текущий финансовый результат, по сравнению с предыдущим
     *
     * @return Величина "ПриращениеПП-ИБ" за день
     */
    double getPLDiffInMarginCurrency();

    /**
     * Установить текущий финансовый результат, по сравнению с предыдущим
     *
     * @param plDiffInMarginCurrency Величина "ПриращениеПП-ИБ" за день
     */
    void setPLDiffInMarginCurrency(double plDiffInMarginCurrency);

    /**
     * Получить текущий Unrealized Profit and Loss (UPL)
     *
     * @return величина UPL
     */
    double getUPLInMarginCurrency();

    /**
     * Установить текущий Unrealized Profit and Loss (UPL)
     *
     * @param uplInMarginCurrency величина UPL
     */
    void setUPLInMarginCurrency(double uplInMarginCurrency);

    /**
     * Получить текущий Unrealized Profit and Loss (UPL) в валюте депозита
     *
     * @return величина UPL
     */
    double getUPLInDepositCurrency();

    /**
     * Задать текущий Unrealized Profit and Loss (UPL) в валюте депозита
     *
     * @param uplInDepositCurrency величина UPL
     */
    void setUPLInDepositCurrency(double uplInDepositCurrency);

    /**
     * Получить текущую общую сумму открытых позиций.
     * (Сумма по модулю сумм открытых позиций по всем инструментам)
     *
     * @return сумма открытых позиций
     */
    double getOpenPositionsAmountInMarginCurrency();

    /**
     * Задать текущую общую сумму открытых позиций.
     */
    void setOpenPositionsAmountInMarginCurrency(double amount);

    /**
     * Отрегулировать текущую общую сумму открытых позиций
     */
    void adjustOpenPositionsAmountInMarginCurrency(double amount);

    /**
     * Получить текущую общую сумму открытых позиций в валюте депозита.
     *
     * @return сумма открытых позиций
     */
    double getOpenPositionsAmountInDepositCurrency();

    /**
     * Задать текущую общую сумму открытых позиций в валюте депозита.
     */
    void setOpenPositionsAmountInDepositCurrency(double amount);

    /**
     * Получить размер обеспечения в валюте маржи
     *
     * @return Маржинсое покрытие
     */
    double getMargin();

    /**
     * Установить обеспечение
     *
     * @param margin Маржинсое покрытие
     */
    void setMargin(double margin);

    /**
     * Отрегулировать обеспечения
     *
     * @param margin Маржинсое покрытие
     */
    void adjustMargin(double margin);

    /**
     * Получить размер обеспечения в валюте депозита
     *
     * @return размер обеспечения валюте депозита
     */
    double getMarginInDepositCurrency();

    /**
     * Установить размер обеспечения в валюте депозита
     *
     * @param marginInDepositCurrency размер обеспечения валюте депозита
     */
    void setMarginInDepositCurrency(double marginInDepositCurrency);

    /**
     * Получить избыток (недостаток) обеспечения относительно торгового уровня маржинсого покрытия в валюте маржи
     *
     * @return избыток (недостаток) обеспечения
     */
    @Deprecated
    double getTradingMarginExcessDeficitInMarginCurrency();

    /**
     * Получить избыток (недостаток) обеспечения относительно торгового уровня маржинсого покрытия валюте депозита
     *
     * @return избыток (недостаток) обеспечения
     */
    @Deprecated
    double getTradingMarginExcessDeficitInDepositCurrency();

    /**
     * Получить избыток (недостаток) обеспечения относительно поддерживающего уровня маржинсого покрытия в валюте маржи
     *
     * @return избыток (недостаток) обеспечения
     */
    @Deprecated
    double getMaintenanceMarginExcessDeficitInMarginCurrency();

    /**
     * Получить избыток (недостаток) обеспечения относительно поддерживающего уровня маржинсого покрытия валюте депозита
     *
     * @return избыток (недостаток) обеспечения
     */
    @Deprecated
    double getMaintenanceMarginExcessDeficitInDepositCurrency();

    /**
     * Получить избыток (недостаток) обеспечения относительно Вынужденного закрытие позиции в валюте маржи
     *
     * @return избыток (недостаток) обеспечения
     */
    @Deprecated
    double getLiquidationMarginExcessDeficitInMarginCurrency();

    /**
     * Получить избыток (недостаток) обеспечения относительно Вынужденного закрытие позиции валюте депозита
     *
     * @return избыток (недостаток) обеспечения
     */
    @Deprecated
    double getLiquidationMarginExcessDeficitInDepositCurrency();

    /**
     * Получить COD в валюте маржи
     *
     * @return COD
     */
    double getCODInMarginCurrency();

    /**
     * Задать COD в валюте маржи
     *
     * @param COD COD
     */
    void setCODInMarginCurrency(double COD);

    /**
     * Получить COD в валюте депозита
     *
     * @return COD
     */
    double getCODInDepositCurrency();

    /**
     * Задать COD в валюте депозита
     *
     * @param COD COD
     */
    void setCODInDepositCurrency(double COD);

    /**
     * Получить Маржинальный капитал
     *
     * @return Маржинальный капитал
     */
    double getAccountValueInMarginCurrency();

    /**
     * Получить Маржинальный капитал в валюте депозита
     *
     * @return Маржинальный капитал
     */
    double getAccountValueInDepositCurrency();

    /**
     * Изменить размер реализованной прибыли на указанную величину.
     *
     * @param RPLInDepositCurrency величина изменения РПП в валюте депозита
     */
    void adjustRPLInDepositCurrency(double RPLInDepositCurrency);

    /**
     * Изменить размер COD на указанную величину.
     *
     * @param CODInDepositCurrency величина изменения COD в валюте депозита
     */
    void adjustCODInDepositCurrency(double CODInDepositCurrency);

    /**
     * Получает Сумму последней корректировки счета
     *
     * @return размер последней корректировки счета в валюте депозита
     */
    double getLastAdjustmentAmountInDepositCurrency();

    /**
     * Установить Сумму последней корректировки счета
     *
     * @param amount размер последней корректировки счета в валюте депозита
     */
    void setLastAdjustmentAmountInDepositCurrency(double amount);

    /**
     * Списать комиссию с баланса счета
     */
    void chargeCommissionInDepositCurrency(double commission);

    /**
     * Получить Количество прибыльных сделок N для авто IB слоумода
     *
     * @return number of profitable deals N
     */
    long getNumWins();

    /**
     * Задать Количество прибыльных сделок N для авто IB слоумода
     *
     * @param numWins number of profitable deals N
     */
    void setNumWins(long numWins);

    /**
     * Получить объект {@link IMarginCheckStrategy}
     *
     * @return the actual {@link IMarginCheckStrategy} implementation
     */
    IMarginCheckStrategy getMarginCheckStrategy();

    /**
     * Задать объект {@link IMarginCheckStrategy}
     *
     * @param marginCheckStrategy the actual {@link IMarginCheckStrategy} implementation
     */
    void setMarginCheckStrategy(IMarginCheckStrategy marginCheckStrategy);

    /**
     * Расчёт состояния Счета по маржинальному покрытию
     *
     * @return short Номер статуса счета по маржинальному покрытию
     */
    short computeMarginStatus();

    /**
     * Получить Торговый уровень маржинсого покрытия. Если уровень упадет ниже траегра, появиться предупреждение
     *
     * @return уровень торгового маржинсого покрытия
     */
    @Deprecated
    double getTradingLevel();

    /**
     * Получить Уровень вынужденного закрытия. Если уровень упадет ниже траегра, происходит ВЫНУЖДЕННОЕ закрытие позиции
     *
     * @return уровень вынужденного закрытия позиции
     */
    @Deprecated
    double getLiquidationCallLevel();

    /**
     * Задать Уровень вынужденного закрытия. Если уровень упадет ниже траегра, происходит ВЫНУЖДЕННОЕ закрытие позиции
     */
    @Deprecated
    void setLiquidationCallLevel(double liquidationCallLevel);

    /**
     * Получить Уровень критической недостаточности. Если уровень упадет ниже траегра, уходит МАРЖИНСОЕ ТРЕБОВАНИЕ
     *
     * @return уровень маржинального требования
     */
    @Deprecated
    double getMarginCallLevel();

    /**
     * Задать Уровень критической недостаточности. Если уровень упадет ниже траегра, уходит МАРЖИНСОЕ ТРЕБОВАНИЕ
     *
     * @param marginCallLevel уровень маржинального требования
     */
    @Deprecated
    void setMarginCallLevel(double marginCallLevel);

    /**
     * Получить состояние счета
     *
     * @return short Номер статуса счета 20,25,30,35
     */
    short getAccountStatus();

    /**
     * Задать состояние счета
     *
     * @param accountStatus Номер статуса 20,25,30,35
     */
    void setAccountStatus(short accountStatus);

    /**
     * Получить ID дилинг цена (рыночная площадка)
     *
     * @return long Номер рыночной площадки
     */
    long getMMId();

    /**
     * Задать ID дилинг цена (рыночная площадка)
     *
     * @param MMId Номер рыночной площадки
     */
    void setMMId(long MMId);

    /**
     * Получить ISO код валюты маржи счета.
     *
     * @return Код валюты
     */
    String getMarginCurrencyID();

    /**
     * Задать ISO код валюты маржи счета.
     *
     * @param marginCurrencyID Код валюты
     */
    void setMarginCurrencyID(String marginCurrencyID);

    /**
     * Получить ISO код валюты депозита счета.
     *
     * @return Код валюты
     */
    String getDepositCurrencyID();

    /**
     * Задать ISO код валюты депозита счета.
     *
     * @param depositCurrencyID Код валюты
     */
    void setDepositCurrencyID(String depositCurrencyID);

    /**
     * Получить признак - автоматически ли конвертировать PL?
     *
     * @return признак
     */
    boolean isPlAutoconvert();

    /**
     * Задать  признак - автоматически ли конвертировать PL?
     *
     * @param plAutoconvert признак
     */
    void setPlAutoconvert(boolean plAutoconvert);

    /**
     * Sorting in AccountsCache relies on this ordering; implementations must be consistent for all
     * accounts stored together.
     */
    @Override
    int compareTo(Object other);

    /**
     * Получить ID аккаунта основного торгового счета. Основной ключ для торгового счета.
     *
     * @return ID аккаунта
     */
    long getAccountId();

    /**
     * Задать ID аккаунта основного торгового счета. Основной ключ для торгового счета.
     *
     * @param accountId ID аккаунта
     */
    void setAccountId(long accountId);

    /**
     * Получить ID introducing broker
     *
     * @return ID introducing broker
     */
    long getIbId();

    /**
     * Получить Дату и время, когда было установлено МАРЖИНАЛЬНОЕ ТРЕБОВАНИЕ
     *
     * @return дата и время маржинального требования
     */
    Date getMarginCallDate();

    /**
     * Задать Дату и время, когда было установлено МАРЖИНАЛЬНОЕ ТРЕБОВАНИЕ
     */
    void setMarginCallDate(Date date);

    /**
     * Получить ID аккаунта на сервереи торговой платформы
     *
     * @return ID аккаунта на сервереи торговой платформы
     */
    long getMTId();

    /**
     * Задать ID аккаунта на сервереи торговой платформы
     *
     * @param mtId ID аккаунта на сервереи торговой платформы
     */
    void setMTId(long mtId);

    /**
     * Получить признак, что аккаунт должен быть проверен.
     *
     * @return признак - проверять ли аккаунт?
     */
    boolean isMarginCheckRequired();

    /**
     * Получить ID владельца счёта.
     *
     * @return long ID (not a login)
     */
    long getHolderID();

    /**
     * Получить короткое имя владельца счета
     *
     * @return String holder short name
     */
    String getHolderShortName();

    /**
     * Получить ExtAccId основного торгового счета.
     *
     * @return String ExtAccId
     */
    String getExtAccId();

    /**
     * Задать ExtAccId основного торгового счета.
     *
     * @param extAccId external account ID
     */
    void setExtAccId(String extAccId);

    /**
     * Заменить значения из переданного аккаунта с тем же id
     *
     * @param account счет.
     */
    void replace(IAccount account);

    /**
     * Identifies fund accounts; semantics are defined by implementations.
     */
    boolean isFundAccount();

    /**
     * The listener applies an update only if this version passes the operation counter check, so
     * it must increase with each change to the account.
     */
    long getVersion();

    /**
     * Returns a separate account object; callers mutating it should not expect changes in the
     * cache.
     */
    IAccount clone();

    /**
     * The check type used by the margin strategy, for example BASE set during getLastChanges.
     */
    AccountCheckType getAccountCheckType();
}
