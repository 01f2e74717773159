package com.calravik.connector.trader.social;

import com.calravik.connector.Service;
import com.calravik.connector.quote.common.CurrencyPair;
import com.calravik.connector.user.common.SocialManagementException;
import com.calravik.core.UnknownEntityException;

import java.util.Collection;

public interface SocialManagement extends Service {

    /**
     * Имеет ли User роль "Лидер"
     *
     * @return null - если User не имеет такой роли
     */
    SocialLeader getLeaderInfo(long rtId) throws UnknownEntityException;

    /**
     * Добавить пару в список copy trading для текущего Liquidity Provider
     *
     * @param retailTraderId - уникальный номер rt
     * @param subscription - CP для подписки
     * @param initial_balance - начальный баланс
     */
    void follow(long retailTraderId, Collection<CurrencyPair> subscription, double initial_balance) throws UnknownEntityException, SocialManagementException;
    void follow(long accountId, double initial_balance) throws UnknownEntityException, SocialManagementException;

    /**
     * Убрать пару из списка copy trading для текущего Liquidity Provider
     *  @param prId - уникальный номер rt
     * @param unsubscription - CP для отписки либо все пары, если список пуст.
     */
    void unfollow(long prId, Collection<CurrencyPair> unsubscription) throws UnknownEntityException;
    void unfollow(long prId) throws UnknownEntityException;

    /**
     * Получить исходные настройки copytrading. <br>
     * В случае их изменения, будут отправлены уведомления.
     * @return настройки follower'а. <br>
     * */
    SocialSettings getSocialSettings();


    /**
     * Подписаться на обновления настроек.
     */
    void addSocialManagementListener(SocialManagementListener listener);

    /**
     * Отписаться от обновлений настроек.
     */
    void removeSocialManagementListener(SocialManagementListener listener);

    void activateLeader(String nickname) throws UnknownEntityException, SocialManagementException;

    void deactivateLeader() throws UnknownEntityException, SocialManagementException;

    /**
     * Получить идентификаторы открытых тикетов
     */
    Collection<Long> getFollowerOpenTicketIds(long followerId) throws UnknownEntityException;

    /**
     * Получить рекомендуемый мультипликатор при открытии тикета
     * @param followerId идентификатор фолловера
     */
    double getRecommendedAmountMultiplier(long followerId) throws UnknownEntityException, SocialManagementException;



}
