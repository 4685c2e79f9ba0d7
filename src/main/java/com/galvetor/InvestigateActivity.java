/*
 * Lists the user's surveys and opens one. onCreate binds the return button and list, then requests
 * surveys through ApiClient with InvestigateHandler. parseSurveys turns a JSON reply's Content
 * array into InvestigateItem rows. Tapping a row opens InvestigateItemActivity with the survey's
 * id, name and dates, read-only when the survey is completed. start ignores calls within 1.5
 * seconds of the last accepted one, and onDestroy asks the launching FirstPage to reload its
 * survey count.
 */
package com.galvetor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InvestigateActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

    // 启动本页面的首页实例，关闭时通知其刷新
    public static Context currentActivity = null;
    /**
     * Shared by all callers of start. It begins at 0, so the first call always passes the interval
     * check.
     */
    private static long lastClickTime;

    private static long clickInterval = 1500;

    static {
        lastClickTime = 0;
    }

    private ImageView returnButton;

    ListView listView;

    private Handler handler = new InvestigateHandler(this);

    /**
     * Each entry needs all five string keys. A missing key, or a missing Content array, throws
     * JSONException, which is caught here. The returned list then holds only the entries parsed
     * before the failure, or none at all.
     */
    public static List parseSurveys(String responseJson) {
        List surveys = new ArrayList();
        try {
            JSONObject json = new JSONObject(responseJson);
            JSONArray jsonArray = json.getJSONArray("Content");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObj = jsonArray.getJSONObject(i);
                String surveyId = jsonObj.getString("SurverId");
                String surveyName = jsonObj.getString("SurveyName");
                String startDate = jsonObj.getString("StartDate");
                String endDate = jsonObj.getString("EndDate");
                String isCompleted = jsonObj.getString("IsCompleted");

                // Each entry overwrites these shared fields, so after the loop
                // AppData.investigateData holds the last entry's id and dates.
                AppData.investigateData.id = surveyId;
                AppData.investigateData.startDate = startDate;
                AppData.investigateData.endDate = endDate;

                InvestigateItem item = new InvestigateItem(new AppData());
                item.id = surveyId;
                item.name = surveyName;
                item.startDate = startDate;
                item.endDate = endDate;
                item.completedFlag = isCompleted;
                surveys.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return surveys;
    }

    /**
     * currentActivity is updated even when the call is then ignored. For example, after a call
     * accepted at 10000 ms, a call at 10800 ms gives 800 < 1500 and returns without launching,
     * while one at 11600 ms gives 1600 and launches.
     */
    public static void start(Context context) {
        currentActivity = context;
        long now = System.currentTimeMillis();
        if ((now - lastClickTime) < clickInterval) return;
        lastClickTime = now;

        Intent intent = new Intent(context, InvestigateActivity.class);
        context.startActivity(intent);
    }

    public void bindViews() {
        returnButton = (ImageView) findViewById(R.id.button_return);
        listView = (ListView) findViewById(R.id.diaocha_listview);
    }

    public void bindListeners() {
        returnButton.setOnClickListener(this);
        listView.setOnItemClickListener(this);
    }

    public void loadSurveys() {
        ApiClient.requestSurvey(handler, AppData.userProfile.userId);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_return:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.investigate);
        bindViews();
        bindListeners();
        loadSurveys();
    }

    @Override
    protected void onDestroy() {
        // Asks the home page to refresh through loadSurveyCount, then clears the reference so the home
        // page is not held after this page is gone.
        if (currentActivity != null) {
            ((FirstPage) currentActivity).loadSurveyCount();
        }
        currentActivity = null;
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        InvestigateItem survey = (InvestigateItem) listView.getItemAtPosition(position);
        Intent intent = new Intent(this, InvestigateItemActivity.class);
        InvestigateItemActivity.setParentContext(this);
        if (survey.completedFlag.equals("1")) {
            InvestigateItemActivity.setReadOnly(true);
        } else {
            InvestigateItemActivity.setReadOnly(false);
        }
        Bundle extras = new Bundle();
        // survey.id must be decimal integer text, or parseInt throws NumberFormatException.
        extras.putInt("surveyId", Integer.parseInt(survey.id));
        extras.putString("SurveyName", survey.name);
        extras.putString("StartDate", survey.startDate);
        extras.putString("EndDate", survey.endDate);
        intent.putExtras(extras);
        startActivity(intent);
    }

}
