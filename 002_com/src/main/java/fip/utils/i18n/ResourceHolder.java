package fip.utils.i18n;

import com.google.common.base.Preconditions;

import java.applet.Applet;
import java.applet.AudioClip;
import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.MessageFormat;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.UnsupportedAudioFileException;
import javax.swing.ImageIcon;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/*
 * Resource holder.
 */
public class ResourceHolder {

    public static final String COMMON_IB_NAME = "common";
    /**
     * Имя папки в проекте со списком месседж-прорперти.
     */
    private static final String MESSAGE_LOCATION = "messages";

    /**
     * Имя папки в проекте с файлами изображений.
     */
    private static final String IMAGE_LOCATION = "images";

    /**
     * Имя папки в проекте с файлами звуков.
     */
    private static final String SOUND_LOCATION = "sounds";

    /**
     * Имя папке в проекте с файлами ресурсов.
     */
    private static final String FILE_LOCATION = "files";

    /** Эта константа используется для "заглушки" отсутствующих ресурсных бандлов. */
    private static final VoidResourceBundle VOID_RESOURCE_BUNDLE = new VoidResourceBundle();

    private static final Logger logger = LoggerFactory.getLogger("fip.utils.i18n");

    /**
     * Шаблон MessageFormat путей к message-бандлам.
     * Где:
     * <ul>
     * <li>{0} - имя ib-базы, подставляется из списка баз ibNames.
     * <li>{1} - имя папки с сообщениями (MESSAGE_LOCATION).
     * </ul>
     * К результату добавляется appName.
     */
    private final String messageResourceBasePattern;

    /**
     * Шаблон MessageFormat путей к файлам: {0} - имя ib-базы, {1} - имя папки ресурсов.
     */
    private final String fileResourceBasePattern;

    private final String appName;
    private final Locale locale;
    private final String[] ibNames;
    private final ResourceBundle[] resourceBundles;
    private final ClassLoader classLoader;

    /**
     * Конструктор.
     *
     * @param messageResourceBasePattern шаблон для формирования пути к файлам с сообщениями.
     * @param fileResourceBasePattern шаблон для формирования пути к файлам.
     * @param appName уникальное имя приложения, например, BANK для файлов BANK_en_US.properties.
     * @param ibName имя для ib-базы, которое будет использовано как для выбора сообщения из ib-базы,
     *              так и для подъема изображения as File.
     * @param locale локаль для поиска ресурсов.
     */
    public ResourceHolder(final String messageResourceBasePattern,
                          final String fileResourceBasePattern,
                          final String appName,
                          final String ibName,
                          final Locale locale) {

        this(messageResourceBasePattern,
             fileResourceBasePattern,
             appName,
             ibName,
             locale,
             Thread.currentThread().getContextClassLoader());
    }

    /**
     * Конструктор.
     *
     * @param messageResourceBasePattern шаблон для формирования пути к файлам с сообщениями.
     * @param fileResourceBasePattern шаблон для формирования пути к файлам.
     * @param appName уникальное имя приложения, например, BANK для файлов BANK_en_US.properties.
     * @param ibName имя для ib-базы, которое будет использовано как для выбора сообщения из ib-базы,
     *              так и для подъема изображения as File.
     * @param locale локаль для поиска ресурсов.
     * @param classLoader загрузчик ресурсов.
     */
    public ResourceHolder(final String messageResourceBasePattern,
                          final String fileResourceBasePattern,
                          final String appName,
                          final String ibName,
                          final Locale locale,
                          final ClassLoader classLoader) {

        this.messageResourceBasePattern = messageResourceBasePattern;
        this.fileResourceBasePattern    = fileResourceBasePattern;
        this.appName                    = appName;
        this.locale                     = locale;
        if (ibName == null || ibName.isEmpty() || ibName.equalsIgnoreCase(COMMON_IB_NAME)) {
            // The common base is always first. A null, empty or any-case "common" ibName adds no
            // second entry, so the arrays have length 1 or 2.
            this.ibNames = new String[]{COMMON_IB_NAME};
        }
        else {
            this.ibNames = new String[]{COMMON_IB_NAME, ibName};
        }

        // resourceBundles is index-aligned with ibNames. getStringResource relies on this when it
        // logs ibNames[i].
        resourceBundles = new ResourceBundle[ibNames.length];
        this.classLoader = classLoader;

        logger.info("Attempt to create ResourceHolder with parameters: " +
                    "messageResourceBasePattern={}, "                    +
                    "fileResourceBasePattern={}, "                       +
                    "appName={}, "                                       +
                    "ibName={}, "                                        +
                    "locale={}, "                                        +
                    "classLoader={}",

                    messageResourceBasePattern,
                    fileResourceBasePattern,
                    appName,
                    ibName,
                    locale,
                    classLoader);

        for (int i = 0; i < resourceBundles.length; i++) {

            try {
                // Base name is the formatted pattern plus appName. A failure, usually
                // MissingResourceException, leaves an empty stub, so construction never fails for
                // missing messages.
                resourceBundles[i] = ResourceBundle.getBundle(getMessageResourceBaseName(ibNames[i]), this.locale, classLoader);
            }
            catch (RuntimeException e) {
                logger.warn("Void resource bundle used as stub cause can not load message bundle for app:{}, locale:{}, loader:{}, IB:{}.",
                            this.appName,
                            this.locale,
                            classLoaderToString(classLoader),
                            ibNames[i],
                            e);
                resourceBundles[i] = VOID_RESOURCE_BUNDLE;
            }
        }
    }

    private String getMessageResourceBaseName(String ib) {

        return MessageFormat.format(messageResourceBasePattern, ib, MESSAGE_LOCATION) + appName;
    }

    private String classLoaderToString(ClassLoader loader) {

        if (loader == null) {
            return "null";
        }

        StringBuilder buffer = new StringBuilder();
        String delimiter = ",";
        buffer.append("[");
        // The loop runs at least once for a non-null loader, so one trailing delimiter always
        // exists to be trimmed below.
        do {
            buffer.append(loader).append(delimiter);
            loader = loader.getParent();
        } while (loader != null);
        buffer.setLength(buffer.length() - delimiter.length());
        buffer.append("]");

        return buffer.toString();
    }

    /**
     * Подобрать символ для ресурса, если его нет, то "?".
     *
     * @param key - ключ к строке ресурса.
     */
    public char getChar(String key) {

        String resource = getStringResource(key, "?");
        // The default "?" guarantees a character when the key is missing.
        return resource.charAt(0);
    }

    /**
     * Подобрать строку для ресурса, если его нет, то "[not found, key=<ключ>]".
     *
     * @param key - ключ к строке ресурса.
     */
    public String getStringResource(String key) {

        String defaultStringResource = "[not found, key=" + key + "]";
        return getStringResource(key, defaultStringResource);
    }

    /**
     * Подобрать строку для ресурса.
     *
     * @param key - ключ к строке ресурса.
     * @param defaultValue - значение, если не удалось найти строку в ресурсах.
     */
    public String getStringResource(String key, String defaultValue) {
        String result = null;
        // Bundles are queried in ibNames order, so a value from the specific ib overrides the
        // common one. A miss in the later bundle keeps the earlier result, and it is logged only
        // if nothing was found yet.
        for (int i = 0; i < resourceBundles.length; i++) {
            try {
                result = resourceBundles[i].getString(key);
            } catch (Exception ex) {
                if (result == null) {
                    logger.warn("Can't get string resource, appName={}, ibName={}, key={}, ex={} : {}",
                            appName, ibNames[i], key, ex.getClass().getCanonicalName(), ex.getMessage());
                }
            }
        }
        if (result == null) {
            result = defaultValue;
        }
        return result;
    }

    /**
     * Вернуть изображение.
     *
     * Вначале поиск осуществляется по imageFileName, если не найдено, то ищем изображение по defaultImageFileName.
     * Поиск осуществляется по всем ibName.
     */
    public ImageIcon getImageResource(String imageFileName, String defaultImageFileName) {
        ImageIcon result = getImageResource(imageFileName);
        if (result == null) {
            result = getImageResource(defaultImageFileName);
        }
        return result;
    }

    /**
     * Вернуть изображение.
     *
     * Поиск осуществляется по всем ibName, найденное для последнего ibName имеет приоритет.
     */
    public ImageIcon getImageResource(String imageFileName) {
        ImageIcon result = null;
        String path;
        // Same priority as strings. Each hit overwrites result, so the last ib with the image
        // wins.
        for (String ibName: ibNames) {
            path = imageFileName;
            try {
                path = MessageFormat.format(fileResourceBasePattern, ibName, IMAGE_LOCATION) + imageFileName;
                // checkNotNull turns a missing resource into an exception, so a miss goes through
                // the catch and leaves any earlier result in place.
                result = new ImageIcon(Preconditions.checkNotNull(classLoader.getResource(path), "Can't find resource by path=" + path));
            } catch (Exception ex) {
                if (result == null) {
                    logger.warn("Can't get image resource ({}), ibName={}, imageFileName={} : {}",
                            classLoader.getResource(path), ibName, imageFileName, ex.getMessage());
                }
            }
        }
        return result;
    }

    public InputStream getImageResourceAsStream(String imageFileName) {
        InputStream result = null;
        for (String ibName: ibNames) {
            try {
                String path = MessageFormat.format(fileResourceBasePattern, ibName, IMAGE_LOCATION);
                InputStream inputStream = getLocalizedImageResourceAsStream(path, imageFileName);
                // A null stream keeps the earlier result, so the last ib that has the image wins.
                // Streams from earlier ibs are superseded, and the caller receives only the last
                // one.
                InputStream previous = result;
                result = inputStream != null ? inputStream : result;
                if (previous != null && previous != result) {
                    previous.close();
                }
            } catch (Exception ex) {
                if (result == null) {
                    logger.warn("Can't get image resource as stream, ibName={}, imageFileName={} : {}",
                            ibName, imageFileName, ex.getMessage());
                }
            }
        }
        return result;
    }

    /**
     * Получать из classLoader файл с учетом локали. В файле все символы до первой
     * точки - это имя файла, а дальше расширение.
     * <p>
     * Пример файла logo.png. Тогда в classLoader пытаемся получить следующие файлы:
     * <ul>
     *     <li> path/logo_la_CO.png
     *     <li> path/logo_la.png
     *     <li> path/logo.png
     * </ul>
     * Если не удалось получить ни один из указанных файлов, тогда возвращаем
     * null, в противном случае возвращаем первый, успешно полученный файл.
     * @param path путь к картинкам
     * @param imageFileName имя файла для поиска
     * @return поток с найденным файлом или null.
     */
    private InputStream getLocalizedImageResourceAsStream(String path, String imageFileName) {
        ClassLoader currentClassLoader = classLoader;

        // Splits at the first dot: "a.b.png" gives name "a" and extension ".b.png". A name with no
        // dot makes substring throw, and getImageResourceAsStream catches and logs that.
        String fileName = imageFileName.substring(0, imageFileName.indexOf('.'));
        String extension = imageFileName.substring(imageFileName.indexOf('.'));

        String language = locale.getLanguage();
        String country  = locale.getCountry();
        // Для файла logo.png могут быть следующие кандидаты logo_la_CO.png, logo_la.png и logo.png
        String fileName_la = null, fileName_la_CO = null;

        // Candidates go from most to least specific. A locale with language "en" and country "US"
        // tries logo_en_US.png, then logo_en.png, then logo.png.
        if (language != null && !language.isEmpty()) {
            fileName_la = fileName + "_" + language + extension;
            if (country != null && !country.isEmpty()) {
                fileName_la_CO = fileName + "_" + language + "_" + country + extension;
            }
        }

        InputStream inputStream = null;
        if (fileName_la_CO != null) {
            inputStream = currentClassLoader.getResourceAsStream(path + fileName_la_CO);
        }
        if (inputStream == null && fileName_la != null) {
            inputStream = currentClassLoader.getResourceAsStream(path + fileName_la);
        }
        if (inputStream == null) {
            inputStream = currentClassLoader.getResourceAsStream(path + imageFileName);
        }
        return inputStream;
    }

    /**
     * Вернуть звуковой файл.
     */
    public AudioClip getAudioClip(String soundFileName) {
        AudioClip result = null;
        for (String ibName: ibNames) {
            try {
                // Dots in the formatted prefix become slashes, so a dotted pattern maps to a
                // classpath directory path.
                String path = MessageFormat.format(fileResourceBasePattern, ibName, SOUND_LOCATION).replace('.', '/') + soundFileName;
                URL resource = classLoader.getResource(path);
                result = Applet.newAudioClip(resource);
            } catch (Exception ex) {
                if (result == null) {
                    logger.warn("Can't get sound resource, ibName={}, soundFileName={} : {}", ibName, soundFileName, ex.getMessage());
                }
            }
        }
        return result;
    }

    public long getAudioClipLength(String soundFileName) {
        for (String ibName: ibNames) {
            String path = MessageFormat.format(fileResourceBasePattern, ibName, SOUND_LOCATION).replace('.', '/') + soundFileName;
            InputStream in = classLoader.getResourceAsStream(path);
            if (in != null) {
                try (InputStream bufferedIn = new BufferedInputStream(in);
                     AudioInputStream audioInputStream = AudioSystem.getAudioInputStream(bufferedIn)) {
                    // Length is frames divided by frame rate. For example, 44100 frames at 22050
                    // Hz gives 2.0 s, returned as 2000 ms.
                    float seconds = audioInputStream.getFrameLength() / audioInputStream.getFormat().getFrameRate();
                    return (long)(seconds * 1000F);
                } catch (UnsupportedAudioFileException | IOException e) {
                    logger.warn("Resource: ibName={}, soundFileName={}. {}", ibName, soundFileName, e.getMessage());
                }
            }
        }
        // Returns 0 when no ib has a readable clip. Unlike the other lookups, the first ib that
        // succeeds wins here.
        return 0L;
    }

    public InputStream getFileResource(String fileName) {
        InputStream result = null;
        for (String ibName: ibNames) {
            try {
                String path = MessageFormat.format(fileResourceBasePattern, ibName, FILE_LOCATION) + fileName;
                InputStream inputStream = classLoader.getResourceAsStream(path);
                InputStream previous = result;
                result = inputStream != null ? inputStream : result;
                if (previous != null && previous != result) {
                    previous.close();
                }
            } catch (Exception ex) {
                if (result == null) {
                    logger.warn("Can't get file resource, ibName={}, fileName={}: {}", ibName, fileName, ex.getMessage());
                }
            }
        }
        return result;
    }

    /**
     * Получить текущий язык ресурсов.
     */
    public Locale getLocale() {
        return locale;
    }

    /**
     * Получить имя приложения.
     * @return имя приложения.
     */
    public String getAppName() {
        return appName;
    }

    public String getIBName() {
        // The last entry is the specific ib, or "common" when none was given.
        return ibNames[ibNames.length - 1];
    }

    /**
     * Пустой ResourceBundle.
     *   Используется, если ресурсы отсутствуют.
     */
    private static final class VoidResourceBundle extends ListResourceBundle {

        @Override
        protected Object[][] getContents() {

            // No keys, so every getString on this stub throws MissingResourceException and callers
            // fall through to their default.
            return new Object[0][0];
        }
    }
}
