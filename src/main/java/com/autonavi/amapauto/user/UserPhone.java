package com.autonavi.amapauto.user;

import android.os.Build;

/**
 * A contact offered for travel sharing: name, number, whether it comes from the history, and the
 * name's pinyin and first letter that the engine sorts by.
 */
public class UserPhone {
    private final String name;
    private final String phone;
    private final boolean isHistory;
    private String pinyin;

    public UserPhone(String name, String phone, boolean isHistory) {
        this.name = name;
        this.phone = phone;
        this.isHistory = isHistory;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public boolean getIsHistory() {
        return isHistory;
    }

    /** The name in Latin letters (Chinese characters as pinyin); the name itself where that fails. */
    public synchronized String getPinyin() {
        if (pinyin == null) {
            pinyin = name == null ? "" : name;
            if (Build.VERSION.SDK_INT >= 24) {
                try {
                    pinyin = android.icu.text.Transliterator.getInstance("Han-Latin; Latin-ASCII").transliterate(pinyin);
                } catch (RuntimeException e) {
                    // keep the name
                }
            }
        }
        return pinyin;
    }

    /** The upper-case first letter of the pinyin, or "#" when it does not start with a letter. */
    public String getFirstLetter() {
        String p = getPinyin();
        if (p.length() > 0) {
            char c = Character.toUpperCase(p.charAt(0));
            if (c >= 'A' && c <= 'Z') {
                return String.valueOf(c);
            }
        }
        return "#";
    }
}
