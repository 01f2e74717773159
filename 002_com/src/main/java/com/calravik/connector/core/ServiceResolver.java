/*
 * Resolves a service class to its implementation class and reports an application type string.
 */
package com.calravik.connector.core;

public interface ServiceResolver {
    public Class resolveServiceImpl(Class service);
    public String getApplicationType();
}
