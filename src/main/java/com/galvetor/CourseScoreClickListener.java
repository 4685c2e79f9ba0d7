package com.galvetor;

import android.view.View;

class CourseScoreClickListener implements View.OnClickListener {

	
	/*
	 * 课程成绩事件监听器
	 */
	
	
    final CourseItemView parent;
    
    CourseScoreClickListener(CourseItemView parent) {
        this.parent = parent;
    }

    public void onClick(View v) {
        // Opens scores for this course, passing its id as text and its title.
        ScoreActivity.start(parent.context, String.valueOf(parent.course.classId), parent.course.className);
    }
}
