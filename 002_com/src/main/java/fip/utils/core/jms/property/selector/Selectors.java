/*
 * Builds JMS message selector strings by appending name=value terms and AND/OR connectors to one
 * StringBuilder in a Builder. Each static method starts a new Builder with a first term. The
 * Builder's methods add to that same instance and return it, so a whole chain shares one mutable
 * text until build reads it. Values are only integers, so they need no quoting.
 */
package fip.utils.core.jms.property.selector;

import fip.message.common.IMessageProperties;

import java.util.Collection;

/**
 * Builds JMS message selectors on the properties the server sets on its messages, e.g.
 * {@code Selectors.ddid(3).and().mtid(7).build()} gives {@code "DDID=3 AND MTID=7"}.
 */
public final class Selectors {

    /**
     * These names are written into selectors as given, while the ddid, mtid and bpartyId names
     * come from IMessageProperties.
     */
    private static final String MMID = "MMID";
    private static final String MESSAGE_TYPE = "MESSAGE_TYPE";

    private Selectors() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static Builder ddid(long ddId) {
        return builder().ddid(ddId);
    }

    public static Builder mtid(long mtId) {
        return builder().mtid(mtId);
    }

    public static Builder mmid(long mmId) {
        return builder().property(MMID, mmId);
    }

    /**
     * Any of the dealing desks: {@code "(DDID=3 OR DDID=7)"}.
     */
    public static Builder ddids(Collection<Long> ddIds) {
        // The terms are joined with OR and the whole list is parenthesised, so a following and()
        // cannot bind to the last term alone. An empty collection gives "()".
        Builder builder = builder();
        builder.text.append('(');
        String separator = "";
        for (Long ddId : ddIds) {
            builder.text.append(separator);
            builder.ddid(ddId);
            separator = " OR ";
        }
        builder.text.append(')');
        return builder;
    }

    /**
     * Starts a selector on any long property by name: longProperty("X").is(5) builds "X=5".
     */
    public static LongProperty longProperty(String name) {
        return new LongProperty(name);
    }

    public static final class LongProperty {
        private final String name;

        private LongProperty(String name) {
            this.name = name;
        }

        public Builder is(long value) {
            return builder().property(name, value);
        }
    }

    public static final class Builder {
        private final StringBuilder text = new StringBuilder();

        private Builder() {
        }

        private Builder property(String name, long value) {
            text.append(name).append('=').append(value);
            return this;
        }

        public Builder ddid(long ddId) {
            return property(IMessageProperties.MARKET_MAKER_ID_PROPERTY, ddId);
        }

        /**
         * mtid and bpartyId write the same property name, so they build identical terms.
         */
        public Builder mtid(long mtId) {
            return property(IMessageProperties.BUSINESS_PARTY_ID_PROPERTY, mtId);
        }

        public Builder bpartyId(long businessPartyId) {
            return property(IMessageProperties.BUSINESS_PARTY_ID_PROPERTY, businessPartyId);
        }

        public Builder messageType(int messageType) {
            return property(MESSAGE_TYPE, messageType);
        }

        /**
         * Connectors are appended unchecked, so callers must alternate terms and connectors.
         * Without parentheses, AND binds tighter than OR in JMS selectors.
         */
        public Builder and() {
            text.append(" AND ");
            return this;
        }

        public Builder or() {
            text.append(" OR ");
            return this;
        }

        /**
         * Either what was built so far or the other selector: {@code "(A) OR (B)"}.
         */
        public Builder OR(Builder other) {
            // Changes this builder and only reads other: with this "MMID=1" and other "MMID=2",
            // the text becomes "(MMID=1) OR (MMID=2)".
            text.insert(0, '(').append(") OR (").append(other.text).append(')');
            return this;
        }

        /**
         * Reads the text without resetting it, so later calls keep extending the same selector.
         */
        public String build() {
            return text.toString();
        }
    }
}
