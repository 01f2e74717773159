/*
 * Looks up a translated text by key in Settings.languageMap, cast to String.
 */
package de.valmelio.installer.Helper;

public class Lang {

    public String get(String key){
        return (String) Settings.languageMap.get(key);
    }

}
