/*
 * Builds one consult-list row for a ConsultInfo. The constructor inflates the layout, finds its
 * views, and fills them from the last chat message between the logged-in user and this consultant.
 * It then attaches tap and long-press listeners. The listeners read context, consultId and
 * consultInfo directly, and a confirmed delete calls bindData again to refresh the row.
 */
package com.galvetor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Map;

public class ConsultItemView extends LinearLayout {

    Context context;
    /**
     * Set in bindData; ConsultDeleteConfirmListener deletes the chat record under this id.
     */
    int consultId;
    /**
     * Static, so it holds the content read by whichever row was bound most recently, shared by all
     * instances.
     */
    public static String lastContent;
    ConsultInfo consultInfo;
    private View rootView;
    private TextView titleView;
    private TextView positionView;
    private TextView lastTalkView;
    private TextView lastTimeView;
    private ImageView picView;
    private Map talkData;

    public ConsultItemView(Context context, ConsultInfo consultInfo) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        rootView=inflater.inflate(R.layout.cus_consultliner, null);
        rootView.setClickable(true);
        addView(rootView);
        this.consultInfo = consultInfo;
        this.context = context;
        bindViews();
        bindData();
        bindListeners();
    }

    private void bindViews() {
        titleView = (TextView) findViewById(R.id.uname);
        positionView = (TextView) findViewById(R.id.position);
        lastTalkView = (TextView) findViewById(R.id.last_talk);
        lastTimeView = (TextView) findViewById(R.id.last_time);
        picView = (ImageView) findViewById(R.id.consult_pic);
    }

    final void bindData() {
        // Ids are looked up by user id, as the chat stores them: the logged-in user's for myId and
        // consultInfo.userId for consultId.
        int myId = LoginActivity.accountManager.findUserId(AppData.userProfile.userId);// 登录者的id
        consultId = LoginActivity.accountManager.findUserId(consultInfo.userId);// 咨询者id
        talkData = LoginActivity.accountManager.getLastTalk(myId, consultId);
        // The content must be present in talkData, because toString is called on it without a
        // check.
        lastContent = talkData.get("content").toString();
        // An empty last message hides the row by detaching rootView from its parent. That parent
        // is this view, since the constructor added rootView here, so the row stays in the list
        // but shows nothing.
        if (!lastContent.equals("")) {
            lastTalkView.setText(talkData.get("content").toString());
            lastTimeView.setText(talkData.get("strDT").toString());
            titleView.setText(consultInfo.userName);
            positionView.setText(consultInfo.position);
            if (consultInfo.image != null) {
                picView.setImageBitmap(consultInfo.image);
            }
        } else {
            ((ViewGroup) this.rootView.getParent()).removeView(rootView);
        }

    }

    private void bindListeners() {
        // Both listeners go on the inflated rootView, which covers the row, not on this wrapper.
        rootView.setOnClickListener(new ConsultItemClickListener(this));
        rootView.setOnLongClickListener(new ConsultItemLongClickListener(this));
    }
}
