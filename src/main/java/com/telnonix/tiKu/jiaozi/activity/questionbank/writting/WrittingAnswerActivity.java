/*
 * Shows the worked answer for the current writing item, all read from
 * `DataManager.Instance().writting`. The fields filled are the title, reference text, translation,
 * learner's text and commentary, and each goes into a `TextPage`. Selecting a word in any of those
 * pages opens a `WordCard` lookup, but only when the network is available. A promotion banner
 * leads to a course detail screen or a web page, and the title-bar share button opens a share
 * dialog. `onCreate` must run `findView` before `setView`, because `setView` writes into the views
 * that `findView` looks up.
 */
package com.telnonix.tiKu.jiaozi.activity.questionbank.writting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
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

public class WrittingAnswerActivity extends BasisActivity {

	/**
	 * Holds the item name set in `setView`. The share listener copies it into the static
	 * `DialogThridUtils.shareTitle` when the button is tapped.
	 */
	public String shareTitle = "";
	private Button tv_title_name;
	private TextPage tp_text, tp_trans, tp_explan, tp_title, tp_mytext;
	private WordCard wordCard;
	private Button btn_title_left, btn_title_right;
	private ImageView btn_w_push, btn_w_explain;
	private LinearLayout ll_w_push, ll_w_explain, ll_tuijian_class, linearlayout_kctj, laearlayout_huadong;
	private TextView tv_des, tv_name;
	private ImageView ig_name;
	private ScrollView NoHorizontalScrollView;
	private ImageView riv_question_img;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_writting_example);
		findView();
		setView();
		addListener();
	}

	public void findView() {
		tp_text = (TextPage) findViewById(R.id.tp_text);
		tp_trans = (TextPage) findViewById(R.id.tp_trans);
		tp_mytext = (TextPage) findViewById(R.id.tp_mytext);
		tp_explan = (TextPage) findViewById(R.id.tp_explan);
		wordCard = (WordCard) findViewById(R.id.title_base_wordcard);
		btn_w_push = (ImageView) findViewById(R.id.btn_w_push);
		btn_w_explain = (ImageView) findViewById(R.id.btn_w_explain);
		ll_w_push = (LinearLayout) findViewById(R.id.ll_w_push);
		ll_w_explain = (LinearLayout) findViewById(R.id.ll_w_explain);
		btn_title_left = (Button) findViewById(R.id.btn_title_left);
		btn_title_left.setVisibility(View.VISIBLE);
		btn_title_right = (Button) findViewById(R.id.btn_title_right);
		btn_title_right.setVisibility(View.VISIBLE);
		btn_title_right.setBackgroundResource(R.drawable.share);
		NoHorizontalScrollView = (ScrollView) findViewById(R.id.NoHorizontalScrollView);
		// 小部件控件控制
		btn_title_right.setBackgroundResource(R.drawable.share);
		tv_title_name = (Button) findViewById(R.id.btn_title);
		tp_title = (TextPage) findViewById(R.id.tp_title);
		riv_question_img = (ImageView) findViewById(R.id.riv_question_img);
		// The question image is shown only when `questionimg` is non-null and contains "http". A
		// relative path or an empty string hides it.
		if (DataManager.Instance().writting.questionimg != null && DataManager.Instance().writting.questionimg.contains("http")) {
			riv_question_img.setVisibility(View.VISIBLE);
			Picasso.get()
					.load(DataManager.Instance().writting.questionimg)
					.into(riv_question_img);
			Picasso.get()
					.load(DataManager.Instance().writting.questionimg)
					.into(riv_question_img);
		} else {
			riv_question_img.setVisibility(View.GONE);
		}

		linearlayout_kctj = (LinearLayout) findViewById(R.id.linearlayout_kctj);
		laearlayout_huadong = (LinearLayout) findViewById(R.id.laearlayout_huadong);

	}

	public void setView() {
		// `tpstCallBack` must be assigned before the `setTextpageSelectTextCallBack` calls below,
		// or each page would receive null. `tp` is already set because field initializers run at
		// construction, before `onCreate`.
		tpstCallBack = tp;

		btn_w_explain.setBackgroundResource(R.drawable.btn_w_explain);
		btn_w_push.setBackgroundResource(R.drawable.img_w_push_o);
		btn_title_right.setOnClickListener(favTitleOnClickListener);

		// 小部件控件设置
		shareTitle = DataManager.Instance().writting.compname.replace("", "");
		tv_title_name.setText(shareTitle);
		tp_title.setText(DataManager.Instance().writting.question);
		tp_title.AttributeSet(DataManager.Instance().writting.compnum,
				TransTextTime(DataManager.Instance().writting.compnum),
				"kaoyanreading_writting_question",
				DataManager.Instance().writting.senindex + "");
		tp_title.setTextpageSelectTextCallBack(tpstCallBack);

		// "++" in the stored text marks a paragraph break. It becomes a blank line plus a
		// six-space indent, and the leading six spaces indent the first paragraph, so "A++B"
		// becomes "      A\r\n\r\n      B".
		tp_text.setText("      "
				+ DataManager.Instance().writting.text.replace("++", "\r\n\r\n      "));

		tp_trans.setText("      "
				+ DataManager.Instance().writting.text_cn.replace("++", "\r\n\r\n      "));

		// The learner's text uses real CRLF breaks rather than "++". Each CRLF is doubled and the
		// next paragraph is indented.
		tp_mytext.setText("      "
				+ DataManager.Instance().writting.mytext.replace("\r\n", "\r\n\r\n      "));

		// In the commentary, "++" becomes a single line break and every "." gets a trailing space.
		// For example, "a.b" becomes "a. b", and an existing ". " becomes ".  ".
		tp_explan.setText("      "
				+ DataManager.Instance().writting.comment.replace("++", "\r\n      ").replace(".", ". "));

		// Every page gets the same `compnum`, the formatted date label and the `senindex` as text.
		// Only the kind string differs from page to page.
		tp_text.AttributeSet(DataManager.Instance().writting.compnum,
				TransTextTime(DataManager.Instance().writting.compnum),
				"kaoyanreading_writting_text",
				DataManager.Instance().writting.senindex + "");
		tp_text.setTextpageSelectTextCallBack(tpstCallBack);

		tp_mytext.AttributeSet(DataManager.Instance().writting.compnum,
				TransTextTime(DataManager.Instance().writting.compnum),
				"kaoyanreading_writting_mytext",
				DataManager.Instance().writting.senindex + "");
		tp_mytext.setTextpageSelectTextCallBack(tpstCallBack);

		tp_explan.AttributeSet(DataManager.Instance().writting.compnum,
				TransTextTime(DataManager.Instance().writting.compnum),
				"kaoyanreading_writting_explan",
				DataManager.Instance().writting.senindex + "");
		tp_explan.setTextpageSelectTextCallBack(tpstCallBack);

		tv_des = (TextView) findViewById(R.id.tv_des);
		tv_des.setText(SPUtils.getPrefString("adTitle", "") + "");
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_name.setText(SPUtils.getClassDes("classdes", "") + "");
		ig_name = (ImageView) findViewById(R.id.ig_name);
		// The banner image is requested only when a non-empty "adbg" value is stored, so Picasso
		// is never handed an empty path.
		if (!TextUtils.isEmpty(SPUtils.getClassDes("adbg", ""))) {
			Picasso.get().load(SPUtils.getClassDes("adbg", "")).into(ig_name);
		}
		ll_tuijian_class = (LinearLayout) findViewById(R.id.ll_tuijian_class);
		ll_tuijian_class.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				toClassDetils();

			}
		});

		// Hides the recommended-course bar while a finger is moving and shows it again on every
		// other event (down, up or cancel). Returning false lets the `ScrollView` still receive
		// the touch and scroll.
		NoHorizontalScrollView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_MOVE) {
					linearlayout_kctj.setVisibility(View.GONE);
				} else {
					linearlayout_kctj.setVisibility(View.VISIBLE);
				}

				View contentView = NoHorizontalScrollView.getChildAt(0);// getChildAt(0)表示将scrollview里面的子布局找出来
				int measuredHeight = contentView.getHeight();// 获取scrollView生成的子布局的高度
				int scrollViewMeasuredHeight = NoHorizontalScrollView.getHeight();// 获取scrollview屏幕可见高度
				int scrollY = NoHorizontalScrollView.getScrollY();// 获取滑动到的位置；总结：measuredHeight=scrollViewMeasuredHeight+scrollY
				return false;

			}
		});
	}

	/**
	 * Turns a `compnum` of the form yyyymm plus an optional single set digit into a Chinese date
	 * label. For example, "2019067" becomes "2019年06月第7套" and "201906" becomes "2019年06月". Input
	 * shorter than 6 characters gives "", and input of 8 or more characters keeps only the year
	 * and month.
	 */
	public String TransTextTime(String testtime) {
		String timetrans = "";
		int len = testtime.length();
		if (len >= 6) {
			timetrans = testtime.substring(0, 4) + "年"
					+ testtime.substring(4, 6) + "月";
		}
		// Only an exact length of 7 adds the set number, so the set is always the single seventh
		// character.
		if (len == 7) {
			timetrans = timetrans + "第" + testtime.substring(6) + "套";
		}
		return timetrans;
	}

	public void addListener() {
		btn_title_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				WrittingAnswerActivity.this.finish();
			}
		});
		// Opens the explanation screen with no extras.
		ll_w_explain.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent();
				intent.setClass(WrittingAnswerActivity.this,
						WrittingExplanationActivity.class);
				startActivity(intent);
			}
		});
		ll_w_push.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
			}
		});
	}

	private View.OnClickListener backOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			finish();
		}
	};
	/**
	 * Shares from the title bar. The static title is set before the dialog is shown, so it
	 * reflects this screen. A `ParseException` is only printed and the screen stays as it is.
	 */
	private View.OnClickListener favTitleOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			try {
				DialogThridUtils.shareTitle = shareTitle;
				DialogThridUtils.showAppPageWindowDialog(
						WrittingAnswerActivity.this, true, true);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
	};
	private TextPageSelectTextCallBack tpstCallBack;
	private TextPageSelectTextCallBack tp = new TextPageSelectTextCallBack() {
		@Override
		public void selectTextEvent(String text, String sentence,
									String compnum, String compname, String kind, String numberstring) {

			// The card is hidden first, so an earlier lookup does not stay on screen when the new
			// selection is not a word or the device is offline.
			wordCard.setVisibility(View.GONE);
			// 选中的是单词
			if (text.matches("^[a-zA-Z]*")) {
				Boolean network = CheckNetWork.isNetworkAvailable(WrittingAnswerActivity.this);
				if(network){
					wordCard.setVisibility(View.VISIBLE);
					wordCard.searchWord(text, sentence, compnum, compname, kind,
							numberstring);
				}else{
					Toast toast = Toast.makeText(WrittingAnswerActivity.this,
							R.string.play_check_network, Toast.LENGTH_SHORT);
					toast.show();
				}
			}else {
				CustomToast.showToast(WrittingAnswerActivity.this,R.string.play_please_take_the_word,1000);
			}
		}

		@Override
		public void selectParagraph(int sindex) {

		}
	};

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

	/**
	 * Routes a banner tap using the stored "adChickPicUrl". A URL containing "classid" opens
	 * `CourseDetailActivity`, but only when `myclassInfoResponse` is already cached; otherwise
	 * nothing happens. Any other URL longer than 5 characters opens `AllAppActivity` with the URL
	 * and the stored title. Shorter URLs are ignored.
	 */
	private void toClassDetils() {
		// 启动课程
		String jumpUrl = ConfigManager.Instance(WrittingAnswerActivity.this)
				.loadString("adChickPicUrl");
		String title = ConfigManager.Instance(WrittingAnswerActivity.this)
				.loadString("adTitle");
		// 课程详情页
		if (jumpUrl.contains("classid")) {
			if (DataManager.Instance().myclassInfoResponse != null) {
				Intent intent = new Intent(WrittingAnswerActivity.this, CourseDetailActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// Attribution record for the course screen. It carries the source page from
				// `DataManager`, the fixed position code "ImageView_0" and the stored "classdes"
				// text as position name.
				UserCountInfo info = new UserCountInfo();
				info.from_page_code = DataManager.Instance().PageAdapter + "";
				info.from_page_name = DataManager.Instance().PageAdapterName + "";
				info.from_position_code = "ImageView_0";
				info.from_position_name = ConfigManager.Instance(WrittingAnswerActivity.this).loadString("classdes") + "";
				intent.putExtra(UserCountInfo.TYPE_USER, info);
				intent.putExtra("cetLevelInfo",
						DataManager.Instance().myclassInfoResponse);
				intent.putExtra("from_page_code","SubtitleSynView(官方课程)");
				intent.putExtra("from_position_code","List:2");
				startActivity(intent);
			}

		} else if (jumpUrl.length() > 5) {
			Intent intent = new Intent(WrittingAnswerActivity.this, AllAppActivity.class);
			intent.putExtra("url", jumpUrl);
			intent.putExtra("title", title);
			if (!jumpUrl.equals("")) {
				startActivity(intent);
			}
		}

	}
}
