/*
 * Bound service that runs two timers: one polls for notices every ten minutes, the other exits the
 * app once the user id is cleared. Poll results reach the handler, which passes the JSON text back
 * into showNotices or countNotices depending on which app is in front. Clients get the instance
 * through the binder and must call start once, and onDestroy cancels both timers.
 */
package com.galvetor.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.galvetor.NoticeTab;
import com.galvetor.R;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务类，提供定时去后端获取最新通知的方法。
 * 
 * 这个类目前运行两个定时器任务：
 * 1、每10分钟去后端获取最新的通知；
 * 2、每1分钟检测用户信息是否为空，若为空则退出应用；
 * 
 */
public class GalveTorService extends Service {
	private final Timer noticeTimer = new Timer(); // 设定定时器，10分钟一次，去获取最新的通知内容；
	private final TimerTask noticeTask = new NoticePollTask(this);
	
	private final Timer checkTimer = new Timer(); // 设定定时器，1分钟一次，检测用户信息是否为空，并以此为依据决定是否结束应用：
	private final TimerTask checkTask = new EmptyCheckTask(this);
	/**
	 * Created while the service is constructed, so it is bound to that thread's looper; the poll
	 * task hands it to the notice request.
	 */
	Handler handler = new TopActivityHandler(this);
	private ServiceBinder binder = new ServiceBinder(this);
	
		@Override
		public IBinder onBind(Intent intent) {
			return binder;
		}

		@Override
		public void onCreate() {
			
		}

		@Override
		public void onStart(Intent intent, int startId) {
			super.onStart(intent, startId);
		}
		
		final void showNotices(String jsonString){
			try {
				JSONObject jo = new JSONObject(jsonString);
				// Expects an object whose "Content" array holds entries with "Title" and
				// "SendTime"; a missing key throws and ends the loop, leaving earlier notices
				// posted.
				JSONArray array = jo.getJSONArray("Content");
				for (int i=0; i<array.length(); i++){
					JSONObject entry = array.getJSONObject(i);
					String title = entry.getString("Title");
					String sendTime = entry.getString("SendTime");
					
					NotificationManager nm = (NotificationManager)getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
					Notification notification = new Notification();
				
					notification.icon =  R.drawable.onlyicon_small;
					notification.tickerText = title;
					notification.defaults = Notification.DEFAULT_SOUND;
					notification.audioStreamType= Notification.STREAM_DEFAULT;
					notification.flags |= Notification.FLAG_AUTO_CANCEL;
					Intent intent = new Intent(); // 所选择的意图，点击后的动作由其决定；
					intent.setComponent(new ComponentName(getApplicationContext(), NoticeTab.class));
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					PendingIntent pi = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_ONE_SHOT);
				
					notification.setLatestEventInfo(getApplicationContext(), sendTime, title, pi);
					// Every entry uses the same id, so each one replaces the previous; with three
					// entries only the third stays visible.
					nm.notify(564, notification); // 绑定所有类型通知的id为564；
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		final int countNotices(String jsonString) {
			int len = 0;
			try {
				JSONObject jo = new JSONObject(jsonString);
				JSONArray array = jo.getJSONArray("Content");
				// Returns 0 when the text cannot be parsed or has no "Content" array.
				len = array.length();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return len;
		}
		
		/**
		 * 按周期调度两个定时器；服务连接后只调用一次。
		 */
		public void start() {
			// 参数：delay-延时时间，ms
			noticeTimer.schedule(noticeTask, 100, 10*60*1000); // 延时100ms后开始，每10分钟循环进行；
			// A TimerTask can be scheduled only once, so a second call to start throws
			// IllegalStateException at the first schedule.
			checkTimer.schedule(checkTask, 100, 1*60*1000); // 1分钟一次:
		}

		@Override
		public void onDestroy() {
			// Cancelled timers take no new tasks, so start must not be called after this.
			noticeTimer.cancel();
			checkTimer.cancel();
			super.onDestroy();
		}
}
