package fip.base.common;

import java.io.Serializable;

/**
 * An item of a department code list, as the server defines it.
 */
public class TrmUInfoListItem implements Serializable {
    private static final long serialVersionUID = 1L;
}
