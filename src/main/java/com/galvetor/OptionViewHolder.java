/*
 * Keeps the title and subtitle views of one option row together.
 */
package com.galvetor;

import android.widget.TextView;

public class OptionViewHolder {
	final InvestigateItemActivity owner;

	public OptionViewHolder(InvestigateItemActivity owner) {
		this.owner = owner;
	}
	TextView title;
	TextView subtitle;
}
