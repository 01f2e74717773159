/*
 * Immutable pair of a language id and its display name, set once in the constructor; it defines no
 * equals or hashCode, so instances compare by identity.
 */
package fip.base.common.language;

import java.io.Serializable;

/**
 * Implements {@link ILanguage}.
 *
 */

public class Language implements ILanguage, Serializable {

    private static final long serialVersionUID = 1460826069839374577L;

    private final String languageId;
    private final String languageName;

    public Language(final String languageId, final String languageName) {
        this.languageId = languageId;
        this.languageName = languageName;
    }

    /** {@inheritDoc} */
    @Override
    public String getLanguageId() {
        return languageId;
    }

    /** {@inheritDoc} */
    @Override
    public String getLanguageName() {
        return languageName;
    }

    /** {@inheritDoc} */
    @Override
    public String toString() {
        // Produces text such as Language( languageId => en, LanguageName => English).
        return new StringBuilder("Language( ").append("languageId => ").append(languageId).append(", ")
                .append("LanguageName => ").append(languageName).append(")").toString();
    }
}
