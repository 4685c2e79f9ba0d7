/*
 * Password reset step: the user enters a new password twice and the SMS code, and
 * requestUpdatePassword is sent with the static user id and phone from start. onCreate schedules a
 * one-second countdown task once and disables the resend button. Resend requests a new code and
 * resets the count to 60 without rescheduling. Replies go to AccountPwdHandler, and onDestroy
 * cancels the Timer.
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

public class AccountPwdGet extends BaseActivity implements View.OnClickListener {

    /**
     * Static and overwritten by each start call; read only inside onClick.
     */
    public static String userId;
    public static String phone;

    private ImageButton backButton;

    private EditText pwdEdit;
    private EditText repeatPwdEdit;
    private EditText smsCodeEdit;

    Button resendButton;

    private Button confirmButton;

    int countdown;
    boolean resending;

    private final Timer timer = new Timer();
    /**
     * Can be scheduled only once, which is why resend resets countdown instead of calling
     * startCountdown again.
     */
    private final TimerTask timerTask = new AccountPwdCountdownTask(this);

    public static void start(Context context, String userId, String phone) {
        final Intent localIntent = new Intent(context, AccountPwdGet.class);
        context.startActivity(localIntent);
        AccountPwdGet.userId = userId;
        AccountPwdGet.phone = phone;
    }

    final Handler handler = new AccountPwdHandler(this);

    private void bindViews() {
        backButton = (ImageButton) findViewById(R.id.bt_return);
        resendButton = (Button) findViewById(R.id.bt_repeat);
        confirmButton = (Button) findViewById(R.id.confirm);
        smsCodeEdit = (EditText) findViewById(R.id.et_smscode);
        pwdEdit = (EditText) findViewById(R.id.loginpwd);
        repeatPwdEdit = (EditText) findViewById(R.id.repeatpwd);
    }

    private void startCountdown() {
        countdown = 60;
        // First run after one second, then every second, on the Timer's own thread.
        timer.schedule(timerTask, 1000, 1000);
        resendButton.setEnabled(false);
        resendButton.setBackgroundColor(getResources().getColor(R.color.gray));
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
                final String pwd = pwdEdit.getText().toString().trim();
                final String repeatPwd = repeatPwdEdit.getText().toString().trim();
                final String smsCode = smsCodeEdit.getText().toString().trim();

                // Checks run in order and only the first failure is shown. The mismatch check
                // comes last and compares trimmed values, so "abc " and "abc" count as equal.
                if (TextUtils.isEmpty(pwd)) {
                    Toast.makeText(this, "错误\r\n请输入密码", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(repeatPwd)) {
                    Toast.makeText(this, "错误\r\n请输入密码", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(smsCode)) {
                    Toast.makeText(this, "错误\r\n请输入验证码", Toast.LENGTH_SHORT).show();
                } else if (!repeatPwd.equals(pwd)) {
                    Toast.makeText(this, "错误\r\n两次密码输入不一致，新重新输入", Toast.LENGTH_SHORT).show();
                } else {

                    // Form fields for the password update; unlike account setup, no login name is
                    // sent.
                    final List<NameValuePair> paramList = new ArrayList<>();
                    paramList.add(new BasicNameValuePair("uId", userId));
                    paramList.add(new BasicNameValuePair("phone", phone));
                    paramList.add(new BasicNameValuePair("loginPwd", pwd));
                    paramList.add(new BasicNameValuePair("validCode", smsCode));

                    ApiClient.requestUpdatePassword(handler, paramList);
                }
                break;
            case R.id.bt_repeat:
                // Asks for a new code, then resets countdown and disables the button while the
                // existing task keeps running.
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
        setContentView(R.layout.accountpwdget);

        bindViews();

        startCountdown();

        bindListeners();

        App.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Cancels the Timer so no tick runs after the activity is gone.
        timer.cancel();
        super.onDestroy();
    }
}
