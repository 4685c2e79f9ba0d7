/*
 * Collects a feedback message and sends it with the user's id. On submit the text is trimmed; an
 * empty result shows a centred prompt and stops there. Otherwise uId and feedbackContent go to
 * ApiClient.requestFeedback, together with an AdviceHandler built with this activity. Tapping the
 * screen background hides the soft keyboard.
 */
package com.galvetor;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MyAngliAdviceActivity extends Activity implements View.OnClickListener {
    private EditText contentInput;
    private Button submitButton;
    private ImageView returnButton;
    private String adviceText;
    /**
     * Created with this activity and passed with every feedback request, so the reply reaches an
     * object that holds this activity.
     */
    private Handler handler = new AdviceHandler(this);
    private LinearLayout screenLayout;

    public void initViews() {
        contentInput = (EditText) findViewById(R.id.advice_content);
        submitButton = (Button) findViewById(R.id.advice_submit);
        returnButton = (ImageView) findViewById(R.id.button_return);
        screenLayout = (LinearLayout) findViewById(R.id.myangliadvice_screen);
    }

    public void setListeners() {

        submitButton.setOnClickListener(this);
        returnButton.setOnClickListener(this);
        screenLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_return:
                finish();
                break;
            case R.id.advice_submit:
                // Trimmed before the check, so input made only of spaces counts as empty.
                adviceText = contentInput.getText().toString().trim();

                if (TextUtils.isEmpty(adviceText)) {

                    Toast toast = Toast.makeText(this, "提示\r\n请输入您的意见", Toast.LENGTH_SHORT);

                    toast.setGravity(Gravity.CENTER, 0, 0);

                    toast.show();

                    return;

                }

                ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("uId", AppData.userProfile.userId));
                params.add(new BasicNameValuePair("feedbackContent", adviceText));
                // The activity stays open after sending; what happens with the reply is left to
                // the handler.
                ApiClient.requestFeedback(handler, params);

                break;

            case R.id.myangliadvice_screen:
                InputMethodManager imm=(InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the keyboard using the window token of the tapped background.
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews must follow setContentView, and setListeners must follow initViews, because
        // each step reads what the step before it set.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myangliadvice);
        initViews();
        setListeners();
    }

}
