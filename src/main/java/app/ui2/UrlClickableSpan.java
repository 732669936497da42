/*
 * Link span that opens its URL inside the app's WebViewActivity, passing it as the web_url extra,
 * instead of using URLSpan's default handling. It draws the link in a fixed colour with no
 * underline.
 */
package app.ui2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

import top.bradarix.countdown.WebViewActivity;

public final class UrlClickableSpan extends URLSpan {
    public UrlClickableSpan(String str) {
        super(str);
    }

    @Override
    public final void onClick(View view) {
        String url = getURL();
        Context context = view.getContext();
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("web_url", url);
        context.startActivity(intent);
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        // The superclass applies the link styling first, then the colour and underline are
        // overridden.
        super.updateDrawState(textPaint);
        textPaint.setColor(Color.parseColor("#44cc80"));
        textPaint.setUnderlineText(false);
    }
}
