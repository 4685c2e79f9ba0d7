/*
 * Account-name recovery step: the user enters the SMS code, and requestLoginName is called with it
 * plus the static user id and phone set by start. It uses the same countdown scheme as the other
 * code screens: a one-second Timer task scheduled once in onCreate, with the resend button
 * disabled. Resend resets the count to 60 instead of scheduling again. Replies go to
 * AccountNameHandler.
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
import android.widget.Toast;

import java.util.Timer;
import java.util.TimerTask;

public class AccountNameGet extends BaseActivity implements View.OnClickListener {

    /**
     * Static, shared across instances and overwritten by each start call; read only when a button
     * is clicked.
     */
    public static String userId;
    public static String phone;

    private ImageButton backButton;

    private EditText smsCodeEdit;

    Button resendButton;

    private Button confirmButton;

    int countdown;
    boolean resending;

    private Timer timer = new Timer();
    /**
     * Scheduled only once, in startCountdown, because a TimerTask cannot be scheduled a second
     * time.
     */
    private final TimerTask timerTask = new CountdownTask(this);

    public static void start(Context context, String userId, String phone) {
        final Intent localIntent = new Intent(context, AccountNameGet.class);
        context.startActivity(localIntent);
        AccountNameGet.userId = userId;
        AccountNameGet.phone = phone;
    }

    final Handler handler = new AccountNameHandler(this);

    private void bindViews() {
        backButton = (ImageButton) findViewById(R.id.bt_return);
        resendButton = (Button) findViewById(R.id.bt_repeat);
        confirmButton = (Button) findViewById(R.id.confirm);
    }

    private void startCountdown() {
        countdown = 60;
        timer.schedule(timerTask, 1000, 1000);
        resendButton.setEnabled(false);
        resendButton.setBackgroundColor(getResources().getColor(R.color.gray));
        // The SMS field is bound here rather than in bindViews, so the confirm branch relies on
        // startCountdown running in onCreate before listeners are attached.
        smsCodeEdit = (EditText) findViewById(R.id.et_smscode);
        resending = false;
    }

    private void bindListeners() {
        backButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        resendButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_return:
                finish();
                break;
            case R.id.confirm:
                String smscode = smsCodeEdit.getText().toString().trim();

                if (TextUtils.isEmpty(smscode)) {
                    Toast.makeText(this, "错误\r\n请输入验证码", Toast.LENGTH_SHORT).show();
                } else {
                    // Only the code is checked locally; the server call carries the static user id
                    // and phone.
                    ApiClient.requestLoginName(handler, userId, phone, smscode);
                }
                break;
            case R.id.bt_repeat:
                // Asks for a new code and resets the running countdown without rescheduling the
                // task.
                ApiClient.requestSmsCode(handler, userId, phone);

                countdown = 60;
                resendButton.setEnabled(false);
                resendButton.setBackgroundColor(getResources().getColor(R.color.gray));
                resending = false;
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.accountnameget);

        bindViews();

        startCountdown();

        bindListeners();

        App.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Stops the Timer so the countdown task no longer runs after the screen is destroyed.
        timer.cancel();
        super.onDestroy();
    }
}
