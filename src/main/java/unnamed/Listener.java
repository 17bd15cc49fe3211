/*
 * Single-method callback interface that receives a CaptchaDialogCallback through onEvent.
 */
package unnamed;

public interface Listener {
    void onEvent(CaptchaDialogCallback captchaDialogCallback);
}
