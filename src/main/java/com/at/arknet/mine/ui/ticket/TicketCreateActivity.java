/*
 * Creates a support ticket: the user picks a type from a three-column grid, writes a description,
 * attaches screenshots, and submits through SubmitClickListener. Two result launchers handle the
 * gallery and the camera. launchCamera writes into a temp JPEG in the cache and lowers
 * screenshotLimit to 1. uploadScreenshots imports a list of URIs on the lifecycle scope, capped by
 * screenshotLimit. isProcessing blocks a second camera launch while one is running.
 * cameraImagePath and screenshotLimit survive recreation through the saved-state bundle. When the
 * activity finishes, any camera temp file left over is deleted and its URI grant revoked.
 */
package com.at.arknet.mine.ui.ticket;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.at.arknet.mine.entity.ticket.TicketTypeItem;
import com.at.arknetdefault.R;

import java.io.File;
import java.util.List;

import unnamed.ActionDispatcher;
import unnamed.ActivityAction;
import unnamed.ActivityResultHandler;
import unnamed.ActivityResultReceiver;
import unnamed.ActivityRunnable;
import unnamed.AppUtils;
import unnamed.AppUtils2;
import unnamed.BaseActivity;
import unnamed.BaseBinding;
import unnamed.ConfirmDialog;
import unnamed.Failures;
import unnamed.FileCallback;
import unnamed.GridSpacingDecoration;
import unnamed.LazyValue;
import unnamed.LoadingDialog;
import unnamed.Router;
import unnamed.ScreenshotImportTask;
import unnamed.TicketCreateBinding;
import unnamed.TicketCreateCallback;
import unnamed.TicketRepository;
import unnamed.TicketScreenshotAdapter;
import unnamed.TicketTypeAdapter;
import unnamed.ValueFactory;
import unnamed.ViewClickDispatcher;

public final class TicketCreateActivity extends BaseActivity {

	public final LazyValue<TicketRepository> ticketTypes;

	public TicketScreenshotAdapter screenshotAdapter;

	public TicketTypeAdapter typeAdapter;

	public TicketTypeItem selectedType;

	/**
	 * launchCamera sets isProcessing and clears it only when it fails, so after a successful
	 * launch it stays true until code outside launchCamera resets it.
	 */
	public boolean isPicking;
	public boolean isProcessing;
	public boolean isSubmitting;
	/**
	 * Path of the temp JPEG the camera writes into. It is kept in saved state so it survives
	 * recreation while the camera app is in front.
	 */
	public String cameraImagePath;
	/**
	 * Cap passed to ScreenshotImportTask: 9 by default, and launchCamera lowers it to 1 for a
	 * capture.
	 */
	public int screenshotLimit = 9;
	public ConfirmDialog pendingDialog;

	public LoadingDialog dialog;

	public final ActivityResultLauncher galleryLauncher = registerForActivityResult(
			new ActivityResultContracts.GetMultipleContents(),
			new ActivityResultHandler(18, this));

	public final ActivityResultLauncher cameraLauncher = registerForActivityResult(
			new ActivityResultContracts.TakePicture(),
			new ActivityResultReceiver(22, this));

	public TicketCreateActivity() {
		ticketTypes = new LazyValue(new ValueFactory(21));
	}

	@Override
	public final BaseBinding createBinding() {
		View view = getLayoutInflater().inflate(R.layout.activity_ticket_create, null, false);
		int id = R.id.btnSubmit;
		TextView submitButton = (TextView) ViewBindings.findChildViewById(view, R.id.btnSubmit);
		if (submitButton != null) {
			id = R.id.etDescription;
			EditText description = (EditText) ViewBindings.findChildViewById(view, R.id.etDescription);
			if (description != null) {
				id = R.id.rvScreenshots;
				RecyclerView screenshots = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rvScreenshots);
				if (screenshots != null) {
					id = R.id.rvTicketTypes;
					RecyclerView ticketTypeList = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rvTicketTypes);
					if (ticketTypeList != null) {
						id = R.id.title_bar;
						View titleBarView = ViewBindings.findChildViewById(view, R.id.title_bar);
						if (titleBarView != null) {
							id = R.id.tvScreenshotCount;
							TextView screenshotCount = (TextView) ViewBindings.findChildViewById(view, R.id.tvScreenshotCount);
							if (screenshotCount != null) {
								return new TicketCreateBinding((LinearLayout) view, submitButton, description, screenshots,
										ticketTypeList, titleBarView, screenshotCount);
							}
						}
					}
				}
			}
		}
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
		// Restores the values written in onSaveInstanceState; on a fresh start they are 9 and
		// null.
		screenshotLimit = savedInstanceState != null ? savedInstanceState.getInt("ticketPickerLimit", 9) : 9;
		cameraImagePath = savedInstanceState != null ? savedInstanceState.getString("ticketCameraPath") : null;

		titleBar.h("");
		titleBar.a();

		typeAdapter = new TicketTypeAdapter(new TicketCreateCallback(this, 0));

		RecyclerView typeList = ((TicketCreateBinding) binding).rvTicketTypes;
		// Both lists use a three-column grid with dp_10 spacing between cells.
		typeList.setLayoutManager(new GridLayoutManager(this, 3));
		typeList.addItemDecoration(new GridSpacingDecoration(getResources().getDimensionPixelSize(R.dimen.dp_10)));
		typeList.setAdapter(typeAdapter);

		screenshotAdapter = new TicketScreenshotAdapter(
				new ActivityAction(7, this),
				new TicketCreateCallback(this, 1),
				new TicketCreateCallback(this, 2));

		RecyclerView screenshotList = ((TicketCreateBinding) binding).rvScreenshots;
		screenshotList.setLayoutManager(new GridLayoutManager(this, 3));
		screenshotList.addItemDecoration(new GridSpacingDecoration(getResources().getDimensionPixelSize(R.dimen.dp_10)));
		screenshotList.setAdapter(screenshotAdapter);

		((TicketCreateBinding) binding).tvScreenshotCount.setText(getString(R.string.mine_ticket_screenshot_max_format, 9));
		((TicketCreateBinding) binding).btnSubmit.setOnClickListener(new ViewClickDispatcher(this));
	}

	@Override
	public final void initData() {
		((TicketCreateBinding) binding).rootView.post(new ActivityRunnable(27, this));
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		// These keys must match the ones read back in initView.
		outState.putInt("ticketPickerLimit", screenshotLimit);
		outState.putString("ticketCameraPath", cameraImagePath);
		super.onSaveInstanceState(outState);
	}

	@Override
	public final void onDestroy() {
		// Cleanup runs only when the activity is really finishing. On a configuration change the
		// path is kept, so the recreated activity can still use the camera file.
		if (isFinishing()) {
			String cameraPath = cameraImagePath;
			if (cameraPath != null) {
				File cameraFile = new File(cameraPath);
				Uri photoUri = FileProvider.getUriForFile(this, getPackageName() + ".FileProvider", cameraFile);
				try {
					// Both grants, read and write, are revoked; failures are swallowed so the file
					// is still deleted.
					revokeUriPermission(photoUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
				} catch (Throwable ignored) {
				}
				cameraFile.delete();
				cameraImagePath = null;
			}
		}
		// Dialogs are dismissed on every destroy, whether finishing or not, and their references
		// are set to null.
		dismissPendingDialog();
		if (dialog != null) {
			dialog.dismiss();
		}
		dialog = null;
		super.onDestroy();
	}

	public final void dismissPendingDialog() {
		if (pendingDialog != null) {
			pendingDialog.dismiss();
		}
		pendingDialog = null;
	}

	public final void uploadScreenshots(List uris, File cameraFile) {
		// isProcessing is set before the empty check, so even an empty list ends through
		// onFinished.
		isProcessing = true;
		int limit = screenshotLimit;
		TicketCreateCallback onProgress = new TicketCreateCallback(this, 3);
		ActionDispatcher onItem = new ActionDispatcher(26);
		FileCallback onFinished = new FileCallback(6, cameraFile, this);
		// With no URIs, the import task is skipped and onFinished runs directly on the calling
		// thread.
		if (uris.isEmpty()) {
			onFinished.invoke();
			return;
		}
		// limit was read into a local before launch, so a later change to screenshotLimit does not
		// affect an import already running on the lifecycle scope.
		AppUtils2.launchDefault(AppUtils.getLifecycleScope(this), null,
				new ScreenshotImportTask(uris, limit, onItem, onProgress, this, onFinished, null), 3);
	}

	public final void launchCamera() {
		// Ignores repeat taps while a capture or import is in progress.
		if (isProcessing) {
			return;
		}
		isProcessing = true;
		Uri photoUri = null;
		try {
			File cacheDir = new File(getCacheDir(), "ticket_images");
			cacheDir.mkdirs();
			// Temp files go in cache/ticket_images, created if needed. The path is stored before
			// launch so onDestroy and the saved state can find the file.
			File cameraFile = File.createTempFile("ticket_camera_", ".jpg", cacheDir);
			cameraImagePath = cameraFile.getPath();
			// A camera capture yields a single image, so the import cap drops to 1 for this flow.
			screenshotLimit = 1;
			photoUri = Router.getFileUri(this, cameraFile);
			// The camera app needs access to this URI to write the photo into the temp file.
			Router.grantUriPermissions(this, photoUri);
			cameraLauncher.launch(photoUri);
		} catch (Exception e) {
			// On any failure, this call's steps are undone: the grant is revoked if a URI was
			// made, the temp file deleted, and the path and processing flag cleared. Then the
			// exception message, or fixed fallback text if there is none, is shown as a toast.
			if (photoUri != null) {
				try {
					revokeUriPermission(photoUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
				} catch (Throwable ignored) {
				}
			}
			if (cameraImagePath != null) {
				new File(cameraImagePath).delete();
			}
			cameraImagePath = null;
			isProcessing = false;
			String errorMsg = e.getMessage();
			AppUtils.toast(errorMsg != null ? errorMsg : "打开相机失败");
		}
	}

}
