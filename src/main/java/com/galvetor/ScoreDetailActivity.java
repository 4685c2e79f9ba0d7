/*
 * Shows one person's scores for a subject. start() stores name and subject in static fields and
 * launches the screen. onCreate requests the exam result for the logged-in user and that subject
 * through ScoreDetailHandler, finds the container and text views, puts name in the account title,
 * and binds the return button. container and subtitleView are package-private, so code in the
 * package can fill them.
 */
package com.galvetor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ScoreDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static, so they keep the last values passed to start(); without a call to start(), name is
     * null and the title reads "null的成绩".
     */
    public static String name;
    public static String subject;

    private ImageButton returnButton;
    private TextView accountView;
    TextView subtitleView;
    LinearLayout container;

    private Handler handler = new ScoreDetailHandler(this);

    public static void start(Context context, String name, String subject) {
        ScoreDetailActivity.name = name;
        ScoreDetailActivity.subject = subject;

        Intent intent = new Intent(context, ScoreDetailActivity.class);
        context.startActivity(intent);
    }

    private void initViews() {
        container = (LinearLayout) findViewById(R.id.ln_parent);
        returnButton = (ImageButton) findViewById(R.id.button_return);
        accountView = (TextView) findViewById(R.id.tv_account);
        subtitleView = (TextView) findViewById(R.id.tv_subtitle);
    }

    private void setTitle() {
        // Example: name "Li" gives "Li的成绩".
        accountView.setText(name + "的成绩");
    }

    private void bindListeners() {
        returnButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.button_return:
            finish();
            break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scoredetail);

        // Sent before initViews, so the container and text views must be found before the reply is
        // handled.
        ApiClient.requestExamResult(this.handler, AppData.userProfile.userId, subject);

        this.initViews();
        this.setTitle();

        this.bindListeners();
    }
}
