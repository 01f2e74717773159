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
    private static PatchFileCopier patchFileCopier = null;
    private static ToolInfoUpdater patchCacheService = null;
    private static PropertiesLoader fileService = null;
    private static FileHelper archiveService = null;
    private static PatchProcessor patchProcessor = null;
    private static PatchInstaller patchInstaller = null;
    private static PatchRepository patchRepository = null;
    private static PatchArchiveValidator patchArchiveValidator = null;
    private static MinVersionChecker minVersionChecker = null;
    private static CertificateHandler certificateHandler = null;
    private static PatchRevertManager patchRevertManager = null;
    private static SignatureVerifierImpl signatureVerifier = null;
    private static TempBackup backupRestorer = null;
    private static FixPackVerifier fixPackVerifier = null;
    private static ArchiveFiles archiveFiles = null;


    /**
     * Obtain the shared PatchFileCopier
     * 
     * @return a PatchFileCopier
     */
    public static PatchFileCopier getPatchFileCopier() {
        if (null == patchFileCopier) {
            patchFileCopier = new PatchFileCopier();
        }

        return patchFileCopier;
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
    public static PatchProcessor getPatchProcessor() {
        if (null == patchProcessor) {
            patchProcessor = new PatchProcessor();
        }

        return patchProcessor;
    }

    /**
     * Obtain the shared PatchInstaller
     * 
     * @return a PatchInstaller
     */
    public static PatchInstaller getPatchInstaller() {
        if (null == patchInstaller) {
            patchInstaller = new PatchInstaller();
        }

        return patchInstaller;
    }

    /**
     * Obtain the shared MinVersionChecker
     * 
     * @return a MinVersionChecker
     */
    public static MinVersionChecker getMinVersionChecker() {
        if (null == minVersionChecker) {
            minVersionChecker = new MinVersionChecker();
        }

        return minVersionChecker;
    }

    /**
     * Obtain the shared PatchRepository
     * 
     * @return a PatchRepository
     */
    public static PatchRepository getPatchRepository() {
        if (null == patchRepository) {
            patchRepository = new PatchRepository();
        }

        return patchRepository;
    }

    /**
     * Obtain the shared PatchArchiveValidator
     * 
     * @return a PatchArchiveValidator
     */
    public static PatchArchiveValidator getPatchArchiveValidator() {
        if (null == patchArchiveValidator) {
            patchArchiveValidator = new PatchArchiveValidator();
        }

        return patchArchiveValidator;
    }

    /**
     * Obtain the shared PatchRevertManager
     * 
     * @return a PatchRevertManager
     */
    public static PatchRevertManager getPatchRevertManager() {
        if (null == patchRevertManager) {
            patchRevertManager = new PatchRevertManager();
        }

        return patchRevertManager;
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
    public static FixPackVerifier getFixPackVerifier(boolean checksumRegistryEnabled) {
        // Building it also creates the shared SignatureVerifier and Certificate if they are
        // missing. The checksumRegistryEnabled flag is not used, and later calls return the first
        // instance.
        if (null == fixPackVerifier) {
            FileHelper archiveService = getArchiveService();
            if (null == ServiceLocator.signatureVerifier) {
                ServiceLocator.signatureVerifier = new SignatureVerifierImpl();
            }
            SignatureVerifierImpl signatureVerifier = ServiceLocator.signatureVerifier;
            if (null == certificateHandler) {
                certificateHandler = new CertificateHandler();
            }
            fixPackVerifier = new FixPackVerifierImpl(archiveService, signatureVerifier, certificateHandler, getArchiveFiles());

        }

        return fixPackVerifier;
    }
    /**
     * Obtain the shared ArchiveFiles
     * 
     * @return an ArchiveFiles
     */
    public static ArchiveFiles getArchiveFiles() {
        if (null == archiveFiles) {
            archiveFiles = new ArchiveFiles();
        }

        return archiveFiles;
    }
}
