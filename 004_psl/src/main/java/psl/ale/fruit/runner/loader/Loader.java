package psl.ale.fruit.runner.loader;

import java.io.InputStream;

/**
 * One source of classes and resources for a class loader; loaders are asked in ascending order,
 * and a disabled loader is skipped.
 */
public abstract class Loader {
	protected int order;
	protected boolean enabled;

	/**
	 * Returns the class, or null when this loader has none of that name.
	 */
	public abstract Class load(String className, boolean resolve);

	/**
	 * Returns the resource, or null when this loader has none of that name.
	 */
	public abstract InputStream loadResource(String name);

	public int getOrder() {
		return order;
	}

	public boolean isEnabled() {
		return enabled;
	}
}
