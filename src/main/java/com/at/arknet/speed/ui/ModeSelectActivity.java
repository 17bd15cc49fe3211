/*
 * The mode screen, opened from the speed page: smart, global, or only the chosen apps (specified),
 * with the launchable apps to choose from. Changes are applied by posted ModeSelectRunnables: 0
 * when a mode is picked, 1 when the chosen apps change, 2 to show the apps once they are read, and
 * 3 to rebuild a running tunnel in specified mode (or stop it when no app is chosen).
 */
package com.at.arknet.speed.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.at.arknetdefault.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import unnamed.AppSelection;
import unnamed.ModeSelectRunnable;
import unnamed.NodeController;
import unnamed.SpeedControl;
import unnamed.SpeedMode;
import unnamed.SpeedSettings;

public class ModeSelectActivity extends AppCompatActivity {
    public RadioGroup modeGroup;
    public LinearLayout appList;
    /** Launchable apps by label (label → package name), read off the main thread. */
    public final Map<String, String> apps = new TreeMap<>();
    private boolean refreshing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mode_select);
        modeGroup = findViewById(R.id.rgMode);
        appList = findViewById(R.id.llApps);
        SpeedSettings.INSTANCE.load(this);
        refreshUi();
        modeGroup.setOnCheckedChangeListener((group, id) -> {
            if (!refreshing) group.post(new ModeSelectRunnable(this, 0));
        });
        new Thread(() -> {
            PackageManager pm = getPackageManager();
            Map<String, String> found = new TreeMap<>();
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            for (ResolveInfo info : pm.queryIntentActivities(launcher, 0)) {
                String pkg = info.activityInfo.packageName;
                if (!pkg.equals(getPackageName())) found.put(String.valueOf(info.loadLabel(pm)), pkg);
            }
            // Through the activity's handler: a view's post from another thread can be lost while
            // the view is being attached.
            runOnUiThread(() -> {
                apps.putAll(found);
                new ModeSelectRunnable(this, 2).run();
            });
        }).start();
    }

    /** Saves the picked mode and applies it to a running tunnel. */
    public static void onModeChanged(ModeSelectActivity activity) {
        int checked = activity.modeGroup.getCheckedRadioButtonId();
        SpeedMode mode = checked == R.id.rbGlobal ? SpeedMode.Global
                : checked == R.id.rbSpecified ? SpeedMode.Specified : SpeedMode.Smart;
        SpeedMode previous = SpeedSettings.getMode();
        SpeedSettings.setMode(mode);
        SpeedSettings.INSTANCE.save(activity);
        activity.refreshUi();
        if (mode == SpeedMode.Specified) {
            new ModeSelectRunnable(activity, 3).run();
        } else if (mode != previous && NodeController.isRunning(activity)) {
            SpeedControl control = SpeedControl.INSTANCE;
            control.requestRebuild(activity, control.resolveHomeActivity(ModeSelectActivity.class));
        }
    }

    /** Shows the saved mode and the apps, ticked when chosen; they can be chosen in specified mode. */
    public void refreshUi() {
        SpeedMode mode = SpeedSettings.getMode();
        refreshing = true;
        modeGroup.check(mode == SpeedMode.Global ? R.id.rbGlobal
                : mode == SpeedMode.Specified ? R.id.rbSpecified : R.id.rbSmart);
        refreshing = false;
        appList.removeAllViews();
        for (Map.Entry<String, String> app : apps.entrySet()) {
            CheckBox box = new CheckBox(this);
            box.setText(app.getKey());
            box.setChecked(AppSelection.selectedApps().contains(app.getValue()));
            box.setEnabled(mode == SpeedMode.Specified);
            box.setOnCheckedChangeListener((view, isChecked) -> {
                List<String> chosen = new ArrayList<>(AppSelection.selectedApps());
                chosen.remove(app.getValue());
                if (isChecked) chosen.add(app.getValue());
                AppSelection.INSTANCE.setSelected(chosen);
                SpeedSettings.INSTANCE.save(this);
                appList.post(new ModeSelectRunnable(this, 1));
            });
            appList.addView(box);
        }
    }
}
