/*
 * Opens EvaluateActivity for the card's course, passing its class id as a string and its class
 * name.
 */
package com.galvetor;

import android.view.View;

class CourseEvaluateClickListener implements View.OnClickListener {

	final CourseItemView parent;
    
	CourseEvaluateClickListener(CourseItemView parent) {
        this.parent = parent;
    }

    public void onClick(View v) {
        EvaluateActivity.start(parent.context, String.valueOf(parent.course.classId), parent.course.className);
    }
}
