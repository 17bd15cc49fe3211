/*
 * The main screen's bottom navigation bar. Its menu's selection goes to CallbackAdapter (kind 4),
 * which hands it to the tab host named by selectionListener; the host then checks the item itself
 * (updateTabs).
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.view.menu.MenuBuilder;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;

public final class MenuHostView extends BottomNavigationView {
    public Object selectionListener;

    public MenuHostView(Context context) {
        this(context, null);
    }

    public MenuHostView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Every tab shows its title, not only the selected one.
        setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        ((MenuBuilder) getMenu()).setCallback(new CallbackAdapter(4, this));
    }
}
