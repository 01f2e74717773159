/*
 * Remote EJB contract for per-account customer configuration: UserConfig, trade variant, trading
 * parameters, commissions and commission ladders. Most calls name the customer by accountId, and
 * several also need accountManagerId and introducingBrokerId. Every method declares
 * RemoteException.
 */
package fip.accountmgmt.etier.config;

import com.calravik.core.UnknownEntityException;

import fip.accountmgmt.common.CannotChangeCommissionException;
import fip.fxdeals.common.CommissionLadder;
import fip.fxdeals.common.IFxDealSettingsRO;
import fip.mtmm.common.UserConfig;
import fip.reports.common.Commission;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.List;

import javax.annotation.Nullable;
import javax.ejb.EJBObject;

public interface CustomerConfigurationRemote extends EJBObject {

    UserConfig getUserConfig(long accountId, long accountManagerId, long introducingBrokerId)
            throws RemoteException;

    void setUserConfig(UserConfig userConfig)
            throws RemoteException;

    void setCurrentTradeVariant(long accountId, long currentTradeVariantId, long accountManagerId, long introducingBrokerId)
            throws RemoteException, UnknownEntityException;

    /**
     * The older variant takes a lotSize and a notification message instead of a commission
     * collection. Both variants declare CannotChangeCommissionException.
     */
    void setMTTradingParamsOld(
            long accountId, long accountManagerId, long introducingBrokerId, double lotSize,
            String additionalComment, String userNotificationMsg)
            throws RemoteException, CannotChangeCommissionException;

    void setMTTradingParams(
            long accountId, long accountManagerId, long introducingBrokerId, String additionalComment,
            Collection<Commission> commissions, @Nullable Long commissionLadderId)
            throws RemoteException, CannotChangeCommissionException;

    @Deprecated
    @Nullable
    IFxDealSettingsRO getFxDealSettings(long accountId)
            throws RemoteException;

    Collection<Commission> getCommissions(long accountId)
            throws RemoteException;

    List<CommissionLadder> getCommissionLadders()
            throws RemoteException;

    /**
     * Returns a boxed Long that may be null. Unboxing it without a check throws
     * NullPointerException.
     */
    @Nullable
    Long getCommissionLadderId(long accountId)
            throws RemoteException;
}
