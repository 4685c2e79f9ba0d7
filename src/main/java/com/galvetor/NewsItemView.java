/*
 * Builds one news card from a ThumbnailItem. After inflating the layout it shows the title,
 * summary and bitmap, and makes the whole card container open the full article through
 * NewsClickListener.
 */
package com.galvetor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NewsItemView extends LinearLayout {

	/*
	 * 自定义新闻模板
	 */
	
    Context context;

    /**
     * Read by NewsClickListener for the title and id.
     */
    ThumbnailItem news;
    private ImageView picView;
    private TextView titleView;
    private TextView detailView;
    private LinearLayout container;

    public NewsItemView(Context context, ThumbnailItem news) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        addView(inflater.inflate(R.layout.cus_homepagenews, null));
        this.news = news;
        this.context = context;
        bindViews();
        bindData();
        bindListeners();
    }

    private void bindViews() {
    	//加载新闻容器
        container = (LinearLayout) findViewById(R.id.ll_news);
        // 新闻背景图片
        picView = (ImageView) findViewById(R.id.bt_ad);
        // 新闻标题
        titleView = (TextView) findViewById(R.id.tv_title_ad);
        // 新闻详细内容
        detailView = (TextView) findViewById(R.id.tv_ad);
    }

    private void bindData() {
        titleView.setText(news.title);// 标题
        detailView.setText(news.summary);// 信息
        picView.setImageBitmap(this.news.image);// 图片
        //设置图片充满屏幕
        picView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Width fills the parent and height wraps the bitmap. With FIT_XY the image is scaled to
        // those bounds regardless of its aspect ratio.
        picView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void bindListeners() {
        // The listener is set on the ll_news container, so a tap anywhere in the card opens the
        // article.
        container.setOnClickListener(new NewsClickListener(this));
    }
}
