/*
 * Builds multi-key comparisons as a chain in which the first nonzero result decides. For example,
 * compare("a","b").equal(x, x) keeps -1.
 */
package com.calravik.common.lang;

import java.math.BigDecimal;

public class CompareChain {
    public static class ChainElement {
        final int result;

        private ChainElement(final int value) {
            this.result = value;
        }
        public int result() {
            return result;
        }
        public boolean equal() {
            return result == 0;
        }

        public <T extends Comparable<T>> ChainElement compare( final T left, final T right ) {
            // A nonzero result is final, so later steps are skipped and return the same element.
            if( result != 0 ) return this;

            // is left null?
            if (left == null) return new ChainElement(right == null ? 0 : -1);
            if (right == null) return new ChainElement(1);

            int compare = left.compareTo(right);

            return compare == 0 ? this : new ChainElement(compare);
        }

        public <T> ChainElement equal( final T left, final T right ) {
            if( result != 0 ) return this;

            // is left null?
            if (left == null) return new ChainElement(right == null ? 0 : -1);
            if (right == null) return new ChainElement(1);

            if (left instanceof BigDecimal && right instanceof BigDecimal) {
                // BigDecimals go through compareTo, so 1.0 and 1.00 count as equal even though
                // equals would say they differ.
                return compare((BigDecimal)left, (BigDecimal)right);
            }

            boolean equal = left.equals(right);

            // Any inequality gives 1 whatever the order, so this step only supports equal(), not
            // ordering.
            return equal ? this : new ChainElement(1);
        }


    }

    public static <T extends Comparable<T>> ChainElement compare( final T left, final T right ) {
        return new ChainElement(0).compare(left, right);
    }

    public static <T> ChainElement equal( final T left, final T right ) {
        return new ChainElement(0).equal(left, right);
    }
}
