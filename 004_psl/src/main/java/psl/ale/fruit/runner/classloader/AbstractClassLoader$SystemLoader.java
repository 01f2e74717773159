package psl.ale.fruit.runner.classloader;

import java.io.InputStream;
import java.lang.invoke.MethodType;

import psl.ale.fruit.runner.loader.Loader;

/**
 * Loader that resolves classes and resources through the JVM system class loader; its order is 4
 * and it is enabled only when Configuration.isSystemLoaderEnabled() says so.
 */
class AbstractClassLoader$SystemLoader extends Loader {
   final AbstractClassLoader outer;
   private static long seed = 0L;

   @Override
   public InputStream loadResource(String name) {
      booleanMethodType();
      // Returns null when the system loader has no such resource.
      InputStream stream = ClassLoader.getSystemResourceAsStream(name);

      if(stream != null) {
         return stream;
      }

      return null;
   }

   public AbstractClassLoader$SystemLoader(AbstractClassLoader outer) {
      super();
      booleanMethodType();
      this.outer = outer;
      this.order = 4;
      this.enabled = Configuration.isSystemLoaderEnabled();
   }

   @Override
   public Class load(String className, boolean resolve) {
      booleanMethodType();

      try {
         // A ClassNotFoundException becomes null, so a missing class is reported the same way as
         // an unfound resource.
         return AbstractClassLoader.access$000(this.outer, className);
      } catch (ClassNotFoundException e) {
         return null;
      }
   }

   private static MethodType booleanMethodType() {
      Class<?>[] parameters = new Class[0];
      return MethodType.methodType(Boolean.TYPE, parameters);
   }
}
