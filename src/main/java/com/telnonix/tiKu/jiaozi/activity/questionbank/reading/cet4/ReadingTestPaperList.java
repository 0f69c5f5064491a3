/*
 * Shows a list of CET-4 reading passages from the shared DataManager.titleInfoList, with a banner
 * carousel above it and three extra action rows after the passages. onCreate builds the banner
 * from one randomly chosen shared banner and logs a page-stats record. onResume re-reads the
 * intent and the shared list and rebuilds the list view on every resume. Tapping a passage loads
 * its answers, texts and explanations into DataManager before starting ReadingQuestionDetail, so
 * those shared fields must be filled before the next screen starts.
 */
package com.telnonix.tiKu.jiaozi.activity.questionbank.reading.cet4;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.activity.excellentcourse.CourseDetailActivity;
import com.telnonix.tiKu.jiaozi.activity.usercenter.AllAppActivity;
import com.telnonix.tiKu.jiaozi.adapter.other.BannerAdapter;
import com.telnonix.tiKu.jiaozi.adapter.questionbank.TestRAdapter;
import com.telnonix.tiKu.jiaozi.base.BasisActivity;
import com.telnonix.tiKu.jiaozi.entity.Banner;
import com.telnonix.tiKu.jiaozi.entity.TitleInfo;
import com.telnonix.tiKu.jiaozi.entity.UserCountInfo;
import com.telnonix.tiKu.jiaozi.manager.AccountManager;
import com.telnonix.tiKu.jiaozi.manager.ConfigManager;
import com.telnonix.tiKu.jiaozi.manager.DataManager;
import com.telnonix.tiKu.jiaozi.providers.DownloadManager;
import com.telnonix.tiKu.jiaozi.providers.downloads.DownloadService;
import com.telnonix.tiKu.jiaozi.sqlite.cet4.TLDBCet4Helper;
import com.telnonix.tiKu.jiaozi.sqlite.cet4.TLDBRCet4Helper;
import com.telnonix.tiKu.jiaozi.utils.ApplicationUIUtils;
import com.telnonix.tiKu.jiaozi.utils.DialogThridUtils;
import com.telnonix.tiKu.jiaozi.widget.CircleFlowIndicator;
import com.telnonix.tiKu.jiaozi.widget.ViewFlow;

import java.util.ArrayList;
import java.util.Random;

public class ReadingTestPaperList extends BasisActivity implements
		AdapterView.OnItemClickListener {
	private ListView titleListViewA;
	String year = "";
	String title = "";
	String root = "";
	int index = 0;
	private TestRAdapter testAdapterA;
	private Button btn_title_right;
	private TextView tv_title_name;
	private Button btn_title_left;
	private Context mContext;
	private TLDBCet4Helper cet4dbHelper;
	private DownloadManager mDownloadManager;


	private int mCurrentBytesColumnId;
	private int mTotalBytesColumnId;
	private ArrayList<TitleInfo> titleList;
	private ViewFlipper container;
	private FrameLayout framelayout;
	private int curView = 0;
	String testTitleString = "";
	private TextView testTitleTextView;
	private Button backButton;
	private int screenWidth = 0;
	
	private ViewFlow viewFlow;
	private BannerAdapter bannerAdapter;
	private ArrayList<Banner> listBanner = new ArrayList<Banner>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.testr);

		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		screenWidth = metric.widthPixels;

		mContext = ReadingTestPaperList.this;
		if (cet4dbHelper == null) {
			cet4dbHelper = new TLDBCet4Helper(this);
		}
		

		// Only one banner is added, picked at random, so listBanner holds at most one entry. For
		// example, 4 shared banners give nextInt(4) in 0..3. An empty shared list leaves
		// listBanner empty.
		if (DataManager.Instance().myBannerClassList.size() > 0) {
			Random rand= new Random();
			int bannerIndex = rand.nextInt(DataManager.Instance().myBannerClassList.size());
			listBanner.add(DataManager.Instance().myBannerClassList.get(bannerIndex));
		}

		bannerAdapter = new BannerAdapter(getApplicationContext());
		bannerAdapter.setBanners(listBanner);

		framelayout = (FrameLayout) findViewById(R.id.framelayout);
		ViewGroup.LayoutParams linearParams =    
				framelayout.getLayoutParams();
		// Keeps a 640:360 aspect ratio against the screen width using integer math. For example,
		// 1080 px wide gives 1080*360/640 = 607 px tall.
		linearParams.height = screenWidth*360/640;
		linearParams.width = screenWidth;
		framelayout.setLayoutParams(linearParams);

		viewFlow = (ViewFlow) findViewById(R.id.viewflow);
		// The side buffer equals the banner count, which is 0 or 1 given the list built above.
		viewFlow.setmSideBuffer(listBanner == null ? 0 : listBanner.size());

		final TextView tv_indic_lable = (TextView) findViewById(R.id.tv_indic_lable);
		final CircleFlowIndicator indic = (CircleFlowIndicator) findViewById(R.id.viewflowindic);
		viewFlow.setSelection(0);
		// The auto-flow timer and indicator are wired up only for two or more banners. With at
		// most one banner added above, the else branch stops the timer.
		if (listBanner != null && listBanner.size() > 1) {
			indic.setVisibility(View.VISIBLE);
			viewFlow.setFlowIndicator(indic);
			viewFlow.startAutoFlowTimer();
		} else {
			viewFlow.stopAutoFlowTimer();
		}
		viewFlow.setAdapter(bannerAdapter);
		// The label under the carousel shows the name of whichever banner is switched to, skipping
		// null items.
		viewFlow.setOnViewSwitchListener(new ViewFlow.ViewSwitchListener() {

			@Override
			public void onSwitched(View view, int position) {
				if(bannerAdapter != null){
					Banner banner = bannerAdapter.getItem(position);
					if(banner != null){
						tv_indic_lable.setText(banner.name);
					}
				}
			}
		});
		// Visibility is decided again after the branch above. Exactly one banner hides the
		// indicator; any other count, including zero, shows it.
		if (listBanner.size() == 1)
		{
			indic.setVisibility(View.GONE);
		}
		else {
			indic.setVisibility(View.VISIBLE);
		}


		viewFlow.setOnItemClickListener(this);

		Intent i = getIntent();
		// The "packName" extra becomes the header text and "year" is forwarded to the detail
		// screen. Both are read again in onResume.
		title = i.getStringExtra("packName");
		year = i.getStringExtra("year");


						// The source position and the ext fields come from the PageStats_* values
						// stored in DataManager, the same fields this screen's item click later
						// overwrites.
						UserCountInfo userCountInfo5 = new UserCountInfo();

						userCountInfo5.page_code = "ReadingTestPaperList";
						userCountInfo5.page_name = "阅读真题题目列表";
						userCountInfo5.from_page_code = "RTestLib";
						userCountInfo5.from_page_name = "阅读真题列表";
						userCountInfo5.from_position_code = "ListView_"+DataManager.Instance().PageStats_index;
						userCountInfo5.from_position_name = "" + title;
						userCountInfo5.vendor = "" + ConfigManager.Instance(this).loadString("channel");
						userCountInfo5.content_type = "test_content_list";
						userCountInfo5.ext1 = "" + DataManager.Instance().PageStats_year;
						userCountInfo5.ext2 = ""+ DataManager.Instance().PageStats_title;
						ApplicationUIUtils.setPageStatslog(userCountInfo5);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_title, menu);
		return true;
	}




	private void startDownloadService() {
		Intent intent = new Intent();
		intent.setClass(this, DownloadService.class);
		startService(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mContext = ReadingTestPaperList.this;
		// titleList refers to the shared DataManager list. Click positions index into it directly,
		// so it has to match the list that setView copies into the adapter.
		titleList = DataManager.Instance().titleInfoList;

		Intent i = getIntent();
		title = i.getStringExtra("packName");
		year = i.getStringExtra("year");


		// findView must run first because setView uses titleListViewA and btn_title_left, which
		// are only assigned there.
		findView();
		setView();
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
		titleListViewA = (ListView) findViewById(R.id.test_listA);
		backButton = (Button) findViewById(R.id.btn_title_left);
		testTitleTextView = (TextView) findViewById(R.id.btn_title);

		btn_title_left = (Button) findViewById(R.id.btn_title_left);
		btn_title_left.setVisibility(View.VISIBLE);

		btn_title_right = (Button) findViewById(R.id.btn_title_right);
		// The right header button stays invisible, so its listener set in setView cannot be
		// triggered through the UI.
		btn_title_right.setVisibility(View.INVISIBLE);
		btn_title_right.setBackgroundResource(R.drawable.downloadall);

		Button btn_title = (Button) findViewById(R.id.btn_title);
		btn_title.setText(title);




	}

	public void setView() {
		// Copies the real titles and then appends three marker rows with PartType -3, -1 and -2,
		// in that order. With n titles, the markers sit at positions n, n+1 and n+2, which the
		// click handler relies on.
		ArrayList<TitleInfo> listTest = new ArrayList<TitleInfo>();
		listTest.addAll(titleList);

		TitleInfo title7 = new TitleInfo();
		title7.PartType = -1;

		TitleInfo title8 = new TitleInfo();
		title8.PartType = -2;

		TitleInfo title9 = new TitleInfo();
		title9.PartType = -3;

		listTest.add(title9);

		listTest.add(title7);
		listTest.add(title8);


		testAdapterA = new TestRAdapter(this, listTest);

		titleListViewA.setAdapter(testAdapterA);
		titleListViewA.setOnItemClickListener(titleOnItemClickListener);



		btn_title_left.setOnClickListener(backOnClickListener);
		btn_title_right.setOnClickListener(downOnClickListener);
	}

	/**
	 * Back simply finishes this activity.
	 */
	private View.OnClickListener backOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			finish();
		}
	};

	private View.OnClickListener downOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			for (int i = 0; i < DataManager.Instance().titleListA.size(); i++) {
			}

		}
	};




	private AdapterView.OnItemClickListener titleOnItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Positions past the real titles are the appended marker rows. For example, with 10
			// titles, position 10 opens the WeChat dialog, 11 joins the configured QQ group and 12
			// opens the course or promo page. All three return without touching DataManager.
			if(position > titleList.size()-1)
			{
				if(position == titleList.size())
				{
					DialogThridUtils.showWinxinWindowDialog(ReadingTestPaperList.this, true, true);
				}else if(position == titleList.size()+1)
				{
					String qunid = ConfigManager.Instance(ReadingTestPaperList.this).loadString("qun");
					AccountManager.Instace(ReadingTestPaperList.this).joinQQGroup(qunid);

				}else if(position == titleList.size()+2)
				{
					toClassDetils();
				}
			return ;}
			
			TitleInfo titleInfo = titleList.get(position);
			// TitleNum is the key for the three TLDBRCet4Helper lookups. A new helper is created
			// on each tap, and the results replace whatever DataManager held for the previous
			// passage.
			int iii = titleInfo.TitleNum;
			String tmp = titleInfo.year;

			TLDBRCet4Helper mHelper = new TLDBRCet4Helper(mContext);
			DataManager.Instance().anwserList = mHelper.getAnswers(iii);
			DataManager.Instance().textList = mHelper
					.geTexts(iii);
			DataManager.Instance().rExplains = mHelper
					.getExplains(iii);

			Intent intent = new Intent();
			intent.setClass(mContext, ReadingQuestionDetail.class);
			// The list position is passed as "position" and stored as PageStats_index, so the two
			// stay equal.
			int i = position;
			intent.putExtra("position", i);
			intent.putExtra("year", year);
			// Builds the header for the detail screen from the pack name and passage number. For
			// example, PartType 2 gives PackName + "-第2篇". PageStats_Number_text below stores the
			// same string.
			intent.putExtra("title", titleInfo.PackName+"-第"+titleInfo.PartType+"篇");

			// These stats fields hold the current pack title, tapped position and passage label
			// for page-stats records made after navigation.
			DataManager.Instance().PageStats_title = title;
			DataManager.Instance().PageStats_index = i+"";
			DataManager.Instance().PageStats_Number_text = titleInfo.PackName+"-第"+titleInfo.PartType+"篇";

			mContext.startActivity(intent);

		}
	};

	private void showDownloadList() {

	}




	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		
	}

		/**
		 * Chooses a destination from the configured "adChickPicUrl". A URL containing "classid"
		 * opens CourseDetailActivity, but only when myclassInfoResponse is already loaded;
		 * otherwise nothing happens. Any other URL longer than 5 characters opens AllAppActivity
		 * with that URL and the configured "adTitle".
		 */
		private void toClassDetils()
		{
			String bannerurl = ConfigManager.Instance(this).loadString("adChickPicUrl");
			String bannertitle = ConfigManager.Instance(this).loadString("adTitle");	
			if(bannerurl.contains("classid"))
			{
				if(DataManager.Instance().myclassInfoResponse != null)
				{
					Intent intent = new Intent(ReadingTestPaperList.this, CourseDetailActivity.class);
					// FLAG_ACTIVITY_NEW_TASK starts the course screen in a new task rather than on
					// this activity's back stack.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					
					// The stats record travels with the intent under UserCountInfo.TYPE_USER, with
					// the configured ad title as its position name.
					UserCountInfo userCountInfo2 = new UserCountInfo();

					userCountInfo2.from_page_code ="ReadingTestPaperList";
					userCountInfo2.from_page_name ="阅读真题题目列表";
					userCountInfo2.from_position_code ="ListView_" + (titleList.size()+1);
					userCountInfo2.from_position_name =""+bannertitle;
					intent.putExtra(UserCountInfo.TYPE_USER, userCountInfo2);
					intent.putExtra("from_page_code","ReadingTestPaperList(阅读推荐)");
					intent.putExtra("from_position_code", "List:2");
					// Passes the already loaded class info so the course screen does not have to
					// fetch it.
					intent.putExtra("cetLevelInfo", DataManager.Instance().myclassInfoResponse);
					startActivity(intent);
				}
			}
			else if(bannerurl.length() > 5)
			{
				Intent intent = new Intent(ReadingTestPaperList.this, AllAppActivity.class);
				intent.putExtra("url", bannerurl);
				intent.putExtra("title", bannertitle);
				if(!bannerurl.equals(""))
					startActivity(intent);
			}			
		}
}
