/*
 * Shows one reading exam item in three switchable modes (questions, original text, and both
 * together) inside a ViewFlipper. The answer, explanation and text lists come from the DataManager
 * singleton, and a background HTTP call merges Chinese sentence translations into the text list.
 * onCreate must run ini, findView, setView, addListener and iniTextDate in that order: findView
 * needs the title from ini, and setView needs the views and text list already in place. The
 * activity also logs page-stat records for each tab and keeps StudyRecordInfo timestamps current
 * on navigation and playback events. A VIP check goes through ClientSession, and its result comes
 * back to the main thread through handler5.
 */
package com.telnonix.tiKu.jiaozi.activity.questionbank.reading.cet6;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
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
import com.telnonix.tiKu.jiaozi.sqlite.cet6.TLDBRCet6Helper;
import com.telnonix.tiKu.jiaozi.sqlite.cet6.ZDBCet6Helper;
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

/**
 * Keeps the current item position, the displayed mode and the shared data lists; the two
 * SubtitleSynView pages and the two answer lists all show the same data.
 */
public class ReadingQuestionDetail extends Activity {

	private Context mContext;
	/**
	 * Index into DataManager titleInfoList; it comes from the "position" intent extra and moves
	 * with the previous/next buttons and swipes.
	 */
	private int curPosition; // 当前标题
	/**
	 * Only read into the ext3 field of page-stat records and never reassigned in this class, so it
	 * is always 0.
	 */
	private int index = 0;
	/**
	 * Paragraph to highlight. refreshData resets it to 0, and handler skips syncing while it is 0.
	 */
	private int currParagraph = 0; // 当前段落
	/**
	 * Mirrors the ViewFlipper child: 0 questions, 1 original text, 2 combined.
	 * switchTQOnClickListener relies on it matching the child shown.
	 */
	private int curView = 0;
	private SubtitleSynView currentTextViewT = null;
	private static boolean isOpens = true;
	private boolean isSectionD = false;
	/**
	 * These three are assigned straight from DataManager in ini, so they point at the same list
	 * objects, and edits here, such as merged translations, show through DataManager too.
	 */
	public ArrayList<Answer> sectionAnswer; // 当前标题的答案信息
	public ArrayList<Explain> sectionExplain; // 解析列表
	public ArrayList<Text> sectiontext; // 原文列表
	private TitleInfo curTitleInfo; // 当前标题
	public String shareTitle = ""; // 分享的标题
	private PowerManager powerManager;
	private PowerManager.WakeLock wakeLock;
	private String LessonId;
	private TitleQuestionTwoRAdapter adapter;
	/**
	 * BeginTime and EndTime take getDeviceInfo.getCurrentTime() on playback and navigation events;
	 * year and title come from the launching intent.
	 */
	private String BeginTime, EndTime, PackName, DeviceMAC, DeviceIP,
			PackNumb, TestNumber, TitleName, updateTime, year, title;
	/**
	 * Study record filled in ini. Playback and navigation handlers update its BeginTime/EndTime,
	 * set EndFlg and set IsUpload to false.
	 */
	private StudyRecordInfo studyRecordInfo;
	private GetDeviceInfo getDeviceInfo;
	private MyPhoneStateListener phoneStateListener;
	Dialog mDialog;
	private String type;
	private String titlepath;
	/**
	 * Popup for a looked-up word. It is hidden on every tab change and before each new text
	 * selection.
	 */
	private WordCard wordCard;

	private Button backButton;
	private ImageView favTitleImageView;
	private ImageView switchTQImageView;
	private TextView titleNameTextView;
	private Button shaerImageView;

	private Button prevTitleButton;
	private Button preSpeedButton;
	private Button switchSPButton;
	private Button nextSpeedButton;
	private Button nextTitleButton;

	/**
	 * Holds three children in mode order: index 0 questions, 1 original text, 2 combined.
	 */
	private ViewFlipper container;

	/**
	 * lefinAnimation loads slide_right_in and rightinAnimation loads slide_left_in. Forward moves
	 * pair lefinAnimation with rightoutAnimation, and backward moves pair rightinAnimation with
	 * leftoutAnimation.
	 */
	private Animation lefinAnimation;
	private Animation rightoutAnimation;
	private Animation leftoutAnimation;
	private Animation rightinAnimation;

	/**
	 * answerListViewTQ and answerListViewQ share one adapter, so answers chosen in one list show
	 * in the other.
	 */
	private ListView answerListViewTQ;
	private SubtitleSynView currentTextViewTQ;
	private ListView answerListViewQ;


	private TextView btn_download, btn_downloading, btn_downloaded;
	private Button btn_title_left, btn_title_right, btn_title_word;
	private Button btn_title_vip;
	private Button tv_title_name;
	/**
	 * Query sent to the translation service. It holds the TitleNum of the first text entry, or
	 * stays empty when there is no text.
	 */
	String Read_text="";

	/**
	 * 练习模式切换
	 */

	private View.OnClickListener downloadOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			// Hides any open word card so it does not cover the newly selected page.
			wordCard.setVisibility(View.GONE);

			// Logs a page-stat record for the question tab. ext1 to ext3 carry year, title and
			// index, and vendor holds the stored "channel" value.
			UserCountInfo usercountinfo_question=new UserCountInfo();
			usercountinfo_question.page_code="question";
			usercountinfo_question.page_name="问题";
			usercountinfo_question.from_page_code="ReadingQuestionDetail";
			usercountinfo_question.from_page_name="阅读真题详情";
			usercountinfo_question.from_position_code="Button_"+0;
			usercountinfo_question.from_position_name="问题";
			usercountinfo_question.vendor=""+ ConfigManager.Instance(ReadingQuestionDetail.this).loadString("channel");
			usercountinfo_question.content_type="test_content_detail";
			usercountinfo_question.ext1=""+year;
			usercountinfo_question.ext2=""+title;
			usercountinfo_question.ext3=""+index;
			usercountinfo_question.ext4=""+ DataManager.Instance().PageStats_Number_text;
			ApplicationUIUtils.setPageStatslog(usercountinfo_question);

			// Stores the active tab in DataManager so other code can read which page is showing.
			DataManager.Instance().PageAdapter="question";
			DataManager.Instance().PageAdapterName="问题";
			// The flipper child and curView are set together so the cycle button keeps working
			// from the right place.
			container.setDisplayedChild(0);
			curView = 0;
			toDownloadPage();
		}
	};

	/**
	 * Switches to the original-text page (child 1) and logs it with page_code "text", in the same
	 * way as the question tab.
	 */
	private View.OnClickListener downloadingOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			wordCard.setVisibility(View.GONE);

			UserCountInfo usercountinfo_question=new UserCountInfo();
			usercountinfo_question.page_code="text";
			usercountinfo_question.page_name="原文";
			usercountinfo_question.from_page_code="ReadingQuestionDetail";
			usercountinfo_question.from_page_name="阅读真题详情";
			usercountinfo_question.from_position_code="Button_"+1;
			usercountinfo_question.from_position_name="原文";
			usercountinfo_question.vendor=""+ ConfigManager.Instance(ReadingQuestionDetail.this).loadString("channel");
			usercountinfo_question.content_type="test_content_detail";
			usercountinfo_question.ext1=""+year;
			usercountinfo_question.ext2=""+title;
			usercountinfo_question.ext3=""+index;
			usercountinfo_question.ext4=""+ DataManager.Instance().PageStats_Number_text;
			ApplicationUIUtils.setPageStatslog(usercountinfo_question);

			DataManager.Instance().PageAdapter="text";
			DataManager.Instance().PageAdapterName="原文";
			container.setDisplayedChild(1);
			curView = 1;
			toDownloadingPage();
		}
	};

	/**
	 * Switches to the combined page (child 2) and logs it with page_code "both".
	 */
	private View.OnClickListener downloadedOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			wordCard.setVisibility(View.GONE);

			UserCountInfo usercountinfo_question=new UserCountInfo();
			usercountinfo_question.page_code="both";
			usercountinfo_question.page_name="组合";
			usercountinfo_question.from_page_code="ReadingQuestionDetail";
			usercountinfo_question.from_page_name="阅读真题详情";
			usercountinfo_question.from_position_code="Button_"+2;
			usercountinfo_question.from_position_name="组合";
			usercountinfo_question.vendor=""+ ConfigManager.Instance(ReadingQuestionDetail.this).loadString("channel");
			usercountinfo_question.content_type="test_content_detail";
			usercountinfo_question.ext1=""+year;
			usercountinfo_question.ext2=""+title;
			usercountinfo_question.ext3=""+index;
			usercountinfo_question.ext4=""+ DataManager.Instance().PageStats_Number_text;
			ApplicationUIUtils.setPageStatslog(usercountinfo_question);

			DataManager.Instance().PageAdapter="both";
			DataManager.Instance().PageAdapterName="组合";
			container.setDisplayedChild(2);
			curView = 2;
			toDownloadedPage();
		}
	};

	private View.OnClickListener shareClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {

		}
	};

	/**
	 * Closes the activity. Both the title-bar back button and btn_title_left use this listener.
	 */
	private View.OnClickListener backOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			finish();
		}

	};
	/**
	 * Despite its name, this listener opens the share dialog. The static
	 * DialogThridUtils.shareTitle is set first so the dialog picks up the trimmed title made in
	 * findView.
	 */
	private View.OnClickListener favTitleOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			try {
				DialogThridUtils.shareTitle = shareTitle;
				DialogThridUtils
						.showAppPageWindowDialog(ReadingQuestionDetail.this,
								true, true);
			} catch (ParseException e) {
				// showAppPageWindowDialog declares ParseException; it is only printed here and no
				// dialog appears.
				e.printStackTrace();
			}
		}
	};
	/**
	 * Cycles the modes 0 → 1 → 2 → 0 with showNext. ViewFlipper wraps from the last child back to
	 * the first, so this only stays right while curView matches the child shown.
	 */
	private View.OnClickListener switchTQOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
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
			}
		}
	};

	/**
	 * Runs only when there is an earlier item. It closes the current study span with EndFlg "0"
	 * before moving, then slides in from the other side.
	 */
	private View.OnClickListener preTitleOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			if (curPosition > 0) {
				EndTime = getDeviceInfo.getCurrentTime();
				studyRecordInfo.EndFlg = "0";
				studyRecordInfo.EndTime = EndTime;
				studyRecordInfo.IsUpload = false;
				curPosition--;
				container.setInAnimation(rightinAnimation);
				container.setOutAnimation(leftoutAnimation);
				refreshData(curPosition);
			}
		}
	};
	private View.OnClickListener preSpeedOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {

		}
	};
	private View.OnClickListener switchSpOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {

		}
	};
	private View.OnClickListener nextSpeedOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {

		}
	};
	/**
	 * Guarded by size - 1: with 5 titles, positions 0 to 3 can advance and position 4 stays put.
	 * The span is closed with EndFlg "0" before refreshing.
	 */
	private View.OnClickListener nextTitleOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			if (curPosition < DataManager.Instance().titleInfoList.size() - 1) {
				EndTime = getDeviceInfo.getCurrentTime();
				studyRecordInfo.EndTime = EndTime;
				studyRecordInfo.EndFlg = "0";
				studyRecordInfo.IsUpload = false;
				curPosition++;
				container.setInAnimation(lefinAnimation);
				container.setOutAnimation(rightoutAnimation);
				refreshData(curPosition);
			}

		}
	};

	/** 当音频播放状态改变时调用 */
	private OnPlayStateChangedListener onPlayStateChangedListener = new OnPlayStateChangedListener() {
		@Override
		public void setPlayTime(String currTime, String allTime) {

		}

		// Swaps the play button to the pause image once playback starts.
		@Override
		public void playSuccess() {
			switchSPButton.setBackgroundResource(R.drawable.button_pause);
		}

		// Stopping, pausing and failing all end the study span the same way: the end time is
		// stamped, EndFlg is "0" and IsUpload is set to false.
		@Override
		public void playStop() {
			switchSPButton.setBackgroundResource(R.drawable.button_play);
			EndTime = getDeviceInfo.getCurrentTime();
			studyRecordInfo.EndTime = EndTime;
			studyRecordInfo.EndFlg = "0";
			studyRecordInfo.IsUpload = false;
		}

		// Resuming starts a new span by stamping BeginTime in both the field and the record.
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

		// Completion is the only event that sets EndFlg to "1". When the auto-next setting is on,
		// it posts message 0 to handler_2 with a 5000 ms delay, so the next item loads about five
		// seconds after audio ends.
		@Override
		public void playCompletion() {
			switchSPButton.setBackgroundResource(R.drawable.button_play);
			boolean isAutoNext = SettingConfig.Instance(
					ReadingQuestionDetail.this).isAutoNextTitle();
			if (isAutoNext) // 如果是自动播放下一个
			{
				EndTime = getDeviceInfo.getCurrentTime();
				studyRecordInfo.EndTime = EndTime;
				studyRecordInfo.EndFlg = "1";
				studyRecordInfo.IsUpload = false;
				handler_2.sendEmptyMessageDelayed(0, 5000);
			}
		}

	};
	/** 自动播放下一个的handler */
	Handler handler_2 = new Handler() {
		// Handles the delayed auto-next message. It advances only while a later title exists and
		// passes the current time to the two-argument refreshData.
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 0) // 显示下一条
			{
				if (curPosition < DataManager.Instance().titleInfoList.size() - 1) {
					curPosition++;
					container.setInAnimation(lefinAnimation);
					container.setOutAnimation(rightoutAnimation);
					refreshData(curPosition, getDeviceInfo.getCurrentTime());
				}
			}
		}
	};

	/** 拖动条的监听器 */
	private SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {

		}

		@Override
		public void onStartTrackingTouch(SeekBar arg0) {

		}

		@Override
		public void onProgressChanged(SeekBar arg0, int progress,
				boolean boolCheck) {

		}
	};
	/**
	 * Callback from both SubtitleSynView pages when text is selected.
	 */
	private TextPageSelectTextCallBack tp = new TextPageSelectTextCallBack() {
		@Override
		public void selectTextEvent(String selectText, String selectSentence,
				String compnum, String compname, String testpart,
				String testnumber) {
			// The card is hidden first so a rejected selection does not leave an old word showing.
			wordCard.setVisibility(View.GONE);
			// 判断是否是单词
			String str = "^[a-zA-Z]*";
			// String.matches needs the whole selection to fit, so only plain ASCII letters pass:
			// "apple" opens the word card, while "don't" or "apple," fall through to the "take the
			// word" toast.
			if (selectText.matches(str)) // 是单词
			{
				// A lookup is only attempted with a network; offline, a short toast appears and
				// the card stays hidden.
				boolean isConnect = CheckNetWork
						.isNetworkAvailable(ReadingQuestionDetail.this);
				if (isConnect) // 有网
				{
					wordCard.setVisibility(View.VISIBLE);
					wordCard.searchWord(selectText, selectSentence, compnum,
							compname, testpart, testnumber);
				} else {
					// 无网则直接（Toast）提示错误信息
					Toast.makeText(ReadingQuestionDetail.this,
							R.string.play_check_network, Toast.LENGTH_SHORT)
							.show();
				}
			} else // 不是单词
			{
				CustomToast.showToast(ReadingQuestionDetail.this,
						R.string.play_please_take_the_word, 1000);
			}
		}

		@Override
		public void selectParagraph(int p) {

		}

	};
	/**
	 * Paragraph-sync handler. what 0 highlights currParagraph in the combined text page, 1 clears
	 * highlighting in the text page, 2 highlights it in the text page; 0 and 2 do nothing while
	 * currParagraph is 0.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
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
			}
		}
	};
	/**
	 * Swipe detector: a horizontal move of at least 100 px between down and up changes the item.
	 * For example, down at x=50 and up at x=180 gives 130, so curPosition goes up by one; up at
	 * x=-60 gives -110 and it goes down by one.
	 */
	private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
		float oldx = 0;
		float newx = 0;
		float distance = 100f;

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Returning true on ACTION_DOWN is what lets this listener receive the matching
			// ACTION_UP.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				oldx = event.getX();
				return true;
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				newx = event.getX();
				if (newx - oldx >= distance) { // 向右滑动
					curPosition++;
					refreshData(curPosition);
				} else if (newx - oldx <= -distance) { // 向左滑动
					curPosition--;
					refreshData(curPosition);
				}
				return true;
			}
			return false;
		}
	};
	/**
	 * Setup order matters: ini fills data and title, findView binds views and needs title, setView
	 * binds text into the views, addListener wires handlers, and iniTextDate then starts the async
	 * translation load.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rtitle_base2);
		StatusBarUtils.setStatusBarMode(this, true,
				R.color.ali_feedback_color_white);
		ini();
		findView();
		setView();
		addListener();
		iniTextDate();
		// Entry page-stat record, built from the PageStats_* values held in DataManager and naming
		// the list page as its source.
		UserCountInfo usercountinfo=new UserCountInfo();
		usercountinfo.page_code="ReadingQuestionDetail";
		usercountinfo.page_name="阅读真题详情";
		usercountinfo.from_page_code="ReadingTestPaperList";
		usercountinfo.from_page_name="阅读真题题目列表";
		usercountinfo.from_position_code="ListView_"+ DataManager.Instance().PageStats_index;
		usercountinfo.from_position_name=""+ DataManager.Instance().PageStats_title;
		usercountinfo.vendor=""+ ConfigManager.Instance(ReadingQuestionDetail.this).loadString("channel");
		usercountinfo.content_type="test_content_detail";
		usercountinfo.ext1=""+ DataManager.Instance().PageStats_year;
		usercountinfo.ext2=""+ DataManager.Instance().PageStats_title;
		usercountinfo.ext3=""+ DataManager.Instance().PageStats_index;
		usercountinfo.ext4=""+ DataManager.Instance().PageStats_Number_text;
		ApplicationUIUtils.setPageStatslog(usercountinfo);

		// Because setView always opens the question tab, a question-tab record is logged here to
		// match what is shown.
		UserCountInfo usercountinfo_question=new UserCountInfo();
		usercountinfo_question.page_code="question";
		usercountinfo_question.page_name="问题";
		usercountinfo_question.from_page_code="ReadingQuestionDetail";
		usercountinfo_question.from_page_name="阅读真题详情";
		usercountinfo_question.from_position_code="Button_"+0;
		usercountinfo_question.from_position_name="问题";
		usercountinfo_question.vendor=""+ ConfigManager.Instance(ReadingQuestionDetail.this).loadString("channel");
		usercountinfo_question.content_type="test_content_detail";
		usercountinfo_question.ext1=""+year;
		usercountinfo_question.ext2=""+title;
		usercountinfo_question.ext3=""+index;
		usercountinfo_question.ext4=""+ DataManager.Instance().PageStats_Number_text;
		ApplicationUIUtils.setPageStatslog(usercountinfo_question);

		DataManager.Instance().PageAdapter="question";
		DataManager.Instance().PageAdapterName="问题";
	}

	/**
	 * 描述：http接口获取原文翻译
	 */
	private void iniTextDate() {
		// Shows a wait dialog. Work runs on Schedulers.io() and results arrive on the Android main
		// thread, so the subscriber can update views directly.
		this.mDialog = DialogThridUtils.showWaitDialog(this,
				"请稍等~加载翻译中", true, true);
		ReviewsService service = ServiceFactory.createService(
				"http://www.reviews.example/", ReviewsService.class);
		DensityUtil.LogiUtil("getTextListendate","iniTextDate: Read_text==="+Read_text);
		// Asks for translations of the item identified by Read_text, with a fixed second argument.
		service.getTextReadingdate(""+Read_text,"jiaozi")
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<TextReadingResponse>() {

					@Override
					public void onError(Throwable e) {
						DialogThridUtils.closeDialog(mDialog);
					}

					@Override
					public void onNext(TextReadingResponse Response) {
						// Results are merged only when result_code is 200 and info is non-empty;
						// otherwise the text stays as it was and only the dialog is closed.
						if ((200 == Response.getResult_code())&&(Response.getInfo() != null)&&(Response.getInfo().size()>0)) {
							ArrayList<TextReadingInfo> info = Response.getInfo();
							// Each text entry is matched to a returned sentence by both index and
							// exact wording. For example, SenIndex 3 with the same Sentence
							// matches an entry whose senindex is "3", and its non-empty sentenceCN
							// replaces the entry's SentenceCN.
							for (Text item : sectiontext) {
								for (TextReadingInfo text : info) {
									if(text.senindex.equals(""+item.SenIndex) && text.sentence.equals(""+item.Sentence)) {

										DensityUtil.LogiUtil("getTextListendate","onNext: item.senindex ==="+text.sentenceCN);

										if(!TextUtils.isEmpty(text.sentenceCN)){
											item.SentenceCN = text.sentenceCN;
										}
									}
								}
							}
							// After the merge both pages are rebound, with the same steps as
							// setView, so the translations appear without changing tabs.
							currentTextViewTQ.setTextList(sectiontext);
							currentTextViewTQ.setTpstcb(tp);
							if (sectiontext.size() > 0) {
								currentTextViewTQ.AttributeSet(year,year,"kaoyanreading_reading_text",""+sectiontext.get(0).NumberIndex
										);
								currentTextViewT.AttributeSet(year,year,"kaoyanreading_reading_text",""+sectiontext.get(0).NumberIndex
										);
							}
							currentTextViewTQ.initSubtitleSum("ReadingQuestionDetail");
							currentTextViewT.setTextList(sectiontext);
							currentTextViewT.setTpstcb(tp);
							currentTextViewT.initSubtitleSum("ReadingQuestionDetail");
						}
						// Closes the wait dialog after both successful and rejected responses.
						DialogThridUtils.closeDialog(mDialog);
					}

					@Override
					public void onCompleted() {

					}

				});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Takes a bright-screen wake lock only when the "keepScreenLit" setting is on; onStop
		// releases it when one is held.
		if (ConfigManager.Instance(this).loadBoolean("keepScreenLit")
				&& (wakeLock == null || !wakeLock.isHeld())) {
			powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
			wakeLock = this.powerManager.newWakeLock(
					PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "my Lock");
			wakeLock.acquire();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_title, menu);
		return true;
	}

	@Override
	protected void onDestroy() {
		TelephonyManager tm = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);
		tm.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
		super.onDestroy();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// The result of this "backgroundPlay" read is not used.
		ConfigManager.Instance(this).loadBoolean("backgroundPlay"); // 是否后台播放
		if (wakeLock != null && wakeLock.isHeld()) {
			wakeLock.release();
		}
	}

	/**
	 * Reads launch data and prepares shared state. The "position" extra must be a valid index into
	 * titleInfoList: the default of -1 makes get throw.
	 */
	public void ini() {
		this.mContext = this;
		// 获取从上一页面传过来的信息
		Intent intent = getIntent();
		curPosition = intent.getIntExtra("position", -1);
		curTitleInfo = DataManager.Instance().titleInfoList.get(curPosition);
		year = intent.getStringExtra("year");
		title = intent.getStringExtra("title");

		TelephonyManager tm = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Registers a phone-state listener for call-state changes; its handler has no body.
		phoneStateListener = new MyPhoneStateListener();
		tm.listen(phoneStateListener,
				PhoneStateListener.LISTEN_CALL_STATE);
		// 获取当前标题的答案列表、解析列表、原文列表
		sectionExplain = DataManager.Instance().explains;

		ZDBCet6Helper db = new ZDBCet6Helper(mContext);
		sectionAnswer = DataManager.Instance().anwserList;
		sectiontext=DataManager.Instance().textList;

		// Read_text is set only when text exists, so an empty item sends an empty query to the
		// translation service.
		if (sectiontext !=null &&sectiontext.size()>0)
		{
			Read_text = sectiontext.get(0).TitleNum + "";
		}
		// 获得练习模式
		curView = ConfigManager.Instance(this).loadInt("exerciseMode");
		// 初始化设置信息类
		getDeviceInfo = new GetDeviceInfo(mContext);
		// Study record base fields. The device IP, MAC address and device type come from
		// GetDeviceInfo.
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
		// Anonymous users are recorded with uid "0".
		boolean isLogin = AccountManager.Instace(mContext).checkUserLogin();
		if (isLogin) {
			studyRecordInfo.uid = AccountManager.Instace(mContext).userId;
		} else {
			studyRecordInfo.uid = "0";
		}

		lefinAnimation = AnimationUtils.loadAnimation(this,
				R.anim.slide_right_in);
		rightoutAnimation = AnimationUtils.loadAnimation(mContext,
				R.anim.slide_right_out);
		leftoutAnimation = AnimationUtils.loadAnimation(mContext,
				R.anim.slide_left_out);
		rightinAnimation = AnimationUtils.loadAnimation(mContext,
				R.anim.slide_left_in);

		// The adapter gets the shared answer list, the text-selection callback and the study
		// record. addListener later attaches it to both answer lists.
		adapter = new TitleQuestionTwoRAdapter(mContext, sectionAnswer, type,
				tp, studyRecordInfo, titlepath, isSectionD);

		curView = ConfigManager.Instance(this).loadInt("exerciseMode");
	}

	/**
	 * Binds the views and shows the extra title-bar buttons (share, word list, VIP). The VIP
	 * button triggers GetVipInfo.
	 */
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
		btn_title_right.setBackgroundResource(R.drawable.share);
		btn_title_right.setVisibility(View.VISIBLE);
		btn_title_word.setVisibility(View.VISIBLE);
		btn_title_word.setBackgroundResource(R.drawable.word);

		// 会员vip

		btn_title_vip = (Button) findViewById(R.id.btn_title_vip);
		btn_title_vip.setVisibility(View.VISIBLE);
		btn_title_vip.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				GetVipInfo();
			}
		});

		tv_title_name = (Button) findViewById(R.id.btn_title);
		// Builds the share title. Both exam-level labels are removed, then "月" becomes "月六级":
		// "2019年6月六级真题第1套" becomes "2019年6月第1套" and then "2019年6月六级第1套". title must be non-null.
		String tilname = title;
		if (title.contains("四级真题")) {
			tilname = tilname.replace("四级真题", "");
		}
		if (title.contains("六级真题")) {
			tilname = tilname.replace("六级真题", "");
		}
		tilname=tilname.replace("月","月六级");
		shareTitle = tilname;
		tv_title_name.setText(shareTitle);
	}

	/**
	 * Binds the shared text list into both pages and resets the display. The first text entry's
	 * NumberIndex is passed to AttributeSet only when the list is non-empty, but sectiontext
	 * itself must be non-null for size().
	 */
	public void setView() {
		currentTextViewTQ.setTextList(sectiontext);
		currentTextViewTQ.setTpstcb(tp);
		if (sectiontext.size() > 0) {
			currentTextViewTQ.AttributeSet(year,year,"kaoyanreading_reading_text",""+sectiontext.get(0).NumberIndex
					);
			currentTextViewT.AttributeSet(year,year,"kaoyanreading_reading_text",""+sectiontext.get(0).NumberIndex
					);
		}
		currentTextViewTQ.initSubtitleSum("ReadingQuestionDetail");
		currentTextViewT.setTextList(sectiontext);
		currentTextViewT.setTpstcb(tp);
		currentTextViewT.initSubtitleSum("ReadingQuestionDetail");

		// The child from curView is shown briefly and then replaced by child 0, so the page always
		// opens on the question tab whatever exerciseMode holds.
		container.setDisplayedChild(curView);
		container.setInAnimation(lefinAnimation);
		container.setOutAnimation(rightoutAnimation);
		ConfigManager.Instance(this).loadBoolean("slideChangeQuestion");
		container.setDisplayedChild(0);
		curView = 0;
		toDownloadPage();
		// Sets the header again, this time only removing the exam-level labels, so after setView
		// the example above reads "2019年6月第1套" without the added "六级".
		String tilname=title;
		if (title.contains("四级真题")) {
			tilname = tilname.replace("四级真题", "");
		}
		if (title.contains("六级真题")) {
			tilname = tilname.replace("六级真题", "");
		}
		tv_title_name.setText(tilname);
	}

	/**
	 * Wires every handler. The share button and btn_title_right both lead to the share dialog, and
	 * btn_title_word opens the saved-word list.
	 */
	public void addListener() {
		backButton.setOnClickListener(backOnClickListener);
		favTitleImageView.setOnClickListener(favTitleOnClickListener);
		switchTQImageView.setOnClickListener(switchTQOnClickListener); // 练习模式控制
		prevTitleButton.setOnClickListener(preTitleOnClickListener);
		preSpeedButton.setOnClickListener(preSpeedOnClickListener);
		switchSPButton.setOnClickListener(switchSpOnClickListener);
		nextSpeedButton.setOnClickListener(nextSpeedOnClickListener);
		nextTitleButton.setOnClickListener(nextTitleOnClickListener);

		answerListViewTQ.setAdapter(adapter);
		answerListViewQ.setAdapter(adapter);
		shaerImageView.setOnClickListener(shareClickListener);

		btn_download.setOnClickListener(downloadOnClickListener);
		btn_downloading.setOnClickListener(downloadingOnClickListener);
		btn_downloaded.setOnClickListener(downloadedOnClickListener);
		btn_title_left.setOnClickListener(backOnClickListener);
		btn_title_right.setOnClickListener(favTitleOnClickListener);
		btn_title_word.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(ReadingQuestionDetail.this,
						MyFavWordActivity.class);
				startActivity(intent);
			}
		});
	}



	/**
	 * 获得当前处于哪段
	 * 
	 * @param second
	 * @return
	 */
	public int getParagraph(int second) {// 获得当前处于哪段
		int p = 0;
		if (sectiontext == null || sectiontext.size() == 0) {
			return 0;
		}
		int totalSize = sectiontext.size();
		int i = 0;
		while (i < totalSize && second >= sectiontext.get(i).Timing) {
			i++;
		}
		p = i;
		return p;
	}

	/**
	 * Loads the answers, texts and explanations of the title at position by its TitleNum, as the
	 * list screens do before opening this one.
	 */
	private void loadTitle(int position) {
		int titleNum = DataManager.Instance().titleInfoList.get(position).TitleNum;
		TLDBRCet6Helper helper = new TLDBRCet6Helper(mContext);
		DataManager.Instance().anwserList = sectionAnswer = helper.getAnswers(titleNum);
		DataManager.Instance().textList = sectiontext = helper.geTexts(titleNum);
		DataManager.Instance().rExplains = helper.getExplains(titleNum);
		TitleQuestionTwoRAdapter.handOverExplains();
	}

	/**
	 * Moving between items loads the lists of the item at curPosition, rebinds them, notifies the
	 * shared adapter, and calls setView, which puts the display back on the question tab.
	 */
	public void refreshData(int curPosition) {
		currParagraph = 0;
		curView = ConfigManager.Instance(this).loadInt("exerciseMode");
		ArrayList<Answer> answer = new ArrayList<Answer>();
		loadTitle(curPosition);
		currentTextViewTQ.setTextList(sectiontext);
		currentTextViewT.setTextList(sectiontext);
		adapter.answerList = sectionAnswer;
		adapter.notifyDataSetChanged();
		setView();
	}

	/**
	 * Same steps as the one-argument version; handler_2 uses this one for auto-advance after
	 * playback ends.
	 */
	public void refreshData(int curPosition, String studyRecordInfo_BeginTime) {
		currParagraph = 0;
		curView = ConfigManager.Instance(this).loadInt("exerciseMode");
		loadTitle(curPosition);
		currentTextViewTQ.setTextList(sectiontext);
		currentTextViewT.setTextList(sectiontext);
		adapter.answerList = sectionAnswer;
		adapter.notifyDataSetChanged();
		setView();
	}

	/**
	 * 电话状态改变时的监听器
	 */
	class MyPhoneStateListener extends PhoneStateListener {

		@Override
		public void onCallStateChanged(int state, String incomingNumber) {

		}
	}

	/**
	 * 初始化控件颜色
	 */
	public void initui() {
		btn_download.setTextColor(getResources()
				.getColor(R.color.spoken_back_press));
		btn_downloading.setTextColor(getResources().getColor(
				R.color.spoken_back_press));
		btn_downloaded.setTextColor(getResources().getColor(
				R.color.spoken_back_press));

		btn_download.setTextSize(18);
		btn_downloading.setTextSize(18);
		btn_downloaded.setTextSize(18);

		btn_download.setBackgroundColor(getResources().getColor(R.color.white));
		btn_downloading.setBackgroundColor(getResources().getColor(
				R.color.white));
		btn_downloaded.setBackgroundColor(getResources()
				.getColor(R.color.white));
	}

	/**
	 * 跳转到问题页面
	 */
	void toDownloadPage() {
		initui();
		btn_download.setTextSize(24);
		btn_download.setTextColor(getResources()
				.getColor(R.color.fragment_text));
	}

	/**
	 * 跳转到【原文】页面
	 */
	void toDownloadingPage() {
		initui();
		btn_downloading.setTextSize(24);
		btn_downloading.setTextColor(getResources().getColor(
				R.color.fragment_text));
	}

	/**
	 * 跳转到【组合】页面
	 */
	void toDownloadedPage() {
		initui();
		btn_downloaded.setTextSize(24);
		btn_downloaded.setTextColor(getResources().getColor(
				R.color.fragment_text));
	}

	// 分享实现
	public void ShareButtonProcess() {
		try {
			DialogThridUtils.showAppPageWindowDialog(mContext, true, true);
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	public void autoPlay() {

	}

	/*********************************** 会员信息 ***************************************/
	public VipInfo vi = new VipInfo();

	// 调用请求会员信息接口 判断是否为会员
	private void GetVipInfo() {
		ClientSession
				.Instace()
				.asynGetResponse(
						new VipInfoRequest(ConfigManager.Instance(mContext)
								.loadString("phone")),
						new IResponseReceiver() {
							@Override
							public void onResponse(BaseHttpResponse rsp,
									BaseHttpRequest req, int rspCookie) {
								// The response is cast straight to VipInfoResponse, so this
								// receiver expects only replies to VipInfoRequest.
								VipInfoResponse response = (VipInfoResponse) rsp;
								if (response.result.equals("200")) // 请求会员信息得到结果
																	// 表示是会员
								{
									Date currentDate = new Date(); // 系统当前时间
									SimpleDateFormat formatter = new SimpleDateFormat(
											"yyyy-MM-dd");
									Date reference;
									try {
										// end_time must be in yyyy-MM-dd form. If parsing fails
										// the exception is printed and no message is sent, so no
										// toast appears.
										reference = formatter
												.parse(response.vi.end_time); // 会员的结束日期
										// vi is assigned before the date comparison so the expired
										// message can include the end date.
										vi = response.vi;
										// 如果会员日期>=当前日期
										if (reference.getTime() >= currentDate
												.getTime()) {
											// An active membership is persisted: the VIP flag is
											// set to 1 and the end date is stored under "endtime".
											SettingConfig.Instance(mContext)
													.setVip(1); // 存储是会员的信息
											ConfigManager
													.Instance(mContext)
													.putString("endtime",
															response.vi.end_time);
											handler5.sendEmptyMessage(0); // 未过期会员
										} else {

											handler5.sendEmptyMessage(2); // 发送已过期消息

										}
									} catch (ParseException e) {
										e.printStackTrace();
									}

								} else if (response.result.equals("400"))
								{
									// Result "400" and every other non-200 result both lead to the
									// "not a member" toast.
									handler5.sendEmptyMessage(1);
								} else {

									handler5.sendEmptyMessage(1);
								}
							}
						}, null, new INetStateReceiver() {

							@Override
							public void onStartConnect(BaseHttpRequest req,
									int rspCookie) {

							}

							@Override
							public void onStartSend(BaseHttpRequest req,
									int rspCookie, int dataLen) {

							}

							@Override
							public void onSend(BaseHttpRequest req,
									int rspCookie, int sendedLen) {

							}

							@Override
							public void onRecv(BaseHttpRequest req,
									int rspCookie, int recvLen) {

							}

							@Override
							public void onNetError(BaseHttpRequest req,
									int rspCookie, ErrorResponse err) {
								// Network failures send message 2, the expired-member toast, not
								// the non-member one.
								handler5.sendEmptyMessage(2); // 发送错误消息

							}

							@Override
							public void onConnected(BaseHttpRequest req,
									int rspCookie) {

							}

							@Override
							public void onCancel(BaseHttpRequest req,
									int rspCookie) {

							}

							@Override
							public void onStartRecv(BaseHttpRequest req,
									int rspCookie, int dataLen) {

							}

							@Override
							public void onRecvFinish(BaseHttpRequest req,
									int rspCookie) {

							}

							@Override
							public void onSendFinish(BaseHttpRequest req,
									int rspCookie) {

							}

						});

	}

	/**
	 * Created in a field initializer while the activity is built on the main thread, so callbacks
	 * from the network layer turn into toasts on the UI thread.
	 */
	Handler handler5 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			int msgFlg = msg.what;
			switch (msgFlg) {
			case 0: // 未过期会员
				Toast.makeText(mContext, "尊敬VIP会员，您可以享受我们的最优质的服务!",
						Toast.LENGTH_SHORT).show();
				break;
			case 1: // 不是会员
				Toast.makeText(mContext, "您当前不是VIP会员,快快加入我们的会员计划吧!",
						Toast.LENGTH_SHORT).show();
				break;
			case 2: // 会员已过期
				// Reads vi.end_time at display time, so it shows the latest response's date or the
				// default VipInfo value.
				Toast.makeText(mContext, "您VIP会员已于" + vi.end_time + "过期!，欢迎再次加入我们的会员计划！",
						Toast.LENGTH_SHORT).show();
				break;

			default:
				break;
			}

		}
	};

}
