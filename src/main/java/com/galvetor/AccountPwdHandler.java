/*
 * Handles messages for the account-password screen on the main thread. Message 2 carries a server
 * reply whose Message.Code decides between opening the account/password display and showing an
 * error toast. Message 3 is one countdown tick for the resend button.
 */
package com.galvetor;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class AccountPwdHandler extends Handler
{
	final AccountPwdGet activity;
	
	AccountPwdHandler(AccountPwdGet activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		switch(msg.what)
		{
			case 2: //收到短信密码验证结果
				String res = (String)msg.obj;
				String code = ApiClient.getNestedString(res, "Message", "Code");
				if(code.equals("1")) //验证通过
				{
					AccountPwdShow.start(activity);
					//跳转到学号、密码显示界面
				} else  //验证错误。
				{
					// Codes not matched below leave s empty, so the toast shows no text.
					String s = "";
					if(code.equals("-1"))
					{
						s = "错误\r\n参数错误!";
					} else if(code.equals("2"))
					{
						s = "错误\r\n未找到匹配账号!";
					} else if(code.equals("3"))
					{
						s = "错误\r\n账号信息错误;未找到与之匹配的手机号!";
					} else if(code.equals("4"))
					{
						s = "错误\r\n账号与手机号不匹配!";
					} else if(code.equals("5"))
					{
						s = "错误\r\n验证码错误!";
					} else if(code.equals("6"))
					{
						s = "错误\r\n验证码已过期!";
					} else if(code.equals("7"))
					{
						s = "错误\r\n未设置登录名!";
					}
					
					Toast.makeText(activity, s, Toast.LENGTH_SHORT).show();
				}
				break;
				
			case 3: //定时更新重发验证码按钮上的时间。
				// Each message 3 lowers countdown by one. This handler posts no further ticks, so
				// whoever sends message 3 drives the countdown; at zero the button is enabled,
				// turned red and relabelled.
				activity.countdown--;
				activity.resendButton.setText(activity.countdown + "秒后重发");
				if(activity.countdown <= 0)
				{
					activity.resendButton.setEnabled(true);
					activity.resendButton.setBackgroundColor(activity.getResources().getColor(R.color.title_red));
					activity.resending = true;
					activity.resendButton.setText("重发短信");
				}
				break;
		}
	}
}
