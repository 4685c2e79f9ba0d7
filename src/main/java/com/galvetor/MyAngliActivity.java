/*
 * Shows the user's own account page, with a name, an avatar and links to the profile, password,
 * feedback, version and file screens, and handles avatar changes and log-out. onCreate picks one
 * of two layouts by FirstPage.restricted and wires the matching views and click listeners, all
 * routed to onClick. An avatar change runs as a chain of activity results: a picked or
 * photographed image goes to cropImage, the crop result comes back as request 2, and
 * handleCropResult shows the bitmap, writes it under appDataDir and uploads that file with
 * postMultipart on a background thread. The static launch method throttles starts and remembers
 * the calling context so that log-out can finish it too.
 */
package com.galvetor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class MyAngliActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Bound only by initEmployeeViews; on the other layout path it stays null, and
	 * setClickListeners never touches it.
	 */
	private LinearLayout fileLayout;//文件管理
	
	private ImageView returnButton;
	/**
	 * personalLayout and pwdLayout are bound only by init, so the restricted layout path leaves
	 * them null.
	 */
	private LinearLayout personalLayout, pwdLayout, adviceLayout, versionLayout;// 个人资料，修改密码，意见反馈，版本更新
	private TextView exitText;// 退出
	private TextView nameText;// 名字显示
	private ImageView avatarView;// 头像显示

	/**
	 * Computed once, when the class is loaded, from the userId present at that moment. It names
	 * both the saved avatar file and the DCIM photo, each with .jpg appended.
	 */
	static final String imageFileName = AppData.userProfile.userId + "image";

	/**
	 * Index 0 is pick a local image and index 1 is take a photo; the dialog's item listener
	 * receives the tapped index.
	 */
	private String[] uploadDialogItems = { "选择本地图片", "拍照" };
	/**
	 * Directory the cropped avatar is written to; handleCropResult rebuilds the same path to find
	 * the file it uploads.
	 */
	String appDataDir = "/data/data/com.galvetor";


	String uploadUrl = ApiClient.serverBaseUrl + "/api/v2/appaccount/uploadHeadIcon";
	
	
	/**
	 * Static, so it is shared by every caller of launch: a call within launchIntervalMs of the
	 * last accepted one is ignored.
	 */
	private static long lastLaunchTime = 0;
	private static long launchIntervalMs = 1500;
	/**
	 * Set by launch to the caller; the log-out branch of onClick casts it to FirstPage and
	 * finishes it.
	 */
	public static Context launcherContext;
	String emptyText = "";


	/**
	 * Example: an accepted call at 10000 ms sets lastLaunchTime. A call at 11000 ms is dropped
	 * because 1000 < 1500, and one at 11500 ms is accepted because 1500 >= 1500.
	 */
	public static void launch(Context ctx) {
		long currentTime = System.currentTimeMillis();
		if ((currentTime - lastLaunchTime >= launchIntervalMs)) {
			lastLaunchTime = currentTime;
			Intent intent = new Intent(ctx, MyAngliActivity.class);
			// FLAG_ACTIVITY_CLEAR_TOP reuses an existing instance and clears the activities above
			// it, instead of stacking a second copy.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			ctx.startActivity(intent);
			// Updated only for accepted calls, so a dropped call keeps the earlier context.
			launcherContext = ctx;
		}
	}
	
	/**
	 * 上传图片
	 * 
	 * @param url
	 *            上传地址
	 * @param fieItems
	 *            文本参数
	 * @param fileItems
	 *            文件参数
	 * @return 服务器返回内容
	 * @throws IOException
	 */
	public static String postMultipart(String url,
			Map<String, String> fieItems, Map<String, File> fileItems)
			throws IOException {
		// Each part opens with --boundary on its own line, and the body ends with --boundary--. A
		// random UUID makes it unlikely that the boundary also appears inside a value or a file.
		String boundary = UUID.randomUUID().toString();
		String prefix = "--";
		String enter = "\r\n", encode = "UTF-8";

		URL urlObj = new URL(url);
		HttpURLConnection conn = (HttpURLConnection) urlObj.openConnection();
		// The read timeout is 10000 ms (10 s); no connect timeout is set here.
		conn.setReadTimeout(10000);
		conn.setDoInput(true);
		conn.setDoOutput(true);
		conn.setUseCaches(false);
		conn.setRequestMethod("POST");
		conn.setRequestProperty("connection", "keep-alive");
		conn.setRequestProperty("Charsert", encode);
		conn.setRequestProperty("Content-Type", "multipart/form-data" + ";"
				+ "boundary=" + boundary);

		// All text parts are built in memory and written in one call. For uId=42 the part is
		// --boundary, the Content-Disposition line with name uId, the two type lines, a blank
		// line, then 42 and a CRLF.
		StringBuilder sb = new StringBuilder();
		// 文本参数
		for (Map.Entry<String, String> entry : fieItems.entrySet()) {
			sb.append(prefix);
			sb.append(boundary);
			sb.append("\r\n");
			sb.append("Content-Disposition: form-data; name=\""
					+ entry.getKey() + "\"" + enter);
			sb.append("Content-Type: text/plain; charset=" + encode + enter);
			sb.append("Content-Transfer-Encoding: 8bit" + enter);
			sb.append(enter);
			sb.append(entry.getValue());
			sb.append(enter);
		}

		// Opening the output stream connects and sends the request headers, so every
		// setRequestProperty call must come before this line.
		DataOutputStream out = new DataOutputStream(conn.getOutputStream());
		out.write(sb.toString().getBytes());
		// 文件参数
		if (fileItems != null) {
			for (Map.Entry<String, File> entry : fileItems.entrySet()) {

				// Every file part is named file, whatever its map key, and it takes its filename
				// from the File object.
				StringBuilder partHeader = new StringBuilder();
				partHeader.append("Content-Disposition: form-data; name=\"file\"; filename=\""
						+ entry.getValue().getName() + "\"" + enter);
				partHeader.append("Content-Type: application/octet-stream; charset="
						+ encode + enter);
				partHeader.append(enter);

				out.write((prefix + boundary + enter + partHeader.toString()).getBytes());

				// The file is copied in 1024-byte chunks, so it is never held in memory as a
				// whole.
				InputStream fis = new FileInputStream(entry.getValue());
				byte[] buffer = new byte[1024];
				int len = 0;
				while ((len = fis.read(buffer)) != -1) {
					out.write(buffer, 0, len);
				}
				fis.close();

				// The CRLF ends the part body so that the next delimiter starts on a new line.
				out.write(enter.getBytes());

			}
		}

		// The closing delimiter: the boundary followed by two dashes marks the end of the
		// multipart body.
		out.write((prefix + boundary + prefix + enter).getBytes());
		out.flush();

		StringBuilder builder = new StringBuilder();
		// 读回数据
		int ch;
		// getResponseCode blocks until the status line arrives, which is why the caller runs this
		// method on a worker thread.
		int responseCode = conn.getResponseCode();

		// The body is read, as UTF-8 text, only for HTTP 200. Otherwise an empty string is returned.
		if (responseCode == HttpURLConnection.HTTP_OK) {
			InputStreamReader is = new InputStreamReader(conn.getInputStream(), encode);
			// Reading through the UTF-8 reader decodes multi-byte characters before they are
			// appended.
			while ((ch = is.read()) != -1) {
				builder.append((char) ch);
			}
			is.close();
		}

		Log.i("test", builder.toString());
		// The output stream is closed only after the response has been read, and then the
		// connection is released.
		out.close();
		conn.disconnect();

		return builder.toString();
	}


	/**
	 * Expects the result of the crop started by cropImage. Its return-data extra puts the cropped
	 * bitmap in the extras under the key data.
	 */
	private void handleCropResult(Intent data) {
		Bundle extras = data.getExtras();

		// getExtras方法，返回一个Bundle，Bundle类用于包含一些值，
		// 当然，其实就是映射关系

		if (extras != null) {
			Bitmap photo = extras.getParcelable("data");
			// 根据键值，获得值

			BitmapDrawable photoDrawable = new BitmapDrawable(getResources(),
					photo);

			avatarView.setImageDrawable(photoDrawable);// 显示图片

			// Writes appDataDir/imageFileName.jpg. The File built below must name that same path,
			// or the upload sends a file that is not there.
			saveBitmap(photo, imageFileName, appDataDir);//保存图片到应用目录

            //上传图片
			final Map<String, String> parameters = new HashMap<String, String>();

			// uId becomes the only text part and the saved image the only file part of the
			// multipart body.
			parameters.put("uId", AppData.userProfile.userId);

			final Map<String, File> files = new HashMap<String, File>();
			File file = new File(appDataDir + "/" + imageFileName + ".jpg");

			files.put("file", file);

			// An upload failure is only logged. The avatar view has already been updated by then.
			// The upload runs off the UI thread, where network calls are not allowed.
			new Thread() {
				public void run() {
					try {
						postMultipart(uploadUrl, parameters, files);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}.start();

		}

	}

	/**
	 * Tapping an item passes its index to a PhotoSourceDialogListener built with this activity;
	 * cancelling goes to a DialogDismissListener.
	 */
	private void showAvatarDialog() {
		new AlertDialog.Builder(this).setTitle("设置头像")// 设置标题
				.setItems(uploadDialogItems, new PhotoSourceDialogListener(this))
				.setNegativeButton("取消", new DialogDismissListener(this)) // 添加一个用于取消的按钮
				.show();
	}

	/**
	 * 初始化页面控件
	 */
	@Override
	public void init() {
		// Paired with setClickListeners and must run first, because every listener target is read
		// from the fields set here.
		nameText = (TextView) findViewById(R.id.myangli_name);
		avatarView = (ImageView) findViewById(R.id.myangli_pic);
		returnButton = (ImageView) findViewById(R.id.button_return);
		personalLayout = (LinearLayout) findViewById(R.id.linearLayout_geren);
		pwdLayout = (LinearLayout) findViewById(R.id.linearLayout_xiugai);
		adviceLayout = (LinearLayout) findViewById(R.id.linearLayout_yijian);
		versionLayout = (LinearLayout) findViewById(R.id.linearLayout_banben);
		exitText = (TextView) findViewById(R.id.myangli_exit);
	}

	/**
	 * 保存图片
	 * 
	 * @param bm
	 *            保存图片的Bitmap
	 * @param imgName
	 *            保存图片的名字
	 * @param path
	 *            保存图片所在的路径
	 */
	public void saveBitmap(Bitmap bm, String imgName, String path) {
		// mkdir creates only the last directory level, so the parent of path must already exist.
		File fileImgPath = new File(path);
		if (!fileImgPath.exists()) {
			fileImgPath.mkdir();
		}
		File file = new File(fileImgPath, imgName + ".jpg");
		try {
			// createNewFile does nothing if the file exists, and the stream below then overwrites
			// it from the start.
			file.createNewFile();
			FileOutputStream fos = new FileOutputStream(file);
			try {
				// Quality 100 is the highest JPEG setting. fos is closed in finally even when
				// compress or flush fails, and any error is only printed.
				bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				fos.flush();
			} finally {
				fos.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 剪切图片
	 * 
	 * @param uri
	 *            图片的Uri
	 */
	public void cropImage(Uri uri) {

		// Asks an external crop activity for the crop. Request code 2 routes its result to the
		// case 2 branch of onActivityResult.
		Intent intent = new Intent("com.android.camera.action.CROP");
		// 进行裁剪
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");

		// aspectX aspectY 是宽高的比例

		intent.putExtra("aspectX", 1);

		// A 1:1 ratio together with a 99 by 99 output gives a square avatar.
		intent.putExtra("aspectY", 1);

		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", 99);
		intent.putExtra("outputY", 99);

		// Returns the cropped bitmap inside the result extras rather than writing it to a file,
		// which is where handleCropResult reads it.
		intent.putExtra("return-data", true);
	
	     startActivityForResult(intent, 2);
	
	}

	/**
	 * 设置点击监听
	 */
	public void setClickListeners() {
		// Must run after init, which binds every field used here.
		returnButton.setOnClickListener(this);
		avatarView.setOnClickListener(this);
		personalLayout.setOnClickListener(this);
		pwdLayout.setOnClickListener(this);
		adviceLayout.setOnClickListener(this);
		versionLayout.setOnClickListener(this);
		exitText.setOnClickListener(this);
	}

	/**
	 * 教师端初始化页面控件
	 */
	public void initEmployeeViews() {
		// Used instead of init for the restricted layout. It binds fileLayout but not
		// personalLayout or pwdLayout.
		nameText = (TextView) findViewById(R.id.myangli_name);
		avatarView = (ImageView) findViewById(R.id.myangli_pic);
		returnButton = (ImageView) findViewById(R.id.button_return);
		fileLayout = (LinearLayout) findViewById(R.id.linearLayout_file);
		adviceLayout = (LinearLayout) findViewById(R.id.linearLayout_yijian);
		versionLayout = (LinearLayout) findViewById(R.id.linearLayout_banben);
		exitText = (TextView) findViewById(R.id.myangli_exit);
	}
	
	/**
	 * 教师端设置点击监听
	 */
	public void setEmployeeClickListeners() {
		// Paired with initEmployeeViews: it registers fileLayout and skips the two layouts that
		// this path leaves unbound.
		returnButton.setOnClickListener(this);
		avatarView.setOnClickListener(this);
		fileLayout.setOnClickListener(this);
		adviceLayout.setOnClickListener(this);
		versionLayout.setOnClickListener(this);
		exitText.setOnClickListener(this);
	}
	
	/*
	 * 处理返回结果
	 */
	@Override
	@SuppressLint("NewApi")
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 结果码不等于取消时候
		if (resultCode != Activity.RESULT_CANCELED) {

			// Request 0 carries the chosen image's Uri in data, and request 1 expects the camera
			// photo at DCIM/imageFileName.jpg. Both lead to cropImage, whose result returns as
			// request 2.
			switch (requestCode) {

			case 0:
				// data.getData()表示内容提供者的Uri地址
				cropImage(data.getData());// 剪切图片
				break;

			case 1:

				String state = Environment.getExternalStorageState();
				// The photo path is on public external storage, so without mounted media there is
				// nothing to crop.
				if (state.equals(Environment.MEDIA_MOUNTED)) {

					File dcim = Environment
							.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
					// 设置输出路径

					cropImage(Uri.fromFile(new File(dcim, imageFileName
							+ ".jpg")));

				} else {
					Toast.makeText(getApplicationContext(), "未找到存储卡，无法存储照片！",
							Toast.LENGTH_SHORT).show();
				}

				break;

			case 2:
				
				// A null intent has no extras to read, so the crop result is skipped.
				if (data != null) {// 获取数据

					handleCropResult(data);
				}
				break;

			}
		}
		// Runs for every result, including cancelled ones and unknown request codes.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View view) {
		// One handler serves both layouts. Ids whose views are absent from the current layout are
		// never registered, so their cases are not reached.
		switch (view.getId()) {
		case R.id.button_return:
			finish();
			break;

		case R.id.myangli_pic:// 点击图片框更改头像
			showAvatarDialog();
			break;

		case R.id.linearLayout_geren://个人信息
			Intent intent = new Intent(MyAngliActivity.this,
					PersonalInfoActivity.class);
			startActivity(intent);
			break;

		case R.id.linearLayout_xiugai://密码修改
			Intent pwdIntent = new Intent(MyAngliActivity.this,
					MyAngliPwdActivity.class);
			startActivity(pwdIntent);
			break;

		case R.id.linearLayout_yijian://意见反馈
			Intent adviceIntent = new Intent(MyAngliActivity.this,
					MyAngliAdviceActivity.class);
			startActivity(adviceIntent);
			break;

		case R.id.linearLayout_banben: //版本更新
			Intent versionIntent = new Intent(MyAngliActivity.this,
					MyAngliVersionActivity.class);
			startActivity(versionIntent);
			break;

		case R.id.myangli_exit: // 退出跳转到登录页面
			AppData.isFirstRun = false;
			Intent loginIntent = new Intent(MyAngliActivity.this,
					LoginActivity.class);
			startActivity(loginIntent);
			finish();
			// Also finishes the activity that launched this one, so Back does not return to it
			// after log-out. launcherContext must be a FirstPage here, or the cast throws
			// ClassCastException.
			if (launcherContext != null) {
				FirstPage firstPage = (FirstPage) launcherContext;
				firstPage.finish();
			}
			break;

		case R.id.linearLayout_file://文件管理
			Intent fileIntent = new Intent(MyAngliActivity.this,CustomFileActivity.class);
			startActivity(fileIntent);
			break;
			
		default:
			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//设置教师端页面为当前页面
		 // Chooses the layout, and with it the matching init and listener pair. Mixing the pairs
		 // would leave some listener targets null.
		 if(FirstPage.restricted){
	        setContentView(R.layout.teacher_angli); 
			initEmployeeViews();
			setEmployeeClickListeners();
			
			// Appending an empty string turns a null name into the text "null" instead of passing
			// null to setText.
			nameText.setText(AppData.userProfile.userName + "");

			Bitmap bitmap = AppData.baseInfo.avatar;
			// No avatar loaded yet: each layout falls back to its own default image.
			if (bitmap == null) {

				avatarView.setImageResource(R.drawable.men_2x);

			} else {

				avatarView.setImageBitmap(bitmap);
			}
	     }else{
		
	     	  setContentView(R.layout.myangli); 
	     	
			init();
			setClickListeners();

			nameText.setText(AppData.userProfile.userName + "");

			// 用本地图片刷新头像
			Bitmap bitmap = AppData.baseInfo.avatar;
			if (bitmap == null) {

				avatarView.setImageResource(R.drawable.login_user_2x);

			} else {

				avatarView.setImageBitmap(bitmap);
			}
			
		}	
	  }
	
	
}
