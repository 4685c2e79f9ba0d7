/*
 * Holds the views of one leave-list row so CourseTableAdapter can refill a recycled row without
 * looking them up again.
 */
package com.galvetor;

import android.widget.Button;
import android.widget.TextView;

public class CourseTableHolder {

	/*
	 * 请假课程列表项的视图持有者
	 */
	
	
    final CourseTableAdapter adapter;
    
    TextView dateView;
    TextView weekView;
    TextView timeView;
    TextView classroomView;
    Button stateButton;

    public CourseTableHolder(CourseTableAdapter adapter) {
        this.adapter = adapter;
    }
}
