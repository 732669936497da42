/*
 * Inflates activity_add_note, finds the fourteen required children by id into an array, and passes
 * the array to the constructor, which casts each slot to its field's type. The ids array and the
 * constructor's indices must stay in the same order, since slot i holds the view for ids[i]. Slot
 * 2 is the included top bar, which reaches the binding as a TitleBarBinding, not as a stored view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.TitleBarBinding;

import cn.babywoniu.countdown.R;

import views.ViewFinder;

/**
 * Binding for activity_add_note, the note editor that ShowNoteActivity also uses.
 */
public final class NoteBinding implements base.RootBinding {
    public final RelativeLayout rootView;
    public final ImageView bgImage;
    public final View statusBar;
    public final TitleBarBinding titleBar;
    public final TextView dateText;
    public final EditText noteTitle;
    public final EditText noteContent;
    public final TextView noteContentNum;
    public final LinearLayout attachmentLayout;
    public final RecyclerView attachmentRecycler;
    public final LinearLayout weatherLayout;
    public final ImageView weatherIcon;
    public final TextView weatherText;
    public final LinearLayout locationLayout;
    public final TextView locationText;

    /**
     * v needs at least 14 entries; slot 2 is not read here because titleBar arrives already bound.
     * A wrong order shows up as a ClassCastException, for example a plain TextView in slot 4 cast
     * to EditText.
     */
    public NoteBinding(RelativeLayout rootView, View[] v, TitleBarBinding titleBar) {
        this.rootView = rootView;
        this.bgImage = (ImageView) v[0];
        this.statusBar = v[1];
        this.titleBar = titleBar;
        this.dateText = (TextView) v[3];
        this.noteTitle = (EditText) v[4];
        this.noteContent = (EditText) v[5];
        this.noteContentNum = (TextView) v[6];
        this.attachmentLayout = (LinearLayout) v[7];
        this.attachmentRecycler = (RecyclerView) v[8];
        this.weatherLayout = (LinearLayout) v[9];
        this.weatherIcon = (ImageView) v[10];
        this.weatherText = (TextView) v[11];
        this.locationLayout = (LinearLayout) v[12];
        this.locationText = (TextView) v[13];
    }

    /**
     * Looks up each required child in turn; the error names the first one missing.
     */
    public static NoteBinding inflate(LayoutInflater inflater) {
        // No parent and attachToRoot false, so the root comes back unattached.
        View view = inflater.inflate(R.layout.activity_add_note, null, false);
        int[] ids = {R.id.bg_image, R.id.status_bar, R.id.layout_topbar, R.id.date_text, R.id.note_title,
                R.id.note_content, R.id.note_content_num, R.id.attachment_layout, R.id.attachment_recycler,
                R.id.weather_layout, R.id.weather_icon, R.id.weather_text, R.id.location_layout,
                R.id.location_text};
        // Same length as ids, so slot i holds the view found for ids[i].
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewFinder.findChildViewById(view, ids[i]);
            // The loop stops at the first null, so later ids go unchecked: if note_title and
            // weather_icon are both absent, the message names only note_title.
            if (views[i] == null) {
                String resourceName = view.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        // Slot 2 holds the layout_topbar child, wrapped here as the nested title bar binding.
        return new NoteBinding((RelativeLayout) view, views, TitleBarBinding.bind(views[2]));
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
