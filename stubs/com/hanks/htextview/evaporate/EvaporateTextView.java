// Stand-in for HTextView's EvaporateTextView (not served by any registry): a TextView whose
// animateText fades a changed text in.
package com.hanks.htextview.evaporate;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class EvaporateTextView extends TextView {

    public EvaporateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the text; a text replacing another one fades in, the same text or a first one does not. */
    public void animateText(CharSequence text) {
        CharSequence old = getText();
        setText(text);
        if (!TextUtils.isEmpty(old) && !TextUtils.equals(old, text)) {
            setAlpha(0f);
            animate().alpha(1f).setDuration(300);
        }
    }
}
