/*
 * A content list screen: the selected part of the list (selection) and the page loaded so far;
 * resetState starts the list over from its first page.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public final class ContentListFragment extends Fragment {
    public ContentListSelection selection = ContentListSelection.j;
    public int page = 1;

    public void setSelection(ContentListSelection selection) {
        this.selection = selection;
    }

    public static void resetState(ContentListFragment fragment) {
        fragment.page = 1;
    }

    public ContentListViewModel viewModel() {
        return new ViewModelProvider(this).get(ContentListViewModel.class);
    }
}
