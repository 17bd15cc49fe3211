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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mode_select);
        modeGroup = findViewById(R.id.rgMode);
        appList = findViewById(R.id.llApps);
        SpeedSettings.INSTANCE.load(this);
        SpeedMode saved = SpeedSettings.getMode();
        modeGroup.check(saved == SpeedMode.Global ? R.id.rbGlobal
                : saved == SpeedMode.Specified ? R.id.rbSpecified : R.id.rbSmart);
        refreshUi();
        modeGroup.setOnCheckedChangeListener((group, id) -> group.post(new ModeSelectRunnable(this, 0)));
        new Thread(() -> {
            PackageManager pm = getPackageManager();
            Map<String, String> found = new TreeMap<>();
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            for (ResolveInfo info : pm.queryIntentActivities(launcher, 0)) {
                String pkg = info.activityInfo.packageName;
                if (!pkg.equals(getPackageName())) found.put(String.valueOf(info.loadLabel(pm)), pkg);
            }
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

    /**
     * Shows the apps, ticked when chosen; they can be chosen in the saved specified mode. The mode
     * buttons are left as they are, so a pick not yet applied is not undone by the app list arriving.
     */
    public void refreshUi() {
        SpeedMode mode = SpeedSettings.getMode();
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
