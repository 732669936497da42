/*
 * Inflates layout_note_image_list, whose root is itself an ImageView, and wraps it; the same view
 * fills both fields and is what getRoot() returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import cn.babywoniu.countdown.R;

import java.util.Objects;

public final class NoteImageItemBinding implements base.RootBinding {
    public final ImageView rootImage;
    public final ImageView imageView;

    public static NoteImageItemBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.layout_note_image_list, null, false);
        // A null inflation result fails here with the message "rootView", before the cast is
        // reached.
        Objects.requireNonNull(view, "rootView");
        ImageView rootImage = (ImageView) view;
        return new NoteImageItemBinding(rootImage, rootImage);
    }

    public NoteImageItemBinding(ImageView rootImage, ImageView imageView) {
        this.rootImage = rootImage;
        this.imageView = imageView;
    }

    @Override
    public final View getRoot() {
        return rootImage;
    }
}
