/*
 * Read-only view of one page: its number, its items, their count and whether it is initialized.
 */
package com.calravik.connector.core;

import java.util.List;

public interface Page<T> {
    int pageNum();
    List<T> getList();
    int size();

    boolean isInitialized();
}
