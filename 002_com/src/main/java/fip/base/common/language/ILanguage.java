package fip.base.common.language;

/**
 * A language description object.<br>.
 *
 */
public interface ILanguage {

    /**
     * Returns the language Id.
     *
     * @return the language Id, for example "en".
     */
    String getLanguageId();

    /**
     * Returns the language name.
     *
     * @return the language name, for example "English".
     */
    String getLanguageName();
}
