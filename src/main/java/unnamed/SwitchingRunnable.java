/*
 * A Runnable whose kind picks its job. Kind 24: the splash screen shows the ad image that was just
 * loaded into SplashActivity.splashDrawable and reveals the ad.
 */
package unnamed;

import com.at.arknet.main.ui.splash.SplashActivity;

public final class SwitchingRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public SwitchingRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 24:
                ((SplashActivity) target).applySplashDrawable();
                break;
            default:
                break;
        }
    }
}
