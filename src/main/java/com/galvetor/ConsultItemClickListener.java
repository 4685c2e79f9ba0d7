/*
 * Opens ChatActivity for the tapped row's ConsultInfo, then finishes the hosting activity; the
 * cast requires the row's context to be a ConsultActivity.
 */
package com.galvetor;

import android.view.View;

import com.galvetor.chat.ChatActivity;

class ConsultItemClickListener implements View.OnClickListener {

    final ConsultItemView parent;

    ConsultItemClickListener(ConsultItemView parent) {
        this.parent = parent;
    }

    public void onClick(View v) {
    	ChatActivity.start(parent.context, parent.consultInfo);
        ((ConsultActivity) parent.context).finish();
    }
}
