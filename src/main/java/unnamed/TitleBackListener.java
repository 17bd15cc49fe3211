/* Told when a title bar's back button is pressed. */
package unnamed;

public interface TitleBackListener {
    void onBackClick();
}
