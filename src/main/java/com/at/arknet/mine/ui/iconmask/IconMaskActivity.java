/*
 * Lets the user pick another launcher icon for the app. Each icon is a launcher alias of the app;
 * picking one enables its alias, disables the one picked before and remembers the choice.
 */
package com.at.arknet.mine.ui.iconmask;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.IconMaskType;
import unnamed.MaskEntry;

public final class IconMaskActivity extends AppCompatActivity {
    public static final int FLAGS = 0;
    static final String PREFS = "icon_mask";
    static final String KEY_ALIAS = "selected_alias";

    public void onMaskSelected(MaskEntry entry) {
        SharedPreferences prefs = getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String previous = prefs.getString(KEY_ALIAS, null);
        if (entry.aliasName.equals(previous)) {
            return;
        }
        PackageManager pm = getPackageManager();
        pm.setComponentEnabledSetting(new ComponentName(this, entry.aliasName),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        if (previous != null) {
            pm.setComponentEnabledSetting(new ComponentName(this, previous),
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        }
        prefs.edit().putString(KEY_ALIAS, entry.aliasName).apply();
    }

    /* Applies one of the fixed icons, as if its entry had been picked. */
    public void applyIconMask(IconMaskType type) {
        onMaskSelected(new MaskEntry(getPackageName() + type.aliasSuffix, type.label));
    }
}
