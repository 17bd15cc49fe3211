/*
 * Video performance points: checkAvailable() checks that the platform reports them (API 29+),
 * hd720At60() is the point a decoder must cover to count as fully capable, 720p at 60 frames per
 * second.
 */
package unnamed;

import android.media.MediaCodecInfo;
import android.os.Build;

public final class PerformancePoints {
    private PerformancePoints() {
    }

    public static void checkAvailable() {
        if (Build.VERSION.SDK_INT < 29) {
            throw new IllegalStateException("Performance points need API 29");
        }
    }

    public static MediaCodecInfo.VideoCapabilities.PerformancePoint hd720At60() {
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(1280, 720, 60);
    }
}
