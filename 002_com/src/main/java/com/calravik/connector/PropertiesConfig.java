/*
 * Reads connector settings from a Properties object once, in the constructor, into final fields.
 * Every setting gets a default except url and login, which stay null when absent. Thread pool
 * settings are read twice, under the inbound and outbound key prefixes, and retry settings under
 * their own keys. The Properties object is kept by reference, so getProperty sees later changes to
 * it while the cached fields do not.
 */
package com.calravik.connector;

import com.google.common.base.Preconditions;

import java.util.Arrays;
import java.util.Properties;

/**
 * {@link com.calravik.connector.Config} implementation which wraps {@link java.util.Properties} instance.<br>
 * MUST be used in case if you need something more then predefined properties in future. Else it's recommended to use {@link com.calravik.connector.FileConfig}.
 */
public class PropertiesConfig implements Config {
    public static final String PROP_URL = "url";
    public static final String PROP_LOGIN = "login";
    public static final String PROP_PASSWORD = "password";
    public static final String PROP_STANDBY = "standby";
    public static final String PROP_QUOTE_LOGGER = "logger.quotes";
    public static final String PROP_BEA_HOME = "bea.home";
    public static final String PROP_POLICY = "policy";
    public static final String PROP_CACERTS = "cacerts";
    /**
     * Each prefix is joined with the min, max, inc, timeout or factor suffix, as in
     * "threadpool.inbound.max".
     */
    public static final String PROP_TP_INBOUND_PREFIX = "threadpool.inbound.";
    public static final String PROP_TP_OUTBOUND_PREFIX = "threadpool.outbound.";
    public static final String PROP_TP_MIN = "min";
    public static final String PROP_TP_MAX = "max";
    public static final String PROP_TP_INC = "inc";
    public static final String PROP_TP_TIMEOUT = "timeout";
    public static final String PROP_APPLICATION_TYPE = "application.type";
    public static final String PROP_APPLICATION_VERSION = "application.version";
    public static final String PROP_TP_FACTOR = "factor";
    public static final String EXECUTORS_RECOVERABLE_TRY_LIMIT = "executors.recoverable.tryLimit";
    public static final String EXECUTORS_RECOVERABLE_RETRY_TIMEOUT = "executors.recoverable.retryTimeout";

    private static final String PROP_ACKNOWLEDGEMENT_REQUIRED = "message.acknowledgement.required";
    private static final String PROP_MESSAGE_REDELIVER_ON_STARTUP = "message.redelivered.on.startup";
    private final Properties properties;

    private final String url;
    private final String login;
    private final char[] password;
    private final boolean standby;
    private final boolean messageAcknowledgeRequired;
    private final boolean messageRedeliveredOnStartup;
    private final String quoteLogger;
    private final ThreadPoolConfig inbound;
    private final ThreadPoolConfig outbound;
    private final String beaHome;
    private final String policy;
    private final String cacerts;
    private final RecoverableCommandExecutorConfig executorConfig;

    public PropertiesConfig(Properties configProperties) {
        this(configProperties, "");
    }

    public PropertiesConfig(Properties configProperties, String baseDir) {
        Preconditions.checkNotNull(configProperties, "Config properties can't be null");
        Preconditions.checkNotNull(baseDir, "Parameter baseDir can't be null");

        // Must be assigned before the helper calls below, because createThreadPoolConfig and
        // createRecovaerableExecutorConfig read this field rather than the constructor argument.
        properties = configProperties;

        url = configProperties.getProperty(PROP_URL, null);
        login = configProperties.getProperty(PROP_LOGIN, null);
        // A missing password becomes an empty array rather than null.
        password = configProperties.getProperty(PROP_PASSWORD, "").toCharArray();
        // Only "true", ignoring case, turns a flag on; any other text such as "yes" counts as
        // false.
        standby = Boolean.valueOf(getString(configProperties, PROP_STANDBY, "false"));
        messageAcknowledgeRequired = Boolean
                .valueOf(getString(configProperties, PROP_ACKNOWLEDGEMENT_REQUIRED, "true"));
        messageRedeliveredOnStartup = Boolean
                .valueOf(getString(configProperties, PROP_MESSAGE_REDELIVER_ON_STARTUP, "true"));
        quoteLogger = getString(configProperties, PROP_QUOTE_LOGGER,
                "com.calravik.connector.quote.view.impl.QuoteLogger");
        // baseDir is joined by plain concatenation, so it needs its own trailing separator.
        // "/opt/app/" gives "/opt/app/conf", while "/opt/app" would give "/opt/appconf".
        beaHome = baseDir + getString(configProperties, PROP_BEA_HOME, "conf");
        policy = baseDir + getString(configProperties, PROP_POLICY, "conf/jaas.policy");
        cacerts = baseDir + getString(configProperties, PROP_CACERTS, "conf/cacerts");
        inbound = createThreadPoolConfig(PROP_TP_INBOUND_PREFIX);
        outbound = createThreadPoolConfig(PROP_TP_OUTBOUND_PREFIX);
        executorConfig = createRecovaerableExecutorConfig();
    }

    private ThreadPoolConfig createThreadPoolConfig(String propPrefix) {
        // Values are parsed as long and then narrowed to int, so an out-of-range number wraps; for
        // example, 4294967306 becomes 10.
        int min = (int) getLong(properties, propPrefix + PROP_TP_MIN, 10L);
        int max = (int) getLong(properties, propPrefix + PROP_TP_MAX, 100L);
        int inc = (int) getLong(properties, propPrefix + PROP_TP_INC, 10L);
        long timeout = getLong(properties, propPrefix + PROP_TP_TIMEOUT, 60000L);
        // The float default is widened to double for parsing and narrowed back, so 0.8f returns
        // unchanged.
        float factor = (float) getDouble(properties, propPrefix + PROP_TP_FACTOR, 0.8f);

        return new ThreadPoolConfigImpl(min, max, inc, timeout, factor);
    }

    private RecoverableCommandExecutorConfig createRecovaerableExecutorConfig() {
        int tryLimit = (int) getLong(properties, EXECUTORS_RECOVERABLE_TRY_LIMIT, 10L);
        // The defaults are 10 tries and a 10000 ms pause between them.
        long retryTimeout = getLong(properties, EXECUTORS_RECOVERABLE_RETRY_TIMEOUT, 10 * 1000L);

        return new RecoverableCommandExecutorConfigImpl(tryLimit, retryTimeout);
    }

    /**
     * A missing key makes parseLong fail on null, and unparsable text fails too. Both cases fall
     * back to defValue, so malformed settings are replaced by defaults without notice.
     */
    private long getLong(Properties props, String key, long defValue) {
        String s = props.getProperty(key);
        long result = defValue;

        try {
            result = Long.parseLong(s);
        } catch (Exception ignored) {
        }

        return result;
    }

    /**
     * Same fallback as getLong; a null string throws from parseDouble and is caught like a format
     * error.
     */
    private double getDouble(Properties props, String key, double defValue) {
        String s = props.getProperty(key);
        double result = defValue;

        try {
            result = Double.parseDouble(s);
        } catch (Exception ignored) {
        }
        return result;
    }

    /**
     * Throws only when the key is absent and defValue is null. Every call in this class passes a
     * non-null default, so none of them throw.
     */
    protected final String getString(Properties props, String key, String defValue) {
        String s = props.getProperty(key, defValue);
        if (s == null) throw new IllegalStateException("Required property undefined: '" + key + "'");
        return s;
    }

    /**
     * Returns a fresh copy, so callers can modify it without affecting this configuration.
     */
    public Properties getProperties() {
        Properties result = new Properties();
        result.putAll(properties);
        return result;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public String getLogin() {
        return login;
    }

    @Override
    public char[] getPassword() {
        // Returns the internal array itself, so clearPassword also blanks the array a caller
        // received here.
        return password;
    }

    @Override
    public void clearPassword() {
        // Overwrites every character with zero in place. The length is kept, and the original
        // Properties entry is left as it was.
        Arrays.fill(password, (char) 0);
    }

    @Override
    public boolean isStandby() {
        return standby;
    }

    @Override
    public boolean isMessageAcknowledgementRequired() {
        return messageAcknowledgeRequired;
    }

    @Override
    public boolean isMessageRedeliveredOnStartup() {
        return messageRedeliveredOnStartup;
    }

    @Override
    public String getQuoteLogger() {
        return quoteLogger;
    }

    @Override
    public ThreadPoolConfig getInboundThreadPoolConfig() {
        return inbound;
    }

    @Override
    public ThreadPoolConfig getOutboundThreadPoolConfig() {
        return outbound;
    }

    @Override
    public RecoverableCommandExecutorConfig getRecoverableExecutorConfig() {
        return executorConfig;
    }

    @Override
    public String getBeaHome() {
        return beaHome;
    }

    @Override
    public String getPolicy() {
        return policy;
    }

    @Override
    public String getCacerts() {
        return cacerts;
    }

    @Override
    public String getProperty(String propertyName, String defaultValue) {
        // Also reaches keys this class never parses, such as the implementation class name and
        // allowMultipleInstances that Connector reads.
        return properties.getProperty(propertyName, defaultValue);
    }
}
