/*
 * Feeds a ListView with schedule rows, each carrying a leave button. getView inflates a row once,
 * keeps its views in a CourseTableHolder stored as the view's tag, and on every call refills them
 * from the ScheduleItem at that position. The leaveAudit code decides whether the button is
 * enabled and what it says. A tap passes the record to CourseTableClickListener, which opens the
 * leave request screen.
 */
package com.galvetor;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Adapter for courses that can take a leave request. Every item must be a ScheduleItem, since
 * getView casts each element without checking.
 */
public class CourseTableAdapter extends BaseAdapter {

	
	/*
	 * 请假课程显示的适配器
	 */
	
	
    Context context;
    /**
     * Stored as given and read by getView on every call.
     */
    ArrayList items;
    LayoutInflater inflater;

    public CourseTableAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Both branches return items.size(), so an empty list gives 0 rows.
        return items.size() == 0 ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ScheduleItem record = (ScheduleItem) items.get(position);
        CourseTableHolder holder;
        // Null means the list has no view to recycle, so the row is inflated and its views looked
        // up.
        if (convertView == null) {
            holder = new CourseTableHolder(this);
            convertView = inflater.inflate(R.layout.cus_coursetableliner, null);
            holder.dateView = (TextView) convertView.findViewById(R.id.coursetable_date);
            holder.weekView = (TextView) convertView.findViewById(R.id.coursetable_week);
            holder.timeView = (TextView) convertView.findViewById(R.id.coursetable_time);
            holder.classroomView = (TextView) convertView.findViewById(R.id.coursetable_classroom);
            holder.stateButton = (Button) convertView.findViewById(R.id.bt_course_state);
            // Stores the holder so later calls that recycle this view skip the lookups.
            convertView.setTag(holder);
        } else {
            holder = (CourseTableHolder) convertView.getTag();
        }
        // Record fields fill the date, week, time and classroom views.
        holder.dateView.setText(record.teachDate);
        holder.weekView.setText(record.weekNumber);

        holder.timeView.setText(record.teachTime);
        holder.classroomView.setText(record.classroom);
        // 点击跳转
        holder.stateButton.setOnClickListener(new CourseTableClickListener(this, record));

        // Only code 1 gives an active leave button. Codes 2 to 8 disable it and grey it with RGB
        // 192,192,192 under a status label; for example, 6 shows 请假通过.
        if (record.leaveAudit.equals("1")) {// 可以请假

            holder.stateButton.setEnabled(true);
            holder.stateButton.setBackgroundResource(R.drawable.login_2x);
            holder.stateButton.setText("上课请假");
        } else if (record.leaveAudit.equals("2") || record.leaveAudit.equals("8")) {// 已提交

            holder.stateButton.setBackgroundColor(Color.rgb(192, 192, 192));
            holder.stateButton.setEnabled(false);
            holder.stateButton.setText("请假已提交");
        } else if (record.leaveAudit.equals("3") || record.leaveAudit.equals("6")) {// 请假已通过

            holder.stateButton.setBackgroundColor(Color.rgb(192, 192, 192));
            holder.stateButton.setEnabled(false);
            holder.stateButton.setText("请假通过");
        } else if (record.leaveAudit.equals("4") || record.leaveAudit.equals("7")) {// 请假未通过

            holder.stateButton.setBackgroundColor(Color.rgb(192, 192, 192));
            holder.stateButton.setEnabled(false);
            holder.stateButton.setText("请假未通过");
        } else if (record.leaveAudit.equals("5")) {// 已开课

            holder.stateButton.setBackgroundColor(Color.rgb(192, 192, 192));
            holder.stateButton.setEnabled(false);
            holder.stateButton.setText("已开课");
        } else {

            // Unknown leave codes fall back to the enabled style with empty text.
            holder.stateButton.setBackgroundResource(R.drawable.login_2x);
            holder.stateButton.setEnabled(true);
            holder.stateButton.setText("");
        }

        return convertView;
    }
}
