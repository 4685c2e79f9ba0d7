/*
 * Positive-button handler of the delete dialog; it deletes the chat record kept under the row's
 * consultId.
 */
package com.galvetor;

import android.content.DialogInterface;

class ConsultDeleteConfirmListener implements DialogInterface.OnClickListener {

	final ConsultItemLongClickListener parent;
    
	ConsultDeleteConfirmListener(ConsultItemLongClickListener parent) {
        this.parent = parent;
    }

    public void onClick(DialogInterface dialog, int which) {
        // 删除聊天记录
        LoginActivity.accountManager.deleteTalkContent(parent.parent.consultId);

        // If the last talk now reads empty, bindData strips the row's inflated content.
        parent.parent.bindData();
    }
}
