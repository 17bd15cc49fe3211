/*
 * Plain stand-in for the native tunnel core's (arknet.mobile) entry point. It opens no real tunnel:
 * the box it makes only keeps the state the app asked for.
 */
package arknet.mobile;

import arknet.libbox.PlatformInterface;

import java.io.File;

public final class Mobile {
    private Mobile() {
    }

    public static Box newMobileBox(Config config, PlatformInterface platform) throws Exception {
        File dir = new File(config.getDataPath());
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new Exception("data path not writable: " + config.getDataPath());
        }
        return new Box(config, platform);
    }
}
