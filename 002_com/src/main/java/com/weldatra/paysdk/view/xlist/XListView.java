/*
 * Layers pull-to-refresh and load-more on a plain ListView by judging each finished touch.
 * onTouchEvent keeps where a press began and, on release, turns a long enough vertical drag at the
 * top or bottom into a call on the listener. The refreshing flag, set by pullRefreshing and
 * cleared by stopRefresh, holds back a second pull refresh and makes dispatchDraw paint the status
 * line.
 */
package com.weldatra.paysdk.view.xlist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * A ListView that can refresh and load more. When pull refresh is enabled, pullRefreshing() shows
 * the refresh state and dragging down at the top also asks the listener to refresh; "load more" is
 * asked for by dragging up at the bottom when pull load is enabled. While a refresh runs, a line
 * of text is drawn at the top of the list until stopRefresh(). Adds no header or footer views, so
 * the adapter and the positions stay the caller's.
 */
public class XListView extends ListView {

    /**
     * Told when the list wants fresh data, or more data.
     */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    private static final String REFRESHING_TEXT = "正在刷新...";

    private IXListViewListener listener;
    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable = true;
    /**
     * While true, a pull at the top starts no second refresh.
     */
    private boolean refreshing;
    private float downY;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public XListView(Context context) {
        super(context);
        init();
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        textPaint.setColor(Color.GRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Sized in scaled pixels (14 sp), so the text follows the font size setting.
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        this.pullRefreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        this.pullLoadEnable = enable;
    }

    /**
     * Shows the refresh state only; the caller loads the data itself. With pull refresh off it does
     * nothing: the callers end only a refresh that a pull started.
     */
    public void pullRefreshing() {
        if (!pullRefreshEnable) {
            return;
        }
        refreshing = true;
        invalidate();
    }

    /**
     * Ends the refresh state.
     */
    public void stopRefresh() {
        refreshing = false;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                float dragged = ev.getY() - downY;
                // The drag must exceed 50 dp. Example: at density 2 that is 100 px, so a 120 px
                // drag down at the top refreshes and an 80 px drag does nothing.
                float slop = 50 * getResources().getDisplayMetrics().density;
                if (pullRefreshEnable && !refreshing && dragged > slop && isAtTop()) {
                    // The flag is set before onRefresh, so a listener that calls stopRefresh at
                    // once leaves the list idle.
                    pullRefreshing();
                    if (listener != null) {
                        listener.onRefresh();
                    }
                } else if (pullLoadEnable && dragged < -slop && isAtBottom() && listener != null) {
                    listener.onLoadMore();
                }
                break;
            default:
                break;
        }
        // Every event still reaches ListView, so scrolling and item clicks work as usual; the
        // gesture test only watches.
        return super.onTouchEvent(ev);
    }

    private boolean isAtTop() {
        // An empty list counts as at the top; otherwise the first row must not sit above the top
        // padding.
        return getFirstVisiblePosition() == 0
                && (getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop());
    }

    private boolean isAtBottom() {
        return getLastVisiblePosition() == getCount() - 1;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (refreshing) {
            // The baseline is the top padding minus the negative ascent, which puts the top of the
            // glyphs at the padding edge; the text is drawn after the children, so it lies over
            // the first rows.
            canvas.drawText(REFRESHING_TEXT, getWidth() / 2f,
                    getPaddingTop() - textPaint.ascent(), textPaint);
        }
    }
}
