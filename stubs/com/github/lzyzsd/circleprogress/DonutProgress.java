// Stand-in for the circleprogress DonutProgress (not served by any registry): a ring whose arc,
// from the top and clockwise, covers progress/max of it, with a text in the middle.
package com.github.lzyzsd.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class DonutProgress extends View {
    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint label = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int max = 100;
    private float progress;
    private String text;

    /**
     * Unlike the library, this stub reads no XML attributes, so its colours and sizes are fixed.
     */
    public DonutProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        ring.setStyle(Paint.Style.STROKE);
        ring.setStrokeCap(Paint.Cap.ROUND);
        label.setTextAlign(Paint.Align.CENTER);
        label.setColor(0xFFFFFFFF);
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        float stroke = size / 10f;
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float radius = (size - stroke) / 2f;
        bounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
        ring.setStrokeWidth(stroke);
        ring.setColor(0x66FFFFFF);
        canvas.drawOval(bounds, ring);
        ring.setColor(0xFFFFFFFF);
        canvas.drawArc(bounds, -90f, 360f * progress / max, false, ring);
        // A null text leaves the middle empty here, while the library then shows the progress
        // value.
        if (text != null) {
            label.setTextSize(size / 6f);
            canvas.drawText(text, cx, cy - (label.descent() + label.ascent()) / 2f, label);
        }
    }
}
