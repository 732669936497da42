package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

/**
 * Stands in for AppCompat's AlertDialog (b_2) and its Builder (b_2.a_2) under their obfuscated
 * names, with the members the category popups call: f(int) getButton; a_2.a the builder's
 * parameters (d title, n custom view), c(..) positive and b(..) negative button, d() build and
 * show. The real AlertDialog does the work.
 */
public class b_2 extends AlertDialog {

    protected b_2(Context context) {
        super(context);
    }

    public final Button f(int which) {
        return getButton(which);
    }

    public static final class Params {
        public CharSequence d;
        public View n;
        public CharSequence positiveText;
        public CharSequence negativeText;
        public DialogInterface.OnClickListener positiveListener;
        public DialogInterface.OnClickListener negativeListener;
    }

    public static class a_2 {
        public final Context context;
        public final Params a = new Params();

        public a_2(Context context) {
            this.context = context;
        }

        public final a_2 c(CharSequence text, DialogInterface.OnClickListener listener) {
            a.positiveText = text;
            a.positiveListener = listener;
            return this;
        }

        public final a_2 b(CharSequence text, DialogInterface.OnClickListener listener) {
            a.negativeText = text;
            a.negativeListener = listener;
            return this;
        }

        public final b_2 d() {
            b_2 dialog = new b_2(context);
            dialog.setTitle(a.d);
            if (a.n != null) {
                dialog.setView(a.n);
            }
            if (a.positiveText != null) {
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, a.positiveText, a.positiveListener);
            }
            if (a.negativeText != null) {
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, a.negativeText, a.negativeListener);
            }
            dialog.show();
            return dialog;
        }
    }
}
