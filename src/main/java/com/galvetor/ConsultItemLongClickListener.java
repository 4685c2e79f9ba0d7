/*
 * Long-pressing a consult row opens a dialog asking to delete its chat record. The confirm button
 * gets this listener, and ConsultDeleteConfirmListener reaches the row through it.
 */
package com.galvetor;

import android.app.AlertDialog;
import android.view.View;

class ConsultItemLongClickListener implements View.OnLongClickListener {

final ConsultItemView parent;
    
    ConsultItemLongClickListener(ConsultItemView parent) {
        this.parent = parent;
    }

    private void showDeleteDialog() {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this.parent.context);
        alertBuilder.setTitle("是否删除咨询记录").setPositiveButton(
                R.string.xiugai_queren, new ConsultDeleteConfirmListener(this))
                .setNegativeButton("取消", null).show();
    }

    @Override
    public boolean onLongClick(View v) {
    	this.showDeleteDialog();
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
