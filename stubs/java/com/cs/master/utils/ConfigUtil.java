/* Stand-in for the base SDK (com.cs.master), which this project cannot have: written from its callers. */
package com.cs.master.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/** Reads the app's config file, assets/cs_config.properties. */
public class ConfigUtil {
    private static final String CONFIG_FILE = "cs_config.properties";

    /** The value of key, or "" when the file or the key is missing. */
    public static String getValue(Context context, String key) {
        Properties properties = new Properties();
        try (InputStream in = context.getAssets().open(CONFIG_FILE)) {
            properties.load(new InputStreamReader(in, "UTF-8"));
        } catch (IOException e) {
            LogUtil.e("config file not read: " + e);
        }
        return properties.getProperty(key, "").trim();
    }

    public static String getAppgameAppId(Context context) {
        return getValue(context, "game_id");
    }
}
