package org.apache.logging.log4j.core.config.properties;

/**
 * Empty stub.
 */
public class PropertiesConfigurationFactory {}
