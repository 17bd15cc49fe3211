/*
 * The back stack of fragments that BackStackPopper pops: its records, the operations waiting to
 * run, the record in transition and the back-stack listeners.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public class FragmentManager {
    public final ArrayList<BackStackRecord> mBackStack = new ArrayList<>();
    public final ArrayList<PopHandler> mPendingActions = new ArrayList<>();
    public final ArrayList<BackStackListener> mBackStackChangeListeners = new ArrayList<>();
    public BackStackRecord mTransitioningOp;

    public static boolean isLoggingEnabled(int level) {
        return Log.isLoggable("FragmentManager", level);
    }

    /**
     * Moves records to pop into records (marked true in isRecordPop): the top one for id -1 and
     * flags 0, else every record above the one with that index (all of it with flags 1).
     */
    public boolean W(ArrayList records, ArrayList isRecordPop, int id, int flags) {
        if (mBackStack.isEmpty()) {
            return false;
        }
        int keep = id < 0 ? mBackStack.size() - 1 : ((flags & 1) != 0 ? id : id + 1);
        if (keep < 0 || keep >= mBackStack.size()) {
            return false;
        }
        for (int i = mBackStack.size() - 1; i >= keep; i--) {
            records.add(mBackStack.remove(i));
            isRecordPop.add(Boolean.TRUE);
        }
        return true;
    }

    /** The fragments a record's operations touch, each once, in order. */
    public static Set<Fragment> fragmentsFromRecord(BackStackRecord record) {
        Set<Fragment> fragments = new LinkedHashSet<>();
        for (BackStackOp op : record.mOps) {
            if (op.fragment != null) {
                fragments.add(op.fragment);
            }
        }
        return fragments;
    }
}
