/*
 * Builds an AbstractClassLoader over an isolated URLClassLoader parent and checks which delegate
 * answers: the parent for what it sees, the system loader for the rest, nothing when neither has
 * it, and only the system loader once the parentLoader property is false. It also checks that
 * JarUtils.JclProxyHandler forwards proxy calls.
 */
package psl.ale.fruit.runner.classloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import psl.ale.fruit.sparent.ConsoleUtil;

public class AbstractClassLoaderTest {

    private Path folder;
    private URLClassLoader parent;

    @Before
    public void setUp() throws Exception {
        // The parent sees the main classes and one file of its own, but neither the tests nor the JDK's
        // application class path.
        folder = Files.createTempDirectory("parent");
        Files.writeString(folder.resolve("only-parent.txt"), "parent");
        URL mainClasses = ConsoleUtil.class.getProtectionDomain().getCodeSource().getLocation();
        // The null parent argument keeps everything but the bootstrap loader above it;
        // ConsoleUtil's code source locates the main classes.
        parent = new URLClassLoader(new URL[] {mainClasses, folder.toUri().toURL()}, null);
    }

    @After
    public void tearDown() throws Exception {
        // Clearing the property restores the enabled default for later tests; the file is deleted
        // before its folder because Files.delete refuses a non-empty directory.
        System.clearProperty("psl.ale.fruit.runner.classloader.parentLoader");
        parent.close();
        Files.delete(folder.resolve("only-parent.txt"));
        Files.delete(folder);
    }

    @Test
    public void loadsThroughTheParentFirstThenTheSystemLoader() throws Exception {
        AbstractClassLoader loader = new AbstractClassLoader(parent);
        // ConsoleUtil is visible to the parent, so the parent defines it; the test class is not,
        // so it falls through to the system loader and comes back as the very Class already in
        // use.
        assertSame(parent, loader.loadClass(ConsoleUtil.class.getName()).getClassLoader());
        assertSame(AbstractClassLoaderTest.class, loader.loadClass(AbstractClassLoaderTest.class.getName()));
        try (InputStream fromParent = loader.getResourceAsStream("only-parent.txt");
                InputStream fromSystem = loader.getResourceAsStream("psl/ale/fruit/runner/classloader/AbstractClassLoaderTest.class")) {
            assertEquals("parent", new String(fromParent.readAllBytes(), StandardCharsets.UTF_8));
            assertNotNull(fromSystem);
        }
    }

    @Test
    public void aDisabledParentLoaderIsSkipped() throws Exception {
        // Set before the loader is built; ConsoleUtil then comes from the system loader and the
        // parent-only file is not found.
        System.setProperty("psl.ale.fruit.runner.classloader.parentLoader", "false");
        AbstractClassLoader loader = new AbstractClassLoader(parent);
        assertSame(ConsoleUtil.class, loader.loadClass(ConsoleUtil.class.getName()));
        assertNull(loader.getResourceAsStream("only-parent.txt"));
    }

    @Test(expected = ClassNotFoundException.class)
    public void refusesAClassNeitherLoaderHas() throws Exception {
        AbstractClassLoader loader = new AbstractClassLoader(parent);
        // Checked before loadClass, since the expected exception ends the method.
        assertNull(loader.getResourceAsStream("no/such/resource.txt"));
        loader.loadClass("no.such.Missing");
    }

    @Test
    public void proxyHandlerForwardsToTheDelegate() {
        // CharSequence is a bootstrap type, so the parent can define the proxy; length and
        // subSequence reach the StringBuilder, giving 3 and "b".
        CharSequence proxy = (CharSequence) java.lang.reflect.Proxy.newProxyInstance(parent,
                new Class<?>[] { CharSequence.class }, new JarUtils.JclProxyHandler(new StringBuilder("abc")));
        assertEquals(3, proxy.length());
        assertEquals("b", proxy.subSequence(1, 2).toString());
    }
}
