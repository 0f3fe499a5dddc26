package a0;

import android.content.SharedPreferences;

import java.util.List;

import y5.JsonHelper;

/**
 * Stores the bookmark lists as JSON under their keys, where the lesson screens read them back.
 */
public final class PreferenceListWriter {

    private PreferenceListWriter() {}

    public static void write(List<String> links, SharedPreferences.Editor editor, String linksKey,
                             List<String> titles, String titlesKey) {
        JsonHelper jsonHelper = new JsonHelper();
        editor.putString(linksKey, jsonHelper.toJson(links));
        editor.putString(titlesKey, jsonHelper.toJson(titles));
        editor.apply();
    }
}
