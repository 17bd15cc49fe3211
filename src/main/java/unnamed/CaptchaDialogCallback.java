/*
 * Callback bound to one CaptchaDialog that updates it as captcha results arrive. Kind 0 receives a
 * CaptchaStep from verification and either dismisses the dialog or unlocks it for another attempt.
 * Any other kind receives a loaded CaptchaChallenge, or null on failure, and passes it to the slider
 * view. Both paths leave the views alone once the dialog is no longer showing. Both return the
 * shared Unit, except for an unknown step.
 */
package unnamed;

import android.view.View;

import com.melancholy.widget.captcha.SlideCaptchaView;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class CaptchaDialogCallback implements Action {
    public final CaptchaDialog dialog;
    public final int kind;

    public CaptchaDialogCallback(CaptchaDialog captchaDialog, int i) {
        this.kind = i;
        dialog = captchaDialog;
    }

    @Override
    public final Object invoke(Object obj) {
        final int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        CaptchaDialog captchaDialog = this.dialog;
        switch (kind) {
            case 0:
                CaptchaStep captchaStep = (CaptchaStep) obj;
                // Throws NullPointerException for a null step.
                captchaStep.getClass();
                if (captchaDialog.isShowing()) {
                    // Steps 0, 2 and 3 close the dialog; step 1 restores it for a retry.
                    switch (captchaStep.ordinal()) {
                        case 0:
                            captchaDialog.dismiss();
                            break;
                        case 1:
                            // Clearing isLocked, making the dialog cancelable and re-enabling
                            // close, refresh and slider let the user act again after the failed
                            // attempt.
                            captchaDialog.isLocked = false;
                            captchaDialog.setCancelable(true);
                            View imageView = captchaDialog.ivClose;
                            if (imageView == null) {
                                // throwUninitializedPropertyAccessException reports the absent view. The throw null after it
                                // ends the branch with a NullPointerException if that call
                                // returns.
                                Intrinsics.throwUninitializedPropertyAccessException("ivClose");
                                throw null;
                            }
                            imageView.setEnabled(true);
                            View imageView2 = captchaDialog.ivRefresh;
                            if (imageView2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("ivRefresh");
                                throw null;
                            }
                            imageView2.setEnabled(true);
                            SlideCaptchaView slideCaptchaView = captchaDialog.slideView;
                            if (slideCaptchaView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("slideView");
                                throw null;
                            }
                            slideCaptchaView.setEnabled(true);
                            SlideCaptchaView slideCaptchaView2 = captchaDialog.slideView;
                            if (slideCaptchaView2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("slideView");
                                throw null;
                            }
                            // Resets the slider with i(false), shows a hint asking the user to
                            // retry after the failure, and then calls reset on the dialog.
                            slideCaptchaView2.i(false);
                            SlideCaptchaView slideCaptchaView3 = captchaDialog.slideView;
                            if (slideCaptchaView3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("slideView");
                                throw null;
                            }
                            slideCaptchaView3.setSliderHint("验证失败，请重试");
                            captchaDialog.reset();
                            break;
                        case 2:
                            captchaDialog.dismiss();
                            break;
                        case 3:
                            captchaDialog.dismiss();
                            break;
                        default:
                            // An unexpected ordinal goes to CoroutineErrors.unexpectedValue, and the callback
                            // then returns null instead of Unit.
                            CoroutineErrors.unexpectedValue();
                            unit = null;
                            break;
                    }
                }
                break;
            default:
                CaptchaChallenge captchaImage = (CaptchaChallenge) obj;
                // isLoading is cleared before the showing check, so a finished load is recorded
                // even after the dialog has closed.
                captchaDialog.isLoading = false;
                if (captchaDialog.isShowing()) {
                    SlideCaptchaView slideCaptchaView4 = captchaDialog.slideView;
                    // A null image means the fetch failed: the slider is reset and a hint asks the
                    // user to tap to refresh.
                    if (captchaImage == null) {
                        if (slideCaptchaView4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("slideView");
                            throw null;
                        }
                        slideCaptchaView4.i(false);
                        SlideCaptchaView slideCaptchaView5 = captchaDialog.slideView;
                        if (slideCaptchaView5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("slideView");
                            throw null;
                        }
                        slideCaptchaView5.setSliderHint("获取失败，点击刷新重试");
                    } else if (slideCaptchaView4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("slideView");
                        throw null;
                    } else {
                        slideCaptchaView4.setCaptchaData(captchaImage);
                    }
                }
                break;
        }
        return unit;
    }
}
