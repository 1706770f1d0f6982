/*
 * Pairs an id with a language key; the label is the storage's display name for that key.
 */
package ru.aldera.hivetaxidriverapp.ui;

import ru.aldera.hivetaxidriverapp.ServiceLocator;

class SettingOption {

    private int optionId;
    String key;

    public SettingOption(int key, String value) {

        optionId = key;
        this.key = value;
    }

    public String getLabel() {
        return ServiceLocator.getStorage().getLanguageName(key);
    }
}
