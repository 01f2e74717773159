package com.calravik.connector.user;

import com.calravik.connector.Service;
import com.calravik.connector.core.Permissions;
import com.calravik.connector.user.common.UnknownUserException;

/**
 * Предоставление информации о пользователях.
 */
public interface UserManagement extends Service {

    public static final long ID_UNDEFINED = 0;

    /**
     * Получить id пользователя по логину и паролю.
     */
    long getUserId(String login, char[] password) throws UnknownUserException;

    /**
     * Получить id retail trader по id пользователя.
     * @param userId id пользователя.
     */
    long getRetailTraderId(long userId) throws UnknownUserException;

    /**
     * Изменить пароль данного пользователя.
     */
    void changePassword(String login, char[] oldPassword, char[] newPassword) throws UnknownUserException;

    /**
     * Права текущей сессии.
     */
    Permissions getPermissions();

}
