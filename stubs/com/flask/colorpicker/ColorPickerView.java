/*
 * Small replacement for the colour picker library com.flask.colorpicker, which no registry here
 * serves: written from the calls Text_screen makes, with only those members.
 */
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A wheel of colour dots: hue goes round, saturation grows outwards in density rings. A tap picks
 * the nearest dot, marks it and reports its colour.
 */
public class ColorPickerView extends View {
    /**
     * FLOWER is the only wheel type here, while the library also offers CIRCLE.
     */
    public enum WHEEL_TYPE { FLOWER }

    private final int density;
    private final OnColorSelectedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int selectedColor;
    private int selectedRing = -1, selectedSlot;

    /**
     * The picker takes its density, starting colour and listener here, while the library's
     * ColorPickerView is built from a context and set up through setters or layout attributes.
     */
    public ColorPickerView(Context context, int density, int initialColor, OnColorSelectedListener listener) {
        super(context);
        this.density = Math.max(2, density);
        this.selectedColor = initialColor;
        this.listener = listener;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    private float ringGap() {
        return Math.min(getWidth(), getHeight()) / 2f / density;
    }

    private static int slots(int ring) {
        return ring == 0 ? 1 : ring * 6;
    }

    private int colorAt(int ring, int slot) {
        return Color.HSVToColor(new float[]{360f * slot / slots(ring), (float) ring / (density - 1), 1f});
    }

    private float x(int ring, int slot) {
        return getWidth() / 2f + ring * ringGap() * (float) Math.cos(2 * Math.PI * slot / slots(ring));
    }

    private float y(int ring, int slot) {
        return getHeight() / 2f + ring * ringGap() * (float) Math.sin(2 * Math.PI * slot / slots(ring));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float dot = ringGap() * 0.45f;
        paint.setStyle(Paint.Style.FILL);
        for (int ring = 0; ring < density; ring++) {
            for (int slot = 0; slot < slots(ring); slot++) {
                paint.setColor(colorAt(ring, slot));
                canvas.drawCircle(x(ring, slot), y(ring, slot), dot, paint);
            }
        }
        if (selectedRing >= 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dot / 3);
            paint.setColor(Color.BLACK);
            canvas.drawCircle(x(selectedRing, selectedSlot), y(selectedRing, selectedSlot), dot, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - getWidth() / 2f, dy = event.getY() - getHeight() / 2f;
            int ring = Math.min(density - 1, Math.round((float) Math.hypot(dx, dy) / ringGap()));
            double turn = (Math.atan2(dy, dx) / (2 * Math.PI) + 1) % 1;
            selectedRing = ring;
            selectedSlot = (int) Math.round(turn * slots(ring)) % slots(ring);
            selectedColor = colorAt(ring, selectedSlot);
            invalidate();
            if (listener != null) {
                listener.onColorSelected(selectedColor);
            }
        }
        return true;
    }
}
