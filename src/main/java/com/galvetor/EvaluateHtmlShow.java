/*
 * Shows one evaluation as a web page. start keeps the chosen item's title and id in statics and
 * launches the screen. onCreate binds the views, then initWebView shows the title with a fixed
 * suffix, turns on JavaScript, asks ApiClient for the evaluation detail of the logged-in user and
 * that id, and installs a web client. EvaluateHtmlHandler is given this activity and receives the
 * reply.
 */
package com.galvetor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

public class EvaluateHtmlShow extends BaseActivity implements View.OnClickListener {

    private static String title;
    private static String paiKeId;

    static WebView webView;

    private ImageButton returnButton;

    private TextView titleView;

    private Handler handler = new EvaluateHtmlHandler(this);

    /**
     * title and paiKeId are assigned after startActivity is called; onCreate reads them through
     * initWebView.
     */
    public static void start(Context context, HomeworkItem item) {
        Intent intent = new Intent(context, EvaluateHtmlShow.class);
        context.startActivity(intent);
        title = item.title;
        paiKeId = item.id;
    }

    private void bindViews() {
        returnButton = (ImageButton) findViewById(R.id.bt_return);
        webView = (WebView) findViewById(R.id.htmlshow_webview_id);
        titleView = (TextView) findViewById(R.id.htmlshow_tv_title);
    }

    /**
     * The detail request is sent before the web client is set, and it goes out on every onCreate,
     * so a recreated screen requests again.
     */
    private void initWebView() {
        titleView.setText(title + "评价");
        webView.getSettings().setJavaScriptEnabled(true);
        ApiClient.requestEvaluateDetail(handler, AppData.userProfile.userId, paiKeId);
        webView.setWebViewClient(new EvaluateHtmlWebClient(this));
    }

    private void bindListeners() {
        returnButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_return:
                finish();
                break;
            default:
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.htmlshow);
        bindViews();
        initWebView();
        bindListeners();
    }

}
