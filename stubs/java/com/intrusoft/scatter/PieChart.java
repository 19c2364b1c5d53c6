/*
 * Draws the given slices as a pie filling the view's shorter side, with angles proportional to
 * positive values only, starting at the top and going clockwise; labels appear only after a(true).
 */
package com.intrusoft.scatter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import b.f.a.a_2;

/** Stand-in for the pie chart library: a View that draws the slices it is given, in their colours. */
public class PieChart extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<a_2> slices = new ArrayList<>();
    private boolean labels;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChartData(List<a_2> slices) {
        this.slices = slices;
        invalidate();
    }

    /** Whether each slice shows its label. */
    public void a(boolean labels) {
        this.labels = labels;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float total = 0;
        for (a_2 slice : slices) {
            total += slice.value > 0 ? slice.value : 0;
        }
        if (total <= 0) {
            return;
        }
        float size = Math.min(getWidth(), getHeight());
        RectF oval = new RectF((getWidth() - size) / 2, (getHeight() - size) / 2,
                (getWidth() + size) / 2, (getHeight() + size) / 2);
        paint.setTextSize(size / 14);
        paint.setTextAlign(Paint.Align.CENTER);
        float start = -90;
        for (a_2 slice : slices) {
            if (!(slice.value > 0)) {
                continue;
            }
            float sweep = slice.value / total * 360;
            paint.setColor(slice.backgroundColor);
            canvas.drawArc(oval, start, sweep, true, paint);
            if (labels) {
                double middle = Math.toRadians(start + sweep / 2);
                paint.setColor(slice.textColor);
                canvas.drawText(slice.displayText, oval.centerX() + (float) Math.cos(middle) * size / 3,
                        oval.centerY() + (float) Math.sin(middle) * size / 3, paint);
            }
            start += sweep;
        }
    }
}
