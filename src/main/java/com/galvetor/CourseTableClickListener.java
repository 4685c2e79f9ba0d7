/*
 * Opens AskForLeaveActivity for one schedule record, clearing activities above an existing
 * instance. Time and paikeId come from the record. Course name and class id come from static
 * fields of SheduleCourseActivity, so that screen must have set them first.
 */
package com.galvetor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class CourseTableClickListener implements View.OnClickListener {

	
	/*
	 * 学生用于请假的事件监听器
	 */
	
	
    final CourseTableAdapter adapter;
    
    private final ScheduleItem item;

    CourseTableClickListener(CourseTableAdapter adapter, ScheduleItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    public void onClick(View v) {
        Intent intent = new Intent(this.adapter.context, AskForLeaveActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle bu=new Bundle();
        bu.putString("time", item.teachTime);
        bu.putString("paikeId", item.paiKeId);
        bu.putString("course", SheduleCourseActivity.courseName);
        bu.putString("classId", SheduleCourseActivity.courseId);
        intent.putExtras(bu);

        this.adapter.context.startActivity(intent);
    }
}
