/*
 * Shows one word-root entry at a time from a list fetched over the network, and lets the user step
 * through the entries by flinging sideways or by tapping the header. onCreate reads the "index"
 * and "prefix" extras, builds the slide animations and the gesture detector, and binds the views.
 * It then sends the request, whose callback replaces DataManager's shared myPrefixList and posts
 * message 2 to the handler, which fills the screen through setView. prefixIndex is the cursor into
 * that shared list: doResult moves it and setView reads it. Each slide animation starts at once,
 * and a delayed handler message redraws the panel 500 ms later.
 */
package com.telnonix.tiKu.jiaozi.activity.questionbank.words;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.activity.StatusBarUtils;
import com.telnonix.tiKu.jiaozi.adapter.questionbank.PrefixDetailSubAdapter;
import com.telnonix.tiKu.jiaozi.base.BasisActivity;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseHttpResponse;
import com.telnonix.tiKu.jiaozi.manager.DataManager;
import com.telnonix.tiKu.jiaozi.protocol.ExeProtocol;
import com.telnonix.tiKu.jiaozi.protocol.PrefixRequest;
import com.telnonix.tiKu.jiaozi.protocol.PrefixResponse;
import com.telnonix.tiKu.jiaozi.protocol.ProtocolResponse;
import com.telnonix.tiKu.jiaozi.providers.DownloadManager;
import com.telnonix.tiKu.jiaozi.providers.downloads.DownloadService;
import com.telnonix.tiKu.jiaozi.util.CheckNetWork;
import com.telnonix.tiKu.jiaozi.utils.DialogThridUtils;
import com.telnonix.tiKu.jiaozi.widget.WordCard;
import com.telnonix.tiKu.jiaozi.widget.dialog.CustomDialog;
import com.telnonix.tiKu.jiaozi.widget.dialog.CustomToast;
import com.telnonix.tiKu.jiaozi.widget.subtitle.TextPage;
import com.telnonix.tiKu.jiaozi.widget.subtitle.TextPageSelectTextCallBack;

import java.text.ParseException;

public class PrefixDetailActivity extends BasisActivity implements AdapterView.OnItemClickListener {
	
	  private static final String TAG = "com.telnonix.tiKu.jiaozi.activity.questionbank.words.PrefixDetailActivity";
	private Button backButton,btn_title_left;
	

	private TextPage tp_title,tp_text,tp_comment;
	public TextView tv_prefix,tv_useful,tv_id;

	public LinearLayout ll_prefix_detail,ll_prefix_header;
	
	String strYear;
	
	
	private WordCard wordCard;
	private TextView testTitleTextView;
	
	private LinearLayout title_base_linearlayout1;
	private DownloadManager mDownloadManager;
	private int mCurrentBytesColumnId;
	private int mTotalBytesColumnId;
	private Button btn_a, btn_b, btn_c, btn_d;
	
	
	private TextPageSelectTextCallBack tpstCallBack;
	
	/**动画效果绑定**/
	private Animation myAnimation_Translate_From_left,myAnimation_Translate_To_left,myAnimation_Translate_To_right,myAnimation_Translate_From_right,
	                   lefinAnimation,leftoutAnimation,rightinAnimation,rightoutAnimation;
	    
	
	private CustomDialog wettingDialog;
	
	String year = "";
	String title2 = "";
	String root = "";
	
	/**
	 * Filled from the "index" extra in onCreate (0 when absent) and sent with mPrefix in the
	 * PrefixRequest; it does not set prefixIndex, which always starts at 0.
	 */
	int mindex = 0;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.prefix_detail_in_new);
		StatusBarUtils.setTranslucentStatus(this);
		
		mindex=getIntent().getIntExtra("index", 0);
		mPrefix=getIntent().getStringExtra("prefix");
		
		
		/******************动画效果初始化开始******************************/
		
		/**
		 * 【左进】
		 * TranslateAnimation来实现平移动画，动画时耗500毫秒
		 */
			
	 	myAnimation_Translate_From_left = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
		// The constructor values are fractions of the parent's width: this one moves the panel
		// from offset 0 to 1.0, one full width to the right, over 500 ms. Without fillAfter, the
		// view returns to its laid-out place when the animation ends.
		myAnimation_Translate_From_left.setDuration(500);
		myAnimation_Translate_From_left.setInterpolator(AnimationUtils.loadInterpolator(this, android.R.anim.accelerate_decelerate_interpolator));
		 
		
		/**
		 * 【右退】
		 * TranslateAnimation来实现平移动画，动画时耗500毫秒
		 */
			
		myAnimation_Translate_To_right = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,-1.0f,Animation.RELATIVE_TO_PARENT,0.0f,Animation.RELATIVE_TO_PARENT,0.0f,Animation.RELATIVE_TO_PARENT,0.0f);
		// Moves from -1.0 (one width to the left) to 0, so the panel slides in from the left; the
		// To_left animation below uses the same values.
		myAnimation_Translate_To_right.setDuration(500);
		myAnimation_Translate_To_right.setInterpolator(AnimationUtils.loadInterpolator(this, android.R.anim.accelerate_decelerate_interpolator));
		
		/**
		 * 【左退】
		 * TranslateAnimation来实现平移动画，动画时耗500毫秒
		 */
			
		myAnimation_Translate_To_left = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,-1.0f,Animation.RELATIVE_TO_PARENT,0.0f,Animation.RELATIVE_TO_PARENT,0.0f,Animation.RELATIVE_TO_PARENT,0.0f);
		myAnimation_Translate_To_left.setDuration(500);
		myAnimation_Translate_To_left.setInterpolator(AnimationUtils.loadInterpolator(this, android.R.anim.accelerate_decelerate_interpolator));
		
		
	/**
		 * 【右进】
		 * TranslateAnimation来实现平移动画，动画时耗500毫秒
		 */
		myAnimation_Translate_From_right = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,0.0f,Animation.RELATIVE_TO_PARENT,-1.0f,Animation.RELATIVE_TO_PARENT,0.0f,Animation.RELATIVE_TO_PARENT,0.0f);
		// Moves from 0 to -1.0, sliding the panel out one parent width to the left.
		myAnimation_Translate_From_right.setDuration(500);
		myAnimation_Translate_From_right.setInterpolator(AnimationUtils.loadInterpolator(this, android.R.anim.accelerate_decelerate_interpolator));
		
			
		/******************动画效果初始化结束******************************/
		

		
		/**************************手势滑动开始*************************************/
		
		// 手势识别器
		GestureDetector.SimpleOnGestureListener myGesture = new GestureDetector.SimpleOnGestureListener() {

					@Override
					public boolean onFling(MotionEvent e1, MotionEvent e2,
							float velocityX, float velocityY) {
						// Only the sign of the horizontal distance counts. For example, a start at
						// x=300 and an end at x=100 gives -200 and calls doResult(1). Velocity and
						// vertical movement are ignored, and x of exactly 0 does nothing but still
						// reports the fling as handled.
						float x = e2.getX() - e1.getX();
						
						if ( x > 0) {
							 doResult(0);
							
						} else if (x < 0) {
							 doResult(1);
								
						}
						
						return true;
					}

				};
			
			// The detector sees touches passed to the activity's onTouchEvent, that is, those no
			// child view consumed, and the touches on the header.
			gestureDetector = new GestureDetector(this,myGesture);
				
				
			/**************************手势滑动结束*************************************/
			
		
		findView();
		CustomToast.showToast(this, "尝试向左右划动单词头部固定区域，可以切换词根！", 5000);
	
		// Runs after findView, so the views are bound before handler message 2 reaches setView.
		GetNewTypeData();
	

	}
	
	/**
	 * Slides the panel out to the right. After 500 ms, the animation's length, message 1 redraws
	 * it and slides it back in from the left.
	 */
	public void AnimationFromLeft()
	{
		ll_prefix_detail.startAnimation(myAnimation_Translate_From_left);
		Message msg = new Message();
		msg.what = 1;
		handler.sendMessageDelayed(msg, 500);
		
	}
	public void AnimationToRight()
	{
		ll_prefix_detail.startAnimation(myAnimation_Translate_To_right);
	}
	
	public void AnimationToLeft()
	{
		ll_prefix_detail.startAnimation(myAnimation_Translate_To_left);
	}
	
	/**
	 * Slides the panel out to the left; message 4, sent 500 ms later, only redraws it and plays no
	 * slide-in.
	 */
	public void AnimationFromRight()
	{
		ll_prefix_detail.startAnimation(myAnimation_Translate_From_right);
		Message msg = new Message();
		msg.what = 4;
		handler.sendMessageDelayed(msg, 500);
	}
	
	
	/**
	 * Returns true only when the detector consumed the event; otherwise it returns false without
	 * calling super.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		/**************************实现手势滑动开始*************************************/
		
		if (gestureDetector.onTouchEvent(event)){
			return true;
		}
		
		/**************************实现手势滑动结束*************************************/
		
		return false;
	}
	
	/**
	 * action0是向右操作，1是向左操作
	 */
	private int curView = 0;
	private GestureDetector gestureDetector;
	/**
	 * RIGHT matches a fling with positive x (the finger moved right), LEFT one with negative x.
	 */
	final int RIGHT = 0, LEFT = 1;
	/**
	 * Moves prefixIndex one step, RIGHT to the next entry and LEFT to the previous one. setView
	 * runs before the slide-out starts, so the new entry already shows while the panel leaves, and
	 * the delayed message redraws it again. At either end the index is clamped back and nothing is
	 * redrawn or animated. Example: with 3 entries and prefixIndex 2, RIGHT raises it to 3, fails
	 * the bound and resets it to 2.
	 */
	public void doResult(int action) {

		switch (action) {
		    case RIGHT:
			  if (++prefixIndex < DataManager.Instance().myPrefixList.size()) {
					setView();
					AnimationFromLeft();

				} else {
				  // With an empty list this sets prefixIndex to -1; setView's range check then
				  // skips filling, and a later LEFT resets it to 0.
				  prefixIndex = DataManager.Instance().myPrefixList.size()-1;
				}
			
			  break;
			case LEFT:
				if (--prefixIndex >= 0) {
					setView();
					AnimationFromRight();
						
				} else {
					prefixIndex = 0;
				}
				
				break;
		}
	}
	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_title, menu);
		return true;
	}

	
	
	/**
	 * Starts DownloadService through an explicit Intent naming its class.
	 */
	private void startDownloadService(){
		Intent intent = new Intent();
		intent.setClass(this, DownloadService.class);
		startService(intent);
	}


	
	@Override
	protected void onResume(){
		super.onResume();
	}
	
	@Override
	public void onPause(){
		super.onPause();
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	
	}

	

	/**
	 * Must run before setView, which uses btn_title_left, ll_to_left, im_to_left and test_listA
	 * without null checks. ll_to_left and ll_prefix_header are bound to the same header view.
	 */
	public void findView(){
		//初始化 顶部文件
	    testTitleTextView = (TextView)findViewById(R.id.btn_title);
		btn_title_left = (Button)findViewById(R.id.btn_title_left);
		btn_title_left.setVisibility(View.VISIBLE);
		btn_title_left.setBackgroundResource(R.drawable.close_prefix);
		
		wordCard = (WordCard) findViewById(R.id.title_base_wordcard);
		tp_title = (TextPage) findViewById(R.id.tp_title);
		tp_text = (TextPage) findViewById(R.id.tp_text);
		tp_comment = (TextPage) findViewById(R.id.tp_comment);
		
		tv_prefix = (TextView) findViewById(R.id.tv_prefix);
		tv_useful = (TextView) findViewById(R.id.tv_useful);
		tv_id = (TextView) findViewById(R.id.tv_id);
		
		
		ll_prefix_header = (LinearLayout) findViewById(R.id.ll_prefix_header);
		
		test_listA = (ListView) findViewById(R.id.test_listA);
		 ll_prefix_detail = (LinearLayout) findViewById(R.id.ll_prefix_detail);

         ll_to_left = (LinearLayout) findViewById(R.id.ll_prefix_header);
         im_to_left = (ImageView) findViewById(R.id.im_to_left);
		
	}

	int prefixIndex = 0;
/**
 * Shows the entry at prefixIndex: its prefix, its useful text, an id label (id 12 gives "NO.12")
 * and a new PrefixDetailSubAdapter over its classContentList. An out-of-range index leaves the old
 * content in place, but the click listeners are still attached, so the close button works even
 * when the list is empty.
 */
public void setView(){
		
		 tpstCallBack = tp;
		 
		 if (prefixIndex >= 0 && prefixIndex < DataManager.Instance().myPrefixList.size()) {
			 
		 tv_prefix.setText(DataManager.Instance().myPrefixList.get(prefixIndex).prefix);
		 tv_useful.setText(DataManager.Instance().myPrefixList.get(prefixIndex).useful);
		 tv_id.setText("NO."+DataManager.Instance().myPrefixList.get(prefixIndex).id);
		 
		 // A fresh adapter on every call, so no rows from the previous entry remain.
		 testAdapterA = new PrefixDetailSubAdapter(PrefixDetailActivity.this);
		 testAdapterA.setBanners(DataManager.Instance().myPrefixList.get(prefixIndex).classContentList);
		 testAdapterA.notifyDataSetChanged();
		 
		 test_listA.setAdapter(testAdapterA);
		 
		 }
		 
		btn_title_left.setOnClickListener(backOnClickListener);

		 // Tapping the header or the arrow image acts like a rightward fling and advances to the
		 // next entry.
		 ll_to_left.setOnClickListener(toLeftOnClickListener);
		 ll_to_left.setOnTouchListener(new View.OnTouchListener() {
			 @Override
			 public boolean onTouch(View v, MotionEvent event) {
				 return gestureDetector.onTouchEvent(event);
			 }
		 });
		 
		  im_to_left.setOnClickListener(toLeftOnClickListener);
		 
	}
private LinearLayout ll_to_left;
public ImageView im_to_left;
	
	
	/**
	 * Hides the word card first, then shows it and looks up the selection only when the text is
	 * letters only and the network is up. Because of the trailing *, "^[a-zA-Z]*" also accepts an
	 * empty selection. "word" passes, while "a-b" gets the pick-a-word toast.
	 */
	private TextPageSelectTextCallBack tp = new TextPageSelectTextCallBack() {
		@Override
		public void selectTextEvent(String selectText, String selectSentence,String compnum,String compname,String testpart,String testnumber) {
			wordCard.setVisibility(View.GONE);
			if (selectText.matches("^[a-zA-Z]*")) {
				if (CheckNetWork.isNetworkAvailable(PrefixDetailActivity.this)) {
					wordCard.setVisibility(View.VISIBLE);
					wordCard.searchWord(selectText, selectSentence,compnum,compname,testpart,testnumber);
				} else {
					Toast.makeText(PrefixDetailActivity.this, R.string.play_check_network, Toast.LENGTH_SHORT).show();
				}
			} else {
				CustomToast.showToast(PrefixDetailActivity.this,R.string.play_please_take_the_word, 1000);
			}
		}
		@Override
		public void selectParagraph(int position) {
			
		}
	};
	
	private View.OnClickListener backOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			finish();
		}
	};
	
	private View.OnClickListener toLeftOnClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			doResult(0);
		}
	};
	
	/**
	 * Opens the share window through ShareButtonProcess.
	 */
	private View.OnClickListener downOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			ShareButtonProcess();
			
		}

	};
	

	
	/**
	 * Splits a digit string into year, month and set number: "1234567" gives "1234年56月第7套". Length
	 * 6 gives only the year and month, length 8 or more also stops after the month, shorter input
	 * returns an empty string, and null throws at length().
	 */
	public String TransTextTime(String testtime)
	{
		String tt = "";
		int len = testtime.length();
		if(len>=6)
			tt = testtime.substring(0, 4)+"年"+testtime.substring(4,6)+"月";
		if(len==7)
			tt+="第"+testtime.substring(6)+"套";
		
		return tt;
	}
	
	 /**
	  * Marks btn_a selected with the highlighted background and resets the others to the plain
	  * one, skipping null buttons; toBPage to toDPage do the same for their own button.
	  */
	 void toAPage() {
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

		 void toBPage() {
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

		  void toCPage() {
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

		 void toDPage() {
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
		 
		    //分享按钮弹窗口操作
    public void ShareButtonProcess() {

		// A ParseException from the dialog helper is only printed and is not reported to the user.
		try {
			DialogThridUtils.showAppPageWindowDialog(this, true, true);
		} catch (ParseException e) {
			e.printStackTrace();
		}

}
    
    /**
     * 从服务器获取词根列表
     */
       private void GetNewTypeData() {
     	// Sends mPrefix and mindex. Success and error both post message 2, so the screen is drawn
     	// whether or not new data arrived.
     	ExeProtocol.exe(new PrefixRequest(mPrefix,mindex), new ProtocolResponse() {

     			@Override
     			public void finish(BaseHttpResponse bhr) {
     				
     				PrefixResponse mmsr  = (PrefixResponse) bhr;
     			
     				
     				// An empty result keeps the previous shared list. Otherwise the old list is
     				// cleared and the field then points at the response's list, so any other
     				// holder of the old reference sees it empty.
     				if(mmsr.listWritting.size()>0){

     					DataManager.Instance().myPrefixList.clear();
     					
     	                 DataManager.Instance().myPrefixList = mmsr.listWritting;
     	                 		
     				}
     				
     				// obtainMessage(2, 0) sets what to 2 and obj to a boxed 0, which the handler
     				// never reads.
     				Message msg = handler.obtainMessage(2, 0);
     				handler.sendMessage(msg);
     			
     			}
     			@Override
     			public void error() {
     				   Message msg = handler.obtainMessage(2, 0);
     				   handler.sendMessage(msg);
     				  
     			}
     		});
     		
}

	
	
public ListView test_listA;
public PrefixDetailSubAdapter testAdapterA;
String mPrefix;
	/**
	 * Created with the default constructor, so it runs on the looper of the thread that builds the
	 * activity. Messages 1 and 4 come from the delayed slide animations, 2 comes from the network
	 * callback, and 3 is handled like 1.
	 */
	private Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			switch(msg.what)
			{
			case 1:
	
				setView();
				AnimationToRight();
			  break;
			// Draws the entry at prefixIndex (0 right after the fetch) and slides the panel in
			// from the left.
			case 2:	 
				setView();	
				AnimationToLeft();
				break;
			case 3:
				
				setView();
				AnimationToRight();
				
				break;
			  case 4: 
				setView();
				// 继续执行 case 5
			    
			case 5:  
				setView();
				break;
			
			}
		}
	};

	@Override
	public void onItemClick(AdapterView<?> arg0, View v, int arg2, long arg3) {
		
	}
	

}
