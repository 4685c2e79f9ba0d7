/*
 * Keeps the title, subtitle and editable answer views of one row together, tied to its activity.
 */
package com.galvetor;

import android.widget.EditText;
import android.widget.TextView;

public class AnswerViewHolder {
	final InvestigateItemActivity owner;

	public AnswerViewHolder(InvestigateItemActivity owner) {
		this.owner = owner;
	}
	TextView title;
	TextView subtitle;
	EditText answer;
}
