package com.liferay.patching.tool.cleanup;

import com.liferay.patching.tool.patch.Patch;

/**
 * Contract for checking a fix pack archive before it is applied; implementations open the archive
 * named by the patch file path.
 */
public interface FixPackVerifier {
    
    /**
     * Verify that a fixpack documentation and contents are valid.
     * @param patch the initialized patch object.
     * @param signFilePath not used.
     * @throws ChecksumMismatchException when a file fails verification.
     * @throws PatchException if some of the files are not listed or the verification fails otherwise.
     */
    void verify(Patch patch, String signFilePath);
    
}
