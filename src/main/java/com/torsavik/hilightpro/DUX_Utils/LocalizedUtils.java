package com.torsavik.hilightpro.DUX_Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Keeps the language chosen on the language screen and applies it to a context. With no choice
 * saved, contexts keep the system's language.
 */
public class LocalizedUtils {

    private static final String PREFERENCES_NAME = "LocalizedUtils";
    private static final String KEY_LANGUAGE = "language";

    /**
     * Returns a context whose configuration carries the saved language, or newBase itself when
     * none was saved.
     */
    public static Context attachBaseContext(Context newBase) {
        String language = getLanguage(newBase);
        if (language.isEmpty()) {
            return newBase;
        }
        Configuration configuration = new Configuration(newBase.getResources().getConfiguration());
        configuration.setLocale(new Locale(language));
        return newBase.createConfigurationContext(configuration);
    }

    /**
     * Saves a language code such as "en" or "zh". Contexts attached from now on use it.
     */
    public static void setLanguage(Context context, String language) {
        getPreferences(context).edit().putString(KEY_LANGUAGE, language).apply();
    }

    private static String getLanguage(Context context) {
        return getPreferences(context).getString(KEY_LANGUAGE, "");
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }
}
