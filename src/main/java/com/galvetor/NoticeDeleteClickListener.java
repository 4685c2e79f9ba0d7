/*
 * Dialog button handler that deletes the notice at a fixed list position from local storage
 * through the shared account manager. It then sends what 2 so the owning screen reloads its list.
 */
package com.galvetor;

import android.content.DialogInterface;
import android.os.Handler;

import java.util.ArrayList;

class NoticeDeleteClickListener implements DialogInterface.OnClickListener {
	private final ArrayList list;
	private final int position;
	private final Handler handler;
	
	NoticeDeleteClickListener(ArrayList list, int position, Handler handler) {
		this.list = list;
		this.position = position;
		this.handler = handler;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		LoginActivity.accountManager.deleteNotice(((NoticeItem) list.get(position)).id);
		
		handler.sendEmptyMessage(2);
	}
}
