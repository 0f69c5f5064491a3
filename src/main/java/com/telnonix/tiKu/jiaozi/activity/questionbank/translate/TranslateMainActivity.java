/*
 * Shows one translation exercise, received through Intent extras, in several pages of a
 * ViewFlipper, with three TextPage widgets for the question, the question with its answer text,
 * and the commentary. onCreate copies the extras into a Writting. findView then binds the views,
 * listeners and animations, and setView fills the TextPages from the Writting, so these three
 * steps must run in that order. The tab buttons switch the flipper child, record it in curView and
 * restyle the buttons, and the third tab needs login and VIP status. A word tapped on any page
 * goes through one shared callback that looks it up in the WordCard.
 */
package com.telnonix.tiKu.jiaozi.activity.questionbank.translate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.activity.other.WeMediaActivity;
import com.telnonix.tiKu.jiaozi.base.BasisActivity;
import com.telnonix.tiKu.jiaozi.entity.Answer;
import com.telnonix.tiKu.jiaozi.entity.Writting;
import com.telnonix.tiKu.jiaozi.manager.AccountManager;
import com.telnonix.tiKu.jiaozi.providers.DownloadManager;
import com.telnonix.tiKu.jiaozi.providers.downloads.DownloadService;
import com.telnonix.tiKu.jiaozi.setting.SettingConfig;
import com.telnonix.tiKu.jiaozi.util.CheckNetWork;
import com.telnonix.tiKu.jiaozi.utils.DialogThridUtils;
import com.telnonix.tiKu.jiaozi.widget.WordCard;
import com.telnonix.tiKu.jiaozi.widget.dialog.CustomDialog;
import com.telnonix.tiKu.jiaozi.widget.dialog.CustomToast;
import com.telnonix.tiKu.jiaozi.widget.subtitle.TextPage;
import com.telnonix.tiKu.jiaozi.widget.subtitle.TextPageSelectTextCallBack;

import java.text.ParseException;
import java.util.ArrayList;

public class TranslateMainActivity extends BasisActivity {
	private static final String TAG = TranslateDetailActivity.class.getName();
	Context context;
	private TextView testTitleTextView;
	private LinearLayout btn_new_media;
	private Button btn_title_left;
	private Button btn_title_right;
	private Button tv_title_name;

	private ViewFlipper container;
	private TextPage tp_title;
	private TextPage tp_text;
	private TextPage tp_comment;

	private Button btn_a;
	private Button btn_b;
	private Button btn_c;
	private Button btn_d;

	private LinearLayout title_base_linearlayout1;
	private WordCard wordCard;
	private Animation lefinAnimation;
	private Animation rightoutAnimation;
	private Animation leftoutAnimation;
	private Animation rightinAnimation;

	String year = "";
	String title2 = "";
	String root = "";

	private int mCurrentBytesColumnId;
	private DownloadManager mDownloadManager;
	int index = 0;
	private int mTotalBytesColumnId;

	private Context mContext;

	String strYear;
	private CustomDialog wettingDialog;

	public ArrayList<Answer> answerList;

	private Writting writting;

	private int curView = 0;
	public String shareTitle = "";

	private TextPageSelectTextCallBack tpstCallBack;
	/**
	 * One callback shared by all three TextPages (findView and setView assign it to tpstCallBack),
	 * so word lookups behave the same on every page.
	 */
	private TextPageSelectTextCallBack tp = new TextPageSelectTextCallBack() {

		@Override
		public void selectTextEvent(String word, String senText, String compnum,
				String parno, String testpart, String sentence) {
			// The card is hidden first, so a rejected word or a missing network leaves no stale
			// result from an earlier lookup on screen.
			wordCard.setVisibility(View.GONE);

			// String.matches must match the whole string, so "Hello" passes while "don't" or "考研"
			// fall through to the toast. An empty word also matches, because the pattern allows
			// zero letters.
			if (word.matches("^[a-zA-Z]*")) {
				// Only a word that passes the letter check and has network is shown in the card
				// and searched; without network a short toast is shown and the card stays hidden.
				if (CheckNetWork.isNetworkAvailable(TranslateMainActivity.this)) {
					wordCard.setVisibility(View.VISIBLE);
					wordCard.searchWord(word, senText, compnum, parno,
							testpart, sentence);
				} else {
					Toast.makeText(TranslateMainActivity.this,
							R.string.play_check_network, Toast.LENGTH_SHORT)
							.show();
				}
			} else {
				CustomToast
						.showToast(TranslateMainActivity.this,
								R.string.play_please_take_the_word, 1000);
			}
		}

		@Override
		public void selectParagraph(int index) {

		}

	};

	/**
	 * Each tab listener keeps container's displayed child and curView equal, then calls the
	 * matching toXPage to restyle the buttons.
	 */
	private OnClickListener AOnClickListener = new OnClickListener() {
		public void onClick(View v) {
			wordCard.setVisibility(View.GONE);
			container.setDisplayedChild(0);
			curView = 0;
			toAPage();

		}
	};

	private OnClickListener BOnClickListener = new OnClickListener() {
		public void onClick(View v) {
			wordCard.setVisibility(View.GONE);
			container.setDisplayedChild(1);
			curView = 1;
			toBPage();
		}
	};

	private OnClickListener COnClickListener = new OnClickListener() {
		public void onClick(View v) {
			// The third page is gated twice: a logged-out user is sent to the login flow, and a
			// logged-in user whose isVip() is not 1 gets the VIP dialog. In both cases the
			// displayed child and curView stay unchanged.
			if (AccountManager.Instace(context).checkUserLogin() == true) {
				if (SettingConfig.Instance(context).isVip() == 1) {
					wordCard.setVisibility(View.GONE);
					container.setDisplayedChild(2);
					curView = 2;
					toCPage();
				} else {
					DialogThridUtils.showVipWindowDialog(
							"ListeningQuestionDetail", "听力真题详情", context,
							true, true);
				}
			} else {
				AccountManager.Instace(context).Login(context);
			}
		}
	};

	private OnClickListener DOnClickListener = new OnClickListener() {
		public void onClick(View v) {
			// Unlike the other tab listeners, this one leaves the word card visible when it
			// switches pages.
			container.setDisplayedChild(3);
			curView = 3;
			toDPage();
		}
	};

	private OnClickListener newMediaOnClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.setClass(TranslateMainActivity.this, WeMediaActivity.class);
			startActivity(intent);
		}
	};

	private OnClickListener backOnClickListener = new OnClickListener() {

		public void onClick(View v) {
			finish();
		}
	};

	private OnClickListener downOnClickListener = new OnClickListener() {

		public void onClick(View v) {
			try {
				// The title goes into a static field on DialogThridUtils before the dialog opens,
				// so the dialog reads the current exercise's title.
				DialogThridUtils.shareTitle = shareTitle;
				DialogThridUtils.showAppPageWindowDialog(
						TranslateMainActivity.this, true, true);
			} catch (ParseException e) {
				e.printStackTrace();
			}

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout must be set before findView, or every findViewById there would return null.
		setContentView(R.layout.translate_detail);
		context = this;
		mContext = this;
		writting = new Writting();
		// setView dereferences compname and text directly, so the "compname" and "text" extras are
		// required. The other extras are only passed on or shown.
		writting.id = getIntent().getStringExtra("id");
		writting.compnum = getIntent().getStringExtra("compnum");
		writting.senindex = getIntent().getStringExtra("senindex");
		writting.compname = getIntent().getStringExtra("compname");
		writting.text = getIntent().getStringExtra("text");
		writting.text_cn = getIntent().getStringExtra("text_cn");
		writting.comment = getIntent().getStringExtra("comment");
		writting.question = getIntent().getStringExtra("question");
		writting.titlename = getIntent().getStringExtra("titlename");
		writting.categoryid = getIntent().getStringExtra("categoryid");
		writting.categoryname = getIntent().getStringExtra("categoryname");
		writting.comment = getIntent().getStringExtra("comment");
		writting.imagename = getIntent().getStringExtra("imagename");
		writting.is_valid = getIntent().getStringExtra("is_valid");
		writting.date_recorded = getIntent().getStringExtra("date_recorded");
		writting.app = getIntent().getStringExtra("app");
		writting.order = getIntent().getStringExtra("order");
		
		// findView must run before setView, because setView uses the buttons and TextPages that
		// findView binds.
		findView();
		setView();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_title, menu);
		return true;
	}

	/**
	 * Starts DownloadService with an explicit Intent that carries no extras.
	 */
	private void startDownloadService() {
		Intent intent = new Intent();
		intent.setClass(this, DownloadService.class);
		startService(intent);
	}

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

	public void findView() {
		tpstCallBack = tp;
		testTitleTextView = (TextView) findViewById(R.id.btn_title);
		btn_title_left = (Button) findViewById(R.id.btn_title_left);
		btn_title_left.setVisibility(View.VISIBLE);
		btn_title_right = (Button) findViewById(R.id.btn_title_right);
		btn_title_right.setVisibility(View.VISIBLE);
		btn_title_right.setBackgroundResource(R.drawable.share);
		tv_title_name = (Button) findViewById(R.id.btn_title);
		wordCard = (WordCard) findViewById(R.id.title_base_wordcard);
		btn_a = (Button) findViewById(R.id.btn_a);
		btn_b = (Button) findViewById(R.id.btn_b);
		btn_c = (Button) findViewById(R.id.btn_c);
		btn_a.setOnClickListener(AOnClickListener);
		btn_b.setOnClickListener(BOnClickListener);
		btn_c.setOnClickListener(COnClickListener);
		btn_new_media = (LinearLayout) findViewById(R.id.btn_new_media);
		btn_new_media.setOnClickListener(newMediaOnClickListener);
		findViewById(R.id.btn_start_to_do).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(getIntent()).setClass(TranslateMainActivity.this, TranslateDetailActivity.class));
			}
		});
		tp_title = (TextPage) findViewById(R.id.tp_title);
		tp_text = (TextPage) findViewById(R.id.tp_text);
		tp_comment = (TextPage) findViewById(R.id.tp_comment);
		// The field names do not match the resources: lefinAnimation loads slide_right_in and
		// rightinAnimation loads slide_left_in. Only lefinAnimation and rightoutAnimation are
		// given to the flipper.
		lefinAnimation = AnimationUtils.loadAnimation(this,
				R.anim.slide_right_in);
		rightoutAnimation = AnimationUtils.loadAnimation(this,
				R.anim.slide_right_out);
		leftoutAnimation = AnimationUtils.loadAnimation(this,
				R.anim.slide_left_out);
		rightinAnimation = AnimationUtils.loadAnimation(this,
				R.anim.slide_left_in);
		container = (ViewFlipper) findViewById(R.id.title_base_container);
		// curView is still 0 here, so the flipper always opens on its first child.
		container.setDisplayedChild(curView);
		// The animations are set once, so every later setDisplayedChild from the tab listeners
		// uses the same in and out slide.
		container.setInAnimation(lefinAnimation);
		container.setOutAnimation(rightoutAnimation);

	}

	public void setView() {
		tpstCallBack = tp;
		btn_title_left.setOnClickListener(backOnClickListener);
		btn_title_right.setOnClickListener(downOnClickListener);
		shareTitle = writting.compname.replace("", "");
		tv_title_name.setText(shareTitle);
		tp_title.setText(writting.question);
		// Each TextPage gets the exam number, its formatted date from TransTextTime, a tag naming
		// which page it is, and the sentence index as a string. These are the values later passed
		// back through selectTextEvent.
		tp_title.AttributeSet(writting.compnum,
				TransTextTime(writting.compnum),
				"kaoyanreading_translate_question", "" + writting.senindex);
		tp_title.setTextpageSelectTextCallBack(tpstCallBack);
		// A "++" in the answer text marks a line break, so "a++b" is displayed as "a", then "b" on
		// the next line.
		tp_text.setText(" 标题：" + writting.question + "\r\n\r\n 翻译答案："
				+ writting.text.replace("++", "\r\n"));
		tp_text.AttributeSet(writting.compnum,
				TransTextTime(writting.compnum),
				"kaoyanreading_translate_text", "" + writting.senindex);
		tp_text.setTextpageSelectTextCallBack(tpstCallBack);
		tp_comment.setText(writting.comment);
		tp_comment.AttributeSet(writting.compnum,
				TransTextTime(writting.compnum),
				"kaoyanreading_translate_comment","" + writting.senindex);
		tp_comment.setTextpageSelectTextCallBack(tpstCallBack);

	}

	/**
	 * Formats an exam number as year, month and set. "2015121" (length 7) gives "2015年12月第1套", and
	 * "201512" gives "2015年12月". A string shorter than 6 characters gives "", and one longer than
	 * 7 gets only the year and month.
	 */
	public String TransTextTime(String str) {
		String transtime = "";
		int leg = str.length();
		if (leg >= 6) {
			transtime = str.substring(0, 4) + "年" + str.substring(4, 6) + "月";
		}
		if (leg == 7) {
			transtime = transtime + "第" + str.substring(6) + "套";
		}
		return transtime;

	}


	/**
	 * 做按钮状态切换
	 */
	void toAPage() {
		// Only the A button gets the selected state and the house_comm_bg_over drawable, and the
		// others are reset to house_comm_bg. Each button is null-checked, so an unbound button is
		// simply skipped.
		if (btn_a != null) {
			btn_a.setSelected(true);
			btn_a.setBackgroundResource(R.drawable.house_comm_bg_over);
		}
		if (btn_b != null) {
			btn_b.setSelected(false);
			btn_b.setBackgroundResource(R.drawable.house_comm_bg);
		}
		if (btn_c != null) {
			btn_c.setSelected(false);
			btn_c.setBackgroundResource(R.drawable.house_comm_bg);
		}
		if (btn_d != null) {
			btn_d.setSelected(false);
			btn_d.setBackgroundResource(R.drawable.house_comm_bg);
		}
	}

	/**
	 * 做按钮状态切换
	 */
	void toBPage() {
		// Same pattern as toAPage, with B as the highlighted button.
		if (btn_a != null) {
			btn_a.setSelected(false);
			btn_a.setBackgroundResource(R.drawable.house_comm_bg);
		}
		if (btn_b != null) {
			btn_b.setSelected(true);
			btn_b.setBackgroundResource(R.drawable.house_comm_bg_over);
		}
		if (btn_c != null) {
			btn_c.setSelected(false);
			btn_c.setBackgroundResource(R.drawable.house_comm_bg);
		}
		if (btn_d != null) {
			btn_d.setSelected(false);
			btn_d.setBackgroundResource(R.drawable.house_comm_bg);
		}
	}

	/**
	 * 做按钮状态切换
	 */
	void toCPage() {
		// Same pattern, with C highlighted. It is called only after COnClickListener's login and
		// VIP checks pass.
		if (btn_a != null) {
			btn_a.setSelected(false);
			btn_a.setBackgroundResource(R.drawable.house_comm_bg);
		}
		if (btn_b != null) {
			btn_b.setSelected(false);
			btn_b.setBackgroundResource(R.drawable.house_comm_bg);
		}
		if (btn_c != null) {
			btn_c.setSelected(true);
			btn_c.setBackgroundResource(R.drawable.house_comm_bg_over);
		}
		if (btn_d != null) {
			btn_d.setSelected(false);
			btn_d.setBackgroundResource(R.drawable.house_comm_bg);
		}
	}

	/**
	 * 做按钮状态切换
	 */
	void toDPage() {
		// Same pattern, with D highlighted, and a null btn_d is skipped like the others.
		if (btn_a != null) {
			btn_a.setSelected(false);
			btn_a.setBackgroundResource(R.drawable.house_comm_bg);
		}
		if (btn_b != null) {
			btn_b.setSelected(false);
			btn_b.setBackgroundResource(R.drawable.house_comm_bg);
		}
		if (btn_c != null) {
			btn_c.setSelected(false);
			btn_c.setBackgroundResource(R.drawable.house_comm_bg);
		}
		if (btn_d != null) {
			btn_d.setSelected(true);
			btn_d.setBackgroundResource(R.drawable.house_comm_bg_over);
		}
	}

	/**
	 * Opens the same share dialog as the title-bar button, but uses mContext and does not set
	 * DialogThridUtils.shareTitle first.
	 */
	public void ShareButtonProcess() {
		try {
			DialogThridUtils.showAppPageWindowDialog(this.mContext, true, true);

		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

}
