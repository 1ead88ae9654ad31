/*
 * Lays out children left to right and starts a new row when the next child would cross the right
 * padding. onMeasure and onLayout repeat the same wrapping rule with the same gaps. The height
 * found during measuring therefore matches the rows that onLayout actually places, and a change to
 * the rule must be made in both methods. Children marked GONE take no space. Both gaps are read
 * once from one dimension resource at construction.
 */
package com.beldador.newsitalia.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.beldador.newsitalia.R;

public class FlowLayoutZsb extends ViewGroup {

    /**
     * Gap added after every child in a row, including the last one. For this reason the wrap test
     * in the measure pass also sees the trailing gap.
     */
    private int paddingHorizontal;
    /**
     * Gap between consecutive rows. It is never added above the first row or below the last row.
     */
    private int paddingVertical;

    public FlowLayoutZsb(Context context) {
        super(context);
        init();
    }

    public FlowLayoutZsb(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayoutZsb(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paddingHorizontal = getResources()
                .getDimensionPixelSize(R.dimen.normal_padding);

        paddingVertical = getResources()
                .getDimensionPixelSize(R.dimen.normal_padding);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int lineWidth = getPaddingLeft();
        int height = getPaddingTop();

        // The width is 100 px only when no bound is given. Under AT_MOST it is the smaller of 100
        // and the spec size, and under EXACTLY it is the spec size.
        int width = resolveSize(100, widthMeasureSpec);
        int lineHeight = 0;

        int childWidthMeasureSpec;
        int childHeightMeasureSpec;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);

            if (child.getVisibility() == GONE) {
                continue;
            }

            // Children are measured against this view's own specs with zero used space, so each
            // child sees the full spec regardless of padding or of what is already placed in the
            // row.
            childWidthMeasureSpec = getChildMeasureSpec(widthMeasureSpec, 0, child.getLayoutParams().width);
            childHeightMeasureSpec = getChildMeasureSpec(heightMeasureSpec, 0, child.getLayoutParams().height);

            child.measure(childWidthMeasureSpec, childHeightMeasureSpec);

            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            // wrap to the next line when the child doesn't fit
            if (childWidth + lineWidth + getPaddingRight() > width) {
                // Example: with width 300, left and right padding 10, a gap of 8 and children 120
                // px wide, the first child ends a row of 138 and the second a row of 266. The
                // third then needs 120+266+10=396>300, so it starts a new row.
                lineWidth = getPaddingLeft();

                height += paddingVertical + lineHeight;
                lineHeight = childHeight;
            }

            lineHeight = Math.max(childHeight, lineHeight);

            lineWidth += childWidth + paddingHorizontal;
        }

        // Adds the row still open, since rows are only added to height when a later child wraps.
        height += lineHeight + getPaddingBottom();

        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childLeft = getPaddingLeft();
        int childTop = getPaddingTop();

        int childRight;
        int childBottom;

        int lineHeight = 0;

        // Uses the width given at layout time. It equals the measured width only if the parent
        // honoured setMeasuredDimension.
        int availableWidth = r - l;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);

            if (child.getVisibility() == GONE) {
                continue;
            }

            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            // The same test as in onMeasure, written with the child's left edge instead of the row
            // width.
            if (childLeft + childWidth + getPaddingRight() > availableWidth) {
                childLeft = getPaddingLeft();
                childTop += paddingVertical + lineHeight;

                lineHeight = childHeight;
            }

            lineHeight = Math.max(childHeight, lineHeight);

            childRight = childLeft + childWidth;
            childBottom = childTop + childHeight;

            child.layout(childLeft, childTop, childRight, childBottom);

            childLeft += childWidth + paddingHorizontal;
        }
    }
}
