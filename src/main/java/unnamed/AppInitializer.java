/*
 * One step of the application's start: the app runs every registered initializer in priority
 * order, passing itself to initialize.
 */
package unnamed;

import com.at.arknet.app.ArkApplication;

public interface AppInitializer {
    int getPriority();

    void initialize(ArkApplication app);
}
