package psl.ale.fruit.runner.classloader;

import java.io.InputStream;

import psl.ale.fruit.runner.loader.Loader;

/**
 * This class loader delegates loading of a class to the parent class loader.
 */
class ParentLoader extends Loader {

	/**
	 * Owner loader
	 */
	final AbstractClassLoader owner;

	@Override
	public InputStream loadResource(String name) {
		// The parent returns null when it has no such resource, and this method then returns null
		// as well.
		return owner.getParent().getResourceAsStream(name);
	}

	/**
	 * Creates a loader delegating to the parent of the given owner.
	 * 
	 * @param owner
	 */
	public ParentLoader(AbstractClassLoader owner) {
		this.owner = owner;
		this.order = 3;
		// The configuration decides whether this delegation is active at all.
		this.enabled = Configuration.isParentLoaderEnabled();
	}

	@SuppressWarnings("unchecked")
	@Override
	public Class load(String className, boolean z) {
		try {
			return owner.getParent().loadClass(className);
		} catch (ClassNotFoundException e) {
			// A class missing from the parent yields null instead of an exception, so the caller
			// can try the next loader.
			return null;
		}
	}

}
