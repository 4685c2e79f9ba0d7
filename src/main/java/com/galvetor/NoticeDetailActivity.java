/*
 * Shows the user's notices with a type filter, and handles taps, long presses and deletion through
 * listener classes given this activity. setupData first fills the list from the local store under
 * the login name, then asks the server for notices by user id through a NoticeDetailHandler.
 * loadNotices reloads the list from the local store for one type, or for every type when given 0.
 * showDeleteDialog offers a delete button whose listener receives the list, the position and a
 * handler.
 */
package com.galvetor;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;

import com.galvetor.database.LocalDataDao;

import java.util.ArrayList;
import java.util.List;

public class NoticeDetailActivity extends BaseActivity implements View.OnClickListener {
    int selectedIndex = 0;
    private Spinner filterSpinner;
    public ArrayList noticeList;
    private ImageButton returnButton;
    ListView listView;
    Handler handler = new NoticeDetailHandler(this);
    NoticeListAdapter adapter;
    /**
     * Entry 0 means all; loadNotices treats type 0 the same way.
     */
    private String[] filterItems = new String[]
            {
                    "全部",
                    "课程",
                    "学习",
                    "财务",
                    "其它"
            };

    private List noticeCache = new ArrayList();




    /**
     * Type 0 reads every notice for loginName, and any other value goes to getNoticesByType. Each
     * call builds a new adapter over the new list rather than updating the old one.
     */
    final void loadNotices(int type) {
        // Reads through the LocalDataDao held statically by LoginActivity, which must be set
        // before this screen loads.
        LocalDataDao manager = LoginActivity.accountManager;
        ArrayList notices;
        if(type == 0) {
            notices = manager.getNotices(AppData.userProfile.loginName);
        } else {
            notices = manager.getNoticesByType(AppData.userProfile.loginName, type);
        }
        noticeList = notices;
        adapter = new NoticeListAdapter( this, noticeList);
        listView.setAdapter(adapter);
    }

    /**
     * Static, so listener classes can call it with any Context. The dialog has only a positive
     * delete button, so dismissing it deletes nothing.
     */
    public static void showDeleteDialog(Context context, ArrayList list, int position, Handler deleteHandler) {
        new AlertDialog.Builder(context).setPositiveButton(R.string.delete, new NoticeDeleteClickListener(list,position,deleteHandler))
                .show();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        filterSpinner = (Spinner) findViewById(R.id.notice_detail_spinner);

        listView = (ListView) findViewById(R.id.notice_detail_listview);
        returnButton = (ImageButton) findViewById(R.id.bt_return);

    }

    /**
     * 填充数据
     */
    private void setupData() {
        ArrayAdapter spinnerAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, filterItems);

        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        filterSpinner.setAdapter(spinnerAdapter);

        // The local copy is shown at once; the server request that follows replies to handler.
        noticeList = LoginActivity.accountManager.getNotices(AppData.userProfile.loginName);
        adapter = new NoticeListAdapter( this, noticeList);
        listView.setAdapter(adapter);
        ApiClient.requestNotices(handler, AppData.userProfile.userId);

    }

    /**
     * 给控件设置监听事件
     */
    private void setupListeners() {
        filterSpinner.setOnItemSelectedListener(new NoticeDetailSpinnerListener(this));
        listView.setOnItemClickListener(new NoticeDetailItemClickListener(this));
        listView.setOnItemLongClickListener(new NoticeDetailItemLongClickListener(this));
        returnButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_return:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must run before setupData and setupListeners, which both use the fields it
        // sets.
        setContentView(R.layout.notice_detail);
        initViews();
        setupData();
        setupListeners();
    }
}
