/*
 * Opens HomeworkActivity for the card's course, passing its class id as a string and its class
 * name.
 */
package com.galvetor;

import android.view.View;

class CourseHomeworkClickListener implements View.OnClickListener {

	final CourseItemView parent;
    
	CourseHomeworkClickListener(CourseItemView parent) {
        this.parent = parent;
    }

    public void onClick(View v) {
        HomeworkActivity.start(parent.context, String.valueOf(parent.course.classId), parent.course.className);
    }
}
