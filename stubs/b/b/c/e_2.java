// Stand-in for AppCompat's AlertDialog, for its Builder (a_2); hands on to androidx.appcompat.app.AlertDialog.
package b.b.c;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public final class e_2 {
    private e_2() {
    }

    // The title and cancelable flag that callers set directly on the builder's field a.
    public static final class AlertParams {
        // the title
        public CharSequence d;
        // whether the dialog can be cancelled
        public boolean j = true;
    }

    public static class a_2 {
        public final AlertParams a = new AlertParams();
        private final AlertDialog.Builder builder;

        public a_2(Context context, int themeResId) {
            builder = new AlertDialog.Builder(context, themeResId);
        }

        // single-choice items with the checked one
        public a_2 d(CharSequence[] items, int checkedItem, DialogInterface.OnClickListener listener) {
            builder.setSingleChoiceItems(items, checkedItem, listener);
            return this;
        }

        // the positive button
        public a_2 c(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(text, listener);
            return this;
        }

        // the negative button
        public a_2 b(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(text, listener);
            return this;
        }

        // creates the dialog, with the title and cancelable flag from a
        public AlertDialog a() {
            builder.setTitle(a.d);
            builder.setCancelable(a.j);
            return builder.create();
        }
    }
}
