/*
 * Runs install and revert end to end through Fixture and checks files, jar entries, nested bundle
 * entries, manifest headers, backups and leftovers after each step. fixPack and hotfix build the
 * two patches that other tests, InfoCommandsTest among them, reuse: dxp-1 fixes LPS-1 and LPS-2
 * and changes a WAR file, portal-impl.jar and the bundle inside the LPKG. hotfix-1 requires dxp-1
 * and adds LPS-3. Further tests cover a tunnel-web target, rollback from the temporary backup, the
 * missing-fix guard and its force override, removal of an earlier fix pack's new files, and
 * rejection of tampered or unsigned zips.
 */
package com.liferay.patching.tool;

import static com.liferay.patching.tool.Fixture.BUNDLE;
import static com.liferay.patching.tool.Fixture.IMPL;
import static com.liferay.patching.tool.Fixture.LPKG;
import static com.liferay.patching.tool.Fixture.change;
import static com.liferay.patching.tool.Fixture.entries;
import static com.liferay.patching.tool.Fixture.entry;
import static com.liferay.patching.tool.Fixture.files;
import static com.liferay.patching.tool.Fixture.implManifest;
import static com.liferay.patching.tool.Fixture.lpkgChange;
import static com.liferay.patching.tool.Fixture.nestedEntry;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class InstallRevertTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Each payload path is binaries/ plus the placeholder path; for the bundle it is the LPKG
	 * path, then the nested jar name, then the class. The manifest payload records dxp-1 with
	 * LPS-1,LPS-2, and new_files lists new.jsp, N.class and C.class, all three of which the full
	 * revert is expected to remove.
	 */
	static Path fixPack(Fixture fixture) throws Exception {
		return fixture.patch("dxp-1", "fixpack", null, "7.4.13", Arrays.asList("LPS-1", "LPS-2"),
			files(new JSONArray().put(lpkgChange(LPKG, change(BUNDLE, BUNDLE, List.of("com/bar/C.class"), List.of("com/bar/B.class")))),
				new JSONArray().put(change(IMPL, IMPL, List.of("com/x/N.class"), List.of("META-INF/MANIFEST.MF", "com/x/A.class"))),
				List.of("WAR_PATH/new.jsp"), List.of("WAR_PATH/index.jsp")),
			entries("binaries/WAR_PATH/index.jsp", "index2", "binaries/WAR_PATH/new.jsp", "new1",
				"binaries/" + IMPL + "/META-INF/MANIFEST.MF", implManifest("dxp-1", "LPS-1,LPS-2"),
				"binaries/" + IMPL + "/com/x/A.class", "a2", "binaries/" + IMPL + "/com/x/N.class", "n1",
				"binaries/" + LPKG + "/" + BUNDLE + "/com/bar/B.class", "b2",
				"binaries/" + LPKG + "/" + BUNDLE + "/com/bar/C.class", "c1",
				"indexes/add.indexes.sql", "create index IX_1 on T (c[$COLUMN_LENGTH:300$]);"),
			List.of("WAR_PATH/new.jsp", IMPL + "/com/x/N.class", LPKG + "/" + BUNDLE + "/com/bar/C.class"));
	}

	/**
	 * Requires dxp-1 through the base argument; its manifest records both patch ids, separated by
	 * a space, and all three fixes, and H.class is the file that reverting the hotfix alone
	 * removes.
	 */
	static Path hotfix(Fixture fixture) throws Exception {
		return fixture.patch("hotfix-1", "hotfix", "dxp-1", "7.4.13", List.of("LPS-3"),
			files(new JSONArray().put(lpkgChange(LPKG, change(BUNDLE, BUNDLE, List.of(), List.of("com/bar/B.class")))),
				new JSONArray().put(change(IMPL, IMPL, List.of("com/x/H.class"), List.of("META-INF/MANIFEST.MF"))),
				List.of(), List.of("WAR_PATH/index.jsp")),
			entries("binaries/WAR_PATH/index.jsp", "index3",
				"binaries/" + IMPL + "/META-INF/MANIFEST.MF", implManifest("dxp-1 hotfix-1", "LPS-1,LPS-2,LPS-3"),
				"binaries/" + IMPL + "/com/x/H.class", "h1", "binaries/" + LPKG + "/" + BUNDLE + "/com/bar/B.class", "b3"),
			List.of(IMPL + "/com/x/H.class"));
	}

	@Test
	public void installFixPackAndHotfixThenRevertBoth() throws Exception {
		Fixture fixture = new Fixture(folder.getRoot().toPath());
		Path impl = fixture.war.resolve("WEB-INF/lib/portal-impl.jar");
		Path lpkg = fixture.home.resolve("osgi/marketplace/suite.lpkg");
		Path webInf = fixture.war.resolve("WEB-INF");

		// With an empty patches folder, install succeeds and prints nothing.
		assertEquals("exit 0\n", fixture.run("install"));

		fixPack(fixture);

		String output = fixture.run("install");

		assertTrue(output, output.startsWith("exit 0\nInstalling dxp-1"));
		assertEquals("index2", Files.readString(fixture.war.resolve("index.jsp")));
		assertEquals("new1", Files.readString(fixture.war.resolve("new.jsp")));
		assertEquals("a2", entry(impl, "com/x/A.class"));
		assertEquals("n1", entry(impl, "com/x/N.class"));
		assertEquals("dxp-1", Fixture.installedPatches(impl));
		assertEquals("b2", nestedEntry(lpkg, BUNDLE, "com/bar/B.class"));
		assertEquals("c1", nestedEntry(lpkg, BUNDLE, "com/bar/C.class"));
		// The backup zip holds the unpatched A.class (a1) under its placeholder path, and the
		// final revert restores it from there.
		assertEquals("a1", entry(webInf.resolve("patching-backup.zip"), IMPL + "/com/x/A.class"));
		// patcher.properties records patching.tool.min.version=1, matching the version declared in
		// the patch documentation.
		assertTrue(Files.readString(webInf.resolve("patcher.properties")).contains("patching.tool.min.version=1"));

		hotfix(fixture);

		output = fixture.run("install");

		// The installed dxp-1 is skipped, and only hotfix-1 is applied by the second install.
		assertTrue(output, output.contains("Patch dxp-1 is already installed.\nInstalling hotfix-1"));
		assertEquals("index3", Files.readString(fixture.war.resolve("index.jsp")));
		assertEquals("h1", entry(impl, "com/x/H.class"));
		assertEquals("b3", nestedEntry(lpkg, BUNDLE, "com/bar/B.class"));
		assertEquals("dxp-1 hotfix-1", Fixture.installedPatches(impl));

		// With the temporary backup on, a repeat install reverts first and then reinstalls the
		// same two patches, ending in the same state.
		fixture.profile("enable.temporary.backup=true\n");
		output = fixture.run("install");

		assertTrue(output, output.contains("Reverting it before proceeding with the install... \nPatch dxp-1 is already installed.\nInstalling hotfix-1"));
		assertEquals("h1", entry(impl, "com/x/H.class"));
		assertEquals("dxp-1 hotfix-1", Fixture.installedPatches(impl));

		// Reverting only the hotfix brings back dxp-1's state: index2, b2, no H.class and the
		// header reduced to dxp-1; no hotfix-1-backup.zip exists afterwards, while
		// patcher.properties stays.
		output = fixture.run("revert", "hotfix");

		assertTrue(output, output.startsWith("exit 0\nRemoving hotfix-1"));
		assertEquals("index2", Files.readString(fixture.war.resolve("index.jsp")));
		assertNull(entry(impl, "com/x/H.class"));
		assertEquals("b2", nestedEntry(lpkg, BUNDLE, "com/bar/B.class"));
		assertEquals("dxp-1", Fixture.installedPatches(impl));
		assertFalse(Files.exists(webInf.resolve("hotfix-1-backup.zip")));
		assertTrue(Files.exists(webInf.resolve("patcher.properties")));

		// A full revert restores every baseline value and removes dxp-1's new files and the
		// installed-patches header.
		output = fixture.run("revert");

		assertTrue(output, output.contains("Reverting to GA1 complete!"));
		assertEquals("index1", Files.readString(fixture.war.resolve("index.jsp")));
		assertFalse(Files.exists(fixture.war.resolve("new.jsp")));
		assertEquals("a1", entry(impl, "com/x/A.class"));
		assertNull(entry(impl, "com/x/N.class"));
		assertNull(Fixture.installedPatches(impl));
		assertEquals("b1", nestedEntry(lpkg, BUNDLE, "com/bar/B.class"));
		assertNull(nestedEntry(lpkg, BUNDLE, "com/bar/C.class"));

		// Only lib may remain in WEB-INF, so backups and patcher.properties must be gone, and the
		// child's tmp folder must be empty.
		try (var left = Files.list(webInf)) {
			assertEquals(List.of("lib"), left.map(path -> path.getFileName().toString()).toList());
		}

		assertEquals(0, fixture.tmp.toFile().list().length);
	}

	@Test
	public void tunnelWebFilesGoToTheConfiguredFolder() throws Exception {
		Fixture fixture = new Fixture(folder.getRoot().toPath());
		// TUNNEL_WEB_PATH entries must land in the folder named by tunnel.web.path in the profile.
		Path tunnel = Files.createDirectories(fixture.home.resolve("tomcat/webapps/tunnel-web"));

		fixture.profile("tunnel.web.path=" + tunnel + "\n");
		fixture.patch("dxp-1", "fixpack", null, "7.4.13", List.of("LPS-1"),
			files(new JSONArray(), new JSONArray(), List.of("TUNNEL_WEB_PATH/t.jsp"), List.of()),
			entries("binaries/TUNNEL_WEB_PATH/t.jsp", "t1"), List.of("TUNNEL_WEB_PATH/t.jsp"));

		String output = fixture.run("install");

		assertTrue(output, output.startsWith("exit 0\nInstalling dxp-1"));
		assertEquals("t1", Files.readString(tunnel.resolve("t.jsp")));
	}

	@Test
	public void failedInstallRestoresTheTemporaryBackup() throws Exception {
		Fixture fixture = new Fixture(folder.getRoot().toPath());

		fixture.profile("enable.temporary.backup=true\n");
		// Lists missing/gone.jsp as modified although no such file exists under the WAR, so
		// install fails; afterwards the jar and nested bundle must be back at a1 and b1, the
		// backup zip gone and tmp empty.
		fixture.patch("dxp-1", "fixpack", null, "7.4.13", List.of("LPS-1"),
			files(new JSONArray().put(lpkgChange(LPKG, change(BUNDLE, BUNDLE, List.of(), List.of("com/bar/B.class")))),
				new JSONArray().put(change(IMPL, IMPL, List.of(), List.of("com/x/A.class"))),
				List.of(), List.of("WAR_PATH/missing/gone.jsp")),
			entries("binaries/" + IMPL + "/com/x/A.class", "a2", "binaries/WAR_PATH/missing/gone.jsp", "x",
				"binaries/" + LPKG + "/" + BUNDLE + "/com/bar/B.class", "b2"),
			Collections.emptyList());

		String output = fixture.run("install");

		assertTrue(output, output.startsWith("exit 1\n"));
		assertTrue(output, output.contains("Restoring the temporary backup was successful!"));
		assertEquals("a1", entry(fixture.war.resolve("WEB-INF/lib/portal-impl.jar"), "com/x/A.class"));
		assertEquals("b1", nestedEntry(fixture.home.resolve("osgi/marketplace/suite.lpkg"), BUNDLE, "com/bar/B.class"));
		assertFalse(Files.exists(fixture.war.resolve("WEB-INF/patching-backup.zip")));
		assertEquals(0, fixture.tmp.toFile().list().length);
	}

	@Test
	public void installStopsWhenInstalledFixesWouldBeLostUnlessForced() throws Exception {
		Fixture fixture = new Fixture(folder.getRoot().toPath());
		Path impl = fixture.war.resolve("WEB-INF/lib/portal-impl.jar");

		// Replaces the baseline jar with one claiming LPS-7, which dxp-1 lacks, so install refuses
		// to run until force is given.
		Fixture.zip(impl, entries("META-INF/MANIFEST.MF", implManifest(null, "LPS-7"), "com/x/A.class", "a1"));
		fixPack(fixture);

		String output = fixture.run("install");

		assertTrue(output, output.startsWith(
			"exit 1\nThe following installed fixes are missing from the patches: LPS-7\nThe command has failed."));
		assertEquals("a1", entry(impl, "com/x/A.class"));

		assertTrue(fixture.run("install", "force").startsWith("exit 0\nInstalling dxp-1"));
		assertEquals("a2", entry(impl, "com/x/A.class"));
	}

	@Test
	public void aSecondFixPackRemovesTheFirstOnesNewFilesFromModulesThatWereNotRenamed() throws Exception {
		Fixture fixture = new Fixture(folder.getRoot().toPath());
		Path lpkg = fixture.home.resolve("osgi/marketplace/suite.lpkg");

		// Both fix packs carry a rename of com.old.jar to com.new.jar, which touches neither the
		// LPKG nor its bundle.
		withRenames(fixPack(fixture));
		assertTrue(fixture.run("install").startsWith("exit 0\nInstalling dxp-1"));
		assertEquals("c1", nestedEntry(lpkg, BUNDLE, "com/bar/C.class"));

		// Once dxp-1's zip is deleted, dxp-2 is the only fix pack, and it lists no new files;
		// installing it must still remove dxp-1's C.class from the bundle, which was never
		// renamed.
		Files.delete(fixture.tool.resolve("patches/dxp-1.zip"));
		withRenames(fixture.patch("dxp-2", "fixpack", null, "7.4.13", List.of("LPS-1", "LPS-2", "LPS-4"),
			files(new JSONArray(), new JSONArray().put(change(IMPL, IMPL, List.of(), List.of("META-INF/MANIFEST.MF"))),
				List.of(), List.of("WAR_PATH/index.jsp")),
			entries("binaries/WAR_PATH/index.jsp", "index4",
				"binaries/" + IMPL + "/META-INF/MANIFEST.MF", implManifest("dxp-2", "LPS-1,LPS-2,LPS-4")),
			List.of()));

		String output = fixture.run("install");

		assertTrue(output, output.startsWith("exit 0\nInstalling dxp-2"));
		assertEquals("index4", Files.readString(fixture.war.resolve("index.jsp")));
		assertNull(nestedEntry(lpkg, BUNDLE, "com/bar/C.class"));
	}

	/**
	 * Rewrites only renames.json and leaves the documentation and its signature untouched; install
	 * still succeeds with the new renames.
	 */
	private static void withRenames(Path zip) throws Exception {
		Map<String, Object> content = contents(zip);

		content.put("renames.json", "[[\"MODULES_BASE_PATH/modules/com.old.jar\", \"MODULES_BASE_PATH/modules/com.new.jar\"]]");
		Fixture.zip(zip, content);
	}

	/**
	 * Reads every entry as raw bytes in zip order, so rezipping reproduces the same entries except
	 * those a test replaces.
	 */
	private static Map<String, Object> contents(Path zip) throws Exception {
		Map<String, Object> content = new LinkedHashMap<>();

		try (ZipFile zipFile = new ZipFile(zip.toFile())) {
			for (ZipEntry zipEntry : Collections.list(zipFile.entries())) {
				content.put(zipEntry.getName(), zipFile.getInputStream(zipEntry).readAllBytes());
			}
		}

		return content;
	}

	@Test
	public void tamperedOrUnsignedPatchIsNotInstalled() throws Exception {
		Fixture fixture = new Fixture(folder.getRoot().toPath());
		Path zip = fixPack(fixture);
		Map<String, Object> content = contents(zip);

		// Changing a payload file after signing makes its checksum wrong, so install must fail and
		// leave index.jsp at index1.
		content.put("binaries/WAR_PATH/index.jsp", "evil");
		Fixture.zip(zip, content);

		assertTrue(fixture.run("install").startsWith("exit 1\nThe command has failed."));
		assertEquals("index1", Files.readString(fixture.war.resolve("index.jsp")));

		// With the payload restored but the signature entry removed, install still fails, and the
		// log names the missing entry.
		content.remove("fixpack_documentation.json.sign");
		content.put("binaries/WAR_PATH/index.jsp", "index2");
		Fixture.zip(zip, content);

		assertTrue(fixture.run("install").startsWith("exit 1\nThe command has failed."));
		assertEquals("index1", Files.readString(fixture.war.resolve("index.jsp")));
		assertTrue(Files.readString(fixture.tool.resolve("patching-tool.log")).contains(
			"NoSuchFileException: /fixpack_documentation.json.sign"));
	}

}
