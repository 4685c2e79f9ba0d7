/*
 * Shows the logged-in user's favorite notices in a list. onCreate finds the views, loads the
 * favorites through LoginActivity.accountManager into a NoticeListAdapter, and then binds item
 * click, long click and return listeners. refresh() runs the same load again, and TextShow calls
 * it after a favorite is toggled.
 */
package com.galvetor;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class NoticeFavoriteActivity extends BaseActivity implements View.OnClickListener {

    ListView listView;
    TextView titleView;
    private ImageButton returnButton;

    // 获取收藏数据
    public ArrayList favorites;
    NoticeListAdapter adapter;
    Handler handler = new NoticeFavoriteHandler(this);

    private void initViews() {
        listView = (ListView) findViewById(R.id.notice_favorite_listview);
        titleView = (TextView) findViewById(R.id.tv_title);
        returnButton = (ImageButton) findViewById(R.id.bt_return);
    }

    private void loadFavorites() {
        
        // Queries for the account in AppData.userProfile.loginName. The same query is repeated in
        // refresh().
        this.favorites = LoginActivity.accountManager.getFavoriteNotices(AppData.userProfile.loginName);
        adapter = new NoticeListAdapter(this, this.favorites);
        listView.setAdapter(adapter);
    }

    private void bindListeners() {
        listView.setOnItemClickListener(new NoticeFavoriteItemClickListener(this));
        listView.setOnItemLongClickListener(new NoticeFavoriteItemLongClickListener(this));
        returnButton.setOnClickListener(this);
    }

    /**
     * Builds a new adapter rather than notifying the old one, because favorites now points to a
     * different list than the one the old adapter holds.
     */
    public void refresh() {
        this.favorites = LoginActivity.accountManager.getFavoriteNotices(AppData.userProfile.loginName);
        adapter = new NoticeListAdapter(this, this.favorites);
        listView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.bt_return:
            finish();
            break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notice_favorite);

        initViews();
        loadFavorites();
        
        bindListeners();
    }
}
