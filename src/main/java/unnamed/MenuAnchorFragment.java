/*
 * A fragment with a "more" button that opens a popup menu. menuOptions pairs each MenuOption with
 * the string resource of its title; choosing an item runs the option with that id.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

public class MenuAnchorFragment extends Fragment {
    public static final List<Pair<MenuOption, Integer>> menuOptions = new ArrayList<>();

    /* Runs the option whose id the chosen menu item carries; false when none matches. */
    public boolean onMenuOptionSelected(int itemId) {
        for (Pair<MenuOption, Integer> entry : menuOptions) {
            MenuOption option = entry.getFirst();
            if (option.id == itemId) {
                option.onSelected.run();
                return true;
            }
        }
        return false;
    }
}
