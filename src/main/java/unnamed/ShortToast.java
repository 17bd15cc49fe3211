/* Shows a string resource of the app as a short toast. */
package unnamed;

public final class ShortToast {

    private ShortToast() {
    }

    public static void show(int resId) {
        AppUtils.showToast(AppUtils.application.getString(resId));
    }
}
