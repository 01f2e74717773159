/*
 * Checks that each of four map closures built on one ConstructorConstructor returns a new empty
 * map of exactly its own class on every construct call, pairing closures[i] with kinds[i].
 */
package com.google.gson.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

import org.junit.Test;

public class MapConstructorsTest {

    @Test
    public void eachClosureConstructsAFreshEmptyMapOfItsKind() {
        ConstructorConstructor constructors = new ConstructorConstructor(Collections.emptyMap(), true);
        ObjectConstructor[] closures = {
            new ConcurrentSkipListMapConstructor(constructors), new ConcurrentHashMapConstructor(constructors),
            new TreeMapConstructor(constructors), new LinkedHashMapConstructor(constructors)};
        Class<?>[] kinds = {ConcurrentSkipListMap.class, ConcurrentHashMap.class, TreeMap.class, LinkedHashMap.class};
        for (int i = 0; i < closures.length; i++) {
            Object map = closures[i].construct();
            assertEquals(kinds[i], map.getClass());
            // Map equality ignores the map's class, so this only checks emptiness; the exact class
            // is checked just above.
            assertEquals(Collections.emptyMap(), map);
            // A second call must give a distinct instance.
            assertNotSame(map, closures[i].construct());
        }
    }
}
