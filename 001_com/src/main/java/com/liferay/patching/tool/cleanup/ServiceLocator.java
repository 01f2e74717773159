package com.liferay.patching.tool.cleanup;

import com.liferay.patching.tool.util.CertificateHandler;
import com.liferay.patching.tool.util.SignatureVerifierImpl;
import com.liferay.patching.tool.util.ArchiveFiles;

/**
 * Service locator class for obtaining the various lazily instantiated service classes from places where
 * this would otherwise need to be done manually at each location.
 * 
 */
public final class ServiceLocator {

    /**
     * Each field is created on first use and then reused. There is no synchronization, so two
     * threads calling at once may each create an instance.
     */
    private static PatchFileCopier patchRevertService = null;
    private static ToolInfoUpdater patchCacheService = null;
    private static PropertiesLoader fileService = null;
    private static FileHelper archiveService = null;
    private static PatchProcessor checksumService = null;
    private static PatchInstaller manifestService = null;
    private static PatchRepository jarService = null;
    private static PatchArchiveValidator lpkgService = null;
    private static MinVersionChecker journalService = null;
    private static CertificateHandler pathService = null;
    private static PatchRevertManager tempBackupService = null;
    private static SignatureVerifierImpl jsonStore = null;
    private static TempBackup backupRestorer = null;
    private static FixPackVerifier fileCopier = null;
    private static ArchiveFiles hashService = null;


    /**
     * Obtain the shared PatchFileCopier
     * 
     * @return a PatchFileCopier
     */
    public static PatchFileCopier getPatchRevertService() {
        if (null == patchRevertService) {
            patchRevertService = new PatchFileCopier();
        }

        return patchRevertService;
    }

    /**
     * Obtain the shared ToolInfoUpdater
     * 
     * @return a ToolInfoUpdater
     */
    public static ToolInfoUpdater getPatchCacheService() {
        if (null == patchCacheService) {
            patchCacheService = new ToolInfoUpdater();
        }

        return patchCacheService;
    }

    /**
     * Obtain the shared PropertiesLoader
     * 
     * @return a PropertiesLoader
     */
    public static PropertiesLoader getFileService() {
        if (null == fileService) {
            fileService = new PropertiesLoader();
        }

        return fileService;
    }

    /**
     * Obtain the shared FileHelper
     * 
     * @return a FileHelper
     */
    public static FileHelper getArchiveService() {
        if (null == archiveService) {
            archiveService = new FileHelper();
        }

        return archiveService;
    }

    /**
     * Obtain the shared PatchProcessor
     * 
     * @return a PatchProcessor
     */
    public static PatchProcessor getChecksumService() {
        if (null == checksumService) {
            checksumService = new PatchProcessor();
        }

        return checksumService;
    }

    /**
     * Obtain the shared PatchInstaller
     * 
     * @return a PatchInstaller
     */
    public static PatchInstaller getManifestService() {
        if (null == manifestService) {
            manifestService = new PatchInstaller();
        }

        return manifestService;
    }

    /**
     * Obtain the shared MinVersionChecker
     * 
     * @return a MinVersionChecker
     */
    public static MinVersionChecker getJarService() {
        if (null == journalService) {
            journalService = new MinVersionChecker();
        }

        return journalService;
    }

    /**
     * Obtain the shared PatchRepository
     * 
     * @return a PatchRepository
     */
    public static PatchRepository getLpkgService() {
        if (null == jarService) {
            jarService = new PatchRepository();
        }

        return jarService;
    }

    /**
     * Obtain the shared PatchArchiveValidator
     * 
     * @return a PatchArchiveValidator
     */
    public static PatchArchiveValidator getJournalService() {
        if (null == lpkgService) {
            lpkgService = new PatchArchiveValidator();
        }

        return lpkgService;
    }

    /**
     * Obtain the shared PatchRevertManager
     * 
     * @return a PatchRevertManager
     */
    public static PatchRevertManager getPathService() {
        if (null == tempBackupService) {
            tempBackupService = new PatchRevertManager();
        }

        return tempBackupService;
    }

    /**
     * Obtain the shared TempBackup
     * 
     * @return a TempBackup
     */
    public static TempBackup getTempBackupService() {
        if (null == backupRestorer) {
            backupRestorer = new TempBackup();
        }

        return backupRestorer;
    }

    /**
     * Obtain the shared FixPackVerifier
     * 
     * @return a FixPackVerifier
     */
    public static FixPackVerifier getBackupRestorer(boolean checksumRegistryEnabled) {
        // Building it also creates the shared SignatureVerifier and Certificate if they are
        // missing. The checksumRegistryEnabled flag is not used, and later calls return the first
        // instance.
        if (null == fileCopier) {
            FileHelper archiveService = getArchiveService();
            if (null == ServiceLocator.jsonStore) {
                ServiceLocator.jsonStore = new SignatureVerifierImpl();
            }
            SignatureVerifierImpl jsonStore = ServiceLocator.jsonStore;
            if (null == pathService) {
                pathService = new CertificateHandler();
            }
            fileCopier = new FixPackVerifierImpl(archiveService, jsonStore, pathService, getHashService());

        }

        return fileCopier;
    }
    /**
     * Obtain the shared ArchiveFiles
     * 
     * @return an ArchiveFiles
     */
    public static ArchiveFiles getHashService() {
        if (null == hashService) {
            hashService = new ArchiveFiles();
        }

        return hashService;
    }
}
