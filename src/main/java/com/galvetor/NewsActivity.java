/*
 * Lists news items and opens one when it is tapped. onCreate asks ApiClient for all news, with a
 * NewsActivityHandler built with this activity. parseNews turns a JSON reply into NewsItem objects
 * and shows them through a NewsAdapter. A tap reads the NewsItem at that position and opens
 * HtmlShow with its title and id.
 */
package com.galvetor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Raw List, replaced with a new list by each parse of a non-empty string.
     */
    List newsList;
    NewsAdapter newsAdapter;
    private ImageView returnButton;
    private ListView listView;
    private Handler handler = new NewsActivityHandler(this);
    /**
     * Reused both as the item being built during parsing and, after a tap, as the tapped item.
     */
    NewsItem selectedItem;

    public void initViews() {
        returnButton = (ImageView) findViewById(R.id.button_return);
        listView = (ListView) findViewById(R.id.news_listview);

    }

    public void parseNews(String str) {
        // A null or empty string leaves the current list and adapter untouched.
        if (!TextUtils.isEmpty(str)) {
            newsList = new ArrayList();
            try {
                JSONObject jsonObj = new JSONObject(str);
                // Expects an object whose Content array holds objects with Id, Title, Summary,
                // ImgId and UpdateTime. getJSONArray throws if Content is missing, and then
                // nothing new is shown.
                JSONArray jsonArray = jsonObj.getJSONArray("Content");
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);

                        selectedItem = new NewsItem();

                        // getString throws JSONException for a missing key, which ends the loop;
                        // items already added stay in the list and on screen.
                        String newsId = object.getString("Id");
                        String title = object.getString("Title");
                        String summary = object.getString("Summary");
                        String imageId = object.getString("ImgId");
                        String updateTime = object.getString("UpdateTime");
                        selectedItem.setNewsId(newsId);
                        selectedItem.setTitle(title);
                        selectedItem.setSummary(summary);
                        selectedItem.setImageId(imageId);
                        selectedItem.setUpdateTime(updateTime);

                        newsList.add(selectedItem);
                        if (this != null) {
                            // The adapter is rebuilt after each item, so when the loop ends the
                            // list shows every parsed item in array order.
                            newsAdapter = new NewsAdapter(this, (ArrayList<NewsItem>) newsList, listView);
                            listView.setAdapter(newsAdapter);
                        }

                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }

    public void setListeners() {
        returnButton.setOnClickListener(this);
        listView.setOnItemClickListener(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news);
        initViews();
        setListeners();
        ApiClient.requestAllNews(handler);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_return:
                finish();
                break;

            default:
                break;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
        // getItemAtPosition reads from the adapter, so this cast relies on the adapter holding
        // NewsItem objects.
        selectedItem = (NewsItem) listView.getItemAtPosition(position);
        HtmlShow.startNews(this, selectedItem.getTitle(), selectedItem.getNewsId());

    }


    /**
     * Static, so callers need only a Context to open this screen.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, NewsActivity.class);
        context.startActivity(intent);
    }

}
