package com.calravik.common.lang;

import com.calravik.common.lang.types.AbstractJmxProperty;
import com.calravik.common.lang.types.BooleanJmxProperty;
import com.calravik.common.lang.types.ByteJmxProperty;
import com.calravik.common.lang.types.CharJmxProperty;
import com.calravik.common.lang.types.DoubleJmxProperty;
import com.calravik.common.lang.types.FloatJmxProperty;
import com.calravik.common.lang.types.IntJmxProperty;
import com.calravik.common.lang.types.LongJmxProperty;
import com.calravik.common.lang.types.ObjectJmxProperty;
import com.calravik.common.lang.types.ShortJmxProperty;
import com.calravik.common.lang.types.StringJmxProperty;

import java.util.Collection;
import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Wrapper around system property that provides editability via JMX.
 *
 * <p>To create persistent JMX-enabled system property call static method {@code JmxSystemProperty.get(...)}
 * with the same arguments from different places in code, you will always get the same instance.<p/>
 *
 * @param <T> type of property value
 */
public abstract class JmxSystemProperty<T> implements JmxPropertyMBean<T> {

    /**
     * Logger.
     */
    private static final Logger logger = LoggerFactory.getLogger(JmxSystemProperty.class);
    /**
     * MBean type for property
     */
    public static final String PROPERTY_TYPE = "property";


    /**
     * Map of properties
     */
    private static final ConcurrentMap<String, JmxSystemProperty<?>> map = new ConcurrentHashMap<>();
    /**
     * MBeanRegistry
     */
    private static final MBeanProvider beanProvider = MBeanProvider.create();

    /* ================================================ */
    /* ============= Instance part ==================== */
    /* ================================================ */

    private final String name;
    private final AbstractJmxProperty registerListenersTo;

    private JmxSystemProperty(String name, AbstractJmxProperty registerListenersTo) {
        this.name = name;
        this.registerListenersTo = registerListenersTo;
    }

    /**
     * Hook to MBeans server.
     */
    public static void registerPropertiesMBean() {
        beanProvider.register(new JmxProperties(), "properties", "jmxProperties");
    }

    /**
     * Add property value change listener. It will be notified each time value changed.
     *
     * @param jmxPropertyListener listener instance.
     * @return true if the listener was added.
     */
    public boolean addListener(JMXPropertyListener<T> jmxPropertyListener) {
        return registerListenersTo.addListener(jmxPropertyListener);
    }

    /**
     * Remove property value change listener.
     *
     * @param jmxPropertyListener listener to remove.
     * @return true if the listener was removed.
     */
    public boolean removeListener(JMXPropertyListener<T> jmxPropertyListener) {
        return registerListenersTo.removeListener(jmxPropertyListener);
    }

    /**
     * Return property name.
     *
     * @return property name.
     */
    @Override
    public String getName() {
        return name;
    }

    /**
     * Get current property value.
     *
     * @return property value.
     */
    @Override
    public abstract T getValue();

    /**
     * Set new property value.
     *
     * @param t new property value.
     */
    @Override
    public abstract void setValue(T t);

    /**
     * Returns string representation of this property.
     */
    @Override
    public String toString() {
        return "JmxSystemProperty{" +
                " name='" + name + '\'' +
                " value=" + getValue() +
                '}';
    }

    /**
     * Return persistent JMX-enabled system property instance.
     * Caller should be handling codes of property value change events.
     *
     * @param name         name of property.
     * @param defaultValue default property value if it wasn't registered before.
     * @param <T>          type of property value
     * @return JMX-enabled property.
     */
    public static <T> JmxSystemProperty<T> get(String name, T defaultValue) {
        // Fast path without locking: an existing property is returned straight from the concurrent
        // map. The unchecked cast means a caller asking for a different T than the one first
        // registered under this name gets the earlier instance, and the mismatch only shows when
        // the value is used.
        JmxSystemProperty<T> jmxSystemProperty = (JmxSystemProperty<T>) map.get(name);
        if (jmxSystemProperty != null) {
            return jmxSystemProperty;
        } else {
            // Not found, so fall through to the synchronized path. Two threads may both miss here,
            // and getOrCreate checks again under the lock so that only one instance is created per
            // name.
            return getOrCreate(name, defaultValue);
        }
    }

    /**
     * Create or return JMX-enabled property.
     * Caller should be handling codes of property value change events.
     *
     * @param name         name of property.
     * @param defaultValue property value.
     * @param <T>          type of property value
     * @return JMX-enabled property.
     */
    private static synchronized <T> JmxSystemProperty<T> getOrCreate(String name, T defaultValue) {

        JmxSystemProperty<T> jmxSystemProperty;

        //check if it is already exist
        jmxSystemProperty = (JmxSystemProperty<T>) map.get(name);
        // Second check under the class lock. Without it, two racing callers could each register an
        // MBean and the later one would replace the map entry, leaving the first caller with an
        // orphaned wrapper.
        if (jmxSystemProperty != null) {
            return jmxSystemProperty;
        }

        //create new JMX-enabled system property instance
        if (defaultValue instanceof Boolean) {
            jmxSystemProperty = registerBooleanJMX(name, (Boolean) defaultValue);
        } else if (defaultValue instanceof Byte) {
            jmxSystemProperty = registerByteJMX(name, (Byte) defaultValue);
        } else if (defaultValue instanceof Character) {
            jmxSystemProperty = registerCharJMX(name, (Character) defaultValue);
        } else if (defaultValue instanceof Double) {
            jmxSystemProperty = registerDoubleJMX(name, (Double) defaultValue);
        } else if (defaultValue instanceof Float) {
            jmxSystemProperty = registerFloatJMX(name, (Float) defaultValue);
        } else if (defaultValue instanceof Integer) {
            jmxSystemProperty = registerIntJMX(name, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            jmxSystemProperty = registerLongJMX(name, (Long) defaultValue);
        } else if (defaultValue instanceof Short) {
            jmxSystemProperty = registerShortJMX(name, (Short) defaultValue);
        } else if (defaultValue instanceof String) {
            jmxSystemProperty = registerStringJMX(name, (String) defaultValue);
        } else {
            // Any type not listed above, including null, is handled as a generic object property.
            jmxSystemProperty = registerObjectJMX(name, defaultValue);
        }

        // Reads the value back through the wrapper, so the log shows what the backing property
        // actually holds after creation, not just the default that was passed in.
        logger.info("property " + name + " initialized. Current value = " + jmxSystemProperty.getValue());

        return jmxSystemProperty;
    }

    /**
     * Unregister property.
     *
     * @param propertyName property name to cleanup.
     */
    public static synchronized void cleanup(String propertyName) {
        // Unregistering looks up a provider with getMBeanProvider rather than using the shared
        // beanProvider, and that lookup throws IllegalStateException when no provider can work. In
        // that case the map entry below is never removed.
        MBeanProvider mbeanProvider = getMBeanProvider();
        mbeanProvider.unregister(PROPERTY_TYPE, propertyName);
        map.remove(propertyName);
    }

    public static synchronized void cleanupAll() {
        // Copies the keys first, because cleanup removes entries from the map while this loop
        // walks over them.
        Collection<String> strings = new HashSet<>(map.keySet());
        for (String propertyName : strings) {
            cleanup(propertyName);
        }
    }

    /* ================================================ */
    /* ========== Register property methods =========== */
    /* ================================================ */

    /**
     * Register object system property.
     *
     * @param name         property name.
     * @param defaultValue default property value.
     * @param <T>          property type.
     */
    private static <T> JmxSystemProperty<T> registerObjectJMX(String name, T defaultValue) {

        final ObjectJmxProperty objectJmxProperty = new ObjectJmxProperty<>(name, defaultValue);

        // The wrapper hands value access to the typed backing property, and its base class
        // registers listeners on that same object, so listeners see changes made either through
        // code or through JMX.
        final JmxSystemProperty<Object> wrapper = new JmxSystemProperty<Object>(name, objectJmxProperty) {
            @Override
            public Object getValue() {
                return objectJmxProperty.getValue();
            }

            @Override
            public void setValue(Object value) {
                objectJmxProperty.setValue(value);
            }
        };

        // The backing property, not the wrapper, is what gets exposed as the MBean. The wrapper is
        // what callers receive.
        register(name, objectJmxProperty, wrapper);

        return (JmxSystemProperty<T>) wrapper;
    }

    /**
     * Register string system property.
     *
     * @param name         property name.
     * @param defaultValue default property value.
     * @param <T>          property type.
     */
    private static <T> JmxSystemProperty<T> registerStringJMX(String name, final String defaultValue) {

        final StringJmxProperty stringJmxProperty = new StringJmxProperty(name, defaultValue);

        final JmxSystemProperty<String> wrapper = new JmxSystemProperty<String>(name, stringJmxProperty) {
            @Override
            public String getValue() {
                return stringJmxProperty.getValue();
            }

            @Override
            public void setValue(String value) {
                stringJmxProperty.setValue(value);
            }
        };

        register(name, stringJmxProperty, wrapper);

        return (JmxSystemProperty<T>) wrapper;
    }

    /**
     * Register short system property.
     *
     * @param name         property name.
     * @param defaultValue default property value.
     * @param <T>          property type.
     */
    private static <T> JmxSystemProperty<T> registerShortJMX(String name, Short defaultValue) {
        final ShortJmxProperty shortJmxProperty = new ShortJmxProperty(name, defaultValue);
        JmxSystemProperty<Short> wrapper = new JmxSystemProperty<Short>(name, shortJmxProperty) {
            @Override
            public Short getValue() {
                return shortJmxProperty.getValue();
            }

            @Override
            public void setValue(Short value) {
                shortJmxProperty.setValue(value);
            }
        };
        register(name, shortJmxProperty, wrapper);
        return (JmxSystemProperty<T>) wrapper;
    }

    /**
     * Register long system property.
     *
     * @param name         property name.
     * @param defaultValue default property value.
     * @param <T>          property type.
     */
    private static <T> JmxSystemProperty<T> registerLongJMX(String name, Long defaultValue) {
        final LongJmxProperty longJmxProperty = new LongJmxProperty(name, defaultValue);
        JmxSystemProperty<Long> wrapper = new JmxSystemProperty<Long>(name, longJmxProperty) {
            @Override
            public Long getValue() {
                return longJmxProperty.getValue();
            }

            @Override
            public void setValue(Long value) {
                longJmxProperty.setValue(value);
            }
        };
        register(name, longJmxProperty, wrapper);
        return (JmxSystemProperty<T>) wrapper;
    }

    /**
     * Register int system property.
     *
     * @param name         property name.
     * @param defaultValue default property value.
     * @param <T>          property type.
     */
    private static <T> JmxSystemProperty<T> registerIntJMX(String name, Integer defaultValue) {
        final IntJmxProperty intJmxProperty = new IntJmxProperty(name, defaultValue);
        JmxSystemProperty<Integer> wrapper = new JmxSystemProperty<Integer>(name, intJmxProperty) {
            @Override
            public Integer getValue() {
                return intJmxProperty.getValue();
            }

            @Override
            public void setValue(Integer value) {
                intJmxProperty.setValue(value);
            }
        };
        register(name, intJmxProperty, wrapper);
        return (JmxSystemProperty<T>) wrapper;
    }

    /**
     * Register float system property.
     *
     * @param name         property name.
     * @param defaultValue default property value.
     * @param <T>          property type.
     */
    private static <T> JmxSystemProperty<T> registerFloatJMX(String name, Float defaultValue) {
        final FloatJmxProperty floatJmxProperty = new FloatJmxProperty(name, defaultValue);
        JmxSystemProperty<Float> wrapper = new JmxSystemProperty<Float>(name, floatJmxProperty) {
            @Override
            public Float getValue() {
                return floatJmxProperty.getValue();
            }

            @Override
            public void setValue(Float value) {
                floatJmxProperty.setValue(value);
            }
        };
        register(name, floatJmxProperty, wrapper);
        return (JmxSystemProperty<T>) wrapper;
    }

    /**
     * Register double system property.
     *
     * @param name         property name.
     * @param defaultValue default property value.
     * @param <T>          property type.
     */
    private static <T> JmxSystemProperty<T> registerDoubleJMX(String name, Double defaultValue) {
        final DoubleJmxProperty doubleJmxProperty = new DoubleJmxProperty(name, defaultValue);
        JmxSystemProperty<Double> wrapper = new JmxSystemProperty<Double>(name, doubleJmxProperty) {
            @Override
            public Double getValue() {
                return doubleJmxProperty.getValue();
            }

            @Override
            public void setValue(Double value) {
                doubleJmxProperty.setValue(value);
            }
        };
        register(name, doubleJmxProperty, wrapper);
        return (JmxSystemProperty<T>) wrapper;
    }

    /**
     * Register char system property.
     *
     * @param name         property name.
     * @param defaultValue default property value.
     * @param <T>          property type.
     */
    private static <T> JmxSystemProperty<T> registerCharJMX(String name, Character defaultValue) {
        final CharJmxProperty charJmxProperty = new CharJmxProperty(name, defaultValue);
        JmxSystemProperty<Character> wrapper = new JmxSystemProperty<Character>(name, charJmxProperty) {
            @Override
            public Character getValue() {
                return charJmxProperty.getValue();
            }

            @Override
            public void setValue(Character value) {
                charJmxProperty.setValue(value);
            }
        };
        register(name, charJmxProperty, wrapper);
        return (JmxSystemProperty<T>) wrapper;
    }

    /**
     * Register byte system property.
     *
     * @param name         property name.
     * @param defaultValue default property value.
     * @param <T>          property type.
     */
    private static <T> JmxSystemProperty<T> registerByteJMX(String name, Byte defaultValue) {
        final ByteJmxProperty byteJmxProperty = new ByteJmxProperty(name, defaultValue);
        JmxSystemProperty<Byte> wrapper = new JmxSystemProperty<Byte>(name, byteJmxProperty) {
            @Override
            public Byte getValue() {
                return byteJmxProperty.getValue();
            }

            @Override
            public void setValue(Byte value) {
                byteJmxProperty.setValue(value);
            }
        };
        register(name, byteJmxProperty, wrapper);
        return (JmxSystemProperty<T>) wrapper;
    }

    /**
     * Register boolean system property.
     *
     * @param name         property name.
     * @param defaultValue default property value.
     * @param <T>          property type.
     */
    private static <T> JmxSystemProperty<T> registerBooleanJMX(String name, Boolean defaultValue) {
        final BooleanJmxProperty booleanJmxProperty = new BooleanJmxProperty(name, defaultValue);
        JmxSystemProperty<Boolean> wrapper = new JmxSystemProperty<Boolean>(name, booleanJmxProperty) {
            @Override
            public Boolean getValue() {
                return booleanJmxProperty.getValue();
            }

            @Override
            public void setValue(Boolean value) {
                booleanJmxProperty.setValue(value);
            }
        };
        register(name, booleanJmxProperty, wrapper);
        return (JmxSystemProperty<T>) wrapper;
    }

    /**
     * Register new property and put it in map.
     *
     * @param name    property name.
     * @param mBean   bean.
     * @param wrapper property wrapper.
     */
    private static void register(String name, Object mBean, JmxSystemProperty<?> wrapper) {
        // The MBean is registered before the map entry is added. A registration failure is only
        // logged by the provider, so the property still goes into the map and works without JMX.
        beanProvider.register(mBean, PROPERTY_TYPE, name);
        map.put(name, wrapper);
    }

    /**
     * Return mbean provider provider.
     *
     * @return mbean provider provider.
     */
    private static MBeanProvider getMBeanProvider() {
        // For weblogic use WLSMBeanProvider
        if (System.getProperty("weblogic.Name") != null) {
            // Only tried when the weblogic.Name system property is set. If this provider cannot
            // work, the code falls back to the platform provider.
            WLSMBeanProvider WLSMBeanProvider = new WLSMBeanProvider();
            if (WLSMBeanProvider.canWork()) {
                return WLSMBeanProvider;
            }
        }
        // Find best possible platform implementation
        PlatformMBeanProvider platformMBeanProvider = new PlatformMBeanProvider();
        if (platformMBeanProvider.canWork()) {
            return platformMBeanProvider;
        }

        // Reached only when neither provider can find an MBean server.
        throw new IllegalStateException("Can not find workable MBeanProvider");
    }

    /**
     * Property value change listener.
     *
     * @param <T> type of property value
     */
    public interface JMXPropertyListener<T> {
        /**
         * Called each time property value changed.
         *
         * @param newValue property value.
         */
        void onValueChanged(T newValue);
    }
}
