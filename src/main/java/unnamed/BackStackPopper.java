/*
 * Begins popping the top record of a FragmentManager's back stack. It marks that record as the
 * transitioning op and flags each of its fragments as transitioning. It then passes records and
 * isRecordPop to manager.W, whose boolean becomes the result. If back-stack change listeners exist
 * and records is non-empty, it collects the fragments of every record into an ordered set and
 * tells each listener of each fragment, with the last record's pop flag. An empty back stack is logged and returns false.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;

public final class BackStackPopper implements PopHandler {
  public final FragmentManager fragmentManager;

  public BackStackPopper(final FragmentManager fragmentManager) {
    this.fragmentManager = fragmentManager;
  }

  @Override
  public final boolean executePop(
      final ArrayList records, final ArrayList isRecordPop) {
    final FragmentManager manager = this.fragmentManager;
    // The listener list is read once here and consulted after the pop has run.
    final ArrayList listeners = manager.mBackStackChangeListeners;

    boolean isLog = FragmentManager.isLoggingEnabled(2);
    if (isLog) {
      Log.v(
          "FragmentManager",
          "FragmentManager has the following pending actions inside of prepareBackStackState: "
              + manager.mPendingActions);
    }

    boolean executionResult;
    // With nothing to pop, W is never called and the result is false, though the listener pass
    // below still runs.
    if (manager.mBackStack.isEmpty()) {
      Log.i(
          "FragmentManager",
          "Ignoring call to start back stack pop because the back stack is empty.");
      executionResult = false;
    } else {
      ArrayList backStackList = manager.mBackStack;
      int lastIndex = backStackList.size() - 1;
      // The top of the back stack is the last element of mBackStack.
      manager.mTransitioningOp =
          (BackStackRecord) backStackList.get(lastIndex);

      ArrayList backStackRecords = manager.mTransitioningOp.mOps;
      Iterator ops = backStackRecords.iterator();
      while (ops.hasNext()) {
        Fragment fragment = ((BackStackOp) ops.next()).fragment;
        // An op may carry no fragment, so null entries are skipped rather than flagged.
        if (fragment != null) {
          fragment.mTransitioning = true;
        }
      }

      executionResult =
          manager.W(records, isRecordPop, -1, 0);
    }

    // Listeners are consulted only when at least one record exists, since the last isRecordPop
    // entry is read by index size - 1.
    if (!listeners.isEmpty()) {
      int size = records.size();
      if (size > 0) {
        Boolean bool = (Boolean) isRecordPop.get(size - 1);
        boolean isPop = bool.booleanValue();

        // A LinkedHashSet keeps each fragment once even when several records share it, in
        // first-seen order.
        LinkedHashSet<Fragment> fragments = new LinkedHashSet<>();
        ArrayList list = records;
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
          BackStackRecord bs = (BackStackRecord) iterator.next();
          fragments.addAll(FragmentManager.fragmentsFromRecord(bs));
        }

        // Every listener hears of every fragment that starts moving, with the pop flag.
        Iterator listenerIterator = listeners.iterator();
        while (listenerIterator.hasNext()) {
          BackStackListener listener = (BackStackListener) listenerIterator.next();
          for (Fragment setFragment : fragments) {
            listener.onBackStackChangeStarted(setFragment, isPop);
          }
        }
      }
    }

    return executionResult;
  }
}
