/*
 * Runs the launch screen: it asks a web service for splash images, writes first-run defaults, then
 * steps through a chain of Handler messages on the main thread before leaving for the main screen.
 * onCreate calls iniData, which posts message 1; LoadAdImage shows images saved on disk and posts
 * message 2 one second later; iniDb opens and closes each question database and posts 3; iniAudio
 * posts 5 unless an ad click has already opened a course. Message 5 shows the privacy dialog while
 * the stored "agreement" value is 0, and otherwise opens MyMainActivity. Downloaded images arrive
 * on their own through the second Handler, handle, and replace whatever the views show when they
 * land.
 */
package com.telnonix.tiKu.jiaozi.activity.Login;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.activity.MyMainActivity;
import com.telnonix.tiKu.jiaozi.activity.StatusBarUtils;
import com.telnonix.tiKu.jiaozi.activity.excellentcourse.CourseDetailActivity;
import com.telnonix.tiKu.jiaozi.activity.usercenter.AllAppActivity;
import com.telnonix.tiKu.jiaozi.bean.MainBitmapInfoResponse;
import com.telnonix.tiKu.jiaozi.bean.MainBitmapResponse;
import com.telnonix.tiKu.jiaozi.entity.UserCountInfo;
import com.telnonix.tiKu.jiaozi.manager.ConfigManager;
import com.telnonix.tiKu.jiaozi.manager.RuntimeManager;
import com.telnonix.tiKu.jiaozi.service.ReviewsService;
import com.telnonix.tiKu.jiaozi.service.ServiceFactory;
import com.telnonix.tiKu.jiaozi.setting.SettingConfig;
import com.telnonix.tiKu.jiaozi.sqlite.TLDBRManager;
import com.telnonix.tiKu.jiaozi.sqlite.ZDBManager;
import com.telnonix.tiKu.jiaozi.sqlite.ZDBRManager;
import com.telnonix.tiKu.jiaozi.sqlite.cet4.TLDBCet4Manager;
import com.telnonix.tiKu.jiaozi.sqlite.cet4.TLDBRCet4Manager;
import com.telnonix.tiKu.jiaozi.sqlite.cet4.ZDBCet4Manager;
import com.telnonix.tiKu.jiaozi.sqlite.cet4.ZDBRCet4Manager;
import com.telnonix.tiKu.jiaozi.sqlite.cet6.TLDBCet6Manager;
import com.telnonix.tiKu.jiaozi.sqlite.cet6.TLDBRCet6Manager;
import com.telnonix.tiKu.jiaozi.sqlite.cet6.ZDBCet6Manager;
import com.telnonix.tiKu.jiaozi.sqlite.cet6.ZDBRCet6Manager;
import com.telnonix.tiKu.jiaozi.sqlite.kaoyan.ELDBManager;
import com.telnonix.tiKu.jiaozi.sqlite.kaoyan.PLDBManager;
import com.telnonix.tiKu.jiaozi.sqlite.kaoyan.RLDBManager;
import com.telnonix.tiKu.jiaozi.sqlite.kaoyan.TLDBMBAManager;
import com.telnonix.tiKu.jiaozi.sqlite.kaoyan.TLDBManager;
import com.telnonix.tiKu.jiaozi.sqlite.kaoyan.ZDBKYManager;
import com.telnonix.tiKu.jiaozi.util.Constant;
import com.telnonix.tiKu.jiaozi.util.ImageUtils;
import com.telnonix.tiKu.jiaozi.util.ReadBitmap;
import com.telnonix.tiKu.jiaozi.util.UIUtils;
import com.telnonix.tiKu.jiaozi.utils.ApplicationUIUtils;
import com.telnonix.tiKu.jiaozi.utils.SPUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Date;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InitActivity extends Activity{

	/**
	 * Shared by both cases of handle, so it holds whichever downloaded bitmap arrived last, not a
	 * particular view's image.
	 */
	Bitmap bmp;
	/**
	 * Set by startDialog and read by enterApp and startFinish. Those two run only from the
	 * dialog's buttons, so the field is already set when they use it.
	 */
	AlertDialog dialog;
	LinearLayout ll_all;
    private Boolean isNotch = false;
	private static final int REQUEST_CODE = 0;
	private ImageView ivAd;
	private ImageView ivBase;
	private TLDBCet4Manager tlCet4Manager;
	private ZDBCet4Manager zCet4Manager;
	private TLDBRCet4Manager tlCet4RManager;
	private ZDBRCet4Manager zCet4RManager;
	private TLDBCet6Manager tldbCet6Manager;
	private ZDBCet6Manager zCet6Manager;
	private TLDBRCet6Manager tldbCet6RManager;
	private ZDBRCet6Manager zCet6RManager;
	private TLDBMBAManager tlMbaManager;
	private ELDBManager eldbManager;
	private PLDBManager pldbManager;
	private RLDBManager rldbManager;
	private TLDBManager tldbManager;
	private ZDBKYManager zKYManager;
	private ZDBManager zManager;
	private TLDBRManager tldbRManager;
    private ZDBRManager zRManager;
	private int type;
	private boolean isVerifySupport = false;

	/**
	 * Built during construction on the main thread, so the no-argument Handler binds to the main
	 * Looper. Every step of the start chain runs on the UI thread, one at a time, in the order it
	 * was posted.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
			LoadAdImage();
				break;
			case 2:
				iniDb();
				break;
			case 3:
				iniAudio();
				break;
			case 4:
				// This case has no break, so after checkFiles the case 5 consent check runs as
				// well.
				checkFiles();
			case 5:
				// "agreement" stays 0 until enterApp stores 1, and startFinish writes 0 again. A
				// user who declines therefore sees the dialog again on the next launch.
				if (ConfigManager.Instance(InitActivity.this).loadInt("agreement") == 0) {
					startDialog();
				} else
					startInitActivity();
				break;
			case 6:
				finish();
				break;
			}
		}
	};

	/**
	 * Set by the ad click that opens a course. iniAudio reads it to end the chain before message 5
	 * is posted, so neither the dialog nor the main screen opens over the course screen.
	 */
	boolean TO_CETLEVER=false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	   	// Window features must be requested before any content is added, so this call has to
	   	// precede setContentView.
	   	this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		RuntimeManager.setApplication(this.getApplication());
		RuntimeManager.setDisplayMetrics(this);
		setContentView(R.layout.activity_ini);
		StatusBarUtils.setTranslucentStatus(this);
		ivAd = (ImageView) findViewById(R.id.ad);
		ivBase = (ImageView) findViewById(R.id.base);
		// Started before iniData so the image request runs while the local chain proceeds. Its
		// bitmaps reach handle at an unknown time and may replace images that LoadAdImage has
		// already set.
		changeWelcome();
		String channelName;
		try {
			PackageManager packageManager = getPackageManager();
			ApplicationInfo applicationInfo = packageManager.getApplicationInfo(
					getPackageName(), PackageManager.GET_META_DATA);
			// The manifest's UMENG_CHANNEL meta-data is copied into the config key "channel". If
			// the package lookup fails, "umeng" is stored instead.
			channelName = applicationInfo.metaData.getString("UMENG_CHANNEL");
			ConfigManager.Instance(InitActivity.this).putString("channel", channelName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			ConfigManager.Instance(InitActivity.this).putString("channel", "umeng");
		}
		// iniData posts message 1, which starts the whole start chain.
		iniData();

		String channel = ApplicationUIUtils.getMetaDataIntFromAppication(InitActivity.this, "UMENG_CHANNEL");
		// On the "huawei" channel the base image is hidden, which also hides any image set later
		// by LoadAdImage or handle.
		if (channel.equals("huawei")) {
			ivBase.setVisibility(View.GONE);
		} else {
			ivBase.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// A splash left with back stops the start chain here.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	/**
	 * Reads splash images from disk only after the privacy agreement has been accepted. On a
	 * launch where "agreement" is still 0, it goes straight to scheduling the next step. Message 2
	 * is always posted with a one-second delay, which sets the shortest time the splash stays up
	 * and the window in which the ad can be tapped.
	 */
	public void LoadAdImage() {
		if (ConfigManager.Instance(InitActivity.this).loadInt("agreement") != 0) {

			try {

				File file=new File(Constant.APP_AD_PATH+"ad/base.png");
				// When base.png is missing, the bundled drawable is shown and ad.png is not read,
				// so ivAd keeps its layout image or a downloaded one.
				if (file.exists()==false){
					ivBase.setImageBitmap(ReadBitmap.readBitmap(this, R.drawable.base));
				}else {

					// The screen size read here is passed to resizeImage2 to size ad.png.
					WindowManager wm = this.getWindowManager();
					int width = wm.getDefaultDisplay().getWidth();//得到屏幕的宽度
					int height = wm.getDefaultDisplay().getHeight();//得到屏幕的高度


					InputStream in = new FileInputStream(file);
					ivBase.setImageBitmap(ReadBitmap.readBitmap(this, in));
					ivAd.setImageDrawable(ImageUtils.resizeImage2(Constant.APP_AD_PATH+"ad/ad.png",width,height));
					ivAd.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
						// The target link and title come from config values stored elsewhere. The
						// link picks one of three actions, tested in this order: a course link
						// containing "classid", an app link containing "com.telnonix.", then any
						// other link longer than five characters.
						String jumpUrl= ConfigManager.Instance(InitActivity.this).loadString("adChickPicUrl");
							String title= ConfigManager.Instance(InitActivity.this).loadString("adTitle");
							if (jumpUrl.contains("classid")){
								// A course link opens only when the cached is_buy value is
								// non-empty; otherwise the tap does nothing.
								String is_buy = SPUtils.getPrefString("is_buy", "");
								if (!TextUtils.isEmpty(is_buy)){
									// The flag is set before the course screen opens so that
									// iniAudio, when message 3 arrives, ends the chain. firstLoad
									// is stored here because startInitActivity, which normally
									// stores it, will not run.
									TO_CETLEVER=true;
									ConfigManager.Instance(InitActivity.this).putInt("firstLoad", 1);
									toClassDetils();
								}

							}else if (jumpUrl.contains("com.telnonix.")){
								// split takes a regular expression, so each '.' matches any
								// character. For "x/com.telnonix.word", split[1] is "word" and the
								// package becomes "com.telnonix.word". A link ending in the prefix
								// yields one piece and falls back to the web page.
								String[] split = jumpUrl.split("com.telnonix.");
								if (split.length>1){
									String packageName="com.telnonix."+split[1];
									String urlParse="market://details?id="+packageName;
									UIUtils.openAppstore(InitActivity.this, urlParse);
								}else {
									Intent intent=new Intent(InitActivity.this, AllAppActivity.class);
									intent.putExtra("url", jumpUrl);
									intent.putExtra("title", title);
									if (!jumpUrl.equals(""))
										startActivity(intent);
								}

							}else if (jumpUrl.length()>5){
								Intent intent=new Intent(InitActivity.this, AllAppActivity.class);
								intent.putExtra("url", jumpUrl);
								intent.putExtra("title", title);
								if (!jumpUrl.equals(""))
									startActivity(intent);
							}
						}
					});

				}

			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}

		// Runs whether or not an image loaded, and even when the file read failed, so the chain
		// always moves on to iniDb.
		handler.sendEmptyMessageDelayed(2, 1000);

	}

	/**
	 * Opens and then closes each database manager in turn: the cet4, cet6 and kaoyan ones, then
	 * zManager. The instances stay in the fields, but every database is left closed. This runs on
	 * the main thread, so the splash waits until every open and close has returned before message
	 * 3 moves the chain on.
	 */
	public void iniDb() {
		tlCet4Manager = new TLDBCet4Manager(this);
		zCet4Manager = new ZDBCet4Manager(this);
		tlCet4Manager.openDatabase();
		tlCet4Manager.closeDatabase();
		zCet4Manager.openDatabase();
		zCet4Manager.closeDatabase();

		tlCet4RManager = new TLDBRCet4Manager(this);
		zCet4RManager = new ZDBRCet4Manager(this);
		tlCet4RManager.openDatabase();
		tlCet4RManager.closeDatabase();
		zCet4RManager.openDatabase();
		zCet4RManager.closeDatabase();

		tldbCet6Manager = new TLDBCet6Manager(this);
		zCet6Manager = new ZDBCet6Manager(this);
		tldbCet6Manager.openDatabase();
		tldbCet6Manager.closeDatabase();
		zCet6Manager.openDatabase();
		zCet6Manager.closeDatabase();

		tldbCet6RManager = new TLDBRCet6Manager(this);
		zCet6RManager = new ZDBRCet6Manager(this);
		tldbCet6RManager.openDatabase();
		tldbCet6RManager.closeDatabase();
		zCet6RManager.openDatabase();
		zCet6RManager.closeDatabase();

		tlMbaManager = new TLDBMBAManager(this);
		tlMbaManager.openDatabase();
		tlMbaManager.closeDatabase();

		eldbManager = new ELDBManager(this);
		eldbManager.openDatabase();
		eldbManager.closeDatabase();

		pldbManager = new PLDBManager(this);
		pldbManager.openDatabase();
		pldbManager.closeDatabase();

		rldbManager = new RLDBManager(this);
		rldbManager.openDatabase();
		rldbManager.closeDatabase();

		tldbManager = new TLDBManager(this);
		tldbManager.openDatabase();
		tldbManager.closeDatabase();

		zKYManager = new ZDBKYManager(this);
		zKYManager.openDatabase();
		zKYManager.closeDatabase();

		zManager = new ZDBManager(this);
		zManager.openDatabase();
		zManager.closeDatabase();

		// Posted only after the last manager closes, so iniAudio always runs after every database
		// call.
		handler.sendEmptyMessage(3);
	}

	/**
	 * Writes default settings only when firstLoad reads 0, such as on the first launch. The three
	 * resets after the block run on every launch.
	 */
	public void iniData() {

		if (ConfigManager.Instance(InitActivity.this).loadInt("firstLoad") == 0) {
			ConfigManager.Instance(InitActivity.this).putInt("firstLoad", 0);
			ConfigManager.Instance(InitActivity.this).putBoolean("keepScreenLit",
					true);
			ConfigManager.Instance(InitActivity.this).putBoolean("backgroundPlay",
					true);
			ConfigManager.Instance(InitActivity.this).putBoolean(
					"slideChangeQuestion", true);
			ConfigManager.Instance(InitActivity.this).putBoolean("textSyns", true);
			ConfigManager.Instance(InitActivity.this).putBoolean("keepPlaySingle",
					false);
			ConfigManager.Instance(InitActivity.this).putInt("themeBackground",
					getResources().getColor(R.color.background1));
			ConfigManager.Instance(InitActivity.this).putInt("textSize", 18);
			ConfigManager.Instance(InitActivity.this).putInt("textColor",
					getResources().getColor(R.color.skyBlue));
			ConfigManager.Instance(InitActivity.this).putInt("isLogin", 0);
			ConfigManager.Instance(InitActivity.this).putInt("exerciseMode", 0);
			ConfigManager.Instance(InitActivity.this).putBoolean("autoLogin", true);
			ConfigManager.Instance(InitActivity.this).putBoolean("vedioMode", false);

			SettingConfig.Instance(InitActivity.this).setAutoNextTitle(true);

			// Stored here so a later launch skips this block; startInitActivity and the course ad
			// click also store 1.
			ConfigManager.Instance(InitActivity.this).putInt("firstLoad", 1);

			ConfigManager.Instance(InitActivity.this).putString("phone", "");
			ConfigManager.Instance(InitActivity.this).putString("userName", "");
			SettingConfig.Instance(InitActivity.this).setQuestion(false);
			ConfigManager.Instance(InitActivity.this).putInt("haoping", 0);
			ConfigManager.Instance(InitActivity.this).putString("is_miReview",
					"8.439.0910");

			// The current day is saved as "lastdate" in yyyy-MM-dd form.
			SimpleDateFormat simpleformatter = new SimpleDateFormat("yyyy-MM-dd");
			Date curdate = new Date(System.currentTimeMillis());
			String curdatestr = simpleformatter.format(curdate);
			ConfigManager.Instance(InitActivity.this).putString("lastdate",
					curdatestr);
			ConfigManager.Instance(InitActivity.this).putString("subject_type", "1");
			ConfigManager.Instance(InitActivity.this).putString("uint_type", "1");
		}
		// The message is handled only after onCreate returns, so the writes below are finished
		// before LoadAdImage runs.
		handler.sendEmptyMessage(1);
		// These values are reset on every launch, so a value saved in an earlier session does not
		// carry over into this start.
		ConfigManager.Instance(InitActivity.this).putString("updateAD","1970-01-01");
		SettingConfig.Instance(InitActivity.this).setVip( 0);
		SettingConfig.Instance(InitActivity.this).setIyubaAmount("0");
	}

	/**
	 * Ends the chain when an ad click has already opened a course, clearing the flag so it does
	 * not block a later pass. Otherwise it posts message 5 for the consent check.
	 */
	public void iniAudio() {

		if(TO_CETLEVER){
			TO_CETLEVER=false;
		}else {
			handler.sendEmptyMessage(5);
		}
	}

	/**
	 * Opens the main screen with no transition animation and closes the splash. finish() only
	 * marks the activity to close, so the firstLoad write after it still runs.
	 */
	public void startInitActivity() {
		Intent intent = new Intent();
		intent.setClass(InitActivity.this, MyMainActivity.class);
		startActivity(intent);
		overridePendingTransition(0, 0);
		finish();
		ConfigManager.Instance(InitActivity.this).putInt("firstLoad", 1);
	}

	/**
	 * Fills the course screen's extras from values cached in SPUtils preferences, each defaulting
	 * to an empty string when missing. It adds a UserCountInfo that names the splash ad as the
	 * source. FLAG_ACTIVITY_NEW_TASK is set, and the splash itself is not finished here.
	 */
	private void toClassDetils() {
		Intent intent=new Intent(this, CourseDetailActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		UserCountInfo userCountInfo=new UserCountInfo();
		userCountInfo.from_page_code="InitActivity";
		userCountInfo.from_page_name="启动页广告";
		userCountInfo.from_position_code= "Button"+"_"+0;
		userCountInfo.from_position_name="启动页广告";
		intent. putExtra(UserCountInfo.TYPE_USER,userCountInfo);


		intent.putExtra("id", SPUtils.getPrefString("id", ""));
		intent.putExtra("title",SPUtils.getPrefString("title","") );
		intent.putExtra("des",SPUtils.getPrefString("des","") );
		intent.putExtra("price",SPUtils.getPrefString("price","") );
		intent.putExtra("org_price", SPUtils.getPrefString("org_price", ""));
		intent.putExtra("object",SPUtils.getPrefString("object","") );
		intent.putExtra("imgurl", SPUtils.getPrefString("imgurl", ""));
		intent.putExtra("desurl", SPUtils.getPrefString("desurl", ""));
		intent.putExtra("number", SPUtils.getPrefString("number", ""));
		intent.putExtra("type", SPUtils.getPrefString("type", ""));
		intent.putExtra("sales", SPUtils.getPrefString("sales", ""));
		intent.putExtra("like", SPUtils.getPrefString("like", ""));
		intent.putExtra("comment", SPUtils.getPrefString("comment", ""));
		intent.putExtra("is_buy", SPUtils.getPrefString("is_buy", ""));
		intent.putExtra("is_free_vip", SPUtils.getPrefString("is_free_vip", ""));
		intent.putExtra("is_valid", SPUtils.getPrefString("is_valid", ""));
		intent.putExtra("end_time", SPUtils.getPrefString("end_time", ""));
		intent.putExtra("is_web_play", SPUtils.getPrefString("is_web_play", ""));
		intent.putExtra("free_vip_month", SPUtils.getPrefString("free_vip_month", ""));
		intent.putExtra("is_download", SPUtils.getPrefString("is_download", ""));
		intent.putExtra("teachers", SPUtils.getPrefString("teachers", ""));
		intent.putExtra("start_time", SPUtils.getPrefString("start_time", ""));
		// videoId is passed empty, and videoUrl is a fixed link rather than one read from the
		// cache.
		intent.putExtra("videoId", "");
		intent.putExtra("initActivity", "initActivity");

		intent.putExtra("videoUrl", "http://7xk0nj.media1.z0.glb.clouddn.com/%E5%A4%A7%E7%94%BB%E5%9B%9B%E7%BA%A7day2-04.mp4");
		startActivity(intent);
	}

	/**
	 * Shows a privacy dialog that cannot be cancelled, so back presses and outside taps do not
	 * dismiss it. The chain waits on the user's choice: the cancel text leads to startFinish and
	 * the agree text to enterApp.
	 */
	private void startDialog() {
		dialog = new AlertDialog.Builder(this).create();
		dialog.show();
		dialog.setCancelable(false);
		// The custom layout is set after show(), because show() installs the dialog's default
		// content, which would otherwise replace it.
		Window window = dialog.getWindow();
		if (window != null) {
			window.setContentView(R.layout.dialog_privacy_two);
			window.setGravity(Gravity.CENTER); //此处可以设置dialog显示的位置
			window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			WindowManager.LayoutParams lp = window.getAttributes(); //获取对话框当前的参值
			lp.width = WindowManager.LayoutParams.MATCH_PARENT; //宽度
			// Assigning flags replaces every existing window flag with FLAG_DIM_BEHIND alone, and
			// dimAmount 0.5 darkens the screen behind the dialog by half.
			lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;//设置阴影
			lp.dimAmount = 0.5f;
			window.setAttributes(lp);
			TextView content = (TextView) window.findViewById(R.id.tv_1);
			TextView no = (TextView) window.findViewById(R.id.tv_cancel);
			TextView againLogin = (TextView) window.findViewById(R.id.tv_agree);

			no.setOnClickListener(v -> startFinish());
			againLogin.setOnClickListener(v -> enterApp());
			String txt ="感谢您选择"+getString(R.string.app_name)+"APP!我们非常重视您的个人信息和隐私保护。为了更好地保障您的个人权益，在您使" +
					"用我们的产品前，请务必审慎阅读《隐私政策》和《用户协议》内的所有条款，尤其是:" +
					"1.我们对您的个人信息的收集/保存/使用/对外提供/保护等规则条款，以及您的用户权利等条款;" +
					" 2. 约定我们的限制责任、免责条款;" +
					" 3.其他以颜色或加粗进行标识的重要条款。" +
					"如您对以上协议有任何疑问，可通过人工客服或发邮件至app@examsite.example与我们联系。" +
					"您点击\"同意并继续”的行为即表示您已阅读完毕并同意以上协议的全部内容。" +
					"如您同意以上协议内容，请点击\"同意并继续”，开始使用我们的产品和服务!";
			// This plain text is shown only until the spannable copy replaces it at the end of the
			// method.
			content.setText(txt);
			SpannableStringBuilder ssb = new SpannableStringBuilder();
			ssb.append(txt);
			// 《隐私政策》 and 《用户协议》 both span six characters
			int firstPosition = txt.indexOf("《");
			// This span covers the whole bracketed privacy title, brackets included, and opens the
			// privacy page in AllAppActivity.
			ssb.setSpan(new ClickableSpan() {
				@Override
				public void onClick(View widget) {
					Intent intent = new Intent();
					intent.setClass(InitActivity.this, AllAppActivity.class);
					String url = "http://www.examsite-cn.example/paper/index/page/category/3/classid/4008.html?test=test";
					intent.putExtra("url", url);
					intent.putExtra("title", "隐私条款");
					InitActivity.this.startActivity(intent);
				}

				@Override
				public void updateDrawState(TextPaint ds) {
					// Each link is drawn in main_color without an underline, as its only marking
					// in the text.
					super.updateDrawState(ds);
					ds.setColor(InitActivity.this.getResources().getColor(R.color.main_color));
					ds.setUnderlineText(false);
				}
			}, firstPosition, firstPosition + "《用户协议》".length(), 0);
			int secondPosition = txt.lastIndexOf("《");
			ssb.setSpan(new ClickableSpan() {
				@Override
				public void onClick(View widget) {
					Intent intent = new Intent();
					intent.setClass(InitActivity.this, AllAppActivity.class);
					String url = "http://www.examsite-cn.example/paper/index/page/category/3/classid/3008.html?test=test";
					intent.putExtra("url", url);
					intent.putExtra("title", "用户协议");
					InitActivity.this.startActivity(intent);

				}

				@Override
				public void updateDrawState(TextPaint ds) {
					super.updateDrawState(ds);
					ds.setColor(InitActivity.this.getResources().getColor(R.color.main_color));
					ds.setUnderlineText(false);
				}
			}, secondPosition, secondPosition + "《用户协议》".length(), 0);
			// TextView passes taps to ClickableSpan only when LinkMovementMethod is set, so
			// without this line neither link opens.
			content.setMovementMethod(LinkMovementMethod.getInstance());
			content.setText(ssb, TextView.BufferType.SPANNABLE);
		}
	}

	/**
	 * Records consent so later launches skip the dialog and load disk images. It stores the
	 * SUBJECTS preference, then goes to the main screen.
	 */
	private void enterApp() {
		dialog.cancel();
		ConfigManager.Instance(InitActivity.this).putInt("agreement", 1);
		SPUtils.setPrefString("SUBJECTS","、幼儿");
		startInitActivity();
	}

	/**
	 * Stores 0 so the dialog appears again next time, then closes the splash. onDestroy removes
	 * any pending chain messages.
	 */
	private void startFinish() {
		ConfigManager.Instance(InitActivity.this).putInt("agreement", 0);
		dialog.cancel();
		finish();
	}

	/**
	 * Requests this app's splash images on an IO thread and handles the reply on the main thread.
	 * Entry 0 goes to ivAd and entry 1 to ivBase, each only when its imgurl contains "http". Each
	 * download runs on its own thread, since network calls are refused on the main thread, and
	 * posts its bitmap to handle. Errors are dropped, so the images already shown stay in place.
	 */
	private void changeWelcome() {
		ReviewsService service = ServiceFactory.createService("http://www.examsite.example/", ReviewsService.class);
		service.getAdScreen("jiaozi", "android")
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<MainBitmapResponse>() {
							@Override
							public void onCompleted() {

							}

							@Override
							public void onError(Throwable e) {
								if (e instanceof UnknownHostException) {
								}
							}

							@Override
							public void onNext(final MainBitmapResponse response) {
								// Needs result code 200 and at least one entry. With exactly one
								// entry, only ivAd is updated.
								if (200 == response.getResult_code() && response != null && response.getInfo() != null
										&& response.getInfo().size() >= 1) {
									if (response.getInfo().size() > 0) {
										MainBitmapInfoResponse news = response.getInfo().get(0);
										if (news.getImgurl().contains("http")) {
											new Thread(new Runnable() {
												@Override
												public void run() {
													// getURLimage returns null when the download fails,
													// and setImageBitmap(null) then leaves the view
													// empty.
													Bitmap bitmap = getURLimage(response.getInfo().get(0).getImgurl());

													Message msg = new Message();
													msg.what = 0;
													msg.obj = bitmap;
													handle.sendMessage(msg);
												}
											}).start();

										}
									}

									if (response.getInfo().size() > 1) {
										MainBitmapInfoResponse news = response.getInfo().get(1);
										if (news.getImgurl().contains("http")) {
											new Thread(new Runnable() {
												@Override
												public void run() {
													Bitmap bitmap = getURLimage(response.getInfo().get(1).getImgurl());
													Message msg = new Message();
													msg.what = 1;
													msg.obj = bitmap;
													handle.sendMessage(msg);
												}
											}).start();

										}
									}

								}
							}
						}
				);
	}

	/**
	 * Kept apart from handler so its codes cannot trigger a chain step: what 1 here sets ivBase,
	 * but in handler it would run LoadAdImage.
	 */
	private Handler handle = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0:
					bmp = (Bitmap) msg.obj;
					ivAd.setImageBitmap(bmp);
					break;
				case 1:
					bmp = (Bitmap) msg.obj;
					ivBase.setImageBitmap(bmp);
					break;
			}
		}


	};

	/**
	 * Blocks until the image has been read, so it must run off the main thread. It gives up
	 * connecting after 6000 ms, skips the cache, and returns null on any exception or when the
	 * data cannot be decoded.
	 */
	public Bitmap getURLimage(String url) {
		Bitmap bmp = null;
		try {
			URL myurl = new URL(url);
			// 获得连接
			HttpURLConnection conn = (HttpURLConnection) myurl.openConnection();
			conn.setConnectTimeout(6000);//设置超时时间为6000毫秒
			conn.setDoInput(true);
			conn.setUseCaches(false);//不缓存本地，每次都读取新数据
			conn.connect();
			InputStream is = conn.getInputStream();//获得图片的数据流
			bmp = BitmapFactory.decodeStream(is);
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bmp;
	}

	/**
	 * Has an empty body. Message 4 reaches it and then falls through to the consent check.
	 */
	public void checkFiles() {

	}
}
