/* Hears which folder the picker's folder list picked, for the picker fragment it belongs to. */
package unnamed;

public final class FolderSelectListener {
    public final MediaGridFragment fragment;

    public FolderSelectListener(MediaGridFragment fragment) {
        this.fragment = fragment;
    }
}
