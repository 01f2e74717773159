/*
 * A list split into pages, fetched by index, with page, item and page-size counts.
 */
package com.calravik.connector.core;

public interface PagedList<T> {
    Page<T> getPage(int pageIndex);
    int pageCount();
    int size();
    int pageSize();

}
