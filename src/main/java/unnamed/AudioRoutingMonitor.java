/*
 * Follows where an AudioTrack's output is routed: registers a RoutingChangeListener on the track
 * and keeps the device the platform last reported, until released.
 */
package unnamed;

import android.media.AudioDeviceInfo;
import android.media.AudioRouting;
import android.media.AudioTrack;
import android.os.Handler;

public final class AudioRoutingMonitor {
    public final AudioTrack audioTrack;
    public RoutingChangeListener routingListener;
    public volatile AudioDeviceInfo routedDevice;

    public AudioRoutingMonitor(AudioTrack audioTrack, Handler handler) {
        this.audioTrack = audioTrack;
        RoutingChangeListener listener = new RoutingChangeListener(this);
        this.routingListener = listener;
        audioTrack.addOnRoutingChangedListener(listener, handler);
    }

    /** Keeps the newly routed device, unless the monitor was released meanwhile. */
    public void onRoutingChanged(AudioRouting routing) {
        if (routingListener == null) {
            return;
        }
        AudioDeviceInfo device = routing.getRoutedDevice();
        if (device != null) {
            routedDevice = device;
        }
    }

    public void release() {
        audioTrack.removeOnRoutingChangedListener(routingListener);
        routingListener = null;
    }
}
