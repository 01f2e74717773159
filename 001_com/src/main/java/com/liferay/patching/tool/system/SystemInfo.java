/*
 * Static helpers for host name, processor count and byte sizes.
 */
package com.liferay.patching.tool.system;

import java.net.InetAddress;

public class SystemInfo {

	public static String getHostname() {
		try {
			return InetAddress.getLocalHost().getHostName();
		}
		catch (Exception e) {
			return "unknown";
		}
	}

	public static int getCpuCores() {
		return Runtime.getRuntime().availableProcessors();
	}

	public static int getCoreCount() {
		return getCpuCores();
	}

	public static String formatSize(long bytes) {
		// Divides by 1024³ and keeps one decimal in the default locale, so 1610612736 bytes gives
		// 1.5 GB.
		return String.format("%.1f GB", bytes / (1024.0 * 1024 * 1024));
	}

}
