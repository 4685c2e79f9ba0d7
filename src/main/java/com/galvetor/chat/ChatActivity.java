/*
 * Shows a one-to-one chat with the receiver held in the static fields that start sets. onCreate
 * looks up local ids for the logged-in user and the receiver and loads their stored messages into
 * a list, which MessageAdapter displays and later extends. It then wires the send and back buttons
 * and starts a Timer that runs ChatPollTask. ApiClient calls are given messageHandler, whose
 * MessageHandler saves each new message and appends it through the adapter. onDestroy cancels the
 * Timer.
 */
package com.galvetor.chat;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.galvetor.AppData;
import com.galvetor.ConsultInfo;
import com.galvetor.BaseActivity;
import com.galvetor.LoginActivity;
import com.galvetor.R;

import java.util.LinkedList;
import java.util.Timer;
import java.util.TimerTask;

public class ChatActivity extends BaseActivity {

	/**
	 * These are static, so ChatPollTask, MessageHandler and SendClickListener read whichever
	 * receiver start set last.
	 */
	public static String receiverId;
	public static String receiverName;
	public static Bitmap receiverAvatar;// 头像
	public String messageText;

	/**
	 * The adapter keeps this same list and appends new messages to it.
	 */
	private LinkedList messages = null;
	ListView messageList;
	EditText inputEdit;
	private Button sendButton;
	private ImageButton backButton;
	private TextView titleView;

	MessageAdapter adapter;

	private final Timer pollTimer = new Timer();
	private final TimerTask pollTask = new ChatPollTask(this);

	/**
	 * Writes the static receiver fields before sending the Intent, because onCreate reads
	 * receiverId. The contact's user id is used as the receiver id, its user name as the name
	 * and its image as the avatar. FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing
	 * instance in the task.
	 */
	public static void start(Context context, ConsultInfo contact) {
		receiverId = contact.userId;
		receiverName = contact.userName;
		receiverAvatar = contact.image;

		Intent intent = new Intent(context, ChatActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}

	private void initViews() {
		messageList = (ListView) findViewById(R.id.lvMessages);
		inputEdit = (EditText) findViewById(R.id.edt);
		sendButton = (Button) findViewById(R.id.enter);
		backButton = (ImageButton) findViewById(R.id.bt_return);
		titleView = (TextView) findViewById(R.id.tv_title);
	}

	/**
	 * Needs initViews to have run and messages to be loaded, because the adapter is built on that
	 * list.
	 */
	public void setupContent() {
		titleView.setText("和" + receiverName + "对话");
		adapter = new MessageAdapter(this, messages);
		adapter.setMyAvatar(AppData.baseInfo.avatar);
		adapter.setOtherAvatar(receiverAvatar);
		messageList.setAdapter(adapter);
		sendButton.setOnClickListener(new SendClickListener(this));
		backButton.setOnClickListener(new BackClickListener(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both ids come from the local account store and select which stored conversation is
		// loaded.
		int login = LoginActivity.accountManager.findUserId(AppData.userProfile.userId);
		int other = LoginActivity.accountManager.findUserId(receiverId);
		messages = LoginActivity.accountManager.getChatMessages(login, other);
		setContentView(R.layout.activity_chat);
		initViews();
		setupContent();
		// The first poll runs 100 ms after creation and the next ones run every 15000 ms on the
		// Timer's own thread.
		pollTimer.schedule(pollTask, 100, 15000); // 每隔15秒钟看看是否有新的消息
	}

	/**
	 * Built as the activity is constructed, so it exists before the Timer starts and before any
	 * send.
	 */
	Handler messageHandler = new MessageHandler(this);

	@Override
	protected void onDestroy() {
		// Stops all further polls, so no request is made for a destroyed activity.
		pollTimer.cancel();
		super.onDestroy();
	}
}
