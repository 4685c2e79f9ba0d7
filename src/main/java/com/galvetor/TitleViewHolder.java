/*
 * Holds the single title view of a list row.
 */
package com.galvetor;

import android.widget.TextView;

class TitleViewHolder {
	public TextView title;
}
