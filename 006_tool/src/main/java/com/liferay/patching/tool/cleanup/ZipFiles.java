/*
 * Forwards each zip step of the rollback straight to FileHelper, with no logic of its own: opening
 * an archive as a file system, deleting one entry inside such a file system, deleting a file
 * through a PathResolver mapping, and copying a text file back.
 */
package com.liferay.patching.tool.cleanup;

import com.liferay.patching.tool.resolver.PathResolver;

import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.file.FileSystem;
import java.nio.file.Path;

/**
 * The zip operations of the rollback, done through FileHelper.
 */
public final class ZipFiles {

	public static FileSystem openZip(String path) throws IOException, URISyntaxException {
		return FileHelper.openZipFileSystem(path);
	}

	public static void deleteEntry(FileSystem fileSystem, String entry) throws IOException {
		FileHelper.deleteFileInFileSystem(fileSystem, entry);
	}

	public static void deleteResolved(String path, PathResolver pathResolver) throws IOException {
		FileHelper.deleteMappedFile(path, pathResolver);
	}

	public static void copyBack(Path source, Path target) {
		FileHelper.copyTextFile(source, target);
	}

}
