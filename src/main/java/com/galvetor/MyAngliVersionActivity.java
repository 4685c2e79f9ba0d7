/*
 * Shows the app version: onCreate binds the views and sends the request, the VersionHandler
 * receives the reply, and the return button closes the screen.
 */
package com.galvetor;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Version screen: asks the server for the version and shows it in versionText via VersionHandler.
 */
public class MyAngliVersionActivity extends Activity implements View.OnClickListener {
    TextView versionText;
    private ImageView returnButton;
    Handler handler = new VersionHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myangli_version);
        versionText = (TextView) findViewById(R.id.version_text);
        returnButton = (ImageView) findViewById(R.id.button_return);
        returnButton.setOnClickListener(this);
        // Sent only after versionText is assigned, so the text view already exists when the
        // handler gets the reply.
        ApiClient.requestVersion(handler);
    }

    @Override
    public void onClick(View view) {
        // Only the return button has this listener, so any other id falls through with no effect.
        switch (view.getId()) {
            case R.id.button_return:
                finish();
                break;
        }
    }
}
