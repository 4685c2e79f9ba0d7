package com.galvetor;

import com.galvetor.chat.ChatActivity;

class OpenChatThread extends Thread {

	
	/*
	 * 打开聊天界面的线程
	 */
	
	final CourseRecordClickListener parent;
    private final ConsultantItem consultant;

    OpenChatThread(CourseRecordClickListener parent, ConsultantItem consultant) {
        this.parent = parent;
        this.consultant = consultant;
    }

    /**
     * Maps the consultant into a ConsultInfo: title stays title, content becomes subtitle, image is
     * loaded from date and status becomes url.
     */
    public void run() {

        ConsultInfo consultInfo = new ConsultInfo(new AppData());

        consultInfo.title = this.consultant.title;
        consultInfo.subtitle = this.consultant.content;
        consultInfo.image = ApiClient.loadImage(this.consultant.date);
        consultInfo.url = this.consultant.status;

        ChatActivity.start(parent.parent.context, consultInfo);
    }
}
