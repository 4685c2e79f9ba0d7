/*
 * Home screen with nine buttons, a welcome title, news items and count badges. onCreate registers
 * a broadcast receiver, binds the views, fills them in setupContent, attaches the click listeners,
 * binds GalveTorService and refreshes the badges. In restricted mode five of the buttons are
 * disabled. The notice badge reads a local unread count, while the survey and enlist counts are
 * requested through ApiClient with the shared handler and set through public setters. onDestroy
 * cancels the timer, unbinds the service and unregisters the receiver. Two back presses within two
 * seconds end the process.
 */
package com.galvetor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galvetor.net.AppUtil;
import com.galvetor.service.GalveTorService;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 第一页：九个按钮，通知和广告，
 */
public class FirstPage extends BaseActivity implements View.OnClickListener {

    /**
     * Set by start from its useOffline argument and read by setupContent. While it is true, the
     * course, schedule, enlist, survey and consume buttons are disabled and use their second
     * drawable. Being static, it keeps its value for every later instance of this screen.
     */
    public static boolean restricted = false;

    private ImageView courseButton;

    private ImageView noticeButton;

    private ImageView consultButton;

    private ImageView scheduleButton;

    private ImageView personalCenterButton;

    private ImageView surveyButton;

    private ImageView consumeButton;

    private ImageView newsButton;

    private ImageView enlistButton;

    private TextView titleView;

    private LinearLayout parentLayout;

    /**
     * Checked by unbindGalveTorService before it unbinds. This class only ever resets it to false.
     */
    boolean bound = false;

    /**
     * The badges stay null until setupContent creates them. Until then the count setters and
     * refreshNoticeCount do nothing.
     */
    BadgeView surveyBadge;
    BadgeView noticeBadge;
    BadgeView consultBadge;
    BadgeView enlistBadge;

    /**
     * Registered in onCreate for one fixed action string and unregistered in onDestroy.
     */
    private final BroadcastReceiver receiver = new HaveReadNoticeReceiver(this);

    Gallery gallery = null;

    // 退出间隔毫秒数
    private long exitInterval = 2000;
    // 上次点击退出的时间
    private long lastBackTime = 0;

    /**
     * Passed to every ApiClient request made by this class. FirstPageHandler is given this
     * activity, so it can reach the screen when replies arrive.
     */
    final Handler handler = new FirstPageHandler(this);

    /**
     * onDestroy cancels it and sets it to null. A cancelled Timer accepts no new tasks.
     */
    Timer timer = new Timer();

    final TimerTask timerTask = new FirstPageTimerTask(this);

    private ServiceConnection serviceConnection = new FirstPageServiceConnection(this);

    AdapterView.OnItemClickListener itemClickListener = new FirstPageItemClickListener(this);

    private void bindViews() {
        titleView = (TextView) findViewById(R.id.firstpage_tw_title);
        parentLayout = (LinearLayout) findViewById(R.id.ln_parent);
        gallery = (Gallery) findViewById(R.id.firstpage_gallery);
        courseButton = (ImageView) findViewById(R.id.bt_firstpage_kecheng);
        scheduleButton = (ImageView) findViewById(R.id.bt_firstpage_kebiao);
        consultButton = (ImageView) findViewById(R.id.bt_firstpage_zixun);
        enlistButton = (ImageView) findViewById(R.id.bt_firstpage_baoming);
        surveyButton = (ImageView) findViewById(R.id.bt_firstpage_diaocha);
        consumeButton = (ImageView) findViewById(R.id.bt_firstpage_consumerecord);
        noticeButton = (ImageView) findViewById(R.id.bt_firstpage_tongzhi);
        personalCenterButton = (ImageView) findViewById(R.id.bt_firstpage_myangli);
        newsButton = (ImageView) findViewById(R.id.bt_firstpage_news);
    }

    /**
     * Appends one NewsItemView per cached news entry to parentLayout, in list order. Existing
     * children are not removed, so every call adds a full set. An empty list adds nothing.
     */
    final void loadItems() {
        if (AppData.newsList.size() > 0 && this != null) {
            for (final ThumbnailItem item : (ArrayList<ThumbnailItem>) AppData.newsList) {
                NewsItemView view = new NewsItemView(this, item);
                parentLayout.addView(view);
            }
        }
    }

    private void bindListeners() {
        noticeButton.setOnClickListener(this);
        courseButton.setOnClickListener(this);
        consultButton.setOnClickListener(this);
        scheduleButton.setOnClickListener(this);
        personalCenterButton.setOnClickListener(this);
        surveyButton.setOnClickListener(this);
        consumeButton.setOnClickListener(this);
        enlistButton.setOnClickListener(this);
        newsButton.setOnClickListener(this);
    }

    /**
     * BIND_AUTO_CREATE creates the service if it is not already running, for as long as the
     * binding lasts.
     */
    private void bindGalveTorService() {
        Intent intent = new Intent(this, GalveTorService.class);
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Resetting bound makes any later call a no-op, so onDestroy can call this whatever the
     * binding state is.
     */
    private void unbindGalveTorService() {
        if (bound) { // Unbind the service
            unbindService(serviceConnection);
            bound = false;
        }
    }

    /**
     * Only counts from 1 to 98 are shown. For example, 5 shows "5", while 0, a negative count or
     * 99 and above hide the badge.
     */
    public void setSurveyCount(int count) {
        if (surveyBadge != null) {
            if (count <= 0 || count >= 99) {
                surveyBadge.hide();
            } else {
                surveyBadge.setText(count + "");
                surveyBadge.show();
            }
        }
    }

    /**
     * restricted is stored before launching, so the new screen's setupContent sees it.
     * FLAG_ACTIVITY_CLEAR_TOP brings an existing FirstPage in the task to the top and finishes the
     * activities above it.
     */
    public void start(Context context, boolean useOffline) {
        restricted = useOffline;
        Intent intent = new Intent(context, FirstPage.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Must run after bindViews, since it writes to titleView and the buttons.
     */
    public void setupContent() {
        titleView.setText(AppData.userProfile.userName + "，欢迎使用启明学员互动系统");
        if (restricted) {
            courseButton.setEnabled(false);
            scheduleButton.setEnabled(false);
            enlistButton.setEnabled(false);
            surveyButton.setEnabled(false);
            consumeButton.setEnabled(false);
            courseButton.setBackgroundResource(R.drawable.coursebutton2_2x);
            scheduleButton.setBackgroundResource(R.drawable.schedulebutton2_2x);
            enlistButton.setBackgroundResource(R.drawable.enlistbutton2_2x);
            surveyButton.setBackgroundResource(R.drawable.surveybutton2_2x);
            consumeButton.setBackgroundResource(R.drawable.consumebutton2_2x);
        } else {
            courseButton.setEnabled(true);
            scheduleButton.setEnabled(true);
            enlistButton.setEnabled(true);
            surveyButton.setEnabled(true);
            consumeButton.setEnabled(true);
            courseButton.setBackgroundResource(R.drawable.coursebutton1_2x);
            scheduleButton.setBackgroundResource(R.drawable.schedulebutton1_2x);
            enlistButton.setBackgroundResource(R.drawable.enlistbutton1_2x);
            surveyButton.setBackgroundResource(R.drawable.surveybutton1_2x);
            consumeButton.setBackgroundResource(R.drawable.consumebutton1_2x);
        }

        ApiClient.requestBaseInfo(handler);
        // Badges go on four buttons: consult, notice, survey and enlist. onCreate calls
        // refreshBadges after this method, so the badges exist by the time their counts are set.
        consultBadge = new BadgeView(this, consultButton);
        noticeBadge = new BadgeView(this, noticeButton);
        surveyBadge = new BadgeView(this, surveyButton);
        enlistBadge = new BadgeView(this, enlistButton);

        // advertsLoaded chooses which advert request is made. newsLoaded chooses between
        // fetching home page news and building the list from the cached AppData.newsList.
        if (!LoginActivity.advertsLoaded)
            ApiClient.requestAdverts(handler);
        else
            ApiClient.requestAdvertList(handler);
        if (!LoginActivity.newsLoaded)
            ApiClient.requestHomePageNews(handler);
        else
            loadItems();
    }

    /**
     * Uses the same rule as setSurveyCount. For example, 98 shows "98" and 99 hides the badge.
     */
    public void setEnlistCount(int count) {
        if (enlistBadge != null) {
            if (count <= 0 || count >= 99) {
                enlistBadge.hide();
            } else {
                enlistBadge.setText(count + "");
                enlistBadge.show();
            }
        }
    }

    /**
     * Only the notice count is set right away. The survey and enlist counts are requests whose
     * replies go to handler.
     */
    public void refreshBadges() {
        refreshNoticeCount();
        loadSurveyCount();
        loadEnlistCount();
    }

    /**
     * The unread count comes from the local account manager, keyed by the login name, not from a
     * network reply.
     */
    public void refreshNoticeCount() {
        if (noticeBadge != null) {
            int count = LoginActivity.accountManager.getUnreadCount(AppData.userProfile.loginName);
            if (count <= 0 || count >= 99) {
                noticeBadge.hide();
            } else {
                noticeBadge.setText(count + "");
                noticeBadge.show();
            }
        }
    }

    /**
     * InvestigateActivity also calls this from its onDestroy, so the survey badge is requested
     * again when that page closes.
     */
    public void loadSurveyCount() {
        ApiClient.requestSurveyQuestions(handler, AppData.userProfile.userId);
    }

    public void loadEnlistCount() {
        ApiClient.requestBookInfoById(handler, AppData.userProfile.userId);
    }

    /**
     * Each of the nine button ids opens its own screen. In restricted mode the five disabled
     * buttons deliver no clicks, so only notice, consult, personal centre and news respond.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_firstpage_kecheng:
                CourseActivity.start(FirstPage.this);
                break;
            case R.id.bt_firstpage_zixun:
                ConsultActivity.start(FirstPage.this);
                break;
            case R.id.bt_firstpage_tongzhi:
                NoticeTab.start(FirstPage.this);
                break;
            case R.id.bt_firstpage_kebiao:
                CourseCalendarActivity.start(FirstPage.this);
                break;
            case R.id.bt_firstpage_baoming:
                RegistrationActivity.start(FirstPage.this);
                break;
            case R.id.bt_firstpage_diaocha:
                InvestigateActivity.start(FirstPage.this);
                break;
            case R.id.bt_firstpage_myangli:
                MyAngliActivity.launch(FirstPage.this);
                break;
            case R.id.bt_firstpage_news:
                NewsActivity.start(FirstPage.this);
                break;
            case R.id.bt_firstpage_consumerecord:
                ConsumptionRecordActivity.start(FirstPage.this);
                break;
            default:
        }
    }

    /**
     * The order matters: the views must be bound before setupContent uses them, and setupContent
     * must create the badges before refreshBadges fills them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.firstpage);
        // AppUtil.appContext holds the application context, so no finished screen stays referenced.
        AppUtil.appContext = getApplicationContext();
        // The receiver hears this action for as long as the screen lives.
        IntentFilter filter = new IntentFilter("GALVETOR_BROADCAST_HAVEUAREAD_NOTICE");
        registerReceiver(receiver, filter);

        bindViews();
        setupContent();
        bindListeners();
        bindGalveTorService();
        refreshBadges();
    }

    @Override
    protected void onDestroy() {
        // Stops any scheduled tasks of this timer and ends its thread before the screen goes away.
        timer.cancel();
        timer = null;
        unbindGalveTorService();
        if (receiver != null) {
            // Any exception from unregistering is swallowed, so super.onDestroy always runs.
            try {
                unregisterReceiver(receiver);
            } catch (Exception e) {
                // 忽略注销异常
            }
        }
        super.onDestroy();
    }

    // 双击实现退出
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For example, a first press at t=5000 gives 5000 − 0 ≥ 2000, so a toast shows and
        // lastBackTime becomes 5000. A second press at t=6200 gives 1200 < 2000, so the process
        // exits.
        if (event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_BACK == keyCode) {
            long currentTime = System.currentTimeMillis();
            if ((currentTime - lastBackTime) >= exitInterval) {
                Toast.makeText(FirstPage.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                lastBackTime = currentTime;
            } else {
                // Ends the whole process at once rather than just finishing this activity.
                System.exit(0);
            }
            // Returning true consumes the back key, so the default handling does not finish the
            // activity on the first press.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

}
