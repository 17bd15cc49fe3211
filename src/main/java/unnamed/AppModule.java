/* A part of the app that joins the application at start: ArkApplication attaches each registered module. */
package unnamed;

import com.at.arknet.app.ArkApplication;

public interface AppModule {
    void attach(ArkApplication app);
}
