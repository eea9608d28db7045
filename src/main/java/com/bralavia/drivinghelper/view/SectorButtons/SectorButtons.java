/*
 * Draws a circular control of pie-wedge buttons around a centre button and routes touches to them.
 * Attributes read in the constructor feed setup, which builds the paint and centre button;
 * onSizeChanged then sizes the centre button to 20% of the width and lays the wedges out to fill
 * the circle. Drawing and hit testing both use coordinates relative to the view centre, and the
 * wedges come from the public buttons list.
 */
package com.bralavia.drivinghelper.view.SectorButtons;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bralavia.drivingassistant720.R;

import java.util.ArrayList;

public class SectorButtons extends View {

    public int buttonCount;
    public SectorButton centerButton;
    public float width;
    public float height;
    public float strokeWidth;
    public PointF center;
    public int buttonColor;
    public int backgroundColor;
    public Paint paint;

    public ArrayList buttons;

    private String centerLabel;

    public SectorButtons(Context context, AttributeSet attrs) {
        super(context, attrs);

        // readAttributes must run first because setup reads buttonColor and centerLabel from it.
        readAttributes(attrs);
        setup();
    }

    public void setup() {
        paint = new Paint();
        paint.setAntiAlias(true);
        strokeWidth = 2;
        centerButton = new SectorButton();
        centerButton.configure("123123",width*0.2f, 0.0f, 360.0f, buttonColor, buttonColor, Color.WHITE, Paint.Style.FILL, null);
        centerButton.textColor = Color.WHITE;
        centerButton.index = -1;
        centerButton.label = "center_button";
        centerButton.text = centerLabel;
        centerButton.textSize = centerButton.radius*0.5f;

        buttons = new ArrayList();

    }

    public void readAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.sector_button);
        this.buttonCount = a.getInt(R.styleable.sector_button_button_count, 1);
        this.buttonColor = a.getColor(R.styleable.sector_button_line_color, Color.WHITE);
        this.backgroundColor = a.getColor(R.styleable.sector_button_background_color, Color.BLACK);
        this.centerLabel = a.getString(R.styleable.sector_button_text);

        a.recycle();
    }


    /**
     * Each wedge gets an equal share of 360 degrees starting at -90, i.e. straight up; with 3
     * buttons they span -90..30, 30..150 and 150..270, and with an empty list the loop doesn't
     * run. autoFill sizes every wedge to half the width minus 2, otherwise each keeps its radius.
     */
    public void layoutButtons(boolean autoFill) {

        float angle = 360.0f/buttons.size();

        for (int i=0;i<buttons.size();i++) {

            SectorButton button = ((SectorButton)buttons.get(i));

            if(autoFill) {
                button.updateShape(this.width/2.0f - 2.0f, i*angle-90, (i+1)*angle-90);
            } else {
                button.updateShape(button.radius,i*angle-90, (i+1)*angle-90);
            }


        }

        this.invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        canvas.save();
        canvas.drawColor(Color.TRANSPARENT);
        // Translating to the centre matches the origin-based paths; with width 400 the ring and
        // auto-filled wedges both reach radius 198.
        canvas.translate(this.width/2f, this.height/2f);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(backgroundColor);
        canvas.drawCircle(0,0, this.width/2f - strokeWidth, paint);
        paint.setColor(buttonColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        canvas.drawCircle(0,0, this.width/2f - strokeWidth, paint);

        for (int i=0;i<buttons.size();i++) {
            ((SectorButton)buttons.get(i)).draw(canvas,paint);
        }

        // Drawn last so it covers the inner ends of the wedges.
        centerButton.draw(canvas,paint);

        canvas.restore();

    }

    @Override
    protected void  onSizeChanged (int w, int h, int oldw, int oldh){
        super.onSizeChanged(w,h,oldw,oldh);

        this.width = w;
        this.height = h;

        this.center = new PointF(this.width/2.0f,this.height/2.0f);

        this.centerButton.updateShape(this.width*0.20f, 0.0f, 360.0f);
        this.centerButton.textSize = this.centerButton.radius*0.5f;

        this.layoutButtons(true);
        this.invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touch coordinates relative to the view centre, matching the button paths
        float x = event.getX() - center.x;
        float y = event.getY() - center.y;

        // The centre button is tried first because it is drawn on top; the loop stops at the first
        // wedge that accepts, and returning true keeps the gesture's later events coming.
        if(!centerButton.handleTouch(x, y, event.getAction())) {
            for (int i=0;i<buttons.size();i++) {
                if(((SectorButton)buttons.get(i)).handleTouch(x,y,event.getAction())) {
                    break;
                }
            }
        }
        return true;
    }
}
