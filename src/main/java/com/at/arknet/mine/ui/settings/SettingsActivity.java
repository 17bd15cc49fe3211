/*
 * Settings screen that connects the account security, device, keepalive and logout entries to
 * click handlers, shows a keepalive status label, and decides whether the version row and logout
 * button appear. requireLogin checks the session and, when there is none, opens the login screen
 * through Router with request code 2. The keepalive label is set in initView and again on every
 * onResume, so it follows changes made while another screen was in front. Logout visibility is
 * decided once in initView from SessionManager.
 */
package com.at.arknet.mine.ui.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.at.arknetdefault.R;

import unnamed.AppPrefsProvider;
import unnamed.AppUtils2;
import unnamed.BaseActivity;
import unnamed.BaseBinding;
import unnamed.Failures;
import unnamed.KeepaliveSettings;
import unnamed.RouterLog;
import unnamed.ManifestMetaData;
import unnamed.RouteRequest;
import unnamed.Router;
import unnamed.SessionManager;
import unnamed.SettingsBinding;
import unnamed.SettingsClickListener;
import unnamed.VersionClickListener;

public final class SettingsActivity extends BaseActivity {

	/**
	 * Returns true only when no session exists and the login screen was opened. It returns false
	 * when a session exists, and also when Router is not initialized, in which case it only logs
	 * an error.
	 */
	public static final boolean requireLogin(SettingsActivity activity) {
		if (!SessionManager.getInstance().isLoggedIn()) {
			// Router.instance is created lazily with double-checked locking: the second null test
			// inside the lock keeps two threads from both constructing it.
			if (Router.initialized) {
				if (Router.instance == null) {
					synchronized (Router.class) {
						if (Router.instance == null) {
							Router.instance = new Router(0);
						}
					}
				}
				// Opens the login screen with request code 2
				RouteRequest.navigate(Router.build("/mine/auth/login"), activity, 2);
				return true;
			}
			RouterLog.error("Router::Init::Invoke init(context) first!");
		}
		return false;
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Re-reads the keepalive settings each time the screen returns, since they can change
		// while another screen is in front.
		updateKeepaliveState();
	}

	@Override
	public final BaseBinding createBinding() {
		View view = getLayoutInflater().inflate(R.layout.activity_settings, null, false);
		// id is advanced before each lookup so the failure names the first missing view;
		// itemAbout, itemLinePreference and tvAboutTitle are checked for presence but not passed
		// to SettingsBinding.
		int id = R.id.btnLogout;
		TextView logoutButton = (TextView) ViewBindings.findChildViewById(view, R.id.btnLogout);
		if (logoutButton != null) {
			id = R.id.itemAbout;
			if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.itemAbout) != null) {
				id = R.id.itemAboutDivider;
				View aboutDivider = ViewBindings.findChildViewById(view, R.id.itemAboutDivider);
				if (aboutDivider != null) {
					id = R.id.itemAccountSecurity;
					LinearLayout accountSecurity = (LinearLayout) ViewBindings.findChildViewById(view, R.id.itemAccountSecurity);
					if (accountSecurity != null) {
						id = R.id.itemDevice;
						LinearLayout device = (LinearLayout) ViewBindings.findChildViewById(view, R.id.itemDevice);
						if (device != null) {
							id = R.id.itemKeepalive;
							LinearLayout keepalive = (LinearLayout) ViewBindings.findChildViewById(view, R.id.itemKeepalive);
							if (keepalive != null) {
								id = R.id.itemKeepaliveDivider;
								View keepaliveDivider = ViewBindings.findChildViewById(view, R.id.itemKeepaliveDivider);
								if (keepaliveDivider != null) {
									id = R.id.itemLinePreference;
									if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.itemLinePreference) != null) {
										id = R.id.itemVersion;
										LinearLayout version = (LinearLayout) ViewBindings.findChildViewById(view, R.id.itemVersion);
										if (version != null) {
											id = R.id.title_bar;
											View titleBarView = ViewBindings.findChildViewById(view, R.id.title_bar);
											if (titleBarView != null) {
												id = R.id.tvAboutTitle;
												if ((TextView) ViewBindings.findChildViewById(view, R.id.tvAboutTitle) != null) {
													id = R.id.tvKeepaliveState;
													TextView keepaliveState = (TextView) ViewBindings.findChildViewById(view, R.id.tvKeepaliveState);
													if (keepaliveState != null) {
														return new SettingsBinding((LinearLayout) view, logoutButton, aboutDivider,
																accountSecurity, device, keepalive, keepaliveDivider, version,
																titleBarView, keepaliveState);
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// Reached only when a lookup returned null; id holds the resource ID of the missing view.
		Failures.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
		return null;
	}

	@Override
	public final void setupStatusBar() {
		super.setupStatusBar();
		AppUtils2.setLightStatusBar(this, true);
	}

	@Override
	public final void initView(Bundle savedInstanceState) {
		// Writes true to this preference each time the screen is built; nothing here ever sets it
		// back to false.
		AppPrefsProvider.getPrefs().putBoolean("debug_log_button.settings_opened", true);
		titleBar.setTitle(getString(R.string.mine_settings_title));
		titleBar.showBack();

		((SettingsBinding) binding).itemAccountSecurity.setOnClickListener(new SettingsClickListener(this, 0));
		((SettingsBinding) binding).getRoot().findViewById(R.id.itemChangePassword).setOnClickListener(new SettingsClickListener(this, 4));
		((SettingsBinding) binding).itemDevice.setOnClickListener(new SettingsClickListener(this, 1));
		((SettingsBinding) binding).itemKeepalive.setOnClickListener(new SettingsClickListener(this, 2));
		// Sets the label once during setup; onResume repeats this on later returns.
		updateKeepaliveState();
		// When ManifestMetaData.isEnabled is false, the version row gets no click listener and is
		// hidden together with the keepalive divider.
		if (ManifestMetaData.isEnabled(this)) {
			((SettingsBinding) binding).itemVersion.setOnClickListener(VersionClickListener.INSTANCE);
		} else {
			((SettingsBinding) binding).itemVersion.setVisibility(View.GONE);
			((SettingsBinding) binding).itemKeepaliveDivider.setVisibility(View.GONE);
		}
		((SettingsBinding) binding).btnLogout.setOnClickListener(new SettingsClickListener(this, 3));
		// The logout button is shown only while SessionManager reports a session, and this is
		// checked only here in initView, not on resume.
		((SettingsBinding) binding).btnLogout.setVisibility(SessionManager.getInstance().isLoggedIn() ? View.VISIBLE : View.GONE);
	}

	@Override
	public final void initData() {

	}

	public final void updateKeepaliveState() {
		// The label is chosen from one combined flag: the state counts as enabled if either the
		// primary or the secondary keepalive setting is on.
		boolean enabled = KeepaliveSettings.isPrimaryEnabled(this) || KeepaliveSettings.isSecondaryEnabled(this);
		((SettingsBinding) binding).tvKeepaliveState.setText(enabled ? R.string.mine_settings_keepalive_on : R.string.mine_settings_keepalive_off);
	}
}
