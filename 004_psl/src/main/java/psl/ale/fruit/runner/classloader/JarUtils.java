package psl.ale.fruit.runner.classloader;

/**
 * Outer class of JarUtils$JclProxyHandler, the handler that forwards proxy calls to a delegate.
 */
public class JarUtils {
}
