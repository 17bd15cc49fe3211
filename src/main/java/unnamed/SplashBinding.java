/*
 * Binding of activity_splash: the start-up logo, slogan and loading views, and the splash ad's
 * views (image, video, overlay with the skip button and the video's volume control).
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.viewbinding.ViewBinding;

import com.at.arknetdefault.R;

public final class SplashBinding implements ViewBinding {

    /**
     * The inflated root view itself, cast to FrameLayout; if the root of activity_splash is some
     * other view type, the cast throws ClassCastException and the binding is never built.
     */
    public final FrameLayout contentView;
    public final ImageView logoView;
    public final TextView sloganView;
    public final ProgressBar loadingView;
    public final FrameLayout adContainer;
    public final ImageView ivAd;
    public final VideoView pvAd;
    public final FrameLayout adOverlay;
    public final TextView skipButton;
    public final LinearLayout videoControls;
    public final ImageView volumeButton;

    /**
     * Each child view is looked up once by its id under the root, so the fields stay fixed for
     * this binding's life. findViewById returns null for an id the layout lacks, so any child
     * field may be null.
     */
    private SplashBinding(View root) {
        contentView = (FrameLayout) root;
        logoView = root.findViewById(R.id.logoView);
        sloganView = root.findViewById(R.id.sloganView);
        loadingView = root.findViewById(R.id.loadingView);
        adContainer = root.findViewById(R.id.adContainer);
        ivAd = root.findViewById(R.id.ivAd);
        pvAd = root.findViewById(R.id.pvAd);
        adOverlay = root.findViewById(R.id.adOverlay);
        skipButton = root.findViewById(R.id.skipButton);
        videoControls = root.findViewById(R.id.videoControls);
        volumeButton = root.findViewById(R.id.volumeButton);
    }

    /**
     * Inflates with no parent and attachToRoot false, so the root's own layout_ attributes get no
     * parent to apply to and are ignored.
     */
    public static SplashBinding inflate(LayoutInflater inflater) {
        return new SplashBinding(inflater.inflate(R.layout.activity_splash, null, false));
    }

    /**
     * Returns the same view as contentView, the root that was inflated.
     */
    @Override
    public FrameLayout getRoot() {
        return contentView;
    }
}
