/*
 * Raw touch events are read in dispatchTouchEvent: a long enough downward drag with the header in
 * view starts a refresh, and an upward one with the last row in view starts a load. The refreshing
 * and loadingMore flags block repeat calls until the caller's stopRefresh or stopLoadMore, and
 * setXListViewListener must come before either can fire.
 */
package com.galvetor.XListView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView with a pull-down header that asks for a refresh and a footer that asks for more rows
 * when pulled up at the bottom or tapped. The stop methods return both to idle.
 */
public class XListView extends ListView implements View.OnClickListener {

    private TextView headerView;
    private TextView footerView;
    private IXListViewListener listener;
    private boolean pullLoadEnable;
    private boolean refreshing;
    private boolean loadingMore;
    private String refreshTime;
    /**
     * Raw screen Y of the last ACTION_DOWN, kept across events so ACTION_UP can measure the whole
     * drag.
     */
    private float downY;
    // 触发刷新/加载的拖动距离
    private final float pullDistance;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With density 2 this is 100 px, and the header and footer padding becomes 25 px.
        pullDistance = 50 * context.getResources().getDisplayMetrics().density;
        int padding = (int) (pullDistance / 4);

        headerView = new TextView(context);
        headerView.setGravity(Gravity.CENTER);
        headerView.setPadding(0, padding, 0, padding);
        showHeader("下拉刷新");
        addHeaderView(headerView, null, false);

        footerView = new TextView(context);
        footerView.setGravity(Gravity.CENTER);
        footerView.setPadding(0, padding, 0, padding);
        footerView.setText("上拉加载更多");
        footerView.setVisibility(GONE);
        footerView.setOnClickListener(this);
        addFooterView(footerView, null, false);
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        footerView.setVisibility(enable ? VISIBLE : GONE);
    }

    public void stopRefresh() {
        refreshing = false;
        showHeader("下拉刷新");
    }

    public void stopLoadMore() {
        loadingMore = false;
        footerView.setText("上拉加载更多");
    }

    public void setRefreshTime(String time) {
        refreshTime = time;
        showHeader(refreshing ? "正在刷新..." : "下拉刷新");
    }

    private void showHeader(String state) {
        // With a time set, the header gets a second line, which is why setRefreshTime rebuilds the
        // text with the current state.
        headerView.setText(refreshTime == null ? state : state + "\n最近更新：" + refreshTime);
    }

    private void startLoadMore() {
        // Nothing happens when pull loading is off or a load is already running; only stopLoadMore
        // clears the flag.
        if (pullLoadEnable && !loadingMore) {
            loadingMore = true;
            footerView.setText("正在加载...");
            listener.onLoadMore();
        }
    }

    @Override
    public void onClick(View v) {
        startLoadMore();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 在分发前记录，行内按钮接住的拖动也能看到
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            downY = ev.getRawY();
            break;
        case MotionEvent.ACTION_UP:
            // Positive when the finger moved down; with pullDistance 100, a down at 300 and an up
            // at 450 gives 150, enough to refresh.
            float deltaY = ev.getRawY() - downY;
            // The load branch below compares with getCount() - 1, which counts the header and
            // footer rows, so it needs the very last row of the whole list on screen.
            if (deltaY > pullDistance && getFirstVisiblePosition() == 0 && !refreshing) {
                // 顶部下拉
                refreshing = true;
                showHeader("正在刷新...");
                listener.onRefresh();
            } else if (-deltaY > pullDistance && getLastVisiblePosition() == getCount() - 1) {
                // 底部上拉
                startLoadMore();
            }
            break;
        }
        // The event is always passed on, so rows still scroll and take clicks after a pull has
        // been handled.
        return super.dispatchTouchEvent(ev);
    }
}
