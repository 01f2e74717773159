package fip.customers.etier;

import fip.customers.common.IUser;
import fip.customers.common.IUserInfo;
import fip.customers.common.UserNotFoundException;
import fip.customers.common.businesspartyuser.BusinessPartyUserPK;
import fip.customers.common.businesspartyuser.IBusinessPartyUser;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Map;

import javax.ejb.EJBObject;

/**
 * Работа с данными пользователей.
 */
public interface CustomersManagerRemote extends EJBObject
{
    /**
     * Получить пользователя по ID.
     */
    IUser getUser(long userId) throws UserNotFoundException, RemoteException;

    /**
     * Получить пользователя (включая поле ninfo.user.password) по ID.
     */
    IUser getUserWithPassword(long userId) throws UserNotFoundException, RemoteException;

    /**
     * Получить метаданные пользователя по ID.
     */
    IUserInfo getUserInfo(long userId) throws UserNotFoundException, RemoteException;

    /**
     * Получить список метаданных пользователей по списку ID.
     */
    Collection<IUserInfo> getUserInfoCollection(long[] userIds) throws RemoteException;

    /**
     * Получить коллекцию info RV привязанных к клиенту с идентификатором marketMakerId.
     * Не возвращает информацию о дилере у которого оба поля
     * см.{@link IUserConstants#DEALER_CAN_VIEW_MM_SESSION} и
     * {@link IUserConstants#MM_ALLOWED_DEALER_TAKE_CONTROL}  == false
     *
     * @param marketMakerId - идентификатор клиента.
     * @return коллекция
     * @throws RemoteException
     */
    Collection<IUserInfo> getRVInfoByMarketMakerId(long marketMakerId) throws RemoteException;

    /**
     * Получить коллекцию info RV привязанных к клиенту с идентификатором accountId.
     * Не возвращает информацию о дилере у которого оба поля
     * см.{@link IUserConstants#DEALER_CAN_VIEW_MM_SESSION} и
     * {@link IUserConstants#MM_ALLOWED_DEALER_TAKE_CONTROL}  == false
     *
     * @param accountId - идентификатор счета клиента.
     * @return коллекция
     * @throws RemoteException
     */
    Collection<IUserInfo> getRVInfoByAccountId(long accountId) throws RemoteException;

    /**
     * Получить коллекцию info RV с привязанными к клиенту с идентификатором fundAccountId счетами.
     *
     * @param fundAccountId - идентификатор fa.
     * @return коллекция
     * @throws RemoteException
     */
    Map<Long, Collection<IUserInfo>> getRVInfoByFundAccountId(long fundAccountId) throws RemoteException;

    /**
     * Получить информацию о пользователе относящемуся к некой организации.
     * Или все привязки пользователей к организации.
     * @param businessPartyId - организация она либо брокер, либо клиент.
     * @param userId - опциональный указатель на пользователя уточняющий запрос
     * если != 0 то функция вернет все привязки пользователя с id=userId к организации.
     * иначе все привязки.
     * Подробнее см. {@link IBusinessPartyUser}.
     * @return коллекция
     * @throws RemoteException
     */
    Collection<IBusinessPartyUser> getBusinessPartyUserCollectionByBusinessPartyId(long businessPartyId, long userId) throws RemoteException;

    /**
     * Получить привязки пользователя. Привязки пользователя появляются из связки организаций
     * брокер клиент по доступным счетам этих организаций. Подробнее см.
     * {@link IBusinessPartyUser}.
     * @param userId - пользователь чьи привязки нас интересуют.
     * @param businessPartyId - организация, привязка пользователя к которой так же собирает обращение.
     * 0 - не указана организация.
     * @return коллекция
     * @throws RemoteException
     */
    Collection<IBusinessPartyUser> getBusinessPartyUserCollection(long userId, long businessPartyId) throws RemoteException;

    /**
     * Получить привязку пользователя к организации. Функция возвращает зависимость
     * пользователя с идентификатором userId и организации с идентификатором businessPartyId.
     * Отсутствие в базе данных говорит о том что пользователь с идентификатором userId независим
     * от организации с идентификатором businessPartyId. Подробнее см.
     * {@link IBusinessPartyUser}.
     *
     * @throws RemoteException
     */
    IBusinessPartyUser getBusinessPartyUser(long userId, long businessPartyId) throws RemoteException;

    /**
     * Поиск информации о привязках пользователей к организациям.
     * @param keys - список идентификаторов businessPartyUser.
     * @return коллекция.
     * @throws RemoteException
     */
    Collection<IBusinessPartyUser> getBusinessPartyUserCollection(Collection<BusinessPartyUserPK> keys) throws RemoteException;

    /**
     * The whereClause string is passed through as text, so the caller is responsible for its
     * contents.
     */
    Collection<Long> findUserIds(String whereClause) throws RemoteException;

    /**
     * Отправка сообщения по электропочте пользователю
     *
     * @param addressee Адресат
     * @param subject   Тема сообщения
     * @param foramt    Формат сообщения
     * @param text      Текст сообщения
     * @param smtp      Имя SMTP-сервера, можно оставить пустым
     */
    void sendEmail(long addressee, String subject, boolean foramt, String text, String smtp)
        throws RemoteException;

}
