package com.calravik.core;

/**
 * The entity a call names does not exist.
 */
public class UnknownEntityException extends Exception {

    private static final long serialVersionUID = 1L;

    public UnknownEntityException(String message) {
        super(message);
    }
}
