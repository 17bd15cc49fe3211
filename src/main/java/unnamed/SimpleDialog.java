/* A plain dialog whose close button dismisses it. */
package unnamed;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

public class SimpleDialog extends AppCompatDialog {
    public SimpleDialog(Context context) {
        super(context);
    }
}
