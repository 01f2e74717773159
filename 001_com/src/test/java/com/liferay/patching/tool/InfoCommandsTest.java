/*
 * Runs the tool's informational commands against a fresh Fixture in each test and checks exit
 * codes and printed text: info, index-info, modules-info, fixed-issues, auto-discovery and
 * server-status. One test serves the tool info file from a local Python HTTP server on a free port
 * to exercise downloading and caching. Each test gets its own temporary folder, so profiles and
 * patch zips written by one test never reach another.
 */
package com.liferay.patching.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.FileInputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Properties;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class InfoCommandsTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private Fixture fixture;

	@Before
	public void setUp() throws Exception {
		fixture = new Fixture(folder.getRoot().toPath());
	}

	@Test
	public void infoListsInstalledAvailableAndIncompatiblePatches() throws Exception {
		InstallRevertTest.fixPack(fixture);
		// dxp-9 targets product 7.3.10 while the installation reports 7.4.13, so info lists it as
		// incompatible while dxp-1 shows as installable.
		fixture.patch("dxp-9", "fixpack", null, "7.3.10", List.of("LPS-9"),
			Fixture.files(new JSONArray(), new JSONArray(), List.of(), List.of()), Fixture.entries(), List.of());

		String output = fixture.run("info");

		assertTrue(output, output.startsWith("exit 0\n"));
		assertTrue(output, output.contains("  * build number: 7413\n"));
		assertTrue(output, output.contains("Currently installed patches: -\n"));
		assertTrue(output, output.contains("Available patches: dxp-1,dxp-9\n"));
		assertTrue(output, output.contains("  [ I] dxp-1 :: Currently not installed: Will be installed: \n"));
		assertTrue(output, output.contains("Patches that are incompatible with the current product version: \ndxp-9\n"));

		// After the install, info must read dxp-1 back from the installation as installed.
		fixture.run("install");

		assertTrue(fixture.run("info").contains("Currently installed patches: dxp-1\n"));
	}

	@Test
	public void infoReadsServicePackLevelsFromTheCachedInformation() throws Exception {
		InstallRevertTest.fixPack(fixture);
		// Turns on caching and development mode so the hand-written cache file below feeds the
		// service pack levels. Level 2 lists LPS-1,LPS-2, exactly dxp-1's fixes, and the expected
		// installable level is 2, with none shown as available.
		fixture.profile("update.cache=true\ndevelopment.mode=true\n");
		Fixture.write(fixture.tool.resolve("cache/patching-tool-info.xml"),
			"<patching-tool-info><product version=\"7.4.13\"><level id=\"1\">LPS-1</level>" +
				"<level id=\"2\">LPS-1,LPS-2</level></product></patching-tool-info>");

		String output = fixture.run("info");

		assertTrue(output, output.contains("    - available SP version: Not available\n    - installable SP version: 2\n"));
	}

	@Test
	public void infoDownloadsTheToolInfoFromTheConfiguredUrlAndWarnsOnDowngrades() throws Exception {
		int port;

		// Binding to port 0 gets a free port; the socket closes at once so the HTTP server can
		// take that port.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}

		// Serves a folder relative to the test's working directory; the server's output goes to
		// http.log in the fixture's tmp folder.
		Process server = new ProcessBuilder(
			"python3", "-m", "http.server", String.valueOf(port), "--bind", "127.0.0.1", "--directory",
			"../stubs/patching-tool-info").redirectErrorStream(true).redirectOutput(fixture.tmp.resolve("http.log").toFile()).start();

		try {
			// Polls up to 100 times at 100 ms intervals, about ten seconds, until the server
			// accepts connections; the test carries on even if it never does.
			for (int i = 0; (i < 100) && !accepts(port); i++) {
				Thread.sleep(100);
			}

			InstallRevertTest.fixPack(fixture);
			// The installed jar now claims LPS-7, which dxp-1 (LPS-1, LPS-2) doesn't provide, so
			// info must end with the downgrade warning naming LPS-7.
			Fixture.zip(fixture.war.resolve("WEB-INF/lib/portal-impl.jar"), Fixture.entries(
				"META-INF/MANIFEST.MF", Fixture.implManifest(null, "LPS-1,LPS-2,LPS-7"), "com/x/A.class", "a1"));
			fixture.profile("update.cache=true\nupdate.url=http://127.0.0.1:" + port + "/patching-tool-info.xml\n");

			String output = fixture.run("info");

			assertTrue(output, output.startsWith("exit 0\n"));
			assertTrue(output, output.contains("    - available SP version: 2\n"));
			assertTrue(output, output.endsWith("WARNING: installing these patches downgrades some fixes of the installation.\nLPS-7\n"));
			// The download writes the cache file; the second info run must then log that the file
			// is up to date.
			assertTrue(Files.exists(fixture.tool.resolve("cache/patching-tool-info.xml")));

			fixture.run("info");

			assertTrue(Files.readString(fixture.tool.resolve("patching-tool.log")).contains(
				"cache/patching-tool-info.xml is up to date."));
		}
		finally {
			// Stopping the server in finally keeps a failed assertion from leaving it running.
			server.destroy();
		}

		// With the cache file gone and update.cache back to false, the same LPS-7 gap is reported
		// as installed fixes that aren't available.
		Files.delete(fixture.tool.resolve("cache/patching-tool-info.xml"));
		fixture.profile("");

		String output = fixture.run("info");

		assertTrue(output, output.startsWith("exit 0\n"));
		assertTrue(output, output.contains("WARNING: some of the currently installed fixes are not available:\n  * LPS-7\n"));
	}

	@Test
	public void infoWithAnEmptyPatchesFolderSaysSo() throws Exception {
		String output = fixture.run("info");

		assertTrue(output, output.startsWith("exit 0\n"));
		assertTrue(output, output.contains("There are no patches to view information on."));
	}

	@Test
	public void zipWithoutItsJsonFilesIsRejected() throws Exception {
		// A zip that lacks the documentation and JSON entries makes both info and install exit
		// with 1.
		Fixture.zip(fixture.tool.resolve("patches/broken.zip"), Fixture.entries("readme.txt", "x"));

		String output = fixture.run("info");

		assertTrue(output, output.startsWith("exit 1\n"));
		assertTrue(fixture.run("install").startsWith("exit 1\nThe command has failed."));
	}

	@Test
	public void indexInfoPrintsTheIndexSqlPerDatabase() throws Exception {
		InstallRevertTest.fixPack(fixture);

		String output = fixture.run("index-info");

		assertTrue(output, output.contains("# dxp-1 index creation:\n"));
		// The placeholder in the fix pack's index SQL becomes c(255) in the MySQL and MariaDB
		// statement and plain c in the statements after the ### separator.
		assertTrue(output, output.contains("# Statements for MySQL and MariaDB:\ncreate index IX_1 on T (c(255));\n"));
		assertTrue(output, output.contains("###\n\ncreate index IX_1 on T (c);\n"));
	}

	@Test
	public void modulesInfoPrintsSuitesAndBundleVersions() throws Exception {
		String output = fixture.run("modules-info");

		// The suite line comes from the LPKG's properties (category, title, version); module
		// versions list the nested com.bar bundle and com.foo from osgi/modules, sorted, two
		// bundles in all.
		assertTrue(output, output.contains("Suite information:\n  * Tools: Suite:3.0\n"));
		assertTrue(output, output.contains("Module versions:\n  com.bar:1.0.0\n  com.foo:2.1.0\n"));
		assertTrue(output, output.contains("  * Number of processed bundles: 2\n"));
	}

	@Test
	public void fixedIssuesPrintsTheListAndReportsAHeadlessClipboard() throws Exception {
		InstallRevertTest.fixPack(fixture);
		InstallRevertTest.hotfix(fixture);

		String output = fixture.run("fixed-issues");

		// Prints the base version and the combined fixes of dxp-1 and hotfix-1; the clipboard copy
		// then fails because run starts the JVM in headless mode.
		assertTrue(output, output.contains(" * Base version: 7.4.13\n[LPS-1, LPS-2, LPS-3]\n"));
		assertTrue(output, output.endsWith("java.awt.HeadlessException\n"));
	}

	@Test
	public void autoDiscoveryWritesTheProfile() throws Exception {
		Path profile = fixture.tool.resolve("default.properties");

		// Deleting the profile makes auto-discovery write a new one, and the discovered paths are
		// compared in their real-path form.
		Files.delete(profile);

		assertTrue(fixture.run("auto-discovery").startsWith("exit 0\nWriting the discovered configuration"));

		Properties properties = new Properties();

		try (FileInputStream in = new FileInputStream(profile.toFile())) {
			properties.load(in);
		}

		assertEquals(fixture.war.toRealPath().toString(), properties.getProperty("war.path"));
		assertEquals(fixture.home.resolve("osgi/marketplace").toRealPath().toString(),
			properties.getProperty("module.framework.marketplace.path"));

		// A profile name given before the command makes it write myprofile.properties.
		assertTrue(fixture.run("myprofile", "auto-discovery").startsWith("exit 0\nWriting the discovered configuration"));
		assertTrue(Files.exists(fixture.tool.resolve("myprofile.properties")));
	}

	@Test
	public void serverStatusRunsTheConfiguredScript() throws Exception {
		Path script = fixture.tool.resolve("status.sh");

		fixture.profile("server.status.script=" + script + "\n");

		Fixture.write(script, "#!/bin/sh\nexit 0\n");
		script.toFile().setExecutable(true);

		// A script that exits 0 means not running; one that exits 3 with output means running and
		// its output is echoed, while the tool's own exit stays 0.
		assertTrue(fixture.run("server-status").startsWith("exit 0\nThe server is not running."));

		Fixture.write(script, "#!/bin/sh\necho up since noon\nexit 3\n");

		assertTrue(fixture.run("server-status").startsWith(
			"exit 0\nThe server is running, script output:\nup since noon\nThe server is running."));
	}

	@Test
	public void serverStatusWithoutAScriptFails() throws Exception {
		// Without server.status.script the command fails; a script that exits 3 with no output
		// fails as well.
		assertTrue(fixture.run("server-status").startsWith("exit 1\nThe command has failed."));

		Path script = fixture.tool.resolve("status.sh");

		fixture.profile("server.status.script=" + script + "\n");
		Fixture.write(script, "#!/bin/sh\nexit 3\n");

		assertTrue(fixture.run("server-status").startsWith("exit 1\nThe command has failed."));
	}

	/**
	 * True once a connection to the port succeeds; the socket is closed straight away.
	 */
	private static boolean accepts(int port) {
		try (Socket socket = new Socket("127.0.0.1", port)) {
			return true;
		}
		catch (IOException e) {
			return false;
		}
	}

}
