/*
 * Base of the binding-driven screens. onCreate sets up the system bars, builds the screen's binding
 * with createBinding, shows its root, finds the shared title bar (id title_bar) and then lets the
 * screen fill its views (initViews) and load its data (initData).
 */
package unnamed;

import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.at.arknetdefault.R;
import com.melancholy.widget.TitleBar;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * The binding createBinding returned; screens cast it back to their own binding class.
     */
    public ViewBinding binding;
    /**
     * The title bar of the shown layout, or null when the layout has none.
     */
    public TitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSystemBars();
        setupStatusBar();
        binding = createBinding();
        setContentView(binding.getRoot());
        titleBar = findViewById(R.id.title_bar);
        initViews(savedInstanceState);
        initView(savedInstanceState);
        initData();
    }

    /**
     * Inflates the screen's layout and binds the views the screen uses.
     */
    public abstract ViewBinding createBinding();

    /**
     * Hook for a screen to set up its views once the binding is shown; the base has none.
     */
    public void initViews(Bundle savedInstanceState) {
    }

    public abstract void initData();

    /**
     * Paints the status bar in the screens' white title colour; screens that want dark status-bar
     * icons over it ask for a light status bar after calling this.
     */
    public void initSystemBars() {
        getWindow().setStatusBarColor(Color.WHITE);
    }

    /**
     * Hook of the screens that tune the status bar after the base has painted it; the base adds
     * nothing.
     */
    public void setupStatusBar() {
    }

    /**
     * Hook of the screens that fill their views under this name, called right after initViews; the
     * base has none.
     */
    public void initView(Bundle savedInstanceState) {
    }

    /** This screen's fragment manager, for its dialogs and their results. */
    public FragmentHost getFragmentHost() {
        return new FragmentHost(getSupportFragmentManager());
    }
}
