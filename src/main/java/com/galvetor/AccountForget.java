/*
 * Collects a name and phone number and asks the server for the matching user id, as the first step
 * of account or password recovery. The start helper puts the recovery type in the launching
 * Intent, and onCreate reads it back to pick the title. On Next, checks run in a fixed order:
 * name, phone, network, then a five-second throttle. Only a request that passes all of them
 * reaches ApiClient, and the reply goes to AccountForgetHandler through the handler field.
 */
package com.galvetor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.galvetor.net.AppUtil;

public class AccountForget extends BaseActivity implements View.OnClickListener {

    private ImageButton backButton;
    private Button nextButton;
    private TextView titleView;
    private EditText usernameEdit;
    private EditText phoneEdit;

    /**
     * Receives the reply to requestUidByPhone; it is built with this activity, so the reply
     * handling can reach the fields below.
     */
    private Handler handler = new AccountForgetHandler(this);

    /**
     * Recovery type read from the launching Intent: 1 selects the account-recovery title, and any
     * other value selects the password-recovery title.
     */
    int type;

    private String name;
    String phone;

    /**
     * Static, so the throttle is shared by every instance of this screen in the process and still
     * holds if the screen is reopened. Starting at 0 lets the first request through.
     */
    private static long lastClickTime = 0;
    /**
     * Five seconds, in milliseconds.
     */
    private static long minClickInterval = 5000;

    /**
     * onCreate reads the extras bundle without a null check, so this screen expects to be launched
     * through this method with the "TYPE" extra present.
     */
    public static void start(Context context, int type) {
        final Intent localIntent = new Intent(context, AccountForget.class);
        final Bundle localBundle = new Bundle();
        localBundle.putInt("TYPE", type);
        localIntent.putExtras(localBundle);
        context.startActivity(localIntent);
    }

    private void bindViews() {
        backButton = (ImageButton) findViewById(R.id.button_return);
        nextButton = (Button) findViewById(R.id.button_next);
        titleView = (TextView) findViewById(R.id.tv_title);
        usernameEdit = (EditText) findViewById(R.id.username);
        phoneEdit = (EditText) findViewById(R.id.phone);
    }

    private void initTitle() {
        if (type == 1) {
            titleView.setText("帐号找回");
        } else {
            titleView.setText("密码找回");
        }
    }

    private void bindListeners() {
        backButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_return:
                finish();
                break;
            case R.id.button_next:
                name = usernameEdit.getText().toString().trim();
                phone = phoneEdit.getText().toString().trim();

                // Only the first failing check shows a toast; empty input never reaches the
                // network or throttle checks.
                if (TextUtils.isEmpty(name)) {
                    Toast.makeText(this, "错误\r\n请输入姓名", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(this, "错误\r\n请输入手机号", Toast.LENGTH_SHORT).show();
                } else if (!AppUtil.isNetworkAvailable(this)) {
                    Toast.makeText(getApplicationContext(), "提示\r\n网络错误 !", Toast.LENGTH_SHORT).show();
                } else {
                    // Ignore repeated requests sent within the minimum interval
                    long currentTime = System.currentTimeMillis();
                    // Example: if the last request went out at 7000 ms and the user clicks at
                    // 10000 ms, the gap of 3000 is below 5000 and the click is silently dropped.
                    // lastClickTime changes only when a request is actually sent, so dropped
                    // clicks do not extend the wait.
                    if (currentTime - lastClickTime >= minClickInterval) {
                        lastClickTime = currentTime;

                        ApiClient.requestUidByPhone(handler, name, phone);

                    }
                }

                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.accountforget);

        // Must come before initTitle, which branches on type.
        type = this.getIntent().getExtras().getInt("TYPE");

        bindViews();

        initTitle();

        bindListeners();

        App.getInstance().addActivity(this);
    }
}
