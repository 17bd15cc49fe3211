/*
 * Drives a RecyclerView in one of two modes, fixed by the constructor. Mode 0 lists settings rows
 * from parallel title, subtitle and icon arrays, collapsing rows the player does not allow.
 * Mode 1 lists the screenshot Uris held in payload, followed by an add tile while fewer than nine
 * are held. getItemCount, getItemViewType, onCreateViewHolder and onBindViewHolder all branch on
 * mode and must agree on that position layout.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.at.arknetdefault.R;
import com.melancholy.widget.DiversityImageView;

import java.io.File;
import java.util.ArrayList;

public final class TicketScreenshotAdapter extends RecyclerView.Adapter {
    public final int mode;
    /**
     * Meaning depends on mode. In mode 0, first, second and third are titles, subtitles and icons,
     * and payload is the PlayerControlView. In mode 1, first is the host, second and third are the
     * callbacks, and payload is the Uri list.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object payload;

    public TicketScreenshotAdapter(ScreenshotHost host, ScreenshotCallback firstCallback, ScreenshotCallback secondCallback) {
        this.mode = 1;
        this.first = host;
        this.second = firstCallback;
        this.third = secondCallback;
        this.payload = new ArrayList();
    }

    public TicketScreenshotAdapter(PlayerControlView controlView, String[] titles, Drawable[] icons) {
        this.mode = 0;
        this.payload = controlView;
        this.first = titles;
        // Subtitles start as an all-null array the same length as titles, so each subtitle view
        // stays hidden until its entry is filled.
        this.second = new String[titles.length];
        this.third = icons;
    }

    /**
     * Decides row visibility for mode 0. With no player, every row is disabled. Row 0 follows
     * u(13), row 1 needs both u(30) and u(29), and any later row is enabled.
     */
    public boolean isEnabledAt(int i) {
        PlayerControlView controlView = (PlayerControlView) this.payload;
        Player player = controlView.player;
        if (player != null) {
            if (i == 0) {
                return ((BasePlayer) player).isCommandAvailable(13);
            }
            if (i == 1 && (!((BasePlayer) player).isCommandAvailable(30) || !((BasePlayer) controlView.player).isCommandAvailable(29))) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        switch (this.mode) {
            case 0:
                return ((String[]) this.first).length;
            default:
                ArrayList uris = (ArrayList) this.payload;
                // The extra slot is the add tile: three Uris give four items, while nine give
                // exactly nine with no add tile.
                return (uris.size() < 9 ? 1 : 0) + uris.size();
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public long getItemId(int i) {
        switch (this.mode) {
            case 1:
                return super.getItemId(i);
            default:
                // Mode 0 uses the position itself as the stable id.
                return i;
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int i) {
        switch (this.mode) {
            case 1:
                // Type 0 marks the trailing add tile at position size, and every Uri row is type
                // 1; onCreateViewHolder relies on this to pick the layout.
                return i == ((ArrayList) this.payload).size() ? 0 : 1;
            default:
                return super.getItemViewType(i);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        int currentMode = this.mode;
        Object items = this.payload;
        switch (currentMode) {
            case 0:
                SettingViewHolder settingHolder = (SettingViewHolder) holder;
                boolean enabled = isEnabledAt(i);
                View view = settingHolder.itemView;
                // Disabled rows are still bound but shrunk to zero width and height rather than
                // removed, so positions keep matching the arrays.
                if (enabled) {
                    view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                } else {
                    view.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
                }
                String[] titles = (String[]) this.first;
                settingHolder.mainTextView.setText(titles[i]);
                String[] subtitles = (String[]) this.second;
                if (subtitles[i] == null) {
                    // A row with no subtitle or icon takes no space for it.
                    settingHolder.subTextView.setVisibility(View.GONE);
                } else {
                    settingHolder.subTextView.setText(subtitles[i]);
                }
                Drawable[] icons = (Drawable[]) this.third;
                if (icons[i] == null) {
                    settingHolder.iconView.setVisibility(View.GONE);
                    return;
                } else {
                    settingHolder.iconView.setImageDrawable(icons[i]);
                    return;
                }
            default:
                ArrayList uris = (ArrayList) items;
                holder.getClass();
                if (holder instanceof AddScreenshotHolder) {
                    holder.itemView.setOnClickListener(new ScreenshotClickListener(holder, this, 2));
                    return;
                }
                if (holder instanceof ScreenshotImageHolder) {
                    Uri uri = (Uri) uris.get(i);
                    int size = uris.size();
                    String path = uri.getPath();
                    // A Uri with no path is checked as an empty path so File never receives null;
                    // the exists result is only logged.
                    if (path == null) {
                        path = "";
                    }
                    boolean exists = new File(path).exists();
                    StringBuilder message = MessageBuilders.labelled(i, "onBind pos=", size, " total=", " uri=");
                    message.append(uri);
                    message.append(" exists=");
                    message.append(exists);
                    Log.d("TicketScreenshot", message.toString());
                    BindingViews binding = ((ScreenshotImageHolder) holder).binding;
                    ((DiversityImageView) binding.secondChild).setImageURI(uri);
                    // The row and its delete button get separate listeners, told apart by the kind
                    // argument 0 or 1.
                    holder.itemView.setOnClickListener(new ScreenshotClickListener(holder, this, 0));
                    ((ImageView) binding.firstChild).setOnClickListener(new ScreenshotClickListener(holder, this, 1));
                    return;
                }
                return;
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (this.mode) {
            case 0:
                Object owner = this.payload;
                return new SettingViewHolder((PlayerControlView) owner, LayoutInflater.from(((PlayerControlView) owner).getContext()).inflate(R.layout.exo_styled_settings_list_item, viewGroup, false));
            default:
                viewGroup.getClass();
                LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
                // Any view type other than 0 builds an image row; type 0 builds the add tile.
                if (i != 0) {
                    View imageItem = inflater.inflate(R.layout.item_ticket_screenshot_image, viewGroup, false);
                    // missingId tracks the lookup made last, so the failure message names the
                    // first required child missing from the inflated layout.
                    int missingId = R.id.btnDelete;
                    ImageView deleteButton = (ImageView) ViewBindings.findChildViewById(imageItem, R.id.btnDelete);
                    if (deleteButton != null) {
                        missingId = R.id.ivScreenshot;
                        DiversityImageView screenshotView = (DiversityImageView) ViewBindings.findChildViewById(imageItem, R.id.ivScreenshot);
                        if (screenshotView != null) {
                            FrameLayout frameLayout = (FrameLayout) imageItem;
                            return new ScreenshotImageHolder(new BindingViews(frameLayout, deleteButton, screenshotView, 9));
                        }
                    }
                    Failures.fail("Missing required view with ID: ".concat(imageItem.getResources().getResourceName(missingId)));
                    return null;
                }
                View addItem = inflater.inflate(R.layout.item_ticket_screenshot_add, viewGroup, false);
                if (addItem != null) {
                    FrameLayout addLayout = (FrameLayout) addItem;
                    return new AddScreenshotHolder(addLayout);
                }
                Failures.fail("rootView");
                return null;
        }
    }
}
