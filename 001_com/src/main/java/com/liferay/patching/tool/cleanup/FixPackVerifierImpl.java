/*
 * Checks a fix pack zip in three stages inside one zip FileSystem. First, the detached signature
 * of fixpack_documentation.json, stored as hex text, is checked against CertificateHandler's
 * certificates. Next, checksums.json is checked against the patch's checksum list. Last, every
 * other entry except a few known metadata files must appear in that list with a matching SHA-256
 * digest. The file-name-to-checksum map built in verify is the state that verifyFile reads for
 * each entry. A ChecksumMismatchException leaves verify unchanged, while any other failure inside
 * the try is wrapped in a new PatchException.
 */
package com.liferay.patching.tool.cleanup;

import com.liferay.patching.tool.exception.verification.ChecksumMismatchException;
import com.liferay.patching.tool.exception.PatchException;
import com.liferay.patching.tool.patch.Patch;
import com.liferay.patching.tool.patch.model.ChecksumEntry;
import com.liferay.patching.tool.util.ArchiveFiles;
import com.liferay.patching.tool.util.CertificateHandler;
import com.liferay.patching.tool.util.SignatureVerifierImpl;

import java.nio.file.FileSystem;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.SneakyThrows;

public final class FixPackVerifierImpl implements FixPackVerifier {
    
    public FixPackVerifierImpl(FileHelper helper, SignatureVerifierImpl signVerifier, 
            CertificateHandler certHandler, ArchiveFiles checksumsCalc) {
        this.provider = helper;
        this.signVerifier = signVerifier;
        this.certHandler = certHandler;
        this.checksumsCalc = checksumsCalc;
    }

    @Override
    @SneakyThrows
    public final void verify(Patch patch, String signFilePath) {
        String zipFilePath = patch.getFilePath();
        try (FileSystem zipFileSystem = FileHelper.openZipFileSystem(zipFilePath)) {
            Path signFile = zipFileSystem.getPath("fixpack_documentation.json.sign");
            Path docFile = zipFileSystem.getPath("fixpack_documentation.json");
            Path checksumsFile = zipFileSystem.getPath("checksums.json");
                
            // 1. Verify detached signature contents.
            byte[] fileContents = FileHelper.readPathBytes(docFile);
            String encodedSign =  FileHelper.readPathAsString(signFile);
            // The .sign file holds the signature as hex text, and decodeHex turns each pair of
            // characters into one byte. An odd length or a non-hex character throws, and that
            // exception ends up wrapped in PatchException.
            byte[] signature = org.apache.commons.codec.binary.Hex.decodeHex(encodedSign.toCharArray());
            
            SignatureVerifierImpl.verify(fileContents, signature, CertificateHandler.getCertificates());
            
            // 2. Verify checksums.json contents.
            String zipFileLocation = zipFilePath;
            
            Set<String> fileNames = ArchiveFiles.listFileNames(zipFileLocation);
            List<ChecksumEntry> checksumList = patch.getChecksums();
            // Collectors.toMap throws IllegalStateException when two entries share a file name,
            // e.g. two entries both named a.jar; the catch below wraps it in PatchException.
            Map<String, String> checksums = checksumList.stream()
                    .collect(Collectors.toMap(ChecksumEntry::getFileName, ChecksumEntry::getChecksum));
            // The main checksum is accepted as well.
            
            checksums.put(patch.getMainChecksum().getFileName(), patch.getMainChecksum().getChecksum());

            // checksums.json is checked under its own name with no version stripping. It must
            // therefore be in the patch's list or be the main checksum entry put just above.
            verifyFile(checksums, patch.getName(), "checksums.json", checksumsFile);
            
            // Removing signature and all other known files.
            fileNames.remove("fixpack_documentation.json");
            fileNames.remove("fixpack_documentation.json.sign");
            // checksums.json was already verified above, and fixpack_documentation.json is covered
            // by the signature. The remaining three names removed here get no checksum check at
            // all.
            fileNames.remove("checksums.json");
            fileNames.remove("renames.json");
            fileNames.remove("new_files.json");
            fileNames.remove("new_archives.json");
            
            // 3. Verify that every remaining file in the zip is listed in the checksums
            // and matches its checksum.
            for (String fileName: fileNames) {
                String cleanFileName = fileName;
                // Version stripping changes only the lookup key; the hash is still taken from the
                // entry under its full zip name.
                if (org.apache.patching.PatchingTool.hasVersion(fileName)) {
                    cleanFileName = org.apache.patching.PatchingTool.stripVersion(fileName);
                }
                verifyFile(checksums, patch.getName(), 
                        cleanFileName, zipFileSystem.getPath(fileName));
            }
            
        } catch (ChecksumMismatchException ex) {
            throw ex; // Passed through without wrapping.
            
        } catch (Exception ex) {
            throw new PatchException(ex);
        
        }
    }

    /**
     * Removes the binaries folder prefix from a file name.
     * @param fileName binary file name.
     * @return file name without the prefix.
     */
    private static String stripBinariesPrefix(String fileName) {
        // replaceFirst takes a regex, but this one has no special characters, so it removes the
        // first 'binaries/' found. For example, 'binaries/a.jar' becomes 'a.jar', and a name
        // without it comes back unchanged.
        return fileName.replaceFirst("binaries/", "");
    }

    /**
     * Check that filename is listed on patch checksums and validate contents.
     */
    private void verifyFile(Map<String, String> checksums, String patchName, 
            String fileName, Path fileToCheck) 
            throws ChecksumMismatchException, PatchException {
        String fileNameToCheck = stripBinariesPrefix(fileName);
        // Verify that the file is expected inside the fixpack.
        if (!checksums.containsKey(fileNameToCheck)) {
            throw new PatchException(fileName + " is not listed as a valid file in the fix pack. [" + patchName + "]");
        }
        // Check integrity.
        byte[] dstPathSha256Digest = FileHelper.sha256Digest(fileToCheck);
        // The SHA-256 digest is turned into text by encodeDigest and compared with the listed
        // value by exact string equality, so the list must use that same text form.
        String movedFilePathChecksum = SignatureVerifierImpl.encodeDigest(dstPathSha256Digest);
        if (!movedFilePathChecksum.equals(checksums.get(fileNameToCheck))) {
            throw new ChecksumMismatchException(fileName + " is corrupted. [" + patchName + "]");
        }
    }
    
    private final FileHelper provider;
    private final CertificateHandler certHandler;
    private final SignatureVerifierImpl signVerifier;
    private final ArchiveFiles checksumsCalc;
    
}
