/*
 * A fragment that plays the marketing video feed item: its video player and whether the sound is muted; the mute button's
 * click flips muted and sets the player's volume.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.at.arknet.main.ui.splash.AdVideoPlayer;

public final class VideoFragmentB extends Fragment {
    public boolean muted;
    /** Null until the video is set up. */
    public AdVideoPlayer player;
}
