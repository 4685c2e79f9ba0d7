/*
 * Shows the score list for one class. start() stores classId and courseName in static fields and
 * launches the screen. onCreate requests exam data for the logged-in user and that class through
 * ScoreHandler, finds the views, puts courseName in the title, and binds the item and return
 * listeners. scores is public and is not filled in this class.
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

/**
 * Score list for one class. classId and courseName are static and must be set through start() before
 * the activity is created.
 */
public class ScoreActivity extends BaseActivity implements View.OnClickListener {
    public static String courseName;
    public static String classId;

    private ImageButton returnButton;

    private TextView titleView;

    EvaluateAdapter scoreAdapter;
    ListView listView;

    public ArrayList scores;

    /**
     * Built with this activity, so the reply handling can reach its list and scores.
     */
    private Handler handler = new ScoreHandler(this);

    public static void start(Context context, String id, String name) {
        classId = id;
        courseName = name;

        Intent intent = new Intent(context, ScoreActivity.class);
        context.startActivity(intent);
    }

    private void initViews() {
        listView = (ListView) findViewById(R.id.listview_parent);
        titleView = (TextView) findViewById(R.id.tv_title);
        returnButton = (ImageButton) findViewById(R.id.bt_return);
    }

    private void setTitle() {
        // Example: courseName "Math" shows as "Math  成绩", with two spaces.
        titleView.setText(courseName + "  成绩");
    }

    private void bindListeners() {
        listView.setOnItemClickListener(new ScoreItemClickListener(this));
        returnButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.bt_return:
            finish();
            break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homework);

        // Sent before initViews, so the list view must be found before the reply is handled.
        ApiClient.requestExamDate(this.handler, AppData.userProfile.userId, classId);

        this.initViews();
        this.setTitle();

        this.bindListeners();
    }
}
