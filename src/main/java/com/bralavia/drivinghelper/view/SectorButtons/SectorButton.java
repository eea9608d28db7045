/*
 * Represents one pie-wedge button built around the origin: configure stores colours, style and
 * listener, then updateShape builds the wedge path and a Region for hit testing. draw assumes the
 * canvas is already translated to that origin, and handleTouch expects coordinates in the same
 * frame. configure or updateShape must run before draw or handleTouch, since path and region are
 * only created there.
 */
package com.bralavia.drivinghelper.view.SectorButtons;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.MotionEvent;

public class SectorButton {
    public Path path;
    public Region region;

    public int fillColor;
    public int strokeColor;
    public int textColor;
    public float radius;
    public float textSize;
    public String text;
    public Style style;
    public boolean enabled;

    public SectorButtonListener listener;

    protected int index;
    protected String label;

    // Wedge from the centre out to the arc between the two angles (degrees)
    public static Path createSectorPath(float cx, float cy, float r, float startAngle, float endAngle) {
        Path p = new Path();
        p.moveTo(cx, cy);
        p.lineTo((float)(cx + r*Math.cos(startAngle*Math.PI/180f)), (float)(cy + r*Math.sin(startAngle*Math.PI/180f)));
        // For a full circle both points coincide and only the arc shapes the path.
        p.lineTo((float)(cx + r*Math.cos(endAngle*Math.PI/180f)), (float)(cy + r*Math.sin(endAngle*Math.PI/180f)));
        // Closing yields the triangle centre-start-end, and the arc is added as a separate contour
        // so the fill also covers the rounded edge; start -90 to end 0 runs from straight up (y
        // grows downward) clockwise to the right.
        p.close();
        RectF oval = new RectF(cx - r, cy - r, cx + r, cy + r);
        p.addArc(oval, startAngle, endAngle - startAngle);
        return p;
    }

    public void updateShape(float radius, float startAngle, float endAngle) {
        this.radius = radius;
        // Text scales with the wedge (radius 100 gives 20 px), though callers may override
        // textSize afterwards.
        this.textSize = 0.2f*radius;


        region = new Region();
        RectF rectF = new RectF();
        this.path = createSectorPath(0.0f, 0.0f, this.radius, startAngle, endAngle);
        this.path.computeBounds(rectF, true);
        region.setPath(this.path, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));
    }

    public void draw(Canvas canvas, Paint paint) {
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(fillColor);
        canvas.drawPath(path, paint);
        paint.setStyle(style);
        paint.setColor(strokeColor);
        canvas.drawPath(path, paint);

        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStyle(Style.FILL);
        paint.setColor(textColor);
        // drawText places y at the baseline, so it is pushed down by textSize/2.5 (8 px for 20 px
        // text) to roughly centre the label; configure never sets text.
        canvas.drawText(text, region.getBounds().centerX(), region.getBounds().centerY()+textSize/2.5f, paint);
    }

    public void configure(String label, float r, float startAngle, float endAngle, int strokeColor, int fillColor, int textColor, Style s, SectorButtonListener listener) {
        this.enabled = true;
        this.label = label;
        this.strokeColor = strokeColor;
        this.textColor = textColor;
        this.fillColor = fillColor;
        this.style = s;
        this.listener = listener;

        updateShape(r, startAngle, endAngle);
    }

    public boolean handleTouch(float x, float y, int action) {
        if(this.enabled && this.region.contains((int)x,(int)y)) {
            if(this.listener != null) {

                // A hit is claimed while enabled even without a listener, so the caller stops
                // searching; every action reaches onTouchAction and ACTION_UP also fires onClick.
                this.listener.onTouchAction(this.index,this.label, action);

                if(action==MotionEvent.ACTION_UP) {
                    this.listener.onClick(this.index,this.label);
                }

            }
            return true;
        }
        return false;
    }
}
