package com.liferay.patching.tool.jar;

import com.liferay.patching.tool.backup.BackupManager;
import com.liferay.patching.tool.lpkg.DeleteMark;
import com.liferay.patching.tool.cleanup.FileHelper;
import com.liferay.patching.tool.cleanup.ServiceLocator;
import com.liferay.patching.tool.resolver.PathResolver;
import com.liferay.patching.tool.util.StringUtil;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.FileSystem;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import lombok.SneakyThrows;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The {@code JarReverter} provides utility methods to revert the modifications done to a jar.
 */
public class JarReverter {

	/**
	 * Main constructor for a {@link JarReverter}.
	 * @param jarFilename The name of the JAR being reverted.
	 * @param pathResolver The resolver used to turn file names into paths.
	 */
	public JarReverter(String jarFilename, PathResolver pathResolver) {
		this.jarFilename = jarFilename;
		this.pathResolver = pathResolver;
	}

	/**
	 * Method that reverts the state of the jar referenced by the instance.
	 * @param remote Specifies if each modified jar is moved to its new file name.
	 */
	@SneakyThrows
	public final void revert(boolean remote) {
		String jarPath = pathResolver.resolve(jarFilename);

		try (FileSystem fileSystem = FileHelper.openZipFileSystem(jarPath)) {
			for (JarModification wrapper : jarsToModify) {
				Path entryPath = fileSystem.getPath(
						StringUtil.normalizePath(wrapper.jarCurrentFilename, true));

				// The nested jar is read as a stream while the same path is overwritten later;
				// this works because the rewritten bytes are fully buffered in memory before the
				// copy.
				try (InputStream inputStream = Files.newInputStream(entryPath);
					BufferedInputStream in = new BufferedInputStream(inputStream);
					ZipInputStream zis = new ZipInputStream(in)) {

					// Runs before the move, so the pruned content is written to the current name
					// and only then renamed.
					removeNewEntries(zis, entryPath, wrapper.deleteMarks);

					// The move takes place while the input streams on the old path are still open.
					if (remote) {
						Files.move(entryPath, fileSystem.getPath(
							StringUtil.normalizePath(wrapper.jarNewFilename, true)));
					}
				}
			}

			for (String fileName : fileNames) {
				logger.debug("Removing {}", pathResolver.resolve(fileName));
				// Only the last path element is kept, so each file is looked up at the root of the
				// outer jar whatever directories the name had.
				String fileEntryName = fileSystem.getPath(
					fileName).getFileName().toString();
				Path pathInJar = fileSystem.getPath(fileEntryName);
				// A file that is already gone is skipped without error, so running revert twice is
				// harmless for these files.
				Files.deleteIfExists(pathInJar);
			}
		}
		catch (Exception exception) {
			logger.debug(exception, exception);
			logger.debug("Error occurred during the revert of {}", jarPath);
			// The exception is logged at debug level and thrown again unchanged; with
			// @SneakyThrows, checked exceptions reach the caller without being declared.
			throw exception;
		}
	}

	/**
	 * Method that restores the state of the jar referenced by the instance after a modification is done.
	 * @param backup The backup manager containing the data to restore.
	 * @param remote Specifies if each modified jar is moved to its new file name.
	 */
	@SneakyThrows
	public final void restore(BackupManager backup, boolean remote) {
		String jarPath = pathResolver.resolve(jarFilename);

		try (FileSystem fileSystem = FileHelper.openZipFileSystem(jarPath)) {
			for (JarModification wrapper : jarsToModify) {
				Path entryPath = fileSystem.getPath(
					StringUtil.normalizePath(wrapper.jarCurrentFilename, true));
				try (InputStream inputStream = Files.newInputStream(entryPath);
				     BufferedInputStream in = new BufferedInputStream(inputStream);
				     ZipInputStream zis = new ZipInputStream(in)) {
					// Unlike revert, this puts back overwritten entries from the backup as well as
					// dropping the created ones.
					rewriteJar(backup, zis, entryPath, wrapper.overwriteMarks,
						wrapper.deleteMarks);
					if (remote) {
						Files.move(entryPath, fileSystem.getPath(
							StringUtil.normalizePath(wrapper.jarNewFilename, true)));
					}
				}
			}
			for (String fileName : fileNames) {
				logger.debug("Reverting {}", pathResolver.resolve(fileName));
				// The backup copy replaces any same-named file at the root of the jar, and only
				// then is the backup file deleted, so a failed copy leaves the backup in place.
				Files.copy(backup.resolvePath(fileName), fileSystem.getPath(
					fileSystem.getPath(fileName).getFileName().toString()),
					StandardCopyOption.REPLACE_EXISTING);
				Files.deleteIfExists(backup.resolvePath(fileName));
				backup.addedPaths.remove(fileName);
			}
		}
		catch (Exception exception) {
			logger.debug(exception, exception);
			logger.debug("Error occurred during the restore of {}", jarPath);
			throw exception;
		}
	}

	/**
	 * The file names that are removed on revert or restored from the backup.
	 */
	public List<String> fileNames;

	/**
	 * Contains the set of changes required to restore the state of a jar.
	 */
	public Set<JarModification> jarsToModify;

	/**
	 * Restores the state of a jar based on the added entries and its backup.
	 *
	 * @param backup      the backup manager to use.
	 * @param zis         the zip input stream containing the jar entries.
	 * @param fileSystem  the path of the jar - both input and output.
	 * @param overwrites  a set of entries that has been overwriten.
	 * @param isFileToDel a set of entries that shouldn't be copied to the output. The method will remove them.
	 * @throws IOException if there are any issues reading or writing the jar.
	 */
	@SneakyThrows
	private void rewriteJar(
			BackupManager backup, ZipInputStream zis, Path fileSystem, Set<FileAddition> overwrites,
			Set<DeleteMark> isFileToDel) {

		Set<String> overwritesSet = new HashSet<>();
		try (ByteArrayOutputStream baos = new ByteArrayOutputStream()) {
			try (ZipOutputStream zipOutputStream = new ZipOutputStream(baos)) {
				ZipEntry zipEntry;

				// Creation marks are checked before overwrite marks, so a name in both sets is
				// dropped, not restored.
				while ((zipEntry = zis.getNextEntry()) != null) {
					String entryName = zipEntry.getName();

					Optional<DeleteMark> newFile = isFileToDel.stream()
						.filter(file
							-> file.getName().equals(entryName))
						.findAny();

					if (newFile.isPresent()) {
						logger.debug(
							"Removing new file - {}{}/{}", jarFilename,
							fileSystem, newFile.get().getName());

						continue;
					}

					Optional<FileAddition> revert = overwrites.stream()
						.filter(overwrite
							-> overwrite.getName().equals(entryName))
						.findAny();

					if (revert.isPresent()) {
						FileAddition overwrite = revert.get();
						logger.debug(
							"Reverting {}{}/{}", jarFilename, fileSystem,
							overwrite.getName());

						// The backup is looked up by the mark's path, while the written entry
						// keeps the name of the mark.
						try (InputStream inputStream = Files.newInputStream(backup.resolvePath(overwrite.path))) {
							zipOutputStream.putNextEntry(
								new ZipEntry(overwrite.getName()));
							byte buffer[] = new byte[2048];
							int n;

							while ((n = inputStream.read(buffer, 0, 2048)) !=
										-1) {

								zipOutputStream.write(buffer, 0, n);
							}

							zipOutputStream.closeEntry();
							// Records which overwrites were found in the jar, so the loop after
							// the scan does not add them a second time.
							overwritesSet.add(entryName);
							deleteBackup(backup, overwrite.path);
						}
					}
					else {
						// A new ZipEntry carries only the name, so the timestamps, comment and
						// method of the source entry are not kept.
						zipOutputStream.putNextEntry(new ZipEntry(entryName));

						byte buffer[] = new byte[2048];
						int n;

						// Reading stops at the first read that returns zero or less;
						// ZipInputStream gives -1 at the end of each entry.
						while ((n = zis.read(buffer)) > 0) {
							zipOutputStream.write(buffer, 0, n);
						}

						zipOutputStream.closeEntry();
					}
				}

				// Overwritten entries that no longer exist in the jar are still restored, and they
				// are appended after all the copied entries.
				Set<String> copyOfOverwrites = overwrites.stream()
					.map(FileAddition::getName)
					.collect(Collectors.toSet());

				// What remains is the set of names with a backup but no entry in the jar being
				// read.
				copyOfOverwrites.removeAll(overwritesSet);

				for (String overwriteName : copyOfOverwrites) {
					Optional<FileAddition> revert = overwrites.stream()
						.filter(overwrite
							-> overwrite.getName().equals(overwriteName))
						.findAny();

					if (revert.isPresent()) {
						FileAddition overwrite = revert.get();

						logger.debug(
							"Reverting {}{}/{}", jarFilename, fileSystem,
							overwrite.getName());

						zipOutputStream.putNextEntry(
							new ZipEntry(overwrite.getName()));
						// Unlike the loop above, this copies the whole backup in one call.
						Files.copy(backup.resolvePath(overwrite.path), zipOutputStream);
						zipOutputStream.closeEntry();
						deleteBackup(backup, overwrite.path);
					}
				}

				// Closing the zip stream before reading baos is needed so the central directory is
				// written; without it the buffered bytes would not form a valid archive. The later
				// close from try-with-resources then does nothing.
				zipOutputStream.close();
				// The whole rewritten jar is kept in memory, so memory use grows with the size of
				// the jar.
				Files.copy(new ByteArrayInputStream(baos.toByteArray()), fileSystem,
					StandardCopyOption.REPLACE_EXISTING);
			}
		}
	}

	/**
	 * Method that deletes the new files from a jar based on the entry names and writes the output to a new jar.
	 *
	 * @param zis         the zip input stream containing the jar entries.
	 * @param fileSystem  the path of the jar - both input and output.
	 * @param isFileToDel a set of entries that shouldn't be copied to the output. The method will remove them.
	 * @throws IOException if there are any issues reading or writing the jar.
	 */
	@SneakyThrows
	private void removeNewEntries(
			ZipInputStream zis, Path fileSystem, Set<DeleteMark> isFileToDel) {

		try (ByteArrayOutputStream baos = new ByteArrayOutputStream()) {
			try (ZipOutputStream zos = new ZipOutputStream(baos)) {
				ZipEntry zipEntry;

				// Every entry is rewritten, even if nothing is removed, so the output is always a
				// fresh archive.
				while ((zipEntry = zis.getNextEntry()) != null) {
					String entryName = zipEntry.getName();

					Optional<DeleteMark> newFile = isFileToDel.stream()
							.filter(file -> file.getName().equals(entryName))
							.findAny();

					if (newFile.isPresent()) {
						logger.debug(
								"Removing new file - {}{}/{}", jarFilename, fileSystem,
								newFile.get().getName());

						continue;
					}

					zos.putNextEntry(new ZipEntry(entryName));

					byte buffer[] = new byte[2048];
					int n;

					while ((n = zis.read(buffer)) > 0) {
						zos.write(buffer, 0, n);
					}

					zos.closeEntry();
				}

				// Same as in rewriteJar: the stream must be finished before the bytes are copied.
				zos.close();
				Files.copy(new ByteArrayInputStream(baos.toByteArray()), fileSystem,
						StandardCopyOption.REPLACE_EXISTING);
			}
		}
	}

	/**
	 * Deletes the backup of a reverted entry and removes it from the backup list.
	 *
	 * @param backup    the backup manager to use.
	 * @param pathInJar the name of the entry that should be removed from the backup.
	 * @throws IOException if there's an I/O error
	 */
	private static void deleteBackup(BackupManager backup, String pathInJar)
		throws IOException {

		logger.debug("Removing {} from the backup / backup list", pathInJar);
		// Deletes the backup file, then drops the path from addedPaths, so the backup record and
		// the files on disk stay matched.
		Files.deleteIfExists(backup.resolvePath(pathInJar));
		backup.addedPaths.remove(pathInJar);
	}

	private static Logger logger = LogManager.getLogger(JarReverter.class);

	/**
	 * The jar file used as a revert base.
	 */
	private String jarFilename;

	/**
	 * Resolves file names to paths.
	 */
	private PathResolver pathResolver;

	/**
	 * The helper for archive file systems.
	 */
	private FileHelper fileHelper = ServiceLocator.getArchiveService();
}
