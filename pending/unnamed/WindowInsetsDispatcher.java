/*
 * Forwards an inset change of type n to a64.i, after converting the ViewInsets to platform Insets.
 */
package unnamed;

public class WindowInsetsDispatcher extends g64 {
    public WindowInsetsDispatcher() {
    }

    public WindowInsetsDispatcher(y64 insets) {
        super(insets);
    }

    @Override
    public void d(int n, ViewInsets viewInsets) {
        a64.i(e, w64.a(n), viewInsets.toInsets());
    }
}
