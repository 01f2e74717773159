package fip.notifications.common;

import java.io.Serializable;

/**
 * How urgent a notification is, as the server defines it.
 */
public class Priority implements Serializable {
    private static final long serialVersionUID = 1L;
}
