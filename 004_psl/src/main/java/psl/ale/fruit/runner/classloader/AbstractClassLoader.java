/*
 * Asks each enabled delegate loader in ascending getOrder and returns the first non-null class or
 * resource stream. If no loader has the class, ClassNotFoundException follows; if none has the
 * resource, null. The constructor fills and sorts the list once, and SystemLoader answers through
 * findSystemClass and the system resources.
 */
package psl.ale.fruit.runner.classloader;

import java.io.InputStream;
import java.lang.invoke.MethodType;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import psl.ale.fruit.runner.loader.Loader;

/**
 * Class loader that asks its enabled loaders in ascending order: the parent loader, then the
 * system loader.
 */
public class AbstractClassLoader extends ClassLoader {
	private final List<Loader> loaders = new ArrayList<>();

	public AbstractClassLoader(ClassLoader parent) {
		super(parent);
		loaders.add(new ParentLoader(this));
		loaders.add(new SystemLoader(this));
		// Sorting once here fixes the asking order for every later lookup; List.sort is stable, so
		// loaders with equal order keep the order they were added in.
		loaders.sort(Comparator.comparingInt(Loader::getOrder));
	}

	@Override
	protected Class<?> loadClass(String className, boolean resolve) throws ClassNotFoundException {
		for (Loader loader : loaders) {
			if (loader.isEnabled()) {
				Class<?> result = loader.load(className, resolve);
				if (result != null) {
					return result;
				}
			}
		}
		// Reached when every enabled loader returned null, and also when all loaders are disabled.
		throw new ClassNotFoundException(className);
	}

	@Override
	public InputStream getResourceAsStream(String name) {
		for (Loader loader : loaders) {
			if (loader.isEnabled()) {
				InputStream stream = loader.loadResource(name);
				if (stream != null) {
					return stream;
				}
			}
		}
		return null;
	}

	static class SystemLoader extends Loader {
		final AbstractClassLoader outer;
		private static long seed = 0L;

		@Override
		public InputStream loadResource(String name) {
			booleanMethodType();
			return ClassLoader.getSystemResourceAsStream(name);
		}

		public SystemLoader(AbstractClassLoader outer) {
			super();
			booleanMethodType();
			this.outer = outer;
			this.order = 4;
			// The property is read once here, so setting it later leaves this loader unchanged.
			this.enabled = Configuration.isSystemLoaderEnabled();
		}

		@Override
		public Class load(String className, boolean resolve) {
			booleanMethodType();

			try {
				return this.outer.findSystemClass(className);
			} catch (ClassNotFoundException e) {
				// Returning null instead of throwing lets loadClass go on to the next loader.
				return null;
			}
		}

		private static MethodType booleanMethodType() {
			Class<?>[] parameters = new Class[0];
			return MethodType.methodType(Boolean.TYPE, parameters);
		}
	}
}
