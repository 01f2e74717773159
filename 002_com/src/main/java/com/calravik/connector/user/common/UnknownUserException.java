/*
 * Checked exception raised by UserManagementImpl for unknown users.
 */
package com.calravik.connector.user.common;

public class UnknownUserException extends Exception {
    private static final long serialVersionUID = 3247889189169066176L;

    public UnknownUserException(String msg) {
        super(msg);
    }
}
