package com.liferay.patching.tool.cleanup;

import com.liferay.patching.tool.backup.BackupManager;
import com.liferay.patching.tool.exception.PatchException;
import com.liferay.patching.tool.exception.verification.ChecksumMismatchException;
import com.liferay.patching.tool.resolver.PathResolver;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import lombok.SneakyThrows;

import org.apache.logging.log4j.Logger;

@SuppressWarnings("WeakerAccess")
public class FileHelper {

    private static Logger log = org.apache.logging.log4j.LogManager.getLogger(FileHelper.class);

    /**
     * Copying the given file from the Zip file system to the given path.
     *
     * @param zipFS    the source Zip file system
     * @param path     the relative path of the file inside the Zip file system
     * @param resolver resolves the target path of the file
     */
    public static void copyBinary(FileSystem zipFS, String path, PathResolver resolver)
        throws PatchException, IOException {
        // Patch archives keep their payload under "binaries/", so paths are given relative to that
        // folder.
        Files.copy(zipFS.getPath("binaries/" + path), Paths.get(
            resolver.resolve(path)), StandardCopyOption.REPLACE_EXISTING);
    }

    public static boolean replaceBinaryIfExists(FileSystem zipFS, String path, BackupManager backupManager,
        PathResolver pathResolver) throws PatchException, IOException {
        String resolvedPath = pathResolver.resolve(path);
        // The file is registered for backup before being overwritten so the change can be
        // reverted; the result is passed back as-is.
        boolean changed = backupManager.addFile(
            Paths.get(resolvedPath), Paths.get(path));
        // Only existing targets are replaced; a missing file is registered but not created.
        if (Files.exists(Paths.get(resolvedPath))) {
            Files.copy(zipFS.getPath("binaries/" + path), Paths.get(
                resolvedPath), StandardCopyOption.REPLACE_EXISTING);
        }
        return changed;
    }

    /**
     * Copying the given file from the Zip file system to another file system, creating the parent folder if needed.
     *
     * @param sourceFS   the source Zip file system
     * @param targetFS   the target file system
     * @param sourcePath the path of the file inside the binaries folder of the source Zip file system
     * @param targetPath the path of the file inside the target file system
     */
    public final void copyBinaryToFileSystem(FileSystem sourceFS, FileSystem targetFS, String sourcePath,
        String targetPath) throws IOException {

        Path source = sourceFS.getPath("binaries/" + sourcePath);
        Path target = targetFS.getPath(targetPath);

        Path parentPath = target.getParent();
        // A path with no parent falls back to the file system root, which always exists.
        Path systemRootPath = parentPath != null
            ? parentPath : Paths.get(targetFS.getSeparator());

        if (!Files.exists(systemRootPath)) {
            Files.createDirectories(systemRootPath);
        }

        Files.copy(source, target, StandardCopyOption.REPLACE_EXISTING);
    }

    /**
     * Copies the given file between two Zip file systems after registering the target with the backup manager.
     *
     * @param sourceFS      source Zip file system
     * @param distinationFS target Zip file system
     * @param sourcePath    path of the file inside the source Zip file system
     * @param targetPath    path of the file inside the target Zip file system
     * @param backupManager instance of the BackupManager
     */
    public static boolean copyBinaryIfChanged(FileSystem sourceFS, FileSystem distinationFS, String sourcePath,
        String targetPath, BackupManager backupManager) throws IOException {
        Path source = sourceFS.getPath("binaries/" + sourcePath);
        Path target = distinationFS.getPath(targetPath);

        boolean result = backupManager.addFile(target, Paths.get(sourcePath));
        Files.copy(source, target, StandardCopyOption.REPLACE_EXISTING);
        return result;
    }

    @SneakyThrows
    public static boolean rewriteBinaryText(FileSystem zipFS, FileSystem destinationFS, String sourcePath,
        String destinationPath, BackupManager backupManager) {
        Path target = destinationFS.getPath(destinationPath);
        String data;
        try (final Stream<String> lines = Files.lines(
            zipFS.getPath("binaries/" + sourcePath), StandardCharsets.UTF_8)) {
            // Lines are rejoined with "\n", so CRLF endings become LF; every line ends with one.
            data = lines.collect(Collectors.joining("\n", "", "\n"));
        }

        boolean result = backupManager.addFile(target, Paths.get(sourcePath));
        // TRUNCATE_EXISTING without CREATE fails when the target does not exist.
        Files.write(target, data.getBytes(StandardCharsets.UTF_8), StandardOpenOption.TRUNCATE_EXISTING);
        return result;
    }

    /**
     * Copies a text file.
     *
     * @param source source path
     * @param target target path
     */
    @SneakyThrows
    public static void copyTextFile(Path source, Path target) {
        String lines;
        try (final Stream<String> sourceLines = Files.lines(source, StandardCharsets.UTF_8)) {
            // Same normalisation as rewriteBinaryText: LF endings.
            lines = sourceLines.collect(Collectors.joining("\n", "", "\n"));
        }
        // The target must already exist; this does not create it.
        Files.write(target, lines.getBytes(StandardCharsets.UTF_8), StandardOpenOption.TRUNCATE_EXISTING);
    }

    public final void downloadFile(String sourceURL, File targetFile) throws IOException {
        URL sourceDownloadURL = new URL(sourceURL);

        FileOutputStream targetStream = null;
        InputStream responseStream = null;

        try {
            targetStream = new FileOutputStream(targetFile);
            URLConnection sourceURLConn = sourceDownloadURL.openConnection();
            responseStream = sourceURLConn.getInputStream();
            int bufferSize = 1024;
            byte[] buffer = new byte[bufferSize];
            int bytesRead = 0;
            while ((bytesRead = responseStream.read(buffer)) != -1) {
                targetStream.write(buffer, 0, bytesRead);
            }

            responseStream.close();
            targetStream.close();

            return;

        } catch (Exception e) {
            if (responseStream != null) {
                responseStream.close();
            }

            if (targetStream != null) {
                targetStream.close();
            }

            try {
                Files.deleteIfExists(targetFile.toPath());
            } catch (IOException ex) {
                log.debug(ex.toString() + " : " + "Cannot delete " + targetFile.getAbsolutePath() + ". Skipping.");
                // A failed delete hides the original download error.
                throw ex;
            }

            throw e;
        }
    }

    public static Set<Path> filterByEnding(Set<Path> allFileNames, String ending) {
        return allFileNames.parallelStream().filter(s -> s.toString().endsWith(ending))
            .collect(Collectors.toCollection(HashSet::new));
    }

    public static boolean isDirectory(String srcPatchDir) {
        boolean result = false;
        File file = new File(srcPatchDir);
        if (file.exists() && file.isDirectory()) {
            result = true;
        }

        return result;
    }

    @SneakyThrows
    public static byte[] sha256Digest(Path file) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            try (final InputStream inputStream = Files.newInputStream(file);
                 final DigestInputStream digestStream = new DigestInputStream(inputStream, md)) {
                int bytesRead = 1;
                final byte[] buffer = new byte[1024];
                // read returns -1 at end of stream and 0 only for an empty buffer, so the loop
                // stops at the end; reading through the stream feeds every byte to the digest.
                while (bytesRead > 0) {
                    bytesRead = digestStream.read(buffer);
                }
                return md.digest();
            }
        } catch (IOException | NoSuchAlgorithmException e) {
            log.error(e, e);
            // I/O failures are reported as checksum mismatches.
            throw new ChecksumMismatchException(e);
        }
    }

    public static FileSystem openZipFileSystem(String sourceZipFile) throws IOException, URISyntaxException {
        Map<String, String> zipFSEnv = new HashMap<>();
        // "create" makes a new empty archive when the file does not exist.
        zipFSEnv.put("create", "true");

        // Nio Path to the source zip file
        Path tmpOriginalJarArchive = Paths.get(sourceZipFile);

        // Jar file system URI of the archive
        URI uri = new URI("jar:file", tmpOriginalJarArchive.toUri().getPath(), null);
        return FileSystems.newFileSystem(uri, zipFSEnv);
    }

    public static Set<Path> listRegularFiles(String path) throws IOException {
        try (Stream<Path> paths = Files.walk(Paths.get(path))) {
            return paths
                .filter(Files::isRegularFile)
                .collect(Collectors.toCollection(HashSet::new));
        }
    }

    @SneakyThrows
    public static String readFileText(File file) {
        if (!file.exists()) {
            return null;
        }

        final StringBuffer textBuffer = new StringBuffer(100);

        // FileReader uses the platform default charset, unlike readStreamText which reads UTF-8.
        try (final FileReader fReader = new FileReader(file);
             final BufferedReader bReader = new BufferedReader(fReader)) {
            int charsRead;
            char[] cBuffer = new char[1024];

            while ((charsRead = bReader.read(cBuffer)) != -1) {
                textBuffer.append(String.valueOf(cBuffer, 0, charsRead));
                // A fresh buffer per read is not needed, since only the chars read are copied.
                cBuffer = new char[1024];
            }
        }

        return textBuffer.toString();
    }

    public static String readStreamText(InputStream iStream) throws IOException {
        BufferedReader bufferReader = null;

        try {
            InputStreamReader isr = new InputStreamReader(iStream, StandardCharsets.UTF_8);
            bufferReader = new BufferedReader(isr);
            return bufferReader.lines().collect(Collectors.joining("\n"));
        } catch (Exception e) {
            throw new IOException("Could not read resource", e);
        } finally {
            if (bufferReader != null) {
                bufferReader.close();
            }
        }
    }

    public static String readPathAsString(Path fileLocation) throws IOException {
        byte[] data = Files.readAllBytes(fileLocation.toAbsolutePath());
        // Decodes with the platform default charset.
        return new String(data);
    }

    public static byte[] readPathBytes(Path fileLocation) throws IOException {
        return Files.readAllBytes(fileLocation.toAbsolutePath());
    }

    public final String readResourceText(String fileName) throws IOException {
        log.debug("Reading file " + fileName);
        ClassLoader classLoader = getClass().getClassLoader();
        // Resources are looked up relative to the class path root; a leading "/" is not stripped.
        InputStream inputStream = classLoader.getResourceAsStream(fileName);
        if (inputStream == null) {
            throw new FileNotFoundException(fileName + " file is not found!");
        }

        return readStreamText(inputStream);
    }

    /**
     * Delete target file described by given mapping.
     *
     * @param customMappingEntry the mapping entry to resolve
     * @param resolver           resolves the mapping entry to the target path
     */
    public static void deleteMappedFile(String customMappingEntry, PathResolver resolver)
        throws PatchException, IOException {
        Files.deleteIfExists(Paths.get(resolver.resolve(customMappingEntry)));
    }

    /**
     * Deletes the resolved target file after registering it with the backup manager.
     *
     * @param backupManager instance of the BackupManager
     */
    public static boolean deleteIfChanged(BackupManager backupManager, String customMappingEntry, PathResolver resolver)
        throws PatchException, IOException {

        String resolvedPath = resolver.resolve(customMappingEntry);
        // Registered for backup before deletion so a missing file can still be recorded and
        // restored.
        boolean result = backupManager.addFile(
            Paths.get(resolvedPath), Paths.get(customMappingEntry));
        Files.deleteIfExists(Paths.get(resolvedPath));
        return result;
    }

    /**
     * Delete file in the given file system.
     *
     * @param targetFS   the target file system
     * @param targetPath the path of the file inside the target file system
     */
    public static void deleteFileInFileSystem(final FileSystem targetFS, String targetPath) throws IOException {

        Path target = targetFS.getPath(targetPath);

        Files.deleteIfExists(target);
    }

    /**
     * Deletes the given file from the file system after registering it with the backup manager.
     *
     * @param sourceFS      file system containing the file
     * @param backupManager instance of the BackupManager
     */
    public static boolean deleteFileIfChanged(FileSystem sourceFS, String sourcePath,
        String targetPath, BackupManager backupManager) throws IOException {

        Path target = sourceFS.getPath(targetPath);

        boolean result = backupManager.addFile(target, Paths.get(sourcePath));
        Files.deleteIfExists(target);
        return result;
    }

    @SneakyThrows
    public static void storeProperties(Properties properties, String location) {
        File propertiesFile = new File(location);

        try (final FileOutputStream outPut = new FileOutputStream(propertiesFile)) {
            // An empty comment still writes a comment line, followed by the timestamp line that
            // Properties.store adds.
            properties.store(outPut, "");
        } catch (Exception e) {
            log.debug(e, e);
            throw e;
        }
    }

}
