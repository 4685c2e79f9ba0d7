/*
 * Shows the user's personal details. onCreate finds the text views in init and then calls
 * ApiClient.requestBaseInfo with a PersonalInfoHandler built with this activity, which receives
 * the reply. The text view fields are package-private, so code in the package that holds this
 * activity can set them.
 */
package com.galvetor;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class PersonalInfoActivity extends BaseActivity implements View.OnClickListener {
	
    /**
     * Built with this activity so the reply can reach its views.
     */
    private Handler handler = new PersonalInfoHandler(this);
    
	private ImageView returnButton;
	TextView nameView;
	TextView sexView;
	TextView ageView;
	TextView phoneView;
	TextView addressView;
	TextView schoolView;
	TextView gradeView;
	TextView remarkView;
	
	
	// 初始化数据UI
	@Override
	public void init() {
		nameView=(TextView)findViewById(R.id.geren_name);
		sexView=(TextView)findViewById(R.id.geren_sex);
		ageView=(TextView)findViewById(R.id.geren_age);
		phoneView=(TextView)findViewById(R.id.geren_phone);
		addressView=(TextView)findViewById(R.id.geren_address);
		schoolView=(TextView)findViewById(R.id.geren_school);
		gradeView=(TextView)findViewById(R.id.geren_grade);
		remarkView=(TextView)findViewById(R.id.geren_beizhu);
		returnButton = (ImageView) findViewById(R.id.button_return);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回按钮
		case R.id.button_return:
			finish();
			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personalinfo);
		
		init();
		// Called after init, so the views already exist when the handler gets the reply.
		ApiClient.requestBaseInfo(this.handler);
		
		returnButton.setOnClickListener(this);
	}

}
