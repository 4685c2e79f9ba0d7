/*
 * Login screen that can also log in automatically with an account stored on the device. onCreate
 * opens the local account storage, starts requests for adverts and home-page news, and then builds
 * the form. initLayout sends a login request at once when the app is on its first run and a stored
 * auto-login user exists. Replies go to LoginHandler. enterAppIfOnline opens FirstPage and closes
 * this screen only when the network is available. Static fields such as progressDialog and
 * accountManager hold state at class level, and pressing Back twice quickly ends the process.
 */
package com.galvetor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galvetor.database.LocalDataDao;
import com.galvetor.net.AppUtil;

import java.util.ArrayList;
import java.util.Vector;

import org.apache.http.message.BasicNameValuePair;

public class LoginActivity extends Activity implements OnClickListener {

	private LinearLayout loginScreen;
	EditText accountInput;
	EditText passwordInput;
	Button loginButton;
	/**
	 * Passed to FirstPage; auto-login sets it to true when the stored loginType is 3.
	 */
	boolean teacherLogin = false;
	public Vector items = new Vector();
	final Handler delayHandler = new Handler();
	/**
	 * onDestroy removes any pending run of this task from delayHandler.
	 */
	Runnable resetTask = new LoginTimeoutRunnable(this);
    Handler loginHandler = new LoginHandler(this);
    /**
     * Two Back presses less than this many milliseconds apart exit the app.
     */
    private long exitIntervalMillis = 2000L;
    private long lastBackPressTime = 0L;

    public static Bitmap newsImage;
    /**
     * A single static dialog: showLoadingDialog creates one only when none exists, and onDestroy
     * dismisses it and sets it back to null.
     */
    public static Dialog progressDialog = null;
    /**
     * Created and opened in onCreate before initLayout, which reads the auto-login user from it.
     */
    public static LocalDataDao accountManager = null;
    public static boolean advertsLoaded = false;
    public static boolean newsLoaded = false;

    final void showLoadingDialog(Context context, int layoutId)
    {
        // A second call while a dialog exists does nothing, even if a different layout is passed.
        // The content view is set after show(), and the dialog cannot be cancelled with Back.
        if(progressDialog == null){
            progressDialog = new AlertDialog.Builder(context).create();
            progressDialog.show();
            progressDialog.setContentView(layoutId);
            progressDialog.setCancelable(false);
        }
    }

    public void enterAppIfOnline()
    {
    	// Without a network connection the user stays on this screen and AppData.isSyncing is
    	// reset to false.
    	if (!AppUtil.isNetworkAvailable(this)) {
    		Toast.makeText(getApplicationContext(), "提示\r\n网络错误 !", Toast.LENGTH_SHORT).show();
    		AppData.isSyncing = false;
    	} else {
    		new FirstPage().start(this, teacherLogin);
    		// Closing the login screen keeps Back from returning to it after entering the app.
    		finish();
    	}
    }

    public void initAccount()
    {
    	AccountInit.start(this);
    }

    public void initLayout()
    {
        setContentView(R.layout.login);
        loginButton = (Button)findViewById(R.id.denglu);
        Button registerButton = (Button)findViewById(R.id.register);
        accountInput = (EditText)findViewById(R.id.yhm);
        passwordInput = (EditText)findViewById(R.id.pwd);
        CheckBox teacherBox = (CheckBox)findViewById(R.id.cb_teacher);
        CheckBox autoLoginBox = (CheckBox)findViewById(R.id.cb_autoLogIn);
        TextView forgetNameView = (TextView)findViewById(R.id.main_tv_forgetname);
        TextView forgetPasswordView = (TextView)findViewById(R.id.main_tv_forgetpw);
        loginScreen = (LinearLayout)findViewById(R.id.login_screen);

        // Auto-login fills AppData.userProfile from storage, marks it with loginState 1 and
        // deviceType "2", and sends the stored credentials.
        if (AppData.isFirstRun && accountManager.hasAutoLogin()) {
            AppData.userProfile = accountManager.getAutoLoginUser();
            AppData.userProfile.loginState = 1;
            AppData.userProfile.deviceType = "2";
            if (AppData.userProfile.loginType == 3) {
                teacherLogin = true;
            } else {
                teacherLogin = false;
            }
            ArrayList params = new ArrayList();
            params.add(new BasicNameValuePair("loginName", AppData.userProfile.loginName));
            params.add(new BasicNameValuePair("loginPwd", AppData.userProfile.loginPwd));
            params.add(new BasicNameValuePair("loginType", String.valueOf(AppData.userProfile.loginType)));
            params.add(new BasicNameValuePair("deviceType", AppData.userProfile.deviceType));
            ApiClient.requestUserLogin(loginHandler, params);
        }
        // Both check boxes are handed to the listener so it can read their state when the button
        // is clicked.
        loginButton.setOnClickListener(new LoginButtonListener(this, teacherBox, autoLoginBox));
        forgetNameView.setOnClickListener(new ForgetAccountListener(this));
        forgetPasswordView.setOnClickListener(new ForgetPasswordListener(this));
        registerButton.setOnClickListener(new LoginActionListener(this));
        loginScreen.setOnClickListener(this);
    }

	public void onClick(View view)
	{
		switch(view.getId())
		{
		// Tapping the background hides the soft keyboard.
		case R.id.login_screen:
	        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
	        imm.hideSoftInputFromWindow(view.getWindowToken(),0);
	        break;
		}
	}

	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// Must open before initLayout, which queries it for an auto-login user.
		accountManager = new LocalDataDao(this);
		accountManager.open();
		AppUtil.appContext = getApplicationContext();
		AppData.isSyncing = false;
		ApiClient.requestAdverts(loginHandler);
		ApiClient.requestHomePageNews(loginHandler);
		initLayout();
	}

	public Dialog onCreateDialog(int id)
	{
		// Always null, so showDialog calls on this activity produce no dialog.
		return null;
	}

	protected void onDestroy()
	{
		if (progressDialog != null)
		{
			progressDialog.dismiss();
			progressDialog = null;
		}
		delayHandler.removeCallbacks(resetTask);
		// Drops queued messages 2 and 3 so the handler does not act on this activity after it is
		// destroyed.
		loginHandler.removeMessages(2);
		loginHandler.removeMessages(3);
		super.onDestroy();
	}

    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean handled;
        // Presses at 0 ms and 1500 ms exit; presses at 0 ms and 2500 ms only show the hint toast
        // again and reset the timer. The key is consumed in both cases, so Back never just
        // finishes the activity.
        if(event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_BACK == keyCode)
        {
            long now = System.currentTimeMillis();
            if(now - lastBackPressTime >= exitIntervalMillis)
            {
                Toast.makeText(this, "\u518D\u6309\u4E00\u6B21\u9000\u51FA\u7A0B\u5E8F", Toast.LENGTH_SHORT).show();
                lastBackPressTime = now;
            } else
            {
                System.exit(0);
            }
            handled = true;
        } else
        {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }
}
