/*
 * The constructor builds the installation tree and writes the default profile. Tests then call
 * patch to put signed zips into patching-tool/patches and call run to start the tool with the tool
 * folder as its working directory. patch takes a SHA-256 checksum of each payload entry, stores
 * them in checksums.json and puts that file's checksum into the documentation. It then signs the
 * documentation's exact text, so editing the payload later breaks the checks. zipBytes builds
 * every zip in memory, which is also how the LPKG gets its nested bundle jar; entry and
 * nestedEntry read results back for assertions.
 */
package com.liferay.patching.tool;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.apache.commons.codec.binary.Hex;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Test data: a small installation (liferay home with a WAR, a global lib folder, osgi folders and an
 * LPKG), the patching tool folder beside it, signed patch zips, and runs of Patcher's main in a JVM
 * of its own, with tmp/ as its temp folder.
 */
public class Fixture {

	/**
	 * IMPL and LPKG use the patch's placeholder form: the tests show WAR_PATH entries land under
	 * the profile's war.path, and MODULES_BASE_PATH/marketplace/suite.lpkg matches
	 * osgi/marketplace/suite.lpkg under the base path.
	 */
	public static final String IMPL = "WAR_PATH/WEB-INF/lib/portal-impl.jar";

	public static final String LPKG = "MODULES_BASE_PATH/marketplace/suite.lpkg";

	/**
	 * File name of the bundle jar nested in the LPKG; payload paths put it after LPKG to reach
	 * entries inside it.
	 */
	public static final String BUNDLE = "com.bar-1.0.0.jar";

	public final Path home;
	public final Path tmp;
	public final Path tool;
	public final Path war;

	/**
	 * Builds the unpatched baseline the tests compare against: A.class holds a1, index.jsp holds
	 * index1 and the nested B.class holds b1, while portal-impl's manifest lists no installed
	 * patches and no fixed issues.
	 */
	public Fixture(Path home) throws IOException {
		this.home = home;
		tmp = Files.createDirectories(home.resolve("tmp"));
		tool = Files.createDirectories(home.resolve("patching-tool"));
		war = home.resolve("tomcat/webapps/ROOT");

		Files.createDirectories(tool.resolve("patches"));
		Files.createDirectories(home.resolve("osgi/core"));
		Files.createDirectories(home.resolve("osgi/portal"));
		Files.createDirectories(home.resolve("osgi/modules"));
		Files.createDirectories(home.resolve("osgi/marketplace"));

		zip(war.resolve("WEB-INF/lib/portal-impl.jar"), entries(
			"META-INF/MANIFEST.MF", implManifest(null, ""), "com/x/A.class", "a1"));
		zip(home.resolve("tomcat/lib/ext/portal-kernel.jar"), entries(
			"META-INF/MANIFEST.MF", manifest("Manifest-Version", "1.0")));
		write(war.resolve("index.jsp"), "index1");
		zip(home.resolve("osgi/modules/com.foo.jar"), entries(
			"META-INF/MANIFEST.MF", manifest("Bundle-SymbolicName", "com.foo;singleton:=true", "Bundle-Version", "2.1.0")));
		zip(home.resolve("osgi/marketplace/suite.lpkg"), entries(
			"liferay-marketplace.properties", "category=Tools\ntitle=Suite\nversion=3.0\n",
			BUNDLE, zipBytes(entries(
				"META-INF/MANIFEST.MF", manifest("Bundle-SymbolicName", "com.bar", "Bundle-Version", "1.0.0"),
				"com/bar/B.class", "b1"))));
		// The tool's own jar carries version number 1 in its manifest; patches built by patch also
		// declare patching-tool version 1.
		zip(tool.resolve("lib/patching-tool.jar"), entries(
			"META-INF/MANIFEST.MF", manifest(
				"Patching-Tool-Version", "1", "Patching-Tool-Version-Display-Name", "1.0")));

		profile("");
	}

	/**
	 * Rewrites default.properties from scratch on each call, so extra replaces the previous extra
	 * rather than adding to it. update.cache=false comes before extra, so an update.cache=true
	 * inside extra is read last and wins.
	 */
	public void profile(String extra) throws IOException {
		write(tool.resolve("default.properties"),
			"patches.folder=patches\nwar.path=" + war + "\nglobal.lib.path=" + home.resolve("tomcat/lib/ext") +
				"\nliferay.home=" + home + "\nmodule.framework.base.path=" + home.resolve("osgi") +
				"\nmodule.framework.marketplace.path=" + home.resolve("osgi/marketplace") + "\nupdate.cache=false\n" + extra);
	}

	/**
	 * The installed-patches header is added only when installedPatches isn't null, so passing null
	 * models a jar with no patch record; installedPatches then reads it back as null.
	 */
	public static String implManifest(String installedPatches, String fixedIssues) {
		List<String> headers = new ArrayList<>(Arrays.asList(
			"Liferay-Portal-Build-Number", "7413", "Liferay-Portal-Version", "7.4.13", "Liferay-Portal-Fixed-Issues",
			fixedIssues));

		if (installedPatches != null) {
			headers.addAll(Arrays.asList("Liferay-Portal-Installed-Patches", installedPatches));
		}

		return manifest(headers.toArray(new String[0]));
	}

	/**
	 * Headers alternate name and value, in that order.
	 */
	public static String manifest(String... headers) {
		Manifest manifest = new Manifest();

		manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");

		for (int i = 0; i < headers.length; i += 2) {
			manifest.getMainAttributes().putValue(headers[i], headers[i + 1]);
		}

		ByteArrayOutputStream out = new ByteArrayOutputStream();

		try {
			manifest.write(out);
		}
		catch (IOException e) {
			throw new IllegalStateException(e);
		}

		return out.toString(StandardCharsets.UTF_8);
	}

	/**
	 * A patch zip: the documentation built from the arguments, the payload under binaries/ and
	 * indexes/, the JSON lists, checksums of every file and the signature of the documentation.
	 */
	public Path patch(String id, String type, String base, String product, List<String> fixes, JSONObject files,
		Map<String, Object> payload, List<String> newFiles) throws Exception {

		// The payload goes into the zip unchanged, and the LinkedHashMap's insertion order becomes
		// the zip's entry order.
		Map<String, Object> entries = new LinkedHashMap<>(payload);
		JSONArray checksums = new JSONArray();

		// checksums.json names each file without its first binaries/ prefix, so
		// binaries/WAR_PATH/index.jsp is listed as WAR_PATH/index.jsp, while indexes/ entries keep
		// their full path.
		for (Map.Entry<String, Object> entry : payload.entrySet()) {
			checksums.put(new JSONObject().put("file", entry.getKey().replaceFirst("binaries/", "")).put(
				"checksum", sha(bytes(entry.getValue()))));
		}

		JSONObject patch = new JSONObject().put("built-for", "LIFERAY").put("id", id).put("name", id).put(
			"type", type).put("product", product).put("version", "1").put("rank", "1");

		// A non-null base becomes the requirements field; hotfix passes dxp-1 here.
		if (base != null) {
			patch.put("requirements", base);
		}

		// The documentation pins the checksum of the exact checksums.json text, and the same
		// string is stored as that entry below.
		JSONObject doc = new JSONObject().put("patch", patch).put(
			"build", new JSONObject().put("git-revision", "abc").put("name", id).put(
				"date", "Mon, 01 Jan 2024 10:00:00 GMT")).put("fixed-issues", new JSONArray(fixes)).put(
			"patching-tool", new JSONObject().put("version", "1").put("incompatible-version-message", "")).put(
			"files", files).put(
			"file-checksums", new JSONObject().put("file", "checksums.json").put(
				"checksum", sha(bytes(checksums.toString()))));

		entries.put("checksums.json", checksums.toString());
		entries.put("fixpack_documentation.json", doc.toString());
		// Signs the documentation's own bytes; the tampering test relies on later payload edits
		// failing one of the tool's checks.
		entries.put("fixpack_documentation.json.sign", sign(bytes(doc.toString())));
		// Renames and new archives start empty. withRenames later rewrites renames.json, and
		// install still passes because only the documentation is signed.
		entries.put("renames.json", "[]");
		entries.put("new_files.json", new JSONArray(newFiles).toString());
		entries.put("new_archives.json", "[]");

		Path zip = tool.resolve("patches/" + id + ".zip");

		zip(zip, entries);

		return zip;
	}

	public static JSONObject files(JSONArray lpkgFiles, JSONArray jarFiles, List<String> added, List<String> modified) {
		return new JSONObject().put("lpkg_files", lpkgFiles).put("jar_files", jarFiles).put(
			"other_files", new JSONObject().put("removed_files", new JSONArray()).put(
				"modified_files", new JSONArray(modified)).put("added_files", new JSONArray(added)));
	}

	public static JSONObject change(String oldName, String newName, List<String> added, List<String> modified) {
		return new JSONObject().put("old_name", oldName).put("new_name", newName).put("change_type", "modified").put(
			"added", new JSONArray(added)).put("modified", new JSONArray(modified)).put("removed", new JSONArray());
	}

	public static JSONObject lpkgChange(String path, JSONObject jarChange) {
		return new JSONObject().put("path", path).put("change_type", "modified").put(
			"modified_jars", new JSONArray().put(jarChange)).put("modified_files", new JSONArray()).put(
			"removed_files", new JSONArray()).put("added_files", new JSONArray());
	}

	/**
	 * Starts Patcher's main in a new JVM with this test's class path, the tool folder as working
	 * directory and tmp as java.io.tmpdir, so tests can check that tmp is left empty; headless
	 * mode is why the fixed-issues test expects a HeadlessException.
	 */
	public String run(String... args) throws Exception {
		List<String> command = new ArrayList<>(Arrays.asList(
			System.getProperty("java.home") + "/bin/java", "-Djava.awt.headless=true", "-Djava.io.tmpdir=" + tmp, "-cp",
			System.getProperty("java.class.path"), "com.liferay.patching.tool.Patcher"));

		command.addAll(Arrays.asList(args));

		Process process = new ProcessBuilder(command).directory(tool.toFile()).redirectErrorStream(true).start();
		// Stderr is merged into stdout and read fully before waitFor; the result starts with "exit
		// N" and a newline, which tests match with startsWith.
		String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);

		return "exit " + process.waitFor() + "\n" + output;
	}

	public static String entry(Path zip, String name) throws IOException {
		try (ZipFile zipFile = new ZipFile(zip.toFile())) {
			ZipEntry entry = zipFile.getEntry(name);

			if (entry == null) {
				return null;
			}

			try (InputStream in = zipFile.getInputStream(entry)) {
				return new String(in.readAllBytes(), StandardCharsets.UTF_8);
			}
		}
	}

	/**
	 * ZipFile can't open a zip that sits inside another zip, so the inner jar is copied to a temp
	 * file, read and then deleted even if reading fails. The copy uses this JVM's temp folder, not
	 * the child's tmp.
	 */
	public static String nestedEntry(Path zip, String jar, String name) throws IOException {
		Path copy = Files.createTempFile("nested", ".jar");

		try (ZipFile zipFile = new ZipFile(zip.toFile()); InputStream in = zipFile.getInputStream(zipFile.getEntry(jar))) {
			Files.copy(in, copy, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		}

		try {
			return entry(copy, name);
		}
		finally {
			Files.delete(copy);
		}
	}

	/**
	 * Gives null when the manifest lacks the installed-patches header, which the full revert
	 * asserts.
	 */
	public static String installedPatches(Path jar) throws IOException {
		try (JarFile jarFile = new JarFile(jar.toFile())) {
			return jarFile.getManifest().getMainAttributes().getValue("Liferay-Portal-Installed-Patches");
		}
	}

	/**
	 * Pairs alternate name and value and keep their insertion order; values may be Strings or byte
	 * arrays.
	 */
	public static Map<String, Object> entries(Object... pairs) {
		Map<String, Object> map = new LinkedHashMap<>();

		for (int i = 0; i < pairs.length; i += 2) {
			map.put((String)pairs[i], pairs[i + 1]);
		}

		return map;
	}

	public static void write(Path path, String text) throws IOException {
		Files.createDirectories(path.getParent());
		Files.write(path, bytes(text));
	}

	public static void zip(Path path, Map<String, Object> entries) throws IOException {
		Files.createDirectories(path.getParent());

		try (OutputStream out = Files.newOutputStream(path)) {
			out.write(zipBytes(entries));
		}
	}

	private static byte[] zipBytes(Map<String, Object> entries) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();

		try (ZipOutputStream out = new ZipOutputStream(bytes)) {
			for (Map.Entry<String, Object> entry : entries.entrySet()) {
				out.putNextEntry(new ZipEntry(entry.getKey()));
				out.write(bytes(entry.getValue()));
				out.closeEntry();
			}
		}

		return bytes.toByteArray();
	}

	/**
	 * Byte arrays pass through as they are, so nested zips and copied entries stay binary; any
	 * other value is written as the UTF-8 bytes of its toString.
	 */
	private static byte[] bytes(Object value) {
		return (value instanceof byte[]) ? (byte[])value : value.toString().getBytes(StandardCharsets.UTF_8);
	}

	private static String sha(byte[] data) throws Exception {
		return Hex.encodeHexString(MessageDigest.getInstance("SHA-256").digest(data));
	}

	/**
	 * Signs with the key held in the test keystore resource and returns lowercase hex, the form
	 * stored in the .sign entry.
	 */
	private static String sign(byte[] data) throws Exception {
		KeyStore keyStore = KeyStore.getInstance("PKCS12");

		try (InputStream in = Fixture.class.getClassLoader().getResourceAsStream("test-signing.p12")) {
			keyStore.load(in, "changeit".toCharArray());
		}

		Signature signature = Signature.getInstance("SHA256withRSA");

		signature.initSign((PrivateKey)keyStore.getKey("test", "changeit".toCharArray()));
		signature.update(data);

		return Hex.encodeHexString(signature.sign());
	}

}
