/*
 * Second step of account setup: the user picks a login name and password and enters the SMS code.
 * The user id and phone come from static fields filled by start. onCreate schedules a one-second
 * Timer task and disables the resend button. Confirm validates four fields and that both passwords
 * match, then calls requestSetAccount. Resend asks for a new code and resets the countdown to 60.
 * All replies go to AccountInitTwoHandler.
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

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class AccountInitTwo extends BaseActivity implements View.OnClickListener {

    /**
     * Static, so each call to start overwrites them for every instance; they are read only in
     * onClick, never during onCreate.
     */
    public static String userId;
    public static String phone;

    private ImageButton backButton;

    private EditText loginNameEdit;
    private EditText loginPwdEdit;
    private EditText repeatPwdEdit;
    private EditText smsCodeEdit;

    Button resendButton;

    private Button confirmButton;

    /**
     * One Timer and one TimerTask per instance. A java.util.TimerTask can be scheduled only once,
     * so scheduling happens only in startCountdown from onCreate, and resend resets countdown
     * instead of scheduling again.
     */
    private final Timer timer = new Timer();
    private final TimerTask timerTask = new AccountInitTimerTask(this);
    /**
     * Seconds left, set to 60 on creation and on resend; this file never decrements it.
     */
    int countdown;
    boolean resending;

    /**
     * The statics are assigned after startActivity returns; that is enough because this screen
     * reads them only when a button is clicked.
     */
    public static void start(Context context, String userId, String phone) {
        final Intent localIntent = new Intent(context, AccountInitTwo.class);
        context.startActivity(localIntent);
        AccountInitTwo.userId = userId;
        AccountInitTwo.phone = phone;
    }

    final Handler handler = new AccountInitTwoHandler(this);

    private void bindViews() {
        loginNameEdit = (EditText) findViewById(R.id.loginname);
        loginPwdEdit = (EditText) findViewById(R.id.loginpwd);
        repeatPwdEdit = (EditText) findViewById(R.id.repeatpwd);
        smsCodeEdit = (EditText) findViewById(R.id.et_smscode);
        backButton = (ImageButton) findViewById(R.id.bt_return);
        resendButton = (Button) findViewById(R.id.bt_repeat);
        confirmButton = (Button) findViewById(R.id.confirm);
    }

    private void startCountdown() {
        countdown = 60;
        // First run after one second, then every second, on the Timer's background thread rather
        // than the UI thread.
        timer.schedule(timerTask, 1000, 1000);
        resendButton.setEnabled(false);
        resendButton.setBackgroundColor(getResources().getColor(R.color.gray));
    }

    private void bindListeners() {
        backButton.setOnClickListener(this);
        resendButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.bt_return:
                finish();
                break;
            case R.id.confirm:
                final String loginname = loginNameEdit.getText().toString().trim();
                final String loginpwd = loginPwdEdit.getText().toString().trim();
                final String repeatpwd = repeatPwdEdit.getText().toString().trim();
                final String smscode = smsCodeEdit.getText().toString().trim();

                // Checked in order and only the first failure is shown; both empty-password cases
                // show the same message. Passwords are compared after trimming, so surrounding
                // spaces are ignored.
                if (TextUtils.isEmpty(loginname)) {
                    Toast.makeText(this, "错误\r\n请输入登陆名", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(loginpwd)) {
                    Toast.makeText(this, "错误\r\n请输入密码", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(repeatpwd)) {
                    Toast.makeText(this, "错误\r\n请输入密码", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(smscode)) {
                    Toast.makeText(this, "错误\r\n请输入验证码", Toast.LENGTH_SHORT).show();
                } else if (!repeatpwd.equals(loginpwd)) {
                    Toast.makeText(this, "错误\r\n两次密码输入不一致，新重新输入", Toast.LENGTH_SHORT).show();
                } else {
                    // Form fields for requestSetAccount, pairing the static user id and phone with
                    // the trimmed input.
                    final List<NameValuePair> paramList = new ArrayList<>();
                    paramList.add(new BasicNameValuePair("uId", userId));
                    paramList.add(new BasicNameValuePair("phone", phone));
                    paramList.add(new BasicNameValuePair("loginName", loginname));
                    paramList.add(new BasicNameValuePair("loginPwd", loginpwd));
                    paramList.add(new BasicNameValuePair("validCode", smscode));

                    ApiClient.requestSetAccount(handler, paramList);
                }

                break;
            case R.id.bt_repeat:
                // Requests a new code and restarts the count at 60 without rescheduling; the
                // already-running task keeps ticking.
                ApiClient.requestSmsCode(handler, userId, phone);

                countdown = 60;
                resendButton.setEnabled(false);
                resendButton.setBackgroundColor(getResources().getColor(R.color.gray));
                resending = false;
                break;
        }
    }

    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.accountinittwo);

        bindViews();

        startCountdown();

        bindListeners();
    }

    @Override
    protected void onDestroy() {
        // Cancels the Timer so its task stops firing once the screen is gone.
        timer.cancel();
        super.onDestroy();
    }
}
