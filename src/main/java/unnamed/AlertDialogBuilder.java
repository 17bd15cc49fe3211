/*
 * Collects dialog settings in the AlertDialogParams P, then in create copies them into the dialog's
 * controller. Setters only store values and return this for chaining, so they must all be called
 * before create. create applies title and icon (or a custom title view), message, up to three
 * buttons, an optional list, a custom view, and the cancel and key behaviour.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

public class AlertDialogBuilder
{
    public final AlertDialogParams P;

    public final int mTheme;

    public AlertDialogBuilder(Context context)
    {
        // Theme id 0 goes through resolveDialogTheme to resolve the effective dialog theme for this
        // context.
        this(context, ControlledAlertDialog.resolveDialogTheme(context, 0));
    }

    public AlertDialogBuilder(Context context, int themeResId)
    {
        // The stored context is wrapped in the resolved theme, while mTheme keeps the id as given;
        // create passes that raw id on to the dialog.
        P = new AlertDialogParams(new ContextThemeWrapper(context, ControlledAlertDialog.resolveDialogTheme(context, themeResId)));
        mTheme = themeResId;
    }



    public ControlledAlertDialog create()
    {
        final ControlledAlertDialog dialog = new ControlledAlertDialog(P.a, mTheme);
        AlertDialogParams p = P;
        final AlertDialogController controller = dialog.controller;
        // A custom title view takes precedence: when p.e is set, the title text and icon are not
        // applied at all.
        if (p.e != null)
        {
            controller.w = p.e;
        }
        else
        {
            if (p.d != null)
            {
                controller.d = p.d;
                // When the title view is not created yet, the text is only stored in the
                // controller; otherwise it is also shown right away.
                if (controller.u != null)
                {
                    controller.u.setText(p.d);
                }
            }
            if (p.c != null)
            {
                controller.s = p.c;
                if (controller.t != null)
                {
                    controller.t.setVisibility(View.VISIBLE);
                    controller.t.setImageDrawable(p.c);
                }
            }
        }

        if (p.f != null)
        {
            controller.e = p.f;
            if (controller.v != null)
            {
                controller.v.setText(p.f);
            }
        }

        if (p.g != null)
        {
            // Button ids follow DialogInterface: -1 positive, -2 negative, -3 neutral. The neutral
            // button always gets a null listener here.
            controller.setButton(-1, p.g, p.h);
        }

        if (p.i != null)
        {
            controller.setButton(-2, p.i, p.j);
        }

        if (p.k != null)
        {
            controller.setButton(-3, p.k, null);
        }

        if (p.n != null)
        {
            // The list view is inflated from the controller's list layout, and p.q picks the
            // single-choice item layout over the plain one.
            ListView listView = (ListView)p.b.inflate(controller.A, null);

            int layout;
            if (p.q)
            {
                layout = controller.B;
            }
            else
            {
                layout = controller.C;
            }
            ListAdapter listAdapter;
            if (p.n != null)
            {
                listAdapter = p.n;
            }
            else
            {
                listAdapter = new CheckedItemAdapter(p.a, layout, android.R.id.text1, null);
            }

            controller.x = listAdapter;
            controller.y = p.r;

            if (p.o != null)
            {
                // An item click listener is added only when a click callback was supplied.
                listView.setOnItemClickListener(new AlertListItemClickListener(p, controller));
            }

            if (p.q)
            {
                // Mode 1 is ListView single-choice mode, used when p.q is set.
                listView.setChoiceMode(1);
            }

            controller.f = listView;
        }

        if (p.p != null)
        {
            controller.g = p.p;
            // A custom view replaces the content, and the h flag is cleared.
            controller.h = false;
        }
        dialog.setCancelable(p.l);
        // Touching outside cancels only a cancelable dialog; otherwise the outside-touch setting
        // is left at the dialog's default.
        if (p.l)
        {
            dialog.setCanceledOnTouchOutside(true);
        }
        // The cancel and dismiss listeners are always reset to null; only a key listener is
        // carried over from the builder.
        dialog.setOnCancelListener(null);
        dialog.setOnDismissListener(null);
        if (p.m != null)
        {
            dialog.setOnKeyListener(p.m);
        }
        return dialog;
    }

    public Context getContext()
    {
        return P.a;
    }



    public AlertDialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener)
    {
        AlertDialogParams p = P;
        // The resource text is resolved at call time through the builder's themed context; a later
        // positive or negative call replaces the earlier text and listener.
        p.i = p.a.getText(textId);
        p.j = listener;
        return this;
    }

    public AlertDialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener)
    {
        AlertDialogParams p = P;
        p.g = p.a.getText(textId);
        p.h = listener;
        return this;
    }



    public AlertDialogBuilder setTitle(CharSequence title)
    {
        P.d = title;
        return this;
    }

    public AlertDialogBuilder setView(View view)
    {
        P.p = view;
        return this;
    }

}
