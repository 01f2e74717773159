/*
 * Two constants, SYSTEM and USER, with no behaviour attached here.
 */
package com.calravik.connector;

public enum Issuer {
    SYSTEM,
    USER
}
