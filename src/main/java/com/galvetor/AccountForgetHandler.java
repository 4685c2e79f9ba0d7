/*
 * Handles the reply to the account-recovery request posted to this handler. Only what 1 is
 * handled, and m.obj must be the raw reply string. When Message.Code is "1", the Content.UId from
 * the reply and the activity's phone go to AccountNameGet if forget.type is 1, otherwise to
 * AccountPwdGet. Codes "2" to "5" each show an error toast, and any other code does nothing.
 */
package com.galvetor;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class AccountForgetHandler extends Handler {

    /**
     * The activity that sent the request; it supplies type, phone and the context for toasts and
     * the next screen.
     */
    final AccountForget forget;

    AccountForgetHandler(AccountForget f) {
        this.forget = f;
    }

    @Override
    public void handleMessage(Message m) {
        switch (m.what) {
        
        case 1:
            String code = ApiClient.getNestedString((String) m.obj, "Message", "Code");

            if (code.equals("1")) {
                String uid = ApiClient.getNestedString((String) m.obj, "Content", "UId");

                if (forget.type == 1) {
                    AccountNameGet.start(forget, uid, forget.phone);
                } else {
                    AccountPwdGet.start(forget, uid, forget.phone);
                }
            }

            else if (code.equals("2")) {
                Toast.makeText(forget, "错误\r\n姓名和手机不匹配!", Toast.LENGTH_SHORT).show();
            }

            else if (code.equals("3")) {
                Toast.makeText(forget, "错误\r\n该手机号与姓名未初始化!", Toast.LENGTH_SHORT).show();
            }

            else if (code.equals("4")) {
                Toast.makeText(forget, "错误\r\n验证码发送异常!", Toast.LENGTH_SHORT).show();
            }

            else if (code.equals("5")) {
                Toast.makeText(forget, "错误\r\n验证码每次发送不得小于1分钟!", Toast.LENGTH_SHORT).show();
            }
            break;
        }
    }
}
