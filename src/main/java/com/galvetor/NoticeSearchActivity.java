package com.galvetor;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import java.util.ArrayList;

/**
 * Third notice tab: searches the current account's local notices for a word; the search button
 * runs NoticeSearchClickListener, which opens NoticeSearchResultActivity with the hits.
 */
public class NoticeSearchActivity extends BaseActivity {

    EditText searchInput;
    private Button searchButton;

    // 搜索结果，由NoticeSearchClickListener赋值
    ArrayList results;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notice_search);

        searchInput = (EditText) findViewById(R.id.notice_search_input);
        searchButton = (Button) findViewById(R.id.notice_search_button);
        searchButton.setOnClickListener(new NoticeSearchClickListener(this));
    }
}
