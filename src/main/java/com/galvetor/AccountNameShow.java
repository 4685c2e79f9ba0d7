/*
 * Displays the recovered account name, which start passes in through a static field before
 * launching the screen. Back just closes the screen, while confirm hands off to App.exitApp.
 */
package com.galvetor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

public class AccountNameShow extends BaseActivity implements View.OnClickListener {

    /**
     * Static, so a later start call replaces the value for any instance; showAccount reads it
     * during onCreate.
     */
    public static String accountName;

    private ImageButton backButton;

    private TextView accountText;

    private Button confirmButton;

    public static void start(Context context, String accountname) {
        final Intent localIntent = new Intent(context, AccountNameShow.class);
        context.startActivity(localIntent);
        accountName = accountname;
    }

    private void bindViews() {
        backButton = (ImageButton) findViewById(R.id.bt_return);

        confirmButton = (Button) findViewById(R.id.confirm);
        accountText = (TextView) findViewById(R.id.tv_account);
    }

    private void showAccount() {
        // Shows whatever value start stored last; a null name gives an empty text view.
        accountText.setText(accountName);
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
                // exitApp() ends the process with System.exit, so the two lines below never run.
                App.getInstance().exitApp();

                finish();

                AppData.isFirstRun = false;
                break;
        }
    }

    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.accountnameshow);

        bindViews();

        showAccount();

        bindListeners();
    }

}
