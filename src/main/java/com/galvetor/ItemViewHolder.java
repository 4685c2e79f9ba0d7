/*
 * Keeps the title and content views of one item row together.
 */
package com.galvetor;

import android.widget.TextView;

public class ItemViewHolder {
	final InvestigateItemActivity owner;

	public ItemViewHolder(InvestigateItemActivity owner) {
		this.owner = owner;
	}
	TextView title;
	TextView content;
}
