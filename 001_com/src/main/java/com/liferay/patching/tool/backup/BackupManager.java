package com.liferay.patching.tool.backup;

import com.liferay.patching.tool.cleanup.FileHelper;
import com.liferay.patching.tool.cleanup.ServiceLocator;
import com.liferay.patching.tool.exception.BackupException;
import com.liferay.patching.tool.util.StringUtil;
import com.liferay.patching.tool.util.json.MetadataParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.FileSystem;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Class that manages the backups.
 */
public class BackupManager {

    private static Logger logger = LogManager.getLogger(BackupManager.class);

    private String backupPath;
    /**
     * Stays null until open() loads or creates the catalogue. addStream, addFile and saveCatalogue
     * rely on open() having run first.
     */
    public List<String> addedPaths;
    private FileHelper ioHelper = ServiceLocator.getArchiveService();
    private FileSystem zipFileSystem;

    public BackupManager(String backupPath) {
        this.backupPath = backupPath;
    }

    /**
     * @return an object built from the backed-up paths.
     */
    public final org.apache.patching.PatchingTool toJsonArray() {
        return new org.apache.patching.PatchingTool(addedPaths);
    }

    /**
     * Saves the catalogue with backed-up files.
     */
    @SneakyThrows
    public final void saveCatalogue() {
        // Does nothing when the backup was never opened. When it runs, it also closes the zip file
        // system, so no further additions are possible afterwards.
        if (zipFileSystem == null) {
            return;
        }

        Path catalogue = zipFileSystem.getPath("backup-catalogue.json");
        org.json.JSONArray catalogueJson = new org.json.JSONArray();

        // Every path added through addStream or addFile, plus those loaded from an existing
        // catalogue, is written out.
        addedPaths.forEach(file -> catalogueJson.put(file));

        if (Files.notExists(catalogue)) {
            Files.createFile(catalogue);
        }

        // The catalogue is rewritten in full on each save, not appended.
        Files.write(catalogue, catalogueJson.toString().getBytes(), StandardOpenOption.SYNC);

        zipFileSystem.close();
    }

    /**
     * Removes the backup zip file.
     *
     * @throws BackupException if any problems occur during deletion.
     */
    public final void deleteBackup() throws BackupException {
        // Requires that saveCatalogue has already closed the zip. Calling this before open()
        // throws NullPointerException.
        if (zipFileSystem.isOpen()) {
            throw new BackupException("Cannot delete the backup zip - it is still open");
        }

        try {
            Files.delete(Paths.get(backupPath));
        } catch (IOException e) {
            logger.debug(e, e);
            logger.debug("Cannot delete the backup zip");

            throw new BackupException(e);
        }
    }

    /**
     * Returns a path object from the zip FS, which can then be used in other Files methods.
     *
     * @param localPath path to be resolved.
     * @return a resolved path.
     */
    public final Path resolvePath(String localPath) {
        return zipFileSystem.getPath(localPath);
    }

    /**
     * Resolves a nested path within the zip FS.
     *
     * @param localPath  local part of the path to be resolved.
     * @param pathToFile nested part of the path to be resolved.
     * @return a resolved nested path.
     */
    public final Path resolveNestedPath(String localPath, String pathToFile) {
        return zipFileSystem.getPath(localPath, pathToFile);
    }

    /**
     * Opens the backup file and reads the backup catalogue.
     *
     * @throws BackupException if there are any problems with loading and reading the backup file.
     */
    @SneakyThrows
    public final void open() {
        if (StringUtil.isEmpty(backupPath)) {
            throw new BackupException("Backup path is empty");
        }
        // A missing file means a new backup is being created. In that case open and load failures
        // are reported to the caller as a BackupException.
        if (Files.notExists(Paths.get(backupPath))) {
            try {
                this.zipFileSystem = FileHelper.openZipFileSystem(backupPath);
                loadCatalogue();
            } catch (Exception e) {
                logger.debug("Cannot create the backup");
                logger.debug(e, e);

                throw new BackupException(e);
            }
        } else {
            // An existing backup must open and load cleanly, otherwise the caller gets a
            // BackupException.
            try {
                this.zipFileSystem = FileHelper.openZipFileSystem(backupPath);
                loadCatalogue();
            } catch (Exception e) {
                logger.debug("Cannot open the backup");
                logger.debug(e, e);

                throw new BackupException(e);
            }
        }
    }

    /**
     * @param stream    input stream that is going to be copied to the backup zip file.
     * @param localPath local path where the stream is going to be copied within the backup zip file.
     * @return true if the stream was copied; false - if it was not.
     * @throws IOException if there is a problem with copying the stream.
     */
    public final boolean addStream(InputStream stream, String localPath) throws IOException {
        Path source = zipFileSystem.getPath(localPath);

        // Existing entries are never overwritten, so the first copy of a file in the backup is
        // kept. The return value tells the caller whether anything was stored.
        if (!Files.exists(source)) {
            Path parent = source.getParent();

            // For a top-level entry getParent() returns null, so there is no directory to create.
            if (parent != null) {
                Files.createDirectories(parent);
            }
            Files.copy(stream, source);

            addedPaths.add(localPath);

            return true;
        }
        return false;
    }

    /**
     * @param sourceFile    path that points to a file that is going to be copied to the backup zip file.
     * @param localFilePath local path where the stream is going to be copied within the backup zip file.
     * @return true if the file was copied; false - if it was not.
     * @throws IOException if there is a problem with copying the file.
     */
    public final boolean addFile(Path sourceFile, Path localFilePath) throws IOException {
        Path pathToFile = zipFileSystem.getPath(localFilePath.toString());

        if (!Files.exists(pathToFile)) {
            Path parent = pathToFile.getParent();

            if (parent != null) {
                Files.createDirectories(parent);
            }
            Files.copy(sourceFile, pathToFile);

            // The zip-side path string is recorded, which may be normalised differently from the
            // localFilePath argument.
            addedPaths.add(pathToFile.toString());

            return true;
        }
        return false;
    }

    @SneakyThrows
    private void loadCatalogue() {
        // A missing or closed zip starts with an empty catalogue, so later additions have a list
        // to append to.
        if (zipFileSystem == null || !zipFileSystem.isOpen()) {
            addedPaths = new ArrayList<>();
            return;
        }

        Path pathToCatalogue = zipFileSystem.getPath("backup-catalogue.json");

        // A missing catalogue starts as an empty list and nothing is read.
        if (Files.notExists(pathToCatalogue)) {
            addedPaths = new ArrayList<>();
            return;
        }

        try (InputStream stream = Files.newInputStream(pathToCatalogue)) {
            String json = ServiceLocator.getArchiveService().readStreamText(stream);

            MetadataParser stringParser = new MetadataParser();

            addedPaths = stringParser.parseStrings(json);
        } catch (IOException e) {
            logger.debug("Cannot load the backup catalogue file");

            throw e;
        }
    }

}
