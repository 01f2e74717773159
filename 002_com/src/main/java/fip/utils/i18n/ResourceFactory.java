/*
 * Builds the single shared ResourceHolder on first request, using double-checked locking, and
 * hands that same holder to every later caller. getResourceHolder is only another name for
 * defaultHolder.
 */
package fip.utils.i18n;

import java.util.Locale;

/**
 * Hands out the application's {@link ResourceHolder}: messages from the bundles
 * {@code fip.<ib>.messages.fip} and files from {@code fip/<ib>/<images|sounds|files>/} on the class
 * path, in the default locale.
 */
public final class ResourceFactory {

    private static final String MESSAGE_RESOURCE_BASE_PATTERN = "fip.{0}.{1}.";
    private static final String FILE_RESOURCE_BASE_PATTERN = "fip/{0}/{1}/";
    private static final String APP_NAME = "fip";

    /**
     * Volatile, so a thread that skips the lock still sees a fully built holder once the field is
     * non-null.
     */
    private static volatile ResourceHolder defaultHolder;

    private ResourceFactory() {
    }

    public static Locale getDefaultLocale() {
        return IL8NConstants.DEFAULT_LOCALE;
    }

    public static ResourceHolder defaultHolder() {
        // The field is read once into a local, so the check and the return use the same value.
        ResourceHolder holder = defaultHolder;
        if (holder == null) {
            synchronized (ResourceFactory.class) {
                // Read again under the lock, because another thread may have built the holder
                // between the first check and entering the block, and a second holder must not
                // replace it.
                holder = defaultHolder;
                if (holder == null) {
                    holder = new ResourceHolder(MESSAGE_RESOURCE_BASE_PATTERN, FILE_RESOURCE_BASE_PATTERN, APP_NAME,
                            ResourceHolder.COMMON_IB_NAME, getDefaultLocale(), ResourceFactory.class.getClassLoader());
                    defaultHolder = holder;
                }
            }
        }
        return holder;
    }

    public static ResourceHolder getResourceHolder() {
        return defaultHolder();
    }
}
