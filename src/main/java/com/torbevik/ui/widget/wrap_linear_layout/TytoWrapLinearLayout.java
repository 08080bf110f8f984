/*
 * A flow layout in which onMeasure and onLayout walk the visible children with the same wrap rule,
 * so the rows that are measured are the rows that are placed. Measuring adds up the row heights
 * and keeps the widest row. Layout then places each child from the start edge, mirrored in RTL,
 * with every child top-aligned to its row.
 */
package com.torbevik.ui.widget.wrap_linear_layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out in a row and wraps to a new row when the width runs out, with
 * {@link #setItemSpacing(int)} between items and {@link #setRowSpacing(int)} between rows (px).
 * Follows the layout direction.
 */
public class TytoWrapLinearLayout extends ViewGroup {

    private int itemSpacing;
    private int rowSpacing;

    public TytoWrapLinearLayout(Context context) {
        super(context);
    }

    public TytoWrapLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TytoWrapLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getItemSpacing() {
        return itemSpacing;
    }

    public void setItemSpacing(int itemSpacing) {
        this.itemSpacing = itemSpacing;
        requestLayout();
    }

    public int getRowSpacing() {
        return rowSpacing;
    }

    public void setRowSpacing(int rowSpacing) {
        this.rowSpacing = rowSpacing;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With no width limit every child fits on one row. Padding is subtracted so the limit is
        // the content width.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int rowWidth = 0;
        int rowHeight = 0;
        int usedWidth = 0;
        int totalHeight = 0;
        boolean firstRow = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // rowWidth > 0 keeps at least one child per row, so a child wider than the limit gets
            // a row of its own. Example: limit 300, spacing 10, widths 100, 100, 100 give 100,
            // then 210, then 320 > 300, so the third child starts row two.
            if (rowWidth > 0 && rowWidth + itemSpacing + w > maxWidth) {
                // Row spacing is added only above the second and later rows.
                totalHeight += rowHeight + (firstRow ? 0 : rowSpacing);
                firstRow = false;
                usedWidth = Math.max(usedWidth, rowWidth);
                rowWidth = 0;
                rowHeight = 0;
            }
            rowWidth += (rowWidth > 0 ? itemSpacing : 0) + w;
            rowHeight = Math.max(rowHeight, h);
        }
        // Closes the last open row. With no visible children the content size stays 0 and only the
        // padding is measured.
        if (rowWidth > 0) {
            totalHeight += rowHeight + (firstRow ? 0 : rowSpacing);
            usedWidth = Math.max(usedWidth, rowWidth);
        }
        int width = usedWidth + getPaddingLeft() + getPaddingRight();
        int height = totalHeight + getPaddingTop() + getPaddingBottom();
        // resolveSize keeps the wanted size within an AT_MOST limit and takes the given size under
        // EXACTLY.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
        int width = r - l;
        int maxWidth = width - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // The same wrap test as in onMeasure, here against the width actually assigned.
            if (x > 0 && x + itemSpacing + w > maxWidth) {
                y += rowHeight + rowSpacing;
                x = 0;
                rowHeight = 0;
            }
            if (x > 0) {
                x += itemSpacing;
            }
            // x is the distance from the start edge. In RTL it is counted from the right padding:
            // with width 400, right padding 20, x 0 and w 100, the child spans 280 to 380.
            int left = rtl ? width - getPaddingRight() - x - w : getPaddingLeft() + x;
            child.layout(left, y, left + w, y + h);
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
