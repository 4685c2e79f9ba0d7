/*
 * Leave-button handler for a daily schedule row. It bundles the lesson's time, paikeId, class name
 * and class id with the selected day, opens CalendarAFLActivity with them, and finishes the
 * current screen.
 */
package com.galvetor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class DailyScheduleClickListener implements View.OnClickListener {

	/*
	 * 选择课程请假处理的事件监听器
	 */
	
	
    final DailyScheduleItemView parent;
    
    DailyScheduleClickListener(DailyScheduleItemView parent) {
        this.parent = parent;
    }

    public void onClick(View v) {
        Intent intent = new Intent(parent.context, CalendarAFLActivity.class);

        Bundle bu=new Bundle();
        bu.putString("time", parent.info.teachTime);
        bu.putString("paikeId", parent.info.paiKeId);
        bu.putString("course", parent.info.className);
        // Year, month and day come from the DailyScheduleActivity static fields.
        bu.putString("classId", parent.info.classId);
        // These static fields must already hold the shown day when the tap happens, or the leave
        // screen receives whatever values they last held.
        bu.putString("year", DailyScheduleActivity.year);
        bu.putString("month", DailyScheduleActivity.month);
        bu.putString("day", DailyScheduleActivity.day);

        intent.putExtras(bu);
        parent.context.startActivity(intent);
        ((Activity) parent.context).finish();
    }
}
