/*
 * Hands message 1's reply text from msg.obj to CustomMoreInfoActivity.showInfo on the thread that
 * owns this handler, and ignores every other message code.
 */
package com.galvetor;

import android.os.Handler;
import android.os.Message;

class CustomMoreInfoHandler extends Handler {

	
	/*
	 * 自定义更多信息页面的响应处理
	 */
	
	
    final CustomMoreInfoActivity activity;
    
    CustomMoreInfoHandler(CustomMoreInfoActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: // 获取信息

                activity.showInfo((String) msg.obj);
                break;
            default:
                break;
        }
    }
}
