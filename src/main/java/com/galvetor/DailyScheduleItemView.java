package com.galvetor;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * One lesson row of the daily schedule, with a leave button whose state is driven by info.leaveAudit.
 */
public class DailyScheduleItemView extends LinearLayout {

	/*
	 * 日程课程模板
	 */
	
	
    LessonItem info;
    Context context;

    private TextView classView;
    private TextView timeView;
    private TextView teacherView;
    private TextView consultantView;
    private TextView classroomView;
    private TextView dateView;
    private Button stateButton;

    public DailyScheduleItemView(Context context, LessonItem info) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        addView(inflater.inflate(R.layout.cus_calendarliner, null));
        this.context=context;
        this.info = info;

        // Order matters: the layout is added first, views are found next, and only then are data
        // and listeners bound.
        bindViews();
        bindData();
        bindListeners();
    }

    private void bindViews() {
        stateButton = (Button) findViewById(R.id.bt_course_state);
        classView = (TextView) findViewById(R.id.shedule_class);
        timeView = (TextView) findViewById(R.id.shedule_time);
        teacherView = (TextView) findViewById(R.id.shedule_teacher);
        consultantView = (TextView) findViewById(R.id.course_consultant);
        classroomView = (TextView) findViewById(R.id.shedule_classroom);
        dateView = (TextView) findViewById(R.id.shedule_date);

    }

    private void bindData() {
        classView.setText(info.className);// 课程名
        timeView.setText(info.teachTime);// 上课的周次
        classroomView.setText(info.classroom);// 教室

        // The date comes from DailyScheduleActivity static fields, not from the item, so every row
        // shows the same day as year年month月day日.
        dateView.setText(DailyScheduleActivity.year + "年" + DailyScheduleActivity.month + "月"
                + DailyScheduleActivity.day + "日");

        // The leave status code is read from info.leaveAudit. Codes 2 to 8 disable the button and turn
        // it grey, and unknown codes keep it enabled with no text.
        if (info.leaveAudit.equals("1")) {// 可以请假

            stateButton.setEnabled(true);
            stateButton.setBackgroundResource(R.drawable.login_2x);
            stateButton.setText("上课请假");
        } else if (info.leaveAudit.equals("2") || info.leaveAudit.equals("8")) {// 已提交

            stateButton.setBackgroundColor(Color.rgb(192, 192, 192));
            stateButton.setEnabled(false);
            stateButton.setText("请假已提交");
        } else if (info.leaveAudit.equals("3") || info.leaveAudit.equals("6")) {// 请假已通过

            stateButton.setBackgroundColor(Color.rgb(192, 192, 192));
            stateButton.setEnabled(false);
            stateButton.setText("请假通过");
        } else if (info.leaveAudit.equals("4") || info.leaveAudit.equals("7")) {// 请假未通过

            stateButton.setBackgroundColor(Color.rgb(192, 192, 192));
            stateButton.setEnabled(false);
            stateButton.setText("请假未通过");
        } else if (info.leaveAudit.equals("5")) {// 已开课

            stateButton.setBackgroundColor(Color.rgb(192, 192, 192));
            stateButton.setEnabled(false);
            stateButton.setText("已开课");
        } else {

            stateButton.setBackgroundResource(R.drawable.login_2x);
            stateButton.setEnabled(true);
            stateButton.setText("");
        }

        String teacherName = "";
        // teachers must hold TeacherItem. Each name gets three trailing spaces, so two teachers A and
        // B give "A   B   ", and an empty list leaves the view blank.
        for (TeacherItem teacher : (ArrayList<TeacherItem>) info.teachers) {
            teacherName = teacherName + teacher.teacherName + "   ";
        }
        teacherView.setText(teacherName);

        String consultName = "";
        // consultants must hold ConsultantItem. Each consultant's name is followed by three spaces.
        for (ConsultantItem consultant : (ArrayList<ConsultantItem>) info.consultants) {
            consultName = consultName + consultant.consultantName + "   ";
        }
        consultantView.setText(consultName);

    }

    private void bindListeners() {
        stateButton.setOnClickListener(new DailyScheduleClickListener(this));
    }
}
