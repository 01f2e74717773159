/*
 * Serializable trade variant received from the server, with an id, a name, a description and two
 * maps keyed by the same long ids. The maps are stored and returned as the very references passed
 * in, so changing a map the getter returns changes this object too. Serialization also needs the
 * map implementations and their contents to be serializable.
 */
package fip.accountmgmt.common;

import java.io.Serializable;
import java.util.Map;

/**
 * A trade variant as the server sends it: lot sizes and leverages by currency pair id.
 */
public class TradeVariantDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private final long id;
    private final String name;
    private final String description;
    private final Map<Long, Double> lotSizes;
    private final Map<Long, Double> leverages;

    public TradeVariantDTO(long id, String name, String description, Map<Long, Double> lotSizes, Map<Long, Double> leverages) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.lotSizes = lotSizes;
        this.leverages = leverages;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public Map<Long, Double> getLotSizes() {
        return lotSizes;
    }

    public Map<Long, Double> getLeverages() {
        return leverages;
    }
}
