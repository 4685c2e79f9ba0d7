/*
 * Tapping a news card opens HtmlShow through startNews, passing the item's title and id.
 */
package com.galvetor;

import android.view.View;

class NewsClickListener implements View.OnClickListener {

	
	/*
	 * 新闻内容处理事件
	 */
	
	
    final NewsItemView parent;
    
    NewsClickListener(NewsItemView parent) {
        this.parent = parent;
    }

    public void onClick(View v) {
        // 显示新闻页面
        HtmlShow.startNews(parent.context, parent.news.title, parent.news.id);// url标题网址
    }
}
