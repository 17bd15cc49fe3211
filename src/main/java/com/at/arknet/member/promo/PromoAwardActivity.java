/*
 * The promotion award screen: shows the award and its poster, which the user can save to the
 * gallery (Pictures/ArkNet).
 */
package com.at.arknet.member.promo;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.at.arknetdefault.R;

import java.io.OutputStream;

public class PromoAwardActivity extends AppCompatActivity {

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
