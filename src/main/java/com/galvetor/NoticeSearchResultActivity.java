/*
 * Shows search results that are handed over through the static results field rather than the
 * Intent. start() stores the list and launches the activity. onCreate finds the views, wraps the
 * list in a NoticeListAdapter when it isn't null, and binds click and long-click listeners.
 */
package com.galvetor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class NoticeSearchResultActivity extends BaseActivity implements View.OnClickListener {

    ListView listView;
    TextView titleView;

    /**
     * Shared by all instances and stays set after the screen closes, until start() replaces it.
     */
    public static ArrayList results = null;
    NoticeListAdapter adapter;

    private void initViews() {
        listView = (ListView) findViewById(R.id.notice_favorite_listview);
        titleView = (TextView) findViewById(R.id.notice_tw_title);
    }

    private void showResults() {
        // With null results the list gets no adapter and shows nothing.
        if (results != null) {
            adapter = new NoticeListAdapter(this, results);
            listView.setAdapter(adapter);
        }
    }

    private void bindListeners() {
        listView.setOnItemClickListener(new NoticeSearchResultItemClickListener(this));
        listView.setOnItemLongClickListener(new NoticeSearchResultItemLongClickListener(this));
    }

    public void start(Context context, ArrayList results){
        Intent intent = new Intent(context, NoticeSearchResultActivity.class);
        // Stored before startActivity so the list is in place when onCreate reads it.
        NoticeSearchResultActivity.results = results;
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notice_searchresult);

        initViews();

        showResults();

        bindListeners();
    }
}
