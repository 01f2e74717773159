/*
 * Checked exception for command errors; it declares only a fixed serialization id.
 */
package com.calravik.connector.core.concurrent;

public class CommandException extends Exception {
    private static final long serialVersionUID = 7976693679622965901L;
}
