/*
 * Delivers message 1's reply text from msg.obj to CustomFileInfoActivity.handleResponse on the
 * thread that owns this handler; any other what value is ignored.
 */
package com.galvetor;

import android.os.Handler;
import android.os.Message;

class CustomFileInfoHandler extends Handler {

	
	/*
	 * 自定义文件信息的http响应
	 */
	
	
    final CustomFileInfoActivity activity;
    
    CustomFileInfoHandler(CustomFileInfoActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.handleResponse((String) msg.obj);
                break;
            default:
                break;
        }
    }
}
