/*
 * Lists the homework for one course. start stores the course id and name in statics and launches
 * the screen. onCreate asks ApiClient for the logged-in user's reviews of that course through
 * HomeworkActivityHandler. It then binds the list, title and return button, shows the course name
 * in the title and attaches a row click listener.
 */
package com.galvetor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class HomeworkActivity extends BaseActivity implements View.OnClickListener {

    /**
     * start() sets these statics before launching. onCreate uses courseId for the review request,
     * and the title shows courseName.
     */
    public static String courseId;
    public static String courseName;

    ListView listView;
    EvaluateAdapter homeworkAdapter;
    public ArrayList homeworks;

    private ImageButton returnButton;

    private TextView titleView;

    private Handler handler = new HomeworkActivityHandler(this);

    /**
     * The statics are set before startActivity, so onCreate reads these values. A later call
     * overwrites them for every instance.
     */
    public static void start(Context context, String courseId, String courseName) {
        HomeworkActivity.courseId = courseId;
        HomeworkActivity.courseName = courseName;
        Intent intent = new Intent(context, HomeworkActivity.class);
        context.startActivity(intent);
    }

    private void bindViews() {
        listView = (ListView) findViewById(R.id.listview_parent);
        titleView = (TextView) findViewById(R.id.tv_title);
        returnButton = (ImageButton) findViewById(R.id.bt_return);
    }

    private void showTitle() {
        titleView.setText(courseName + "  作业");
    }

    private void bindListeners() {
        // HomeworkItemClickListener is given this activity, so it can reach the screen when a row
        // is tapped.
        listView.setOnItemClickListener(new HomeworkItemClickListener(this));
        returnButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_return:
                finish();
                break;
            default:
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homework);
        // The request goes out before the views are bound, and courseId must already have been set
        // by start.
        ApiClient.requestCourseReviews(handler, AppData.userProfile.userId, courseId);
        bindViews();
        showTitle();
        bindListeners();
    }

}
