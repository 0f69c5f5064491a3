/*
 * Shows the answer-and-analysis screen for a ten-blank fill-in exercise, reading every item from
 * the shared DataManager list and writing each one's learner answer, correct answer, answer
 * explanation and HTML analysis into fixed views numbered 26 to 35. onCreate runs ini, findView,
 * setView and addListener in that order. ini reads intent extras and builds a study record,
 * findView binds the views that setView then fills, and addListener wires the tabs. The back
 * button and the answer tab close the screen, the analysis tab toggles the analysis panel through
 * flag, and the course tab calls toClassDetils, which picks a destination from a saved config
 * string.
 */
package com.telnonix.tiKu.jiaozi.activity.questionbank.reading.cet6;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.activity.excellentcourse.CourseDetailActivity;
import com.telnonix.tiKu.jiaozi.activity.questionbank.listening.cet6.ListeningQuestionDetail;
import com.telnonix.tiKu.jiaozi.activity.usercenter.AllAppActivity;
import com.telnonix.tiKu.jiaozi.entity.RFillInBlank;
import com.telnonix.tiKu.jiaozi.entity.StudyRecordInfo;
import com.telnonix.tiKu.jiaozi.entity.UserCountInfo;
import com.telnonix.tiKu.jiaozi.manager.AccountManager;
import com.telnonix.tiKu.jiaozi.manager.ConfigManager;
import com.telnonix.tiKu.jiaozi.manager.DataManager;
import com.telnonix.tiKu.jiaozi.util.GetDeviceInfo;
import com.telnonix.tiKu.jiaozi.widget.WordCard;
import com.telnonix.tiKu.jiaozi.widget.subtitle.SubtitleSynView;

import java.util.ArrayList;

public class FBExplainActivity extends Activity {
	
	
	/**
	 * Supplies the IP address, MAC-based device id and device type that ini copies into
	 * studyRecordInfo.
	 */
	private GetDeviceInfo getDeviceInfo;
	/**
	 * Filled in field by field in ini; no other method in this class reads it.
	 */
	private StudyRecordInfo studyRecordInfo;
	private String LessonId;
	
	/**	上下文	 */
	private Context mContext;
	/**
	 * Their background drawables mark which tab is active; setView sets the initial images and the
	 * analysis tab swaps im_fb_analysis on each tap.
	 */
	private ImageView im_fb_analysis,im_fb_anwser;
	
	/**
	 * ll_analysis is the panel that the analysis tab shows or hides; the three ll_fb_* layouts are
	 * the tappable tabs.
	 */
	private LinearLayout ll_fb_analysis1,ll_fb_answer1,ll_fb_course1,ll_analysis;

	/**
	 * The suffixes 26 to 35 follow list indexes 0 to 9 in setView, so tv_rig_ans26 shows the
	 * answer field of item 0 and tv_rig_ans35 that of item 9.
	 */
	private TextView tv_rig_ans26,tv_rig_ans27,tv_rig_ans28,tv_rig_ans29,tv_rig_ans30;
	private TextView tv_rig_ans31,tv_rig_ans32,tv_rig_ans33,tv_rig_ans34,tv_rig_ans35;
	/**
	 * tv_ans* show each item's explain_answer field.
	 */
	private TextView tv_ans26,tv_ans27,tv_ans28,tv_ans29,tv_ans30;
	private TextView tv_ans31,tv_ans32,tv_ans33,tv_ans34,tv_ans35;
	/**
	 * tv_ana* show each item's explain text after it is converted to HTML line breaks.
	 */
	private TextView tv_ana26,tv_ana27,tv_ana28,tv_ana29,tv_ana30;
	private TextView tv_ana31,tv_ana32,tv_ana33,tv_ana34,tv_ana35;
	/**
	 * tv_my_ans* show each item's myanswer field.
	 */
	private TextView tv_my_ans26,tv_my_ans27,tv_my_ans28,tv_my_ans29,tv_my_ans30;
	private TextView tv_my_ans31,tv_my_ans32,tv_my_ans33,tv_my_ans34,tv_my_ans35;
	
	/**
	 * Both are read from the starting intent in ini; a missing extra leaves them null.
	 */
	private String year, title;

	/**
	 * The passage object taken from DataManager in ini; its original text seeds Read_text.
	 */
	public RFillInBlank sectionrfillInBlank;
    
    public ArrayList<RFillInBlank> original;
    
    public String shareTitle = "";

    private WordCard wordCard;
    
	/**
	 * tv_title_name is bound to the title view as a Button, and setView writes the screen title
	 * into it.
	 */
	private Button btn_title_left,btn_title_right,tv_title_name;
	
	/** 字幕显示控件 */
    private SubtitleSynView currentTextViewOriginal = null;

    /**
     * 1 means the analysis panel is visible and 0 means it is hidden. It starts at 1 because
     * setView opens the screen with the panel shown, so the first tap on the analysis tab hides
     * it.
     */
    private int flag=1;
    
     /** 返回按钮监听器 */
	private OnClickListener backOnClickListener = new OnClickListener() {

		// Attached to the title-bar left button in addListener; finishing returns to the activity
		// that started this screen.
		@Override
		public void onClick(View arg0) {
			FBExplainActivity.this.finish(); // 结束本Activity
		}

	};

	/**
	 * Stays empty unless the passage's original text is non-null.
	 */
	String Read_text = "";

	/** Call-state listener registered in ini and removed in onDestroy. */
	private MyPhoneStateListener phoneStateListener;


	/**
	 * setContentView must run before findView, and findView before setView and addListener,
	 * because those two dereference the bound views and would fail on null otherwise.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_fb_analysis);
		ini();
		findView();
		setView();
		addListener();

	}

	@Override
	protected void onDestroy() {
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		tm.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
		super.onDestroy();
	}

	/**
	 * Binds all forty answer views, the tabs, their images and the title bar, and shows only the
	 * left title button.
	 */
	public void findView() {
		tv_rig_ans26 = (TextView) findViewById(R.id.tv_rig_ans26);
		tv_rig_ans27 = (TextView) findViewById(R.id.tv_rig_ans27);
		tv_rig_ans28 = (TextView) findViewById(R.id.tv_rig_ans28);
		tv_rig_ans29 = (TextView) findViewById(R.id.tv_rig_ans29);
		tv_rig_ans30 = (TextView) findViewById(R.id.tv_rig_ans30);
		tv_rig_ans31 = (TextView) findViewById(R.id.tv_rig_ans31);
		tv_rig_ans32 = (TextView) findViewById(R.id.tv_rig_ans32);
		tv_rig_ans33 = (TextView) findViewById(R.id.tv_rig_ans33);
		tv_rig_ans34 = (TextView) findViewById(R.id.tv_rig_ans34);
		tv_rig_ans35 = (TextView) findViewById(R.id.tv_rig_ans35);
		tv_ans26 = (TextView) findViewById(R.id.tv_ans26);
		tv_ans27 = (TextView) findViewById(R.id.tv_ans27);
		tv_ans28 = (TextView) findViewById(R.id.tv_ans28);
		tv_ans29 = (TextView) findViewById(R.id.tv_ans29);
		tv_ans30 = (TextView) findViewById(R.id.tv_ans30);
		tv_ans31 = (TextView) findViewById(R.id.tv_ans31);
		tv_ans32 = (TextView) findViewById(R.id.tv_ans32);
		tv_ans33 = (TextView) findViewById(R.id.tv_ans33);
		tv_ans34 = (TextView) findViewById(R.id.tv_ans34);
		tv_ans35 = (TextView) findViewById(R.id.tv_ans35);
		tv_ana26 = (TextView) findViewById(R.id.tv_ana26);
		tv_ana27 = (TextView) findViewById(R.id.tv_ana27);
		tv_ana28 = (TextView) findViewById(R.id.tv_ana28);
		tv_ana29 = (TextView) findViewById(R.id.tv_ana29);
		tv_ana30 = (TextView) findViewById(R.id.tv_ana30);
		tv_ana31 = (TextView) findViewById(R.id.tv_ana31);
		tv_ana32 = (TextView) findViewById(R.id.tv_ana32);
		tv_ana33 = (TextView) findViewById(R.id.tv_ana33);
		tv_ana34 = (TextView) findViewById(R.id.tv_ana34);
		tv_ana35 = (TextView) findViewById(R.id.tv_ana35);
		tv_my_ans26 = (TextView) findViewById(R.id.tv_my_ans26);
		tv_my_ans27 = (TextView) findViewById(R.id.tv_my_ans27);
		tv_my_ans28 = (TextView) findViewById(R.id.tv_my_ans28);
		tv_my_ans29 = (TextView) findViewById(R.id.tv_my_ans29);
		tv_my_ans30 = (TextView) findViewById(R.id.tv_my_ans30);
		tv_my_ans31 = (TextView) findViewById(R.id.tv_my_ans31);
		tv_my_ans32 = (TextView) findViewById(R.id.tv_my_ans32);
		tv_my_ans33 = (TextView) findViewById(R.id.tv_my_ans33);
		tv_my_ans34 = (TextView) findViewById(R.id.tv_my_ans34);
		tv_my_ans35 = (TextView) findViewById(R.id.tv_my_ans35);
		
		ll_analysis= (LinearLayout) findViewById(R.id.ll_analysis);
		
		ll_fb_answer1= (LinearLayout) findViewById(R.id.ll_fb_anwser1);
		ll_fb_analysis1= (LinearLayout) findViewById(R.id.ll_fb_analysis1);
		ll_fb_course1= (LinearLayout) findViewById(R.id.ll_fb_course1);
		
		im_fb_analysis = (ImageView) findViewById(R.id.im_fb_analysis);
		im_fb_anwser = (ImageView) findViewById(R.id.im_fb_anwser);
		
		wordCard = (WordCard) findViewById(R.id.title_base_wordcard);
		
		 // 设置标题栏
		btn_title_left = (Button) findViewById(R.id.btn_title_left);
		btn_title_left.setVisibility(View.VISIBLE);

		btn_title_right = (Button) findViewById(R.id.btn_title_right);
		btn_title_right.setVisibility(View.INVISIBLE);
		// The title id is cast to Button, so the layout must declare it as a Button or this cast
		// fails.
		tv_title_name=(Button) findViewById(R.id.btn_title);
		
	}

	public void addListener() {
		btn_title_left.setOnClickListener(backOnClickListener);
		// The answer tab closes the screen, which has the same effect as the back button.
		ll_fb_answer1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				FBExplainActivity.this.finish(); // 结束本Activity
			}
		});
		
		ll_fb_analysis1.setOnClickListener(new OnClickListener() {
					
			@Override
			public void onClick(View v) {
				// With flag 0 the panel is shown with the highlighted image and flag becomes 1;
				// otherwise it is set to GONE, so it takes no space, the plain image is used and
				// flag becomes 0.
				if(flag==0){
					ll_analysis.setVisibility(View.VISIBLE);
					im_fb_analysis.setBackgroundResource(R.drawable.img_explain_o);
					flag=1;
				}else{
					ll_analysis.setVisibility(View.GONE);
					im_fb_analysis.setBackgroundResource(R.drawable.img_analysis_w);
					flag=0;
				}
				
			}
		});
		ll_fb_course1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The course tab leaves this screen through toClassDetils.
				toClassDetils();
			}
		});
		
	}

	/**
	 * Fills the answer views from mFillInBlankList. Only indexes 0 to 9 have a case, so items past
	 * the tenth are skipped, and a shorter list leaves the remaining views with whatever text the
	 * layout gives them. The title is set after the loop.
	 */
	public void setView() {
		
		ll_analysis.setVisibility(View.VISIBLE);
		im_fb_analysis.setBackgroundResource(R.drawable.img_explain_o);
		// The answer tab is always drawn as selected because this screen itself is the answer
		// view.
		im_fb_anwser.setBackgroundResource(R.drawable.right_answer_selected_bg);
		for (int j = 0; j < DataManager.Instance().mFillInBlankList.size(); j++) {
			switch(j){
			case 0:
				tv_my_ans26.setText(DataManager.Instance().mFillInBlankList.get(j).myanswer);
				tv_ans26.setText(DataManager.Instance().mFillInBlankList.get(j).explain_answer);
				tv_rig_ans26.setText(DataManager.Instance().mFillInBlankList.get(j).answer);
				// Both "++" and raw newlines become HTML breaks before Html.fromHtml, since HTML
				// rendering collapses plain newlines; for example "A++B" shows A and B on separate
				// lines. explain must be non-null because replace is called on it directly.
				tv_ana26.setText(Html.fromHtml(DataManager.Instance().mFillInBlankList.get(j).explain.replace("++", "<br></br>").replace("\n", "<br></br>")));	
				break;
			case 1:
				tv_my_ans27.setText(DataManager.Instance().mFillInBlankList.get(j).myanswer);
				tv_ans27.setText(DataManager.Instance().mFillInBlankList.get(j).explain_answer);
				tv_rig_ans27.setText(DataManager.Instance().mFillInBlankList.get(j).answer);
				tv_ana27.setText(Html.fromHtml(DataManager.Instance().mFillInBlankList.get(j).explain.replace("++", "<br></br>").replace("\n", "<br></br>")));
				break;
			case 2:
				tv_my_ans28.setText(DataManager.Instance().mFillInBlankList.get(j).myanswer);
				tv_ans28.setText(DataManager.Instance().mFillInBlankList.get(j).explain_answer);
				tv_rig_ans28.setText(DataManager.Instance().mFillInBlankList.get(j).answer);
				tv_ana28.setText(Html.fromHtml(DataManager.Instance().mFillInBlankList.get(j).explain.replace("++", "<br></br>").replace("\n", "<br></br>")));
				break;
			case 3:
				tv_my_ans29.setText(DataManager.Instance().mFillInBlankList.get(j).myanswer);
				tv_ans29.setText(DataManager.Instance().mFillInBlankList.get(j).explain_answer);
				tv_rig_ans29.setText(DataManager.Instance().mFillInBlankList.get(j).answer);
				tv_ana29.setText(Html.fromHtml(DataManager.Instance().mFillInBlankList.get(j).explain.replace("++", "<br></br>").replace("\n", "<br></br>")));
				break;
			case 4:
				tv_my_ans30.setText(DataManager.Instance().mFillInBlankList.get(j).myanswer);
				tv_ans30.setText(DataManager.Instance().mFillInBlankList.get(j).explain_answer);
				tv_rig_ans30.setText(DataManager.Instance().mFillInBlankList.get(j).answer);
				tv_ana30.setText(Html.fromHtml(DataManager.Instance().mFillInBlankList.get(j).explain.replace("++", "<br></br>").replace("\n", "<br></br>")));
				break;
			case 5:
				tv_my_ans31.setText(DataManager.Instance().mFillInBlankList.get(j).myanswer);
				tv_ans31.setText(DataManager.Instance().mFillInBlankList.get(j).explain_answer);
				tv_rig_ans31.setText(DataManager.Instance().mFillInBlankList.get(j).answer);
				tv_ana31.setText(Html.fromHtml(DataManager.Instance().mFillInBlankList.get(j).explain.replace("++", "<br></br>").replace("\n", "<br></br>")));
				break;
			case 6:
				tv_my_ans32.setText(DataManager.Instance().mFillInBlankList.get(j).myanswer);
				tv_ans32.setText(DataManager.Instance().mFillInBlankList.get(j).explain_answer);
				tv_rig_ans32.setText(DataManager.Instance().mFillInBlankList.get(j).answer);
				tv_ana32.setText(Html.fromHtml(DataManager.Instance().mFillInBlankList.get(j).explain.replace("++", "<br></br>").replace("\n", "<br></br>")));
				break;
			case 7:
				tv_my_ans33.setText(DataManager.Instance().mFillInBlankList.get(j).myanswer);
				tv_ans33.setText(DataManager.Instance().mFillInBlankList.get(j).explain_answer);
				tv_rig_ans33.setText(DataManager.Instance().mFillInBlankList.get(j).answer);
				tv_ana33.setText(Html.fromHtml(DataManager.Instance().mFillInBlankList.get(j).explain.replace("++", "<br></br>").replace("\n", "<br></br>")));
				break;
			case 8:
				tv_my_ans34.setText(DataManager.Instance().mFillInBlankList.get(j).myanswer);
				tv_ans34.setText(DataManager.Instance().mFillInBlankList.get(j).explain_answer);
				tv_rig_ans34.setText(DataManager.Instance().mFillInBlankList.get(j).answer);
				tv_ana34.setText(Html.fromHtml(DataManager.Instance().mFillInBlankList.get(j).explain.replace("++", "<br></br>").replace("\n", "<br></br>")));
				break;
			case 9:
				tv_my_ans35.setText(DataManager.Instance().mFillInBlankList.get(j).myanswer);
				tv_ans35.setText(DataManager.Instance().mFillInBlankList.get(j).explain_answer);
				tv_rig_ans35.setText(DataManager.Instance().mFillInBlankList.get(j).answer);
				tv_ana35.setText(Html.fromHtml(DataManager.Instance().mFillInBlankList.get(j).explain.replace("++", "<br></br>").replace("\n", "<br></br>")));
				break;
			}
		}

		// Sets the visible screen title.
		tv_title_name.setText("标准答案");
	}
	
	

	/**
	 * Caches the context, reads the year and title extras, registers a call-state listener, copies
	 * the passage from DataManager and builds studyRecordInfo.
	 */
	public void ini() {
		mContext = this;

		Intent myIntent = getIntent(); // 获取传值Intent对象
		year=myIntent.getStringExtra("year");
		title=myIntent.getStringExtra("title");
		/***电话监听****/
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		// Registers MyPhoneStateListener with the telephony service for call-state changes only.
		phoneStateListener = new MyPhoneStateListener();
		tm.listen(phoneStateListener,PhoneStateListener.LISTEN_CALL_STATE);
		/***到此****/

		this.sectionrfillInBlank = DataManager.Instance().rfillInBlank;
		// Guards against a missing passage text so Read_text keeps its empty default.
		if(sectionrfillInBlank.original != null)
			Read_text = sectionrfillInBlank.original;
		
		getDeviceInfo = new GetDeviceInfo(mContext);
		studyRecordInfo = new StudyRecordInfo();
		// The app id, app name and lesson strings are fixed values written into every record built
		// here.
		studyRecordInfo.appId = "1002";
		studyRecordInfo.appName = "ToelfListening";
		studyRecordInfo.Lesson = "kaoyanreading";
		studyRecordInfo.IP = getDeviceInfo.getLocalIPAddress();
		studyRecordInfo.DeviceId = getDeviceInfo.getLocalMACAddress();
		studyRecordInfo.Device = getDeviceInfo.getLocalDeviceType();
		studyRecordInfo.LessonId = LessonId;
		studyRecordInfo.updateTime = "   ";
		studyRecordInfo.EndFlg = " ";

		// A logged-in user's id is recorded; otherwise the uid is "0".
		if (AccountManager.Instace(mContext).checkUserLogin()) {
			studyRecordInfo.uid = AccountManager.Instace(mContext).userId;
		} else {
			studyRecordInfo.uid = "0";
		}
	}
	
	/** 电话监听*/
	class MyPhoneStateListener extends PhoneStateListener{ 
		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
			switch (state) {
				case TelephonyManager.CALL_STATE_IDLE:// 待机状态
					break;
				case TelephonyManager.CALL_STATE_OFFHOOK:// 摘机状态
					break;
				case TelephonyManager.CALL_STATE_RINGING:// 通话状态
					break;
			}
		}
	}
	
	/**
	 * Reads adChickPicUrl and adTitle from ConfigManager. A URL containing "classid" opens
	 * CourseDetailActivity, but only when a class info response is cached. Any other URL longer
	 * than five characters opens AllAppActivity with the URL and title. Anything else does
	 * nothing.
	 */
	private void toClassDetils() {
		if (this.mContext instanceof ListeningQuestionDetail) {
			((ListeningQuestionDetail) this.mContext).ViewToActivity();
		}

		// 处理跳转至课程
		String adChickPicUrl=ConfigManager.Instance(this.mContext).loadString("adChickPicUrl");
		String adTitle=ConfigManager.Instance(this.mContext).loadString("adTitle");
		if (adChickPicUrl.contains("classid")) {
			if (DataManager.Instance().myclassInfoResponse != null) {
				Intent intent = new Intent(this.mContext,
						CourseDetailActivity.class);
				// NEW_TASK sets the flag that starts the course page in a new task.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				UserCountInfo uc = new UserCountInfo();
				// Appending "" turns the page code and name into strings, so a null value is
				// stored as the text "null".
				uc.from_page_code = DataManager.Instance().PageAdapter + "";
				uc.from_page_name = DataManager.Instance().PageAdapterName + "";
				intent.putExtra(UserCountInfo.TYPE_USER, uc);
				// The cached class info response travels under the "cetLevelInfo" key, together
				// with fixed source-page and position codes.
				intent.putExtra("cetLevelInfo",
						DataManager.Instance().myclassInfoResponse);// 将课程类型传递给下一级页面
																	// 等级
				intent.putExtra("from_page_code", "SubtitleSynView(官方课程)");// 页面ID
				intent.putExtra("from_position_code", "List:2");// 页面位置
				this.mContext.startActivity(intent);
			}
		} else if (adChickPicUrl.length() > 5) {
			Intent intent = new Intent(this.mContext, AllAppActivity.class);
			intent.putExtra("url", adChickPicUrl);
			intent.putExtra("title", adTitle);
			if (!adChickPicUrl.equals("")) {
				this.mContext.startActivity(intent);
			}
		}
	}
}
