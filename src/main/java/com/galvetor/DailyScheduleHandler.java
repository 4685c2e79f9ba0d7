/*
 * On message 1, parses the reply text in msg.obj with ApiClient.parseLessons. It then appends one
 * DailyScheduleItemView per lesson to the activity's parentLayout, in list order.
 */
package com.galvetor;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

class DailyScheduleHandler extends Handler {

	
	/*
	 * 日常课程表设置
	 */
	
	
    final DailyScheduleActivity activity;
    
    DailyScheduleHandler(DailyScheduleActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                ArrayList<LessonItem> itemArrayList = (ArrayList<LessonItem>) ApiClient.parseLessons((String) msg.obj);
                // Nothing is cleared first, so an empty result leaves the layout as it was.
                for (LessonItem itemData : itemArrayList) {
                    DailyScheduleItemView itemView = new DailyScheduleItemView(activity, itemData);
                    activity.parentLayout.addView(itemView);
                }
            }
            break;
            default:
                break;
        }
    }
}
