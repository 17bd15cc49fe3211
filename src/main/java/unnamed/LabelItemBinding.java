/*
 * Binding of a label list item: its root layout and the label text view.
 */
package unnamed;

import android.view.View;

public final class LabelItemBinding {
    public final View root;
    public final View label;

    public LabelItemBinding(View root, View label) {
        this.root = root;
        this.label = label;
    }
}
