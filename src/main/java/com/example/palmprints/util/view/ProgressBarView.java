/*
 * Draws a percent bar: the setter clamps the percent and resolves three colour resources, and
 * onDraw paints a full-width rounded track, a rounded fill of that width fraction, and the percent
 * text centred over both. Until the setter is called the percent is 0 and all colours are 0, which
 * is transparent.
 */
package com.example.palmprints.util.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

/**
 * A percentage bar: a rounded track with a fill of the given percent and the percent written on it.
 * The horoscope screen calls its one setter under four names (setup, setProgressColors, setValue,
 * showProgress).
 */
public class ProgressBarView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int percent;
    private int textColor;
    private int trackColor;
    private int fillColor;

    public ProgressBarView(Context context) {
        this(context, null);
    }

    public ProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** percent 0-100; textColor for the percent, trackColor behind, fillColor for the bar. */
    public void setup(int percent, @ColorRes int textColor, @ColorRes int trackColor, @ColorRes int fillColor) {
        // Clamps to 0 to 100, e.g. 130 draws as 100% and -5 as 0%.
        this.percent = Math.max(0, Math.min(100, percent));
        // Colour resources are resolved once here; onDraw uses the stored colour values.
        this.textColor = ContextCompat.getColor(getContext(), textColor);
        this.trackColor = ContextCompat.getColor(getContext(), trackColor);
        this.fillColor = ContextCompat.getColor(getContext(), fillColor);
        invalidate();
    }

    public void setProgressColors(int percent, @ColorRes int textColor, @ColorRes int trackColor, @ColorRes int fillColor) {
        setup(percent, textColor, trackColor, fillColor);
    }

    public void setValue(int percent, @ColorRes int textColor, @ColorRes int trackColor, @ColorRes int fillColor) {
        setup(percent, textColor, trackColor, fillColor);
    }

    public void showProgress(int percent, @ColorRes int textColor, @ColorRes int trackColor, @ColorRes int fillColor) {
        setup(percent, textColor, trackColor, fillColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        // A corner radius of half the height gives pill-shaped ends.
        float r = h / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(trackColor);
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(fillColor);
        // Fill width scales with percent, e.g. a 200px bar at 45% fills to 90px; a fill narrower
        // than the height still gets the same corner radius.
        rect.set(0, 0, w * percent / 100f, h);
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(textColor);
        // Text is 60% of the bar height.
        paint.setTextSize(h * 0.6f);
        paint.setTextAlign(Paint.Align.CENTER);
        // Subtracting the mean of descent and ascent centres the glyphs vertically on the middle
        // line.
        canvas.drawText(percent + "%", w / 2f, h / 2f - (paint.descent() + paint.ascent()) / 2f, paint);
    }
}
