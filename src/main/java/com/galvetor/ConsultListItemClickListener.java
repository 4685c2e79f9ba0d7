/*
 * Opens a chat for the tapped row with the ConsultInfo at the same position in AppData.cachedList,
 * so row order must match that cached list.
 */
package com.galvetor;

import android.view.View;
import android.widget.AdapterView;

import com.galvetor.chat.ChatActivity;

class ConsultListItemClickListener implements AdapterView.OnItemClickListener
{
	final ConsultListActivity activity;
	ConsultListItemClickListener(ConsultListActivity activity)
	{
		this.activity = activity;
	}
	  public void onItemClick(AdapterView parent, View v, int position, long id) {
		  ChatActivity.start(activity, (ConsultInfo) AppData.cachedList.get(position));
	  }
}
