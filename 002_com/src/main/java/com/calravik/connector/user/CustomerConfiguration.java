package com.calravik.connector.user;

import com.calravik.connector.Service;

import java.util.Map;

/**
 * Интерфейс для работы с кастомными настройками пользователей.
 * Пользовательские настройки хранятся в ключ-значение и сохраняются на сервере.
 */
public interface CustomerConfiguration extends Service {

    /**
     * Возвращает все пользовательские настройки
     */
    Map<String, String> getUserConfig();


    /**
     * Добавляет к пользовательским настройкам все значения из map.
     * <p> <B>Ограничения на use settings:</B>
     * <ol>
     * <li>
     * Максимальное кол-во пар (ключ - значение) равно 100
     * </li>
     * <li>
     * Максимальная длина ключа 100 символов
     * </li>
     * <li>
     * Максимальная длина значения 4000 символов
     * </li>
     * <li>
     * Ключ не равен null и записан в верхнем регистре
     * </li>
     * </ol>
     * </p>
     */
    void setUserConfig(Map<String, String> userSettings);
}
