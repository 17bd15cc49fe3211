/*
 * The promotion award screen, opened from a promotion row that has an award (extra_promo_code,
 * extra_promo_award): the award dialog's button shows the award content (ClickActionListener 21),
 * and its poster can be saved to the gallery (Pictures/ArkNet, ClickActionListener 22).
 */
package com.at.arknet.member.promo;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.at.arknetdefault.R;
import com.melancholy.widget.TitleBar;

import java.io.OutputStream;

import unnamed.ClickActionListener;
import unnamed.ConfirmDialog;
import unnamed.PromoAwardBinding;

public class PromoAwardActivity extends AppCompatActivity {
    public PromoAwardBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_promo_award, null, false);
        setContentView(root);
        ((TitleBar) findViewById(R.id.title_bar)).setTitle(getString(R.string.promo_award_title)).showBack();
        binding = new PromoAwardBinding(root, (LinearLayout) findViewById(R.id.contentLayout),
                (FrameLayout) findViewById(R.id.posterContainer));
        String award = getIntent().getStringExtra("extra_promo_code") + "\n" + getIntent().getStringExtra("extra_promo_award");
        ((TextView) findViewById(R.id.tvPromoAward)).setText(award);
        findViewById(R.id.btnSavePoster).setOnClickListener(new ClickActionListener(this, binding));
        ConfirmDialog dialog = new ConfirmDialog(this, award, getString(R.string.promo_award_view));
        dialog.confirmButton.setOnClickListener(new ClickActionListener(this, dialog, binding));
        dialog.setCancelable(false);
        dialog.show();
    }

    /*
     * The award dialog's button: closes the dialog and shows the award content; then runs
     * afterShown when one is given.
     */
    public static void onAwardDialogAction(Dialog dialog, LinearLayout contentLayout, Runnable afterShown) {
        dialog.dismiss();
        contentLayout.setVisibility(View.VISIBLE);
        if (afterShown != null) {
            afterShown.run();
        }
    }

    public int dpToPx(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    /*
     * Writes bitmap as a PNG into the gallery and tells the user whether it worked. Runs off the
     * main thread; the toast is posted to it.
     */
    public boolean saveBitmapToGallery(Bitmap bitmap) {
        ContentResolver resolver = getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "promo_award_" + System.currentTimeMillis() + ".png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/ArkNet");
        boolean saved = false;
        Uri uri = null;
        try {
            uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri != null) {
                try (OutputStream out = resolver.openOutputStream(uri)) {
                    saved = out != null && bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
            }
        } catch (Exception e) {
            saved = false;
        }
        if (!saved && uri != null) {
            resolver.delete(uri, null, null);
        }
        boolean ok = saved;
        runOnUiThread(() -> Toast.makeText(this, ok ? R.string.promo_award_saved : R.string.promo_award_save_failed,
                Toast.LENGTH_SHORT).show());
        return ok;
    }
}
