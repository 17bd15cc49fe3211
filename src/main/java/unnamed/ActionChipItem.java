/* A chip in an action list: its title and what a tap on it runs. */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionChipItem {
    public final String title;
    public final Function0<Unit> onClick;

    public ActionChipItem(String title, Function0<Unit> onClick) {
        this.title = title;
        this.onClick = onClick;
    }
}
