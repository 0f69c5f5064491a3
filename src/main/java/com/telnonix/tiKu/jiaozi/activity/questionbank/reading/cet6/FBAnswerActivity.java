/*
 * Shows the answer-and-explanation page for a ten-blank cloze exercise whose blanks are numbered
 * 26 to 35, built entirely from data already held in the DataManager singleton. onCreate runs ini,
 * findView, setView and addListener in that order. ini keeps the context and section data and
 * prepares a study record, findView binds the widgets, and setView fills each blank's own answer,
 * correct answer, source sentence and HTML explanation. addListener wires the back button and
 * three bars: the explanation panel opens only for logged-in VIP users, and the course bar opens a
 * course page or an in-app web page depending on a stored URL. DataManager's section object and
 * blank list must both be filled before this activity starts.
 */
package com.telnonix.tiKu.jiaozi.activity.questionbank.reading.cet6;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.view.View;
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
import com.telnonix.tiKu.jiaozi.setting.SettingConfig;
import com.telnonix.tiKu.jiaozi.util.GetDeviceInfo;
import com.telnonix.tiKu.jiaozi.utils.DialogThridUtils;
import com.telnonix.tiKu.jiaozi.widget.WordCard;
import com.telnonix.tiKu.jiaozi.widget.subtitle.SubtitleSynView;

import java.util.ArrayList;

public class FBAnswerActivity extends Activity{
	private  Context mContext;
	private Button btn_title_left, btn_title_right,tv_title_name;
	private ImageView im_fb_analysis, im_fb_anwser;//折叠图
	private TextView tv_rig_ans26, tv_rig_ans27, tv_rig_ans28, tv_rig_ans29, tv_rig_ans30,
			tv_rig_ans31, tv_rig_ans32, tv_rig_ans33, tv_rig_ans34, tv_rig_ans35;//正确答案
	private TextView tv_ans26, tv_ans27, tv_ans28, tv_ans29, tv_ans30,
			tv_ans31, tv_ans32, tv_ans33, tv_ans34, tv_ans35;//原文
	private TextView tv_ana26, tv_ana27, tv_ana28, tv_ana29, tv_ana30,
			tv_ana31, tv_ana32, tv_ana33, tv_ana34, tv_ana35;//解析
	private TextView tv_my_ans26, tv_my_ans27, tv_my_ans28, tv_my_ans29, tv_my_ans30,
			tv_my_ans31, tv_my_ans32, tv_my_ans33, tv_my_ans34, tv_my_ans35;//我的答案
	private LinearLayout ll_fb_answer1, ll_fb_analysis1, ll_fb_course1, ll_analysis;
	private String TitleName, year, title;
	/**
	 * Taken from DataManager.Instance().rfillInBlank in ini; it must be non-null there, because
	 * its original field is read at once.
	 */
	public RFillInBlank sectionrfillInBlank;
	public ArrayList<RFillInBlank> original;
	private WordCard wordCard;
	public String shareTitle = "";
	private SubtitleSynView currentTextViewOriginal = null;
	/**
	 * 0 means the explanation panel is closed and 1 means it was opened; once it is 1, the
	 * analysis bar's handler does nothing, so the panel stays open.
	 */
	private int flag = 0; // 设置折叠状态
	private GetDeviceInfo getDeviceInfo;
	/**
	 * No code in this class assigns this field, so ini copies its default null into the study
	 * record.
	 */
	private String LessonId;
	private StudyRecordInfo studyRecordInfo;
	private MyPhoneStateListener phoneStateListener;

	/**
	 * The order matters: ini must set mContext before any listener uses it, and findView must bind
	 * the widgets before setView and addListener touch them, or they would throw
	 * NullPointerException.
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

	/**
	 * Binds four views per blank (correct answer, source text, explanation, own answer) for blanks
	 * 26 to 35, plus the fold bars, their icons, the word card and the title bar buttons.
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
		ll_analysis = (LinearLayout) findViewById(R.id.ll_analysis);
		ll_fb_answer1 = (LinearLayout) findViewById(R.id.ll_fb_anwser1);
		ll_fb_analysis1 = (LinearLayout) findViewById(R.id.ll_fb_analysis1);
		ll_fb_course1 = (LinearLayout) findViewById(R.id.ll_fb_course1);
		im_fb_analysis = (ImageView) findViewById(R.id.im_fb_analysis);
		im_fb_anwser = (ImageView) findViewById(R.id.im_fb_anwser);
		wordCard = (WordCard) findViewById(R.id.title_base_wordcard);
		btn_title_left = (Button) findViewById(R.id.btn_title_left);
		btn_title_left.setVisibility(View.VISIBLE);
		btn_title_right = (Button) findViewById(R.id.btn_title_right);
		// INVISIBLE rather than GONE keeps the right button's space, so the title stays where the
		// layout puts it.
		btn_title_right.setVisibility(View.INVISIBLE);
		// The title widget is a Button in the layout even though the field name suggests a
		// TextView; setView later sets its text.
		tv_title_name = (Button) findViewById(R.id.btn_title);

	}

	/**
	 * Each bar gets its own handler; the course bar hands off to toClassDetils.
	 */
	public void addListener() {

		btn_title_left.setOnClickListener(backOnClickListener);
		ll_fb_answer1.setOnClickListener(new View.OnClickListener() {
			// 回到完型填空的doc文稿中
			@Override
			public void onClick(View v) {
				// Ending this activity brings back the screen that started it, which is how the
				// user returns to the passage.
				FBAnswerActivity.this.finish();
			}
		});
		ll_fb_analysis1.setOnClickListener(new View.OnClickListener() {
			// 查看完型填空的解析
			@Override
			public void onClick(View v) {
				// Only the closed state (flag 0) is handled; taps while flag is 1 fall through and
				// change nothing.
				if (flag == 0) {
					if (AccountManager.Instace(mContext).checkUserLogin()) {

						// Only a VIP value of exactly 1 opens the panel; any other value shows the
						// membership dialog instead.
						if (SettingConfig.Instance(mContext).isVip() == 1) {
							ll_analysis.setVisibility(View.VISIBLE);
							im_fb_analysis
									.setBackgroundResource(R.drawable.img_explain_o);
							flag = 1;
						} else {
							// flag stays 0 here, so after the dialog the next tap runs the same
							// checks again.
							DialogThridUtils.showVipWindowDialog("FillInBlankDetail", "完型填空详情",
									mContext, true, true);

						}
					} else {
						// A user who is not logged in gets the panel hidden and the closed icon
						// shown, leaving flag at 0.
						ll_analysis.setVisibility(View.GONE);
						im_fb_analysis
								.setBackgroundResource(R.drawable.img_analysis_w);
						flag = 0;
					}
				}
			}
		});
		ll_fb_course1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toClassDetils();
			}
		});
	}

	/**
	 * List index i fills the views of blank 26 + i, so index 0 goes to blank 26 and index 9 to
	 * blank 35. Only indices 0 to 9 have a case, so entries past the tenth are ignored, and with a
	 * shorter list the views of later blanks keep their layout defaults.
	 */
	public void setView() {
		im_fb_analysis.setBackgroundResource(R.drawable.img_analysis_w);
		im_fb_anwser.setBackgroundResource(R.drawable.right_answer_selected_bg);
		// The list is read fresh from the singleton on every access, so it must not change while
		// this loop runs.
		for (int i = 0; i < DataManager.Instance().mFillInBlankList.size(); i++) {
			switch (i) {
			case 0:
				// Comparison is exact and case-sensitive: answer "B" and myanswer "B" colour the
				// blank green, while "b" against "B" or a null myanswer colours it red. answer
				// itself must be non-null, or equals throws.
				if (DataManager.Instance().mFillInBlankList.get(i).answer
						.equals(DataManager.Instance().mFillInBlankList.get(i).myanswer)) {
					tv_my_ans26.setTextColor(getResources().getColor(
							R.color.green));
				} else {
					tv_my_ans26.setTextColor(Color.RED);
				}
				tv_my_ans26.setText(DataManager.Instance().mFillInBlankList
						.get(i).myanswer);
				// explain_answer is set as plain text, while explain below goes through
				// Html.fromHtml so its markup is rendered rather than shown.
				tv_ans26.setText(DataManager.Instance().mFillInBlankList.get(i).explain_answer);

				tv_rig_ans26.setText(
						DataManager.Instance().mFillInBlankList.get(i).answer);
				tv_ana26.setText(Html
						.fromHtml(DataManager.Instance().mFillInBlankList
								.get(i).explain));
				break;
			case 1:
				if (DataManager.Instance().mFillInBlankList.get(i).answer
						.equals(DataManager.Instance().mFillInBlankList.get(i).myanswer)) {
					tv_my_ans27.setTextColor(getResources().getColor(
							R.color.green));
				} else {
					tv_my_ans27.setTextColor(Color.RED);
				}
				tv_my_ans27.setText(DataManager.Instance().mFillInBlankList
						.get(i).myanswer);
				tv_ans27.setText(DataManager.Instance().mFillInBlankList.get(i).explain_answer);

				tv_rig_ans27.setText(
						DataManager.Instance().mFillInBlankList.get(i).answer);
				tv_ana27.setText(Html
						.fromHtml(DataManager.Instance().mFillInBlankList
								.get(i).explain));
				break;
			case 2:
				if (DataManager.Instance().mFillInBlankList.get(i).answer
						.equals(DataManager.Instance().mFillInBlankList.get(i).myanswer)) {
					tv_my_ans28.setTextColor(getResources().getColor(
							R.color.green));
				} else {
					tv_my_ans28.setTextColor(Color.RED);
				}
				tv_my_ans28.setText(DataManager.Instance().mFillInBlankList
						.get(i).myanswer);
				tv_ans28.setText(DataManager.Instance().mFillInBlankList.get(i).explain_answer);

				tv_rig_ans28.setText(
						DataManager.Instance().mFillInBlankList.get(i).answer);
				tv_ana28.setText(Html
						.fromHtml(DataManager.Instance().mFillInBlankList
								.get(i).explain));
				break;
			case 3:
				if (DataManager.Instance().mFillInBlankList.get(i).answer
						.equals(DataManager.Instance().mFillInBlankList.get(i).myanswer)) {
					tv_my_ans29.setTextColor(getResources().getColor(
							R.color.green));
				} else {
					tv_my_ans29.setTextColor(Color.RED);
				}
				tv_my_ans29.setText(DataManager.Instance().mFillInBlankList
						.get(i).myanswer);
				tv_ans29.setText(DataManager.Instance().mFillInBlankList.get(i).explain_answer);

				tv_rig_ans29.setText(
						DataManager.Instance().mFillInBlankList.get(i).answer);
				tv_ana29.setText(Html
						.fromHtml(DataManager.Instance().mFillInBlankList
								.get(i).explain));
				break;
			case 4:
				if (DataManager.Instance().mFillInBlankList.get(i).answer
						.equals(DataManager.Instance().mFillInBlankList.get(i).myanswer)) {
					tv_my_ans30.setTextColor(getResources().getColor(
							R.color.green));
				} else {
					tv_my_ans30.setTextColor(Color.RED);
				}
				tv_my_ans30.setText(DataManager.Instance().mFillInBlankList
						.get(i).myanswer);
				tv_ans30.setText(DataManager.Instance().mFillInBlankList.get(i).explain_answer);

				tv_rig_ans30.setText(
						DataManager.Instance().mFillInBlankList.get(i).answer);
				tv_ana30.setText(Html
						.fromHtml(DataManager.Instance().mFillInBlankList
								.get(i).explain));
				break;
			case 5:
				if (DataManager.Instance().mFillInBlankList.get(i).answer
						.equals(DataManager.Instance().mFillInBlankList.get(i).myanswer)) {
					tv_my_ans31.setTextColor(getResources().getColor(
							R.color.green));
				} else {
					tv_my_ans31.setTextColor(Color.RED);
				}
				tv_my_ans31.setText(DataManager.Instance().mFillInBlankList
						.get(i).myanswer);
				tv_ans31.setText(DataManager.Instance().mFillInBlankList.get(i).explain_answer);

				tv_rig_ans31.setText(
						DataManager.Instance().mFillInBlankList.get(i).answer);
				tv_ana31.setText(Html
						.fromHtml(DataManager.Instance().mFillInBlankList
								.get(i).explain));
				break;
			case 6:
				if (DataManager.Instance().mFillInBlankList.get(i).answer
						.equals(DataManager.Instance().mFillInBlankList.get(i).myanswer)) {
					tv_my_ans32.setTextColor(getResources().getColor(
							R.color.green));
				} else {
					tv_my_ans32.setTextColor(Color.RED);
				}
				tv_my_ans32.setText(DataManager.Instance().mFillInBlankList
						.get(i).myanswer);
				tv_ans32.setText(DataManager.Instance().mFillInBlankList.get(i).explain_answer);

				tv_rig_ans32.setText(
						DataManager.Instance().mFillInBlankList.get(i).answer);
				tv_ana32.setText(Html
						.fromHtml(DataManager.Instance().mFillInBlankList
								.get(i).explain));
				break;
			case 7:
				if (DataManager.Instance().mFillInBlankList.get(i).answer
						.equals(DataManager.Instance().mFillInBlankList.get(i).myanswer)) {
					tv_my_ans33.setTextColor(getResources().getColor(
							R.color.green));
				} else {
					tv_my_ans33.setTextColor(Color.RED);
				}
				tv_my_ans33.setText(DataManager.Instance().mFillInBlankList
						.get(i).myanswer);
				tv_ans33.setText(DataManager.Instance().mFillInBlankList.get(i).explain_answer);

				tv_rig_ans33.setText(
						DataManager.Instance().mFillInBlankList.get(i).answer);
				tv_ana33.setText(Html
						.fromHtml(DataManager.Instance().mFillInBlankList
								.get(i).explain));
				break;
			case 8:
				if (DataManager.Instance().mFillInBlankList.get(i).answer
						.equals(DataManager.Instance().mFillInBlankList.get(i).myanswer)) {
					tv_my_ans34.setTextColor(getResources().getColor(
							R.color.green));
				} else {
					tv_my_ans34.setTextColor(Color.RED);
				}
				tv_my_ans34.setText(DataManager.Instance().mFillInBlankList
						.get(i).myanswer);
				tv_ans34.setText(DataManager.Instance().mFillInBlankList.get(i).explain_answer);

				tv_rig_ans34.setText(
						DataManager.Instance().mFillInBlankList.get(i).answer);
				tv_ana34.setText(Html
						.fromHtml(DataManager.Instance().mFillInBlankList
								.get(i).explain));
				break;
			case 9:
				if (DataManager.Instance().mFillInBlankList.get(i).answer
						.equals(DataManager.Instance().mFillInBlankList.get(i).myanswer)) {
					tv_my_ans35.setTextColor(getResources().getColor(
							R.color.green));
				} else {
					tv_my_ans35.setTextColor(Color.RED);
				}
				tv_my_ans35.setText(DataManager.Instance().mFillInBlankList
						.get(i).myanswer);
				tv_ans35.setText(DataManager.Instance().mFillInBlankList.get(i).explain_answer);

				tv_rig_ans35.setText(
						DataManager.Instance().mFillInBlankList.get(i).answer);
				tv_ana35.setText(Html
						.fromHtml(DataManager.Instance().mFillInBlankList
								.get(i).explain));
				break;
			}
		}

		// The title is set here, after the loop, so it is shown even when the list is empty and no
		// case runs.
		tv_title_name.setText("答案解析");
	}

	/**
	 * Shared by the title bar's back button; it only finishes the activity.
	 */
	private View.OnClickListener backOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			finish();
		}
	};
	/**
	 * Stays empty when the section has no original text, because ini assigns it only for a
	 * non-null value.
	 */
	String Read_text = "";

	/**
	 * Must run first in onCreate, since mContext and sectionrfillInBlank are used by everything
	 * after it.
	 */
	public void ini() {
		mContext = this;
		Intent intent = getIntent();
		year = intent.getStringExtra("year");
		title = intent.getStringExtra("title");
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		// Registers a call-state listener whose callback is empty, so call changes reach this
		// activity but trigger nothing.
		phoneStateListener = new MyPhoneStateListener();
		tm.listen(phoneStateListener,
				PhoneStateListener.LISTEN_CALL_STATE);
		sectionrfillInBlank = DataManager.Instance().rfillInBlank;
		// Guards only the original field; a null sectionrfillInBlank would already throw on this
		// line.
		if (sectionrfillInBlank.original != null) {
			this.Read_text = sectionrfillInBlank.original;
		}

		getDeviceInfo = new GetDeviceInfo(mContext);
		// The record is filled with fixed app and lesson labels plus device IP, MAC address and
		// type from GetDeviceInfo; updateTime and EndFlg get whitespace strings.
		studyRecordInfo = new StudyRecordInfo();
		studyRecordInfo.appId = "10508";
		studyRecordInfo.appName = "ToelfListening";
		studyRecordInfo.Lesson = "kaoyanreading";
		studyRecordInfo.IP = getDeviceInfo.getLocalIPAddress();
		studyRecordInfo.DeviceId = getDeviceInfo.getLocalMACAddress();
		studyRecordInfo.Device = getDeviceInfo.getLocalDeviceType();
		studyRecordInfo.LessonId = LessonId;
		studyRecordInfo.updateTime = "   ";
		studyRecordInfo.EndFlg = " ";
		// Logged-out users are recorded with uid "0" instead of an account id.
		if (AccountManager.Instace(mContext).checkUserLogin()) {
			studyRecordInfo.uid = AccountManager.Instace(mContext).userId;
		} else {
			studyRecordInfo.uid = "0";
		}

	}

	/**
	 * Registered in ini with LISTEN_CALL_STATE; the empty body means no action on any call state.
	 */
	class MyPhoneStateListener extends PhoneStateListener {
		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
		}
	}

	@Override
	protected void onDestroy() {
		if (phoneStateListener != null) {
			TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			tm.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
			phoneStateListener = null;
		}
		super.onDestroy();
	}
	/**
	 * Chooses a destination from the stored ad URL: a URL containing "classid" leads to the course
	 * detail page, and any other URL longer than five characters opens in AllAppActivity with the
	 * stored title.
	 */
	private void toClassDetils(){
		if(mContext instanceof ListeningQuestionDetail){
			((ListeningQuestionDetail)mContext).ViewToActivity();
		}
			//官方课程
		String adChickPicUrl = ConfigManager.Instance(mContext).loadString("adChickPicUrl");
		String adTitle = ConfigManager.Instance(mContext).loadString("adTitle");
		// The match is a plain substring test, so "classid" anywhere in the URL selects the course
		// branch.
		if(adChickPicUrl.contains("classid")){
			// Without loaded course data nothing opens at all; the course branch has no fallback
			// to the web page.
			if(DataManager.Instance().myclassInfoResponse != null){
				Intent intent = new Intent(mContext,
						CourseDetailActivity.class);
				// FLAG_ACTIVITY_NEW_TASK lets the start request go through mContext rather than
				// needing an activity-specific call.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				UserCountInfo u=new UserCountInfo();
				// The "" + concatenation turns a null page code or name into the text "null"
				// instead of throwing.
				u.from_page_code=""+DataManager.Instance().PageAdapter;
				u.from_page_name=""+DataManager.Instance().PageAdapterName;
				intent.putExtra(UserCountInfo.TYPE_USER,u);
				intent.putExtra("cetLevelInfo", (DataManager.Instance().myclassInfoResponse));

				intent.putExtra("from_page_code", "SubtitleSynView(官方课程)");
				intent.putExtra("from_position_code", "List:2");
				mContext.startActivity(intent);
			}
		}else{
			// Worked case: a stored URL of "abc" (length 3) opens nothing, and a URL of exactly
			// five characters is also skipped, because the test is strictly greater than 5.
			if(adChickPicUrl.length()>5){
				Intent intent = new Intent(mContext, AllAppActivity.class);
				intent.putExtra("url",adChickPicUrl);
				intent.putExtra("title",adTitle);
				if(!adChickPicUrl.equals(""))
					mContext.startActivity(intent);
			}
		}

	}
}
