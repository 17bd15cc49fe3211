/*
 * Plays a splash video ad in the screen's VideoView: prepares the ad's asset, reports when it is
 * ready (prepared), and applies the volume the mute button picks.
 */
package com.at.arknet.main.ui.splash;

import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.VideoView;

public final class AdVideoPlayer {

    public final VideoView view;
    /**
     * True once the video can start playing.
     */
    public boolean prepared;
    private MediaPlayer mediaPlayer;
    private float volume;

    public AdVideoPlayer(VideoView view, Uri uri, float volume, Runnable onPrepared) {
        this.view = view;
        this.volume = volume;
        view.setOnPreparedListener(mp -> {
            mediaPlayer = mp;
            prepared = true;
            mp.setLooping(true);
            mp.setVolume(this.volume, this.volume);
            if (onPrepared != null) {
                onPrepared.run();
            }
        });
        view.setVideoURI(uri);
    }

    public void setVolume(float volume) {
        this.volume = volume;
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(volume, volume);
        }
    }

    public void start() {
        if (prepared && !view.isPlaying()) {
            view.start();
        }
    }

    public void release() {
        view.stopPlayback();
        prepared = false;
        mediaPlayer = null;
    }
}
