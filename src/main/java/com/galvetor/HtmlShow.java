package com.galvetor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

public class HtmlShow extends BaseActivity implements View.OnClickListener {

    private static String title;
    private static String newsId;
    private static String advertId;

    /**
     * 1 means fetch news info by newsId, and 2 means send advertId to requestAdvertNews. Any other
     * value sends no request. The fields of the unused mode may still hold values from an earlier
     * call, and only mode decides which field is read.
     */
    private static int mode = 1;

    static WebView webView;

    private ImageButton returnButton;

    private TextView titleView;

    private Handler handler = new HtmlShowHandler(this);

    /**
     * Like startAdvert, this sets the statics after startActivity. They are read in onCreate,
     * which runs after this method returns.
     */
    public static void startNews(Context context, String title, String newsId) {
        Intent intent = new Intent(context, HtmlShow.class);
        context.startActivity(intent);
        HtmlShow.title = title;
        HtmlShow.newsId = newsId;
        mode = 1;
    }

    public static void startAdvert(Context context, String title, String advertId) {
        Intent intent = new Intent(context, HtmlShow.class);
        context.startActivity(intent);
        HtmlShow.title = title;
        HtmlShow.advertId = advertId;
        mode = 2;
    }

    private void bindViews() {
        returnButton = (ImageButton) findViewById(R.id.bt_return);
        webView = (WebView) findViewById(R.id.htmlshow_webview_id);
        titleView = (TextView) findViewById(R.id.htmlshow_tv_title);
    }

    private void initWebView() {
        titleView.setText(title);
        webView.getSettings().setJavaScriptEnabled(true);
        // The title is set before the request. Page content arrives later through handler.
        if (mode == 1) {
            ApiClient.requestNewsInfo(handler, newsId);
        } else if (mode == 2) {
            ApiClient.requestAdvertNews(handler, advertId);
        }
        webView.setWebViewClient(new HtmlShowWebClient(this));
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
