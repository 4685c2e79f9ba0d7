/*
 * Shows one survey's questions as views built at runtime, then reads the user's choices back and
 * posts them as JSON. onCreate reads the survey id and header text from the intent extras and asks
 * ApiClient for the survey detail. renderQuestions parses a response string into questions and
 * gives every option or text field a sequential view id. onClick later walks the same questions in
 * the same order to find those views by id, so the two methods must stay in step. The static
 * readOnly and parentContext values are set through static setters and control prefilled, disabled
 * inputs and the parent refresh in finish.
 */
package com.galvetor;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.galvetor.net.AppUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class InvestigateItemActivity extends Activity implements
		OnClickListener {

	/**
	 * Static, so the value is shared by every instance and stays in force for later launches until
	 * setReadOnly changes it. When true, inputs are disabled and the stored answers are shown.
	 */
	private static boolean readOnly = false;
	/**
	 * Cast to InvestigateActivity in finish and cleared there, so the parent's loadSurveys runs at
	 * most once per setParentContext call.
	 */
	private static Context parentContext;

	/**
	 * Raw list of SurveyQuestion filled by renderQuestions; onClick reads it, so it is null until
	 * a response has been rendered.
	 */
	List questions;

	private TextView surveyNameView;
	private TextView surveyDateView;
	private LinearLayout container;
	private Button submitButton;
	private ImageView returnButton;

	/**
	 * Pixel value of 10 dp, computed in initViews and used for most paddings.
	 */
	private int padding;
	/**
	 * Falls back to 555 when the intent carries no "surveyId" extra.
	 */
	private int surveyId;

	private Handler handler = new InvestigateItemHandler(this);
	private LayoutInflater inflater;
	private LinearLayout.LayoutParams fullWidthParams = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	private LinearLayout.LayoutParams wrapParams = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

	public static void setParentContext(Context context) {
		parentContext = context;
	}

	public static void setReadOnly(boolean flag) {
		readOnly = flag;
	}

	/**
	 * Needs setContentView to have run first, and must run before renderQuestions, which uses
	 * inflater, container and padding.
	 */
	public void initViews() {
		surveyNameView = (TextView) findViewById(R.id.diaocha_detail_SurveyName);
		returnButton = (ImageView) findViewById(R.id.button_return);
		surveyDateView = (TextView) findViewById(R.id.diaocha_detail_data);
		container = (LinearLayout) findViewById(R.id.ln_parent);

		inflater = LayoutInflater.from(this);
		padding = AppUtil.dipToPx(this, 10.0F);
	}

	// Option views get sequential ids; the text field of an option gets that option's id + 300.
	public void renderQuestions(String response) {
		questions = ApiClient.parseQuestions(response);
		// Running id counter shared by all questions. For example, a single-choice question with 3
		// options gets ids 0, 1, 2, a fill-in question then gets 3, and a multi-choice question
		// with 2 options gets 4 and 5; a text field attached to option 1 gets 301.
		int index = 0;

		for (int i = 0; i < questions.size(); i++) {
			SurveyQuestion question = (SurveyQuestion) questions.get(i);
			View divider = inflater.inflate(R.layout.grayline, null);
			divider.setLayoutParams(fullWidthParams);

			// Type "1" becomes a RadioGroup, "2" a column of CheckBoxes and "3" one EditText; any
			// other type gets no views and uses no ids, and onClick skips it the same way.
			if (question.getQuestionType().equals("1")) {
				LinearLayout layout = new LinearLayout(this);
				layout.setOrientation(LinearLayout.VERTICAL);
				layout.setPadding(padding, 0, padding, 0);
				View questionView = inflater.inflate(
						R.layout.investigate_detail_item, null);
				ItemViewHolder holder = new ItemViewHolder(this);
				holder.title = (TextView) questionView
						.findViewById(R.id.detail_QuesDesc);
				holder.content = (TextView) questionView
						.findViewById(R.id.detail_QuesType);
				holder.title.setText(question.description);
				holder.content.setText("单选");
				holder.content.setGravity(Gravity.RIGHT);
				RadioGroup group = new RadioGroup(this);
				group.setEnabled(!readOnly);
				group.setLayoutParams(fullWidthParams);
				layout.addView(questionView, fullWidthParams);

				for (int j = 0; j < question.getOptions().size(); j++) {
					RadioButton option = new RadioButton(this);
					option.setEnabled(!readOnly);
					option.setButtonDrawable(R.drawable.radiobutton_selector);
					option.setPadding(0, padding, 0, padding);
					option.setText(((SurveyOption) question.getOptions().get(j)).value);
					// The id is the value before the increment, which is the number onClick will
					// look up for this option.
					option.setId(index);
					++index;

					// In read-only mode, the option whose key equals the stored answer is checked.
					if (readOnly && question.getAnswer() != null
							&& question.getAnswer().equals(((SurveyOption) question.getOptions().get(j)).getKey()))
						option.setChecked(true);

					if (((SurveyOption) question.getOptions().get(j))
							.getIsWritten().equals("1")) {
						View editView = inflater.inflate(
								R.layout.investigate_edittext, null);
						EditText editText = (EditText) editView
								.findViewById(R.id.editText1);
						editView.setLayoutParams(fullWidthParams);
						if (readOnly) {
							editText.setText(((SurveyOption) question
									.getOptions().get(j)).getText());
							editText.setEnabled(false);
						}
						// index has already moved past this option, so index - 1 is the option's
						// own id and the field is paired with it, for example option 4 and field
						// 304.
						editText.setId((index - 1) + 300);
						group.addView(option, fullWidthParams);
						// The text field goes into the RadioGroup directly below its option.
						group.addView(editView);
					} else {
						group.addView(option, fullWidthParams);
					}
				}
				group.setPadding(padding, 0, padding, 0);
				layout.addView(group);
				layout.addView(divider);
				container.addView(layout);
			} else if (question.getQuestionType().equals("2")) {
				OptionViewHolder holder = new OptionViewHolder(this);
				View questionView = inflater.inflate(
						R.layout.investigate_detail_multi_item, null);
				holder.title = (TextView) questionView
						.findViewById(R.id.detail_multi_QuesDesc);
				holder.subtitle = (TextView) questionView
						.findViewById(R.id.detail_multi_QuesType);
				holder.title.setText(question.description);
				holder.subtitle.setText("多选");
				LinearLayout layout = new LinearLayout(this);
				layout.setOrientation(LinearLayout.VERTICAL);
				layout.setPadding(padding, 0, padding, 0);
				layout.addView(questionView);

				for (int j = 0; j < question.getOptions().size(); j++) {
					CheckBox checkbox = new CheckBox(this);
					checkbox.setEnabled(!readOnly);
					checkbox.setButtonDrawable(R.drawable.checkbox_investigate);
					checkbox.setPadding(padding, padding, padding, padding);
					checkbox.setId(index);
					++index;
					checkbox.setText(((SurveyOption) question.getOptions().get(j)).value);

					if (readOnly && question.getAnswer() != null) {
						// A stored multi-choice answer is a comma-separated list of keys; "A,C"
						// checks the options whose keys are A and C.
						String[] statusList = question.getAnswer().split(",");
						if (statusList != null) {
							for (String status : statusList) {
								if (status
										.equals(((SurveyOption) question.getOptions().get(j)).getKey())) {
									checkbox.setChecked(true);
									break;
								}
							}
						}
					}

					if (((SurveyOption) question.getOptions().get(j))
							.getIsWritten().equals("1")) {
						View editView = inflater.inflate(
								R.layout.investigate_edittext, null);
						EditText editText = (EditText) editView
								.findViewById(R.id.editText1);
						editView.setLayoutParams(fullWidthParams);
						editView.setPadding(padding, padding, padding, padding);
						editText.setId((index - 1) + 300);
						if (readOnly) {
							editText.setText(((SurveyOption) question
									.getOptions().get(j)).getText());
							editText.setEnabled(false);
						}
						layout.addView(checkbox, fullWidthParams);
						layout.addView(editView);
					} else {
						layout.addView(checkbox, fullWidthParams);
					}
				}
				layout.addView(divider);
				container.addView(layout);
			} else if (question.getQuestionType().equals("3")) {
				LinearLayout layout = new LinearLayout(this);
				layout.setOrientation(LinearLayout.VERTICAL);
				layout.setPadding(padding, 0, padding, 0);
				AnswerViewHolder holder = new AnswerViewHolder(this);
				View questionView = inflater.inflate(
						R.layout.investigate_detail_item_blank, null);
				holder.title = (TextView) questionView
						.findViewById(R.id.detail_blank_QuesDesc);
				holder.subtitle = (TextView) questionView
						.findViewById(R.id.detail_blank_QuesType);
				holder.answer = (EditText) questionView
						.findViewById(R.id.detail_blank_content);
				holder.answer.setEnabled(!readOnly);
				// The text field itself takes the next id, so onClick can read the answer with
				// findViewById(index).
				holder.answer.setId(index);
				++index;

				if (readOnly) {
					String status = question.getAnswer();
					holder.answer.setText(status);
					holder.answer.setEnabled(false);
				}
				// The title and the type label are set only when the question has a description.
				if (question.description != null) {
					holder.title.setText(question.description);
					holder.subtitle.setText("填空");
				}
				layout.addView(questionView);
				layout.addView(divider);
				container.addView(layout);
			}
		}

		// The footer with the submit button is appended after every question. Its listener is
		// attached here, so submitting is possible only after a response has been rendered.
		View submitView = inflater
				.inflate(R.layout.investigate_footview, null);
		submitView.setPadding(0, 50, 0, 30);
		container.addView(submitView);
		submitButton = (Button) submitView.findViewById(R.id.investigate_submit);
		submitButton.setOnClickListener(this);

		// In read-only mode the submit button is grayed out and disabled.
		if (readOnly) {
			submitButton.setBackgroundColor(getResources().getColor(R.color.gray));
			submitButton.setEnabled(false);
		}
	}

	public void bindListeners() {
		returnButton.setOnClickListener(this);
	}

	/**
	 * When a parent context was registered, it reloads that parent's survey list before closing.
	 * The cast requires the registered context to be an InvestigateActivity.
	 */
	@Override
	public void finish() {
		if (parentContext != null) {
			((InvestigateActivity) parentContext).loadSurveys();
			parentContext = null;
		}
		super.finish();
	}

	/**
	 * Backslashes are replaced first so the backslashes added by the later replacements are not
	 * doubled again; a line break in the input becomes the two characters \n.
	 */
	private static String escapeJson(String text) {
		return text.replace("\\", "\\\\").replace("\"", "\\\"")
				.replace("\r", "\\r").replace("\n", "\\n");
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.button_return:
			finish();
			break;
		case R.id.investigate_submit:
			// The counter restarts at 0 and advances exactly as in renderQuestions, so every
			// lookup returns the view built for the same option.
			int index = 0;
			ArrayList answers = new ArrayList();

			// Builds one SurveyAnswer per question. The first single-choice or multi-choice
			// question with nothing checked, or the first empty fill-in field, shows a toast and
			// returns without sending anything.
			for (int i = 0; i < questions.size(); i++) {
				SurveyAnswer surveyAnswer = new SurveyAnswer(new AppData());
				surveyAnswer.questionId = ((SurveyQuestion) questions.get(i)).questionId;

				if (((SurveyQuestion) questions.get(i)).questionType.equals("1")) {
					ArrayList items = ((SurveyQuestion) questions.get(i)).options;
					boolean answered = false;

					for (int j = 0; j < items.size(); j++) {
						RadioButton radioButton = (RadioButton) container
								.findViewById(index);
						++index;
						if (radioButton.isChecked()) {
							SurveyAnswerOption detail = new SurveyAnswerOption(new AppData());
							if (((SurveyOption) items.get(j)).getIsWritten()
									.equals("1")) {
								// The free text for a checked option comes from that option's id +
								// 300, trimmed.
								EditText editText = (EditText) container
										.findViewById((index - 1) + 300);
								detail.option = ((SurveyOption) items.get(j)).getKey();
								detail.text = editText.getText().toString()
										.trim();
							} else {
								detail.option = ((SurveyOption) items.get(j)).getKey();
								detail.text = "";
							}
							surveyAnswer.options.add(detail);
							answered = true;
						}
					}
					if (!answered) {
						Toast.makeText(this, "错误\r\n有道单选题没选择", Toast.LENGTH_SHORT).show();
						return;
					}
				} else if (((SurveyQuestion) questions.get(i)).questionType.equals("2")) {
					ArrayList items = ((SurveyQuestion) questions.get(i)).options;
					boolean answered = false;

					for (int k = 0; k < items.size(); k++) {
						CheckBox checkBox = (CheckBox) container
								.findViewById(index);
						++index;
						if (checkBox.isChecked()) {
							SurveyAnswerOption detail = new SurveyAnswerOption(new AppData());
							if (((SurveyOption) items.get(k)).getIsWritten()
									.equals("1")) {
								EditText editText = (EditText) container
										.findViewById((index - 1) + 300);
								detail.option = ((SurveyOption) items.get(k)).getKey();
								detail.text = editText.getText().toString()
										.trim();
							} else {
								detail.option = ((SurveyOption) items.get(k)).getKey();
								detail.text = "";
							}
							surveyAnswer.options.add(detail);
							answered = true;
						}
					}
					if (!answered) {
						Toast.makeText(this, "错误\r\n有道多选题没选择", Toast.LENGTH_SHORT).show();
						return;
					}
				} else if (((SurveyQuestion) questions.get(i)).questionType.equals("3")) {
					EditText blankText = (EditText) container
							.findViewById(index);
					++index;
					SurveyAnswerOption detail = new SurveyAnswerOption(new AppData());
					// Fill-in answers carry an empty option key and the trimmed text.
					detail.option = "";
					detail.text = blankText.getText().toString().trim();

					if (TextUtils.isEmpty(detail.text)) {
						Toast.makeText(this, "错误\r\n有道填空题没回答", Toast.LENGTH_SHORT).show();
						return;
					}
					surveyAnswer.options.add(detail);
				}
				answers.add(surveyAnswer);
			}

			ArrayList params = new ArrayList();
			params.add(new BasicNameValuePair("uId", AppData.userProfile.userId));
			params.add(new BasicNameValuePair("surveyId", String.valueOf(surveyId)));

			// The JSON is built by hand, for example
			// [{"Key":12,"Value":[{"Option":"A","Txt":""}]},{"Key":13,"Value":[{"Option":"","Txt":"yes"}]}].
			// Key is written without quotes and Option without escaping; only Txt goes through
			// escapeJson.
			StringBuilder json = new StringBuilder();
			json.append("[");

			for (int p = 0; p < answers.size(); p++) {
				SurveyAnswer answer = (SurveyAnswer) answers.get(p);
				String entry = "{\"Key\":" + answer.questionId + ",";
				entry += "\"Value\":[";
				boolean hasItems = false;
				Iterator itemIterator = answer.options.iterator();

				while (itemIterator.hasNext()) {
					SurveyAnswerOption detail = (SurveyAnswerOption) itemIterator.next();
					entry += "{\"Option\":\"" + detail.option + "\",\"Txt\":\""
							+ escapeJson(detail.text) + "\"},";
					hasItems = true;
				}

				// Cuts the comma after the last item; with no items, Value stays [].
				if (hasItems) {
					entry = entry.substring(0, entry.length() - 1);
				}

				// Only entries before the last get a trailing comma; with no answers the result is
				// "[]".
				if (p == answers.size() - 1) {
					json.append(entry + "]}");
				} else {
					json.append(entry + "]},");
				}
			}

			json.append("]");
			params.add(new BasicNameValuePair("answers", json.toString().trim()));
			// The reply to the submit request is delivered to the same handler that receives the
			// survey detail.
			ApiClient.submitSurvey(handler, params);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedState) {
		super.onCreate(savedState);
		// The layout must be set before initViews looks up its views.
		setContentView(R.layout.investigate_detail);
		initViews();

		Bundle bundle = getIntent().getExtras();
		surveyId = bundle.getInt("surveyId", 555);
		String startDate = bundle.getString("StartDate");
		String endDate = bundle.getString("EndDate");
		String surveyName = bundle.getString("SurveyName");
		surveyNameView.setText(surveyName);
		surveyDateView.setText("调查日期:" + startDate + " - " + endDate);
		ApiClient.requestSurveyDetail(handler, surveyId);
		// Runs after initViews, because returnButton is only assigned there.
		bindListeners();
	}
}
