package app.util;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.settings2.AppPreferences;

/**
 * Small helpers for settings, text and views.
 */
public final class StringUtils {

    // Stores one string setting synchronously
    public static void putString(AppPreferences preferences, String key, String value) {
        preferences.edit2().putString(key, value).commit();
    }

    // Appends the resource string followed by the separator, e.g. "Until" and " " give "Until "
    public static void appendResourceString(Resources resources, int id, StringBuilder builder, String separator) {
        builder.append(resources.getString(id)).append(separator);
    }

    // Inflates a layout with the inflater of the parent's context
    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attachToRoot);
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }
}
