/*
 * Decides which display locale the app uses and can apply it. For user types 1, 9 and 16,
 * initAppLanguage first writes the shared ServerManager.regionCode from resources. When the server
 * is selectable, it then overrides that code from the SP_SERVER_TYPE preference, and derives the
 * locale from the result. Other user types use the system locale. applyAppLanguage pushes the
 * chosen locale into the context's resources, getAppLocale only computes it, and
 * createLocaleContext builds a locale-specific context on API 24 and newer.
 */
package com.zaldefen.ulifeplus.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.support.annotation.RequiresApi;
import android.util.DisplayMetrics;

import com.annke.annkelight1.R;
import app.device.config.ServerManager;
import app.device.session.log.Logger;

import java.util.Locale;

public class LanguageUtils {
    /**
     * On API 24 and newer this returns a new configuration context for the locale. Below that the
     * context comes back unchanged and no locale is applied.
     */
    public static Context createLocaleContext(Context c, Locale newLocale) {
        if (Build.VERSION.SDK_INT >= 24) {
            return createConfigContext(c, newLocale);
        } else {
            return c;
        }
    }

    public static String getLanguageCode(Locale locale) {
        return locale.getLanguage();
    }

    /**
     * On API 24 and newer this takes the first entry of the default locale list, since users can
     * set several languages there.
     */
    public static Locale getSystemLocale() {
        if (Build.VERSION.SDK_INT >= 24) {
            return LocaleList.getDefault().get(0);
        }
        return Locale.getDefault();
    }

    /**
     * Computes the locale without touching the resources. It still overwrites
     * ServerManager.regionCode for user types 1, 9 and 16.
     */
    public static Locale getAppLocale(Context c) {
        return initAppLanguage(c, false);
    }

    // Picks the app locale from the configured server type; when isSet is true the locale is also applied.
    private static Locale initAppLanguage(Context c, boolean isSet) {
        Logger.log("Language", "initAppLanguage >>> isSet=" + isSet);
        Resources res = c.getResources();
        int userType = res.getInteger(R.integer.user_type);
        // User type 9 accepts two codes per language: 101 or 97 selects English, and 102 or 98
        // selects Chinese.
        if (9 == userType) {
            ServerManager.regionCode = c.getResources().getInteger(R.integer.server_type);
            boolean isSpServer = PlayExpView.getInstance().serverSelectable;
            if (isSpServer) {
                // a server type stored in preferences overrides the built-in one
                ServerManager.regionCode = PrefUtils.getInt("SP_SERVER_TYPE", ServerManager.regionCode);
            }
            Logger.log("Language", "NORTHWIND initAppLanguage serverType=" + ServerManager.regionCode + "::" + isSpServer);
            // A locale is applied only when the server is selectable and the code is recognised. A
            // selectable server with any other code, for example a stored 100, returns
            // Locale.CHINA without applying it even when isSet is true. A fixed server returns
            // English, also unapplied.
            if (isSpServer && (101 == ServerManager.regionCode || 97 == ServerManager.regionCode)) {
                DisplayMetrics dm = res.getDisplayMetrics();
                Configuration conf = res.getConfiguration();
                if (isSet) {
                    setConfigLocale(c, conf, Locale.ENGLISH, dm);
                }
                return Locale.ENGLISH;
            } else if (isSpServer && (102 == ServerManager.regionCode || 98 == ServerManager.regionCode)) {
                DisplayMetrics dm = res.getDisplayMetrics();
                Configuration conf = res.getConfiguration();
                if (isSet) {
                    setConfigLocale(c, conf, Locale.CHINESE, dm);
                }
                return Locale.CHINESE;
            } else {
                if (isSpServer) {
                    return Locale.CHINA;
                }
                return Locale.ENGLISH;
            }
        } else if (1 == userType) {
            ServerManager.regionCode = c.getResources().getInteger(R.integer.server_type);
            boolean isSpServer = PlayExpView.getInstance().serverSelectable;
            if (isSpServer) {
                ServerManager.regionCode = PrefUtils.getInt("SP_SERVER_TYPE", ServerManager.regionCode);
            }
            Logger.log("Language", "CONTOSO initAppLanguage serverType=" + ServerManager.regionCode + "::" + isSpServer);
            if (isSpServer && 101 == ServerManager.regionCode) {
                DisplayMetrics dm = res.getDisplayMetrics();
                Configuration conf = res.getConfiguration();
                if (isSet) {
                    setConfigLocale(c, conf, Locale.ENGLISH, dm);
                }
                return Locale.ENGLISH;
            } else if (isSpServer && 102 == ServerManager.regionCode) {
                DisplayMetrics dm = res.getDisplayMetrics();
                Configuration conf = res.getConfiguration();
                if (isSet) {
                    setConfigLocale(c, conf, Locale.CHINESE, dm);
                }
                return Locale.CHINESE;
            } else {
                if (isSpServer) {
                    return Locale.CHINA;
                }
                return Locale.ENGLISH;
            }
        } else if (16 == userType) {
            ServerManager.regionCode = c.getResources().getInteger(R.integer.server_type);
            boolean isSpServer = PlayExpView.getInstance().serverSelectable;
            if (isSpServer) {
                ServerManager.regionCode = PrefUtils.getInt("SP_SERVER_TYPE", ServerManager.regionCode);
            }
            Logger.log("Language", "FABRIKAM initAppLanguage serverType=" + ServerManager.regionCode + "::" + isSpServer);
            if (isSpServer && 101 == ServerManager.regionCode) {
                DisplayMetrics dm = res.getDisplayMetrics();
                Configuration conf = res.getConfiguration();
                if (isSet) {
                    setConfigLocale(c, conf, Locale.ENGLISH, dm);
                }
                return Locale.ENGLISH;
            } else if (isSpServer && 102 == ServerManager.regionCode) {
                DisplayMetrics dm = res.getDisplayMetrics();
                Configuration conf = res.getConfiguration();
                if (isSet) {
                    setConfigLocale(c, conf, Locale.CHINESE, dm);
                }
                return Locale.CHINESE;
            } else {
                if (isSpServer) {
                    return Locale.CHINA;
                }
                return Locale.ENGLISH;
            }
        } else {
            // Other user types leave regionCode untouched and never apply a locale here, even when
            // isSet is true.
            return getSystemLocale();
        }
    }

    /**
     * Sets the locale on the passed configuration and then pushes that configuration into the
     * context's resources. Below API 17 the public locale field is assigned directly, because
     * setLocale is not available there.
     */
    public static void setConfigLocale(Context context, Configuration config, Locale target, DisplayMetrics displayMetrics) {
        Resources resources = context.getResources();
        if (Build.VERSION.SDK_INT >= 17) {
            config.setLocale(target);
        } else {
            config.locale = target;
        }
        resources.updateConfiguration(config, displayMetrics);
    }

    @RequiresApi(api = 24)
    private static Context createConfigContext(Context c, Locale locale) {
        Configuration configuration = c.getResources().getConfiguration();
        configuration.setLocale(locale);
        // Sets both the single locale and a one-entry locale list, so lookups on API 24 and newer
        // resolve against this locale alone.
        configuration.setLocales(new LocaleList(new Locale[]{locale}));
        return c.createConfigurationContext(configuration);
    }

    public static String getSystemLanguageCode() {
        return getLanguageCode(getSystemLocale());
    }

    public static void applyAppLanguage(Context context) {
        initAppLanguage(context, true);
    }

    /**
     * Returns true for exactly the user types whose locale initAppLanguage derives from the region
     * code rather than from the system.
     */
    public static boolean usesServerLanguage(Context c) {
        int userType = c.getResources().getInteger(R.integer.user_type);
        return 1 == userType || 9 == userType || 16 == userType;
    }
}
