/*
 * Renders one course card from a CourseItem. The constructor inflates the card layout, looks up
 * its buttons and text views, fills them from the course, and wires five buttons to listeners.
 * Those listeners open the schedule, attendance, homework, score and evaluation screens. Every
 * listener reads this view's course and context fields, so both must be set before bindListeners
 * runs, as the constructor does. Consultant rows are built in code and added to the ln_parent
 * layout inside the card, and tapping one opens a chat with that consultant.
 */
package com.galvetor;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class CourseItemView extends LinearLayout {

	
	/*
	 * 自定义课程模板
	 */
	
	
    CourseItem course;// 课程信息
    /**
     * Kept for the button listeners, which start activities from it.
     */
    Context context;
    private Button stateButton;// 课程状态按钮
    private Button attendButton;
    private Button homeworkButton;
    private Button scoreButton;
    private Button evaluateButton;
    private TextView nextStepView;
    private TextView timeView;
    private TextView endDateView;
    private TextView teacherView;
    private TextView nextTimeView;
    private TextView classroomView;
    /**
     * Container inside the inflated card that receives one row per consultant.
     */
    private LinearLayout parentLayout;

    public CourseItemView(Context context, CourseItem course) {
        super(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        // 加载容器
        addView(inflater.inflate(R.layout.cus_courseliner, null));

        this.course = course;
        this.context = context;

        // Order matters: bindData and bindListeners use the views that bindViews finds, and would
        // hit null fields if run first.
        bindViews();
        bindData();
        bindListeners();
    }

    private void bindViews() {
        stateButton = (Button) findViewById(R.id.bt_course_state);
        attendButton = (Button) findViewById(R.id.course_bt_attence);
        homeworkButton = (Button) findViewById(R.id.course_bt_homework);
        scoreButton = (Button) findViewById(R.id.course_bt_score);
        evaluateButton = (Button) findViewById(R.id.course_bt_evaluate);
        nextStepView = (TextView) findViewById(R.id.next_step);
        timeView = (TextView) findViewById(R.id.shedule_time);
        endDateView = (TextView) findViewById(R.id.course_enddate);
        teacherView = (TextView) findViewById(R.id.course_teacher);
        nextTimeView = (TextView) findViewById(R.id.course_nexttime);
        classroomView = (TextView) findViewById(R.id.course_classroom);

        parentLayout = (LinearLayout) findViewById(R.id.ln_parent);
    }

    private void bindData() {
        nextStepView.setText(course.className);
        timeView.setText(course.startDate);
        endDateView.setText(course.endDate);
        nextTimeView.setText(course.nextTime);
        classroomView.setText(course.classroom);

        String teacherName = "";

        // teachers must hold TeacherItem and consultants ConsultantItem, because both are cast
        // without checks. Each teacher name is followed by three spaces.
        for (TeacherItem teacher : (ArrayList<TeacherItem>) this.course.teachers) {
            teacherName = teacherName + teacher.teacherName + "   ";
        }
        // With no teachers the view shows an empty string.
        teacherView.setText(teacherName);

        // bindData runs only from the constructor, so each consultant gets exactly one row. An
        // empty consultants list adds none.
        for (ConsultantItem consultant : (ArrayList<ConsultantItem>) this.course.consultants) {
            // 创建线性布局
            LinearLayout row = new LinearLayout(this.context);
            // One params object is shared by the row and its image view, and both wrap their
            // content.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);

            row.setLayoutParams(params);
            row.setOrientation(LinearLayout.HORIZONTAL);

            // 创建一个TextView和一个ImageView
            TextView tvTitile = new TextView(context);

            tvTitile.setText(consultant.consultantName);
            tvTitile.setTextColor(getResources().getColor(R.color.black));
            row.addView(tvTitile);

            // Icon shown after the consultant name, using the about drawable as its background.
            ImageView iv = new ImageView(context);
            iv.setLayoutParams(params);
            iv.setBackgroundResource(R.drawable.about);

            row.addView(iv);

            // Tapping anywhere in the row starts the chat for this consultant.
            row.setOnClickListener(new CourseRecordClickListener(this, consultant));

            // 把线性布局加入到父布局里
            this.parentLayout.addView(row);
        }
    }

    /**
     * The state button opens SheduleCourseActivity. The other four buttons open the attendance,
     * homework, score and evaluation screens for this course.
     */
    private void bindListeners() {

        // 所有的事件
        stateButton.setOnClickListener(new CourseScheduleClickListener(this));
        attendButton.setOnClickListener(new CourseAttenceClickListener(this));
        homeworkButton.setOnClickListener(new CourseHomeworkClickListener(this));
        scoreButton.setOnClickListener(new CourseScoreClickListener(this));
        evaluateButton.setOnClickListener(new CourseEvaluateClickListener(this));

    }
}
