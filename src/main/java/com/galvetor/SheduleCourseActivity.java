/*
 * Shows the schedule of one course in a pull-to-refresh XListView. start() stores the course id
 * and name statically and launches the screen with FLAG_ACTIVITY_CLEAR_TOP. onCreate configures
 * the list, sets the title, and requests the schedule through ScheduleCourseHandler. Pulling down
 * or up posts a HeadLoadTask or BottomLoadTask on the handler after 2000 ms. getEdgeTeachDate
 * gives the first or last row's teachDate, and finishRefresh ends the pull state. items and
 * loadDirection are open to the tasks and handler built with this activity.
 */
package com.galvetor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.galvetor.XListView.IXListViewListener;
import com.galvetor.XListView.XListView;

import java.util.ArrayList;

public class SheduleCourseActivity extends BaseActivity implements IXListViewListener {

    public static String courseId;
    public static String courseName;

    private TextView titleView;
    private ImageButton returnButton;

    XListView listView;
    CourseTableAdapter adapter;

    /**
     * Rows must be ScheduleItem, because getEdgeTeachDate casts them.
     */
    public ArrayList items = new ArrayList();

    /**
     * MIDDLE for the first load; HEAD and BOTTOM name the two edges.
     */
    LoadPosition loadDirection;

    Handler handler = new ScheduleCourseHandler(this);

    public static void start(Context context, String id, String name) {
        courseId = id;
        courseName = name;
        Intent intent = new Intent(context, SheduleCourseActivity.class);
        // Closes any activities above an instance of this screen that is already in the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    private void initViews() {
        
       titleView = (TextView) findViewById(R.id.tv_title);
       returnButton = (ImageButton) findViewById(R.id.bt_return);
    }

    private void setTitle() {
        titleView.setText(courseName + "课程");
    }

    private void bindListeners() {
        returnButton.setOnClickListener(new ScheduleCourseBackListener(this));
    }

    // 停止刷新，更新刷新时间
    final void finishRefresh() {
        // Stops both the pull-down and the pull-up indicators, since either load can end here.
        listView.stopRefresh();
        listView.stopLoadMore();
        // Sets a fixed text instead of a formatted time.
        listView.setRefreshTime("刚刚");
    }

    // 获取首条或末条记录的上课日期
    public String getEdgeTeachDate(LoadPosition position) {
        // Stays null when the list is empty or the position is neither HEAD nor BOTTOM. Example:
        // with three rows, BOTTOM reads items.get(2).
        String result = null;

        if (this.items.size() > 0) {
            if (position == LoadPosition.HEAD) {
                result = ((ScheduleItem) this.items.get(0)).teachDate; // 第一条
            } else if (position == LoadPosition.BOTTOM) {
                result = ((ScheduleItem) this.items.get(this.items.size() - 1)).teachDate; // 最后一条
            }
        }
        return result;
    }

    @Override
    public void onRefresh() {
        // The load starts 2000 ms after the pull, through a task that holds this activity.
        handler.postDelayed(new HeadLoadTask(this), 2000);
    }

    @Override
    public void onLoadMore() {
        handler.postDelayed(new BottomLoadTask(this), 2000);
    }

    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shedulecourse);

        // Found here rather than in initViews; it must exist before the listener and the request
        // are set up.
        listView = (XListView) findViewById(R.id.xListView);
        // 设置listView
        listView.setPullLoadEnable(true); // 设置能否底部加载
        listView.setXListViewListener(this); // 设置回调
        listView.setDivider(null);

        this.initViews();

        this.setTitle();

        this.bindListeners();

        // Set before the request goes out, so the first load is marked as MIDDLE.
        loadDirection = LoadPosition.MIDDLE;

        // 页面加载时获取排课数据
        ApiClient.requestSchedule(this.handler, AppData.userProfile.userId, courseId, "", "4", "0");
    }
}
