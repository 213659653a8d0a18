package com.bridetra.bb.sip;

import com.bridetra.bb.util.AppPrefs;

/**
 * SIP settings, kept in the app's preferences.
 */
public class SipPreferences {

    public static String getString(String key, String defValue) {
        return (String) AppPrefs.getPreference(key, defValue);
    }
}
