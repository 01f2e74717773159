package com.liferay.patching.tool.cleanup;

import com.liferay.patching.tool.config.PatcherConfig;
import com.liferay.patching.tool.exception.common.OutdatedToolException;
import com.liferay.patching.tool.version.PatchingToolVersion;
import com.liferay.patching.tool.util.StringUtil;

import java.util.Properties;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Verifies that the provided Patching Tool version is compatible with the bundle
 * by comparing the minimum PT version required from the bundle with the version of the Patching Tool used.
 */
public class MinVersionChecker {
	private static Logger logger = LogManager.getLogger(MinVersionChecker.class);
	/**
	 * Checks if the PT version is less than the "patching.tool.min.version" property of the bundle
	 *
	 * @param bundle - the bundle to be checked
	 * @throws OutdatedToolException if the PT version is outdated
	 */
	public static void checkMinVersion(PatcherConfig bundle) {
		Properties rootProperties = bundle.loadProperties();
		String minVersionProperty = rootProperties.getProperty("patching.tool.min.version");
		// Skip check if property doesn't exist
		if (StringUtil.isEmpty(minVersionProperty)) {
			logger.debug("No patching.tool.min.version property found");
			return;
		}
		Integer requiredMinVersion = 0;
		try {
			// A non-numeric value is treated like a missing one and lets the check pass.
			requiredMinVersion = Integer.valueOf(minVersionProperty);
		} catch (java.lang.NumberFormatException ex) {
			logger.debug("The bundle did not provide minimum Patching Tool version");
			return;
		}
		// Get the actual tool version
		final PatchingToolVersion toolVersion = bundle.getLibDirectory();
		// Compare versions and throw exception if tool is outdated
		if (toolVersion.versionNumber < requiredMinVersion) {
			throw new OutdatedToolException("Patching Tool " + toolVersion.versionName + " is outdated. Please update to the latest version.");
		}
	}
}
