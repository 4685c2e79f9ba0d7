/*
 * Opens AttenceActivity for the card's course. It passes the class id as a string, and the class
 * name followed by two spaces and 考勤.
 */
package com.galvetor;

import android.view.View;

class CourseAttenceClickListener implements View.OnClickListener {

	/*
	 * 学生考勤记录的事件监听器
	 */
	
	
    final CourseItemView parent;
    
    CourseAttenceClickListener(CourseItemView parent) {
        this.parent = parent;
    }

    public void onClick(View v) {
        AttenceActivity.start(parent.context, String.valueOf(parent.course.classId), parent.course.className + "  考勤");
    }
}
