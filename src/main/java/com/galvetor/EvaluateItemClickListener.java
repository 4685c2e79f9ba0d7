/*
 * Opens EvaluateHtmlShow for the tapped row. The position indexes activity.items, the list the
 * adapter was built on, and each element must be a HomeworkItem.
 */
package com.galvetor;

import android.view.View;
import android.widget.AdapterView;

class EvaluateItemClickListener implements AdapterView.OnItemClickListener {

	/**
	 * 评价列表项的点击事件监听器
	 */
	
    final EvaluateActivity activity;
    
    EvaluateItemClickListener(EvaluateActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    	EvaluateHtmlShow.start(activity, (HomeworkItem) activity.items.get(position));
    }
}
