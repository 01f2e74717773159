/*
 * Checks how PatchingTool sorts a list of patched paths. Plain files stay as names, and files
 * inside a jar or war become bundle modules. Paths under an lpkg become patch bundles that hold
 * their own modules. It also checks the static helpers that detect and strip version suffixes from
 * archive names.
 */
package org.apache.patching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.liferay.patching.tool.catalogue.model.BundleModule;
import com.liferay.patching.tool.catalogue.model.PatchBundle;

import java.util.List;

import org.junit.Test;

public class PatchingToolTest {

	@Test
	public void catalogueSortsEntriesIntoFilesModulesAndBundles() {
		PatchingTool tool = new PatchingTool(List.of(
			"WAR_PATH/index.jsp", "WAR_PATH/WEB-INF/lib/a.jar/x/A.class", "M/marketplace/s.lpkg/b.jar/y/B.class",
			"M/marketplace/t.lpkg"));

		assertEquals(List.of("WAR_PATH/index.jsp"), tool.getNames());

		List<BundleModule> modules = tool.getBundleModules();

		assertEquals("WAR_PATH/WEB-INF/lib/a.jar", modules.get(0).name);
		assertEquals(List.of("x/A.class"), modules.get(0).files);

		List<PatchBundle> bundles = tool.getPatchBundles();

		// The bare t.lpkg path is expected first and is flagged as lpkg, then s.lpkg with b.jar as
		// its module.
		assertEquals("M/marketplace/t.lpkg", bundles.get(0).name);
		assertTrue(bundles.get(0).lpkg);
		assertEquals("M/marketplace/s.lpkg", bundles.get(1).name);
		assertEquals("b.jar", bundles.get(1).modules.get(0).name);
		assertEquals(List.of("y/B.class"), bundles.get(1).modules.get(0).files);
	}

	@Test
	public void warArchivesAreSortedLikeJars() {
		PatchingTool tool = new PatchingTool(List.of("M/modules/app.war", "M/marketplace/s.lpkg/web.war/WEB-INF/lib/l.jar"));

		// A war sitting directly under modules is expected to give no bundle module, while one
		// inside an lpkg becomes that bundle's module.
		assertEquals(List.of(), tool.getBundleModules());

		BundleModule module = tool.getPatchBundles().get(0).modules.get(0);

		assertEquals("web.war", module.name);
		assertEquals(List.of("WEB-INF/lib/l.jar"), module.files);
	}

	@Test
	public void versionsAreStrippedFromArchiveNames() {
		assertTrue(PatchingTool.hasVersion("x.lpkg/com.bar-1.0.0.jar/a"));
		assertFalse(PatchingTool.hasVersion("x.lpkg/com.bar.jar/a"));
		assertEquals("x.lpkg/com.bar.jar/a", PatchingTool.stripVersion("x.lpkg/com.bar-1.0.0.jar/a"));
		// Only the outer archive segment loses its version: app-1.2.3.war becomes app.war, while
		// the nested x-4.5.6.jar keeps it.
		assertEquals("app.war/lib/x-4.5.6.jar", PatchingTool.stripVersion("app-1.2.3.war/lib/x-4.5.6.jar"));
	}

}
