/*
 * Adapts a remote social-trading EJB to the connector's SocialManagement API and forwards settings
 * changes from JMS to registered listeners. Each operation resolves the session's retail trader
 * id, gets a fresh remote stub from the transport proxy, calls it, and maps results into connector
 * types. A RemoteException becomes a RecoverableException, and the backend
 * SocialManagementException becomes the connector's own, with its error code translated. Start and
 * resume attach the JMS listener; stop and suspend detach it. Each incoming settings-change
 * message is converted and fanned out: one settings callback per listener, then one close callback
 * per listener for each closed session.
 */
package com.calravik.connector.social;

import com.calravik.connector.core.AbstractService;
import com.calravik.connector.core.ServiceEnvironment;
import com.calravik.connector.quote.common.CurrencyPair;
import com.calravik.connector.trader.social.SocialLeader;
import com.calravik.connector.trader.social.SocialManagement;
import com.calravik.connector.trader.social.SocialManagementListener;
import com.calravik.connector.trader.social.SocialSessionCloseInfo;
import com.calravik.connector.trader.social.SocialSettings;
import com.calravik.connector.user.common.SocialManagementException;
import com.calravik.connector.user.common.SocialTradingErrorCode;
import com.calravik.core.RecoverableException;
import com.calravik.core.UnknownEntityException;
import com.calravik.trader.ejb.SocialManagementHome;
import com.calravik.trader.ejb.SocialManagementRemote;

import fip.base.common.cp.ICurrencyPair;
import fip.fxtrader.common.social.SocialSettingsChangeMessage;
import fip.mmaker.common.cp.IMMCurrencyPairsCache;
import fip.utils.core.jms.property.selector.Selectors;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SocialManagementImpl extends AbstractService implements SocialManagement {
    private static final Logger logger = LoggerFactory.getLogger(decode(toChars("")));

    /**
     * Copy-on-write, so the JMS delivery thread can iterate a snapshot while other threads add or
     * remove listeners without a ConcurrentModificationException.
     */
    private final List<SocialManagementListener> socialManagementListeners =
            new CopyOnWriteArrayList<>();

    /**
     * Messages that are not ObjectMessage, or whose payload is not a SocialSettingsChangeMessage,
     * are dropped without logging. Only JMSException is caught, so a runtime exception thrown by a
     * listener leaves the lambda and skips the remaining listeners and close events.
     */
    private final MessageListener messageListener = message -> {
        if (message instanceof ObjectMessage) {
            ObjectMessage objectMessage = (ObjectMessage) message;
            try {
                if (objectMessage.getObject() instanceof SocialSettingsChangeMessage) {
                    SocialSettingsChangeMessage settingsChangeMessage =
                            (SocialSettingsChangeMessage) objectMessage.getObject();
                    SocialSettings socialTrading =
                            convertSocialTrading(settingsChangeMessage.getSocialSettings());
                    // All listeners receive the same converted SocialSettings instance, and they
                    // get it before any session-close callbacks.
                    socialManagementListeners.forEach(listener -> listener.onSocialSettingsChanged(socialTrading));
                    settingsChangeMessage.getClosedSessions().forEach(socialTradingSessionCloseInfo -> {
                        SocialSessionCloseInfo mappedSessionCloseInfo =
                                convertSessionCloseInfo(socialTradingSessionCloseInfo);
                        socialManagementListeners.forEach(listener ->
                                listener.onSocialSessionClose(mappedSessionCloseInfo));
                    });
                }
            } catch (JMSException e) {
                // Logs the whole message object as a parameter, so its string form appears in the
                // log.
                logger.error(strings[9], message, e);
            }
        }
    };

    /**
     * Resolved once at class load, through decode. Calls refer to entries only by position, so
     * reordering this array changes which log text, exception text or destination name each call
     * uses.
     */
    private static final String[] strings = {decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars(""))};

    public SocialManagementImpl(ServiceEnvironment environment) {
        super(environment);
    }

    private void initJMS() {
        // The selector limits delivery to messages tagged with this session's business party id,
        // so this service sees only its own party's changes.
        String selector = Selectors.mtid(getFacades().getBusinessPartyId()).build();
        // The same final listener instance is registered here and removed in stopJMS.
        getTransportProxy().addMessageListener(strings[10], messageListener, selector);
    }

    private void stopJMS() {
        // Removal matches the listener object itself, which is why messageListener is a single
        // field rather than a lambda created on each start.
        getTransportProxy().removeMessageListener(messageListener);
    }

    @Override
    protected void onStart() {
        initJMS();
    }

    @Override
    protected void onStop() {
        stopJMS();
    }

    @Override
    protected void onSuspend() {
        // Suspend detaches exactly as stop does, so this service passes no settings changes to
        // listeners until onResume re-attaches.
        stopJMS();
    }

    @Override
    protected void onResume() {
        initJMS();
    }

    @Override
    public SocialLeader getLeaderInfo(long leaderId) throws UnknownEntityException {
        try {
            // Needs no retail trader context; any leaderId is passed straight to the remote
            // service.
            return convertLeaderInfo(getSocialManagement().getLeaderInfo(leaderId));
        } catch (RemoteException e) {
            throw new RecoverableException(strings[11], e);
        }
    }

    @Override
    public void follow(long leaderId, Collection<CurrencyPair> currencyPairs, double amountMultiplier)
            throws UnknownEntityException, SocialManagementException {
        try {
            long retailTraderId = getRetailTraderId();
            IMMCurrencyPairsCache mmCurrencyPairsCache = getFacades().getMMakerFacade().getMMCurrencyPairsCache();
            // Each connector pair is looked up by its EBS symbol in the market-maker cache, and
            // that entry's numeric id is taken. Two pairs give a long[2] in the collection's
            // iteration order, and an empty collection sends an empty array.
            long[] cpIds = currencyPairs.stream().map(pair -> mmCurrencyPairsCache.getCurrencyPair(pair.getEbsSymbol()))
                    .mapToLong(ICurrencyPair::getId).toArray();
            getSocialManagement().follow(leaderId, retailTraderId, cpIds, amountMultiplier);
        } catch (RemoteException e) {
            throw new RecoverableException(strings[0], e);
        } catch (fip.customers.common.SocialManagementException e) {
            // The backend message is kept, and its error code is translated through convert.
            throw new SocialManagementException(e.getMessage(), convert(e.getErrorCode()));
        }
    }

    @Override
    public void follow(long leaderId, double amountMultiplier) throws UnknownEntityException, SocialManagementException {
        try {
            // This overload sends no currency pair ids, only the leader, the trader and the
            // multiplier.
            getSocialManagement().follow(leaderId, getRetailTraderId(), amountMultiplier);
        } catch (RemoteException e) {
            throw new RecoverableException(strings[13], e);
        } catch (fip.customers.common.SocialManagementException e) {
            throw new SocialManagementException(e.getMessage(), convert(e.getErrorCode()));
        }
    }

    @Override
    public void unfollow(long leaderId, Collection<CurrencyPair> currencyPairs) throws UnknownEntityException {
        try {
            long retailTraderId = getRetailTraderId();
            IMMCurrencyPairsCache mmCurrencyPairsCache = getFacades().getMMakerFacade().getMMCurrencyPairsCache();
            long[] cpIds = currencyPairs.stream().map(pair -> mmCurrencyPairsCache.getCurrencyPair(pair.getEbsSymbol()))
                    .mapToLong(ICurrencyPair::getId).toArray();
            // Pair ids are built exactly as in follow, so both calls send the same ids for the
            // same pairs.
            getSocialManagement().unfollow(leaderId, retailTraderId, cpIds);
        } catch (RemoteException e) {
            throw new RecoverableException(strings[7], e);
        }
    }

    @Override
    public void unfollow(long leaderId) throws UnknownEntityException {
        try {
            getSocialManagement().unfollow(leaderId, getRetailTraderId());
        } catch (RemoteException e) {
            throw new RecoverableException(strings[5], e);
        }
    }

    @Override
    public SocialSettings getSocialSettings() {
        try {
            // This method declares no UnknownEntityException, so a session without a retail trader
            // surfaces here as a RecoverableException.
            return convertSocialTrading(getSocialManagement().getSocialSettings(getRetailTraderId()));
        } catch (RemoteException | UnknownEntityException e) {
            throw new RecoverableException(strings[2], e);
        }
    }

    @Override
    public void activateLeader(String nickname) throws UnknownEntityException, SocialManagementException {
        try {
            getSocialManagement().activateLeader(getRetailTraderId(), nickname);
        } catch (RemoteException e) {
            throw new RecoverableException(strings[3], e);
        } catch (fip.customers.common.SocialManagementException e) {
            throw new SocialManagementException(e.getMessage(), convert(e.getErrorCode()));
        }
    }

    @Override
    public void deactivateLeader() throws UnknownEntityException, SocialManagementException {
        try {
            getSocialManagement().deactivateLeader(getRetailTraderId());
        } catch (RemoteException e) {
            throw new RecoverableException(strings[6], e);
        } catch (fip.customers.common.SocialManagementException e) {
            throw new SocialManagementException(e.getMessage(), convert(e.getErrorCode()));
        }
    }

    @Override
    public Collection<Long> getFollowerOpenTicketIds(long leaderId) throws UnknownEntityException {
        try {
            return getSocialManagement().getFollowerOpenTicketIds(getRetailTraderId(), leaderId);
        } catch (RemoteException e) {
            throw new RecoverableException(strings[12], e);
        }
    }

    @Override
    public double getRecommendedAmountMultiplier(long leaderId) throws UnknownEntityException, SocialManagementException {
        try {
            return getSocialManagement().getRecommendedAmountMultiplier(leaderId, getRetailTraderId());
        } catch (RemoteException e) {
            throw new RecoverableException(strings[4], e);
        } catch (fip.customers.common.SocialManagementException e) {
            throw new SocialManagementException(e.getMessage(), convert(e.getErrorCode()));
        }
    }

    private SocialManagementRemote getSocialManagement() {
        // Creates a new stub from the home class on every call, so no remote reference is cached
        // between operations.
        return (SocialManagementRemote) getTransportProxy().createRemoteObject(SocialManagementHome.class);
    }

    private SocialSettings convertSocialTrading(fip.fxtrader.common.social.SocialSettings settings) {
        IMMCurrencyPairsCache mmCurrencyPairsCache = getFacades().getMMakerFacade().getMMCurrencyPairsCache();
        // The map is raw. Keys are copied unchanged from the backend settings; only the value
        // lists are rebuilt.
        Map map = new HashMap<>();
        // Replace the currency pair ids of each entry by the connector's currency pairs
        settings.getSettings().forEach((key, multipliers) -> map.put(key, multipliers.stream()
                .map(multiplier -> new SocialSettings.CpAmountMultiplier(
                        CurrencyPair.getInstance(mmCurrencyPairsCache.getCurrencyPair(multiplier.getCpId()).getSymbol()),
                        multiplier.getAmountMultiplier()))
                .collect(Collectors.toList())));
        // The trader id comes from the payload, not from the current session, so pushed messages
        // keep the id they were sent with.
        return new SocialSettings(settings.getRetailTraderId(), map);
    }

    @Override
    public void addSocialManagementListener(SocialManagementListener listener) {
        // Nulls are rejected up front. Duplicates are not filtered, so a listener added twice gets
        // every event twice, and one remove call takes out only the first copy.
        Objects.requireNonNull(listener, strings[8]);
        socialManagementListeners.add(listener);
    }

    @Override
    public void removeSocialManagementListener(SocialManagementListener listener) {
        Objects.requireNonNull(listener, strings[14]);
        socialManagementListeners.remove(listener);
    }

    private long getRetailTraderId() throws UnknownEntityException {
        // Only a session inside a retail trader yields an id, and that id is the market taker id;
        // every other session throws.
        if (getFacades().isSessionInRetailTrader()) {
            return getFacades().getMarketTakerId();
        }
        throw new UnknownEntityException(strings[1]);
    }

    private static SocialTradingErrorCode convert(fip.customers.common.SocialTradingErrorCode code) {
        // Any backend code without its own case maps to INCORRECT_LEADER_STATE. A null code makes
        // the enum switch throw NullPointerException.
        switch (code) {
            case DUPLICATE_NICKNAME:
                return SocialTradingErrorCode.DUPLICATE_NICKNAME;
            case WRONG_NICKNAME:
                return SocialTradingErrorCode.WRONG_NICKNAME;
            case LONG_NICKNAME:
                return SocialTradingErrorCode.LONG_NICKNAME;
            case ALREADY_ACTIVATED:
                return SocialTradingErrorCode.ALREADY_ACTIVATED;
            case ALREADY_DEACTIVATED:
                return SocialTradingErrorCode.ALREADY_DEACTIVATED;
            case LEADER_ACCOUNT_LIQUIDATION:
                return SocialTradingErrorCode.LEADER_ACCOUNT_LIQUIDATION;
            case FOLLOWER_ACCOUNT_LIQUIDATION:
                return SocialTradingErrorCode.FOLLOWER_ACCOUNT_LIQUIDATION;
            default:
                return SocialTradingErrorCode.INCORRECT_LEADER_STATE;
        }
    }

    private SocialLeader convertLeaderInfo(fip.fxtrader.common.social.SocialLeader leader) {
        // Field-by-field copy: id, account, nickname, email, position mode and active flag.
        return new SocialLeader(leader.getRtId(), leader.getAccountId(), leader.getNickname(), leader.getEmail(),
                leader.isPositionMode(), leader.isActive());
    }

    private SocialSessionCloseInfo convertSessionCloseInfo(fip.fxtrader.common.social.SocialSessionCloseInfo info) {
        // Copies the leader and follower ids, the follower account, the session id and the cleared
        // amount.
        return new SocialSessionCloseInfo(info.getLeaderRtId(), info.getFollowerRtId(), info.getFollowerAccountId(),
                info.getSocialSessionId(), info.getClearedAmount());
    }

    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        // Only single-character input gets this extra XOR with 0x70. Longer input is passed
        // through unchanged, and an empty string gives an empty array.
        if (chars.length == 1) chars[0] ^= 0x70;
        return chars;
    }

    private static String decode(char[] array) {
        for (int i = 0; i < array.length; i++) {
            // Each char is XORed in place with a key that cycles by index mod 5 through 28, 43,
            // 71, 117 and 112. For example, index 7 gives 7 % 5 = 2, so its key is 71. XOR undoes
            // itself, so applying the same key again restores the input.
            array[i] ^= i % 5 == 0 ? 28 : i % 5 == 1 ? 43 : i % 5 == 2 ? 71 : i % 5 == 3 ? 117 : 112;
        }
        // Interning makes identical results share one String instance.
        return new String(array).intern();
    }
}
