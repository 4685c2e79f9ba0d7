/*
 * Shows one notice's title, body and send time and lets the user toggle its favorite flag. start()
 * launches the screen and stores the notice and the caller in static fields. source is 1 for a
 * NoticeDetailActivity caller, 2 for a NoticeFavoriteActivity caller and 0 otherwise. A checkbox
 * click saves the new flag through LoginActivity.accountManager, asks the caller to reload its
 * list, and shows a toast.
 */
package com.galvetor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

public class TextShow extends BaseActivity implements View.OnClickListener {

    private TextView titleView;
    private TextView timeView;
    private TextView contentView;
    private CheckBox favoriteBox;

    private ImageButton returnButton;
    /**
     * Static, so only one notice is held at a time; each start() replaces it.
     */
    private static NoticeItem item;
    private static NoticeDetailActivity detailActivity = null;
    private static NoticeFavoriteActivity favoriteActivity = null;
    private static int source = 0;

    public static void start(Context context, NoticeItem notice) {
        context.startActivity(new Intent(context, TextShow.class));
        // Set after startActivity but still in time when start runs on the main thread, because
        // onCreate runs only after the current call returns.
        item = notice;

        if (context instanceof NoticeDetailActivity) {
            detailActivity = (NoticeDetailActivity) context;
            source = 1;
        } else if (context instanceof NoticeFavoriteActivity) {
            favoriteActivity = (NoticeFavoriteActivity) context;
            source = 2;
        } else {
            // detailActivity and favoriteActivity are not cleared here, so source alone decides
            // which one is used.
            source = 0;
        }
    }

    private void initViews() {
        returnButton = (ImageButton) findViewById(R.id.bt_return);
        titleView = (TextView) findViewById(R.id.textshow_tv_title);
        contentView = (TextView) findViewById(R.id.textshow_tv_discontent);
        timeView = (TextView) findViewById(R.id.textshow_tv_time);
        favoriteBox = (CheckBox) findViewById(R.id.textshow_cb_favorite);
    }

    private void bindData() {
        titleView.setText(item.title);
        contentView.setText(item.msg);
        timeView.setText(item.sendTime);
        // Only favorite 1 shows as checked; any other value shows unchecked.
        favoriteBox.setChecked(item.favorite == 1);
    }

    private void bindListeners() {
        returnButton.setOnClickListener(this);
        favoriteBox.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.bt_return:
            finish();
            break;

        case R.id.textshow_cb_favorite:
            // A CheckBox toggles before its click listener runs, so this is the state after the
            // click.
            int isFavorite = (favoriteBox.isChecked() ? 1 : 0);

            // 调用更改收藏数据接口
            LoginActivity.accountManager.setFavorite(isFavorite, item.id);

            // Needs both the matching source and a non-null reference, so a reference left from an
            // earlier launch is used only if source points to it.
            if (source == 1 && detailActivity != null) {
                // Reloads with the chosen type filter, so the rows and noticeList stay the same list.
                detailActivity.loadNotices(detailActivity.selectedIndex);
            } else if (source == 2 && favoriteActivity != null) {
                favoriteActivity.refresh();
            }

            // The toast follows the new state: 1 confirms a save, and 0 confirms a removal.
            if (isFavorite == 1) {
                Toast.makeText(TextShow.this, "提示\r\n收藏成功", Toast.LENGTH_SHORT).show();

            } else {
                Toast.makeText(TextShow.this, "提示\r\n取消收藏成功", Toast.LENGTH_SHORT).show();
            }
            break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.textshow);

        initViews();
        bindData();
        bindListeners();
    }
}
