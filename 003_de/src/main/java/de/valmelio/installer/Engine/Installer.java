/*
 * Installs, imports and uninstalls files under a destination folder tree. setCopyFolderDestination
 * turns a file type into a target path under destinationSuite. copyFiles, downloadFormServer or
 * unzipNew then write to that path, and uninstall deletes it. Each public operation first replaces
 * destinationSuite with the resolved path and then reads and changes the instance fields fileName
 * and destinationSuite. Literal strings and most integer constants come from two static pools
 * filled by the static initializer. Results come back as concatenated message strings, partly
 * looked up through Lang, and failures are logged rather than thrown.
 */
package de.valmelio.installer.Engine;

import de.valmelio.installer.Controller.MainController;
import de.valmelio.installer.Helper.FastURL;
import de.valmelio.installer.Helper.Lang;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Installer {
    /**
     * Assigned in the static block, after both pools exist.
     */
    private static Logger log;
    /**
     * Set by the constructor; importer may overwrite it from the part of the file name after the
     * last occurrence of a pool character.
     */
    public String fileType;
    /**
     * Starts as a base folder. importer, install and uninstall replace it with the fully resolved
     * file path, so a second operation on the same instance resolves from the previous result
     * instead of the base folder.
     */
    public String destinationSuite;
    /**
     * copyFiles and downloadFormServer rewrite this with String.replace, so methods that run later
     * see the changed name.
     */
    public String fileName;
    Lang lang = new Lang();
/**
 * stringPool is indexed only through intPool values, so intPool must be filled before stringPool
 * is built or read.
 */
private static String[] stringPool; private static int[] intPool;
	static {
		// The order matters: initStringPool sizes its array and picks its slots from intPool, and
		// the decrypt helpers read intPool too.
		initIntPool();  initStringPool();log = LoggerFactory.getLogger(Installer.class);
      }
  

    public Installer(final String fileName, final String fileType, final String destinationSuite) {
        this.destinationSuite = destinationSuite;
        this.fileName = fileName;
        this.fileType = fileType;
    }

    /**
     * Takes the file's name and derives fileType from it. It resolves the target path, copies the
     * file there, and logs success only when copyFiles returns its unchanged success value.
     */
    public void importer(File file) {
        String fileName = file.getName();
        log.info(stringPool[intPool[0]] + fileName);
        // lastIndexOf(int) searches for the character whose code is intPool[1] and returns -1 when
        // the character is absent.
        int i = file.getName().lastIndexOf(intPool[1]);
        // i > 0 skips both a missing character (-1) and one at position 0, leaving fileType as
        // passed to the constructor. For a 9-character name whose last match is at index 5, the
        // new type is the pool prefix plus characters 6 to 8.
        if (i > 0) {
            this.fileType = stringPool[intPool[2]] + file.getName().substring(i + intPool[2]);
        }
        this.destinationSuite = setCopyFolderDestination(fileName, this.fileType, this.destinationSuite);
        // copyFiles starts from stringPool[intPool[63]] and replaces it only on error, so equality
        // here means the copy went through without an IOException.
        if (stringPool[intPool[63]].equals(copyFiles(file))) {
            log.info(stringPool[intPool[3]] + fileName + stringPool[intPool[4]]);
        }
    }

/**
 * Resolves the target path, then either downloads the file or appends a text explaining why it did
 * not. For one file kind it also unpacks the download and fetches again. Each step appends its own
 * message to the returned string.
 */
public String install() {
        String mesage = stringPool[intPool[5]];
        // String.split treats the pool value as a regular expression. The code then reads
        // split[1], so fileName must produce at least two parts or an
        // ArrayIndexOutOfBoundsException is thrown.
        String[] split = this.fileName.split(stringPool[intPool[6]]);
        this.destinationSuite = setCopyFolderDestination(this.fileName, this.fileType, this.destinationSuite);
   if(this.destinationSuite.equals(stringPool[intPool[7]])){
         mesage = mesage + this.lang.get(stringPool[intPool[8]]);
    }
   // The download is skipped only when both conditions hold: the second name part matches and
   // MainController.isRunningOn differs from the pool value. In every other case the file is
   // downloaded.
   if(split[intPool[2]].equals(stringPool[intPool[9]]) && !MainController.isRunningOn.equals(stringPool[intPool[10]])){
         mesage = mesage + this.lang.get(stringPool[intPool[11]]);
       }else{
      log.info(stringPool[intPool[12]] + this.fileName);
        mesage = mesage + downloadFormServer();
    }
        log.info(stringPool[intPool[13]] + Arrays.toString(split));
     // unzipNew opens the file that the preceding download wrote to destinationSuite, so it must
     // come after a download. The following downloadFormServer call uses fileName as already
     // rewritten by the first download.
     if(split[intPool[2]].equals(stringPool[intPool[14]])){
    mesage = mesage + unzipNew();
         mesage = mesage + downloadFormServer();
    }
    log.info(stringPool[intPool[15]] + this.fileName);
        return mesage;
    }

    /**
     * Removes the resolved target file. For one file kind it first removes the folder that
     * unzipNew extracted. A failed delete only adds to the returned message.
     */
    public String uninstall() {
        String message = stringPool[intPool[16]];
        log.info(stringPool[intPool[17]] + this.fileName);
        this.destinationSuite = setCopyFolderDestination(this.fileName, this.fileType, this.destinationSuite);
        File destFile = new File(this.destinationSuite);
        String[] split = this.fileName.split(stringPool[intPool[18]]);
        log.info(stringPool[intPool[19]] + Arrays.toString(split));
        if (split[intPool[2]].equals(stringPool[intPool[20]])) {
            // Drops the same number of trailing characters (intPool[5]) that unzipNew drops to
            // name its extraction folder, so this targets that folder.
            File dirName = new File(this.destinationSuite.substring(intPool[0], this.destinationSuite.length() - intPool[5]));
            deleteDirectory(dirName);
        }
        // File.delete returns false instead of throwing, for example when the path is missing or
        // is a non-empty directory.
        if (destFile.delete()) {
            log.info(stringPool[intPool[21]] + this.fileName);
        } else {
            log.error(stringPool[intPool[22]] + this.fileName);
            message = message + stringPool[intPool[23]] + this.fileName;
        }
        return message;
    }

    /**
     * Deletes depth-first so each directory is empty before its own delete. Failures of child
     * deletes are ignored, and the result reflects only the final delete of the given path. For a
     * plain file, listFiles returns null and the file itself is deleted.
     */
    public static boolean deleteDirectory(final File directoryToBeDeleted) {
        File[] allContents;
        if (directoryToBeDeleted.exists()) {
            allContents = directoryToBeDeleted.listFiles();
            if (null != allContents) {
                for (int i = intPool[0]; i < allContents.length; i++) {
                    if (allContents[i].isDirectory()) {
                        deleteDirectory(allContents[i]);
                    } else {
                        allContents[i].delete();
                    }
                }
            }
        }
        return directoryToBeDeleted.delete();
    }

    /**
     * Two steps: the file type selects a layout index, then the index builds the path from
     * destinationSuite and fileName. A type that matches no case keeps index -1 (intPool[24]) and
     * falls to the default branch.
     */
    public static String setCopyFolderDestination(String fileName, String fileType, String destinationSuite) {
        // map the file type to the index of its destination layout
        int index = intPool[24];
        // Each case first compares hash codes and then confirms with equals, because different
        // strings can share a hash code.
        switch (fileType.hashCode()) {
            case 47793:
                if (fileType.equals(stringPool[intPool[34]])) {
                    index = intPool[10];
                }
                break;
            case 1427342:
                if (fileType.equals(stringPool[intPool[36]])) {
                    index = intPool[12];
                }
                break;
            case 1427345:
                if (fileType.equals(stringPool[intPool[35]])) {
                    index = intPool[11];
                }
                break;
            case 1466755:
                if (fileType.equals(stringPool[intPool[30]])) {
                    index = intPool[6];
                }
                break;
            case 1466790:
                if (fileType.equals(stringPool[intPool[32]])) {
                    index = intPool[8];
                }
                break;
            case 1471268:
                if (fileType.equals(stringPool[intPool[26]])) {
                    index = intPool[2];
                }
                break;
            case 1472521:
                if (fileType.equals(stringPool[intPool[27]])) {
                    index = intPool[3];
                }
                break;
            case 1472676:
                if (fileType.equals(stringPool[intPool[28]])) {
                    index = intPool[4];
                }
                break;
            case 1473003:
                if (fileType.equals(stringPool[intPool[33]])) {
                    index = intPool[9];
                }
                break;
            case 1475937:
                if (fileType.equals(stringPool[intPool[31]])) {
                    index = intPool[7];
                }
                break;
            case 1481141:
                if (fileType.equals(stringPool[intPool[29]])) {
                    index = intPool[5];
                }
                break;
            case 1484079:
                if (fileType.equals(stringPool[intPool[25]])) {
                    index = intPool[0];
                }
                break;
            default:
                break;
        }
        // Most layouts insert one fixed subfolder between destinationSuite and fileName, with
        // separators on both sides. Cases 1, 9, 10 and 11 instead rewrite part of destinationSuite
        // and append fileName directly.
        switch (index) {
            case 0:
                return destinationSuite + File.separator + stringPool[intPool[37]] + File.separator + fileName;
            case 1:
                // String.replace changes every occurrence and leaves the string unchanged when the
                // segment is missing. The replacement ends with File.separator, which is what lets
                // fileName be appended straight after it.
                destinationSuite = destinationSuite.replace(File.separator + stringPool[intPool[38]] + File.separator + stringPool[intPool[39]]
						+ File.separator + stringPool[intPool[40]],
                        File.separator + stringPool[intPool[41]] + File.separator + stringPool[intPool[42]] + File.separator + stringPool[intPool[43]]
						+ File.separator + stringPool[intPool[44]] + File.separator);
                return destinationSuite + fileName;
            case 2:
                return destinationSuite + File.separator + stringPool[intPool[45]] + File.separator + fileName;
            case 3:
                return destinationSuite + File.separator + stringPool[intPool[46]] + File.separator + fileName;
            case 4:
                return destinationSuite + File.separator + stringPool[intPool[47]] + File.separator + fileName;
            case 5:
                return destinationSuite + File.separator + stringPool[intPool[1]] + File.separator + fileName;
            case 6:
                return destinationSuite + File.separator + stringPool[intPool[48]] + File.separator + fileName;
            case 7:
                return destinationSuite + File.separator + stringPool[intPool[49]] + File.separator + fileName;
            case 8:
                return destinationSuite + File.separator + stringPool[intPool[50]] + File.separator + fileName;
            case 9:
                // Here and in cases 10 and 11 no separator is inserted before fileName, so the
                // result depends on how the rewritten destinationSuite ends.
                destinationSuite = destinationSuite.replace(stringPool[intPool[51]],
                        stringPool[intPool[52]] + File.separator + stringPool[intPool[53]]);
                return destinationSuite + fileName;
            case 10:
                destinationSuite = destinationSuite.replace(stringPool[intPool[54]],
                        stringPool[intPool[55]] + File.separator + stringPool[intPool[56]]);
                return destinationSuite + fileName;
            case 11:
                destinationSuite = destinationSuite.replace(File.separator + stringPool[intPool[57]],
                        File.separator + stringPool[intPool[58]]+File.separator+stringPool[intPool[59]] + File.separator + stringPool[intPool[60]]+File.separator+stringPool[intPool[61]]);
                return destinationSuite + fileName;
            default:
                // Callers store this return value straight into destinationSuite, so an unknown
                // type leaves later file operations working on this pool value as a path.
                return stringPool[intPool[62]];
        }
    }


    /**
     * Copies the given file byte for byte to destinationSuite, replacing any existing content. It
     * returns stringPool[intPool[63]] on success, or a Lang text when the source folder is missing
     * or an IOException occurs.
     */
    private String copyFiles(final File file) {
        String message = stringPool[intPool[63]];
        log.info(stringPool[intPool[64]] + this.fileName);
        // This changes the instance field, and later log lines and operations use the rewritten
        // name.
        this.fileName = this.fileName.replace(stringPool[intPool[65]], stringPool[intPool[66]]);
        // getParentFile returns null for a name without a parent part, so the file must carry a
        // parent path.
        Path path = file.getParentFile().toPath();
        // The check is on the source file's parent folder, not the destination. A missing
        // destination folder shows up instead as an IOException from FileOutputStream.
        if (Files.exists(path, new LinkOption[intPool[0]])) {
            try (InputStream input = new FileInputStream(file);
                 OutputStream output = new FileOutputStream(this.destinationSuite)) {
                byte[] buf = new byte[intPool[67]];
                int bytesRead;
                // read returns -1 only at end of stream; only the bytesRead bytes actually filled
                // are written, so a short final chunk leaves no stale buffer bytes.
                while ((bytesRead = input.read(buf)) != intPool[24]) {
                    output.write(buf, intPool[0], bytesRead);
                }
                log.info(stringPool[intPool[68]] + this.fileName + stringPool[intPool[69]] + this.destinationSuite);
            } catch (IOException e) {
                message = this.lang.get(stringPool[intPool[70]]);
                log.error(stringPool[intPool[71]] + this.fileName + stringPool[intPool[72]] + this.destinationSuite);
            }
        } else {
            message = this.lang.get(stringPool[intPool[73]]);
            log.error(stringPool[intPool[74]] + this.fileName + stringPool[intPool[75]] + this.destinationSuite);
        }
        return message;
    }

    /**
     * Fetches fileName through FastURL and streams it into destinationSuite. Before that it may
     * create the containing folder. It returns the initial pool message, or a Lang text if
     * opening, reading or writing throws IOException.
     */
    public String downloadFormServer() {
        String message = stringPool[intPool[76]];
        // Replacing fileName inside the resolved path yields the surrounding folder path. This
        // works only while destinationSuite still contains the current fileName.
        Path tempPath = Paths.get(this.destinationSuite.replace(this.fileName, stringPool[intPool[77]]), new String[intPool[0]]);
        boolean fold = Files.exists(tempPath, new LinkOption[intPool[0]]);
        log.info(stringPool[intPool[78]] + tempPath.toString() + stringPool[intPool[79]] + fold + stringPool[intPool[80]] + MainController.isRunningOn);
        // mkdir creates only the last level and fails quietly if the parent is missing. The folder
        // is made only when MainController.isRunningOn differs from the pool value and the folder
        // does not yet exist.
        if (!MainController.isRunningOn.equals(stringPool[intPool[81]]) && !fold) {
            File dirFilter = new File(this.destinationSuite.replace(this.fileName, stringPool[intPool[82]]));
            dirFilter.mkdir();
        }
        // Both resources close automatically. The output file is truncated as soon as it is
        // opened, before any byte is read.
        try (InputStream is = FastURL.getFile(stringPool[intPool[83]] + this.fileName);
             OutputStream os = new FileOutputStream(this.destinationSuite)) {

            log.info(stringPool[intPool[84]] + this.fileName);
            // The download URL was already built from the old name, so this rewrite affects only
            // later logging and later calls.
            this.fileName = this.fileName.replace(stringPool[intPool[85]], stringPool[intPool[86]]);
            log.info(stringPool[intPool[87]] + this.fileName);
            byte[] buf = new byte[intPool[67]];
            int bytesRead;
            while ((bytesRead = is.read(buf)) != intPool[24]) {
                os.write(buf, intPool[0], bytesRead);
            }
            log.info(stringPool[intPool[88]] + this.fileName + stringPool[intPool[89]] + this.destinationSuite);
        } catch (IOException e) {
            message = this.lang.get(stringPool[intPool[90]]);
            log.error(stringPool[intPool[91]] + this.fileName + stringPool[intPool[92]] + this.destinationSuite, e);
        }
        return message;
    }

    /**
     * Extracts the archive at destinationSuite into a sibling folder whose name drops the path's
     * last intPool[5] characters. That is the folder uninstall later deletes. Entries are
     * processed one at a time, and any IOException ends extraction with a Lang message; files
     * written before it stay in place.
     */
    public String unzipNew() {
        String message = stringPool[intPool[93]];
        // Used both as the read buffer size and as the BufferedOutputStream buffer size.
        final int BUFFER = intPool[94];
        try (ZipFile zfile = new ZipFile(this.destinationSuite)) {
            //创建该压缩包中解压缩的文件的目录
            String folderName =  this.destinationSuite.substring(intPool[0], this.destinationSuite.length() - intPool[5]);
            File zipFolder = new File(folderName);
            // mkdir returns false when the folder already exists; existing files in it are
            // overwritten entry by entry.
            zipFolder.mkdir();

            Enumeration<? extends ZipEntry> zList = zfile.entries();
            ZipEntry ze;
            while (zList.hasMoreElements()) {
                ze = zList.nextElement();
                final String zeName = ze.getName();
                final File file = new File(folderName, zeName);
                // skip entries that would land outside the target folder
                if (!file.getCanonicalPath().startsWith(zipFolder.getCanonicalPath() + File.separator)) {
                    // For example, entry ../a under folder /x/y resolves to /x/a and fails the
                    // test. The trailing separator also rejects a sibling such as /x/y2 and the
                    // folder itself.
                    continue;
                }
                // Creating parents here lets entries arrive in any order. A directory entry itself
                // only gets its parent created, while its own folder appears when a file inside it
                // is written.
                file.getParentFile().mkdirs();

                if (!ze.isDirectory()) {
                    BufferedInputStream bufferedInputStream = new BufferedInputStream(zfile.getInputStream(ze));
                    byte[] buf = new byte[BUFFER];
                    int b;
                    try (FileOutputStream fileOutputStream = new FileOutputStream(file);
                         BufferedOutputStream bos = new BufferedOutputStream(fileOutputStream, BUFFER);
                    ) {
                        // Reads until -1 at end of entry and writes only the bytes read in each
                        // pass.
                        while ((b = bufferedInputStream.read(buf, intPool[0], BUFFER)) != intPool[24]) {
                            bos.write(buf, intPool[0], b);
                        }
                        bos.flush();
                        bufferedInputStream.close();
                    }
                }
            }
        } catch (IOException e) {
            message = this.lang.get(stringPool[intPool[90]]);
            log.error(stringPool[intPool[95]] + this.fileName, e);
        }
        return message;
    }

    /**
     * Fills the string table that every message, path part and type name in the class comes from.
     * The array size comes from intPool[96], and each slot is addressed through intPool. Each
     * decrypt helper returns null on failure, so a failed slot holds null.
     */
    private static void initStringPool() {
        stringPool = new String[intPool[96]];
        stringPool[intPool[0]] = decryptDes("", "");
        stringPool[intPool[2]] = decryptDes("", "");
        stringPool[intPool[3]] = decryptDes("", "");
        stringPool[intPool[4]] = decryptDes("", "");
        stringPool[intPool[5]] = decryptXor("", "");
        stringPool[intPool[6]] = decryptDesTruncated("", "");
        stringPool[intPool[7]] = decryptDes("", "");
        stringPool[intPool[8]] = decryptDesTruncated("", "");
        stringPool[intPool[9]] = decryptDes("", "");
        stringPool[intPool[10]] = decryptXor("", "");
        stringPool[intPool[11]] = decryptDesTruncated("", "");
        stringPool[intPool[12]] = decryptDesTruncated("", "");
        stringPool[intPool[13]] = decryptXor("", "");
        stringPool[intPool[14]] = decryptDesTruncated("", "");
        stringPool[intPool[15]] = decryptXor("", "");
        stringPool[intPool[16]] = decryptXor("", "");
        stringPool[intPool[17]] = decryptDes("", "");
        stringPool[intPool[18]] = decryptDesTruncated("", "");
        stringPool[intPool[19]] = decryptDes("", "");
        stringPool[intPool[20]] = decryptXor("", "");
        stringPool[intPool[21]] = decryptDesTruncated("", "");
        stringPool[intPool[22]] = decryptDesTruncated("", "");
        stringPool[intPool[23]] = decryptDes("", "");
        stringPool[intPool[25]] = decryptDesTruncated("", "");
        stringPool[intPool[26]] = decryptDesTruncated("", "");
        stringPool[intPool[27]] = decryptDesTruncated("", "");
        stringPool[intPool[28]] = decryptDesTruncated("", "");
        stringPool[intPool[29]] = decryptDes("", "");
        stringPool[intPool[30]] = decryptXor("", "");
        stringPool[intPool[31]] = decryptDesTruncated("", "");
        stringPool[intPool[32]] = decryptDes("", "");
        stringPool[intPool[33]] = decryptXor("", "");
        stringPool[intPool[34]] = decryptXor("", "");
        stringPool[intPool[35]] = decryptDes("", "");
        stringPool[intPool[36]] = decryptDes("", "");
        stringPool[intPool[37]] = decryptDesTruncated("", "");
        stringPool[intPool[38]] = decryptXor("", "");
        stringPool[intPool[39]] = decryptDes("", "");
        stringPool[intPool[40]] = decryptXor("", "");
        stringPool[intPool[41]] = decryptXor("", "");
        stringPool[intPool[42]] = decryptDes("", "");
        stringPool[intPool[43]] = decryptDesTruncated("", "");
        stringPool[intPool[44]] = decryptDesTruncated("", "");
        stringPool[intPool[45]] = decryptDes("", "");
        stringPool[intPool[46]] = decryptDesTruncated("", "");
        stringPool[intPool[47]] = decryptXor("", "");
        stringPool[intPool[1]] = decryptDesTruncated("", "");
        stringPool[intPool[48]] = decryptDesTruncated("", "");
        stringPool[intPool[49]] = decryptDes("", "");
        stringPool[intPool[50]] = decryptDes("", "");
        stringPool[intPool[51]] = decryptDes("", "");
        stringPool[intPool[52]] = decryptDesTruncated("", "");
        stringPool[intPool[53]] = decryptDesTruncated("", "");
        stringPool[intPool[54]] = decryptDes("", "");
        stringPool[intPool[55]] = decryptDesTruncated("", "");
        stringPool[intPool[56]] = decryptDesTruncated("", "");
        stringPool[intPool[57]] = decryptDesTruncated("", "");
        stringPool[intPool[58]] = decryptDesTruncated("", "");
        stringPool[intPool[59]] = decryptDes("", "");
        stringPool[intPool[60]] = decryptDes("", "");
        stringPool[intPool[61]] = decryptXor("", "");
        stringPool[intPool[62]] = decryptXor("", "");
        stringPool[intPool[63]] = decryptXor("", "");
        stringPool[intPool[64]] = decryptXor("", "");
        stringPool[intPool[65]] = decryptDesTruncated("", "");
        stringPool[intPool[66]] = decryptDesTruncated("", "");
        stringPool[intPool[68]] = decryptDes("", "");
        stringPool[intPool[69]] = decryptDes("", "");
        stringPool[intPool[70]] = decryptXor("", "");
        stringPool[intPool[71]] = decryptDes("", "");
        stringPool[intPool[72]] = decryptDes("", "");
        stringPool[intPool[73]] = decryptXor("", "");
        stringPool[intPool[74]] = decryptDes("", "");
        stringPool[intPool[75]] = decryptXor("", "");
        stringPool[intPool[76]] = decryptDes("", "");
        stringPool[intPool[77]] = decryptDesTruncated("", "");
        stringPool[intPool[78]] = decryptXor("", "");
        stringPool[intPool[79]] = decryptXor("", "");
        stringPool[intPool[80]] = decryptDes("", "");
        stringPool[intPool[81]] = decryptXor("", "");
        stringPool[intPool[82]] = decryptXor("", "");
        stringPool[intPool[83]] = decryptDesTruncated("", "");
        stringPool[intPool[84]] = decryptDes("", "");
        stringPool[intPool[85]] = decryptDesTruncated("", "");
        stringPool[intPool[86]] = decryptXor("", "");
        stringPool[intPool[87]] = decryptDesTruncated("", "");
        stringPool[intPool[88]] = decryptXor("", "");
        stringPool[intPool[89]] = decryptXor("", "");
        stringPool[intPool[90]] = decryptXor("", "");
        stringPool[intPool[91]] = decryptDes("", "");
        stringPool[intPool[92]] = decryptDesTruncated("", "");
        stringPool[intPool[93]] = decryptDesTruncated("", "");
        stringPool[intPool[95]] = decryptXor("", "");
    }

/**
 * Hashes the key string, keeps the first intPool[9] bytes as the DES key, and decrypts the
 * Base64-decoded input. The plaintext is read as UTF-8. Any exception is printed and turned into a
 * null result.
 */
private static String decryptDesTruncated(final String encryptedString, final String key){
		try {
			byte[] keyBytes = java.util.Arrays.copyOf(MessageDigest.getInstance("").
										digest(key.getBytes(StandardCharsets.UTF_8)), intPool[9]);
			SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "DES");
			Cipher cipher = Cipher.getInstance("DES");
			// In javax.crypto, mode 2 (intPool[3]) is Cipher.DECRYPT_MODE.
			cipher.init(intPool[3], secretKey);
			return new String(cipher.doFinal(Base64.getDecoder().
                                                decode(encryptedString.getBytes(StandardCharsets.UTF_8))),
					                                StandardCharsets.UTF_8);
				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}
		} 
/**
 * Works like decryptDesTruncated, except the full digest is used as the key material and the
 * algorithm names are passed through unchanged.
 */
private static String decryptDes(final String encryptedString, final String key){
		try {
			SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").
					digest(key.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(intPool[3], secretKey);
			return new String(cipher.doFinal(Base64.getDecoder().
                                                decode(encryptedString.getBytes(StandardCharsets.UTF_8))),
					                                StandardCharsets.UTF_8);
				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}
		} 
/**
 * Base64-decodes the input into a string, then XORs each character with the key character at the
 * same position modulo the key length, so the key repeats over longer input.
 */
private static String decryptXor(String encryptedString, final String key){
		encryptedString = new String(Base64.getDecoder().decode(encryptedString.getBytes(StandardCharsets.UTF_8))
                                    , StandardCharsets.UTF_8);
        StringBuilder plainText = new StringBuilder();
        int j = intPool[0];
		for (char c : encryptedString.toCharArray()) {
			// j counts characters processed, and j % key.length() wraps it back to the start of
			// the key. With a 3-character key, input position 4 uses key character 1.
			char k = key.toCharArray()[j % key.length()];
			plainText.append((char) (c ^ k));
			j++;
			}
        return plainText.toString();
		} 
	/**
	 * Holds the constants used as array indices, loop sentinels and sizes across the class. It
	 * must run before anything else reads intPool.
	 */
	private static void initIntPool() {
		intPool = new int[97];
        // Both XOR terms equal 0x46, and x & ~x is 0, so slot 0 holds zero.
        intPool[0] = (0x5d^0x1b)& ~(0x72^0x34);
        intPool[1] = 0x6c^0x42;
        intPool[2] = " ".length();
        intPool[3] = "  ".length();
        intPool[4] = "   ".length();
        intPool[5] = 0xbb^0xbf;
        intPool[6] = 0xc0^0xc5;
        intPool[7] = 0x59^0x5f;
        intPool[8] = 0x22^0x25;
        intPool[9] = 0xf^0x7;
        intPool[10] = 0x1c^0x15;
        intPool[11] = 0xa5^0xaf;
        intPool[12] = 0x1b^0x10;
        intPool[13] = 0xb8^0xb4;
        intPool[14] = 0x88^0x85;
        intPool[15] = 0xa3^0xad;
        intPool[16] = 0x7b^0x74;
        intPool[17] = 0x75^0x65;
        intPool[18] = 0xb2^0xa3;
        intPool[19] = 0x5c^0x4e;
        intPool[20] = 0x38^0x2b;
        intPool[21] = 0x23^0x37;
        intPool[22] = 0x16^0x3;
        intPool[23] = 0xba^0xac;
        // Slot 24 holds -1, the end-of-stream value that read returns and the type index that
        // selects the default path case.
        intPool[24] = -" ".length();
        intPool[25] = 0x92^0x85;
        intPool[26] = 0x2e^0x36;
        intPool[27] = 0x26^0x3f;
        intPool[28] = 0x33^0x29;
        intPool[29] = 0xbe^0xa5;
        intPool[30] = 0x10^0xc;
        intPool[31] = 0x18^0x5;
        intPool[32] = 0x17^0x9;
        intPool[33] = 0x8b^0x94;
        intPool[34] = 0xbd^0x9d;
        intPool[35] = 0xe2^0xc3;
        intPool[36] = 0xac^0x8e;
        intPool[37] = 0x35^0x16;
        intPool[38] = 0x7e^0x5a;
        intPool[39] = 0x1f^0x3a;
        intPool[40] = 0^0x26;
        intPool[41] = 0x94^0xb3;
        intPool[42] = 0xe8^0xc0;
        intPool[43] = 0xa6^0x8f;
        intPool[44] = 0xb0^0x9a;
        intPool[45] = 8^0x23;
        intPool[46] = 0x40^0x6c;
        intPool[47] = 0x1d^0x30;
        intPool[48] = 0xa3^0x8c;
        intPool[49] = 0x81^0xb1;
        intPool[50] = 0x6d^0x5c;
        intPool[51] = 0x61^0x53;
        intPool[52] = 0x6b^0x58;
        intPool[53] = 0x65^0x51;
        intPool[54] = 0xaf^0x9a;
        intPool[55] = 5^0x33;
        intPool[56] = 0x8b^0xbc;
        intPool[57] = 0x93^0xab;
        intPool[58] = 0x18^0x21;
        intPool[59] = 0xbf^0x85;
        intPool[60] = 0x52^0x69;
        intPool[61] = 0x24^0x18;
        intPool[62] = 0x75^0x48;
        intPool[63] = 0x2a^0x14;
        intPool[64] = 0xfe^0xc1;
        intPool[65] = 0x1a^0x5a;
        intPool[66] = 0xd^0x4c;
        intPool[67] = ~0x19a&0x59a;
        intPool[68] = 0xb^0x49;
        intPool[69] = 0xc6^0x85;
        intPool[70] = 0x83^0xc7;
        intPool[71] = 0x44^1;
        intPool[72] = 8^0x4e;
        intPool[73] = 0x75^0x32;
        intPool[74] = 0xf5^0xbd;
        intPool[75] = 0x4a^3;
        intPool[76] = 0xd3^0x99;
        intPool[77] = 0xc2^0x89;
        intPool[78] = 0x47^0xb;
        intPool[79] = 0x32^0x7f;
        intPool[80] = 0x3b^0x75;
        intPool[81] = 0x54^0x1b;
        intPool[82] = 0x31^0x61;
        intPool[83] = 0x64^0x35;
        intPool[84] = 0x7f^0x2d;
        intPool[85] = 0x54^0x7;
        intPool[86] = 0x4b^0x1f;
        intPool[87] = 0x3b^0x6e;
        intPool[88] = 0x4e^0x18;
        intPool[89] = 0xe3^0xb4;
        intPool[90] = 8^0x50;
        intPool[91] = 0x2f^0x76;
        intPool[92] = 0x35^0x6f;
        intPool[93] = 0x62^0x39;
        intPool[94] = ~0x7504&0x7d04;
        intPool[95] = 8^0x54;
        intPool[96] = 0x5e^3;
		}
	}
