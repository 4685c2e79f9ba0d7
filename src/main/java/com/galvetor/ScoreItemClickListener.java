/*
 * Opens score details for the tapped row, using title and id from the HomeworkItem at that
 * position in activity.scores, so the list order must match the adapter.
 */
package com.galvetor;

import android.view.View;
import android.widget.AdapterView;

class ScoreItemClickListener  implements AdapterView.OnItemClickListener
{
	final ScoreActivity activity;
	ScoreItemClickListener(ScoreActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void  onItemClick(AdapterView parent, View view, int pos, long id){
		ScoreDetailActivity.start(activity, ((HomeworkItem) activity.scores.get(pos)).title, ((HomeworkItem) activity.scores.get(pos)).id);
	}
}
