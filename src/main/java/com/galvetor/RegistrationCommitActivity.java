/*
 * Confirms a booking for one project. onCreate reads ProjName, ProjDate and bookId from the Intent
 * extras, shows the name and the date, and binds the commit and return buttons. The commit button
 * sends the booking request.
 */
package com.galvetor;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public class RegistrationCommitActivity extends Activity implements View.OnClickListener {
	private TextView nameView,dateView;
	private ImageView returnButton;
	private Button commitButton;
	/**
	 * Receives the booking reply with a reference to this activity.
	 */
	private Handler handler=new RegistrationCommitHandler(this);
	private String bookId;

   public void initViews(){
	   nameView = (TextView) findViewById(R.id.registration_commit_name);
	   dateView = (TextView) findViewById(R.id.registration_commit_date);
	   commitButton= (Button) findViewById(R.id.registration_btn_commit);
	   returnButton = (ImageView) findViewById(R.id.button_return);
   }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_return:
			finish();//返回按钮
			break;

		// Sends uId from AppData.userProfile.userId and the bookId from the extras. The result comes
		// back through RegistrationCommitHandler.
		case R.id.registration_btn_commit:
			ArrayList params = new ArrayList();
			params.add(new BasicNameValuePair("uId",AppData.userProfile.userId));
			params.add(new BasicNameValuePair("bookId",bookId));
			ApiClient.requestBooking(handler,params);
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.registration_commit);

		// getExtras() returns null for an Intent with no extras, so the starter must put ProjName,
		// ProjDate and bookId; a missing key reads as null.
		Bundle bundle = getIntent().getExtras();
		String name=bundle.getString("ProjName");
		String date=bundle.getString("ProjDate");
		// Kept in a field because onClick needs it later for the request.
		bookId=bundle.getString("bookId");
		// Must run before the setText and listener calls below, because they use the views it
		// finds.
		this.initViews();
		nameView.setText(name);
		dateView.setText("考试时间:"+date);
		commitButton.setOnClickListener(this);
		returnButton.setOnClickListener(this);

	}


}
