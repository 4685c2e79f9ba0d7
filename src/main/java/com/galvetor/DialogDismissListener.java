/*
 * Dismisses the dialog whose button was pressed, whatever the button index.
 */
package com.galvetor;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
	final MyAngliActivity activity;

	DialogDismissListener(MyAngliActivity myAngliActivity) {
		this.activity = myAngliActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
