// Stand-in for PSPDFKit (a commercial PDF renderer and editor that is not served here), with only the members the app calls.
package com.pspdfkit.preferences;

import android.content.Context;
import android.content.SharedPreferences;

/** Stand-in for PSPDFKitPreferences: the annotation creator's name, kept in the app's preferences. */
public final class PSPDFKitPreferences {
    private static final String KEY_ANNOTATION_CREATOR = "pref_annotation_creator_name";
    private final SharedPreferences preferences;

    private PSPDFKitPreferences(Context context) {
        preferences = context.getSharedPreferences("PSPDFKit", Context.MODE_PRIVATE);
    }

    public static PSPDFKitPreferences get(Context context) {
        return new PSPDFKitPreferences(context.getApplicationContext());
    }

    public String getAnnotationCreator() {
        return preferences.getString(KEY_ANNOTATION_CREATOR, null);
    }

    public void setAnnotationCreator(String name) {
        preferences.edit().putString(KEY_ANNOTATION_CREATOR, name).apply();
    }
}
