/*
 * Displays a list of NewTypeInfo items fetched from the server in a ListView through
 * NewTypeAdapter, under the title "资讯". onCreate measures the screen width, builds the adapter and
 * the waiting dialog, finds and wires the views, sets up the title buttons and then starts the
 * request. The request callback swaps in the received list and posts message 2 to a Handler on the
 * main thread. The Handler dismisses the dialog, re-attaches the adapter with the current list and
 * refreshes it. Both the title's right button and the sync button open the dialog from
 * DialogThridUtils.showWinxinWindowDialog.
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
import com.telnonix.tiKu.jiaozi.adapter.questionbank.NewTypeAdapter;
import com.telnonix.tiKu.jiaozi.base.BasisActivity;
import com.telnonix.tiKu.jiaozi.entity.NewTypeInfo;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseHttpResponse;
import com.telnonix.tiKu.jiaozi.protocol.ExeProtocol;
import com.telnonix.tiKu.jiaozi.protocol.NewTypeRequest;
import com.telnonix.tiKu.jiaozi.protocol.NewTypeResponse;
import com.telnonix.tiKu.jiaozi.protocol.ProtocolResponse;
import com.telnonix.tiKu.jiaozi.utils.DialogThridUtils;
import com.telnonix.tiKu.jiaozi.widget.dialog.CustomDialog;
import com.telnonix.tiKu.jiaozi.widget.dialog.WaittingDialog;

import java.util.ArrayList;

public class NewType extends BasisActivity {

	private String userName;
	
	private int pageIndex = 1;
	private int pageSize = 10;
	
	private ArrayList<NewTypeInfo> newTypeInfoList;
	
	private Button editButton, btn_title_left, btn_title_right;
	private Button synsButton;
	private ListView favWordListView;
	private TextView tv_title_name;
	/**
	 * Screen width in pixels, measured in onCreate before ini so the adapter is built with the
	 * real value rather than 0.
	 */
	int screenWidth = 0;
	private NewTypeAdapter adapter;
	private CustomDialog wettingDialog;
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
			DialogThridUtils.showWinxinWindowDialog(NewType.this, true,true);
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
        setContentView(R.layout.newtype);
        DisplayMetrics dm = new DisplayMetrics();
 		getWindowManager().getDefaultDisplay().getMetrics(dm);
 		screenWidth = dm.widthPixels;
 		newTypeInfoList = new ArrayList<NewTypeInfo>();
        // ini must run before setView, which attaches the adapter it creates, and getView must run
        // before setView, which uses the views it finds.
        ini();
        getView();
        setView();
        
		btn_title_left = (Button) findViewById(R.id.btn_title_left);
		btn_title_left.setVisibility(View.VISIBLE);
		btn_title_left.setBackgroundResource(R.drawable.back_but);
		
		btn_title_right = (Button) findViewById(R.id.btn_title_right);
		btn_title_right.setVisibility(View.VISIBLE);
		btn_title_right.setBackgroundResource(R.drawable.weixin_icon);
		Button btn_title = (Button) findViewById(R.id.btn_title);
		btn_title.setText("资讯");
		
		btn_title_left.setOnClickListener(backOnClickListener);
		btn_title_right.setOnClickListener(synsButtOnClickListener);
		
		GetNewTypeData();
    }
    public void ini(){
		adapter = new NewTypeAdapter(NewType.this, screenWidth);
		adapter.setBanners(newTypeInfoList);
		wettingDialog = new WaittingDialog().wettingDialog(NewType.this);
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
	
	private void GetNewTypeData(){
		// ExeProtocol reports back through finish or error, and both post what=2, so the dialog is
		// dismissed whether the request succeeds, returns an empty list or fails.
		ExeProtocol.exe(new NewTypeRequest(),new ProtocolResponse() {
			@Override
			public void finish(BaseHttpResponse response) {
				NewTypeResponse res1 = (NewTypeResponse) response;
				// An empty response keeps the current list. Otherwise the list the adapter was
				// given is emptied and the field is pointed at the response list, which the
				// handler later passes to the adapter.
				if(res1.listBanner.size()>0){
					newTypeInfoList.clear();
					newTypeInfoList = res1.listBanner;
				}
				Message msg =	handler.obtainMessage(2,0);
				handler.sendMessage(msg);
			}
			
			@Override
			public void error() {
				Message msg =	handler.obtainMessage(2,0);
				handler.sendMessage(msg);
			}
		});
	}
	/**
	 * Created with the no-argument constructor while the activity is being built, so it handles
	 * messages on the main thread, where the list view and the dialog may be touched.
	 */
	private Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 2) {
				// Dismisses the dialog created in ini; every path of the request ends here.
				wettingDialog.dismiss();
				favWordListView.setAdapter(adapter);
	            adapter.setBanners(newTypeInfoList);
	            adapter.notifyDataSetChanged();
			}		
		}
	};
}
