/*
 * Stand-in for LoopView (com.weigan.loopview, the "loopview" wheel picker library by weigan),
 * which no registry serves. A small replacement written for this project: a vertical wheel that
 * draws its items, scrolls by dragging and snaps to the nearest item on release (no wrap-around).
 */
package com.weigan.loopview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class LoopView extends View {

    private static final int VISIBLE_ITEMS = 5;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float itemHeight;
    private final float textSize;
    private final float selectedTextSize;
    private List<String> items = new ArrayList<>();
    private int selected;
    // Drag offset of the wheel in px, kept within half an item of the selected row.
    private float offset;
    private float lastY;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                getResources().getDisplayMetrics());
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                getResources().getDisplayMetrics());
        selectedTextSize = textSize * 1.25f;
        textPaint.setTextAlign(Paint.Align.CENTER);
        dividerPaint.setColor(0xFFD0D0D0);
        dividerPaint.setStrokeWidth(Math.max(1f, itemHeight / 40));
    }

    public void setItems(List<String> items) {
        this.items = items != null ? items : new ArrayList<String>();
        setInitPosition(selected);
    }

    public void setInitPosition(int position) {
        selected = Math.max(0, Math.min(position, items.size() - 1));
        offset = 0;
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerPaint.setColor(color);
        invalidate();
    }

    /** The index of the item in the centre row. */
    public int getSelectedItem() {
        return selected;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize((int) (selectedTextSize * 3), widthMeasureSpec);
        int height = resolveSize((int) (itemHeight * VISIBLE_ITEMS), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = selected + i;
            if (index < 0 || index >= items.size()) {
                continue;
            }
            float rowY = centerY + i * itemHeight + offset;
            float distance = Math.min(1f, Math.abs(rowY - centerY) / (itemHeight * half));
            boolean centred = Math.abs(rowY - centerY) < itemHeight / 2;
            textPaint.setTextSize(centred ? selectedTextSize : textSize);
            textPaint.setColor(centred ? 0xFF1B1B1B : 0xFF808080);
            textPaint.setAlpha((int) (255 * (1 - 0.8f * distance)));
            float baseline = rowY - (textPaint.descent() + textPaint.ascent()) / 2;
            canvas.drawText(items.get(index), centerX, baseline, textPaint);
        }
        if (Color.alpha(dividerPaint.getColor()) != 0) {
            float top = centerY - itemHeight / 2;
            float bottom = centerY + itemHeight / 2;
            canvas.drawLine(0, top, getWidth(), top, dividerPaint);
            canvas.drawLine(0, bottom, getWidth(), bottom, dividerPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                // Dragging down brings the item above into the centre, dragging up the one below.
                while (offset > itemHeight / 2 && selected > 0) {
                    selected--;
                    offset -= itemHeight;
                }
                while (offset < -itemHeight / 2 && selected < items.size() - 1) {
                    selected++;
                    offset += itemHeight;
                }
                if ((selected == 0 && offset > 0) || (selected >= items.size() - 1 && offset < 0)) {
                    offset = 0;
                }
                invalidate();
                return true;
            // On release the wheel stops at once in this stub, even after a fast swipe, unlike
            // LoopView, which keeps turning with inertia after a fling and then settles on an
            // item.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snap: the centre row is already the nearest item.
                offset = 0;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
