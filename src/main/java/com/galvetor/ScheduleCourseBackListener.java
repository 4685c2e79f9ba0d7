/*
 * Back-button listener that just finishes the course schedule screen it was built with.
 */
package com.galvetor;

import android.view.View;

class ScheduleCourseBackListener implements View.OnClickListener
{
	final SheduleCourseActivity activity;
	ScheduleCourseBackListener(SheduleCourseActivity activity)
	{
		this.activity = activity;
	}
	public void onClick(View v)
	{
		activity.finish();
	}
}
