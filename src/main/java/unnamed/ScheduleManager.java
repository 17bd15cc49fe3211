/* Holds the app's one ScheduleController, made for the application context on first use. */
package unnamed;

import android.content.Context;

public final class ScheduleManager {
    private static ScheduleManager instance;

    public final Context context;
    public final ScheduleController controller = new ScheduleController();

    private ScheduleManager(Context context) {
        this.context = context;
    }

    public static synchronized ScheduleManager get(Context context) {
        if (instance == null) instance = new ScheduleManager(context.getApplicationContext());
        return instance;
    }
}
