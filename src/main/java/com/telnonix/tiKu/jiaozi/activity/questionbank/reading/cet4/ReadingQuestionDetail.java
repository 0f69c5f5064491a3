/*
 * Shows one reading passage with its questions in a three-pane ViewFlipper: question list, passage
 * text, or both together. onCreate runs ini, findView, setView and addListener in that order. ini
 * pulls the answer and sentence lists from the DataManager singleton and builds the shared
 * adapter; findView looks up the views; setView binds the sentences to both SubtitleSynView panes;
 * addListener wires the buttons. iniTextDate then fetches Chinese translations, writes them into
 * the same Text objects and rebinds both panes. The three tab TextViews and the mode button switch
 * panes, and tapping an English word opens the WordCard. The VIP button asks the server for
 * membership state and reports it through handler5 toasts.
 */
package com.telnonix.tiKu.jiaozi.activity.questionbank.reading.cet4;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.activity.StatusBarUtils;
import com.telnonix.tiKu.jiaozi.activity.usercenter.MyFavWordActivity;
import com.telnonix.tiKu.jiaozi.adapter.other.TitleQuestionTwoRAdapter;
import com.telnonix.tiKu.jiaozi.entity.Answer;
import com.telnonix.tiKu.jiaozi.entity.Explain;
import com.telnonix.tiKu.jiaozi.entity.StudyRecordInfo;
import com.telnonix.tiKu.jiaozi.entity.Text;
import com.telnonix.tiKu.jiaozi.entity.TextReadingInfo;
import com.telnonix.tiKu.jiaozi.entity.TextReadingResponse;
import com.telnonix.tiKu.jiaozi.entity.TitleInfo;
import com.telnonix.tiKu.jiaozi.entity.UserCountInfo;
import com.telnonix.tiKu.jiaozi.entity.VipInfo;
import com.telnonix.tiKu.jiaozi.frame.network.ClientSession;
import com.telnonix.tiKu.jiaozi.frame.network.INetStateReceiver;
import com.telnonix.tiKu.jiaozi.frame.network.IResponseReceiver;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseHttpRequest;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseHttpResponse;
import com.telnonix.tiKu.jiaozi.frame.protocol.ErrorResponse;
import com.telnonix.tiKu.jiaozi.listener.OnPlayStateChangedListener;
import com.telnonix.tiKu.jiaozi.manager.AccountManager;
import com.telnonix.tiKu.jiaozi.manager.ConfigManager;
import com.telnonix.tiKu.jiaozi.manager.DataManager;
import com.telnonix.tiKu.jiaozi.protocol.VipInfoRequest;
import com.telnonix.tiKu.jiaozi.protocol.VipInfoResponse;
import com.telnonix.tiKu.jiaozi.service.ReviewsService;
import com.telnonix.tiKu.jiaozi.service.ServiceFactory;
import com.telnonix.tiKu.jiaozi.setting.SettingConfig;
import com.telnonix.tiKu.jiaozi.sqlite.cet4.TLDBRCet4Helper;
import com.telnonix.tiKu.jiaozi.sqlite.cet4.ZDBCet4Helper;
import com.telnonix.tiKu.jiaozi.util.CheckNetWork;
import com.telnonix.tiKu.jiaozi.util.GetDeviceInfo;
import com.telnonix.tiKu.jiaozi.utils.ApplicationUIUtils;
import com.telnonix.tiKu.jiaozi.utils.DensityUtil;
import com.telnonix.tiKu.jiaozi.utils.DialogThridUtils;
import com.telnonix.tiKu.jiaozi.widget.WordCard;
import com.telnonix.tiKu.jiaozi.widget.dialog.CustomToast;
import com.telnonix.tiKu.jiaozi.widget.subtitle.SubtitleSynView;
import com.telnonix.tiKu.jiaozi.widget.subtitle.TextPageSelectTextCallBack;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReadingQuestionDetail extends Activity {
	private static boolean isOpens = true;
	private Button backButton;
	private ImageView favTitleImageView;

	private Button shaerImageView;
	private ImageView switchTQImageView;

	private TextView titleNameTextView;
	private Button preSpeedButton;
	private Button switchSPButton;
	private Button nextSpeedButton;
	private Button prevTitleButton;
	private Button nextTitleButton;
	private TitleQuestionTwoRAdapter adapter;
	private ViewFlipper container;
	private ListView answerListViewTQ;
	private SubtitleSynView currentTextViewTQ;
	private ListView answerListViewQ;
	private WordCard wordCard;
	private Context mContext;
	private Animation rightinAnimation;
	private Animation lefinAnimation;
	private Animation leftoutAnimation;
	private Animation rightoutAnimation;
	private Button btn_title_left;
	private Button btn_title_right;
	private Button btn_title_word;
	private Button tv_title_name;

	private TextView btn_download;
	private TextView btn_downloading;
	private TextView btn_downloaded;
	// 当前标题在试题列表中的位置
	private int curPosition = 0;
	private int index = 0;
	private GetDeviceInfo getDeviceInfo;

	// 当前段落
	private int currParagraph = 0;
	private StudyRecordInfo studyRecordInfo;
	private String PackName;
	private String PackNumb;
	private String LessonId;
	private String updateTime;
	private String TitleName;
	private String TestNumber;
	private String DeviceIP;
	private String DeviceMAC;
	private String BeginTime;
	private String EndTime;
	/**
	 * Index of the ViewFlipper child on screen (0, 1 or 2). Every pane switch updates it by hand
	 * so the tab highlight and the cycle in switchTQOnClickListener stay in step with the
	 * container.
	 */
	private int curView = 0;
	private String title;
	private String year;
	private TitleInfo curTitleInfo;
	private String type;
	/**
	 * These three lists are the DataManager's own list objects, assigned in ini, not copies.
	 * Writing SentenceCN into a Text in iniTextDate therefore changes the shared instance.
	 */
	public ArrayList<Explain> sectionExplain;
	public ArrayList<Answer> sectionAnswer;
	public ArrayList<Text> sectiontext;
	/**
	 * Text pane of the passage-only view; currentTextViewTQ is the passage view in the combined
	 * layout. Both always get the same sentence list and callback.
	 */
	private SubtitleSynView currentTextViewT = null;
	private boolean isSectionD = false;
	private String titlepath;

	/**
	 * Created and acquired in onResume only when keepScreenLit is on, and released in onStop if
	 * one is held.
	 */
	private PowerManager powerManager;
	private WakeLock wakeLock;
	private MyPhoneStateListener phoneStateListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rtitle_base2);
		StatusBarUtils.setStatusBarMode(this, true, R.color.ali_feedback_color_white);
		ini();
		findView();
		setView();
		addListener();
		autoPlay();
		// Runs after setView, so both text panes already show the untranslated sentences while the
		// translation request is pending. The onNext handler rebinds them once SentenceCN is
		// filled in.
		iniTextDate();
		// First record logs the page visit itself, with its source position taken from the
		// PageStats_* values the list screen left in DataManager.
		UserCountInfo mUserCountInfo = new UserCountInfo();
		mUserCountInfo.page_code = "ReadingQuestionDetail";
		mUserCountInfo.page_name = "阅读真题详情";
		mUserCountInfo.from_page_code = "ReadingTestPaperList";
		mUserCountInfo.from_page_name = "阅读真题题目列表";
		mUserCountInfo.from_position_code = "ListView_"+DataManager.Instance().PageStats_index;//跳转到此activity的事件来源
		mUserCountInfo.from_position_name = DataManager.Instance().PageStats_title+"";
		mUserCountInfo.vendor = ConfigManager.Instance(this).loadString("channel")+"";//渠道号
		mUserCountInfo.content_type = "test_content_detail";//类型名
		mUserCountInfo.ext1 =DataManager.Instance().PageStats_year+"";
		mUserCountInfo.ext2 =DataManager.Instance().PageStats_title+"";
		mUserCountInfo.ext3 = DataManager.Instance().PageStats_index+"";
		mUserCountInfo.ext4 = DataManager.Instance().PageStats_Number_text+"";
		ApplicationUIUtils.setPageStatslog(mUserCountInfo);

		// Second record logs the default "question" tab as opened, because setView always lands on
		// pane 0. PageAdapter is set to match that pane.
		UserCountInfo mUserCountInfo51 = new UserCountInfo();
		mUserCountInfo51.page_code = "question";
		mUserCountInfo51.page_name = "问题";
		mUserCountInfo51.from_page_code = "ReadingQuestionDetail";
		mUserCountInfo51.from_page_name = "阅读真题详情";
		mUserCountInfo51.from_position_code = "Button_0";
		mUserCountInfo51.from_position_name = "问题";
		mUserCountInfo51.vendor = ConfigManager.Instance(this).loadString("channel")+"";//渠道号
		mUserCountInfo51.content_type = "test_content_detail";//类型名
		mUserCountInfo51.ext1 =year+"";
		mUserCountInfo51.ext2 =title+"";
		mUserCountInfo51.ext3 = index+"";
		mUserCountInfo51.ext4 = DataManager.Instance().PageStats_Number_text+"";
		ApplicationUIUtils.setPageStatslog(mUserCountInfo51);
		DataManager.Instance().PageAdapter = "question";
		DataManager.Instance().PageAdapterName = "问题";
		toDownloadPage();
	}

	Dialog mDialog;
	/**
	 * Set in ini from the TitleNum of the first sentence and sent as the key of the translation
	 * request. For example, a first Text with TitleNum 3 sends "3".
	 */
	String Read_text = "";

	/**
	 * Opens a cancelable wait dialog, then calls the reading-translation service. The call runs on
	 * the RxJava io scheduler and delivers on the Android main thread, so onNext may touch views
	 * directly.
	 */
	private void iniTextDate() {
		mDialog = DialogThridUtils.showWaitDialog(this, "请稍等~加载翻译中", true, true);
		ReviewsService service = ServiceFactory.createService("http://api.quizapp.example/", ReviewsService.class);
		DensityUtil.LogiUtil("getTextListendate", "iniTextDate: Read_text===" + Read_text);
		service.getTextReadingdate("" + Read_text, "jiaozi").subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<TextReadingResponse>() {
					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {
						// Every error, an unknown host included, closes the dialog.
						DialogThridUtils.closeDialog(mDialog);
					}

					@Override
					public void onNext(TextReadingResponse Response) {

						if (Response.getResult_code() == 200) {
							if (Response.getInfo() != null && Response.getInfo().size() > 0) {
								ArrayList<TextReadingInfo> list = Response.getInfo();
								// Nested match of each local sentence against every returned item:
								// both the index and the sentence text, compared as strings, must
								// be equal. Only a non-empty sentenceCN replaces the current
								// value. A sentence with no matching item keeps whatever
								// translation it had.
								for (Text Text : sectiontext) {
									for (TextReadingInfo item : list) {
										if (item.senindex.equals("" + Text.SenIndex)
												&& item.sentence.equals("" + Text.Sentence)) {
											DensityUtil.LogiUtil("getTextListendate",
													"onNext: item.senindex ===" + item.sentenceCN);
											if (!TextUtils.isEmpty(item.sentenceCN)) {
												Text.SentenceCN = item.sentenceCN;
											}
										}
									}
								}
								// Rebinding repeats setView's sequence: set the list and callback
								// first, then the attributes from the first sentence's NumberIndex
								// (only when the list is non-empty), then initSubtitleSum.
								currentTextViewTQ.setTextList(sectiontext);
								currentTextViewTQ.setTpstcb(tp);
								if (sectiontext.size() > 0) {
									currentTextViewTQ.AttributeSet(year, year, "kaoyanreading_reading_text",
											"" + sectiontext.get(0).NumberIndex);

									currentTextViewT.AttributeSet(year, year, "kaoyanreading_reading_text",
											"" + sectiontext.get(0).NumberIndex);
								}
								currentTextViewTQ.initSubtitleSum("ReadingQuestionDetail");
								currentTextViewT.setTextList(sectiontext);
								currentTextViewT.setTpstcb(tp);
								currentTextViewT.initSubtitleSum("ReadingQuestionDetail");
							}
						}
						// Reached for every completed response, including non-200 codes and empty
						// info, so the dialog closes even when nothing was merged.
						DialogThridUtils.closeDialog(mDialog);
					}
				});

	}

	@Override
	protected void onResume() {
		super.onResume();
		// A fresh SCREEN_BRIGHT wake lock is made on each resume, which keeps the screen bright
		// while the page is in front. onStop is where it is released.
		if (ConfigManager.Instance(this).loadBoolean("keepScreenLit")) {
			if (wakeLock != null && wakeLock.isHeld()) {
				wakeLock.release();
			}
			powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
			wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "my Lock");
			wakeLock.acquire();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_title, menu);
		return true;
	}

	protected void onDestroy() {
		super.onDestroy();
		if (phoneStateListener != null) {
			((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(phoneStateListener,
					PhoneStateListener.LISTEN_NONE);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		ConfigManager.Instance(this).loadBoolean("backgroundPlay");
		if (wakeLock != null && wakeLock.isHeld()) {
			wakeLock.release();
		}
	}

	public void ini() {
		mContext = this;
		Intent intent = getIntent();
		// The position extra is required: its default of -1 would make the titleInfoList lookup
		// below throw.
		curPosition = intent.getIntExtra("position", -1);
		curTitleInfo = DataManager.Instance().titleInfoList.get(curPosition);
		year = intent.getStringExtra("year");
		title = intent.getStringExtra("title");
		TelephonyManager tManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		phoneStateListener = new MyPhoneStateListener();
		tManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);

		sectionExplain = DataManager.Instance().explains;
		new ZDBCet4Helper(mContext);

		sectionAnswer = DataManager.Instance().anwserList;
		sectiontext = DataManager.Instance().textList;
		// Only the first sentence's TitleNum is used as the translation key, so all sentences are
		// assumed to belong to one title.
		if (sectiontext != null && sectiontext.size() > 0) {
			Read_text = "" + sectiontext.get(0).TitleNum;
		}
		curView = ConfigManager.Instance(this).loadInt("exerciseMode");
		getDeviceInfo = new GetDeviceInfo(mContext);
		studyRecordInfo = new StudyRecordInfo();
		studyRecordInfo.appId = "YOUR_APP_ID";
		studyRecordInfo.appName = "ToelfListening";
		studyRecordInfo.Lesson = "kaoyanreading";
		studyRecordInfo.IP = getDeviceInfo.getLocalIPAddress();
		studyRecordInfo.DeviceId = getDeviceInfo.getLocalMACAddress();
		studyRecordInfo.Device = getDeviceInfo.getLocalDeviceType();
		studyRecordInfo.LessonId = LessonId;
		studyRecordInfo.updateTime = "   ";
		studyRecordInfo.EndFlg = " ";
		// Study records carry the logged-in user's id, or "0" for a guest.
		if (AccountManager.Instace(mContext).checkUserLogin()) {
			studyRecordInfo.uid = AccountManager.Instace(mContext).userId;
		} else {

			studyRecordInfo.uid = "0";

		}
		// Resource and field name do not line up here: lefinAnimation holds slide_right_in and
		// rightinAnimation holds slide_left_in. Choose by resource when pairing in and out
		// animations.
		lefinAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_right_in);
		rightoutAnimation = AnimationUtils.loadAnimation(mContext, R.anim.slide_right_out);
		leftoutAnimation = AnimationUtils.loadAnimation(mContext, R.anim.slide_left_out);
		rightinAnimation = AnimationUtils.loadAnimation(mContext, R.anim.slide_left_in);
		// Built before any view exists. It refers to the tp callback, which is usable here because
		// field initializers run before onCreate. addListener sets this one adapter on both answer
		// lists, so a single notifyDataSetChanged refreshes both.
		adapter = new TitleQuestionTwoRAdapter(mContext, sectionAnswer, type, tp, studyRecordInfo, titlepath, isSectionD);
		curView = ConfigManager.Instance(this).loadInt("exerciseMode");
	}

	public void findView() {
		backButton = (Button) findViewById(R.id.title_base_back);
		titleNameTextView = (TextView) findViewById(R.id.title_base_title_text);
		favTitleImageView = (ImageView) findViewById(R.id.title_base_fav_title);

		switchTQImageView = (ImageView) findViewById(R.id.title_base_switch_mode);

		shaerImageView = (Button) findViewById(R.id.share);
		prevTitleButton = (Button) findViewById(R.id.title_base_prev);
		preSpeedButton = (Button) findViewById(R.id.title_base_prev_sen);
		switchSPButton = (Button) findViewById(R.id.title_base_pause_start);
		nextSpeedButton = (Button) findViewById(R.id.title_base_next_sen);
		nextTitleButton = (Button) findViewById(R.id.title_base_next);
		container = (ViewFlipper) findViewById(R.id.title_base_container);
		answerListViewTQ = (ListView) findViewById(R.id.title_tq_list);
		currentTextViewTQ = (SubtitleSynView) findViewById(R.id.title_tq_textpage);
		answerListViewQ = (ListView) findViewById(R.id.title_q_list);
		currentTextViewT = (SubtitleSynView) findViewById(R.id.title_t_textpage);
		wordCard = (WordCard) findViewById(R.id.title_base_wordcard);

		btn_download = (TextView) findViewById(R.id.btn_download);
		btn_downloading = (TextView) findViewById(R.id.btn_downloading);
		btn_downloaded = (TextView) findViewById(R.id.btn_downloaded);

		btn_title_left = (Button) findViewById(R.id.btn_title_left);
		btn_title_left.setVisibility(View.VISIBLE);
		btn_title_right = (Button) findViewById(R.id.btn_title_right);
		btn_title_word = (Button) findViewById(R.id.btn_title_word);
		btn_title_right.setVisibility(View.VISIBLE);
		btn_title_right.setBackgroundResource(R.drawable.share);
		btn_title_word.setVisibility(View.VISIBLE);
		btn_title_word.setBackgroundResource(R.drawable.word);
		btn_title_vip = (Button) findViewById(R.id.btn_title_vip);
		btn_title_vip.setVisibility(View.VISIBLE);
		btn_title_vip.setOnClickListener(new OnClickListener() {


			@Override
			public void onClick(View v) {
				GetVipInfo();
			}
		});
		tv_title_name = (Button) findViewById(R.id.btn_title);
		// Strips the exam-series prefix from the header text. For example, "四级真题 Passage 1"
		// becomes " Passage 1". The second replace works on the already-stripped string, so a
		// title holding both markers loses both. title must be non-null, because contains is
		// called on it directly.
		String replace = title;
		if(title.contains("四级真题")){
			replace = title.replace ("四级真题","");
		}
		if(title.contains("六级真题")){
			replace = replace.replace ("六级真题","");
		}
		tv_title_name.setText(replace);
	}

	/**
	 * Rebinds both text panes from sectiontext and then always ends on pane 0: the exerciseMode
	 * pane is shown first, but setDisplayedChild(0) follows. Callers such as refreshData therefore
	 * always return to the question tab, with curView reset and tab 0 highlighted. The in/out
	 * animations are set before the final switch, so that jump can animate.
	 */
	public void setView() {
		currentTextViewTQ.setTextList(sectiontext);
		currentTextViewTQ.setTpstcb(tp);
		if (sectiontext.size() > 0) {
			currentTextViewTQ.AttributeSet(year, year, "kaoyanreading_reading_text", "" + sectiontext.get(0).NumberIndex);
			currentTextViewT.AttributeSet(year, year, "kaoyanreading_reading_text", "" + sectiontext.get(0).NumberIndex);
		}
		currentTextViewTQ.initSubtitleSum("ReadingQuestionDetail");
		currentTextViewT.setTextList(sectiontext);
		currentTextViewT.setTpstcb(tp);
		currentTextViewT.initSubtitleSum("ReadingQuestionDetail");
		container.setDisplayedChild(curView);
		container.setInAnimation(lefinAnimation);
		container.setOutAnimation(rightoutAnimation);
		ConfigManager.Instance(this).loadBoolean("slideChangeQuestion");
		container.setDisplayedChild(0);
		curView = 0;
		toDownloadPage();
		String replace = title;
		if(title.contains("四级真题")){
			replace = title.replace ("四级真题","");
		}
		if(title.contains("六级真题")){
			replace = replace.replace ("六级真题","");
		}
		tv_title_name.setText(replace);
	}

	/**
	 * Needs findView to have run, since every view reference is set there. The top-bar right
	 * button reuses favTitleOnClickListener, so it opens the share dialog rather than doing
	 * anything fav-specific.
	 */
	public void addListener() {
		backButton.setOnClickListener(backOnClickListener);
		favTitleImageView.setOnClickListener(favTitleOnClickListener);
		switchTQImageView.setOnClickListener(switchTQOnClickListener);
		prevTitleButton.setOnClickListener(preTitleOnClickListener);
		preSpeedButton.setOnClickListener(preSpeedOnClickListener);
		switchSPButton.setOnClickListener(switchSpOnClickListener);
		nextSpeedButton.setOnClickListener(nextSpeedOnClickListener);
		nextTitleButton.setOnClickListener(nextTitleOnClickListener);
		// Both lists share one adapter instance; see ini.
		answerListViewTQ.setAdapter(adapter);
		answerListViewQ.setAdapter(adapter);
		shaerImageView.setOnClickListener(shareClickListener);
		btn_download.setOnClickListener(downloadOnClickListener);
		btn_downloading.setOnClickListener(downloadingOnClickListener);
		btn_downloaded.setOnClickListener(downloadedOnClickListener);
		btn_title_left.setOnClickListener(backOnClickListener);
		btn_title_right.setOnClickListener(favTitleOnClickListener);
		btn_title_word.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();

				intent.setClass(ReadingQuestionDetail.this, MyFavWordActivity.class);
				startActivity(intent);
			}
		});
	}

	/**
	 * Question tab: hides any open word card, logs the tab click as Button_0, records "question"
	 * in DataManager for later stats, and shows child 0. The other two tabs follow the same steps
	 * with Button_1/"text"/child 1 and Button_2/"both"/child 2.
	 */
	private View.OnClickListener downloadOnClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			wordCard.setVisibility(View.GONE);
			UserCountInfo mUserCountInfo51 = new UserCountInfo();
			mUserCountInfo51.page_code = "question";//问题按钮
			mUserCountInfo51.page_name = "问题";
			mUserCountInfo51.from_page_code = "ReadingQuestionDetail";
			mUserCountInfo51.from_page_name = "阅读真题详情";
			mUserCountInfo51.from_position_code = "Button_0";
			mUserCountInfo51.from_position_name = "问题";
			mUserCountInfo51.vendor = ConfigManager.Instance(ReadingQuestionDetail.this).loadString("channel")+"";//渠道号
			mUserCountInfo51.content_type = "test_content_detail";//类型名
			mUserCountInfo51.ext1 =year+"";
			mUserCountInfo51.ext2 =title+"";
			mUserCountInfo51.ext3 = index+"";
			mUserCountInfo51.ext4 = DataManager.Instance().PageStats_Number_text+"";
			ApplicationUIUtils.setPageStatslog(mUserCountInfo51);
			DataManager.Instance().PageAdapter = "question";
			DataManager.Instance().PageAdapterName = "问题";
			container.setDisplayedChild(0);
			curView = 0;
			toDownloadPage();
		}
	};

	/**
	 * initui must run first: it sets all three tabs to 18sp and the unselected colour, and only
	 * then is the chosen tab enlarged to 24sp. Reversing the order would leave every tab in the
	 * unselected style.
	 */
	void toDownloadPage() {
		initui();
		btn_download.setTextSize(24);
		btn_download.setTextColor(getResources().getColor(R.color.fragment_text));
	}

	private View.OnClickListener downloadingOnClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			wordCard.setVisibility(View.GONE);
			UserCountInfo mUserCountInfo52 = new UserCountInfo();
			mUserCountInfo52.page_code = "text";//文字按钮
			mUserCountInfo52.page_name = "原文";
			mUserCountInfo52.from_page_code = "ReadingQuestionDetail";
			mUserCountInfo52.from_page_name = "阅读真题详情";
			mUserCountInfo52.from_position_code = "Button_1";
			mUserCountInfo52.from_position_name = "原文";
			mUserCountInfo52.vendor = ConfigManager.Instance(ReadingQuestionDetail.this).loadString("channel")+"";//渠道号
			mUserCountInfo52.content_type = "test_content_detail";//类型名
			mUserCountInfo52.ext1 =year+"";
			mUserCountInfo52.ext2 =title+"";
			mUserCountInfo52.ext3 = index+"";
			mUserCountInfo52.ext4 = DataManager.Instance().PageStats_Number_text+"";
			ApplicationUIUtils.setPageStatslog(mUserCountInfo52);
			DataManager.Instance().PageAdapter = "text";
			DataManager.Instance().PageAdapterName = "原文";
			container.setDisplayedChild(1);
			curView = 1;
			toDownloadingPage();
		}
	};

	void toDownloadingPage() {// 文字
		initui();
		btn_downloading.setTextSize(24);
		btn_downloading.setTextColor(getResources().getColor(R.color.fragment_text));
	}

	private View.OnClickListener downloadedOnClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			wordCard.setVisibility(View.GONE);
			UserCountInfo mUserCountInfo53 = new UserCountInfo();
			mUserCountInfo53.page_code = "both";//文字+问题 按钮
			mUserCountInfo53.page_name = "组合";
			mUserCountInfo53.from_page_code = "ReadingQuestionDetail";
			mUserCountInfo53.from_page_name = "阅读真题详情";
			mUserCountInfo53.from_position_code = "Button_2";
			mUserCountInfo53.from_position_name = "组合";
			mUserCountInfo53.vendor = ConfigManager.Instance(ReadingQuestionDetail.this).loadString("channel")+"";//渠道号
			mUserCountInfo53.content_type = "test_content_detail";//类型名
			mUserCountInfo53.ext1 =year+"";
			mUserCountInfo53.ext2 =title+"";
			mUserCountInfo53.ext3 = index+"";
			mUserCountInfo53.ext4 = DataManager.Instance().PageStats_Number_text+"";
			ApplicationUIUtils.setPageStatslog(mUserCountInfo53);
			DataManager.Instance().PageAdapter = "both";
			DataManager.Instance().PageAdapterName = "组合";
			container.setDisplayedChild(2);
			curView = 2;
			toDownloadedPage();

		}
	};

	void toDownloadedPage() {
		initui();
		btn_downloaded.setTextSize(24);
		btn_downloaded.setTextColor(getResources().getColor(R.color.fragment_text));
	}

	/**
	 * Resets all three tab labels to the unselected look: spoken_back_press text at 18sp on a
	 * white background.
	 */
	public void initui() {

		btn_download.setTextColor(getResources().getColor(R.color.spoken_back_press));
		btn_downloading.setTextColor(getResources().getColor(R.color.spoken_back_press));
		btn_downloaded.setTextColor(getResources().getColor(R.color.spoken_back_press));

		btn_download.setTextSize(18);
		btn_downloading.setTextSize(18);
		btn_downloaded.setTextSize(18);

		btn_download.setBackgroundColor(getResources().getColor(R.color.white));
		btn_downloading.setBackgroundColor(getResources().getColor(R.color.white));
		btn_downloaded.setBackgroundColor(getResources().getColor(R.color.white));
	}

	/**
	 * showAppPageWindowDialog declares ParseException, so the call must be wrapped. On failure the
	 * stack trace is printed and no dialog appears.
	 */
	public void ShareButtonProcess() {

		try {
			DialogThridUtils.showAppPageWindowDialog(mContext, true, true);
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	private View.OnClickListener shareClickListener = new OnClickListener() {

		@Override
		public void onClick(View arg0) {
		}
	};

	private View.OnClickListener backOnClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			finish();
		}
	};
	private View.OnClickListener favTitleOnClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			ShareButtonProcess();
		}
	};

	/**
	 * Cycles panes 0 → 1 → 2 → 0 with showNext; ViewFlipper wraps after its last child, so curView
	 * matches the container as long as it holds exactly three children. The tab highlight is not
	 * restyled on this path.
	 */
	private View.OnClickListener switchTQOnClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (curView) {
			case 0:
				container.showNext();
				curView = 1;
				break;
			case 1:
				container.showNext();
				curView = 2;
				break;
			case 2:
				container.showNext();
				curView = 0;
				break;

			default:
				break;
			}
		}
	};

	/***
	 * 计时获取段落数据
	 * 
	 * @param second
	 * @return 当前时间的段落
	 */
	public int getParagraph(int second) {
		// Returns how many sentences have already started at the given second: the index of the
		// first Text whose Timing is greater than second, or the list size if none is. With
		// Timings 0, 10, 25 and second 12, the result is 2. With second 30 it is 3, and with an
		// empty or null list it is 0. The else-if test is always true when reached, so every
		// passed sentence advances val by one.
		int val = 0;
		if (sectiontext == null || sectiontext.size() == 0) {
			return val;
		}
		for (int i = 0; i < sectiontext.size(); i++) {
			if (second < sectiontext.get(i).Timing) {
				val = i;
				break;
			} else if (second >= sectiontext.get(i).Timing) {
				val = i + 1;
			}
		}
		return val;
	}

	class MyPhoneStateListener extends PhoneStateListener {
		@Override
		public void onCallStateChanged(int state, String phoneNumber) {

		}
	}

	/**
	 * Keeps the play/pause icon and studyRecordInfo in step with playback. A pause, stop or
	 * failure stamps EndTime with EndFlg "0", and resume stamps BeginTime. Each end marks the
	 * record IsUpload false so it counts as not yet sent.
	 */
	private OnPlayStateChangedListener onPlayStateChangedListener = new OnPlayStateChangedListener() {

		@Override
		public void playSuccess() {
			switchSPButton.setBackgroundResource(R.drawable.button_pause);
		}

		@Override
		public void playStop() {
			switchSPButton.setBackgroundResource(R.drawable.button_play);
			EndTime = getDeviceInfo.getCurrentTime();
			studyRecordInfo.EndTime = EndTime;
			studyRecordInfo.EndFlg = "0";
			studyRecordInfo.IsUpload = false;
		}

		@Override
		public void playResume() {
			BeginTime = getDeviceInfo.getCurrentTime();
			studyRecordInfo.BeginTime = BeginTime;
			switchSPButton.setBackgroundResource(R.drawable.button_pause);
		}

		@Override
		public void playPause() {
			switchSPButton.setBackgroundResource(R.drawable.button_play);
			EndTime = getDeviceInfo.getCurrentTime();
			studyRecordInfo.EndTime = EndTime;
			studyRecordInfo.EndFlg = "0";
			studyRecordInfo.IsUpload = false;
		}

		@Override
		public void playFaild() {
			switchSPButton.setBackgroundResource(R.drawable.button_play);
			EndTime = getDeviceInfo.getCurrentTime();
			studyRecordInfo.EndTime = EndTime;
			studyRecordInfo.EndFlg = "0";
			studyRecordInfo.IsUpload = false;
		}

		@Override
		public void playCompletion() {
			switchSPButton.setBackgroundResource(R.drawable.button_play);
			if (SettingConfig.Instance(ReadingQuestionDetail.this).isAutoNextTitle()) {
				EndTime = getDeviceInfo.getCurrentTime();
				studyRecordInfo.EndTime = EndTime;
				studyRecordInfo.EndFlg = "1";
				studyRecordInfo.IsUpload = false;
				handler_2.sendEmptyMessageDelayed(0, 5000);
			}
		}

		@Override
		public void setPlayTime(String utilTime, String totalTime) {

		}
	};
	Handler handler_2 = new Handler() {
		public void handleMessage(Message message) {
			super.handleMessage(message);
			switch (message.what) {
			case 0:
				// The bound check keeps curPosition from passing the last title index. This
				// two-argument refreshData ignores its second argument.
				if (curPosition < DataManager.Instance().titleInfoList.size() - 1) {

					curPosition = curPosition + 1;
					container.setInAnimation(lefinAnimation);
					container.setOutAnimation(rightoutAnimation);
					refreshData(curPosition, getDeviceInfo.getCurrentTime());
				}
				break;
			default:
				break;
			}

		}
	};
	private View.OnClickListener preSpeedOnClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {

		}
	};
	private View.OnClickListener switchSpOnClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {

		}
	};

	private OnSeekBarChangeListener seekBarChangeListener = new OnSeekBarChangeListener() {

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {

		}

		@Override
		public void onStartTrackingTouch(SeekBar arg0) {

		}

		@Override
		public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {

		}
	};
	private View.OnClickListener nextSpeedOnClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {

		}
	};

	/**
	 * Loads the answers, texts and explanations of the title at position by its TitleNum, as the
	 * list screens do before opening this one.
	 */
	private void loadTitle(int position) {
		int titleNum = DataManager.Instance().titleInfoList.get(position).TitleNum;
		TLDBRCet4Helper helper = new TLDBRCet4Helper(mContext);
		DataManager.Instance().anwserList = sectionAnswer = helper.getAnswers(titleNum);
		DataManager.Instance().textList = sectiontext = helper.geTexts(titleNum);
		DataManager.Instance().rExplains = helper.getExplains(titleNum);
		TitleQuestionTwoRAdapter.handOverExplains();
	}

	/**
	 * The lists of the title at curPos are loaded, the panes are rebound from them, and setView
	 * then returns to pane 0. The exerciseMode value loaded into curView is overwritten by setView.
	 */
	public void refreshData(int curPos) {
		currParagraph = 0;
		curView = ConfigManager.Instance(this).loadInt("exerciseMode");
		new ArrayList<Explain>();
		loadTitle(curPos);
		currentTextViewTQ.setTextList(sectiontext);
		currentTextViewT.setTextList(sectiontext);
		adapter.answerList = sectionAnswer;
		adapter.notifyDataSetChanged();
		setView();
	}


	public void refreshData(int curPos,String ss) {
		currParagraph = 0;
		curView = ConfigManager.Instance(this).loadInt("exerciseMode");
		loadTitle(curPos);
		currentTextViewTQ.setTextList(sectiontext);
		currentTextViewT.setTextList(sectiontext);
		adapter.answerList = sectionAnswer;
		adapter.notifyDataSetChanged();
		setView();
	}

	private View.OnClickListener preTitleOnClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// Moving back is blocked at position 0. The current study span is closed with EndFlg
			// "0" before the index changes. The reversed animation pair makes the content slide
			// the opposite way from nextTitleOnClickListener.
			if (curPosition > 0) {
				EndTime = getDeviceInfo.getCurrentTime();
				studyRecordInfo.EndFlg = "0";
				studyRecordInfo.EndTime = EndTime;
				studyRecordInfo.IsUpload = false;

				curPosition = curPosition - 1;
				container.setInAnimation(rightinAnimation);
				container.setOutAnimation(leftoutAnimation);
				refreshData(curPosition);
			}
		}
	};

	private View.OnClickListener nextTitleOnClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// Moving forward stops at the last title. As with the previous-title button, the study
			// record is closed before curPosition moves.
			if (curPosition < DataManager.Instance().titleInfoList.size() - 1) {
				EndTime = getDeviceInfo.getCurrentTime();
				studyRecordInfo.EndTime = EndTime;
				studyRecordInfo.EndFlg = "0";
				studyRecordInfo.IsUpload = false;
				curPosition = curPosition + 1;
				container.setInAnimation(lefinAnimation);
				container.setOutAnimation(rightoutAnimation);
				refreshData(curPosition);
			}
		}
	};

	/**
	 * Receives taps from both SubtitleSynView panes. Any earlier word card is hidden first, so
	 * only one lookup shows at a time.
	 */
	private TextPageSelectTextCallBack tp = new TextPageSelectTextCallBack() {

		@Override
		public void selectTextEvent(String text, String paragraphA, String compnum, String compname, String testpart,
				String testnumber) {
			wordCard.setVisibility(View.GONE);
			// matches() tests the whole string, so only pure ASCII letters go through: "reading"
			// passes, while "don't" or "word," get the take-a-word toast. The network check comes
			// before searchWord, so offline users get a toast instead of an empty card.
			if (text.matches("^[a-zA-Z]*")) {
				if (CheckNetWork.isNetworkAvailable(ReadingQuestionDetail.this)) {
					wordCard.setVisibility(View.VISIBLE);
					wordCard.searchWord(text, paragraphA, compnum, compname, testpart, testnumber);
				} else {
					Toast.makeText(ReadingQuestionDetail.this, R.string.play_check_network, Toast.LENGTH_SHORT).show();
				}
			} else {
				CustomToast.showToast(ReadingQuestionDetail.this, R.string.play_please_take_the_word, 1000);
			}
		}

		@Override
		public void selectParagraph(int currParagraph) {

		}
	};

	/**
	 * Paragraph sync for the text panes: what 0 highlights currParagraph in the combined pane, 2
	 * in the text-only pane, and 1 clears the text-only highlight. currParagraph 0, as set by
	 * refreshData, means no highlight.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message message) {
			super.handleMessage(message);
			switch (message.what) {
			case 0:
				if (currParagraph != 0) {
					currentTextViewTQ.snyParagraphTQ(currParagraph);
				}
				break;
			case 1:
				currentTextViewT.unsnyParagraph();
				break;
			case 2:
				if (currParagraph != 0) {
					currentTextViewT.snyParagraphT(currParagraph);
				}
				break;
			default:
				break;
			}

		}
	};

	public void autoPlay() {

	}

	private OnTouchListener onTouchListener = new OnTouchListener() {

		float oldx = 0;
		float newx = 0;
		float distance = 100;

		// A horizontal swipe of at least distance (100 px) changes the title. For example, down at
		// x=50 and up at x=180 gives +130 and moves forward, while up at x=-60 gives -110 and
		// moves back. DOWN must return true, or Android stops sending this gesture's later events,
		// including UP. Every other action returns false and is passed on. No bounds are checked
		// on curPosition here.
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				oldx = event.getX();
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				newx = event.getX();
				if (newx - oldx >= distance) {
					curPosition = curPosition + 1;
					refreshData(curPosition);
				} else if (newx - oldx <= -distance) {
					curPosition = curPosition - 1;
					refreshData(curPosition);
				}
			} else {
				return false;
			}
			return true;
		}

	};
	private Button btn_title_vip;
	/**
	 * Holds the VIP info from the last "200" response. handler5 reads end_time from it for the
	 * expired message.
	 */
	public VipInfo vi = new VipInfo();



	/**
	 * 获取VIP信息
	 */
	private void GetVipInfo() {

		// Sends the stored phone number as the VIP lookup key. onResponse maps the result to a
		// handler5 message: 0 for active, 2 for expired, 1 for non-member. A network error also
		// posts 2.
		ClientSession.Instace().asynGetResponse(
				new VipInfoRequest(ConfigManager.Instance(mContext).loadString("phone")),

				new IResponseReceiver() {

					@Override
					public void onResponse(BaseHttpResponse rsp, BaseHttpRequest req,
							int rspCookie) {
						VipInfoResponse response = (VipInfoResponse) rsp;

						if (response.result.equals("200")) {
							Date d = new Date();
							SimpleDateFormat simp = new SimpleDateFormat("yyyy-MM-dd");
							try {
								// end_time is parsed as yyyy-MM-dd, which gives midnight at the
								// start of that day. It is compared with the current instant, so
								// on the end day itself, at 09:00 say, the membership already
								// counts as expired. vi is assigned before the comparison so that
								// message 2 can show the date. A date that does not parse only
								// prints a stack trace, and no message is sent.
								Date date2 = simp.parse(response.vi.end_time);
								vi = response.vi;
								if(date2.getTime() >= d.getTime()) {
									//vip有效期！
									SettingConfig.Instance(mContext).setVip(1);
									// Only an active membership sets the VIP flag and stores the
									// end date.
									ConfigManager.Instance(mContext).putString("endtime",response.vi.end_time);
									handler5.sendEmptyMessage(0);

								}else {
									//vip过期
									handler5.sendEmptyMessage(2);
								}
							} catch (ParseException e) {
								e.printStackTrace();
							}

						} else if (response.result.equals("400")) {
							handler5.sendEmptyMessage(1);



						}else {
							handler5.sendEmptyMessage(1);
						}

					}

				}, null, new INetStateReceiver() {

					@Override
					public void onStartConnect(BaseHttpRequest req, int rspCookie) {

					}

					@Override
					public void onStartSend(BaseHttpRequest req, int rspCookie, int totalLen) {

					}

					@Override
					public void onSend(BaseHttpRequest req, int rspCookie, int sendLen) {

					}

					@Override
					public void onSendFinish(BaseHttpRequest req, int rspCookie) {

					}

					@Override
					public void onStartRecv(BaseHttpRequest req, int rspCookie, int totalLen) {

					}

					@Override
					public void onRecv(BaseHttpRequest req, int rspCookie, int recvLen) {

					}

					@Override
					public void onRecvFinish(BaseHttpRequest req, int rspCookie) {

					}

					@Override
					public void onCancel(BaseHttpRequest req, int rspCookie) {

					}

					@Override
					public void onNetError(BaseHttpRequest req, int rspCookie, ErrorResponse rsp) {
						handler5.sendEmptyMessage(2);
					}

					@Override
					public void onConnected(BaseHttpRequest req, int rspCookie) {

					}

				});

	}

	/**
	 * Created during activity construction, so its no-argument Handler is bound to the main
	 * looper. Toasts posted through it therefore run on the UI thread whichever thread delivered
	 * the response.
	 */
	Handler handler5=new Handler(){
		public void handleMessage(android.os.Message message){
			super.handleMessage(message);
			switch (message.what) {
				case 0:
					Toast.makeText(mContext, "尊敬VIP会员，您可以享受我们的最优质的服务!", Toast.LENGTH_SHORT).show();
					break;
				case 1:
					Toast.makeText(mContext, "您当前不是VIP会员,快快加入我们的会员计划吧!", Toast.LENGTH_SHORT).show();
					break;
				case 2:
					Toast.makeText(mContext, "您VIP会员已于"+vi.end_time+"过期!，欢迎再次加入我们的会员计划！", Toast.LENGTH_SHORT).show();
					break;
				default:
					break;
			}
		}
	};
}
