package psl.ale.fruit.runner.classloader;

import java.io.InputStream;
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
		loaders.add(new AbstractClassLoader$SystemLoader(this));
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

	static Class access$000(AbstractClassLoader loader, String className) throws ClassNotFoundException {
		return loader.findSystemClass(className);
	}
}
