/*
 * Changes the signed-in user's password after SMS verification. The send-code button asks
 * ApiClient for a code to the stored phone number and disables itself for a 60-second countdown,
 * which a Timer drives through ResendCodeTimerTask. The step field records whether that countdown
 * is already scheduled. Confirm checks the inputs in a fixed order and, if all pass, sends uId,
 * Phone, the new password and the code to ApiClient.requestUpdatePassword; the reply goes to a
 * PasswordHandler built with this activity. onDestroy cancels the timer.
 */
package com.galvetor;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MyAngliPwdActivity extends Activity implements View.OnClickListener {
	private EditText  oldPwdInput, newPwdInput, repeatPwdInput,codeInput ;
	private TextView forgetPwdText;// 忘记密码项
	private Button confirmButton;// 确认
	private ImageView returnButton;
	private String oldPwd, newPwd, repeatPwd,validCode;
	private LinearLayout pwdScreenLayout;
	Button sendCodeButton;
	/**
	 * 0 until the first code request, then 1 for the rest of the activity's life.
	 */
	private int step;
	final Handler handler = new PasswordHandler(this);

	/**
	 * One timer thread for the activity, cancelled in onDestroy so that the task stops running
	 * once the screen is gone.
	 */
	private final Timer timer = new Timer();

	/**
	 * Built once with this activity; a TimerTask can be scheduled only a single time.
	 */
	private final TimerTask timerTask = new ResendCodeTimerTask(this);
	
	/**
	 * Package-visible, together with codeSent, so classes given this activity can read and change
	 * them.
	 */
	int countdownSeconds;
	boolean codeSent;



	public void setListeners() {
		forgetPwdText.setOnClickListener(this); // 忘记密码项跳转到忘记密码页
		returnButton.setOnClickListener(this); // “返回”按钮
		sendCodeButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this); // 确定按钮
		pwdScreenLayout.setOnClickListener(this);
	}

	public void initViews() {
		oldPwdInput = (EditText) findViewById(R.id.xiugai_oldpwd);
		forgetPwdText = (TextView) findViewById(R.id.xiugai_forgetpwd);
		newPwdInput = (EditText) findViewById(R.id.xiugai_newpwd);
		repeatPwdInput = (EditText) findViewById(R.id.xiugai_repwd);
		codeInput = (EditText) findViewById(R.id.xiugai_yanzhengma);
		sendCodeButton = (Button) findViewById(R.id.xiugai_btnyanzheng);
		confirmButton = (Button) findViewById(R.id.xiugai_queren);
		returnButton = (ImageView) findViewById(R.id.button_return);
		pwdScreenLayout = (LinearLayout) findViewById(R.id.myanglipwd_screen);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.button_return:
			finish();
			break;

		case R.id.myanglipwd_screen:
			InputMethodManager imm=(InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
			break;

		case R.id.xiugai_forgetpwd: // 忘记密码按钮，跳转到忘记密码页
			AccountForget.start(this, 2);
			break;
			
		case R.id.xiugai_btnyanzheng:
			// The first tap requests an SMS and starts the countdown. Later taps, possible once the
			// countdown has ended, request a new SMS and restart the 60-second count.
			if(step==0){
				ApiClient.requestSmsCode(handler, AppData.userProfile.userId,AppData.baseInfo.phone);
				startCountdown();
				step = 1;

			}else if(step==1){
				ApiClient.requestSmsCode(handler, AppData.userProfile.userId,AppData.baseInfo.phone);
				// Resets the count instead of scheduling again. The same timerTask keeps ticking,
				// and scheduling it a second time would throw IllegalStateException.
				countdownSeconds = 60;
				sendCodeButton.setEnabled(false);
				sendCodeButton.setBackgroundColor(Color.parseColor("#ff6633"));
				codeSent = false;
			
			}
		    break;

		case R.id.xiugai_queren: // 确认按钮

			oldPwd = oldPwdInput.getText().toString().trim();
			newPwd = newPwdInput.getText().toString().trim();
			repeatPwd = repeatPwdInput.getText().toString().trim();
			validCode=codeInput.getText().toString().trim();

			// Checks run in this order and stop at the first failure: new password, repeat, code,
			// match, old password. Example: new abc, repeat abd and a filled code give the
			// mismatch message.
			if (TextUtils.isEmpty(newPwd)) {
				Toast.makeText(this, "错误\r\n请输入新密码", Toast.LENGTH_SHORT).show();
				return;
			}

		    if (TextUtils.isEmpty(repeatPwd)) {
				
				Toast.makeText(this, "错误\r\n请输入新密码", Toast.LENGTH_SHORT).show();
				return;
			 }
		    
		    if (TextUtils.isEmpty(validCode)) {
				
				Toast.makeText(this, "错误\r\n请输入验证码", Toast.LENGTH_SHORT).show();
				return;
			 }

			if (!newPwd.equals(repeatPwd)) {
				Toast.makeText(this, "错误\r\n两次密码输入不一致，新重新输入", Toast.LENGTH_SHORT)
						.show();
				return;
			}
			
			// The old password is compared with the login password held in AppData; it is not
			// included in the request.
			if(!oldPwd.equals(AppData.userProfile.loginPwd)){
				
				Toast.makeText(this, "错误\r\n原密码输入有错，新重新输入", Toast.LENGTH_SHORT)
				.show();
				return;	
			}
			


			ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("uId", AppData.userProfile.userId));
			// The phone comes from AppData.baseInfo, the same number the code was requested for.
			params.add(new BasicNameValuePair("Phone", AppData.baseInfo.phone));	
			params.add(new BasicNameValuePair("loginPwd",newPwd));		
			params.add(new BasicNameValuePair("validCode",validCode));

			
			ApiClient.requestUpdatePassword(handler, params);
		
			break;

		default:
			break;
		}
	}
	
	private void startCountdown() {
		countdownSeconds = 60;
		// The first tick comes after 1000 ms, then one every 1000 ms.
		timer.schedule(timerTask, 1000, 1000);
		sendCodeButton.setEnabled(false);
		sendCodeButton.setBackgroundColor(Color.GRAY);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myanglipwd);
		initViews();
		setListeners();
	}

	@Override
	protected void onDestroy() {
		// Cancelling stops future runs and ends the timer thread; the timer cannot be scheduled
		// again afterwards.
		timer.cancel();
		super.onDestroy();
	}
}
