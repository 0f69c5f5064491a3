/*
 * Renders a list of listening-test questions, one row per AnswerAB, with four answer buttons,
 * option texts, audio playback and a row of action buttons. getView inflates or recycles a row,
 * stores its holder in the shared viewHolder field, and then calls setView and
 * getNormalAnswerString, which both read that field, so it must point at the current row first.
 * Click listeners capture the row's own holder and answer, write the chosen letter back into the
 * AnswerAB, and send a page-statistics record built in the single shared mUserCountInfo. A
 * parallel list of DoQuestionCond is rebuilt from answerList on construction and on every
 * notifyDataSetChanged. The refresh button runs an asynchronous membership request whose result
 * reaches the UI through handler messages 0, 1 and 2.
 */
package com.telnonix.tiKu.jiaozi.adapter.other;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.activity.excellentcourse.CourseDetailActivity;
import com.telnonix.tiKu.jiaozi.activity.questionbank.listening.cet6.ListeningQuestionDetail;
import com.telnonix.tiKu.jiaozi.activity.usercenter.AllAppActivity;
import com.telnonix.tiKu.jiaozi.entity.AMapLocalParam;
import com.telnonix.tiKu.jiaozi.entity.AnswerAB;
import com.telnonix.tiKu.jiaozi.entity.StudyRecordInfo;
import com.telnonix.tiKu.jiaozi.entity.TestRecord;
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
import com.telnonix.tiKu.jiaozi.setting.SettingConfig;
import com.telnonix.tiKu.jiaozi.sqlite.cet6.ZDBCet6Helper;
import com.telnonix.tiKu.jiaozi.util.GetDeviceInfo;
import com.telnonix.tiKu.jiaozi.util.Player;
import com.telnonix.tiKu.jiaozi.utils.ApplicationUIUtils;
import com.telnonix.tiKu.jiaozi.utils.DialogThridUtils;
import com.telnonix.tiKu.jiaozi.utils.SPUtils;
import com.telnonix.tiKu.jiaozi.widget.dialog.CustomToast;
import com.telnonix.tiKu.jiaozi.widget.subtitle.TextPage;
import com.telnonix.tiKu.jiaozi.widget.subtitle.TextPageSelectTextCallBack;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.security.InvalidParameterException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Adapter whose rows are positions in answerList; the item id is the position itself, so ids
 * change if the list is reordered.
 */
public class TitleQuestionAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * Public and shared with callers, who may replace or edit it; call notifyDataSetChanged
	 * afterwards so questionCondsList is rebuilt to the same size, because getView reads both
	 * lists at the same index.
	 */
	public ArrayList<AnswerAB> answerList;
	/**
	 * Holds one DoQuestionCond per entry of answerList, in the same order; iniQuestonCondList
	 * keeps the two lists the same size.
	 */
	private ArrayList<DoQuestionCond> questionCondsList;
	private ArrayList<TestRecord> testRecordList;
	/**
	 * Study record whose BeginTime and LessonId are filled in by the constructor.
	 */
	private TestRecord testRecord;
	/**
	 * Replaced with the membership data from a successful response in GetVipInfo, but only when
	 * the end time parses.
	 */
	public VipInfo vi = new VipInfo();
	/**
	 * Set from outside and placed in the share title text when the share button is pressed.
	 */
	public String title;
	private ZDBCet6Helper zHelper;
	/**
	 * Read once in the constructor; a non-empty value there becomes the record's BeginTime instead
	 * of the device's current time.
	 */
	public String beginTime = "";// 开始时间
	private GetDeviceInfo getDeviceInfo;
	/**
	 * Given to the question TextPage and all four option TextPages on every getView, so text
	 * selection in any row reports to the same callback.
	 */
	private TextPageSelectTextCallBack tpstCallBack;
	/**
	 * The one player for the whole adapter; each play click stops the previous instance before
	 * creating a new one, so at most one question clip plays from this adapter at a time.
	 */
	private Player player;
	/**
	 * Holder of the row getView is currently binding. findView, setView, getNormalAnswerString and
	 * setAnswerView all write through this field, so they act on whichever row was bound last.
	 */
	private ViewHolder viewHolder;
	private String titlepath = "";
	/**
	 * When true, setView shows the question text without its number prefix and hides all four
	 * answer buttons.
	 */
	private boolean isSectionD = false;

	/**
	 * Sets up the lists, the device-info helper, the study record and the database helper, and
	 * builds the per-question state. packName becomes packNameString, which getView and findView
	 * compare with "D"; recordInfo must not be null because its LessonId is read.
	 */
	public TitleQuestionAdapter(Context context, ArrayList<AnswerAB> answers,
			String packName, TextPageSelectTextCallBack tpstCallBack,
			StudyRecordInfo recordInfo,String tp,boolean issectiond) {
		this.mContext = context;
		this.titlepath = tp;
		this.answerList = answers;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		questionCondsList = new ArrayList<TitleQuestionAdapter.DoQuestionCond>();
		getDeviceInfo = new GetDeviceInfo(mContext);
		testRecordList = new ArrayList<TestRecord>();
		testRecord = new TestRecord();
		this.isSectionD = issectiond;
		// beginTime is compared by value, so it must not be null here.
		if (!beginTime.equals("")) {
			testRecord.BeginTime = beginTime;
		} else {
			testRecord.BeginTime = getDeviceInfo.getCurrentTime();
		}
		testRecord.LessonId = recordInfo.LessonId;
		zHelper = new ZDBCet6Helper(mContext);
		// Must run after answerList is assigned, because it builds one entry per answer and reads
		// each Answer string, which must not be null.
		iniQuestonCondList();
		this.packNameString = packName;
		this.tpstCallBack = tpstCallBack;
	}

	/**
	 * Rebuilds questionCondsList from scratch. Every click state is reset to 0, so any per-option
	 * right or wrong marks are lost on each rebuild.
	 */
	public void iniQuestonCondList() {
		questionCondsList.clear();

		for (int i = 0; i < answerList.size(); i++) {
			DoQuestionCond doQuestionCond = new DoQuestionCond();
			// Only indexes 0 to 7 exist in clcikState; setView reads 0 to 3.
			for (int j = 0; j < 8; j++) {
				doQuestionCond.clcikState[j] = 0;
			}
			// Counts the parts of the correct answer as one plus the number of '+' separators; for
			// example "A+C" gives answerNum 2. The extra k++ skips the character after each '+'.
			int sum = 1;
			String answerString = answerList.get(i).Answer;
			for (int k = 0; k < answerString.length(); k++) {
				if (answerString.charAt(k) == '+') {
					k++;
					sum++;
				}
			}
			doQuestionCond.answerNum = sum;
			// Adds at index i, which equals the current size after clear(), so this appends in
			// answer order.
			questionCondsList.add(i, doQuestionCond);
		}
	}

	@Override
	public int getCount() {
		return answerList.size();
	}

	@Override
	public Object getItem(int position) {
		return answerList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Section marker passed to the constructor; "D" changes which option areas are shown and makes
	 * setView always show the answer buttons.
	 */
	public String packNameString;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final AnswerAB curAnswer = (AnswerAB) answerList.get(position);
		final DoQuestionCond curQuestionCond = (DoQuestionCond) questionCondsList
				.get(position);
		final ViewHolder curViewHolder;
		// A new row gets a new holder filled by findView. A recycled row reuses its tag, and its
		// answer text is hidden and cleared so an answer revealed for an earlier question does not
		// show here.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.title_question_content2,
					null);
			// findView writes into this field, so the holder must be assigned before findView is
			// called.
			viewHolder = new ViewHolder();
			findView(convertView);
			viewHolder.textview_answer_option_3_answer.setText("");
			viewHolder.textview_answer_option_3_expain.setText("");
			convertView.setTag(viewHolder);
		}else {
			// The tag was set when this view was first inflated, so the cast always finds a
			// ViewHolder.
			viewHolder = (ViewHolder) convertView.getTag();
			viewHolder.textview_answer_option_3_answer
					.setVisibility(View.GONE);
			viewHolder.linearlayout_answer_option_3.setVisibility(View.GONE);
			viewHolder.textview_answer_option_3_answer.setText("");
			viewHolder.textview_answer_option_3_expain.setText("");
		}
		// The listeners below must use this local copy. The viewHolder field is overwritten when
		// the next row is bound, so a later click would otherwise change a different row.
		curViewHolder = viewHolder;
		// Colours are reset first because a recycled row may still show the red mark of the
		// question it held before.
		curViewHolder.aButton.setTextColor(mContext.getResources().getColor(
				R.color.fragment_text));
		curViewHolder.bButton.setTextColor(mContext.getResources().getColor(
				R.color.fragment_text));
		curViewHolder.cButton.setTextColor(mContext.getResources().getColor(
				R.color.fragment_text));
		curViewHolder.dButton.setTextColor(mContext.getResources().getColor(
				R.color.fragment_text));
		curViewHolder.aButton.setBackgroundColor(Color.WHITE);
		curViewHolder.bButton.setBackgroundColor(Color.WHITE);
		curViewHolder.cButton.setBackgroundColor(Color.WHITE);
		curViewHolder.dButton.setBackgroundColor(Color.WHITE);
		curViewHolder.title_question_title_a.setTextColor(mContext.getResources().getColor(
				R.color.fragment_text));
		curViewHolder.title_question_title_b.setTextColor(mContext.getResources().getColor(
				R.color.fragment_text));
		curViewHolder.title_question_title_c.setTextColor(mContext.getResources().getColor(
				R.color.fragment_text));
		curViewHolder.title_question_title_d.setTextColor(mContext.getResources().getColor(
				R.color.fragment_text));
		// A saved answer is accepted as a letter or as its 1-based digit, so "B" and "2" both mark
		// the second option. Any other value, including "", leaves every option in the default
		// colour.
		if (curAnswer.MyAnswer.equals("A") || curAnswer.MyAnswer.equals("1")) {
			curViewHolder.aButton
					.setTextColor(Color.RED);
			curViewHolder.title_question_title_a
			.setTextColor(Color.RED);
			curViewHolder.aButton.setBackgroundColor(Color.WHITE);
		} else if (curAnswer.MyAnswer.equals("B")
				|| curAnswer.MyAnswer.equals("2")) {
			curViewHolder.bButton
					.setTextColor(Color.RED);
			curViewHolder.title_question_title_b
			.setTextColor(Color.RED);
			curViewHolder.bButton.setBackgroundColor(Color.WHITE);
		} else if (curAnswer.MyAnswer.equals("C")
				|| curAnswer.MyAnswer.equals("3")) {
			curViewHolder.cButton
					.setTextColor(Color.RED);
			curViewHolder.title_question_title_c
			.setTextColor(Color.RED);
			curViewHolder.cButton.setBackgroundColor(Color.WHITE);
		} else if (curAnswer.MyAnswer.equals("D")
				|| curAnswer.MyAnswer.equals("4")) {
			curViewHolder.dButton
					.setTextColor(Color.RED);
			curViewHolder.title_question_title_d
			.setTextColor(Color.RED);
			curViewHolder.dButton.setBackgroundColor(Color.WHITE);
		}

		// Runs after the holder is set, because setView reads the viewHolder field rather than
		// taking the holder as an argument.
		setView(curAnswer, curQuestionCond, position);
		// Runs after findView, so in section "D" this GONE setting is the one that holds. In that
		// section the second option area and the play icon appear only for questions that contain
		// "__", "(" or ")".
		if (!packNameString.equals("D")) {
			viewHolder.linearlayout_answer_option_1.setVisibility(View.VISIBLE);
		} else {
			viewHolder.linearlayout_answer_option_1.setVisibility(View.GONE);
			if (curAnswer.Question.contains("__")
					|| curAnswer.Question.contains("(")
					|| curAnswer.Question.contains(")")) {
				viewHolder.linearlayout_answer_option_2
						.setVisibility(View.VISIBLE);
				viewHolder.playQuestionImageView.setVisibility(View.VISIBLE);
			} else {
				viewHolder.linearlayout_answer_option_2.setVisibility(View.GONE);
				viewHolder.playQuestionImageView.setVisibility(View.INVISIBLE);
			}
		}
		// Label for the recommendation button, read from shared preferences on every bind; it
		// shows an empty label when nothing is stored.
		final String classDes = SPUtils.getClassDes("classdes", "");
		viewHolder.title_question_content_option_vipinfo
				.setText(classDes + "");
		// One listener for all action buttons of this row, which branches on the clicked view's
		// id. Because it is created inside getView, it always refers to this row's curAnswer and
		// curViewHolder.
		OnClickListener onClickListener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				// This is the adapter's single shared UserCountInfo, so each click overwrites the
				// fields left by the previous click before it is logged.
				UserCountInfo info = mUserCountInfo;
				switch (v.getId()) {
				// Choosing an option resets every button and option text, marks the chosen pair in
				// red and reveals the second option area. It stores the letter in the answer, so a
				// later rebind shows the same choice, mirrors it into DataManager, and logs the
				// choice.
				case R.id.title_question_content_option_A:
					// 清空按钮颜色
					curViewHolder.aButton.setTextColor(mContext.getResources()
							.getColor(R.color.fragment_text));
					curViewHolder.bButton.setTextColor(mContext.getResources()
							.getColor(R.color.fragment_text));
					curViewHolder.cButton.setTextColor(mContext.getResources()
							.getColor(R.color.fragment_text));
					curViewHolder.dButton.setTextColor(mContext.getResources()
							.getColor(R.color.fragment_text));
					curViewHolder.aButton.setBackgroundColor(Color.WHITE);
					curViewHolder.bButton.setBackgroundColor(Color.WHITE);
					curViewHolder.cButton.setBackgroundColor(Color.WHITE);
					curViewHolder.dButton.setBackgroundColor(Color.WHITE);
					
					// 清空按钮颜色
					curViewHolder.title_question_title_a
							.setTextColor(mContext.getResources().getColor(
									R.color.fragment_text));
					curViewHolder.title_question_title_b
							.setTextColor(mContext.getResources().getColor(
									R.color.fragment_text));
					curViewHolder.title_question_title_c
							.setTextColor(mContext.getResources().getColor(
									R.color.fragment_text));
					curViewHolder.title_question_title_d
							.setTextColor(mContext.getResources().getColor(
									R.color.fragment_text));
					curViewHolder.aButton
					.setTextColor(Color.RED);
			curViewHolder.title_question_title_a
			.setTextColor(Color.RED);
			curViewHolder.aButton.setBackgroundColor(Color.WHITE);
					curViewHolder.linearlayout_answer_option_2
							.setVisibility(View.VISIBLE);
					// Saved on the AnswerAB itself, so the choice persists while the list object
					// lives and is what getView reads when the row is rebound.
					curAnswer.MyAnswer = "A";
					DataManager.Instance().PageStats_answer = "A";
					info.page_code = DataManager.Instance().PageAdapter + "";
					info.page_name = DataManager.Instance().PageAdapterName
							+ "";
					info.from_page_code = "ListeningQuestionDetail";
					info.from_page_name = "听力真题详情";
					// The position code ends in the option index and 0. For question 5 the codes
					// are "Button_<PageAdapter>_5_0_0" for A, up to "_5_3_0" for D.
					info.from_position_code = "Button_"
							+ DataManager.Instance().PageAdapter + "_"
							+ curAnswer.Number + "_0_0";
					info.from_position_name = "选择答案A";
					info.vendor = ConfigManager
							.Instance(mContext).loadString("channel")
							+ "";
					info.content_type = "test_content_detail_action";
					info.ext1 = DataManager.Instance().PageStats_year + "";
					info.ext2 = DataManager.Instance().PageStats_title + "";
					info.ext3 = DataManager.Instance().PageStats_index + "";
					info.ext4 = DataManager.Instance().PageStats_Number_text
							+ "";
					info.ext5 = "选择答案A";
					info.ext6 = curAnswer.Number + "";
					info.ext7 = curAnswer.MyAnswer + "";
					info.ext8 = curAnswer.Answer + "";
					ApplicationUIUtils.setPageStatslog(info);
					break;
				// Same steps as option A but for B, which uses index 1 in the position code.
				case R.id.title_question_content_option_B:
					// 清空按钮颜色
					curViewHolder.aButton.setTextColor(mContext.getResources()
							.getColor(R.color.fragment_text));
					curViewHolder.bButton.setTextColor(mContext.getResources()
							.getColor(R.color.fragment_text));
					curViewHolder.cButton.setTextColor(mContext.getResources()
							.getColor(R.color.fragment_text));
					curViewHolder.dButton.setTextColor(mContext.getResources()
							.getColor(R.color.fragment_text));
					// 清空按钮颜色
					curViewHolder.title_question_title_a
							.setTextColor(mContext.getResources().getColor(
									R.color.fragment_text));
					curViewHolder.title_question_title_b
							.setTextColor(mContext.getResources().getColor(
									R.color.fragment_text));
					curViewHolder.title_question_title_c
							.setTextColor(mContext.getResources().getColor(
									R.color.fragment_text));
					curViewHolder.title_question_title_d
							.setTextColor(mContext.getResources().getColor(
									R.color.fragment_text));
					curViewHolder.aButton.setBackgroundColor(Color.WHITE);
					curViewHolder.bButton.setBackgroundColor(Color.WHITE);
					curViewHolder.cButton.setBackgroundColor(Color.WHITE);
					curViewHolder.dButton.setBackgroundColor(Color.WHITE);
					curViewHolder.bButton
							.setTextColor(Color.RED);
					curViewHolder.title_question_title_b
					.setTextColor(Color.RED);
					curViewHolder.bButton.setBackgroundColor(Color.WHITE);
					curViewHolder.linearlayout_answer_option_2
							.setVisibility(View.VISIBLE);
					curAnswer.MyAnswer = "B";
					DataManager.Instance().PageStats_answer = "B";
					info.page_code = DataManager.Instance().PageAdapter + "";
					info.page_name = DataManager.Instance().PageAdapterName
							+ "";
					info.from_page_code = "ListeningQuestionDetail";
					info.from_page_name = "听力真题详情";
					info.from_position_code = "Button_"
							+ DataManager.Instance().PageAdapter + "_"
							+ curAnswer.Number + "_" + 1 + "_" + 0;
					info.from_position_name = "选择答案B";
					info.vendor = ConfigManager
							.Instance(mContext).loadString("channel")
							+ "";
					info.content_type = "test_content_detail_action";
					info.ext1 = DataManager.Instance().PageStats_year + "";
					info.ext2 = DataManager.Instance().PageStats_title + "";
					info.ext3 = DataManager.Instance().PageStats_index + "";
					info.ext4 = DataManager.Instance().PageStats_Number_text
							+ "";
					info.ext5 = "选择答案B";
					info.ext6 = curAnswer.Number + "";
					info.ext7 = curAnswer.MyAnswer + "";
					info.ext8 = curAnswer.Answer + "";
					ApplicationUIUtils.setPageStatslog(info);
					break;
				// Same steps as option A for C, index 2.
				case R.id.title_question_content_option_C:
					// 清空按钮颜色
					curViewHolder.aButton.setTextColor(mContext.getResources()
							.getColor(R.color.fragment_text));
					curViewHolder.bButton.setTextColor(mContext.getResources()
							.getColor(R.color.fragment_text));
					curViewHolder.cButton.setTextColor(mContext.getResources()
							.getColor(R.color.fragment_text));
					curViewHolder.dButton.setTextColor(mContext.getResources()
							.getColor(R.color.fragment_text));
					// 清空按钮颜色
					curViewHolder.title_question_title_a
							.setTextColor(mContext.getResources().getColor(
									R.color.fragment_text));
					curViewHolder.title_question_title_b
							.setTextColor(mContext.getResources().getColor(
									R.color.fragment_text));
					curViewHolder.title_question_title_c
							.setTextColor(mContext.getResources().getColor(
									R.color.fragment_text));
					curViewHolder.title_question_title_d
							.setTextColor(mContext.getResources().getColor(
									R.color.fragment_text));
					curViewHolder.aButton.setBackgroundColor(Color.WHITE);
					curViewHolder.bButton.setBackgroundColor(Color.WHITE);
					curViewHolder.cButton.setBackgroundColor(Color.WHITE);
					curViewHolder.dButton.setBackgroundColor(Color.WHITE);
					curViewHolder.cButton
							.setTextColor(Color.RED);
					curViewHolder.title_question_title_c
					.setTextColor(Color.RED);
					curViewHolder.cButton.setBackgroundColor(Color.WHITE);
					curViewHolder.linearlayout_answer_option_2
							.setVisibility(View.VISIBLE);
					curAnswer.MyAnswer = "C";
					DataManager.Instance().PageStats_answer = "C";
					info.page_code = DataManager.Instance().PageAdapter + "";
					info.page_name = DataManager.Instance().PageAdapterName
							+ "";
					info.from_page_code = "ListeningQuestionDetail";
					info.from_page_name = "听力真题详情";
					info.from_position_code = "Button_"
							+ DataManager.Instance().PageAdapter + "_"
							+ curAnswer.Number + "_" + 2 + "_" + 0;
					info.from_position_name = "选择答案C";
					info.vendor = ConfigManager
							.Instance(mContext).loadString("channel")
							+ "";
					info.content_type = "test_content_detail_action";
					info.ext1 = DataManager.Instance().PageStats_year + "";
					info.ext2 = DataManager.Instance().PageStats_title + "";
					info.ext3 = DataManager.Instance().PageStats_index + "";
					info.ext4 = DataManager.Instance().PageStats_Number_text
							+ "";
					info.ext5 = "选择答案C";
					info.ext6 = curAnswer.Number + "";
					info.ext7 = curAnswer.MyAnswer + "";
					info.ext8 = curAnswer.Answer + "";
					ApplicationUIUtils.setPageStatslog(info);
					break;
				// Same steps as option A for D, index 3.
				case R.id.title_question_content_option_D:
					// 清空按钮颜色
					curViewHolder.aButton.setTextColor(mContext.getResources()
							.getColor(R.color.fragment_text));
					curViewHolder.bButton.setTextColor(mContext.getResources()
							.getColor(R.color.fragment_text));
					curViewHolder.cButton.setTextColor(mContext.getResources()
							.getColor(R.color.fragment_text));
					curViewHolder.dButton.setTextColor(mContext.getResources()
							.getColor(R.color.fragment_text));
					// 清空按钮颜色
					curViewHolder.title_question_title_a
							.setTextColor(mContext.getResources().getColor(
									R.color.fragment_text));
					curViewHolder.title_question_title_b
							.setTextColor(mContext.getResources().getColor(
									R.color.fragment_text));
					curViewHolder.title_question_title_c
							.setTextColor(mContext.getResources().getColor(
									R.color.fragment_text));
					curViewHolder.title_question_title_d
							.setTextColor(mContext.getResources().getColor(
									R.color.fragment_text));
					curViewHolder.aButton.setBackgroundColor(Color.WHITE);
					curViewHolder.bButton.setBackgroundColor(Color.WHITE);
					curViewHolder.cButton.setBackgroundColor(Color.WHITE);
					curViewHolder.dButton.setBackgroundColor(Color.WHITE);
					curViewHolder.dButton
							.setTextColor(Color.RED);
					curViewHolder.title_question_title_d
					.setTextColor(Color.RED);
					curViewHolder.dButton.setBackgroundColor(Color.WHITE);
					curViewHolder.linearlayout_answer_option_2
							.setVisibility(View.VISIBLE);
					curAnswer.MyAnswer = "D";
					DataManager.Instance().PageStats_answer = "D";
					info.page_code = DataManager.Instance().PageAdapter + "";
					info.page_name = DataManager.Instance().PageAdapterName
							+ "";
					info.from_page_code = "ListeningQuestionDetail";
					info.from_page_name = "听力真题详情";
					info.from_position_code = "Button_"
							+ DataManager.Instance().PageAdapter + "_"
							+ curAnswer.Number + "_" + 3 + "_" + 0;
					info.from_position_name = "选择答案D";
					info.vendor = ConfigManager
							.Instance(mContext).loadString("channel")
							+ "";
					info.content_type = "test_content_detail_action";
					info.ext1 = DataManager.Instance().PageStats_year + "";
					info.ext2 = DataManager.Instance().PageStats_title + "";
					info.ext3 = DataManager.Instance().PageStats_index + "";
					info.ext4 = DataManager.Instance().PageStats_Number_text
							+ "";
					info.ext5 = "选择答案D";
					info.ext6 = curAnswer.Number + "";
					info.ext7 = curAnswer.MyAnswer + "";
					info.ext8 = curAnswer.Answer + "";
					ApplicationUIUtils.setPageStatslog(info);
					break;
				// Shows or hides the correct answer. The text starts with a highlighted tip taken
				// from the first system-info entry's ADDes, or a built-in tip when that list is
				// null or empty, and the correct answer follows it. Each click flips between
				// visible and gone.
				case R.id.title_question_content_option_answer:
					String ADDes;
					if (DataManager.Instance().listSystemInfo != null
							&& DataManager.Instance().listSystemInfo.size() > 0) {
						ADDes = DataManager.Instance().listSystemInfo.get(0).ADDes;
						ADDes = "<font color=\"red\">温馨提示：</font>" + ADDes
								+ "<br></br><br></br>";
					} else {
						ADDes = "<font color=\"red\">温馨提示：</font>关注公众号“晨光英语”，回复“干货大礼包”，领取四六级最新资料"
								+ "<br></br><br></br>";
					}
					// Html.fromHtml turns the font tags into coloured spans, and each <br> pair
					// adds a line break.
					ADDes = ADDes + "<font color=\"blue\">正确答案：</font>"
							+ curAnswer.Answer;
					curViewHolder.textview_answer_option_3_answer.setText(Html
							.fromHtml(ADDes));
					// Toggles on the current visibility; a recycled row was set to GONE in
					// getView, so its first click always shows the answer.
					if (curViewHolder.textview_answer_option_3_answer
							.getVisibility() == View.GONE) {
						curViewHolder.textview_answer_option_3_answer
								.setVisibility(View.VISIBLE);
					} else {
						curViewHolder.textview_answer_option_3_answer
								.setVisibility(View.GONE);
					}
					info.page_code = DataManager.Instance().PageAdapter + "";
					info.page_name = DataManager.Instance().PageAdapterName
							+ "";
					info.from_page_code = "ListeningQuestionDetail";
					info.from_page_name = "听力真题详情";
					info.from_position_code = "Button_"
							+ DataManager.Instance().PageAdapter + "_"
							+ curAnswer.Number + "_" + 4 + "_" + 2;
					info.from_position_name = "正确答案";
					info.vendor = ConfigManager
							.Instance(mContext).loadString("channel")
							+ "";
					info.content_type = "test_content_detail_action";
					info.ext1 = DataManager.Instance().PageStats_year + "";
					info.ext2 = DataManager.Instance().PageStats_title + "";
					info.ext3 = DataManager.Instance().PageStats_index + "";
					info.ext4 = DataManager.Instance().PageStats_Number_text
							+ "";
					info.ext5 = "正确答案";
					info.ext6 = curAnswer.Number + "";
					info.ext7 = curAnswer.MyAnswer + "";
					info.ext8 = curAnswer.Answer + "";
					ApplicationUIUtils.setPageStatslog(info);
					break;
				// Shows or hides the full explanation. A user who is not logged in is sent to
				// login. A logged-in user who is a member, or is viewing a test whose TestTime
				// contains "201512", sees the explanation, and anyone else gets the membership
				// dialog. The statistics record is sent in both logged-in cases.
				case R.id.title_question_content_option_expain:

					if (AccountManager.Instace(mContext).checkUserLogin()) {
						if (SettingConfig.Instance(mContext).isVip() == 1
								|| curAnswer.TestTime.contains("201512")) {

							String explain;
							if (DataManager.Instance().listSystemInfo != null
									&& DataManager.Instance().listSystemInfo
											.size() > 0) {
								explain = DataManager.Instance().listSystemInfo
										.get(0).ADDes;
								explain = "<font color=\"red\">温馨提示：</font>"
										+ explain + "<br></br><br></br>";
							} else {
								explain = "<font color=\"red\">温馨提示：</font>关注公众号“晨光英语”，回复“干货大礼包”，领取四六级最新资料"
										+ "<br></br><br></br>";
							}
							explain = explain + "<font color=\"blue\">正确答案：</font>"
									+ curAnswer.Answer;
							// Appends the translation, knowledge point and key words of every
							// entry in DataManager.explains whose Number equals this question's,
							// so duplicate numbers add several blocks. When there is no match only
							// the tip and the answer are shown.
							for (int i = 0; i < DataManager.Instance().explains
									.size(); i++) {
								if (DataManager.Instance().explains.get(i).Number == curAnswer.Number) {
									explain = explain
											+ "<br><font color=\"red\">翻译：</font>"
											+ DataManager.Instance().explains
													.get(i).Explain
											+ "<br><font color=\"red\">知识点：</font>"
											+ DataManager.Instance().explains
													.get(i).Knowledge
											+ "<br><font color=\"red\">关键词：</font>"
											+ DataManager.Instance().explains
													.get(i).Keys + "<br>";
								}
							}

							curViewHolder.textview_answer_option_3_expain
									.setText(Html.fromHtml(explain));
							// The toggle acts on the whole third option area, not on the text view
							// alone.
							if (curViewHolder.linearlayout_answer_option_3
									.getVisibility() == View.GONE) {
								curViewHolder.linearlayout_answer_option_3
										.setVisibility(View.VISIBLE);
							} else {
								curViewHolder.linearlayout_answer_option_3
										.setVisibility(View.GONE);
							}
						} else {
							DialogThridUtils.showVipWindowDialog(
									"ListeningQuestionDetail", "听力真题详情",
									mContext, true, true);
						}
						info.page_code = DataManager.Instance().PageAdapter
								+ "";
						info.page_name = DataManager.Instance().PageAdapterName
								+ "";
						info.from_page_code = "ListeningQuestionDetail";
						info.from_page_name = "听力真题详情";
						info.from_position_code = "Button_"
								+ DataManager.Instance().PageAdapter + "_"
								+ curAnswer.Number + "_" + 4 + "_" + 3;
						info.from_position_name = "解析";
						info.vendor = ConfigManager
								.Instance(mContext).loadString("channel")
								+ "";
						info.content_type = "test_content_detail_action";
						info.ext1 = DataManager.Instance().PageStats_year + "";
						info.ext2 = DataManager.Instance().PageStats_title + "";
						info.ext3 = DataManager.Instance().PageStats_index + "";
						info.ext4 = DataManager.Instance().PageStats_Number_text
								+ "";
						info.ext5 = "解析";
						info.ext6 = curAnswer.Number + "";
						info.ext7 = curAnswer.MyAnswer + "";
						info.ext8 = curAnswer.Answer + "";
						ApplicationUIUtils.setPageStatslog(info);
					} else {
						AccountManager.Instace(mContext).Login(mContext);
					}
					// Runs on every path, including the login redirect, so opening the explanation
					// always hides the answer text shown by the answer button.
					curViewHolder.textview_answer_option_3_answer
							.setVisibility(View.GONE);
					break;
				// Shares a screenshot of the row. It makes sure a knapp/jiaozi/audio directory
				// chain exists on external storage when mounted, and under the app's files
				// directory otherwise. It replaces any old test.png there with a new capture, then
				// opens the share dialog with text from system info or from a string resource.
				case R.id.title_question_content_option_share:
					String testpath;
					// mkdir creates one level only, so each parent is checked and created before
					// its child.
					if (Environment.getExternalStorageState().equals(
							Environment.MEDIA_MOUNTED)) {
						testpath = Environment.getExternalStorageDirectory()
								.toString()
								+ "/"
								+ "knapp";
						File knappdir = new File(testpath);
						if (knappdir.exists() == false) {
							knappdir.mkdir();
						}
						testpath = knappdir.toString() + "/" + "jiaozi";
						File filejiaozi = new File(testpath);
						if (filejiaozi.exists() == false) {
							filejiaozi.mkdir();
						}
						testpath = filejiaozi.toString() + "/" + "audio";
						File jiaodir = new File(testpath);
						if (jiaodir.exists() == false) {
							jiaodir.mkdir();
						}
					} else {
						testpath = mContext.getFilesDir().toString()
								+ "/" + "knapp";
						File knappdir = new File(testpath);
						if (knappdir.exists() == false) {
							knappdir.mkdir();
						}
						testpath = knappdir.toString() + "/" + "jiaozi";
						File filejiaozi = new File(testpath);
						if (filejiaozi.exists() == false) {
							filejiaozi.mkdir();
						}
						testpath = filejiaozi.toString() + "/" + "audio";
						File jiaodir = new File(testpath);
						if (jiaodir.exists() == false) {
							jiaodir.mkdir();
						}
					}
					// A fixed file name, so every share overwrites the previous screenshot, and
					// the old file is deleted before the new capture.
					testpath = testpath + "/" + "test.png";
					File test = new File(testpath);
					if (test.exists()) {
						test.delete();
					}
					// The capture is written synchronously before the share dialog opens, so the
					// image path given to it points to a finished file. If the capture fails the
					// error is only printed and sharing goes on.
					getScreenHot(curViewHolder.relativeLayout, testpath);
					String titleString = "今天学习了" + title + "第"
							+ curAnswer.Number + "题，[六级听力]应用使用很久了，我向大家推荐此应用！ http://a.app.qq.com/o/simple.jsp?pkgname=com.telnonix.tiKu.jiaozi";
					// Reads entry 0 when listSystemInfo holds at least one entry. A missing or empty
					// sharecontent falls back to the string resource,
					// and either way the app link is appended to both title and text.
					String text = null;
					if (DataManager.Instance().listSystemInfo != null
							&& DataManager.Instance().listSystemInfo.size() > 0) {
						text = DataManager.Instance().listSystemInfo.get(0).sharecontent;
					}
					if(TextUtils.isEmpty(text)){
						titleString = mContext.getResources().getString(R.string.liuji_string_share)+"http://a.app.qq.com/o/simple.jsp?pkgname=com.telnonix.tiKu.jiaozi";
						text = mContext.getResources().getString(R.string.liuji_string_share)+"http://a.app.qq.com/o/simple.jsp?pkgname=com.telnonix.tiKu.jiaozi";
					}else{
						 titleString = text +"http://a.app.qq.com/o/simple.jsp?pkgname=com.telnonix.tiKu.jiaozi";
						 text = text+"http://a.app.qq.com/o/simple.jsp?pkgname=com.telnonix.tiKu.jiaozi";
					}
					// OnekeyShare is the ShareSDK one-click share helper. Single sign-on is turned
					// off for authorisation, and title, text, image path, links and site name are
					// set before show().
					OnekeyShare oks = new OnekeyShare();
					// 关闭sso授权
					oks.disableSSOWhenAuthorize();
					// 标题
					oks.setTitle(titleString);
					// 标题链接
					oks.setTitleUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.telnonix.tiKu.jiaozi");
					// 分享文本
					oks.setText(text);
					// 截图的本地路径
					oks.setImagePath(testpath);
					oks.setUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.telnonix.tiKu.jiaozi");
					oks.setComment(text);
					oks.setSite(mContext.getString(R.string.app_name));
					oks.setSiteUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.telnonix.tiKu.jiaozi");

					oks.setAddress("晨光英语,晨光云");
					oks.setImageUrl("https://p3.pstatp.com/large/pgc-image/1534509174083fe63413d72");
					// The location is attached only when a latitude has been recorded; 0.0 is
					// taken to mean no location yet.
					if(AMapLocalParam.mLocationLat!=0.0f){
						oks.setLatitude(AMapLocalParam.mLocationLat);
						oks.setLongitude(AMapLocalParam.mLocationlng);
					}
					// 启动分享GUI
					oks.show(mContext);
					info.page_code = DataManager.Instance().PageAdapter + "";
					info.page_name = DataManager.Instance().PageAdapterName
							+ "";
					info.from_page_code = "ListeningQuestionDetail";
					info.from_page_name = "听力真题详情";
					info.from_position_code = "Button_"
							+ DataManager.Instance().PageAdapter + "_"
							+ curAnswer.Number + "_" + 4+ "_" + 4;
					info.from_position_name = "分享";
					info.vendor = ConfigManager
							.Instance(mContext).loadString("channel") + "";
					info.content_type = "test_content_detail_action";
					info.ext1 = DataManager.Instance().PageStats_year + "";
					info.ext2 = DataManager.Instance().PageStats_title + "";
					info.ext3 = DataManager.Instance().PageStats_index + "";
					info.ext4 = DataManager.Instance().PageStats_Number_text
							+ "";
					info.ext5 = "分享";
					info.ext6 = curAnswer.Number + "";
					info.ext7 = curAnswer.MyAnswer + "";
					info.ext8 = curAnswer.Answer + "";
					ApplicationUIUtils.setPageStatslog(info);
					break;
				// Asks what kind of error the user saw. Answer error and explanation error each
				// send a Umeng event, "answer" or "expain", with a label made of the error type,
				// the readable test time from TransTextTime and the question number. Cancel does
				// nothing.
				case R.id.title_question_content_option_error:
					new AlertDialog.Builder(mContext)
							.setTitle("温馨提示")
							.setMessage("出现了下面哪种错误！")
							.setPositiveButton("答案错误",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int whichButton) {
											// For TestTime "2015121" and question 3 the label
											// reads as the error type followed by
											// "2015年12月第1套第3题".
											HashMap<String, String> map = new HashMap<String, String>();
											map.put("ANSWER", "答案错误"
													+ TransTextTime(curAnswer.TestTime)+"第"+curAnswer.Number+"题");
											MobclickAgent.onEvent(mContext,"answer", map);
										}
									})
							.setNeutralButton("解析错误",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int whichButton) {
											HashMap<String, String> map = new HashMap<String, String>();
											map.put("EXPAIN", "解析错误"
													+ TransTextTime(curAnswer.TestTime)+"第"+curAnswer.Number+"题");
											MobclickAgent.onEvent(mContext,"expain", map);
										}
									})
							.setNegativeButton("取消操作",
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {

										}
									}).show();
					break;
				// Passes the question number, which toClassDetils uses only inside the statistics
				// position code.
				case R.id.title_question_content_option_vipinfo:


					toClassDetils(curAnswer.Number);
	
					break;
				// Contact with a teacher through QQ, for logged-in members only. Non-members get
				// the membership dialog and users who are not logged in get the login screen.
				// Logging happens before the check for the QQ client, so it is recorded even when
				// QQ is missing.
				case R.id.title_question_content_option_kefu:
					if (AccountManager.Instace(mContext).checkUserLogin()) {
						if (SettingConfig.Instance(mContext).isVip() == 1) {
							info.page_code = DataManager.Instance().PageAdapter
									+ "";
							info.page_name = DataManager.Instance().PageAdapterName
									+ "";
							info.from_page_code = "ListeningQuestionDetail";
							info.from_page_name = "听力真题详情";
							info.from_position_code = "Button_"
									+ DataManager.Instance().PageAdapter + "_"
									+ curAnswer.Number + "_" + 4 + "_" + 0;
							info.from_position_name = "名师答疑";
							info.vendor = ConfigManager
									.Instance(mContext).loadString("channel")
									+ "";
							info.content_type = "test_content_detail_action";
							info.ext1 = DataManager.Instance().PageStats_year
									+ "";
							info.ext2 = DataManager.Instance().PageStats_title
									+ "";
							info.ext3 = DataManager.Instance().PageStats_index
									+ "";
							info.ext4 = DataManager.Instance().PageStats_Number_text
									+ "";
							info.ext5 = "名师答疑";
							info.ext6 = curAnswer.Number + "";
							info.ext7 = curAnswer.MyAnswer + "";
							info.ext8 = curAnswer.Answer + "";
							ApplicationUIUtils.setPageStatslog(info);
							if (ApplicationUIUtils.isQQClientAvailable(mContext)) {
								// Uses the number stored under "kefuqq" and falls back to the
								// first system-info entry's qq, which needs that list to be
								// non-empty. The number is put into a QQ chat URI that is opened
								// with ACTION_VIEW.
								String qqUrl = SPUtils
										.getPrefString(
												"kefuqq", "");
								if (TextUtils.isEmpty(qqUrl)) {
									qqUrl = DataManager.Instance().listSystemInfo
											.get(0).qq + "";
								}
								qqUrl = "mqqwpa://im/chat?chat_type=wpa&uin="
										+ qqUrl;
								Intent intent = new Intent(Intent.ACTION_VIEW,
										Uri.parse(qqUrl));
								mContext.startActivity(intent);
							} else {
								Toast.makeText(mContext, "请先安装QQ", Toast.LENGTH_SHORT).show();
							}

						} else {
							DialogThridUtils.showVipWindowDialog(
									"ListeningQuestionDetail", "听力真题详情",
									mContext, true, true);
						}
					} else {
						AccountManager.Instace(mContext).Login(mContext);
					}
					break;
				// Starts the asynchronous membership refresh; the result arrives later through
				// handler.
				case R.id.title_question_content_option_shuaxin:
					GetVipInfo();
					break;
				default:
					break;
				}

			}

		};

		// Plays this question's audio and animates the clicked icon. Each click stops the
		// adapter's current player, creates a new Player bound to this icon, and plays the file.
		final OnClickListener playListener = new OnClickListener() {

			@Override
			public void onClick(final View v) {

				// Path is <pathRoot>/<TestTime>/Q<Number>.mp3; for example, TestTime "201512" and
				// Number 3 give ".../201512/Q3.mp3".
				String filename = DataManager.Instance().pathRoot + "/"
						+ curAnswer.TestTime + "/Q" + curAnswer.Number + ".mp3";
				ImageView titleButton = (ImageView) v;
				// The cast on the next line holds only if button_play_animation is an
				// animation-list drawable.
				titleButton.setImageResource(R.drawable.button_play_animation);
				final AnimationDrawable animationDrawable = (AnimationDrawable) titleButton
						.getDrawable();
				// The animation starts on success and resume only. Stop, pause, failure and
				// completion all stop it and put back the static play image on the clicked view.
				OnPlayStateChangedListener playStateListener = new OnPlayStateChangedListener() {

					@Override
					public void setPlayTime(String time, String allTime) {

					}

					@Override
					public void playSuccess() {
						animationDrawable.start();
					}

					@Override
					public void playStop() {
						animationDrawable.stop();
						((ImageView) v).setImageResource(R.drawable.ques_play3);
					}

					@Override
					public void playResume() {
						animationDrawable.start();
					}

					@Override
					public void playPause() {
						animationDrawable.stop();
						((ImageView) v).setImageResource(R.drawable.ques_play3);
					}

					@Override
					public void playFaild() {
						animationDrawable.stop();
						((ImageView) v).setImageResource(R.drawable.ques_play3);
					}

					@Override
					public void playCompletion() {
						animationDrawable.stop();
						((ImageView) v).setImageResource(R.drawable.ques_play3);
					}
				};
				// The old player is stopped before being replaced, so its listener resets the icon
				// of the row that was playing.
				if (player != null) {
					player.stop();
				}
				player = new Player(mContext, playStateListener);
				player.playUrl(filename);
			}
		};
		// Listeners are set on every bind, so a recycled row's buttons always act on the question
		// now shown.
		viewHolder.aButton.setOnClickListener(onClickListener);
		viewHolder.bButton.setOnClickListener(onClickListener);
		viewHolder.cButton.setOnClickListener(onClickListener);
		viewHolder.dButton.setOnClickListener(onClickListener);
		viewHolder.title_question_content_option_answer
				.setOnClickListener(onClickListener);
		viewHolder.title_question_content_option_expain
				.setOnClickListener(onClickListener);
		viewHolder.title_question_content_option_share
				.setOnClickListener(onClickListener);
		viewHolder.title_question_content_option_error
				.setOnClickListener(onClickListener);
		viewHolder.title_question_content_option_vipinfo
				.setOnClickListener(onClickListener);
		viewHolder.title_question_content_option_kefu
				.setOnClickListener(onClickListener);
		viewHolder.title_question_content_option_shuaxin
				.setOnClickListener(onClickListener);
		viewHolder.playQuestionImageView.setOnClickListener(playListener);
		// Text-selection callbacks for the question and the four option texts all go to the one
		// callback from the constructor.
		viewHolder.quesContenTextPage.setTextpageSelectTextCallBack(tpstCallBack);
		viewHolder.title_question_title_a.setTextpageSelectTextCallBack(tpstCallBack);
		viewHolder.title_question_title_b.setTextpageSelectTextCallBack(tpstCallBack);
		viewHolder.title_question_title_c.setTextpageSelectTextCallBack(tpstCallBack);
		viewHolder.title_question_title_d.setTextpageSelectTextCallBack(tpstCallBack);

		return convertView;
	}

	/**
	 * Caches the views of one inflated row so recycled rows skip findViewById. It is stored as the
	 * row's tag.
	 */
	class ViewHolder {
		public ImageView playQuestionImageView;
		public ImageView quesImageImageView;
		public Button aButton;
		public Button bButton;
		public Button cButton;
		public Button dButton;
		public LinearLayout linearlayout_answer_option_1;
		public LinearLayout linearlayout_answer_option_2;
		public RelativeLayout relativelayout_answer_and_expain;
		public Button title_question_content_option_answer;
		public Button title_question_content_option_expain;
		public LinearLayout answerSelectTextPage;
		public TextPage quesContenTextPage;
		public RelativeLayout relativeLayout;
		public Button title_question_content_option_share;
		public Button title_question_content_option_error;
		public Button title_question_content_option_vipinfo;
		public Button title_question_content_option_kefu;
		public Button title_question_content_option_shuaxin;
		public LinearLayout linearlayout_answer_option_3;
		public TextView textview_answer_option_3_expain;
		public TextView textview_answer_option_3_answer;
		public TextPage title_question_title_a;
		public TextPage title_question_title_b;
		public TextPage title_question_title_c;
		public TextPage title_question_title_d;
	}

	/**
	 * Fills the viewHolder field from a freshly inflated row, so getView must assign a new
	 * ViewHolder to that field first. It also sets the first option area's visibility for section
	 * "D", and getView overrides that setting afterwards.
	 */
	public void findView(View convertView) {
		viewHolder.aButton = (Button) convertView
				.findViewById(R.id.title_question_content_option_A);
		viewHolder.bButton = (Button) convertView
				.findViewById(R.id.title_question_content_option_B);
		viewHolder.cButton = (Button) convertView
				.findViewById(R.id.title_question_content_option_C);
		viewHolder.dButton = (Button) convertView
				.findViewById(R.id.title_question_content_option_D);
		viewHolder.playQuestionImageView = (ImageView) convertView
				.findViewById(R.id.title_question_content_sound_switch);
		viewHolder.quesContenTextPage = (TextPage) convertView
				.findViewById(R.id.title_question_title);
		viewHolder.answerSelectTextPage = (LinearLayout) convertView
				.findViewById(R.id.title_question_content_option);
		viewHolder.relativeLayout = (RelativeLayout) convertView
				.findViewById(R.id.title_question_content_relativelayout);
		viewHolder.title_question_content_option_answer = (Button) convertView
				.findViewById(R.id.title_question_content_option_answer);
		viewHolder.title_question_content_option_expain = (Button) convertView
				.findViewById(R.id.title_question_content_option_expain);
		viewHolder.title_question_content_option_share = (Button) convertView
				.findViewById(R.id.title_question_content_option_share);
		viewHolder.title_question_content_option_error = (Button) convertView
				.findViewById(R.id.title_question_content_option_error);
		viewHolder.title_question_content_option_vipinfo = (Button) convertView
				.findViewById(R.id.title_question_content_option_vipinfo);
		viewHolder.title_question_content_option_kefu = (Button) convertView
				.findViewById(R.id.title_question_content_option_kefu);
		viewHolder.title_question_content_option_shuaxin = (Button) convertView
				.findViewById(R.id.title_question_content_option_shuaxin);
		viewHolder.relativelayout_answer_and_expain = (RelativeLayout) convertView
				.findViewById(R.id.relativelayout_answer_and_expain);
		viewHolder.linearlayout_answer_option_2 = (LinearLayout) convertView
				.findViewById(R.id.linearlayout_answer_option_2);
		viewHolder.linearlayout_answer_option_1 = (LinearLayout) convertView
				.findViewById(R.id.linearlayout_answer_option_1);
		if (packNameString.equals("D"))
			viewHolder.linearlayout_answer_option_1.setVisibility(View.VISIBLE);
		else
			viewHolder.linearlayout_answer_option_1.setVisibility(View.GONE);
		viewHolder.linearlayout_answer_option_3 = (LinearLayout) convertView
				.findViewById(R.id.linearlayout_answer_option_3);
		viewHolder.textview_answer_option_3_expain = (TextView) convertView
				.findViewById(R.id.textview_answer_option_3_expain);
		viewHolder.textview_answer_option_3_answer = (TextView) convertView
				.findViewById(R.id.textview_answer_option_3_answer);
		viewHolder.title_question_title_a = (TextPage) convertView
				.findViewById(R.id.title_question_title_a);
		viewHolder.title_question_title_b = (TextPage) convertView
				.findViewById(R.id.title_question_title_b);
		viewHolder.title_question_title_c = (TextPage) convertView
				.findViewById(R.id.title_question_title_c);
		viewHolder.title_question_title_d = (TextPage) convertView
				.findViewById(R.id.title_question_title_d);
		// Starting colours match the reset that getView applies on every bind.
		viewHolder.aButton.setTextColor(mContext.getResources().getColor(
				R.color.fragment_text));
		viewHolder.bButton.setTextColor(mContext.getResources().getColor(
				R.color.fragment_text));
		viewHolder.cButton.setTextColor(mContext.getResources().getColor(
				R.color.fragment_text));
		viewHolder.dButton.setTextColor(mContext.getResources().getColor(
				R.color.fragment_text));
		viewHolder.aButton.setBackgroundColor(Color.WHITE);
		viewHolder.bButton.setBackgroundColor(Color.WHITE);
		viewHolder.cButton.setBackgroundColor(Color.WHITE);
		viewHolder.dButton.setBackgroundColor(Color.WHITE);

	}

	/**
	 * Turns a test code into readable text. Codes of 6 or more characters give year and month from
	 * the first six; a 7-character code also adds the set number. For example "2015121" gives
	 * "2015年12月第1套", "201512" gives "2015年12月", and anything shorter than 6 gives "". Longer codes
	 * keep only year and month.
	 */
	public String TransTextTime(String testtime) {
		int length = testtime.length();
		String time = "";

		if (length >= 6) {
			time = testtime.substring(0, 4) + "年" + testtime.substring(4, 6)
					+ "月";
		}
		if (length == 7) {
			time = time + "第" + testtime.substring(6) + "套";
		}
		return time;
	}

	/**
	 * Marks option i, from 0 to 3, with red text on grey and reveals the second option area. Any
	 * other i only clears the marks. It acts on the viewHolder field, so it changes the row that
	 * was bound last.
	 */
	public void setAnswerView(int i) {
		viewHolder.aButton
				.setTextColor(mContext.getResources().getColor(R.color.fragment_text));
		viewHolder.bButton
				.setTextColor(mContext.getResources().getColor(R.color.fragment_text));
		viewHolder.cButton
				.setTextColor(mContext.getResources().getColor(R.color.fragment_text));
		viewHolder.dButton
				.setTextColor(mContext.getResources().getColor(R.color.fragment_text));
		viewHolder.aButton.setBackgroundColor(Color.WHITE);
		viewHolder.bButton.setBackgroundColor(Color.WHITE);
		viewHolder.cButton.setBackgroundColor(Color.WHITE);
		viewHolder.dButton.setBackgroundColor(Color.WHITE);
		if (i == 0) {
			viewHolder.aButton
					.setTextColor(Color.RED);
			viewHolder.aButton.setBackgroundColor(Color.GRAY);
		}
		if (i == 1) {
			viewHolder.bButton
					.setTextColor(Color.RED);
			viewHolder.bButton.setBackgroundColor(Color.GRAY);
		}
		if (i == 2) {
			viewHolder.cButton
					.setTextColor(Color.RED);
			viewHolder.cButton.setBackgroundColor(Color.GRAY);
		}
		if (i == 3) {
			viewHolder.dButton
					.setTextColor(Color.RED);
			viewHolder.dButton.setBackgroundColor(Color.GRAY);
		}
		viewHolder.linearlayout_answer_option_2.setVisibility(View.VISIBLE);
	}

	/**
	 * Sets the question text and answer-button state of the row held in viewHolder. When questions
	 * are turned off and the section is not "D", the text becomes a numbered prompt to show it and
	 * the buttons are left untouched.
	 */
	public void setView(AnswerAB curAnswer, DoQuestionCond curQuestionCond,
			int position) {
		// The number prefix gives, for example, "3. " before the question text. Section D rows
		// show the bare question.
		String question = "" + curAnswer.Number + ". " + curAnswer.Question;
		if(isSectionD)
		{
			question = curAnswer.Question;
		}
		if (SettingConfig.Instance(mContext).isQuestionOn()
				|| packNameString.equals("D")) {
			// Each button is shown only when the answer's Number reaches its threshold, so Number
			// 2 shows A and B and leaves C and D as they were. Its background follows clcikState:
			// 0 normal, 1 right, 2 wrong.
			if (curAnswer.Number >= 1) {
				viewHolder.aButton.setVisibility(View.VISIBLE);
				if (curQuestionCond.clcikState[0] == 0) {
					viewHolder.aButton
							.setBackgroundResource(R.drawable.button_answer);
				} else if (curQuestionCond.clcikState[0] == 1) {
					viewHolder.aButton
							.setBackgroundResource(R.drawable.button_answer_right);
				} else if (curQuestionCond.clcikState[0] == 2) {
					viewHolder.aButton
							.setBackgroundResource(R.drawable.button_answer_wrong);
				}
			}
			if (curAnswer.Number >= 2) {
				viewHolder.bButton.setVisibility(View.VISIBLE);
				if (curQuestionCond.clcikState[1] == 0) {
					viewHolder.bButton
							.setBackgroundResource(R.drawable.button_answer);
				} else if (curQuestionCond.clcikState[1] == 1) {
					viewHolder.bButton
							.setBackgroundResource(R.drawable.button_answer_right);
				} else if (curQuestionCond.clcikState[1] == 2) {
					viewHolder.bButton
							.setBackgroundResource(R.drawable.button_answer_wrong);
				}
			}
			if (curAnswer.Number >= 3) {
				viewHolder.cButton.setVisibility(View.VISIBLE);
				if (curQuestionCond.clcikState[2] == 0) {
					viewHolder.cButton
							.setBackgroundResource(R.drawable.button_answer);
				} else if (curQuestionCond.clcikState[2] == 1) {
					viewHolder.cButton
							.setBackgroundResource(R.drawable.button_answer_right);
				} else if (curQuestionCond.clcikState[2] == 2) {
					viewHolder.cButton
							.setBackgroundResource(R.drawable.button_answer_wrong);
				}
			}
			if (curAnswer.Number >= 4) {
				viewHolder.dButton.setVisibility(View.VISIBLE);
				if (curQuestionCond.clcikState[3] == 0) {
					viewHolder.dButton
							.setBackgroundResource(R.drawable.button_answer);
				} else if (curQuestionCond.clcikState[3] == 1) {
					viewHolder.dButton
							.setBackgroundResource(R.drawable.button_answer_right);
				} else if (curQuestionCond.clcikState[3] == 2) {
					viewHolder.dButton
							.setBackgroundResource(R.drawable.button_answer_wrong);
				}
			}
			// Applied after the threshold checks, so in section D all four buttons end up hidden
			// whatever the Number.
			if(isSectionD)
			{
				viewHolder.aButton.setVisibility(View.GONE);
				viewHolder.bButton.setVisibility(View.GONE);
				viewHolder.cButton.setVisibility(View.GONE);
				viewHolder.dButton.setVisibility(View.GONE);
			}
		} else {
			question = curAnswer.Number + ". 点击下面眼睛显示隐藏问题内容";
		}
		// The option texts are filled even when the question text is hidden.
		getNormalAnswerString(curAnswer);

		// The question TextPage gets the test code, its readable form from TransTextTime, a fixed
		// type key and the question number, which together identify this text for the selection
		// callback.
		viewHolder.quesContenTextPage.setText(question);
		viewHolder.quesContenTextPage.AttributeSet(curAnswer.TestTime,
				TransTextTime(curAnswer.TestTime),
				"kaoyanreading_listening_question", "" + curAnswer.Number);

	}

	/**
	 * Fills the four option TextPages with AnswerA to AnswerD and tags each with the test code,
	 * readable time, a per-option key and the question number. Whether each one is filled depends
	 * on AnswerA, which must not be null, and an empty AnswerA leaves the recycled texts
	 * unchanged.
	 */
	public void getNormalAnswerString(AnswerAB curAnswer) {

		if (!curAnswer.AnswerA.equals("")) {
			viewHolder.title_question_title_a
			.setText(curAnswer.AnswerA);
			viewHolder.title_question_title_a
					.AttributeSet(curAnswer.TestTime,
							TransTextTime(curAnswer.TestTime),
							"kaoyanreading_listening_answer_a",
							"" + curAnswer.Number);
		}
		if (!curAnswer.AnswerA.equals("")) {
			viewHolder.title_question_title_b
			.setText(curAnswer.AnswerB);
			viewHolder.title_question_title_b
					.AttributeSet(curAnswer.TestTime,
							TransTextTime(curAnswer.TestTime),
							"kaoyanreading_listening_answer_b",
							"" + curAnswer.Number);		
			}
		if (!curAnswer.AnswerA.equals("")) {
			viewHolder.title_question_title_c
			.setText(curAnswer.AnswerC);
			viewHolder.title_question_title_c
					.AttributeSet(curAnswer.TestTime,
							TransTextTime(curAnswer.TestTime),
							"kaoyanreading_listening_answer_c",
							"" + curAnswer.Number);
		}
		if (!curAnswer.AnswerA.equals("")) {
			viewHolder.title_question_title_d
			.setText(curAnswer.AnswerD);
			viewHolder.title_question_title_d
					.AttributeSet(curAnswer.TestTime,
							TransTextTime(curAnswer.TestTime),
							"kaoyanreading_listening_answer_d",
							"" + curAnswer.Number);
		}

	}

	/**
	 * 保存截图
	 * 
	 * @param v
	 * @param filepath
	 */
	private void getScreenHot(View v, String filepath) {

		// Draws the view into a new bitmap of its current size and writes it to filepath as PNG.
		// Every failure, including a view that has not been laid out and so has a zero size, is
		// caught and printed, so the caller gets no signal and the file may be missing.
		try {
			// ARGB_8888 keeps transparency. Width and height come from the last layout pass.
			Bitmap srcBitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
					Bitmap.Config.ARGB_8888);// 根据宽高创建Bitmap
			Canvas canvas = new Canvas(); // 创建画板
			canvas.setBitmap(srcBitmap); // 绑定bitmap

			// draw renders the view and its children as they are now, without laying them out
			// again.
			v.draw(canvas); // 将v绘制到画板上
			try {
				java.io.FileOutputStream fileOutputStream = null;

				fileOutputStream = new java.io.FileOutputStream(filepath);

				// PNG is lossless, so the quality value of 100 has no effect on the output.
				srcBitmap.compress(Bitmap.CompressFormat.PNG, 100,
						fileOutputStream);// 将bitmap里面的东西填充到fos中
				fileOutputStream.close();

			} catch (java.io.FileNotFoundException e) {// 如果文件路径不存在，抛出异常
				// The outer catch below catches this exception too, so a missing directory ends in
				// a printed stack trace and not a crash.
				throw new InvalidParameterException();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Counts the questions whose result flag is true. The flag starts false and is reset on every
	 * rebuild of questionCondsList, so the count covers only flags set since the last rebuild.
	 */
	public int getRightNum() {
		int rightnum = 0;
		for (int j = 0; j < questionCondsList.size(); j++) {
			if (questionCondsList.get(j).result)
				rightnum++;
		}
		return rightnum;
	}

	@Override
	public void notifyDataSetChanged() {
		iniQuestonCondList();
		super.notifyDataSetChanged();
	}

	/**
	 * Per-question working state kept beside each AnswerAB. answerNum is the number of parts in
	 * the correct answer, and clcikState holds one state per option, which setView reads as 0 for
	 * normal, 1 for right and 2 for wrong.
	 */
	class DoQuestionCond {
		int rightNum;
		int wrongNum;
		int answerNum;
		boolean result;
		// 各选项的点击状态
		int[] clcikState = new int[8];

		DoQuestionCond() {
			rightNum = 0;
			wrongNum = 0;
			answerNum = 0;
			result = false;
		}
	}


	/**
	 * Handles the recommendation button. It first lets a ListeningQuestionDetail host run
	 * ViewToActivity. If the stored ad link mentions "classid" it opens the course detail screen,
	 * but only when class data is loaded. A link longer than 5 characters without "classid" opens
	 * AllAppActivity, and shorter links do nothing.
	 */
	private void toClassDetils(int position) {
		if (mContext instanceof ListeningQuestionDetail) {
			((ListeningQuestionDetail) mContext).ViewToActivity();
		}
		String adchickurl = ConfigManager.Instance(mContext).loadString("adChickPicUrl");
		String adtitle = ConfigManager.Instance(mContext).loadString("adTitle");
		// The stored value must not be null here, because contains is called on it directly.
		if (adchickurl.contains("classid")) {
			if (DataManager.Instance().myclassInfoResponse != null) {
				Intent intent = new Intent(mContext,
						CourseDetailActivity.class);
				// FLAG_ACTIVITY_NEW_TASK lets startActivity work even when mContext is not an
				// Activity.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

				// A fresh UserCountInfo is used here, not the shared one, so the course screen
				// receives its own copy of the source page and button.
				UserCountInfo info = new UserCountInfo();
				info.from_page_code = DataManager.Instance().PageAdapter + "";
				info.from_page_name = DataManager.Instance().PageAdapterName
						+ "";
				// For question 7 the position code is "Button_7_4_1".
				info.from_position_code = "Button_" + position + "_" + 4 + "_"
						+ 1;
				info.from_position_name = ConfigManager
						.Instance(mContext).loadString("classdes")
						+ "";
				intent.putExtra(UserCountInfo.TYPE_USER, info);
				intent.putExtra("from_page_code", "TitleQuestionAdapter(听力推荐)");
				intent.putExtra("from_position_code", "List:" + 2);

				intent.putExtra("cetLevelInfo",
						DataManager.Instance().myclassInfoResponse);
				mContext.startActivity(intent);
			}
		} else if (adchickurl.length() > 5) {
			Intent intent = new Intent(mContext, AllAppActivity.class);
			intent.putExtra("url", adchickurl);
			intent.putExtra("title", adtitle);
			if (!adchickurl.equals("")) {
				mContext.startActivity(intent);
			}
		}
	}

	/**
	 * Created with the no-argument constructor, so it is bound to the Looper of the thread that
	 * built the adapter. GetVipInfo's callbacks post here so the toasts and dialog run on that
	 * thread. Message 0 means an active membership, 1 an expired one, which also opens the
	 * membership dialog, and 2 a network or server failure.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				CustomToast.showToast(mContext, "尊敬VIP会员，您可以享受我们的最优质的服务!", 1000);
				break;
			case 1:
				CustomToast.showToast(mContext, "您当前不是VIP会员,快快加入我们的会员计划吧!", 1000);
				DialogThridUtils.showVipWindowDialog(
						"ListeningQuestionDetail", "听力真题详情", mContext, true,
						true);
				break;
			case 2:
				CustomToast.showToast(mContext, "网络异常", 1000);

				break;
			}
		}
	};

	// 当点击刷新会员信息按钮执行此方法
	private void GetVipInfo() {
		// Asks the server for membership data for the phone number in ConfigManager. Only a "200"
		// result is parsed. Every other result and every network error sends message 2, while an
		// end time that does not parse sends nothing, so the user then sees no feedback.
		VipInfoRequest request = new VipInfoRequest(ConfigManager
				.Instance(mContext).loadString("phone"));
		ClientSession.Instace().asynGetResponse(request,
				new IResponseReceiver() {

					@Override
					public void onResponse(BaseHttpResponse response,
										   BaseHttpRequest request, int rspCookie) {
						VipInfoResponse response2 = (VipInfoResponse) response;
						// The response is cast without a check, so the session must deliver a
						// VipInfoResponse for this request.
						if (response2.result.equals("200")) {// 获取vip信息成功
							Date date = new Date();
							SimpleDateFormat sdf = new SimpleDateFormat(
									"yyyy-MM-dd");
							try {
								// The parsed day begins at midnight, local time, so the membership
								// counts as expired as soon as the current moment passes the start
								// of that day.
								Date date1 = sdf
										.parse(response2.vi.end_time);
								vi = response2.vi;
								// Expired: the membership flag is cleared in both stores,
								// SettingConfig and the "is_vip" preference, before message 1 is
								// sent. The active branch sets both stores, saves the end date,
								// and sends message 0.
								if (date1.getTime() < date.getTime()) {// 是vip过期
									SettingConfig.Instance(mContext)
											.setVip(0);
									SPUtils.setIsVipe("is_vip", false);
									handler.sendEmptyMessage(1);
								} else {
									SettingConfig.Instance(mContext)
											.setVip(1);
									SPUtils.setIsVipe("is_vip", true);
									ConfigManager.Instance(mContext)
											.putString("endtime", response2.vi.end_time);
									handler.sendEmptyMessage(0);
								}

							} catch (ParseException e) {
								e.printStackTrace();
							}

						} else if (response2.result.equals("400")) {

							// A "400" result and any other non-200 result both end up as message
							// 2.
							handler.sendEmptyMessage(2);

						} else {
							handler.sendEmptyMessage(2);
						}

					}
				}, null, new INetStateReceiver() {

					@Override
					public void onStartSend(BaseHttpRequest request,
							int rspCookie, int totalLen) {

					}

					@Override
					public void onStartRecv(BaseHttpRequest request,
							int rspCookie, int totalLen) {

					}

					@Override
					public void onStartConnect(BaseHttpRequest request,
							int rspCookie) {

					}

					@Override
					public void onSendFinish(BaseHttpRequest request,
							int rspCookie) {

					}

					@Override
					public void onSend(BaseHttpRequest request, int rspCookie,
							int len) {

					}

					@Override
					public void onRecvFinish(BaseHttpRequest request,
							int rspCookie) {

					}

					@Override
					public void onRecv(BaseHttpRequest request, int rspCookie,
							int len) {

					}

					@Override
					public void onNetError(BaseHttpRequest request,
							int rspCookie, ErrorResponse errorInfo) {
						// Network errors give the same message as a failed result; the other
						// progress callbacks do nothing.
						handler.sendEmptyMessage(2);
					}

					@Override
					public void onConnected(BaseHttpRequest request,
							int rspCookie) {

					}

					@Override
					public void onCancel(BaseHttpRequest request, int rspCookie) {

					}
				});
	}

	/**
	 * One statistics record shared by every row's click listener. Each click refills its fields
	 * before sending it, so a field the current action does not set keeps the value from the
	 * previous one.
	 */
	UserCountInfo mUserCountInfo = new UserCountInfo();

}
