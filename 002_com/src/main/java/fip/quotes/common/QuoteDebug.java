/*
 * Contract for objects that collect debug notes as (time, text) pairs. The one-argument default
 * stamps the note with System.currentTimeMillis and passes it to the two-argument form.
 */
package fip.quotes.common;

import com.calravik.core.func.Pair;

import java.util.Collection;

public interface QuoteDebug {

    default void addDebugObject(final String debug) {

        addDebugObject(System.currentTimeMillis(),
                       debug);
    }

    void addDebugObject(long timeCreation,
                        String debug);

    void addAllDebugObjects(Collection<Pair<Long, String>> collection);

    Collection<Pair<Long, String>> getAllDebugObjects();
}
