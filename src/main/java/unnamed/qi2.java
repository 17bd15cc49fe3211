/*
 * Copy of the player control view (Media3 PlayerControlView, named qi2 here), with the part its
 * settings list reads: z0, the player it controls (null when none).
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class qi2 extends FrameLayout {
    public ci2 z0;

    public qi2(Context context) {
        super(context);
    }

    public qi2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
