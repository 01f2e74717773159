/*
 * Supplies the JMX ObjectName for a PlatformMBeanProvider. constructMBeanName builds it only from
 * identifierPropertyName, and the ObjectName constructor throws MalformedObjectNameException when
 * that text is not a valid name.
 */
package com.calravik.connector.order.place.impl;

import com.calravik.common.lang.PlatformMBeanProvider;

import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;

class MBeanNameProvider extends PlatformMBeanProvider{
    final aT owner;

    MBeanNameProvider(aT owner) {
        this.owner = owner;
    }

    @Override
    protected ObjectName constructMBeanName(
			String accountIdPropertyValue, String identifierPropertyName)
			throws MalformedObjectNameException {
		return new ObjectName(identifierPropertyName);
	}
}
