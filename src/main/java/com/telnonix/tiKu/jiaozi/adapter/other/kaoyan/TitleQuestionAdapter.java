/*
 * Binds a list of Answer records to recycled multiple-choice question rows with option buttons,
 * option texts and buttons for the correct answer, an explanation, sharing, a membership refresh,
 * a course page and a chat. getView stores the row's ViewHolder in the shared viewHolder field,
 * and setView and getNormalAnswerString fill whatever that field holds, so they must run right
 * after it is set. questionCondsList keeps one DoQuestionCond per answer and is rebuilt in the
 * constructor and on each notifyDataSetChanged. Taps write the chosen letter into the Answer and
 * log through one reused UserCountInfo, while GetVipInfo reports its network result through
 * handler.
 */
package com.telnonix.tiKu.jiaozi.adapter.other.kaoyan;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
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
import com.telnonix.tiKu.jiaozi.entity.Answer;
import com.telnonix.tiKu.jiaozi.entity.Explain;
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
import com.telnonix.tiKu.jiaozi.manager.AccountManager;
import com.telnonix.tiKu.jiaozi.manager.ConfigManager;
import com.telnonix.tiKu.jiaozi.manager.DataManager;
import com.telnonix.tiKu.jiaozi.protocol.VipInfoRequest;
import com.telnonix.tiKu.jiaozi.protocol.VipInfoResponse;
import com.telnonix.tiKu.jiaozi.setting.SettingConfig;
import com.telnonix.tiKu.jiaozi.sqlite.kaoyan.ZDBKYHelper;
import com.telnonix.tiKu.jiaozi.util.GetDeviceInfo;
import com.telnonix.tiKu.jiaozi.util.Player;
import com.telnonix.tiKu.jiaozi.util.UIUtils;
import com.telnonix.tiKu.jiaozi.utils.DialogThridUtils;
import com.telnonix.tiKu.jiaozi.utils.SPUtils;
import com.telnonix.tiKu.jiaozi.widget.dialog.CustomToast;
import com.telnonix.tiKu.jiaozi.widget.subtitle.TextPage;
import com.telnonix.tiKu.jiaozi.widget.subtitle.TextPageSelectTextCallBack;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.security.InvalidParameterException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class TitleQuestionAdapter extends BaseAdapter
{

	private Context 							mContext;
	/**
	 * Backing data, which must not be null because the constructor iterates it at once. Option
	 * taps rewrite each Answer's MyAnswer, so this list also holds the user's current choices, and
	 * getView reads them back when a row is rebound.
	 */
	public ArrayList<Answer> 					answerList;
	private LayoutInflater						mInflater;
	/**
	 * Holds one DoQuestionCond for each entry of answerList at the same index. getView fetches
	 * from it by position, so both lists must have the same size, and notifyDataSetChanged
	 * rebuilds it before notifying to keep that true.
	 */
	private ArrayList<DoQuestionCond> 			questionCondsList;
	private GetDeviceInfo getDeviceInfo;
	private ArrayList<TestRecord> testRecordList;
	/**
	 * Filled in the constructor with a start time, the lesson id and a user id, which is "0" when
	 * nobody is logged in.
	 */
	private TestRecord testRecord;
	/**
	 * Read by the constructor: when it is empty, the device's current time becomes the record's
	 * start time.
	 */
	public String beginTime = "";
    
    private Player player;
    /**
     * Holds the row most recently bound by getView. findView, setView, getNormalAnswerString,
     * setAnswerView, addText and addExpainText all act on this field rather than on a parameter,
     * so each of them affects only that row.
     */
    private ViewHolder 							viewHolder;
	/**
	 * Handed to every TextPage in a row, so that selecting text in the question or in an option
	 * reaches the caller.
	 */
	private TextPageSelectTextCallBack tpstCallBack;
    
	private ZDBKYHelper 						zHelper;

	/**
	 * When this is empty, setView always shows the option buttons. When it is set, setView first
	 * checks the question-display setting and may hide the question text.
	 */
	private String  							titlepath    = "";
	private String 								packNameString;
	/**
	 * When true, setView shows the question text without a number prefix and hides all four option
	 * buttons.
	 */
	private boolean isSectionD = false;
	
	/**
	 * Replaced with the server's membership info when GetVipInfo receives result "200" with an end
	 * time that parses.
	 */
	public VipInfo vi = new VipInfo();
	/**
	 * One statistics record that every tap handler in every row reuses: each handler overwrites
	 * its fields and then passes it to UIUtils.setPageStatslog.
	 */
	UserCountInfo								mUserCountInfo		= new UserCountInfo();
	
	/**
	 * Bound to the Looper of the thread that creates the adapter, so messages sent from
	 * GetVipInfo's network callbacks show their toasts and dialog on that thread. what 0 follows a
	 * current membership, 1 a lapsed one and also opens the membership dialog, and 2 a rejected
	 * request or network error; any other value is ignored.
	 */
	Handler handler = new Handler()
	{
		public void handleMessage(Message msg) 
		{
			super.handleMessage(msg);
			int i = msg.what;
			switch (i) 
			{
				case 0:
				{
					CustomToast.showToast(mContext,"尊敬VIP会员，您可以享受我们的最优质的服务!", 1000);
					break;
				}
				case 1:
				{
					CustomToast.showToast(mContext,"您当前不是VIP会员,快快加入我们的会员计划吧!", 1000);
					DialogThridUtils.showVipWindowDialog("TitleBase", "听力真题详情", mContext, true, true);
					break;
				}
				case 2:
				{
					CustomToast.showToast(mContext,"网络异常", 1000);
					break;
				}
			}
		}
	};

	/**
	 * Requires a non-null list and a non-null StudyInfo. The condition list is built here, so
	 * after answerList changes, notifyDataSetChanged must be called before rows are bound again.
	 */
	public TitleQuestionAdapter(Context context, ArrayList<Answer> list , 
			String packname,TextPageSelectTextCallBack tpstCallBack,
			StudyRecordInfo StudyInfo,String tp,boolean issectiond)
	{
		this.titlepath = tp;
		this.mContext = context;
		this.answerList = list;
		this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.questionCondsList = new ArrayList<TitleQuestionAdapter.DoQuestionCond>();
		getDeviceInfo = new GetDeviceInfo(mContext);
		testRecordList = new ArrayList<TestRecord>();
		testRecord = new TestRecord();
		this.isSectionD = issectiond;
		if (!beginTime.equals("")) {
			testRecord.BeginTime = beginTime;
		}else{
			testRecord.BeginTime = getDeviceInfo.getCurrentTime();
		}
		testRecord.LessonId = (StudyInfo.LessonId);
		
		// A logged-in user's id is recorded; a guest is recorded as "0".
		if (AccountManager.Instace(mContext).checkUserLogin()) {
			testRecord.uid = AccountManager.Instace(mContext).userId;
		} else {
			testRecord.uid = "0";
		}
		zHelper =new ZDBKYHelper(mContext);
		// Built before any getView call can happen, so every position already has a condition
		// entry.
		iniQuestonCondList();
		packNameString = packname;
		this.tpstCallBack = tpstCallBack;
	}
	
	/**
	 * Clears and rebuilds questionCondsList with one entry per answer and all eight click states
	 * set to 0. answerNum starts at 1 and adds one for each '+'; the character after a '+' is
	 * skipped, so a "++" separator counts once. For example "A++B++C" gives 1 + 2 = 3, and an
	 * empty string gives 1. A null Answer string throws NullPointerException.
	 */
	public void iniQuestonCondList()
	{
		questionCondsList.clear();
		for (int i = 0; i < answerList.size(); i++)
		{
			DoQuestionCond doQuestionCond = new DoQuestionCond();
			for (int j = 0; j < 8; j++) {
				doQuestionCond.clcikState[j] = 0;
			}
			int answerNum = 1;
			String answerText = answerList.get(i).Answer;
			for (int j = 0; j < answerText.length(); j++) {
				char answerChar = answerText.charAt(j);
				if (answerChar == '+') {
					answerNum ++;
					j++;
				}
			}
			doQuestionCond.answerNum = answerNum;
			// Inserting at index i puts each entry at the end, in the same order as answerList.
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
		// The position doubles as the id, so ids change whenever items are inserted or removed.
		return position;
	}

	/**
	 * Binds one row. It reuses or inflates the layout, sets the shared viewHolder field, resets
	 * the option colours, highlights the stored choice and fills the text through setView. It then
	 * installs click listeners that capture this row's holder and Answer in final locals.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		

		// A fresh row inflates the layout and caches its child lookups through findView. findView
		// writes into the viewHolder field, so a new holder is assigned to the field first.
		if (convertView == null) {

			convertView = mInflater.inflate(R.layout.title_question_content2, null);
			
			viewHolder = new ViewHolder() ;
			
			findView(convertView);
			convertView.setTag(viewHolder);

		} 
		else 
		{
			// A recycled row may still show the previous question's answer and explanation. The
			// answer line is therefore hidden and both texts are cleared before the row is
			// rebound.
			viewHolder = (ViewHolder) convertView.getTag();
			viewHolder.textview_answer_option_3_answer.setVisibility(View.GONE);
			viewHolder.textview_answer_option_3_answer.setText("");
			viewHolder.textview_answer_option_3_expain.setText("");
		}

		final Answer curAnswer = answerList.get(position);
		// Listeners run later, when the viewHolder field may point at another row, so they use
		// these final copies instead.
		final ViewHolder curViewHolder = viewHolder;
		final int curPosition = position;
		final DoQuestionCond curQuestionCond = questionCondsList.get(curPosition);
		
		// Every option button and option text is first reset to the normal colour on white,
		// because a recycled row still carries the previous row's highlight.
		viewHolder.aButton.setTextColor(mContext.getResources()
				.getColor(R.color.fragment_text));
		viewHolder.bButton.setTextColor(mContext.getResources()
				.getColor(R.color.fragment_text));
		viewHolder.cButton.setTextColor(mContext.getResources()
				.getColor(R.color.fragment_text));
		viewHolder.dButton.setTextColor(mContext.getResources()
				.getColor(R.color.fragment_text));
		
		viewHolder.aButton.setBackgroundColor(Color.WHITE);
		viewHolder.bButton.setBackgroundColor(Color.WHITE);
		viewHolder.cButton.setBackgroundColor(Color.WHITE);
		viewHolder.dButton.setBackgroundColor(Color.WHITE);
		
		viewHolder.title_question_title_a.setTextColor(mContext.getResources()
				.getColor(R.color.fragment_text));
		viewHolder.title_question_title_b.setTextColor(mContext.getResources()
				.getColor(R.color.fragment_text));
		viewHolder.title_question_title_c.setTextColor(mContext.getResources()
				.getColor(R.color.fragment_text));
		viewHolder.title_question_title_d.setTextColor(mContext.getResources()
				.getColor(R.color.fragment_text));
		
		// Restores the stored choice. A letter and its 1-based digit are both accepted, so "B" and
		// "2" both highlight the second option. Any other value, including an empty string, leaves
		// every option unhighlighted; MyAnswer must not be null.
		if (curAnswer.MyAnswer.equals("A")||curAnswer.MyAnswer.equals("1")) 
		{
			viewHolder.aButton.setTextColor(Color.RED);
			viewHolder.title_question_title_a.setTextColor(Color.RED);
			viewHolder.aButton.setBackgroundColor(Color.WHITE);
			
		}else if (curAnswer.MyAnswer.equals("B")||curAnswer.MyAnswer.equals("2")) 
		{
			viewHolder.bButton.setTextColor(Color.RED);
			viewHolder.title_question_title_b.setTextColor(Color.RED);
			viewHolder.bButton.setBackgroundColor(Color.WHITE);
		}
		else if (curAnswer.MyAnswer.equals("C")||curAnswer.MyAnswer.equals("3")) 
		{
			viewHolder.cButton.setTextColor(Color.RED);
			viewHolder.title_question_title_c.setTextColor(Color.RED);
			viewHolder.cButton.setBackgroundColor(Color.WHITE);
		}
		else if (curAnswer.MyAnswer.equals("D")||curAnswer.MyAnswer.equals("4")) 
		{
			viewHolder.dButton.setTextColor(Color.RED);
			viewHolder.title_question_title_d.setTextColor(Color.RED);
			viewHolder.dButton.setBackgroundColor(Color.WHITE);
		}

		// Fills the title, button visibility and option texts through the viewHolder field, which
		// still refers to this row.
		setView(curAnswer,curQuestionCond,curPosition);

		
		String classDes = "";
		// Label of the course button, read from shared preferences with an empty default.
		classDes = SPUtils.getClassDes("classdes", "");
		viewHolder.title_question_content_option_vipinfo.setText(""+classDes);
		// One listener serves all the buttons of the row and dispatches on the tapped view's id.
		View.OnClickListener questionClickListener = new View.OnClickListener() 
		{
			
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View view) 
			{
				switch (view.getId()) 
				{
				// All four option cases follow the same steps. They clear every highlight, mark
				// the tapped option red, show linearlayout_answer_option_2, store the letter in
				// the Answer and in DataManager's PageStats_answer, and then log the tap.
				case R.id.title_question_content_option_A:
					
					curViewHolder.aButton.setTextColor(mContext.getResources().getColor(R.color.fragment_text));
					curViewHolder.bButton.setTextColor(mContext.getResources().getColor(R.color.fragment_text));
					curViewHolder.cButton.setTextColor(mContext.getResources().getColor(R.color.fragment_text));
					curViewHolder.dButton.setTextColor(mContext.getResources().getColor(R.color.fragment_text));
					curViewHolder.aButton.setBackgroundColor(Color.WHITE);
					curViewHolder.bButton.setBackgroundColor(Color.WHITE);
					curViewHolder.cButton.setBackgroundColor(Color.WHITE);
					curViewHolder.dButton.setBackgroundColor(Color.WHITE);
					
					curViewHolder.title_question_title_a.setTextColor(mContext.getResources()
							.getColor(R.color.fragment_text));
					curViewHolder.title_question_title_b.setTextColor(mContext.getResources()
							.getColor(R.color.fragment_text));
					curViewHolder.title_question_title_c.setTextColor(mContext.getResources()
							.getColor(R.color.fragment_text));
					curViewHolder.title_question_title_d.setTextColor(mContext.getResources()
							.getColor(R.color.fragment_text));
					
					curViewHolder.aButton.setTextColor(Color.RED);
					curViewHolder.title_question_title_a.setTextColor(Color.RED);
					curViewHolder.aButton.setBackgroundColor(Color.WHITE);
					curViewHolder.linearlayout_answer_option_2.setVisibility(View.VISIBLE);
					// Writing the letter into the Answer object lets the choice survive recycling,
					// because getView reads MyAnswer back on the next bind.
					curAnswer.MyAnswer = "A";
					DataManager.Instance().PageStats_answer = "A";
					mUserCountInfo.page_code = DataManager.Instance().PageAdapter + "";
					mUserCountInfo.page_name = DataManager.Instance().PageAdapterName+"";
					mUserCountInfo.from_page_code = "KaoyanTitleBase";
					mUserCountInfo.from_page_name = "真题详情";
					// The position code is "Button_", the page code, the question index and an
					// option slot. With page code 5 and question 12, option A gives
					// "Button_5_12_0_0".
					mUserCountInfo.from_position_code = "Button_"+DataManager.Instance().PageAdapter+"_"+curAnswer.QuesIndex+"_0_0";
					mUserCountInfo.from_position_name = "选择答案A";
					mUserCountInfo.vendor = ConfigManager.Instance(mContext).loadString("channel") + "";
					mUserCountInfo.content_type = "test_content_detail_action";
					mUserCountInfo.ext1 = "" + DataManager.Instance().PageStats_year;
					mUserCountInfo.ext2 = "" + DataManager.Instance().PageStats_title;
					mUserCountInfo.ext3 = "" + DataManager.Instance().PageStats_index;
					mUserCountInfo.ext4 = "" + DataManager.Instance().PageStats_Number_text;
					mUserCountInfo.ext5 = "选择答案A";
					mUserCountInfo.ext6 = ""+curAnswer.QuesIndex;
					// ext7 is read after MyAnswer is set, so it logs the new choice, and ext8 logs
					// the stored correct answer.
					mUserCountInfo.ext7 = ""+curAnswer.MyAnswer;
					mUserCountInfo.ext8 = ""+curAnswer.Answer;
					// Sends the record just filled. The same object is overwritten again by the
					// next tap in any row.
					UIUtils.setPageStatslog(mUserCountInfo);
					
					break;
				case R.id.title_question_content_option_B:
					
					curViewHolder.aButton.setTextColor(mContext.getResources().getColor(R.color.fragment_text));
					curViewHolder.bButton.setTextColor(mContext.getResources().getColor(R.color.fragment_text));
					curViewHolder.cButton.setTextColor(mContext.getResources().getColor(R.color.fragment_text));
					curViewHolder.dButton.setTextColor(mContext.getResources().getColor(R.color.fragment_text));
					curViewHolder.title_question_title_a.setTextColor(mContext.getResources()
							.getColor(R.color.fragment_text));
					curViewHolder.title_question_title_b.setTextColor(mContext.getResources()
							.getColor(R.color.fragment_text));
					curViewHolder.title_question_title_c.setTextColor(mContext.getResources()
							.getColor(R.color.fragment_text));
					curViewHolder.title_question_title_d.setTextColor(mContext.getResources()
							.getColor(R.color.fragment_text));
					curViewHolder.aButton.setBackgroundColor(Color.WHITE);
					curViewHolder.bButton.setBackgroundColor(Color.WHITE);
					curViewHolder.cButton.setBackgroundColor(Color.WHITE);
					curViewHolder.dButton.setBackgroundColor(Color.WHITE);
					
					curViewHolder.bButton.setTextColor(Color.RED);
					curViewHolder.title_question_title_b.setTextColor(Color.RED);
					curViewHolder.bButton.setBackgroundColor(Color.WHITE);
					curViewHolder.linearlayout_answer_option_2.setVisibility(View.VISIBLE);
					curAnswer.MyAnswer = "B";
					DataManager.Instance().PageStats_answer = "B";
					mUserCountInfo.page_code = DataManager.Instance().PageAdapter + "";
					mUserCountInfo.page_name = DataManager.Instance().PageAdapterName+"";
					mUserCountInfo.from_page_code = "KaoyanTitleBase";
					mUserCountInfo.from_page_name = "真题详情";
					// Same steps as option A, with slot 1 in the position code; page 5 and
					// question 12 give "Button_5_12_1_0".
					mUserCountInfo.from_position_code = "Button_"+DataManager.Instance().PageAdapter+"_"+curAnswer.QuesIndex+"_1_0";
					mUserCountInfo.from_position_name = "选择答案B";
					mUserCountInfo.vendor = ConfigManager.Instance(mContext).loadString("channel") + "";
					mUserCountInfo.content_type = "test_content_detail_action";
					mUserCountInfo.ext1 = "" + DataManager.Instance().PageStats_year;
					mUserCountInfo.ext2 = "" + DataManager.Instance().PageStats_title;
					mUserCountInfo.ext3 = "" + DataManager.Instance().PageStats_index;
					mUserCountInfo.ext4 = "" + DataManager.Instance().PageStats_Number_text;
					mUserCountInfo.ext5 = "选择答案B";
					mUserCountInfo.ext6 = ""+curAnswer.QuesIndex;
					mUserCountInfo.ext7 = ""+curAnswer.MyAnswer;
					mUserCountInfo.ext8 = ""+curAnswer.Answer;
					UIUtils.setPageStatslog(mUserCountInfo);
					
					break;
				case R.id.title_question_content_option_C:
					
					curViewHolder.aButton.setTextColor(mContext.getResources().getColor(R.color.fragment_text));
					curViewHolder.bButton.setTextColor(mContext.getResources().getColor(R.color.fragment_text));
					curViewHolder.cButton.setTextColor(mContext.getResources().getColor(R.color.fragment_text));
					curViewHolder.dButton.setTextColor(mContext.getResources().getColor(R.color.fragment_text));
					curViewHolder.title_question_title_a.setTextColor(mContext.getResources()
							.getColor(R.color.fragment_text));
					curViewHolder.title_question_title_b.setTextColor(mContext.getResources()
							.getColor(R.color.fragment_text));
					curViewHolder.title_question_title_c.setTextColor(mContext.getResources()
							.getColor(R.color.fragment_text));
					curViewHolder.title_question_title_d.setTextColor(mContext.getResources()
							.getColor(R.color.fragment_text));
					curViewHolder.aButton.setBackgroundColor(Color.WHITE);
					curViewHolder.bButton.setBackgroundColor(Color.WHITE);
					curViewHolder.cButton.setBackgroundColor(Color.WHITE);
					curViewHolder.dButton.setBackgroundColor(Color.WHITE);
					curViewHolder.cButton.setTextColor(Color.RED);
					curViewHolder.title_question_title_c.setTextColor(Color.RED);
					curViewHolder.cButton.setBackgroundColor(Color.WHITE);
					curViewHolder.linearlayout_answer_option_2.setVisibility(View.VISIBLE);
					curAnswer.MyAnswer = "C";
					DataManager.Instance().PageStats_answer = "C";
					mUserCountInfo.page_code = DataManager.Instance().PageAdapter + "";
					mUserCountInfo.page_name = DataManager.Instance().PageAdapterName+"";
					mUserCountInfo.from_page_code = "KaoyanTitleBase";
					mUserCountInfo.from_page_name = "真题详情";
					// Slot 2 in the position code marks option C.
					mUserCountInfo.from_position_code = "Button_"+DataManager.Instance().PageAdapter+"_"+curAnswer.QuesIndex+"_2_0";
					mUserCountInfo.from_position_name = "选择答案C";
					mUserCountInfo.vendor = ConfigManager.Instance(mContext).loadString("channel") + "";
					mUserCountInfo.content_type = "test_content_detail_action";
					mUserCountInfo.ext1 = "" + DataManager.Instance().PageStats_year;
					mUserCountInfo.ext2 = "" + DataManager.Instance().PageStats_title;
					mUserCountInfo.ext3 = "" + DataManager.Instance().PageStats_index;
					mUserCountInfo.ext4 = "" + DataManager.Instance().PageStats_Number_text;
					mUserCountInfo.ext5 = "选择答案C";
					mUserCountInfo.ext6 = ""+curAnswer.QuesIndex;
					mUserCountInfo.ext7 = ""+curAnswer.MyAnswer;
					mUserCountInfo.ext8 = ""+curAnswer.Answer;
					UIUtils.setPageStatslog(mUserCountInfo);
					
					break;
				case R.id.title_question_content_option_D:
					
					curViewHolder.aButton.setTextColor(mContext.getResources().getColor(R.color.fragment_text));
					curViewHolder.bButton.setTextColor(mContext.getResources().getColor(R.color.fragment_text));
					curViewHolder.cButton.setTextColor(mContext.getResources().getColor(R.color.fragment_text));
					curViewHolder.dButton.setTextColor(mContext.getResources().getColor(R.color.fragment_text));
					curViewHolder.title_question_title_a.setTextColor(mContext.getResources()
							.getColor(R.color.fragment_text));
					curViewHolder.title_question_title_b.setTextColor(mContext.getResources()
							.getColor(R.color.fragment_text));
					curViewHolder.title_question_title_c.setTextColor(mContext.getResources()
							.getColor(R.color.fragment_text));
					curViewHolder.title_question_title_d.setTextColor(mContext.getResources()
							.getColor(R.color.fragment_text));
					curViewHolder.aButton.setBackgroundColor(Color.WHITE);
					curViewHolder.bButton.setBackgroundColor(Color.WHITE);
					curViewHolder.cButton.setBackgroundColor(Color.WHITE);
					curViewHolder.dButton.setBackgroundColor(Color.WHITE);
					curViewHolder.dButton.setTextColor(Color.RED);
					curViewHolder.title_question_title_d.setTextColor(Color.RED);
					curViewHolder.dButton.setBackgroundColor(Color.WHITE);
					curViewHolder.linearlayout_answer_option_2.setVisibility(View.VISIBLE);
					curAnswer.MyAnswer = "D";
					DataManager.Instance().PageStats_answer = "D";
					mUserCountInfo.page_code = DataManager.Instance().PageAdapter + "";
					mUserCountInfo.page_name = DataManager.Instance().PageAdapterName+"";
					mUserCountInfo.from_page_code = "KaoyanTitleBase";
					mUserCountInfo.from_page_name = "真题详情";
					mUserCountInfo.from_position_code = "Button_"+DataManager.Instance().PageAdapter+"_"+curAnswer.QuesIndex+"_3_0";
					mUserCountInfo.from_position_name = "选择答案D";
					mUserCountInfo.vendor = ConfigManager.Instance(mContext).loadString("channel") + "";
					mUserCountInfo.content_type = "test_content_detail_action";
					mUserCountInfo.ext1 = "" + DataManager.Instance().PageStats_year;
					mUserCountInfo.ext2 = "" + DataManager.Instance().PageStats_title;
					mUserCountInfo.ext3 = "" + DataManager.Instance().PageStats_index;
					mUserCountInfo.ext4 = "" + DataManager.Instance().PageStats_Number_text;
					mUserCountInfo.ext5 = "选择答案D";
					mUserCountInfo.ext6 = ""+curAnswer.QuesIndex;
					mUserCountInfo.ext7 = ""+curAnswer.MyAnswer;
					mUserCountInfo.ext8 = ""+curAnswer.Answer;
					UIUtils.setPageStatslog(mUserCountInfo);
					
					break;
					
				case R.id.title_question_content_option_answer:
					
					curViewHolder.linearlayout_answer_option_3.setVisibility(View.VISIBLE);
					// Maps a digit answer to its letter, so "3" becomes "C"; a letter answer
					// passes through unchanged.
					String s1 = curAnswer.Answer;
					if (s1.equals("1")) {
						s1 ="A";
					}else if (s1.equals("2")) {
						s1 ="B";
					}else if (s1.equals("3")) {
						s1 ="C";
					}else if (s1.equals("4")) {
						s1 ="D";
					}
					// After Html.fromHtml, the label is rendered red and the letter keeps the
					// view's own colour.
					String answer = "<font color=\"red\">" + "正确答案：" + "</font>" + s1;
					curViewHolder.textview_answer_option_3_answer.setText(Html.fromHtml(answer));
					
					// Works as a toggle on the answer line: a hidden answer is shown, a shown one
					// is hidden, and the explanation is hidden either way.
					if(curViewHolder.textview_answer_option_3_answer.getVisibility() == View.GONE)
					{
						//显示
						curViewHolder.textview_answer_option_3_answer.setVisibility(View.VISIBLE);
						curViewHolder.textview_answer_option_3_expain.setVisibility(View.GONE);
					}
					else
					{
						//隐藏
						curViewHolder.textview_answer_option_3_answer.setVisibility(View.GONE);
						curViewHolder.textview_answer_option_3_expain.setVisibility(View.GONE);
					}
					
					mUserCountInfo.page_code = DataManager.Instance().PageAdapter + "";
					mUserCountInfo.page_name = DataManager.Instance().PageAdapterName+"";
					mUserCountInfo.from_page_code = "KaoyanTitleBase";
					mUserCountInfo.from_page_name = "真题详情";
					// Slot "4_2" in the position code identifies the answer button.
					mUserCountInfo.from_position_code = "Button_"+DataManager.Instance().PageAdapter+"_"+curAnswer.QuesIndex+"_4_2";
					mUserCountInfo.from_position_name = "正确答案";
					mUserCountInfo.vendor = ConfigManager.Instance(mContext).loadString("channel") + "";
					mUserCountInfo.content_type = "test_content_detail_action";
					mUserCountInfo.ext1 = "" + DataManager.Instance().PageStats_year;
					mUserCountInfo.ext2 = "" + DataManager.Instance().PageStats_title;
					mUserCountInfo.ext3 = "" + DataManager.Instance().PageStats_index;
					mUserCountInfo.ext4 = "" + DataManager.Instance().PageStats_Number_text;
					mUserCountInfo.ext5 = "正确答案";
					mUserCountInfo.ext6 = ""+curAnswer.QuesIndex;
					mUserCountInfo.ext7 = ""+curAnswer.MyAnswer;
					mUserCountInfo.ext8 = ""+curAnswer.Answer;
					UIUtils.setPageStatslog(mUserCountInfo);
					
					break;
				case R.id.title_question_content_option_expain:
					
					// Logs the tap first and then gates the explanation behind login and
					// membership. A guest is sent to login, a logged-in user without membership
					// gets the membership dialog, and only a member sees the text.
					mUserCountInfo.page_code = DataManager.Instance().PageAdapter + "";
					mUserCountInfo.page_name = DataManager.Instance().PageAdapterName+"";
					mUserCountInfo.from_page_code = "KaoyanTitleBase";
					mUserCountInfo.from_page_name = "真题详情";
					mUserCountInfo.from_position_code = "Button_"+DataManager.Instance().PageAdapter+"_"+curAnswer.QuesIndex+"_4_3";
					mUserCountInfo.from_position_name = "解析";
					mUserCountInfo.vendor = ConfigManager.Instance(mContext).loadString("channel") + "";
					mUserCountInfo.content_type = "test_content_detail_action";
					mUserCountInfo.ext1 = "" + DataManager.Instance().PageStats_year;
					mUserCountInfo.ext2 = "" + DataManager.Instance().PageStats_title;
					mUserCountInfo.ext3 = "" + DataManager.Instance().PageStats_index;
					mUserCountInfo.ext4 = "" + DataManager.Instance().PageStats_Number_text;
					mUserCountInfo.ext5 = "解析";
					mUserCountInfo.ext6 = ""+curAnswer.QuesIndex;
					mUserCountInfo.ext7 = ""+curAnswer.MyAnswer;
					mUserCountInfo.ext8 = ""+curAnswer.Answer;
					UIUtils.setPageStatslog(mUserCountInfo);
					// The explanation container is opened before the checks run, whatever their
					// outcome.
					curViewHolder.linearlayout_answer_option_3.setVisibility(View.VISIBLE);
					
					if (AccountManager.Instace(mContext).checkUserLogin()) {
						if (SettingConfig.Instance(mContext).isVip() == 1) {
							// Same digit-to-letter mapping as the answer button, so "1" is shown
							// as "A".
							String s = curAnswer.Answer;
							if (s.equals("1")) {
								s ="A";
							}else if (s.equals("2")) {
								s ="B";
							}else if (s.equals("3")) {
								s ="C";
							}else if (s.equals("4")) {
								s ="D";
							}
							String answer1 = "<font color=\"red\">" + "正确答案：" + "</font>" + s;
							curViewHolder.textview_answer_option_3_answer.setText(Html.fromHtml(answer1));
							// Without a matching explanation the answer text is shown
							String Exstr = "正确答案：" + s;
							// Scans every loaded explanation whose QuesIndex string equals this
							// question's index. Within a match, later non-empty fields overwrite
							// earlier ones, so Keys beats Knowledge and Knowledge beats Explain.
							// With Explain "x", Knowledge empty and Keys "k", the text becomes the
							// prefix followed by "k". When several explanations match, the last
							// one in the list wins.
							for (Explain explain : DataManager.Instance().explains) 
							{
								if (explain.QuesIndex.equals(""+curAnswer.QuesIndex)) 
								{
									if (!explain.Explain.equals("")) {
										Exstr = "解析：" + explain.Explain;
									}
									if (!explain.Knowledge.equals("")) {
										Exstr = "解析：" + explain.Knowledge;
									}
									if (!explain.Keys.equals("")) {
										Exstr = "解析：" + explain.Keys;
									}
								}
							}
							// Carriage returns become newlines, so a CR LF pair ends up as two
							// line breaks.
							if (Exstr.contains("\r")) {
								Exstr = Exstr.replace("\r", "\n");
							}
							// Section headings found in the text are wrapped in brackets; every
							// occurrence of a heading is replaced, not only the first.
							if (Exstr.contains("定位分析")) {
								Exstr = Exstr.replace("定位分析", "【定位分析】");
							}
							if (Exstr.contains("解题思路")) {
								Exstr = Exstr.replace("解题思路", "【解题思路】");
							}
							if (Exstr.contains("干扰排除")) {
								Exstr = Exstr.replace("干扰排除", "【干扰排除】");
							}
							
							// Colours characters 0 to 2 red, which covers the three-character
							// explanation prefix. setSpan throws if the text is shorter than three
							// characters, and both possible texts are longer.
							SpannableStringBuilder textSpanned = new SpannableStringBuilder(Exstr);  
				            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED);  
				            textSpanned.setSpan(colorSpan, 0, 3,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE  
				            );  
				            curViewHolder.textview_answer_option_3_expain.setText(textSpanned);
				            // Toggles the answer and the explanation together: both are shown when
				            // the answer line was hidden, and both are hidden otherwise. A
				            // recycled row starts with the answer line hidden, so the first tap
				            // there shows both.
				            if(curViewHolder.textview_answer_option_3_answer.getVisibility() == View.GONE)
							{
								//显示
								curViewHolder.textview_answer_option_3_answer.setVisibility(View.VISIBLE);
								curViewHolder.textview_answer_option_3_expain.setVisibility(View.VISIBLE);
							}
							else
							{
								//隐藏
								curViewHolder.textview_answer_option_3_answer.setVisibility(View.GONE);
								curViewHolder.textview_answer_option_3_expain.setVisibility(View.GONE);
							}
						}
						else 
						{
							DialogThridUtils.showVipWindowDialog("KaoyanTitleBase", "真题详情", mContext, true, true);
						}
					}
					else 
					{
						AccountManager.Instace(mContext).Login(mContext);
					}
					break;
				case R.id.title_question_content_option_share:
					
					// The screenshot is stored under knapp/jiaozi/audio on external storage when
					// it is mounted, and otherwise under the app's own files directory.
					String sdStatus = Environment.getExternalStorageState(); 
					String knapppath;
					if (sdStatus.equals(Environment.MEDIA_MOUNTED))
					{
						/** 1、判断SD卡是否存在 */
						/** 2、获取 外存目录路径:例如:/mnt/sdcard */ 
						knapppath=Environment.getExternalStorageDirectory().toString()+"/knapp";
						// File.mkdir creates only the last element of a path, so each level is
						// created in turn before its child. A failed mkdir is not checked here and
						// only shows up later as a failed write in getScreenHot.
						File f=new File(knapppath);
						if(!f.exists())
						{
							f.mkdir();
						}
						knapppath = f.toString()+"/jiaozi";
						f=new File(knapppath);
						if(!f.exists())
						{
							f.mkdir();
						}
						knapppath = knapppath +"/audio";
						f=new File(knapppath);
						if(!f.exists())
						{
							f.mkdir();
						}
					}
					else
					{
						/** 1、SD卡不存在 */
						/** 2、获取应用内部存储路径 */
						knapppath = mContext.getFilesDir().toString()+"/knapp";
						// Builds the same three directory levels under the files directory.
						File f=new File(knapppath);
						if(!f.exists())
						{
							f.mkdir();
						}
						knapppath = f.toString()+"/jiaozi";
						f=new File(knapppath);
						if(!f.exists())
						{
							f.mkdir();
						}
						knapppath = knapppath+"/audio";
						f=new File(knapppath);
						if(!f.exists())
						{
							f.mkdir();
						}
					}
					// Any earlier screenshot is deleted first, so a failed capture cannot leave
					// the previous image to be shared.
					String picpath = knapppath+"/test.png";
					File f=new File(picpath);
					if(f.exists())
					{
						f.delete();
					}
					// Captures the relativeLayout of this row's holder.
					// The capture is synchronous and finishes before the share sheet opens.
					getScreenHot(curViewHolder.relativeLayout, picpath);
					String pkgnameString = "com.telnonix.tiKu.jiaozi";
					String MARKETURL = "http://a.app.qq.com/o/simple.jsp?pkgname="+pkgnameString;
					String MianFeiV = "[考研英语]应用使用很久了，我向大家推荐此应用！ ";
					String content = "";
					String content2 = "";
					// The share text comes from the first system-info entry when listSystemInfo
					// holds one. A missing or empty sharecontent falls back to a string resource,
					// and in both cases the market URL is appended.
					String sShareContent = null;
					if (DataManager.Instance().listSystemInfo != null
							&& DataManager.Instance().listSystemInfo.size() > 0) {
						sShareContent = DataManager.Instance().listSystemInfo.get(0).sharecontent;
					}
					if (TextUtils.isEmpty(sShareContent))
					{
						content = ""+mContext.getResources().getString(R.string.liuji_string_share)+MARKETURL;
						content2 = ""+mContext.getResources().getString(R.string.liuji_string_share)+MARKETURL;
					}
					else 
					{
						content = ""+sShareContent+MARKETURL;
						content2 = ""+sShareContent+MARKETURL;
					}
					// OnekeyShare builds the share sheet. The title, text and comment all carry
					// the same content, and the fresh screenshot is the local image.
					OnekeyShare oks = new OnekeyShare();                    
					//关闭sso授权 
					oks.disableSSOWhenAuthorize(); 
					oks.setTitle(content);          
					// titleUrl是标题的网络链接
					oks.setTitleUrl(MARKETURL);          
					// text是分享文本
					oks.setText(content2);          
					// imagePath是图片的本地路径
					oks.setImagePath(picpath);          
					oks.setUrl(MARKETURL);                 
					// comment是对这条分享的评论
					oks.setComment(content2);          // site是分享此内容的网站名称
					oks.setSite(mContext.getString(R.string.app_name));          // siteUrl是分享此内容的网站地址
					oks.setSiteUrl(MARKETURL);        
					oks.setAddress("示例应用,示例平台");
					oks.setImageUrl("https://p3.pstatp.com/large/pgc-image/1534509174083fe63413d72");
					// A latitude of exactly 0 is taken to mean no known location, so coordinates
					// are attached only after a location fix has been stored.
					if (AMapLocalParam.mLocationLat != 0) 
					{
						oks.setLatitude(AMapLocalParam.mLocationLat);
						oks.setLongitude(AMapLocalParam.mLocationlng);
					}
					oks.show(mContext);
					// The tap is logged after the share sheet has been requested, with slot "4_4"
					// in the position code.
					mUserCountInfo.page_code = DataManager.Instance().PageAdapter + "";
					mUserCountInfo.page_name = DataManager.Instance().PageAdapterName+"";
					mUserCountInfo.from_page_code = "KaoyanTitleBase";
					mUserCountInfo.from_page_name = "真题详情";
					mUserCountInfo.from_position_code = "Button_"+DataManager.Instance().PageAdapter+"_"+curAnswer.QuesIndex+"_4_4";
					mUserCountInfo.from_position_name = "分享";
					mUserCountInfo.vendor = ConfigManager.Instance(mContext).loadString("channel") + "";
					mUserCountInfo.content_type = "test_content_detail_action";
					mUserCountInfo.ext1 = "" + DataManager.Instance().PageStats_year;
					mUserCountInfo.ext2 = "" + DataManager.Instance().PageStats_title;
					mUserCountInfo.ext3 = "" + DataManager.Instance().PageStats_index;
					mUserCountInfo.ext4 = "" + DataManager.Instance().PageStats_Number_text;
					mUserCountInfo.ext5 = "分享";
					mUserCountInfo.ext6 = ""+curAnswer.QuesIndex;
					mUserCountInfo.ext7 = ""+curAnswer.MyAnswer;
					mUserCountInfo.ext8 = ""+curAnswer.Answer;
					UIUtils.setPageStatslog(mUserCountInfo);
					
					break;
				case R.id.title_question_content_option_shuaxin:
					
					// Queries membership again; the result arrives later through handler and does
					// not redraw this row.
					GetVipInfo();
					
					break;
				case R.id.title_question_content_option_vipinfo:
					
					// Slot "4_1" in the position code identifies the course button.
					mUserCountInfo.page_code = DataManager.Instance().PageAdapter + "";
					mUserCountInfo.page_name = DataManager.Instance().PageAdapterName+"";
					mUserCountInfo.from_page_code = "KaoyanTitleBase";
					mUserCountInfo.from_page_name = "真题详情";
					mUserCountInfo.from_position_code = "Button_"+DataManager.Instance().PageAdapter+"_"+curAnswer.QuesIndex+"_4_1";
					mUserCountInfo.from_position_name = "官方课程";
					mUserCountInfo.vendor = ConfigManager.Instance(mContext).loadString("channel") + "";
					mUserCountInfo.content_type = "test_content_detail_action";
					mUserCountInfo.ext1 = "" + DataManager.Instance().PageStats_year;
					mUserCountInfo.ext2 = "" + DataManager.Instance().PageStats_title;
					mUserCountInfo.ext3 = "" + DataManager.Instance().PageStats_index;
					mUserCountInfo.ext4 = "" + DataManager.Instance().PageStats_Number_text;
					mUserCountInfo.ext5 = "官方课程";
					mUserCountInfo.ext6 = ""+curAnswer.QuesIndex;
					mUserCountInfo.ext7 = ""+curAnswer.MyAnswer;
					mUserCountInfo.ext8 = ""+curAnswer.Answer;
					UIUtils.setPageStatslog(mUserCountInfo);
					
					// Opens the course page or web page configured in ConfigManager; the question
					// index is used only to build its position code.
					toClassDetils(curAnswer.QuesIndex);
					break;
				case R.id.title_question_content_option_kefu:

					// Same login and membership gates as the explanation. A member's tap is
					// logged, and if the chat client is installed the member is sent to a chat
					// with the configured contact.
					if (AccountManager.Instace(mContext).checkUserLogin()) 
					{
						if (SettingConfig.Instance(mContext).isVip() == 1) 
						{
							mUserCountInfo.page_code = DataManager.Instance().PageAdapter + "";
							mUserCountInfo.page_name = DataManager.Instance().PageAdapterName+"";
							mUserCountInfo.from_page_code = "KaoyanTitleBase";
							mUserCountInfo.from_page_name = "真题详情";
							mUserCountInfo.from_position_code = "Button_"+DataManager.Instance().PageAdapter+"_"+curAnswer.QuesIndex+"_4_0";
							mUserCountInfo.from_position_name = "名师答疑";
							mUserCountInfo.vendor = ConfigManager.Instance(mContext).loadString("channel") + "";
							mUserCountInfo.content_type = "test_content_detail_action";
							mUserCountInfo.ext1 = "" + DataManager.Instance().PageStats_year;
							mUserCountInfo.ext2 = "" + DataManager.Instance().PageStats_title;
							mUserCountInfo.ext3 = "" + DataManager.Instance().PageStats_index;
							mUserCountInfo.ext4 = "" + DataManager.Instance().PageStats_Number_text;
							mUserCountInfo.ext5 = "名师答疑";
							mUserCountInfo.ext6 = ""+curAnswer.QuesIndex;
							mUserCountInfo.ext7 = ""+curAnswer.MyAnswer;
							mUserCountInfo.ext8 = ""+curAnswer.Answer;
							UIUtils.setPageStatslog(mUserCountInfo);
							
							if (UIUtils.isQQClientAvailable(mContext)) 
							{
								// A stored preference takes precedence; the first system-info
								// entry is read only when no number is stored.
								String kefuqq = SPUtils.getPrefString("kefuqq", "");
								if (TextUtils.isEmpty(kefuqq)) {
									kefuqq = DataManager.Instance().listSystemInfo.get(0).qq+"";
								}
								String url="mqqwpa://im/chat?chat_type=wpa&uin="+kefuqq;
							    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));//uin是发送过去的qq号码
							}else{
								
								Toast.makeText(mContext, "请先安装QQ", Toast.LENGTH_SHORT).show();
							}
						}else{
							DialogThridUtils.showVipWindowDialog("KaoyanTitleBase", "真题详情", mContext, true, true);
						}
					}else{
						AccountManager.Instace(mContext).Login(mContext);
					}
					break;
				default:
					break;
				}
			}
		};
		
		View.OnClickListener seeImage = new View.OnClickListener() 
		{
			
			@Override
			public void onClick(final  View view) 
			{
			}
		};
		// Listeners are attached again on every bind, so a recycled row's buttons act on the
		// current Answer and holder and not on those captured when the row was first used.
		viewHolder.aButton.setOnClickListener(questionClickListener);
		viewHolder.bButton.setOnClickListener(questionClickListener);
		viewHolder.cButton.setOnClickListener(questionClickListener);
		viewHolder.dButton.setOnClickListener(questionClickListener);
		viewHolder.title_question_content_option_answer.setOnClickListener(questionClickListener);
		viewHolder.title_question_content_option_expain.setOnClickListener(questionClickListener);
		viewHolder.title_question_content_option_share.setOnClickListener(questionClickListener);
		viewHolder.playQuestionImageView.setOnClickListener(seeImage);
		viewHolder.title_question_content_option_vipinfo.setOnClickListener(questionClickListener);
		viewHolder.title_question_content_option_shuaxin.setOnClickListener(questionClickListener);
		viewHolder.title_question_content_option_kefu.setOnClickListener(questionClickListener);
		
		// Each TextPage receives the caller's selection callback again on every bind.
		viewHolder.quesContenTextPage.setTextpageSelectTextCallBack(tpstCallBack);
		viewHolder.title_question_title_a.setTextpageSelectTextCallBack(tpstCallBack);
		viewHolder.title_question_title_b.setTextpageSelectTextCallBack(tpstCallBack);
		viewHolder.title_question_title_c.setTextpageSelectTextCallBack(tpstCallBack);
		viewHolder.title_question_title_d.setTextpageSelectTextCallBack(tpstCallBack);
		
		return convertView;
	}

	/**
	 * 查找控件
	 *
	 * @param convertView
	 */
	public void findView(View convertView) 
	{
		// Stores every child lookup in the viewHolder field, so getView must assign the new holder
		// to that field before calling this.
		viewHolder.aButton = (Button) convertView.findViewById(R.id.title_question_content_option_A);
		viewHolder.bButton = (Button) convertView.findViewById(R.id.title_question_content_option_B);
		viewHolder.cButton = (Button) convertView.findViewById(R.id.title_question_content_option_C);
		viewHolder.dButton = (Button) convertView.findViewById(R.id.title_question_content_option_D);
		viewHolder.playQuestionImageView = (ImageView) convertView
				.findViewById(R.id.title_question_content_sound_switch);
		viewHolder.quesContenTextPage = (TextPage) convertView.findViewById(R.id.title_question_title);
		viewHolder.answerSelectTextPage = (LinearLayout) convertView.findViewById(R.id.title_question_content_option);
		viewHolder.quesImageImageView = (ImageView) convertView
				.findViewById(R.id.title_question_content_image);
		viewHolder.relativeLayout = (RelativeLayout) convertView.findViewById(R.id.title_question_content_relativelayout);
		viewHolder.title_question_content_option_answer = (Button) convertView.findViewById(R.id.title_question_content_option_answer);
		viewHolder.title_question_content_option_expain = (Button) convertView.findViewById(R.id.title_question_content_option_expain);
		viewHolder.relativelayout_answer_and_expain = (RelativeLayout) convertView.findViewById(R.id.relativelayout_answer_and_expain);
		
		viewHolder.title_question_title_a = (TextPage) convertView.findViewById(R.id.title_question_title_a);
		viewHolder.title_question_title_b = (TextPage) convertView.findViewById(R.id.title_question_title_b);
		viewHolder.title_question_title_c = (TextPage) convertView.findViewById(R.id.title_question_title_c);
		viewHolder.title_question_title_d = (TextPage) convertView.findViewById(R.id.title_question_title_d);
		viewHolder.title_question_content_option_vipinfo = (Button) convertView.findViewById(R.id.title_question_content_option_vipinfo);
		viewHolder.title_question_content_option_shuaxin = (Button) convertView.findViewById(R.id.title_question_content_option_shuaxin);
		viewHolder.title_question_content_option_share = (Button) convertView.findViewById(R.id.title_question_content_option_share);
		viewHolder.title_question_content_option_kefu = (Button) convertView.findViewById(R.id.title_question_content_option_kefu);
		viewHolder.linearlayout_answer_option_2 = (LinearLayout) convertView.findViewById(R.id.linearlayout_answer_option_2);
		viewHolder.linearlayout_answer_option_3 = (LinearLayout) convertView.findViewById(R.id.linearlayout_answer_option_3);
		viewHolder.textview_answer_option_3_expain = (TextView) convertView.findViewById(R.id.textview_answer_option_3_expain);
		viewHolder.textview_answer_option_3_answer = (TextView) convertView.findViewById(R.id.textview_answer_option_3_answer);
		
		// Initial colours for a new row; getView resets these buttons to R.color.fragment_text
		// right after, on every bind.
		viewHolder.aButton.setTextColor(Color.rgb(102, 166, 232));
		viewHolder.bButton.setTextColor(Color.rgb(102, 166, 232));
		viewHolder.cButton.setTextColor(Color.rgb(102, 166, 232));
		viewHolder.dButton.setTextColor(Color.rgb(102, 166, 232));
		
		viewHolder.aButton.setBackgroundColor(Color.WHITE);
		viewHolder.bButton.setBackgroundColor(Color.WHITE);
		viewHolder.cButton.setBackgroundColor(Color.WHITE);
		viewHolder.dButton.setBackgroundColor(Color.WHITE);
		
	}
	
	/*
	 * 作用：设置答案选项颜色
	 */
	public void setAnswerView(int index) 
	{
		// Acts on the row in the viewHolder field, which is the last one bound. It resets all four
		// options and then marks index 0 to 3 red on grey; any other index only resets them.
		// linearlayout_answer_option_2 is shown in every case.
		viewHolder.aButton.setTextColor(Color.rgb(102, 166, 232));
		viewHolder.bButton.setTextColor(Color.rgb(102, 166, 232));
		viewHolder.cButton.setTextColor(Color.rgb(102, 166, 232));
		viewHolder.dButton.setTextColor(Color.rgb(102, 166, 232));
		
		viewHolder.aButton.setBackgroundColor(Color.WHITE);
		viewHolder.bButton.setBackgroundColor(Color.WHITE);
		viewHolder.cButton.setBackgroundColor(Color.WHITE);
		viewHolder.dButton.setBackgroundColor(Color.WHITE);
		
		if (index == 0) {
			
			viewHolder.aButton.setTextColor(Color.RED);
			viewHolder.aButton.setBackgroundColor(Color.GRAY);
		}
		if (index == 1) {
			
			viewHolder.bButton.setTextColor(Color.RED);
			viewHolder.bButton.setBackgroundColor(Color.GRAY);
		}
		if (index == 2) {
			
			viewHolder.cButton.setTextColor(Color.RED);
			viewHolder.cButton.setBackgroundColor(Color.GRAY);
		}
		if (index == 3) {
			
			viewHolder.dButton.setTextColor(Color.RED);
			viewHolder.dButton.setBackgroundColor(Color.GRAY);
		}
		viewHolder.linearlayout_answer_option_2.setVisibility(View.VISIBLE);
		
	}
	
	/**
	 * Caches the child views of one inflated row. It is kept as the row's tag, so recycling skips
	 * findViewById.
	 */
	class ViewHolder 
	{
		public Button 			aButton;
		public Button 			bButton;
		public Button 			cButton;
		public Button 			dButton;
		public TextPage			quesContenTextPage;
		public LinearLayout 	answerSelectTextPage;
		public ImageView		playQuestionImageView;	
		public ImageView		quesImageImageView;
		public RelativeLayout	relativeLayout;
		public Button title_question_content_option_answer;
		public Button title_question_content_option_expain;
		public RelativeLayout relativelayout_answer_and_expain;
		public TextPage title_question_title_a;
		public TextPage title_question_title_b;
		public TextPage title_question_title_c;
		public TextPage title_question_title_d;
		public Button title_question_content_option_vipinfo;
		public Button title_question_content_option_shuaxin;
		public Button title_question_content_option_share;
		public Button title_question_content_option_kefu;
		public LinearLayout linearlayout_answer_option_2;
		public LinearLayout linearlayout_answer_option_3;
		public TextView textview_answer_option_3_expain;
		public TextView textview_answer_option_3_answer;
	}
	
	/**
	 * 设置view
	 */
	public void setView(Answer curAnswer, DoQuestionCond curQuestionCond, int curPosition)
	{
		// Fills the row in the viewHolder field: it builds the title and shows option buttons up
		// to Answer.AnswerNum. Each button's background is chosen from the condition's click
		// state: 0 plain, 1 right, 2 wrong, and any other value leaves the background unchanged.
		// Finally it fills the option texts.
		int questionNum = curAnswer.QuesIndex;
		String strQuestionNumString = curAnswer.QuesText;
		String s1 = "";
		
		// Adds the "index. " prefix only when the text lacks it. Index 3 with "Which is true"
		// becomes "3. Which is true", while "3. Which is true" stays as it is. The check looks
		// anywhere in the text, not only at its start.
		if (curAnswer.QuesText.contains(""+curAnswer.QuesIndex+". ")) 
		{
			s1 = ""+curAnswer.QuesText+"";
		}else
		{
			s1 = ""+curAnswer.QuesIndex+". " + curAnswer.QuesText+"";
		}
		// Section D overrides that choice and uses the raw question text.
		if (isSectionD) 
		{
			s1 = ""+curAnswer.QuesText+"";
		}
		
		// Without titlepath the buttons are always shown. This branch first hides all four
		// buttons and then shows those up to AnswerNum.
		if (TextUtils.isEmpty(titlepath)) {
			viewHolder.aButton.setVisibility(View.GONE);
			viewHolder.bButton.setVisibility(View.GONE);
			viewHolder.cButton.setVisibility(View.GONE);
			viewHolder.dButton.setVisibility(View.GONE);
			if (curAnswer.AnswerNum >= 1) 
			{
				viewHolder.aButton.setVisibility(View.VISIBLE);
				if (curQuestionCond.clcikState[0] == 0) {
					viewHolder.aButton.setBackgroundResource(R.drawable.button_answer);
				} else if (curQuestionCond.clcikState[0] == 1) {
					viewHolder.aButton.setBackgroundResource(R.drawable.button_answer_right);
				} else if (curQuestionCond.clcikState[0] == 2) {
					viewHolder.aButton.setBackgroundResource(R.drawable.button_answer_wrong);
				}
			}
			if (curAnswer.AnswerNum >= 2) 
			{
				viewHolder.bButton.setVisibility(View.VISIBLE);
				if (curQuestionCond.clcikState[1] == 0) {
					viewHolder.bButton.setBackgroundResource(R.drawable.button_answer);
				} else if (curQuestionCond.clcikState[1] == 1) {
					viewHolder.bButton.setBackgroundResource(R.drawable.button_answer_right);
				} else if (curQuestionCond.clcikState[1] == 2) {
					viewHolder.bButton.setBackgroundResource(R.drawable.button_answer_wrong);
				}
			}
			if (curAnswer.AnswerNum >= 3) 
			{
				viewHolder.cButton.setVisibility(View.VISIBLE);
				if (curQuestionCond.clcikState[2] == 0) {
					viewHolder.cButton.setBackgroundResource(R.drawable.button_answer);
				} else if (curQuestionCond.clcikState[2] == 1) {
					viewHolder.cButton.setBackgroundResource(R.drawable.button_answer_right);
				} else if (curQuestionCond.clcikState[2] == 2) {
					viewHolder.cButton.setBackgroundResource(R.drawable.button_answer_wrong);
				}
			}
			if (curAnswer.AnswerNum >= 4) 
			{
				viewHolder.dButton.setVisibility(View.VISIBLE);
				if (curQuestionCond.clcikState[3] == 0) {
					viewHolder.dButton.setBackgroundResource(R.drawable.button_answer);
				} else if (curQuestionCond.clcikState[3] == 1) {
					viewHolder.dButton.setBackgroundResource(R.drawable.button_answer_right);
				} else if (curQuestionCond.clcikState[3] == 2) {
					viewHolder.dButton.setBackgroundResource(R.drawable.button_answer_wrong);
				}
			}
		}
		else {
			
			// With titlepath set and question display turned off, the title is replaced by a
			// prompt that carries only the number, and the buttons are left as they are.
			if (!SettingConfig.Instance(mContext).isQuestionOn()) 
			{
				s1 = "" + curAnswer.QuesIndex + ". " + "点击下面眼睛显示隐藏问题内容";
			} 
			else 
			{
				// Same visibility and background rules as the branch without titlepath.
				viewHolder.aButton.setVisibility(View.GONE);
				viewHolder.bButton.setVisibility(View.GONE);
				viewHolder.cButton.setVisibility(View.GONE);
				viewHolder.dButton.setVisibility(View.GONE);
				if (curAnswer.AnswerNum >= 1) 
				{
					viewHolder.aButton.setVisibility(View.VISIBLE);
					if (curQuestionCond.clcikState[0] == 0) {
						viewHolder.aButton.setBackgroundResource(R.drawable.button_answer);
					} else if (curQuestionCond.clcikState[0] == 1) {
						viewHolder.aButton.setBackgroundResource(R.drawable.button_answer_right);
					} else if (curQuestionCond.clcikState[0] == 2) {
						viewHolder.aButton.setBackgroundResource(R.drawable.button_answer_wrong);
					}
				}
				if (curAnswer.AnswerNum >= 2) 
				{
					viewHolder.bButton.setVisibility(View.VISIBLE);
					if (curQuestionCond.clcikState[1] == 0) {
						viewHolder.bButton.setBackgroundResource(R.drawable.button_answer);
					} else if (curQuestionCond.clcikState[1] == 1) {
						viewHolder.bButton.setBackgroundResource(R.drawable.button_answer_right);
					} else if (curQuestionCond.clcikState[1] == 2) {
						viewHolder.bButton.setBackgroundResource(R.drawable.button_answer_wrong);
					}
				}
				if (curAnswer.AnswerNum >= 3) 
				{
					viewHolder.cButton.setVisibility(View.VISIBLE);
					if (curQuestionCond.clcikState[2] == 0) {
						viewHolder.cButton.setBackgroundResource(R.drawable.button_answer);
					} else if (curQuestionCond.clcikState[2] == 1) {
						viewHolder.cButton.setBackgroundResource(R.drawable.button_answer_right);
					} else if (curQuestionCond.clcikState[2] == 2) {
						viewHolder.cButton.setBackgroundResource(R.drawable.button_answer_wrong);
					}
				}
				if (curAnswer.AnswerNum >= 4) 
				{
					viewHolder.dButton.setVisibility(View.VISIBLE);
					if (curQuestionCond.clcikState[3] == 0) {
						viewHolder.dButton.setBackgroundResource(R.drawable.button_answer);
					} else if (curQuestionCond.clcikState[3] == 1) {
						viewHolder.dButton.setBackgroundResource(R.drawable.button_answer_right);
					} else if (curQuestionCond.clcikState[3] == 2) {
						viewHolder.dButton.setBackgroundResource(R.drawable.button_answer_wrong);
					}
				}
			}
		}

		// Runs after both branches, so in section D all four buttons always end up hidden.
		if (isSectionD) 
		{
			viewHolder.aButton.setVisibility(View.GONE);
			viewHolder.bButton.setVisibility(View.GONE);
			viewHolder.cButton.setVisibility(View.GONE);
			viewHolder.dButton.setVisibility(View.GONE);
		}
		
		// Option texts come from AnswerText, not from the Answer string that iniQuestonCondList
		// counts.
		getNormalAnswerString(curAnswer.AnswerText);
		
		// The title is set last, after any section D or hidden-question override of s1.
		viewHolder.quesContenTextPage.setText(s1);
		
	}
	
	public void getNormalAnswerString(String answerString)
	{
		// Splits on the two-character separator "++" and writes parts 1 to 4 into option texts A
		// to D. Each part has every "A.", "B.", "C." or "D." of its own letter removed.
		// "A.cat++B.dog" shows "cat" and "dog" and clears C and D, so no text is kept from the
		// last question bound into this view. An empty string yields one empty part; a
		// null string throws NullPointerException.
		String longAnswerString = answerString;
		// The '+' signs are escaped because split takes a regular expression, in which '+' is a
		// quantifier.
		String[] sAnswers = longAnswerString.split("\\+\\+");
		if (sAnswers.length >= 1)
		{
			String s1 = sAnswers[0];
			if (sAnswers[0].contains("A.")) {
				sAnswers[0] = sAnswers[0].replace("A.", "");
			}
			viewHolder.title_question_title_a.setText(sAnswers[0]);
		}
		if (sAnswers.length >= 2) 
		{
			String s2 = sAnswers[1];
			if (sAnswers[1].contains("B.")) {
				sAnswers[1] = sAnswers[1].replace("B.", "");
			}
			viewHolder.title_question_title_b.setText(sAnswers[1]);
		}
		else
		{
			viewHolder.title_question_title_b.setText("");
		}
		if (sAnswers.length >= 3) 
		{
			String s3 = sAnswers[2];
			if (sAnswers[2].contains("C.")) {
				sAnswers[2] = sAnswers[2].replace("C.", "");
			}
			viewHolder.title_question_title_c.setText(sAnswers[2]);
		}
		else
		{
			viewHolder.title_question_title_c.setText("");
		}
		if (sAnswers.length >= 4) 
		{
			String s4 = sAnswers[3];
			if (sAnswers[3].contains("D.")) {
				sAnswers[3] = sAnswers[3].replace("D.", "");
			}
			viewHolder.title_question_title_d.setText(sAnswers[3]);
		}
		else
		{
			viewHolder.title_question_title_d.setText("");
		}
		if (sAnswers.length >= 5) 
		{
			String s5 = sAnswers[4];
		}
		if (sAnswers.length >= 6) 
		{
			String s6 = sAnswers[5];
		}
		
		if (sAnswers.length >= 7) 
		{
			String s6 = sAnswers[6];
		}
		
		if (sAnswers.length >= 8) 
		{
			String s6 = sAnswers[7];
		}

	}
	
	public void addText(String s) {// 创建
		// Builds a 17sp grey TextPage with a transparent background and the selection callback,
		// then appends it to answerSelectTextPage of the row in the viewHolder field. Every call
		// adds one more view, and nothing is removed first.
		TextPage tv = new TextPage(mContext);
		tv.setText(s);
		tv.setTextSize(17);
		tv.setPadding(0, 2, 0, 2);
		tv.setTextColor(Color.GRAY);
		Resources resource = mContext.getResources();
		tv.setBackgroundColor(resource.getColor(R.color.transparent));
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.bottomMargin = 2;
		tv.setLayoutParams(lp);
		tv.setTextpageSelectTextCallBack(tpstCallBack);
		viewHolder.answerSelectTextPage.addView(tv);
	}
	
	public void addExpainText(String s) {// 创建
		// Same styling as addText, but the view is appended to linearlayout_answer_option_3 of the
		// row in the viewHolder field.
		TextPage tv = new TextPage(mContext);
		tv.setText(s);
		tv.setTextSize(17);
		tv.setPadding(0, 2, 0, 2);
		tv.setTextColor(Color.GRAY);
		Resources resource = mContext.getResources();
		tv.setBackgroundColor(resource.getColor(R.color.transparent));
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.bottomMargin = 2;
		tv.setLayoutParams(lp);
		tv.setTextpageSelectTextCallBack(tpstCallBack);
		viewHolder.linearlayout_answer_option_3.addView(tv);
	}

	/**
	 * Per-question state kept outside the recycled views. iniQuestonCondList creates each one with
	 * all eight clcikState slots at 0, and setView reads the first four to pick the button
	 * backgrounds. result is the flag that getRightNum counts.
	 */
	class DoQuestionCond 
	{
		int rightNum = 0;
		int wrongNum = 0;
		/**
		 * Option count that iniQuestonCondList derives from the Answer string.
		 */
		int answerNum = 0;
		boolean result = false;
		int[] clcikState = new int[8];
	}

	public int getRightNum() 
	{
		// Counts the conditions whose result is true. Every rebuild creates conditions with result
		// false, so the count is 0 after each notifyDataSetChanged.
		int rightNum = 0;
		for (int i = 0; i < questionCondsList.size(); i++) 
		{
			if (questionCondsList.get(i).result) 
			{
				rightNum++;
			}
		}
		return rightNum;
	}

	/**
	 * Rebuilds the condition list before notifying, so getView, which indexes questionCondsList by
	 * position, finds one entry per answer. The rebuild discards all per-question state, including
	 * click states and results.
	 */
	@Override
	public void notifyDataSetChanged() 
	{
		iniQuestonCondList();
		super.notifyDataSetChanged();
	}
	
	
	/**
	 * Opens the target stored in ConfigManager. A URL containing "classid" opens
	 * CourseDetailActivity, but only when DataManager holds a myclassInfoResponse. Any other URL
	 * longer than five characters opens AllAppActivity with that URL and title, and a shorter one
	 * does nothing.
	 */
	private void toClassDetils(int index)
	{
		// When the adapter is hosted by ListeningQuestionDetail, that activity's ViewToActivity
		// runs first, whichever target follows.
		if (mContext instanceof ListeningQuestionDetail) 
		{
			((ListeningQuestionDetail)mContext).ViewToActivity();
		}
		String url = ConfigManager.Instance(mContext).loadString("adChickPicUrl");
		String title = ConfigManager.Instance(mContext).loadString("adTitle");
		if (url.contains("classid")) {
			if (DataManager.Instance().myclassInfoResponse != null) 
			{
				Intent intent = new Intent(mContext, CourseDetailActivity.class);
				// FLAG_ACTIVITY_NEW_TASK allows the activity to be started from a Context that is
				// not an Activity.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// This local record shadows the field, so the shared tap-logging record is not
				// overwritten. With page code 5 and index 12 its position code is "Button_5_12_0",
				// and the record travels to the course page as an extra.
				UserCountInfo						mUserCountInfo = new UserCountInfo();
				mUserCountInfo.from_page_code = ""+DataManager.Instance().PageAdapter;
				mUserCountInfo.from_page_name = DataManager.Instance().PageAdapterName+"";
				mUserCountInfo.from_position_code = "Button_"+DataManager.Instance().PageAdapter+"_"+index+"_0";
				mUserCountInfo.from_position_name = ConfigManager.Instance(mContext).loadString("classdes")+"";
				intent.putExtra(UserCountInfo.TYPE_USER, mUserCountInfo);
				intent.putExtra("cetLevelInfo", DataManager.Instance().myclassInfoResponse);
				intent.putExtra("from_page_code", "SubtitleSynView(官方课程)");
				intent.putExtra("from_position_code", "List:2");
				mContext.startActivity(intent);
			}
		}else {
	    	if (url.length() > 5) {
				Intent intent = new Intent(mContext, AllAppActivity.class);
				intent.putExtra("url", url);
				intent.putExtra("title", title);
				if (!url.equals("")) {
					mContext.startActivity(intent);
				}
			}
		}
	}
	
	/**
	 *  作用：截图
	 */
	private void getScreenHot(View v,String filename)  
	{   
	    // Draws view v into an ARGB_8888 bitmap of its current size and writes it to filename as
	    // PNG; PNG is lossless, so the quality of 100 has no effect. A view that is not yet laid
	    // out has zero width or height, and createBitmap then throws IllegalArgumentException.
	    // Every failure ends in the outer catch and only prints a stack trace, so the caller's
	    // share goes ahead either way.
	    try 
	    {   
	    	Bitmap bm;
			bm = Bitmap.createBitmap(
						v.getWidth(), 
						v.getHeight(),   
				        Bitmap.Config.ARGB_8888);   
			Canvas canvas = new Canvas();   
			canvas.setBitmap(bm);   
			// The view paints its current state into bm through this canvas.
			v.draw(canvas);  
			
			FileOutputStream fos;
			try 
			{
				fos = new FileOutputStream(filename);
				bm.compress(Bitmap.CompressFormat.PNG, 100, fos);
				fos.close();
			}
			catch (FileNotFoundException e) 
			{
				// A missing target file becomes InvalidParameterException, which the outer catch
				// below also handles.
				throw new InvalidParameterException();
			} 
	    } 
	    catch (Exception e) 
	    {   
	         e.printStackTrace();   
	    }
    }
	
	
	/**
	 * Asks the server for membership by the phone stored in ConfigManager and reports the outcome
	 * through handler. Result "200" with an end date not earlier than now sets the member flag in
	 * SettingConfig and SPUtils, stores the end time and sends 0. An earlier date clears both
	 * flags and sends 1, and any other result or a network error sends 2.
	 */
	private void GetVipInfo()
	{
		String phone = ConfigManager.Instance(mContext).loadString("phone");
		VipInfoRequest nvipRequest = new VipInfoRequest(phone);
		ClientSession.Instace().asynGetResponse(nvipRequest,
				new IResponseReceiver() {

					@Override
					public void onResponse(BaseHttpResponse response,
							BaseHttpRequest request, int rspCookie) {

						VipInfoResponse vipResponse = (VipInfoResponse) response;
						if (vipResponse.result.equals("200")) {
							Date nowTime = new Date();
							// yyyy-MM-dd parses to midnight at the start of that day, so on the
							// end date itself the current time is already later and the membership
							// counts as lapsed.
							SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

							try {
								java.util.Date enddate = sdf.parse(vipResponse.vi.end_time);
								// vi is replaced only after the date has parsed. A ParseException
								// leaves vi and the flags unchanged and sends no message.
								vi = vipResponse.vi;
								if (enddate.getTime() >= nowTime.getTime()) {
									SettingConfig.Instance(mContext).setVip(1);
									SPUtils.setIsVipe("is_vip", true);
									ConfigManager.Instance(mContext).putString(
											"endtime", vipResponse.vi.end_time);
									handler.sendEmptyMessage(0);
								}
								else
								{
									SettingConfig.Instance(mContext).setVip(0);
									SPUtils.setIsVipe("is_vip", false);
									handler.sendEmptyMessage(1);
								}
								
							} catch (ParseException e) {
								e.printStackTrace();
							}
						}
						else if(vipResponse.result.equals("400")){
							handler.sendEmptyMessage(2);
						}
						else {
							handler.sendEmptyMessage(2);
						}
					}
				}, null, new INetStateReceiver() {

					// Only onNetError acts; INetStateReceiver requires the other progress
					// callbacks, and here they do nothing.
					@Override
					public void onSendFinish(BaseHttpRequest request,
							int rspCookie) {

					}

					@Override
					public void onSend(BaseHttpRequest request, int rspCookie,
							int sendLen) {

					}

					@Override
					public void onRecvFinish(BaseHttpRequest request,
							int rspCookie) {

					}

					@Override
					public void onRecv(BaseHttpRequest request, int rspCookie,
							int recvLen) {

					}

					@Override
					public void onNetError(final BaseHttpRequest request,
							final int rspCookie, ErrorResponse errorInfo) {

						// A network failure shows the same message as a rejected request.
						handler.sendEmptyMessage(2);
					}

					@Override
					public void onConnected(BaseHttpRequest request,
							int rspCookie) {

					}

					@Override
					public void onCancel(BaseHttpRequest request, int rspCookie) {

					}

					@Override
					public void onStartConnect(BaseHttpRequest request,
							int rspCookie) {

					}

					@Override
					public void onStartRecv(BaseHttpRequest request,
							int rspCookie, int totalRecv) {

					}

					@Override
					public void onStartSend(BaseHttpRequest request,
							int rspCookie, int totalSend) {

					}
				});
	}
}
