package com.galvetor;

import android.view.View;

class CourseRecordClickListener implements View.OnClickListener {

	
	/*
	 * 课程顾问点击的事件监听器
	 */
	
    final CourseItemView parent;
    
    private final ConsultantItem consultant;

    CourseRecordClickListener(CourseItemView parent, ConsultantItem consultant) {
        this.parent = parent;
        this.consultant = consultant;
    }

    /**
     * Chat setup calls ApiClient.loadImage, so it runs off the UI thread. Each tap starts a new
     * thread.
     */
    public void onClick(View v) {
        new OpenChatThread(this, consultant).start();
    }
}
