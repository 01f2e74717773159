/*
 * Runs the patching tool's command line through one shared Fixture rooted in a temporary folder.
 * Each test checks only the start of the captured text, which begins with an "exit N" status line
 * followed by the command's output.
 */
package com.liferay.patching.tool;

import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PatcherTest {

	/**
	 * The folder exists before setUp runs and is removed after the last test, so every test in the
	 * class shares one fixture.
	 */
	@ClassRule
	public static TemporaryFolder folder = new TemporaryFolder();

	private static Fixture fixture;

	@BeforeClass
	public static void setUp() throws Exception {
		fixture = new Fixture(folder.getRoot().toPath());
	}

	@Test
	public void helpPrintsTheGeneralHelp() throws Exception {
		String output = fixture.run("help");

		assertTrue(output, output.startsWith("exit 0\nUsage: patching-tool"));
	}

	@Test
	public void helpAfterACommandPrintsThatCommandsHelp() throws Exception {
		String output = fixture.run("revert", "help");

		assertTrue(output, output.startsWith("exit 0\nUsage: revert [hotfix]"));
	}

	@Test
	public void versionReadsTheToolJarManifest() throws Exception {
		assertTrue(fixture.run("version").startsWith("exit 0\nPatching Tool version: 1.0"));
	}

	@Test
	public void unknownCommandFails() throws Exception {
		assertTrue(fixture.run("frobnicate").startsWith("exit 1\nUnknown command: frobnicate."));
	}

}
