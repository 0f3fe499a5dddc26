/*
 * Serializes two string lists to JSON and stores each under its own key in one editor batch.
 */
package a0;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.List;

/**
 * Stores the bookmark lists as JSON under their keys, where the lesson screens read them back.
 */
public final class PreferenceListWriter {

    private PreferenceListWriter() {}

    public static void write(List<String> links, SharedPreferences.Editor editor, String linksKey,
                             List<String> titles, String titlesKey) {
        Gson gson = new Gson();
        editor.putString(linksKey, gson.toJson(links));
        editor.putString(titlesKey, gson.toJson(titles));
        // apply commits both puts together and writes asynchronously; until it runs the strings
        // sit only in the editor.
        editor.apply();
    }
}
