/*
 * Resolves a configuration value of type T through JmxSystemProperty, trying names built from a
 * base name plus appended name/value parameters. Callers build it with get, chain addParam calls,
 * then call compute. compute tries the full parameter list first and drops the last parameter
 * after each miss. It then falls back to the bare name with the default. A sentinel value, which
 * must differ from the default, marks a lookup as missing.
 */
package fip.base.etier;

import com.calravik.common.lang.JmxSystemProperty;
import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class JmxSystemHelper<T> {
    private final String name;
    private final T defaultValue;
    private final T willNotBeAValue;

    private final List<Param> paramList = new ArrayList<Param>();

    public JmxSystemHelper(final String name, final T defaultValue, final T willNotBeAValue) {
        this.name = name;
        this.defaultValue = defaultValue;
        this.willNotBeAValue = willNotBeAValue;
    }

    public static <T> JmxSystemHelper<T> get(String name, T defaultValue, T willNotBeAValue) {
        Preconditions.checkNotNull(defaultValue, "default Value must not be null");
        Preconditions.checkNotNull(willNotBeAValue, "willNotBeAValue must not be null");
        // The sentinel must differ from the default, or a found value could not be told apart from
        // a miss.
        Preconditions.checkArgument(!defaultValue.equals(willNotBeAValue),
                "willNotBeAValue must not be equal default value");
        return new JmxSystemHelper<T>(name, defaultValue, willNotBeAValue);
    }

    public <P> JmxSystemHelper<T> addParam(String paramName, P paramValue) {
        Preconditions.checkNotNull(paramValue, "param can not be null");
        // Values are kept as their String.valueOf text, in call order, which fixes the order of
        // parts in the name.
        paramList.add(new Param(paramName, String.valueOf(paramValue)));
        return this;
    }

    public T compute() {

        // Try the most specific name first, dropping trailing params until a value is found
        LinkedList<Param> clone = new LinkedList<Param>(paramList);
        // For name "rate" with params a=1 and b=2, the tries are rate_a_1_b_2, then rate_a_1, then
        // rate with the default; with no params, only the last step runs.
        while (!clone.isEmpty()) {
            final String fullName = computeFullName(clone);
            T value = JmxSystemProperty.get(fullName, willNotBeAValue).getValue();
            if (!value.equals(willNotBeAValue)) {
                return value;
            }
            clone.removeLast();
        }
        // Only this final lookup uses the real default instead of the sentinel.
        return JmxSystemProperty.get(name, defaultValue).getValue();
    }

    private String computeFullName(List<Param> clone) {
        final StringBuilder fullNameBuilder = new StringBuilder(name);
        for (Param param : clone) {
            fullNameBuilder.append(param);
        }
        return fullNameBuilder.toString();
    }

    public String computeFullName() {
        return computeFullName(paramList);
    }

    private static class Param {
        private final String paramDelimiter = "_";
        private final String paramName;
        private final String paramSeparator = "_";
        private final String paramValue;

        public Param(final String paramName, final String paramValue) {
            this.paramName = paramName;
            this.paramValue = paramValue;
        }

        @Override
        public String toString() {
            return paramDelimiter + paramName + paramSeparator + paramValue;
        }
    }

}
