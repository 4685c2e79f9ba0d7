/*
 * On message 1, ApiClient.parseClasses turns the reply text in msg.obj into CourseItem objects.
 * Each one becomes a CourseItemView appended to the activity's parentLayout.
 */
package com.galvetor;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

class CourseHandler extends Handler {

	
	/*
	 * 学生课程页面的handler
	 */
	
	
    final CourseActivity activity;
    
    CourseHandler(CourseActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                // 获得班级信息
                ArrayList<CourseItem> courses = (ArrayList<CourseItem>) ApiClient.parseClasses((String) msg.obj);
                // Cards are appended in list order. Nothing is cleared first, so an empty result
                // leaves the layout unchanged.
                for (CourseItem course : courses) {
                    // 自定义的班级信息
                    CourseItemView cuView = new CourseItemView(activity, course);
                    activity.parentLayout.addView(cuView);
                }
            }
            break;
            default:
                break;
        }
    }
}
