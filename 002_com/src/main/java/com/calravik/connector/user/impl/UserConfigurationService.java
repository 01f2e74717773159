/*
 * Reads and writes the per-user configuration map held by a remote customer-configuration service,
 * keyed by the user id of the current transport session. setUserConfig validates the map locally
 * with checkUserConfig before sending it. Both methods wrap RemoteException in a
 * RecoverableException whose message ends with the user id, log it and rethrow it. A new remote
 * object is created for every call through getCustomerConfiguration.
 */
package com.calravik.connector.user.impl;

import com.calravik.connector.core.AbstractService;
import com.calravik.connector.core.ServiceEnvironment;
import com.calravik.connector.user.CustomerConfiguration;
import com.calravik.core.RecoverableException;
import com.google.common.base.Preconditions;

import fip.customers.etier.config.CustomerConfigurationHome;
import fip.customers.etier.config.CustomerConfigurationRemote;

import java.rmi.RemoteException;
import java.util.Map;

import lombok.val;

public class UserConfigurationService extends AbstractService implements CustomerConfiguration {

	/**
	 * Limits enforced by checkUserConfig: at most 100 entries, names of at most 100 characters and
	 * values of at most 4000 characters.
	 */
	private static final int PARAMS_MAX_COUNT = 100;
	private static final int PARAM_NAME_MAX_LENGTH = 100;
	private static final int PARAM_VALUE_MAX_LENGTH = 4000;

	public UserConfigurationService(ServiceEnvironment environment) {
		super(environment);
	}


	@Override
	public Map<String, String> getUserConfig() {
		val userId = getTransportProxy().getSession().getUserId();
		try {
			return getCustomerConfiguration().getUserConfig(userId);
		} catch (RemoteException e) {
			val ex = new RecoverableException(MESSAGES[6] + userId, e);
			error(ex.getMessage(), ex);
			throw ex;
		}
	}

	@Override
	public void setUserConfig(Map<String, String> config) {
		// Validation runs before the session lookup and the remote call, so an invalid map fails
		// locally without contacting the server.
		checkUserConfig(config);
		val userId = getTransportProxy().getSession().getUserId();
		try {
			getCustomerConfiguration().setUserConfig(userId, config);
		} catch (RemoteException e) {
			val ex = new RecoverableException(MESSAGES[5] + userId, e);
			error(ex.getMessage(), ex);
			throw ex;
		}
	}


	/**
	 * Each call asks the transport proxy for a fresh remote reference; nothing is cached between
	 * calls.
	 */
	private CustomerConfigurationRemote getCustomerConfiguration() {
		return getTransportProxy().createRemoteObject(CustomerConfigurationHome.class);
	}

	/**
	 * A null map fails at size() with NullPointerException, and a null key fails with
	 * NullPointerException. Null values are accepted, and keys must equal their upper-case form in
	 * the default locale: "THEME" passes while "Theme" fails with IllegalArgumentException. Checks
	 * run per entry, so the first offending entry decides the exception.
	 */
	private void checkUserConfig(Map<String, String> config) {
		final int flag = UserManagementService.flag;
		Preconditions.checkArgument(config.size() <= PARAMS_MAX_COUNT, MESSAGES[3], PARAMS_MAX_COUNT);
		for (val entry : config.entrySet()) {
			val key = entry.getKey();
			val value = entry.getValue();
			Preconditions.checkNotNull(key, MESSAGES[2]);
			Preconditions.checkArgument(key.length() <= PARAM_NAME_MAX_LENGTH, MESSAGES[0], PARAM_NAME_MAX_LENGTH, key);
			Preconditions.checkArgument(value == null || value.length() <= PARAM_VALUE_MAX_LENGTH, MESSAGES[1], PARAM_VALUE_MAX_LENGTH, value);
			Preconditions.checkArgument(key.equals(key.toUpperCase()), MESSAGES[4], key);
			if (flag != 0) {
				break;
			}
		}
	}

	// Unmasks the stored message strings.
	private static char[] toChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 0x74;
		}
		return chars;
	}

	/**
	 * XORs each character with a five-entry key chosen by its position modulo 5 and returns the
	 * interned string.
	 */
	private static String decode(char[] chars) {
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 1;
					break;
				case 1:
					key = 93;
					break;
				case 2:
					key = 11;
					break;
				case 3:
					key = 84;
					break;
				default:
					key = 116;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	/**
	 * Built once during class initialization and indexed by the methods above as message and
	 * format templates.
	 */
	private static final String[] MESSAGES = {decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars(""))};
}
