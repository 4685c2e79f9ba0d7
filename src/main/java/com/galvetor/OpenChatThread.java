package com.galvetor;

import com.galvetor.chat.ChatActivity;

class OpenChatThread extends Thread {

	
	/*
	 * 打开聊天界面的线程
	 */
	
	final CourseRecordClickListener parent;
    private final DetailItem consultant;

    OpenChatThread(CourseRecordClickListener parent, DetailItem consultant) {
        this.parent = parent;
        this.consultant = consultant;
    }

    /**
     * Maps the consultant into a BannerItem: title stays title, content becomes subtitle, image is
     * loaded from date and status becomes url.
     */
    public void run() {

        BannerItem consultInfo = new BannerItem(new AppData());

        consultInfo.title = this.consultant.title;
        consultInfo.subtitle = this.consultant.content;
        consultInfo.image = ApiClient.loadImage(this.consultant.date);
        consultInfo.url = this.consultant.status;

        ChatActivity.start(parent.parent.context, consultInfo);
    }
}
