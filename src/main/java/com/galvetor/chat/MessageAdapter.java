/*
 * Feeds ChatMessage rows to a ListView using four row layouts. Each layout is chosen by the
 * message's side and by whether its time is shown. getItemViewType picks the type, and getView
 * inflates that layout only when no recycled view comes in. getView keeps a ViewHolder as the
 * view's tag and fills in the time, text and avatar. addMessage appends to the shared list and
 * refreshes the list.
 */
package com.galvetor.chat;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvetor.R;

import java.util.LinkedList;

public class MessageAdapter extends BaseAdapter {

	private LinkedList items = null;
	private LayoutInflater inflater;
	/**
	 * getViewTypeCount returns this, so it must cover all four values that getItemViewType can
	 * return. ListView then hands back a recycled view only to a row of the same type.
	 */
	private final int typeCount = 4;
	private final int typeTeacherTime = 0;
	private final int typeTeacherNoTime = 1;
	private final int typeStudentTime = 2;
	private final int typeStudentNoTime = 3;
	private Bitmap myAvatar;
	private Bitmap otherAvatar;

	public MessageAdapter(Context context, LinkedList messages) {
		this.items = messages;
		this.inflater = LayoutInflater.from(context);
	}

	public void setMyAvatar(Bitmap myAvatar) {
		this.myAvatar = myAvatar;
	}

	public void addMessage(ChatMessage msg) {
		items.add(msg);
		// Tells the ListView to requery the count and rows, so the appended row appears.
		MessageAdapter.this.notifyDataSetChanged();
	}

	public void setOtherAvatar(Bitmap otherAvatar) {
		this.otherAvatar = otherAvatar;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Side 0 maps to the teacher layouts and side 1 to the student layouts. Any other side falls
	 * back to typeTeacherTime.
	 */
	@Override
	public int getItemViewType(int position) {
		int side = ((ChatMessage) items.get(position)).getSide();
		if (0 == side) {
			return ((ChatMessage) items.get(position)).isShowTime() ? typeTeacherTime
					: typeTeacherNoTime;
		} else if (1 == side) {
			return ((ChatMessage) items.get(position)).isShowTime() ? typeStudentTime
					: typeStudentNoTime;
		}
		return typeTeacherTime;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChatMessage entity = (ChatMessage) items.get(position);
		int type = getItemViewType(position);

		ViewHolder holder;

		// A recycled convertView always has the same type, so its layout and tagged holder can be
		// reused as they are.
		if (null == convertView) {
			holder = new ViewHolder(this);
			switch (type) {
			case typeTeacherTime:
				convertView = inflater.inflate(
						R.layout.listview_item_teacher, null);
				break;
			case typeTeacherNoTime:
				convertView = inflater.inflate(
						R.layout.listview_item_teacher_notime, null);
				break;
			case typeStudentTime:
				convertView = inflater.inflate(
						R.layout.listview_item_student, null);
				break;
			case typeStudentNoTime:
				convertView = inflater.inflate(
						R.layout.listview_item_student_notime, null);
				break;
			default:
				break;
			}
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Only the layouts that show the time are asked for the Time view.
		if (typeTeacherTime == type || typeStudentTime == type) {
			holder.timeView = (TextView) convertView.findViewById(R.id.Time);
			holder.timeView.setText(entity.getFormattedTime());
		}

		holder.msgView = (TextView) convertView.findViewById(R.id.Msg);
		holder.imgView = (ImageView) convertView.findViewById(R.id.Img);
		holder.msgView.setText(entity.getContent());
		// Teacher rows show myAvatar and student rows show otherAvatar. A null avatar leaves
		// whatever image the layout or a recycled row already had.
		if ((type == typeTeacherTime || type == typeTeacherNoTime)
				&& myAvatar != null) {
			holder.imgView.setImageBitmap(myAvatar);
		} else if ((type == typeStudentTime || type == typeStudentNoTime)
				&& otherAvatar != null) {
			holder.imgView.setImageBitmap(otherAvatar);
		}
		return convertView;
	}

	@Override
	public int getViewTypeCount() {
		return typeCount;
	}
}
