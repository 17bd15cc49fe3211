/*
 * Stand-in for the outside com.melancholy.widget slider captcha: the captcha's background image, a
 * slider whose release reports the tile's x position (in image pixels), and a hint line. Keeps the
 * obfuscated name the app calls: i(loading) resets the slider (true while a new captcha loads).
 */
package com.melancholy.widget.captcha;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.function.IntConsumer;

import unnamed.CaptchaChallenge;

public class SlideCaptchaView extends LinearLayout {
    public final ImageView imageView;
    public final SeekBar slider;
    public final TextView hintView;
    /** The captcha shown, or null while none is. */
    public CaptchaChallenge captchaData;
    private IntConsumer onRelease;

    public SlideCaptchaView(Context context) {
        this(context, null);
    }

    public SlideCaptchaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        imageView = new ImageView(context);
        imageView.setBackgroundColor(0xFFE0E0E0);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        slider = new SeekBar(context);
        addView(slider, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        hintView = new TextView(context);
        addView(hintView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                release(seekBar.getProgress());
            }
        });
    }

    /** Called with the tile's x when the user lets the slider go over a shown captcha. */
    public void setOnReleaseListener(IntConsumer listener) {
        onRelease = listener;
    }

    /** Lets the slider go at x, as the user's release does. */
    public void release(int x) {
        if (captchaData != null && isEnabled() && onRelease != null) {
            onRelease.accept(x);
        }
    }

    /** Resets the slider; loading shows that a new captcha is on its way. */
    public void i(boolean loading) {
        slider.setProgress(0);
        slider.setEnabled(!loading);
        if (loading) {
            captchaData = null;
            imageView.setImageDrawable(null);
        }
    }

    public void setSliderHint(String hint) {
        hintView.setText(hint);
    }

    public void setCaptchaData(CaptchaChallenge data) {
        captchaData = data;
        Bitmap image = BitmapFactory.decodeByteArray(data.masterImage, 0, data.masterImage.length);
        imageView.setImageBitmap(image);
        slider.setMax(image != null ? image.getWidth() : 300);
        slider.setProgress(0);
        slider.setEnabled(true);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        slider.setEnabled(enabled);
    }
}
