/*
 * Starts account setup by sending the entered name and phone to the server through
 * requestInitAccount, together with three fixed device fields. The reply goes to
 * AccountInitHandler through the handler field. Unlike the recovery screen, the network check
 * comes before the input checks, and repeated clicks are not throttled.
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

import com.galvetor.net.AppUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class AccountInit extends BaseActivity implements View.OnClickListener {

    private ImageButton backButton;
    private Button nextButton;
    private EditText usernameEdit;
    private EditText phoneEdit;

    private String name;
    String phone;

    /**
     * Built with this activity and passed to ApiClient, so the request's reply is delivered to
     * AccountInitHandler.
     */
    private final Handler handler = new AccountInitHandler(this);

    public static void start(Context context) {
        context.startActivity(new Intent(context, AccountInit.class));
    }

    private void bindViews() {
        backButton = (ImageButton) findViewById(R.id.bt_return);
        nextButton = (Button) findViewById(R.id.next_step);
        usernameEdit = (EditText) findViewById(R.id.username);
        phoneEdit = (EditText) findViewById(R.id.phone);
    }

    private void initEmpty() {

    }

    private void bindListeners() {
        backButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.bt_return:
                finish();
                break;
            case R.id.next_step:
                // Runs first, so when offline the user sees the network toast even if the fields
                // are empty, and the fields are not read.
                if (!AppUtil.isNetworkAvailable(this)) {
                    Toast.makeText(getApplicationContext(), "提示\r\n网络错误 !", Toast.LENGTH_SHORT).show();
                    break;
                }
                name = usernameEdit.getText().toString().trim();
                phone = phoneEdit.getText().toString().trim();
                // Name is checked before phone; only the first empty field is reported.
                if (TextUtils.isEmpty(name)) {
                    Toast.makeText(this, "错误\r\n请输入姓名", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(this, "错误\r\n请输入手机号", Toast.LENGTH_SHORT).show();
                } else {
                    // Request form fields in sending order; the last three are fixed literals that
                    // do not depend on user input.
                    final List<NameValuePair> paramList = new ArrayList<>();
                    paramList.add(new BasicNameValuePair("uName", name));
                    paramList.add(new BasicNameValuePair("phone", phone));
                    paramList.add(new BasicNameValuePair("deviceToken", ""));
                    paramList.add(new BasicNameValuePair("isSendCode", "1"));
                    paramList.add(new BasicNameValuePair("deviceType", "2"));

                    ApiClient.requestInitAccount(handler, paramList);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.accountinit);

        bindViews();
        initEmpty();
        bindListeners();

    }

}
