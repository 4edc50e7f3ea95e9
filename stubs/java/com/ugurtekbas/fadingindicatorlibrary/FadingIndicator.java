// Stand-in for com.ugurtekbas.fadingindicatorlibrary.FadingIndicator (FadingIndicator): one dot
// per page of a ViewPager. The current page's dot is opaque and the others faded; while the
// pager is dragged the opacity moves between the two dots. It follows page and adapter changes.
package com.ugurtekbas.fadingindicatorlibrary;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class FadingIndicator extends View {
    private static final int FADED_ALPHA = 90;

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float spacing;

    private ViewPager viewPager;
    private PagerAdapter observedAdapter;
    private int position;
    private float positionOffset;

    private final DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            refresh();
        }
    };

    private final ViewPager.OnAdapterChangeListener adapterChangeListener = new ViewPager.OnAdapterChangeListener() {
        @Override
        public void onAdapterChanged(@NonNull ViewPager pager, @Nullable PagerAdapter oldAdapter,
                @Nullable PagerAdapter newAdapter) {
            observe(newAdapter);
            refresh();
        }
    };

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int newPosition, float offset, int offsetPixels) {
            position = newPosition;
            positionOffset = offset;
            invalidate();
        }

        @Override
        public void onPageSelected(int newPosition) {
            if (positionOffset == 0f) {
                position = newPosition;
                invalidate();
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    public FadingIndicator(Context context) {
        this(context, null);
    }

    public FadingIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FadingIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        radius = 4 * density;
        spacing = 8 * density;
        fillPaint.setColor(0xFFFFFFFF);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(density);
        strokePaint.setColor(0xFF000000);
    }

    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
            viewPager.removeOnAdapterChangeListener(adapterChangeListener);
        }
        viewPager = pager;
        observe(pager != null ? pager.getAdapter() : null);
        if (pager != null) {
            pager.addOnPageChangeListener(pageChangeListener);
            pager.addOnAdapterChangeListener(adapterChangeListener);
            position = pager.getCurrentItem();
        }
        positionOffset = 0f;
        refresh();
    }

    private void observe(PagerAdapter adapter) {
        if (observedAdapter != null) {
            observedAdapter.unregisterDataSetObserver(adapterObserver);
        }
        observedAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(adapterObserver);
        }
    }

    private void refresh() {
        requestLayout();
        invalidate();
    }

    private int pageCount() {
        return viewPager != null && viewPager.getAdapter() != null ? viewPager.getAdapter().getCount() : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = pageCount();
        int width = (int) Math.ceil(count * 2 * radius + Math.max(0, count - 1) * spacing)
                + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = pageCount();
        if (count == 0) {
            return;
        }
        float contentWidth = count * 2 * radius + (count - 1) * spacing;
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - contentWidth) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            float weight = i == position ? 1f - positionOffset : i == position + 1 ? positionOffset : 0f;
            int alpha = (int) (FADED_ALPHA + (255 - FADED_ALPHA) * weight);
            fillPaint.setAlpha(alpha);
            strokePaint.setAlpha(alpha / 3);
            float cx = left + radius + i * (2 * radius + spacing);
            canvas.drawCircle(cx, cy, radius, fillPaint);
            canvas.drawCircle(cx, cy, radius, strokePaint);
        }
    }
}
