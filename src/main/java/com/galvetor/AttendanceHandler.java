/*
 * Turns an attendance reply (message 1) into key-value items and adds one AttenceItemView per item
 * to the activity's parentLayout.
 */
package com.galvetor;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.ArrayList;

class AttendanceHandler extends Handler
{
	final AttenceActivity activity;
	
	AttendanceHandler(AttenceActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		switch(msg.what)
		{
		case 1:
			String res = (String)msg.obj;
			ArrayList<KeyValueItem> list = ApiClient.parseKeyValues(res);
			if(list.size() == 0)
			{
				Toast.makeText(activity, "未查询到相关考勤信息", Toast.LENGTH_SHORT).show();
				return;
			}
			
			// Rows are appended, never cleared, so a second reply adds to the rows already shown.
			for(KeyValueItem item : list)
			{
				AttenceItemView itemView = new AttenceItemView(activity, item);
				activity.parentLayout.addView(itemView);
			}

			break;
		}
	}
}
