/*
 * Caches a survey row's name, date, completion and status views for recycled rows.
 */
package com.galvetor;

import android.widget.TextView;

public class InvestigateViewHolder {
	final InvestigateAdapter owner;

	public InvestigateViewHolder(InvestigateAdapter owner) {
		this.owner = owner;
	}

	TextView name;
	TextView date;
	TextView completed;
	TextView status;
}
