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
     * Maps the consultant into a ConsultInfo: id, name and position carry over, and the image is
     * loaded from the image id.
     */
    public void run() {

        ConsultInfo consultInfo = new ConsultInfo(new AppData());

        consultInfo.userId = this.consultant.consultantId;
        consultInfo.userName = this.consultant.consultantName;
        consultInfo.image = ApiClient.loadImage(this.consultant.imageId);
        consultInfo.position = this.consultant.position;

        ChatActivity.start(parent.parent.context, consultInfo);
    }
}
