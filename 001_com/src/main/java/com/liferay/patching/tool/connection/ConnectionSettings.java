/*
 * Reads each proxy's host and port from the configuration in the constructor and copies them into
 * JVM system properties at once. It keeps only whether each host was set.
 */
package com.liferay.patching.tool.connection;

import com.liferay.patching.tool.config.PatcherConfig;
import com.liferay.patching.tool.util.StringUtil;

/**
 * The proxies of the configuration (proxy.http.host, proxy.https.host, proxy.socks.host and their
 * .port keys), handed to the JVM for the connections of the tool.
 */
public class ConnectionSettings {

	public ConnectionSettings(PatcherConfig config) {
		httpProxy = apply(config, "http", "http.proxyHost", "http.proxyPort");
		httpsProxy = apply(config, "https", "https.proxyHost", "https.proxyPort");
		socksProxy = apply(config, "socks", "socksProxyHost", "socksProxyPort");
	}

	public boolean isHttpProxy() {
		return httpProxy;
	}

	public boolean isHttpsProxy() {
		return httpsProxy;
	}

	public boolean isSocksProxy() {
		return socksProxy;
	}

	public boolean isProxyConfigured() {
		return httpProxy || httpsProxy || socksProxy;
	}

	public boolean isSecureSource() {
		return !isPlainHttp();
	}

	/**
	 * An HTTP proxy without an HTTPS one: http alone gives true, while both or neither give false,
	 * and isSecureSource is then true.
	 */
	public boolean isPlainHttp() {
		return httpProxy && !httpsProxy;
	}

	/**
	 * A blank or missing host sets nothing and returns false; a port is only set alongside a host.
	 */
	private static boolean apply(PatcherConfig config, String type, String hostKey, String portKey) {
		String host = config.getProperty("proxy." + type + ".host", null);

		if (StringUtil.isBlank(host)) {
			return false;
		}

		System.setProperty(hostKey, host);

		String port = config.getProperty("proxy." + type + ".port", null);

		if (!StringUtil.isBlank(port)) {
			System.setProperty(portKey, port);
		}

		return true;
	}

	private final boolean httpProxy;
	private final boolean httpsProxy;
	private final boolean socksProxy;

}
