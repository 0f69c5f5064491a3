/*
 * Shows the list of reading texts for one unit under a screen-wide banner carousel, and opens a
 * chosen text in TitleBaseTwo. onCreate reads the "type", "name" and "Unit" extras before findView
 * and setView run, because findView puts the title on the header button and the row click handler
 * needs unit and type. The list rows come from DataManager.Instance().textItemList, which must
 * already be filled when this screen starts. A tap picks one of three database helpers by type and
 * stores that text's passages, answers and explanations in the DataManager singleton before
 * starting the next activity.
 */
package com.telnonix.tiKu.jiaozi.activity.questionbank.reading.kaoyan.xh;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.adapter.other.BannerAdapter;
import com.telnonix.tiKu.jiaozi.base.BasisActivity;
import com.telnonix.tiKu.jiaozi.entity.Banner;
import com.telnonix.tiKu.jiaozi.entity.UserCountInfo;
import com.telnonix.tiKu.jiaozi.manager.ConfigManager;
import com.telnonix.tiKu.jiaozi.manager.DataManager;
import com.telnonix.tiKu.jiaozi.providers.DownloadManager;
import com.telnonix.tiKu.jiaozi.providers.downloads.DownloadService;
import com.telnonix.tiKu.jiaozi.sqlite.kaoyan.ELDBHelper;
import com.telnonix.tiKu.jiaozi.sqlite.kaoyan.PLDBHelper;
import com.telnonix.tiKu.jiaozi.sqlite.kaoyan.RLDBHelper;
import com.telnonix.tiKu.jiaozi.util.UIUtils;
import com.telnonix.tiKu.jiaozi.utils.DialogThridUtils;
import com.telnonix.tiKu.jiaozi.widget.CircleFlowIndicator;
import com.telnonix.tiKu.jiaozi.widget.ViewFlow;

import java.text.ParseException;
import java.util.ArrayList;

public class TestTwo extends BasisActivity {
	private final static String TAG = TestTwo.class.getName();

	private String title = "";
	private String unit = "";
	private int index = 0;
	private int curView = 0;

	private ViewFlipper container ;
	private Button btn_title_left ;
	private Button btn_title_right ;
	private View header ;
	private LayoutInflater inflater ;
	private ListView titleListViewA;
	private TextView testTitleTextView;
	private TestTwoAdapter testAdapterA;
	private Button backButton;
	String testTitleString = "";
	ArrayList<Banner> listBanner = new ArrayList<Banner>() ;

	
	
	private Context mContext ;
	private TextView tv_title_name;
	private ViewFlow viewFlow ;
	private BannerAdapter bannerAdapter ;
	int screenWidth = 0 ;
	private DownloadManager mDownloadManager;
	private int mTotalBytesColumnId;
	private int mCurrentBytesColumnId;
	/**
	 * Chooses the database helper in the row click handler: 0 uses ELDBHelper, 1 PLDBHelper and 2
	 * RLDBHelper; any other value loads nothing and leaves the DataManager lists from an earlier
	 * tap in place.
	 */
	private int type;
	// back event
	private View.OnClickListener backOnClickListener = new View.OnClickListener() {
		public void onClick(View v) {	
			finish();
		}
	};
	// down event
	private View.OnClickListener downOnClickListener = new View.OnClickListener() {
		public void onClick(View v) {					
			ShareButtonProcess() ;
		}
	};
	private void startDownloadService() {
		Intent intent = new Intent();
		intent.setClass(this, DownloadService.class);
		startService(intent);
	}
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_title, menu);
		return true;
	}	
    
	
	
	// titlearticle event
	private AdapterView.OnItemClickListener titleOnItemClickListener = new AdapterView.OnItemClickListener() {
		
		// The position is zero-based, but the stored texts are labelled from one, so row 0 queries
		// "Text 1" within the current unit and gets the title suffix " Text 1".
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {	
			// 根据模块获取题目的数据
			if (type == 0) { // 传入不同类型的数据
				ELDBHelper elDBHelper = new ELDBHelper(mContext);
				DataManager.Instance().textTwoList = elDBHelper.geTexts(unit,
						"Text " + (position + 1));
				DataManager.Instance().anwserTwoList = elDBHelper.getAnswers(
						unit, "Text " + (position + 1));
				DataManager.Instance().explainTwos = elDBHelper.getExplains(
						unit, "Text " + (position + 1));	
			} else if (type == 1) { // 传入不同类型的数据
				PLDBHelper plDbHelper = new PLDBHelper(mContext);
				DataManager.Instance().textTwoList = plDbHelper.geTexts(unit,
						"Text " + (position + 1));
				DataManager.Instance().anwserTwoList = plDbHelper.getAnswers(
						unit, "Text " + (position + 1));
				DataManager.Instance().explainTwos = plDbHelper.getExplains(
						unit, "Text " + (position + 1));
			} else if (type == 2) {
				RLDBHelper rlDBHelper = new RLDBHelper(mContext);
				DataManager.Instance().textTwoList = rlDBHelper.geTexts(unit,
						"Text " + (position + 1));
				DataManager.Instance().anwserTwoList = rlDBHelper.getAnswers(
						unit, "Text " + (position + 1));
				DataManager.Instance().explainTwos = rlDBHelper.getExplains(
						unit, "Text " + (position + 1));
				
			}
			// The loaded lists reach the next screen through the DataManager singleton, not
			// through this intent, so they are assigned before the activity starts; only position,
			// type and the combined title travel as extras.
			Intent intent=new Intent();
			intent.setClass(mContext, TitleBaseTwo.class);
			intent.putExtra("position",position);
			intent.putExtra("type",type);
			intent.putExtra("title",title + " Text "+(position + 1));	
			
			mContext.startActivity(intent);
		} 
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
			// requestWindowFeature must come before setContentView; Android rejects window
			// features requested after the content is set.
			requestWindowFeature(Window.FEATURE_NO_TITLE);  
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test2);
				DisplayMetrics dm = new DisplayMetrics();  
				getWindowManager().getDefaultDisplay().getMetrics(dm);		 		
				screenWidth = dm.widthPixels ;
				mContext=this;

		/*==============================BANNER=====================*/
				if ( DataManager.Instance().myBannerClassList.size() > 0 ) {
					listBanner.addAll(DataManager.Instance().myBannerClassList);
				}
				Intent intent = getIntent();
				// type falls back to 0, the ELDBHelper branch, when the extra is missing.
				type = intent.getIntExtra("type", 0);
				title = intent.getStringExtra("name");
				unit = intent.getStringExtra("Unit");				
				
				bannerAdapter = new BannerAdapter(this);
				bannerAdapter.setBanners(listBanner);
				
				FrameLayout frameLayout = (FrameLayout) findViewById(R.id.framelayout);
				ViewGroup.LayoutParams fl_params = frameLayout.getLayoutParams();
				// Keeps the banner at a 640:360 aspect ratio using integer math; a 1080-pixel-wide
				// screen gives 1080 * 360 / 640 = 607 pixels of height.
				fl_params.height = screenWidth * 360 / 640;				
				fl_params.width = screenWidth ;			
				frameLayout.setLayoutParams(fl_params);
				viewFlow = (ViewFlow)findViewById(R.id.viewflow);
				viewFlow.setAdapter(bannerAdapter);
				final TextView tv_indic_lable = (TextView) findViewById(R.id.tv_indic_lable) ;
				CircleFlowIndicator indicator = (CircleFlowIndicator) findViewById(R.id.viewflowindic);
				viewFlow.setFlowIndicator(indicator);	
				// Each time the carousel settles on a page, the label under it shows that banner's
				// name; a null item leaves the previous text.
				viewFlow.setOnViewSwitchListener(new ViewFlow.ViewSwitchListener() {
					@Override
					public void onSwitched(View view, int position) {
						if ( bannerAdapter != null ) {
							Banner banner = (Banner)bannerAdapter.getItem(position) ;
							if ( banner != null ) {							
								tv_indic_lable.setText(banner.name);
							}
						}
					}					
				});
				// The dots are hidden only when there is exactly one banner; with zero banners
				// they stay visible.
				if ( listBanner.size() == 1 ) {
					indicator.setVisibility(View.GONE);
				} else {
					indicator.setVisibility(View.VISIBLE);
				}				
/*==============================BANNER=====================*/				
		findView(); // 初始化
		setView(); // 设置View属性
		
		UserCountInfo uInfo = new UserCountInfo() ;
		uInfo.page_code = "TestTwo";
		uInfo.page_name = "150篇真题题目列表";			
		uInfo.from_page_code = "TestLibTwo";
		uInfo.from_page_name = "150篇";
		// Both the position code and ext1 embed the shared PageStats_index; ext1 appends a literal
		// "1", so an index of 3 gives " Unit_31".
		uInfo.from_position_code = "ListView_"+DataManager.Instance().PageStats_index;
		uInfo.from_position_name = title+"";
		uInfo.vendor = ConfigManager.Instance(this).loadString("channel")+"";
		uInfo.content_type = "test_content_list";
		uInfo.ext1 = " Unit_"+DataManager.Instance().PageStats_index+"1";
		uInfo.ext2 = title+"";		
		UIUtils.setPageStatslog(uInfo);		
	}
	
	/**
	 * Reassigns mContext so the click handler launches activities from this instance after it
	 * resumes.
	 */
	protected void onResume() {
		super.onResume();
		mContext=this;
	}
	public void onPause() {
		super.onPause();

	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	
	/**
	 * backButton and btn_title_left resolve to the same view, as do testTitleTextView and the
	 * local title button; the cast to both TextView and Button works because Button extends
	 * TextView.
	 */
	public void findView() {
		titleListViewA = (ListView) findViewById(R.id.test_listA);
		backButton = (Button) findViewById(R.id.btn_title_left);
		testTitleTextView = (TextView) findViewById(R.id.btn_title);

        // get some references
        btn_title_left = (Button) findViewById(R.id.btn_title_left);
        btn_title_right = (Button) findViewById(R.id.btn_title_right);
        btn_title_left.setVisibility(View.VISIBLE);
        btn_title_right.setVisibility(View.INVISIBLE);
        btn_title_right.setBackgroundResource(R.drawable.user) ;    

        
        Button title = (Button) findViewById(R.id.btn_title);
        title.setText(this.title);
        
    }
	/**
	 * The adapter keeps the DataManager list itself, so the rows show whatever that shared list
	 * holds when the list asks the adapter for views.
	 */
	public void setView() {
		// 加载数据
		testAdapterA = new TestTwoAdapter(TestTwo.this,
				DataManager.Instance().textItemList);
		titleListViewA.setAdapter(testAdapterA);
		titleListViewA.setOnItemClickListener(titleOnItemClickListener);
	
		btn_title_left.setOnClickListener(backOnClickListener);	
		btn_title_right.setOnClickListener(downOnClickListener) ;
	}	
    /**
     * Opens the app-page dialog; a ParseException from it is only printed, and no dialog is shown.
     */
    public void ShareButtonProcess() {  
    	try {
			DialogThridUtils.showAppPageWindowDialog(mContext, true, true);
		} catch (ParseException e) {
			e.printStackTrace();
		}
    }	
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			
			}
		}
	};
}
