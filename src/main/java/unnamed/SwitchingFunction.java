/*
 * Packs many small callbacks into one class. The type chosen at construction picks a branch in a,
 * first and second hold the values that branch captured, and the argument to a is the value the
 * callback receives. Most branches run their side effect and return the shared Unit.INSTANCE. The DAO
 * branches instead return whatever the DAO helper returns.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.SQLiteConnection;

import com.at.arknet.main.ui.splash.SplashActivity;
import com.at.skysdk.bean.db.DeviceUser;
import com.at.skysdk.bean.db.TcNote;
import com.at.skysdk.db.DeviceUserDao_Impl;
import com.at.skysdk.db.TcNoteDao_Impl;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class SwitchingFunction implements Action
{
    public final Object first;
    public final Object second;
    /**
     * Selects the switch branch; values 0 to 9 have their own case and every other value falls to
     * the default.
     */
    public final int type;

    public SwitchingFunction(int type, Object first, Object second)
    {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object object)
    {
        int i = this.type;
        Unit r = Unit.INSTANCE;
        Object second = this.second;
        Object first = this.first;
        switch (i)
        {
            case 0:
                ImageHost host = (ImageHost) first;
                View target = (View) second;
                Drawable loaded = (Drawable) object;
                // Calling getClass on the argument throws NullPointerException when it is null, so
                // a null drawable stops the branch before any size is applied.
                loaded.getClass();
                // The target is resized to the drawable's intrinsic width and height only when the
                // host asks for sizing from the drawable.
                if (host.sizeFromDrawable)
                    host.applySize(target, loaded.getIntrinsicWidth(), loaded.getIntrinsicHeight());
                return r;
            case 1:
                ArrayList arrayList = (ArrayList) first;
                ArrayList arrayList2 = (ArrayList) second;
                ((ServiceEventCallback) object).onResults(arrayList, arrayList2);
                return r;
            case 2:
                LifecycleEvent code = (LifecycleEvent) first;
                String str = (String) second;
                ((ServiceEventCallback) object).onEvent(code.ordinal(), str == null ? "" : str);
                return r;
            case 3:
                return DeviceUserDao_Impl.applyDeviceUser((DeviceUserDao_Impl) first, (DeviceUser) second, (SQLiteConnection) object);
            case 4:
                Handler dispatcher = (Handler) first;
                Runnable block = (Runnable) second;
                Throwable cause = (Throwable) object;
                // Removes any pending run of the captured block from the dispatcher's handler; the
                // received Throwable is not consulted.
                dispatcher.removeCallbacks(block);
                return r;
            case 5:
                NodeSelectionAdapter selectionAdapter = (NodeSelectionAdapter) first;
                SelectionTreeNode node = (SelectionTreeNode) second;
                View view = (View) object;
                Set<String> set = (LinkedHashSet<String>) selectionAdapter.selectedKeys;
                boolean selectable = node.isSelectable();
                String key = node.key;
                if (selectable)
                {
                    // Toggles selection: add returns false when the key is already present, and
                    // the key is then removed. Clicking one node twice leaves it unselected.
                    if (!set.add(key))
                    {
                        set.remove(key);
                    }
                    FreezableList builder = ki.h();
                    SelectionTreeNode rootNode = (SelectionTreeNode) selectionAdapter.rootNode;
                    // The visible list is rebuilt from the root, starting at depth 0, then the
                    // whole adapter is refreshed; with no root the builder stays empty and the
                    // list becomes empty.
                    if (rootNode != null)
                    {
                        selectionAdapter.collectNodes(builder, rootNode, 0);
                    }
                    selectionAdapter.visibleNodes = ki.c(builder);
                    selectionAdapter.notifyDataSetChanged();
                }
                return r;
            case 6:
                IconViewHolder holder = (IconViewHolder) first;
                IconListAdapter iconAdapter = (IconListAdapter) second;
                String iconKey = (String) object;
                iconKey.getClass();
                if (Intrinsics.areEqual(holder.iconKey, iconKey))
                {
                    // A holder with no adapter position gets no update; otherwise the "icon"
                    // payload lets the item rebind only that part.
                    if (holder.getBindingAdapterPosition() != RecyclerView.NO_POSITION)
                    {
                        iconAdapter.notifyItemChanged(holder.getBindingAdapterPosition(), "icon");
                    }
                }
                return r;
            case 7:
                SplashActivity splashActivity = (SplashActivity) first;
                SplashBinding binding = (SplashBinding) second;
                Drawable drawable = (Drawable) object;
                int n = SplashActivity.STATE;
                drawable.getClass();
                splashActivity.splashDrawable = drawable;
                // Posting to the content view defers the follow-up work until the view's message
                // queue runs it, after the drawable has been stored.
                binding.contentView.post(new SwitchingRunnable(24, splashActivity));
                return r;
            case 8:
                return TcNoteDao_Impl.applyNote((TcNoteDao_Impl) first, (TcNote) second, (SQLiteConnection) object);
            case 9:
                return TcNoteDao_Impl.executeWithArgs((String) first, (List) second, (SQLiteConnection) object);
            // Any type other than 0 to 9 lands here, so an out-of-range type is treated as a
            // note-list operation.
            default:
                return TcNoteDao_Impl.applyNotes((TcNoteDao_Impl) first, (List) second, (SQLiteConnection) object);
        }
    }
}
