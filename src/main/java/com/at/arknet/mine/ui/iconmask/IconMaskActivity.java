/*
 * Lets the user pick another launcher icon for the app (route /mine/icon_mask). Each icon is a
 * launcher alias of the app; picking one (ActionLambda kind 6, or the logo button through
 * ViewClickDispatcher kind 11) enables its alias, disables the one picked before (at first the main
 * launcher entry) and remembers the choice, which the list shows as chosen.
 */
package com.at.arknet.mine.ui.iconmask;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.at.arknetdefault.R;
import com.melancholy.widget.TitleBar;

import unnamed.ActionLambda;
import unnamed.IconMaskType;
import unnamed.MaskEntry;
import unnamed.ViewClickDispatcher;

public final class IconMaskActivity extends AppCompatActivity {
    static final String PREFS = "icon_mask";
    static final String KEY_ALIAS = "selected_alias";

    private LinearLayout maskList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_icon_mask);
        ((TitleBar) findViewById(R.id.title_bar)).setTitle(getString(R.string.mine_icon_mask_title)).showBack();
        maskList = findViewById(R.id.maskList);
        findViewById(R.id.btnApplyLogo).setOnClickListener(new ViewClickDispatcher(this));
        showEntries();
    }

    /* One row per icon; the chosen one is selected and ticked. */
    private void showEntries() {
        String chosen = chosenAlias();
        maskList.removeAllViews();
        for (IconMaskType type : IconMaskType.values()) {
            MaskEntry entry = new MaskEntry(getPackageName() + type.aliasSuffix, type.label);
            TextView row = (TextView) getLayoutInflater().inflate(R.layout.item_promo, maskList, false);
            row.setSelected(entry.aliasName.equals(chosen));
            row.setText(row.isSelected() ? entry.label + "  ✓" : entry.label);
            row.setOnClickListener(v -> new ActionLambda(6, this).invoke(entry));
            maskList.addView(row);
        }
    }

    private String chosenAlias() {
        return getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_ALIAS,
                getPackageName() + IconMaskType.DEFAULT.aliasSuffix);
    }

    public void onMaskSelected(MaskEntry entry) {
        SharedPreferences prefs = getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String previous = chosenAlias();
        if (entry.aliasName.equals(previous)) {
            return;
        }
        PackageManager pm = getPackageManager();
        pm.setComponentEnabledSetting(new ComponentName(this, entry.aliasName),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        pm.setComponentEnabledSetting(new ComponentName(this, previous),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        prefs.edit().putString(KEY_ALIAS, entry.aliasName).apply();
        showEntries();
    }

    /* Applies one of the fixed icons, as if its entry had been picked. */
    public void applyIconMask(IconMaskType type) {
        onMaskSelected(new MaskEntry(getPackageName() + type.aliasSuffix, type.label));
    }
}
