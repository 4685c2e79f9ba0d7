/*
 * Shows the password-changed confirmation screen, opened through start(). Its back button just
 * closes it, while confirm sends the user to LoginActivity in a fresh task.
 */
package com.galvetor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

/**
 * 密码修改成功界面: tells the user the password was changed; confirm goes back to log in.
 */
public class AccountPwdShow extends BaseActivity implements View.OnClickListener {

    private ImageButton backButton;

    private Button confirmButton;

    public static void start(Context context) {
        final Intent localIntent = new Intent(context, AccountPwdShow.class);
        context.startActivity(localIntent);
    }

    private void bindViews() {
        backButton = (ImageButton) findViewById(R.id.bt_return);
        confirmButton = (Button) findViewById(R.id.confirm);
    }

    private void bindListeners() {
        backButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_return:
                finish();
                break;
            case R.id.confirm:
                // 回到登录界面，用新密码登录（不再自动登录旧密码）
                AppData.isFirstRun = false;
                Intent intent = new Intent(this, LoginActivity.class);
                // NEW_TASK together with CLEAR_TASK removes every activity in the task before
                // LoginActivity starts, so back cannot reach the screens that were open before.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
        // The layout must be set before bindViews, because its findViewById calls find nothing
        // without it. The views must be bound before bindListeners uses them.
        setContentView(R.layout.accountpwdshow);

        bindViews();

        bindListeners();
    }

}
