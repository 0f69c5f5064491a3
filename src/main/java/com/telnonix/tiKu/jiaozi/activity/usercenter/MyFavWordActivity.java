/*
 * Shows the user's saved vocabulary words in a pull-to-refresh list, fetched from the server ten
 * per page. The refresh and load-more callbacks each start a one-shot background thread that waits
 * 500 ms and then requests a page. The response callback fills favWordInfoList, which the adapter
 * displays, then posts a message code to the handler so the list redraw and spinner stop happen on
 * the main thread. curPage holds the last requested page, and index counts the first-page
 * responses received so far.
 */
package com.telnonix.tiKu.jiaozi.activity.usercenter;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.adapter.usercenter.MyFavWordAdapter;
import com.telnonix.tiKu.jiaozi.entity.WordFavInfo;
import com.telnonix.tiKu.jiaozi.frame.network.ClientSession;
import com.telnonix.tiKu.jiaozi.frame.network.IResponseReceiver;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseHttpRequest;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseHttpResponse;
import com.telnonix.tiKu.jiaozi.manager.ConfigManager;
import com.telnonix.tiKu.jiaozi.protocol.WordFavListRequest;
import com.telnonix.tiKu.jiaozi.protocol.WordFavListResponse;
import com.telnonix.tiKu.jiaozi.utils.DialogThridUtils;
import com.telnonix.tiKu.jiaozi.widget.WordCard;
import com.telnonix.tiKu.jiaozi.widget.dialog.CustomToast;
import com.telnonix.tiKu.jiaozi.widget.waterdroplistview.WaterDropListView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MyFavWordActivity extends Activity implements WaterDropListView.IWaterDropListViewListener {
	private WaterDropListView			waterDropListView;
	private MyFavWordAdapter			adapter;
	
	private Button btn_title_left;
	private Button btn_title_right;
	
	private Button tv_title_name;
	
	/**
	 * The adapter is given this same list object, so the response callback changes what the
	 * adapter shows; notifyDataSetChanged then makes the view redraw it.
	 */
	private ArrayList<WordFavInfo> favWordInfoList= new ArrayList<WordFavInfo>();
	
	/**
	 * Holds the page most recently asked for: refresh resets it to 1, and each load-more raises it
	 * before requesting, so the first load-more asks for page 2.
	 */
	int curPage = 1;
	/**
	 * Zero until the first page-1 response arrives, which marks the automatic load from onCreate,
	 * where no pull gesture is active.
	 */
	int index=0;

	private WordCard wordCard;

	/**
	 * Message codes: 1 ends a pull-to-refresh, 2 ends a load-more, and 3 only redraws after the
	 * first load; each one calls notifyDataSetChanged.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				waterDropListView.stopRefresh();
				adapter.notifyDataSetChanged();
				break;
			case 2:
				waterDropListView.stopLoadMore();
				adapter.notifyDataSetChanged();
				break;
			case 3:
				adapter.notifyDataSetChanged();
				break;
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.word_book_activity);
		
		waterDropListView = (WaterDropListView) findViewById(R.id.waterdrop_listview);
		adapter = new MyFavWordAdapter(this,favWordInfoList);
		waterDropListView.setAdapter(adapter);
		waterDropListView.setWaterDropListViewListener(this);
		waterDropListView.setPullLoadEnable(true);
		
		btn_title_left = (Button) findViewById(R.id.btn_title_left);
		btn_title_left.setVisibility(View.VISIBLE);
		
		btn_title_right = (Button) findViewById(R.id.btn_title_right);
		btn_title_right.setVisibility(View.VISIBLE);
		btn_title_right.setBackgroundResource(R.drawable.share);
		btn_title_right.setBackgroundResource(R.drawable.share);
		
		btn_title_left.setOnClickListener(backOnClickListener);
		btn_title_right.setOnClickListener(onShareClickListener);
		
		tv_title_name = (Button) findViewById(R.id.btn_title);
		tv_title_name.setText("生词本");
		wordCard = (WordCard) findViewById(R.id.title_base_wordcard);
		// Starts the first load through the same delayed path that a user pull takes.
		onRefresh();
	}
	
	/*
	 * 刷新第一页数据
	 */
	private void refreshData() {
    	   curPage = 1;
    	   SyncWordData(1);
     }
	private void loadMordData() {
		// The page number goes up even if SyncWordData then sends no request.
		++curPage;
		SyncWordData(curPage);
	}
	@Override
	public void onRefresh() {
		// Each call makes its own single-thread executor; calling shutdown after submitting lets
		// the queued task still run before the thread ends. An interrupted sleep skips the load.
		ExecutorService executor = Executors.newSingleThreadExecutor();
		executor.execute(new Runnable() {

			@Override
			public void run() {
				try {
					Thread.sleep(500);
					refreshData();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		});
		executor.shutdown();
		
	}

	@Override
	public void onLoadMore() {
		// Same pattern as onRefresh, but it requests the next page.
		ExecutorService executor = Executors.newSingleThreadExecutor();
		executor.execute(new Runnable() {

			@Override
			public void run() {
				try {
					Thread.sleep(500);
					loadMordData();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		});
		executor.shutdown();
		
	}
	
	
	/*
	 * 生词数据加载和处理
	 * @param page
	 */
	private void SyncWordData(final int page){
		// A request goes out only when a phone value is saved; that value is sent with the page
		// number and a page size of 10.
		if(! ConfigManager.Instance(this).loadString("phone").equals("")){
			WordFavListRequest req = new WordFavListRequest(page,ConfigManager.Instance(this).loadString("phone"),10);
			ClientSession.Instace().asynGetResponse(req, new IResponseReceiver(){
				@Override
				public void onResponse(BaseHttpResponse response, BaseHttpRequest request,int rspCookie) {
					WordFavListResponse result=(WordFavListResponse)response;
					// Page 1 replaces the list and later pages append to it; for example, 10 items
					// plus a 10-item page 2 gives 20.
					if(page==1){
						favWordInfoList.clear();
						favWordInfoList.addAll(result.listWordInfo);
						// On the first response there is no refresh spinner to stop, so code 3
						// only redraws.
						if(index==0){
							handler.sendEmptyMessage(3);
						}else{
							handler.sendEmptyMessage(1);
						}
						index++;
					}else{
						favWordInfoList.size();
						favWordInfoList.addAll(result.listWordInfo);
						handler.sendEmptyMessage(2);
					}
				}
			}, null, null);
		}else{
			CustomToast.showToast(this, R.string.play_please_take_the_word,1000);
		}
	}
	
	private View.OnClickListener backOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			finish();
		}
	};
	
	/**
	 * Opens the three-day VIP dialog; any ParseException is only printed.
	 */
	private View.OnClickListener onShareClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			try {
				DialogThridUtils.show3DaysVipWindowDialog(MyFavWordActivity.this, true, true);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
	};
	
	
	/**
	 * Shows the word card overlay and looks up the given word, passing blanks for the other five
	 * search arguments.
	 */
	public void openWordCard(String word){
		wordCard.setVisibility(View.VISIBLE);
		wordCard.searchWord(word, "", "", "", "", "");
	}
	
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			try {
				DialogThridUtils.show3DaysVipWindowDialog(MyFavWordActivity.this, true, true);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
	};
}
