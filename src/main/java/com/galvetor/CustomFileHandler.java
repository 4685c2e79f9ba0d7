/*
 * Passes message 1's reply text from msg.obj to the activity's handleSearchResponse on the thread
 * that owns this handler; other message codes are ignored.
 */
package com.galvetor;

import android.os.Handler;
import android.os.Message;

class CustomFileHandler extends Handler {

	
	/*
	 * 自定义事件
	 */
	
	
    final CustomFileActivity activity;
    
    CustomFileHandler(CustomFileActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.handleSearchResponse((String) msg.obj);
                break;
            default:
                break;
        }
    }
}
