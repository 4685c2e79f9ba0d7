/*
 * Starts the chosen photo source from a two-item dialog: item 0 opens an image picker with request
 * code 0, item 1 opens the camera with request code 1. The request code comes back with the
 * result, so the activity can tell the two sources apart.
 */
package com.galvetor;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

class PhotoSourceDialogListener implements DialogInterface.OnClickListener {
	final MyAngliActivity activity;

	PhotoSourceDialogListener(MyAngliActivity myAngliActivity) {
		this.activity = myAngliActivity;
	}

	@Override
	@SuppressLint("NewApi")
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			Intent i_album = new Intent();
			i_album.setType("image/*");
			i_album.setAction(Intent.ACTION_PICK);
			this.activity.startActivityForResult(i_album, 0);
			break;
		case 1:
			Intent i_photo = new Intent("android.media.action.IMAGE_CAPTURE");

			// The camera gets an output file, DCIM/<imageFileName>.jpg, only when external storage
			// is mounted; otherwise it starts without one.
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				File fileDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
				i_photo.putExtra("output", Uri.fromFile(new File(fileDir, MyAngliActivity.imageFileName + ".jpg")));
			}

			this.activity.startActivityForResult(i_photo, 1);
			break;
		default:
			break;
		}
	}
}
