package psl.ale.fruit.runner.classloader;

/**
 * Says which of the class loader's delegating loaders are active, read from the system properties
 * psl.ale.fruit.runner.classloader.systemLoader and ...parentLoader (both on unless set to false).
 */
public class Configuration {
	private static final String PREFIX = "psl.ale.fruit.runner.classloader.";

	public static boolean isSystemLoaderEnabled() {
		return isEnabled("systemLoader");
	}

	public static boolean isParentLoaderEnabled() {
		return isEnabled("parentLoader");
	}

	private static boolean isEnabled(String loader) {
		return Boolean.parseBoolean(System.getProperty(PREFIX + loader, "true"));
	}
}
