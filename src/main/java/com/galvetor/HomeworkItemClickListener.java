/*
 * Opens the detail page for the clicked row, passing the homework at the same position in the
 * activity's list to HomeworkHtmlShow.start.
 */
package com.galvetor;

import android.view.View;
import android.widget.AdapterView;

class HomeworkItemClickListener implements AdapterView.OnItemClickListener {
	final HomeworkActivity owner;

	HomeworkItemClickListener(HomeworkActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		HomeworkHtmlShow.start(owner, (HomeworkItem) owner.homeworks.get(position));
	}
}
