/*
 * Keeps file backups inside a zip archive opened as a file system, along with a JSON catalogue,
 * backup-catalogue.json, listing what has been backed up. open must run first: it opens the zip
 * and loads the catalogue into backedUpFiles, or starts an empty list when the catalogue is
 * absent. The copyInToBackup methods add entries and record them in that list. saveAndClose writes
 * the list back as a JSON array and closes the zip, and deleteBackup removes the archive file only
 * once that close has happened.
 */
package com.liferay.patching.tool.backup;

import com.liferay.patching.tool.exception.BackupException;
import com.liferay.patching.tool.util.PathUtil;
import com.liferay.patching.tool.cleanup.FileHelper;
import com.liferay.patching.tool.util.json.MetadataParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.FileAlreadyExistsException;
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

public class BackupArchive {

	private static Logger logger = LogManager.getLogger(BackupArchive.class);

	/**
	 * Catalogue entries in the order added; null until open has loaded or created it. The
	 * InputStream copy records the caller's path string, while the Path copy records the path
	 * inside the zip.
	 */
	public List<String> backedUpFiles;

	private String backupPath;

	/**
	 * Set by open; resolvePath and both copy methods use it and need open to have run.
	 */
	private FileSystem zipFileSystem;

	public BackupArchive(String backupPath) {
		this.backupPath = backupPath;
	}

	public final com.liferay.patching.tool.changes.StoredChangeSet buildCatalogue() {
		return new com.liferay.patching.tool.changes.StoredChangeSet(backedUpFiles);
	}

	public final void deleteBackup() throws BackupException {

		// Throws while the zip file system is still open, so saveAndClose has to run before this
		// method.
		if (zipFileSystem.isOpen()) {
			throw new BackupException("Cannot delete the backup zip - it is still open");
		}

		try {

			Path zipPath = Paths.get(backupPath);

			Files.delete(zipPath);

		}
		catch (IOException ioException) {

			logger.debug(ioException, ioException);
			logger.debug("Cannot delete the backup zip");

			throw new BackupException(ioException);

		}

	}

	/**
	 * SneakyThrows lets checked exceptions leave without a throws clause; failures while opening
	 * or loading are rethrown as BackupException with the cause attached.
	 */
	@SneakyThrows
	public final void open() {

		// Check that a backup path is configured

		if (PathUtil.isBlank(backupPath)) {
			throw new BackupException("Backup path is empty");
		}

		Path backupDirectory = Paths.get(backupPath);

		// When no file exists yet, opening is tried as well, and any failure is reported as a
		// BackupException.
		if (Files.notExists(backupDirectory)) {

			try {
				zipFileSystem = FileHelper.openZipFileSystem(backupPath);

				loadCatalogue();

			}
			catch (Exception e) {
				logger.debug("Cannot create the backup");
				logger.debug(e, e);

				throw new BackupException(e);
			}

		}
		else {

			// Load the archive

			try {

				zipFileSystem = FileHelper.openZipFileSystem(backupPath);

				loadCatalogue();

			}
			catch (Exception exception) {

				logger.debug("Cannot open the backup");
				logger.debug(exception, exception);

				throw new BackupException(exception);
			}

		}

	}

	@SneakyThrows
	public final void saveAndClose() {
		// Does nothing when open never set the file system.
		if (zipFileSystem != null) {
			// create catalogue file

			Path catalogueFileName = zipFileSystem.getPath("backup-catalogue.json");

			org.json.JSONArray catalogueJSON = new org.json.JSONArray();

			backedUpFiles.forEach(catalogueJSON::put);

			if (Files.notExists(catalogueFileName)) {
				// Ensures the entry exists before the write below, which is given only the SYNC
				// option.
				Files.createFile(catalogueFileName);
			}

			Files.write(catalogueFileName, catalogueJSON.toString().getBytes(), StandardOpenOption.SYNC);

			// After this close, deleteBackup no longer refuses to delete the archive.
			zipFileSystem.close();

		}

	}

	/**
	 * Both resolvePath forms resolve inside the zip, not on the host file system.
	 */
	public final Path resolvePath(String first) {
		return zipFileSystem.getPath(first);
	}

	public final Path resolvePath(String first, String second) {
		return zipFileSystem.getPath(first, second);
	}

	public final boolean copyInToBackup(InputStream originalFileInputStream, String originalFilePath) throws IOException {
		Path ze = zipFileSystem.getPath(originalFilePath);

		// An entry that already exists is left untouched and false is returned, so the first copy
		// of a path wins and the path is not recorded again.
		if (!Files.exists(ze)) {
			final Path parent = ze.getParent();
			if (parent != null) {

				try {
					Files.createDirectories(parent);
				} catch (FileAlreadyExistsException faee) {
					logger.debug(parent + " already exists");
				}

			}
			Files.copy(originalFileInputStream, ze);

			// Add the path of the original file to backed up files list
			backedUpFiles.add(originalFilePath);

			return true;
		}
		return false;
	}

	public final boolean copyInToBackup(Path originalFilePath, Path backupFilePath) throws IOException {

		// The entry name comes from backupFilePath, while the content is read from
		// originalFilePath on its own file system.
		Path ze = zipFileSystem.getPath(backupFilePath.toString());

		if (!Files.exists(ze)) {
			final Path parent = ze.getParent();
			if (parent != null) {

				try {
					Files.createDirectories(parent);
				} catch (FileAlreadyExistsException faee) {
					logger.debug(parent + " already exists");
				}

			}
			Files.copy(originalFilePath, ze);

			// Add the path inside the backup to backed up files list
			backedUpFiles.add(ze.toString());

			return true;
		}
		return false;
	}

	/**
	 * If the catalogue file is missing, an empty list is set and nothing is read.
	 */
	@SneakyThrows
	private void loadCatalogue() {
		if (zipFileSystem != null && zipFileSystem.isOpen()) {
			// check for existence of json file and load its contents to files

			Path catalogueFileName = zipFileSystem.getPath("backup-catalogue.json");

			// An archive without a catalogue, such as a newly created one, starts with an empty
			// list.
			if (Files.notExists(catalogueFileName)) {
				backedUpFiles = new ArrayList<>();

				return;
			}

			try (InputStream inputStream = Files.newInputStream(catalogueFileName)) {
				String json = FileHelper.readStreamText(inputStream);

				MetadataParser fileCatalogueParser = new MetadataParser();

				// The JSON array written by saveAndClose is read back into the list of path
				// strings.
				backedUpFiles = fileCatalogueParser.parseStrings(json);
			} catch (IOException ioException) {
				logger.debug("Cannot load the backup catalogue file");

				throw ioException;
			}

		} else {
			// A null or closed file system also gives an empty list rather than leaving the field
			// null.
			backedUpFiles = new ArrayList<>();
		}
	}

}
