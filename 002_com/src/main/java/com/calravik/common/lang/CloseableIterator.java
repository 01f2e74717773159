package com.calravik.common.lang;

import java.io.Closeable;
import java.io.IOException;
import java.util.Iterator;

/**
 * {@link Iterator} that must be closed.
 */
public interface CloseableIterator<T> extends Closeable, Iterator<T> {

    /**
     * Closes this iterator.
     */
    @Override
    void close() throws IOException;
}
