/*
 * Click listener for one attachment item, built by the attachment adapter with the category bound
 * to that item.
 */
package app.ui2;

import android.view.View;

import countdown.Category;

import top.bradarix.countdown.view.AttachmentBottomPopup;

public final class AttachmentClickListener implements View.OnClickListener {
    public final AttachmentBottomPopup.AttachmentAdapter owner;
    /**
     * Category of the clicked item, fixed when the listener is created.
     */
    public final Category category;

    public AttachmentClickListener(AttachmentBottomPopup.AttachmentAdapter attachmentAdapter, Category category) {
        owner = attachmentAdapter;
        this.category = category;
    }

    @Override
    public final void onClick(View view) {
        throw null;
    }
}
