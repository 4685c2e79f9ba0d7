package com.galvetor;

import android.view.View;

class CourseScheduleClickListener implements View.OnClickListener {

	
	/*
	 * 课程时间表
	 */
	
	
    final CourseItemView parent;
    
    CourseScheduleClickListener(CourseItemView parent) {
        this.parent = parent;
    }

    public void onClick(View v) {
        // Passes the course id as text along with the course title.
        SheduleCourseActivity.start(parent.context, String.valueOf(parent.course.classId), parent.course.className);
    }
}
