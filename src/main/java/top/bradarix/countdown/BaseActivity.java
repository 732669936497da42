package top.bradarix.countdown;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import cn.babywoniu.countdown.R;

import com.gyf.immersionbar.ImmersionBar;

/**
 * Base of the app's screens: keeps the activity and its context, draws under a transparent status
 * bar, and shows the confirm dialogs (one at a time).
 */
public class BaseActivity extends AppCompatActivity {
    public BaseActivity activity;
    public Context context;
    public Dialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses and listeners use these fields; both point at this activity.
        activity = this;
        context = this;
    }

    // The screens call this under four names; each makes the status bar transparent.
    public final void setupWindow() {
        ImmersionBar.with(this).transparentStatusBar().init();
    }

    public final void initWindow() {
        setupWindow();
    }

    public final void initBase() {
        setupWindow();
    }

    public final void initStatusBar() {
        setupWindow();
    }

    /**
     * One listener serves both buttons and tells them apart by the button argument; negRes -1
     * leaves the dialog with the positive button only.
     */
    public final Dialog showDialog(Context context, int msgRes, int posRes, int negRes,
            DialogInterface.OnClickListener listener) {
        return showConfirmDialog(context, context.getString(msgRes), context.getString(posRes),
                negRes == -1 ? null : context.getString(negRes), listener);
    }

    public final Dialog showConfirmDialog(Context context, String message, String positive, String negative,
            DialogInterface.OnClickListener listener) {
        // Only one dialog stays open: the previous one is dismissed before the new one takes its
        // place in the field.
        if (dialog != null) {
            dialog.dismiss();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(message)
                .setPositiveButton(positive, listener);
        if (negative != null) {
            builder.setNegativeButton(negative, listener);
        }
        // The buttons exist only once the dialog is shown, so their colours are set after show().
        AlertDialog alertDialog = builder.show();
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(context.getColor(R.color.app_assist_color));
        // Same test as the builder step, so the negative button is coloured only when one was
        // added.
        if (negative != null) {
            alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(context.getColor(R.color.common_cancel_color));
        }
        dialog = alertDialog;
        return alertDialog;
    }
}
