package psl.ale.fruit.runner.classloader;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * Holds JclProxyHandler, the handler that forwards proxy calls to a delegate.
 */
public class JarUtils {

	static class JclProxyHandler implements InvocationHandler {

		private final Object delegate;

		// Forwards the call to the delegate's public method with the same name and parameter types.
		@Override
		public Object invoke(Object o, Method method, Object args[]) throws Throwable {
			// Lookup uses the delegate's runtime class, so it can span class loaders; no matching
			// public method throws NoSuchMethodException.
			Method target = this.delegate.getClass().getMethod(method.getName(), method.getParameterTypes());
			// Exceptions thrown by the delegate arrive wrapped in InvocationTargetException; null args
			// for no-argument methods is accepted.
			return target.invoke(this.delegate, args);
		}

		public JclProxyHandler(Object target) {
			this.delegate = target;
		}
	}
}
