package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Stand-in for Jake Wharton's ViewPagerIndicator TitlePageIndicator (com.viewpagerindicator:library, not served):
 * a plain view drawing the current page's title of the pager it follows, with the setters the app calls.
 */
public class TitlePageIndicator extends View implements ViewPager.OnPageChangeListener {
    /** How the footer marks the current title. */
    public enum IndicatorStyle {
        None, Triangle, Underline
    }

    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint footer = new Paint();
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    private IndicatorStyle footerIndicatorStyle = IndicatorStyle.None;
    private int selectedColor;
    private int current;
    private float titlePadding;

    public TitlePageIndicator(Context context) {
        this(context, null);
    }

    public TitlePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        text.setTextSize(15 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        pager.addOnPageChangeListener(this);
        current = pager.getCurrentItem();
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    public void setTitlePadding(float padding) {
        titlePadding = padding;
        invalidate();
    }

    public void setTextColor(int color) {
        text.setColor(color);
        invalidate();
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
        invalidate();
    }

    public void setFooterColor(int color) {
        footer.setColor(color);
        invalidate();
    }

    public void setFooterIndicatorStyle(IndicatorStyle style) {
        footerIndicatorStyle = style;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (text.getTextSize() * 2 + titlePadding * 2);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        if (adapter == null || current >= adapter.getCount()) {
            return;
        }
        CharSequence title = adapter.getPageTitle(current);
        String label = title == null ? "" : title.toString();
        int color = text.getColor();
        text.setColor(selectedColor != 0 ? selectedColor : color);
        canvas.drawText(label, (getWidth() - text.measureText(label)) / 2f, getHeight() / 2f + text.getTextSize() / 3f, text);
        text.setColor(color);
        if (footerIndicatorStyle != IndicatorStyle.None) {
            canvas.drawRect(0, getHeight() - 2, getWidth(), getHeight(), footer);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        current = position;
        invalidate();
        if (listener != null) listener.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) listener.onPageScrollStateChanged(state);
    }
}
