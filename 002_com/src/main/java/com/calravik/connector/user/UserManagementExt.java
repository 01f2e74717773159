package com.calravik.connector.user;

public interface UserManagementExt extends UserManagement {
    /**
     * Получить id client tier текущего пользователя
     */
    long getGroupId();

    /**
     * Получить id organization unit
     */
    long getUnitId();
}
