package com.calravik.report.data;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * The single page of raw data with an ability to determine
 * if more rows follow.
 */
public class Page<Row extends Serializable> implements Serializable {
    private static final long serialVersionUID = 1L;

    private final List<Row> rows;
    private final boolean hasMore;

    /**
     * Rows must not be null, but an empty list is allowed; hasMore is taken as given and is not
     * checked against the number of rows.
     */
    public Page(final List<Row> rows, final boolean hasMore) {
        this.rows = Objects.requireNonNull(rows, "rows");
        this.hasMore = hasMore;
    }

    public List<Row> getRows() {
        return this.rows;
    }

    public boolean hasMore() {
        return this.hasMore;
    }

    /**
     * Returns the same flag as hasMore, under the name bean property readers expect for a boolean
     * getter.
     */
    public boolean isHasMore() {
        return this.hasMore;
    }
}
