/*
 * Tests two Installer steps in a fresh temporary folder: unzipNew extracting an archive, and the
 * static deleteDirectory removing a tree.
 */
package de.valmelio.installer.Engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The readable steps of install and uninstall; the jobs themselves stop at hidden strings (see README). */
public class InstallerTest {
    /**
     * The rule gives each test a new root folder and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void unzipExtractsIntoFolderNamedAfterArchiveAndSkipsEntriesOutsideIt() throws Exception {
        File zip = tmp.newFile("ext.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("scripts/filter.py"));
            out.write("print(1)".getBytes());
            // This entry resolves to the parent of the extraction folder, which is the temporary
            // root.
            out.putNextEntry(new ZipEntry("../evil.txt"));
            out.write("x".getBytes());
        }
        Installer installer = new Installer("ext.zip", ".zip", tmp.getRoot().getPath());
        // destinationSuite is set directly to the archive's path before unzipping.
        installer.destinationSuite = zip.getPath();

        installer.unzipNew();

        // The entry lands under ext, the archive name without .zip, with its inner folders kept.
        assertEquals("print(1)", Files.readString(new File(tmp.getRoot(), "ext/scripts/filter.py").toPath()));
        // ext/../evil.txt would resolve to the root, so its absence shows that the entry was
        // skipped.
        assertFalse(new File(tmp.getRoot(), "evil.txt").exists());
    }

    @Test
    public void deleteDirectoryRemovesNestedTree() throws Exception {
        // This creates the nested folders ext/scripts/lib in one call.
        File dir = tmp.newFolder("ext", "scripts", "lib");
        Files.writeString(new File(dir, "a.py").toPath(), "x");
        // The files sit at two depths, so the deletion must empty subfolders before removing their
        // parents.
        Files.writeString(new File(tmp.getRoot(), "ext/b.py").toPath(), "y");

        // The method must report success, and the top folder must be gone.
        assertTrue(Installer.deleteDirectory(new File(tmp.getRoot(), "ext")));
        assertFalse(new File(tmp.getRoot(), "ext").exists());
    }
}
