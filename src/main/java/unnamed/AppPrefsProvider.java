/*
 * The app's key-value settings: one SharedPreferences file ("arknet_prefs") of the running
 * Application, with put calls that save at once. getPrefs() and prefs() are the same store.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class AppPrefsProvider {
    public static final String FILE_NAME = "arknet_prefs";

    private AppPrefsProvider() {
    }

    public static Prefs getPrefs() {
        // Each call wraps the running Application's settings file in a new Prefs; MODE_PRIVATE
        // keeps the file readable only by this app.
        return new Prefs(CoroutineRunner.getApplication().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE));
    }

    public static Prefs prefs() {
        return getPrefs();
    }

    /* Reads and immediate writes on the settings file. */
    public static final class Prefs {
        public final SharedPreferences preferences;

        public Prefs(SharedPreferences preferences) {
            this.preferences = preferences;
        }

        public boolean getBoolean(String key, boolean defaultValue) {
            return preferences.getBoolean(key, defaultValue);
        }

        public int getInt(String key, int defaultValue) {
            return preferences.getInt(key, defaultValue);
        }

        public long getLong(String key, long defaultValue) {
            return preferences.getLong(key, defaultValue);
        }

        public String getString(String key, String defaultValue) {
            return preferences.getString(key, defaultValue);
        }

        public void putBoolean(String key, boolean value) {
            // apply() changes the in-memory values at once and writes the file in the background,
            // so a read right after this call already sees the new value.
            preferences.edit().putBoolean(key, value).apply();
        }

        public void putLong(String key, long value) {
            preferences.edit().putLong(key, value).apply();
        }

        public void putString(String key, String value) {
            preferences.edit().putString(key, value).apply();
        }

        public void putInt(String key, int value) {
            preferences.edit().putInt(key, value).apply();
        }

        public void putStringSet(String key, java.util.Set<String> value) {
            preferences.edit().putStringSet(key, value).apply();
        }

        /**
         * After removal, each getter returns the default value its caller passes.
         */
        public void remove(String key) {
            preferences.edit().remove(key).apply();
        }
    }

    /* Whether the activity is showing in front: resumed (for a lifecycle owner) or holding window focus. */
    public static boolean isInForeground(android.app.Activity activity) {
        // This check comes first, so a finishing or destroyed activity counts as not in front,
        // even while it is still resumed or focused.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return false;
        }
        if (activity instanceof androidx.lifecycle.LifecycleOwner) {
            // Only RESUMED counts here. A STARTED but paused activity, for example one partly
            // covered by another, returns false.
            return ((androidx.lifecycle.LifecycleOwner) activity).getLifecycle().getCurrentState()
                    .isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED);
        }
        // Activities without a lifecycle fall back to window focus. A dialog shown over the
        // activity can take that focus away.
        return activity.hasWindowFocus();
    }
}
