/*
 * Shows a list of MediaInfo items in a ListView through MediaInfoAdapter, under the title
 * "学习宝-自媒体". onCreate measures the screen width, builds the adapter, finds and wires the views and
 * title buttons, then requests the list through ExeProtocol. When a non-empty list arrives, the
 * callback swaps it in and posts message 2 to a main-thread Handler. The Handler re-attaches the
 * adapter with the new list and refreshes it. Both the title's right button and the sync button
 * read the stored "qun" value and pass it to AccountManager.joinQQGroup.
 */
package com.telnonix.tiKu.jiaozi.activity.other;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.adapter.other.MediaInfoAdapter;
import com.telnonix.tiKu.jiaozi.base.BasisActivity;
import com.telnonix.tiKu.jiaozi.entity.MediaInfo;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseHttpResponse;
import com.telnonix.tiKu.jiaozi.manager.AccountManager;
import com.telnonix.tiKu.jiaozi.manager.ConfigManager;
import com.telnonix.tiKu.jiaozi.protocol.ExeProtocol;
import com.telnonix.tiKu.jiaozi.protocol.MediaInfoRequest;
import com.telnonix.tiKu.jiaozi.protocol.MediaInfoResponse;
import com.telnonix.tiKu.jiaozi.protocol.ProtocolResponse;

import java.util.ArrayList;

public class WeMediaActivity extends BasisActivity {

	private String userName;
	
	private int pageIndex = 1;
	private int pageSize = 10;
	
	private ArrayList<MediaInfo> MediaInfoList;
	
	private Button editButton, btn_title_left, btn_title_right;
	private Button synsButton;
	private ListView favWordListView;
	private TextView tv_title_name;
	/**
	 * Width in pixels from the display metrics; it must be set before ini constructs the adapter,
	 * otherwise the adapter receives 0.
	 */
	int screenWidth = 0;
	private MediaInfoAdapter adapter;
	// 返回键的监听
	private View.OnClickListener backOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			finish();
		}
	};
	
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
		
		}
	};
	
	private View.OnClickListener synsButtOnClickListener = new View.OnClickListener() {	
		@Override
		public void onClick(View v) {
			// The group id is read from ConfigManager under the key "qun" on each tap and passed
			// to joinQQGroup with no check here.
			String id = ConfigManager.Instance(WeMediaActivity.this)
					.loadString("qun");
			AccountManager.Instace(WeMediaActivity.this).joinQQGroup(
					id);

		}	
	};
	
	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.media);
        DisplayMetrics dm = new DisplayMetrics();
 		getWindowManager().getDefaultDisplay().getMetrics(dm);
 		screenWidth = dm.widthPixels;
 		MediaInfoList = new ArrayList<MediaInfo>();
        // Order matters: setView attaches the adapter made in ini and uses the views found in
        // getView.
        ini();
        getView();
        setView();
        
		btn_title_left = (Button) findViewById(R.id.btn_title_left);
		btn_title_left.setVisibility(View.VISIBLE);
		btn_title_left.setBackgroundResource(R.drawable.back_but);
		
		btn_title_right = (Button) findViewById(R.id.btn_title_right);
		btn_title_right.setVisibility(View.VISIBLE);
		btn_title_right.setBackgroundResource(R.drawable.qun);
		Button btn_title = (Button) findViewById(R.id.btn_title);
		btn_title.setText("学习宝-自媒体");
		
		btn_title_left.setOnClickListener(backOnClickListener);
		btn_title_right.setOnClickListener(synsButtOnClickListener);
		
		GetMediaInfoData();
    }
    public void ini(){
		adapter = new MediaInfoAdapter(WeMediaActivity.this, screenWidth);
		adapter.setBanners(MediaInfoList);
	}
    
	public void getView(){
		editButton = (Button)findViewById(R.id.fav_word_edit);
		favWordListView = (ListView)findViewById(R.id.fav_word_list);
		synsButton = (Button)findViewById(R.id.fav_word_synchro);
	}
	
	public void setView(){
		editButton.setOnClickListener(onClickListener);
		favWordListView.setAdapter(adapter);
		favWordListView.setOnItemClickListener(onItemClickListener);
		synsButton.setOnClickListener(synsButtOnClickListener);
	}
	
	private void GetMediaInfoData(){
		ExeProtocol.exe(new MediaInfoRequest(),new ProtocolResponse() {
			@Override
			public void finish(BaseHttpResponse response) {
				MediaInfoResponse res1 = (MediaInfoResponse) response;
				// Only a non-empty response posts the refresh message; an empty list or an error
				// leaves the initially empty list on screen.
				if(res1.listBanner.size()>0){
					MediaInfoList.clear();
					// clear empties the list object the adapter already holds, and the field then
					// points at the response list, so the adapter shows nothing until the handler
					// gives it the new list.
					MediaInfoList = res1.listBanner;
					Message msg =	handler.obtainMessage(2,0);
					handler.sendMessage(msg);
				}
			}
			
			@Override
			public void error() {
				
			}
		});
	}
	/**
	 * Created during activity construction, so it runs on the main thread. It passes the current
	 * field value to setBanners, so the response list assigned in finish reaches the adapter here.
	 */
	private Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 2) {
				favWordListView.setAdapter(adapter);
	            adapter.setBanners(MediaInfoList);
	            adapter.notifyDataSetChanged();
			}		
		}
	};
}
