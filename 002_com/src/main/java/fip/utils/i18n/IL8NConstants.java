package fip.utils.i18n;

import java.util.Locale;

public interface IL8NConstants {

    /**
     * The locale that numbers, dates and names are formatted in where no other is chosen.
     */
    Locale DEFAULT_LOCALE = Locale.US;
}
