/*
 * A banner that shows one ad. setAd binds the ad; once its material (the picture) is ready,
 * onMaterialReady reports the impression if the banner is on screen, else it stays pending until
 * the tap. A tap is handled by ViewClickDispatcher: it reports the click and opens the ad's link.
 */
package com.at.arknet.export.marketing;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.at.arknet.export.marketing.entity.AdItem;

import unnamed.Logger;
import unnamed.MarketingServiceLocator;
import unnamed.ViewClickDispatcher;

public class AdBannerView extends FrameLayout {
    public AdItem adItem;
    /** True once the ad's picture is shown; taps before that only log. */
    public boolean materialReady;
    /** True while the bound ad's impression has not been reported. */
    public boolean impressionPending;

    public AdBannerView(Context context) {
        this(context, null);
    }

    public AdBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new ViewClickDispatcher(this));
    }

    public void setAd(AdItem ad) {
        adItem = ad;
        materialReady = false;
        impressionPending = ad != null;
    }

    public void onMaterialReady() {
        materialReady = true;
        if (impressionPending && isShown()) {
            reportImpression("shown");
        }
    }

    /** Reports the bound ad's impression once; reason tells the log why it was sent now. */
    public void reportImpression(String reason) {
        AdItem ad = adItem;
        if (ad == null || !impressionPending) {
            return;
        }
        impressionPending = false;
        Logger.logWithValue("[DisplayAd] impression (" + reason + ") ad=", ad.getAdId(), null);
        try {
            MarketingServiceLocator.get().reportAdEvent(ad.getAdId(), "impression", ad);
        } catch (Throwable ignored) {
        }
    }
}
