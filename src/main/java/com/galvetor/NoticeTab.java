/*
 * Hosts three notice screens as tabs of a TabActivity: NoticeDetailActivity,
 * NoticeFavoriteActivity and NoticeSearchActivity. A radio group switches them through
 * NoticeTabCheckedListener. selectTab paints the chosen radio button red and the other two blue.
 * start() keeps the caller in a static field, and onDestroy casts it to FirstPage to refresh its
 * notice count and then clears it. The screen should therefore be started with start() from a
 * FirstPage.
 */
package com.galvetor;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;

public class NoticeTab extends TabActivity {

    private RadioGroup radioGroup;
    private RadioButton radioOne, radioTwo, radioThree;
    TabHost tabHost;

    /**
     * Static, so it holds the caller for the whole life of this screen; set by start() and cleared
     * in onDestroy.
     */
    public static Context context = null;

    private void initViews() {
        radioGroup = (RadioGroup) findViewById(R.id.main_radio_group);
        radioOne = (RadioButton) findViewById(R.id.main_radio_one);
        radioTwo = (RadioButton) findViewById(R.id.main_radio_two);
        radioThree = (RadioButton) findViewById(R.id.main_radio_three);
    }

    public static void start(Context context) {
        NoticeTab.context = context;
        Intent intent = new Intent(context, NoticeTab.class);
        context.startActivity(intent);
    }

    /**
     * 初始化，为Tab设置Tag、指示器和Intent
     */
    private void setupTabs() {
        // Checked before bindListeners runs, so no listener fires here; selectTab(1) applies the
        // matching colors by hand.
        radioOne.setChecked(true);

        // 选中第一个tab
        selectTab(1);

        tabHost = getTabHost(); // The activity TabHost

        Intent intent; // Reusable Intent for each tab

        // 建立具有标签的和指示器，需要添加内容的标签的第一个选项卡
        intent = new Intent().setClass(this, NoticeDetailActivity.class);
        // 将相同的TabSpec添加到选项卡中
        TabHost.TabSpec tabSpec = tabHost.newTabSpec("call").setIndicator("call").setContent(intent);
        // The first tab added becomes the current tab, which matches radioOne being checked.
        tabHost.addTab(tabSpec);

        // 第二个选项卡，添加内容的标签
        intent = new Intent().setClass(this, NoticeFavoriteActivity.class);
        // 将相同的TabSpec添加到选项卡中
        tabSpec = tabHost.newTabSpec("message").setIndicator("message").setContent(intent);
        tabHost.addTab(tabSpec);

        // 添加第三个标签
        intent = new Intent().setClass(this, NoticeSearchActivity.class);
        // 将相同的TabSpec添加到选项卡中
        tabSpec = tabHost.newTabSpec("strongbox").setIndicator("strongbox").setContent(intent);
        tabHost.addTab(tabSpec);
    }

    private void bindListeners() {
        radioGroup.setOnCheckedChangeListener(new NoticeTabCheckedListener(this));
    }

    /**
     * 选中Tab
     */
    public void selectTab(int selected) {
        // selected is 1-based, and any other value leaves the colors as they are. Example:
        // selectTab(2) makes radioTwo title_red and radioOne and radioThree title_blue.
        switch (selected) {
        case 1:
            radioOne.setBackgroundColor(getResources().getColor(R.color.title_red));
            radioTwo.setBackgroundColor(getResources().getColor(R.color.title_blue));
            radioThree.setBackgroundColor(getResources().getColor(R.color.title_blue));
            break;

        case 2:
            radioOne.setBackgroundColor(getResources().getColor(R.color.title_blue));
            radioTwo.setBackgroundColor(getResources().getColor(R.color.title_red));
            radioThree.setBackgroundColor(getResources().getColor(R.color.title_blue));
            break;

        case 3:
            radioOne.setBackgroundColor(getResources().getColor(R.color.title_blue));
            radioTwo.setBackgroundColor(getResources().getColor(R.color.title_blue));
            radioThree.setBackgroundColor(getResources().getColor(R.color.title_red));
            break;

        default:
            break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notice_tab);

        initViews();

        setupTabs();

        bindListeners();
    }

    @Override
    protected void onDestroy() {
        // Skipped when the screen wasn't opened through start(), because context is then null.
        if (NoticeTab.context != null) {
            ((FirstPage) NoticeTab.context).refreshNoticeCount();
        }
        // Cleared so the static field doesn't keep the caller after this screen is gone.
        NoticeTab.context = null;
        super.onDestroy();
    }

}
