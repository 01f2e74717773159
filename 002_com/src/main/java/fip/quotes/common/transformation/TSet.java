/*
 * Holds an identified, non-empty array of transformations and finds one by client tier. The set's
 * dealing desk and currency pair are read from the first element alone, and later elements may be
 * null; lookups skip them.
 */
package fip.quotes.common.transformation;

import com.google.common.base.Preconditions;

import java.io.Serializable;
import java.util.List;

public class TSet implements Serializable
{
    private static final long serialVersionUID = -2067325627873453304L;

    private final long id;
    private final Transformation[] transformations;

    public TSet(final long id, final List<Transformation> transformations)
    {
        this(id, transformations.toArray(new Transformation[transformations.size()]));
    }

    public TSet(final long id, final Transformation[] transformations)
    {
        // Only the first element is null-checked because getDealingDeskId, getCurrencyPairId and
        // toString dereference it unconditionally.
        Preconditions.checkArgument(transformations.length > 0, "Transformations list can't be empty.");
        Preconditions.checkNotNull(transformations[0], "Can't accept TSet with null transformation.");

        this.id = id;
        this.transformations = transformations;
    }

    public long getId()
    {
        return id;
    }

    public long getDealingDeskId()
    {
        return transformations[0].getDealingDeskId();
    }

    public long getCurrencyPairId()
    {
        return transformations[0].getCurrencyPairId();
    }

    /**
     * Linear scan that returns the first match or null; with tiers {1, 2, 2} a query for 2 gets
     * the second element.
     */
    public Transformation getTransformation(final long clientTierId)
    {
        for (final Transformation transformation : transformations) {
            if (transformation == null)
                continue;

            if (transformation.getClientTierId() == clientTierId)
                return transformation;
        }
        return null;
    }

    public Transformation[] getTransformations()
    {
        return transformations;
    }

    @Override
    public String toString()
    {
        return "id=" + id
                + ", dealingDeskId=" + getDealingDeskId()
                + ", transformations count=" + transformations.length;
    }
}
