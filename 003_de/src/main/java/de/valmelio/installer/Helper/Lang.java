package de.valmelio.installer.Helper;

public class Lang {

    public String get(String key){
        return Settings.languageMap.get(key);
    }

}
