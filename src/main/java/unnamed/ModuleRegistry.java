/*
 * The app's modules in registration order, and the start-up initializers (AppInitializer). The
 * "router" module initialises Router (its route table) first; the "initializers" module runs every
 * initializer, highest priority first, when the application attaches its modules.
 */
package unnamed;

import com.at.arknet.app.ArkApplication;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class ModuleRegistry {
    public static final Lazy instance = LazyKt.lazy(ModuleRegistry::new);
    public final LinkedHashMap modules = new LinkedHashMap();
    public final List<AppInitializer> initializers = new ArrayList<>();

    public ModuleRegistry() {
        initializers.add(new ArkAppInitializer());
        modules.put("router", (AppModule) Router::init);
        modules.put("initializers", (AppModule) this::runInitializers);
    }

    public void runInitializers(ArkApplication app) {
        List<AppInitializer> ordered = new ArrayList<>(initializers);
        ordered.sort(Comparator.comparingInt(AppInitializer::getPriority).reversed());
        for (AppInitializer initializer : ordered) {
            initializer.initialize(app);
        }
    }
}
