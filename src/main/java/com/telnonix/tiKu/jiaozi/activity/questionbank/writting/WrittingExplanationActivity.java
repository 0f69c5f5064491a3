/*
 * Shows the explanation page for the writing question held in DataManager.Instance().writting: its
 * title, optional image, question, model text, the user's own answer and a promo block built from
 * saved preferences. onCreate binds views, fills them, then wires clicks, and each step relies on
 * the one before it. Both TextPage views report selected words to the one callback tp, which looks
 * them up in the WordCard. Title-bar buttons close the page or open the share dialog, and the
 * promo block opens either a course detail page or a web page, depending on the configured ad URL.
 */
package com.telnonix.tiKu.jiaozi.activity.questionbank.writting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.activity.excellentcourse.CourseDetailActivity;
import com.telnonix.tiKu.jiaozi.activity.usercenter.AllAppActivity;
import com.telnonix.tiKu.jiaozi.base.BasisActivity;
import com.telnonix.tiKu.jiaozi.entity.UserCountInfo;
import com.telnonix.tiKu.jiaozi.manager.ConfigManager;
import com.telnonix.tiKu.jiaozi.manager.DataManager;
import com.telnonix.tiKu.jiaozi.util.CheckNetWork;
import com.telnonix.tiKu.jiaozi.utils.DialogThridUtils;
import com.telnonix.tiKu.jiaozi.utils.SPUtils;
import com.telnonix.tiKu.jiaozi.widget.WordCard;
import com.telnonix.tiKu.jiaozi.widget.dialog.CustomToast;
import com.telnonix.tiKu.jiaozi.widget.subtitle.TextPage;
import com.telnonix.tiKu.jiaozi.widget.subtitle.TextPageSelectTextCallBack;
import com.squareup.picasso.Picasso;

import java.text.ParseException;

public class WrittingExplanationActivity extends BasisActivity {

	/**
	 * Shows the model text; tp_title below shows the question. Both share the same word-lookup
	 * callback.
	 */
	private TextPage tp_text;
	// 词典
	private WordCard wordCard;
	private Button btn_title_left, btn_title_right;
	private Button btn_w_explain, btn_w_restart;
	private Button tv_title_name;
	private TextView tv_mywritting;
	private LinearLayout ll_tuijian_class;
	private TextPage tp_title;
	private ImageView riv_question_img;
	private TextPageSelectTextCallBack tpstCallBack;

	Context context;

	/**
	 * Starts empty and is set in findView; the share listener later copies it into
	 * DialogThridUtils.shareTitle.
	 */
	public String shareTitle = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_writting_explain);
		context = this;
		// Must run before setView, which dereferences the views bound here; calling setView first
		// would throw a NullPointerException.
		findView();
		setView();
		addListener();
	}

	public void findView() {
		tp_text = (TextPage) findViewById(R.id.tp_text);
		tv_mywritting = (TextView) findViewById(R.id.tv_my_writting);
		ll_tuijian_class = (LinearLayout) findViewById(R.id.ll_tuijian_class);
		wordCard = (WordCard) findViewById(R.id.title_base_wordcard);
		btn_title_left = (Button) findViewById(R.id.btn_title_left);
		btn_w_explain = (Button) findViewById(R.id.btn_w_explain);
		btn_w_restart = (Button) findViewById(R.id.btn_w_restart);
		btn_title_left.setVisibility(View.VISIBLE);
		btn_title_right = (Button) findViewById(R.id.btn_title_right);
		btn_title_right.setVisibility(View.VISIBLE);
		btn_title_right.setBackgroundResource(R.drawable.share);
		btn_title_right.setBackgroundResource(R.drawable.share);
		tv_title_name = (Button) findViewById(R.id.btn_title);
		shareTitle = DataManager.Instance().writting.compname.replace("", "");
		tv_title_name.setText(shareTitle);
		tp_title = (TextPage) findViewById(R.id.tp_title);
		riv_question_img = (ImageView) findViewById(R.id.riv_question_img);
		// Any questionimg containing "http" is treated as loadable by Picasso. Otherwise the view
		// is set to GONE so an empty ImageView takes no space.
		if (DataManager.Instance().writting.questionimg != null && DataManager.Instance().writting.questionimg.contains("http")) {
			riv_question_img.setVisibility(View.VISIBLE);
			Picasso.get()
					.load(DataManager.Instance().writting.questionimg)
					.into(riv_question_img);
		} else {
			riv_question_img.setVisibility(View.GONE);
		}

	}

	public void setView() {
		// callback初始化
		this.tpstCallBack = tp;
		/************************************** 我的答案 ******************************************/
		if (DataManager.Instance().writting.my_writting.equals("")) {
			tv_mywritting.setText("您还未作答");
		} else {
			tv_mywritting.setText(DataManager.Instance().writting.my_writting);
		}

		TextView tv_des = (TextView) findViewById(R.id.tv_des);
		// The promo description, title and background come from SharedPreferences. The background
		// is loaded only when its URL is non-empty, so Picasso never receives an empty path.
		tv_des.setText(SPUtils.getPrefString("classdes", ""));
		TextView tv_name = (TextView) findViewById(R.id.tv_name);
		tv_name.setText("" + SPUtils.getClassDes("adTitle", ""));
		ImageView ig_name = (ImageView) findViewById(R.id.ig_name);
		if (!TextUtils.isEmpty(SPUtils.getClassDes("adbg", ""))) {
			Picasso.get().load(SPUtils.getClassDes("adbg", ""))
					.into(ig_name);
		}
		tv_title_name.setText(DataManager.Instance().writting.compname.replace(
				"", ""));
		tp_title.setText(DataManager.Instance().writting.question.replace(
				"\r\n\r\n", ""));

		// Passes the raw compnum, its formatted label from TransTextTime, a kind tag and senindex
		// as a string; these describe the text the TextPage displays.
		tp_title.AttributeSet(
				DataManager.Instance().writting.compnum,
				TransTextTime(DataManager.Instance().writting.compnum),
				"kaoyanreading_writting_question", ""
						+ DataManager.Instance().writting.senindex);
		tp_title.setTextpageSelectTextCallBack(tpstCallBack);
		// Order matters: every "\r\n" is removed first and then "++" becomes a line break, so
		// "a\r\nb++c" shows as "ab\r\nc". Swapping the two replaces would strip the breaks just
		// inserted.
		tp_text.setText(DataManager.Instance().writting.text.replace("\r\n", "")
				.replace("++", "\r\n"));
		tp_text.AttributeSet(DataManager.Instance().writting.compnum,
				TransTextTime(DataManager.Instance().writting.compnum),
				"kaoyanreading_writting_text", ""
						+ DataManager.Instance().writting.senindex);
		tp_text.setTextpageSelectTextCallBack(tpstCallBack);

		btn_title_left.setOnClickListener(backOnClickListener);
		btn_title_right.setOnClickListener(favTitleOnClickListener);

	}

	/**
	 * Builds a label from a digit string by position: the first four characters are followed by
	 * one marker, the next two by another, and a seventh character is wrapped as an index. For
	 * example, "1234567" becomes "1234年56月第7套", "123456" gives only "1234年56月", and anything
	 * shorter than six characters gives an empty string.
	 */
	public String TransTextTime(String testtime) {

		String years = "";

		if (testtime.length() >= 6) {
			years = years + testtime.substring(0, 4) + "年"
					+ testtime.substring(4, 6) + "月";
		}

		if (testtime.length() == 7) {
			years = years + "第" + testtime.substring(6) + "套";
		}

		return years;
	}

	public void addListener() {
		btn_w_restart.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the answering screen again, leaving this explanation page on the back
				// stack.
				Intent intent = new Intent();
				intent.setClass(WrittingExplanationActivity.this,
						WrittingDetailActivity.class);
				WrittingExplanationActivity.this.startActivity(intent);
			}
		});
		btn_w_explain.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});

		ll_tuijian_class.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toClassDetils();
			}
		});

	}

	private void toClassDetils() {
		// Both values are read from ConfigManager, whereas setView reads its promo text from
		// SPUtils.
		String adChickPicUrl = ConfigManager.Instance(context).loadString(
				"adChickPicUrl");
		String adTitle = ConfigManager.Instance(context).loadString("adTitle");
		// A URL containing "classid" means a course. Nothing happens if the course data in
		// DataManager is null, because the detail page needs it as the "cetLevelInfo" extra.
		if (adChickPicUrl.contains("classid")) {// 课程
			if (DataManager.Instance().myclassInfoResponse != null) {
				Intent intent = new Intent(context, CourseDetailActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

				UserCountInfo info = new UserCountInfo();
				// The UserCountInfo records the page and position the user came from, taken from
				// DataManager's current page fields and the saved class description.
				info.from_page_code = "" + DataManager.Instance().PageAdapter;
				info.from_page_name = ""
						+ DataManager.Instance().PageAdapterName;
				info.from_position_code = "ImageView" + "_" + "0";
				info.from_position_name = ""
						+ ConfigManager.Instance(context).loadString(
								"classdes");
				intent.putExtra(UserCountInfo.TYPE_USER, info);
				intent.putExtra("cetLevelInfo",
						DataManager.Instance().myclassInfoResponse);
				intent.putExtra("from_page_code", "SubtitleSynView(官方课程)");
				intent.putExtra("from_position_code", "List:" + 2);
				context.startActivity(intent);
			}
		} else {
			// Any other URL longer than five characters is opened in AllAppActivity with the ad
			// title; shorter values do nothing.
			if (adChickPicUrl.length() > 5) {// 链接
				Intent intent = new Intent(context, AllAppActivity.class);
				intent.putExtra("url", adChickPicUrl);
				intent.putExtra("title", adTitle);
				if (!adChickPicUrl.equals("")) {
					context.startActivity(intent);
				}
			}
		}

	}

	/*************************** 查词 *****************************************/
	private TextPageSelectTextCallBack tp = new TextPageSelectTextCallBack() {
		@Override
		public void selectParagraph(int index) {

		}

		@Override
		public void selectTextEvent(String selecttext, String sentenceBegin,
									String compnum, String kindtype, String testdata,
									String testpart) {

			// The card is hidden first so a rejected or offline lookup never leaves an earlier
			// word's result on screen.
			wordCard.setVisibility(View.GONE);
			// String.matches must match the whole selection, so only pure ASCII letters pass;
			// spaces, digits and punctuation trigger the prompt toast. Because of the "*", an
			// empty selection also passes.
			if (selecttext.matches("^[a-zA-Z]*")) {
				boolean isNetwork = CheckNetWork
						.isNetworkAvailable(WrittingExplanationActivity.this);
				if (isNetwork) {
					wordCard.setVisibility(View.VISIBLE);
					wordCard.searchWord(selecttext, sentenceBegin,
							compnum, kindtype, testdata, testpart);
				} else {
					Toast.makeText(WrittingExplanationActivity.this,
							R.string.play_check_network, Toast.LENGTH_SHORT)
							.show();
				}
			} else {
				CustomToast.showToast(WrittingExplanationActivity.this,
						R.string.play_please_take_the_word, 1000);
			}

		}
	};

	private View.OnClickListener backOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			WrittingExplanationActivity.this.finish();
		}
	};

	private View.OnClickListener favTitleOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {

			try {
				// Assigned before the dialog call, so the static field already holds this page's
				// title when the dialog is shown.
				DialogThridUtils.shareTitle = shareTitle;
				DialogThridUtils.showAppPageWindowDialog(
						WrittingExplanationActivity.this, true, true);
			} catch (ParseException e1) {
				e1.printStackTrace();
			}
		}
	};

	/**
	 * The lifecycle overrides below only delegate to the superclass.
	 */
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
