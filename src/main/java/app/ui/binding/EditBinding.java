/*
 * Holds the root LinearLayout and the name, date, note and extra inputs, with labels for name and
 * date, exactly as the caller passes them; getRoot() returns the root. No lookup or null check is
 * done, so the caller must supply the right views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class EditBinding implements base.RootBinding {
    public final LinearLayout rootView;
    public final EditText nameInput;
    public final TextView nameLabel;
    public final EditText dateInput;
    public final TextView dateLabel;
    public final EditText noteInput;
    public final EditText extraInput;

    public EditBinding(LinearLayout rootView, EditText nameInput, TextView nameLabel, EditText dateInput, TextView dateLabel, EditText noteInput, EditText extraInput) {
        this.rootView = rootView;
        this.nameInput = nameInput;
        this.nameLabel = nameLabel;
        this.dateInput = dateInput;
        this.dateLabel = dateLabel;
        this.noteInput = noteInput;
        this.extraInput = extraInput;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
