/*
 * Builds the question-bank home screen and fills it from three network requests. onCreateView
 * inflates the layout, configures the banner carousel and binds the views, then wires the tiles
 * that open QuestionBankTypeActivity with a year or type extra; most taps first send a
 * UserCountInfo record to ApplicationUIUtils.setPageStatslog. A plain worker thread then sets up
 * RxJava chains that run on the io scheduler and deliver results on the main thread: banner images
 * start the carousel, course data is grouped by catalog into DataManager lists for the list
 * adapter, and system settings are written to ConfigManager and SPUtils. Click handlers and the
 * course grouping read those stored values ("qun", "phone", "channel", "classcata") at the moment
 * they run. Only the course-data subscription is kept, and onDestroyView cancels it.
 */
package com.telnonix.tiKu.jiaozi.activity.fragment.concept;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.activity.excellentcourse.CourseDetailActivity;
import com.telnonix.tiKu.jiaozi.activity.excellentcourse.ExcellentCourseTypeActivity;
import com.telnonix.tiKu.jiaozi.activity.other.WeMediaActivity;
import com.telnonix.tiKu.jiaozi.activity.questionbank.concept.QuestionBankTypeActivity;
import com.telnonix.tiKu.jiaozi.activity.usercenter.AllAppActivity;
import com.telnonix.tiKu.jiaozi.activity.usercenter.MyVipadminActivity;
import com.telnonix.tiKu.jiaozi.adapter.excellentcourse.RecoExcellentCourseAdapter;
import com.telnonix.tiKu.jiaozi.base.BaseFragment;
import com.telnonix.tiKu.jiaozi.bean.BannerClassDataResponse;
import com.telnonix.tiKu.jiaozi.bean.MainBitmapInfoResponse;
import com.telnonix.tiKu.jiaozi.bean.MainBitmapResponse;
import com.telnonix.tiKu.jiaozi.bean.SystemMainResponse;
import com.telnonix.tiKu.jiaozi.entity.MyClass;
import com.telnonix.tiKu.jiaozi.entity.MyRecoClass;
import com.telnonix.tiKu.jiaozi.entity.UserCountInfo;
import com.telnonix.tiKu.jiaozi.manager.AccountManager;
import com.telnonix.tiKu.jiaozi.manager.ConfigManager;
import com.telnonix.tiKu.jiaozi.manager.DataManager;
import com.telnonix.tiKu.jiaozi.service.ReviewsService;
import com.telnonix.tiKu.jiaozi.service.ServiceFactory;
import com.telnonix.tiKu.jiaozi.sqlite.cet4.ZDBCet4Helper;
import com.telnonix.tiKu.jiaozi.util.UIUtils;
import com.telnonix.tiKu.jiaozi.utils.ApplicationUIUtils;
import com.telnonix.tiKu.jiaozi.utils.DialogThridUtils;
import com.telnonix.tiKu.jiaozi.utils.GlideImageLoader;
import com.telnonix.tiKu.jiaozi.utils.SPUtils;
import com.telnonix.tiKu.jiaozi.widget.ExScrollView;
import com.telnonix.tiKu.jiaozi.widget.MyListView;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.net.UnknownHostException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * View fields start out null and are assigned in findView, initView and initBanner during
 * onCreateView, so only code that runs after onCreateView may touch them.
 */
@SuppressLint({"InflateParams", "ClickableViewAccessibility", "SetTextI18n", "NewApi"})
public class QuestionBankFragment extends BaseFragment {
	
	 // Starts hidden; getSystemInfo later shows or hides it based on the stored is_miReview value.
	 ImageView banner_ig;
	 ZDBCet4Helper helper;

	 private MyListView listView;
	 private RecoExcellentCourseAdapter testAdapterA;
	 ExScrollView exscrollview_fragment;
     Banner firstbanner;
     private LinearLayout linearlayout_xiala;
     LinearLayout ll_tikufragment_year_one;
	 LinearLayout ll_tikufragment_year_two;
	 LinearLayout ll_tikufragment_year_three;
	 LinearLayout ll_tikufragment_year_four;
     LinearLayout ll_listen;
	 LinearLayout ll_read;
	 LinearLayout ll_wirte;
	 LinearLayout ll_word;
	 LinearLayout ll_trans;
	 LinearLayout ll_toolbar;
	 private int mCurrentBytesColumnId;
	 private int mTotalBytesColumnId;
	 
	    TextView tv_tikufragment_yeartitle_one;
		TextView tv_tikufragment_yeartitle_two;
		TextView tv_tikufragment_yeartitle_three;
		TextView tv_tikufragment_yeartitle_four;
		TextView tv_tikufragment_year_one;
		TextView tv_tikufragment_year_two;
		TextView tv_tikufragment_year_three;
		TextView tv_tikufragment_year_four;
	     private ProgressBar mPageLoadingProgressBar = null;
	     
	    private Button tv_title_name;
	    private ImageView btn_title_left;
	    private ImageView btn_title_right;
	    private ImageView btn_title_left_toolbar;
	    private ImageView btn_title_right_toolbar;
	    String root="";
	    int index=0;
	    // Width of the default display in pixels, captured once in onCreateView.
	    private int screenWidth = 0;
	    boolean test;
	    // Banner image URLs, cleared and refilled in the same order as the banner response so
	    // carousel positions match BitmapBanner indexes.
	    List<String> images = new ArrayList<String>();
	    // Copy of the most recent non-empty banner response list.
	    List<MainBitmapInfoResponse> mMainBitmap = new ArrayList<MainBitmapInfoResponse>();
	    ArrayList<MyClass> myclasses = new ArrayList<MyClass>();
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
								 Bundle savedInstanceState) {
			// Changes the pixel format of the host activity's whole window, not just this
			// fragment's views.
			this.getActivity().getWindow().setFormat(PixelFormat.TRANSLUCENT);
			View view = inflater.inflate(R.layout.fragment_concept_question_bank,container, false);
			DisplayMetrics dm = new DisplayMetrics();
			// Fills dm from the default display; only widthPixels is kept.
			getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
			exscrollview_fragment=view.findViewById(R.id.exscrollview_fragment);
			screenWidth = dm.widthPixels;
			// The banner's style, loader and timing are set here before any data arrives; images
			// are added and playback started only when getBanner succeeds.
			initBanner(view);
			initView(view);
			//滚动监听
			exscrollview_fragment.setOnScrollListener(new ExScrollView.OnScrollListener() {
				@Override
				public void onScroll(int scrollY) {
					// Shows the compact toolbar once the content scrolls 100 pixels or more, so
					// scrollY 150 shows it and 99 hides it again. ll_toolbar is assigned in
					// findView, which initView runs before this listener is attached.
					if(scrollY>=100){
						ll_toolbar.setVisibility(View.VISIBLE);
					}else {
						ll_toolbar.setVisibility(View.GONE);
					}
				}
			});
			// Each call only builds an Rx chain with subscribeOn(io) and observeOn(main), so view
			// updates in the callbacks still run on the main thread. The call order does not
			// decide the order in which responses arrive.
			new Thread(){
				@Override
				public void run() {
					super.run();
					getTodayClassDate();
					GetLocData();
					getBanner();
					getSystemInfo();
					getFragmentSpokenDate();
				}}.start();
			return view;
		}


	// Sets up the list adapter, binds all views through findView and attaches every click handler;
	// it needs the inflated layout from onCreateView.
	private void initView(View  view) {
		root= Environment.getExternalStorageDirectory().getPath()+"/tpo/audio";
		testAdapterA = new RecoExcellentCourseAdapter( this.getActivity());
		listView = view.findViewById(R.id.test_list);
		listView.setAdapter(testAdapterA);
		// findView assigns the fields used from here on, so every setOnClickListener below depends
		// on it running first.
		findView(view);
		btn_title_left_toolbar.setOnClickListener(leftOnClickListener);
		btn_title_left.setOnClickListener(leftOnClickListener);
		btn_title_right_toolbar.setOnClickListener(rightOnClickListener);
		btn_title_right.setOnClickListener(rightOnClickListener);
		// The four year tiles differ only in the "yeartype" string they pass to
		// QuestionBankTypeActivity; no stats record is sent for them.
		ll_tikufragment_year_one.setOnClickListener(new OnClickListener() {
			public  void  onClick(View  v) {
				Intent  intent=new  Intent(getActivity(), QuestionBankTypeActivity.class);
				intent.putExtra("yeartype","2019");
				getActivity().startActivity(intent);
			}
		});
		ll_tikufragment_year_two.setOnClickListener(new OnClickListener() {
			public  void  onClick(View  v) {
				Intent  intent=new  Intent(getActivity(), QuestionBankTypeActivity.class);
				intent.putExtra("yeartype","2018");
				getActivity().startActivity(intent);
			}
		});
		ll_tikufragment_year_three.setOnClickListener(new OnClickListener() {
			public  void  onClick(View  v) {
				Intent  intent=new  Intent(getActivity(), QuestionBankTypeActivity.class);
				intent.putExtra("yeartype","2017");
				getActivity().startActivity(intent);
			}
		});
		ll_tikufragment_year_four.setOnClickListener(new OnClickListener() {
			public  void  onClick(View  v) {
				Intent  intent=new  Intent(getActivity(), QuestionBankTypeActivity.class);
				intent.putExtra("yeartype","2016");
				getActivity().startActivity(intent);
			}
		});

		// Each type tile sends a stats record, overwrites the shared DataManager title code and
		// name, and then starts QuestionBankTypeActivity with "type" and "title" extras. Appending
		// "" to the loaded channel turns a null result into the text "null".
		ll_listen.setOnClickListener(new OnClickListener() {
			public  void  onClick(View  v) {
				UserCountInfo userCountInfo=new UserCountInfo();
				userCountInfo.page_code="QuestionBankTypeActivity";
				userCountInfo.page_name="新概念1";
				userCountInfo.from_page_code="QuestionBankFragment";
				userCountInfo.from_page_name="题库";
				userCountInfo.from_position_code="Button_1_0";
				userCountInfo.from_position_name="新概念1";
				userCountInfo.vendor=ConfigManager.Instance(getActivity()).loadString("channel")+"";
				userCountInfo.content_type="action";
				userCountInfo.ext1="新概念1";
				ApplicationUIUtils.setPageStatslog(userCountInfo);
				// DataManager is a shared singleton, so each tile tap overwrites the title values
				// left by the previous tap before the new screen starts.
				DataManager.Instance().FragmentTitleCode="QuestionBankTypeActivity";
				DataManager.Instance().FragmentTitleName="新概念1";
				Intent  intent=new  Intent(getActivity(), QuestionBankTypeActivity.class);
				intent.putExtra("type","listen");
				intent.putExtra("title","新概念1");
				getActivity().startActivity(intent);
			}
		});
		ll_read.setOnClickListener(new OnClickListener() {
			public  void  onClick(View  v) {
				UserCountInfo userCountInfo=new UserCountInfo();
				userCountInfo.page_code="QuestionBankTypeActivity";
				userCountInfo.page_name="新概念2";
				userCountInfo.from_page_code="QuestionBankFragment";
				userCountInfo.from_page_name="题库";
				userCountInfo.from_position_code="Button_1_1";
				userCountInfo.from_position_name="新概念2";
				userCountInfo.vendor=ConfigManager.Instance(getActivity()).loadString("channel")+"";
				userCountInfo.content_type="action";
				userCountInfo.ext1="新概念2";
				ApplicationUIUtils.setPageStatslog(userCountInfo);
				DataManager.Instance().FragmentTitleCode="QuestionBankTypeActivity";
				DataManager.Instance().FragmentTitleName="新概念2";
				Intent  intent=new  Intent(getActivity(), QuestionBankTypeActivity.class);
				intent.putExtra("type","read");
				intent.putExtra("title","新概念2");
				getActivity().startActivity(intent);
			}
		});
		// Bound to the view R.id.ll_writting and sends type "write".
		ll_wirte.setOnClickListener(new OnClickListener() {
			public  void  onClick(View  v) {
				UserCountInfo userCountInfo=new UserCountInfo();
				userCountInfo.page_code="QuestionBankTypeActivity";
				userCountInfo.page_name="新概念3";
				userCountInfo.from_page_code="QuestionBankFragment";
				userCountInfo.from_page_name="题库";
				userCountInfo.from_position_code="Button_1_2";
				userCountInfo.from_position_name="新概念3";
				userCountInfo.vendor=ConfigManager.Instance(getActivity()).loadString("channel")+"";
				userCountInfo.content_type="action";
				userCountInfo.ext1="新概念3";
				ApplicationUIUtils.setPageStatslog(userCountInfo);
				DataManager.Instance().FragmentTitleCode="QuestionBankTypeActivity";
				DataManager.Instance().FragmentTitleName="新概念3";
				Intent  intent=new  Intent(getActivity(), QuestionBankTypeActivity.class);
				intent.putExtra("type","write");
				intent.putExtra("title","新概念3");

				getActivity().startActivity(intent);
			}
		});
		ll_trans.setOnClickListener(new OnClickListener() {
			public  void  onClick(View  v) {
				UserCountInfo userCountInfo=new UserCountInfo();
				userCountInfo.page_code="QuestionBankTypeActivity";
				userCountInfo.page_name="新概念4";
				userCountInfo.from_page_code="QuestionBankFragment";
				userCountInfo.from_page_name="题库";
				userCountInfo.from_position_code="Button_1_3";
				userCountInfo.from_position_name="新概念4";
				userCountInfo.vendor=ConfigManager.Instance(getActivity()).loadString("channel")+"";
				userCountInfo.content_type="action";
				userCountInfo.ext1="新概念4";
				ApplicationUIUtils.setPageStatslog(userCountInfo);
				DataManager.Instance().FragmentTitleCode="QuestionBankTypeActivity";
				DataManager.Instance().FragmentTitleName="新概念4";
				Intent  intent=new  Intent(getActivity(), QuestionBankTypeActivity.class);
				intent.putExtra("type","trans");
				intent.putExtra("title","新概念4");
				getActivity().startActivity(intent);
			}
		});
		// Bound to the view R.id.ll_mobclass and sends type "word".
		ll_word.setOnClickListener(new OnClickListener() {
			public  void  onClick(View  v) {
				UserCountInfo userCountInfo=new UserCountInfo();
				userCountInfo.page_code="QuestionBankTypeActivity";
				userCountInfo.page_name="单词";
				userCountInfo.from_page_code="QuestionBankFragment";
				userCountInfo.from_page_name="题库";
				userCountInfo.from_position_code="Button_1_4";
				userCountInfo.from_position_name="单词";
				userCountInfo.vendor=ConfigManager.Instance(getActivity()).loadString("channel")+"";
				userCountInfo.content_type="action";
				userCountInfo.ext1="单词";
				ApplicationUIUtils.setPageStatslog(userCountInfo);
				DataManager.Instance().FragmentTitleCode="QuestionBankTypeActivity";
				DataManager.Instance().FragmentTitleName="单词";
				Intent  intent=new  Intent(getActivity(), QuestionBankTypeActivity.class);
				intent.putExtra("type","word");
				intent.putExtra("title","单词");
				getActivity().startActivity(intent);
			}
		});


		banner_ig=view.findViewById(R.id.banner_ig);
		// Kept hidden until a system-info response decides whether the entry is shown.
		banner_ig.setVisibility(View.GONE);
		//点击事件
		banner_ig.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UserCountInfo userCountInfo=new UserCountInfo();
				userCountInfo.page_code="ImagViewDialog";
				userCountInfo.page_name="马上评论";
				userCountInfo.from_page_code="QuestionBankFragment";
				userCountInfo.from_page_name="题库";
				userCountInfo.from_position_code="ImagView_0";
				userCountInfo.from_position_name="马上评论";
				userCountInfo.vendor=ConfigManager.Instance(getActivity()).loadString("channel")+"";
				userCountInfo.content_type="action";
				userCountInfo.ext1="马上评论";
				ApplicationUIUtils.setPageStatslog(userCountInfo);
				DialogThridUtils.showBannerIgFeedBackWindowDialog(getActivity(),true,true);
			}
		});
	}

	//获取view实例
	public void findView(View  layout){

		btn_title_left = (ImageView) layout.findViewById(R.id.btn_title_left);
		btn_title_left.setVisibility(View.VISIBLE);
		btn_title_right = (ImageView) layout.findViewById(R.id.btn_title_right);
		btn_title_right.setVisibility(View.VISIBLE);

		btn_title_left_toolbar = (ImageView) layout.findViewById(R.id.btn_title_left_toolbar);
		btn_title_right_toolbar = (ImageView) layout.findViewById(R.id.btn_title_right_toolbar);
		ll_toolbar=layout.findViewById(R.id.ll_toolbar);
		ll_toolbar.setVisibility(View.GONE);

		// 标题
		tv_title_name = (Button) layout.findViewById(R.id.btn_title);
		tv_title_name.setText( "");
		ll_tikufragment_year_one=layout.findViewById(R.id.ll_tikufragment_year_one);
		ll_tikufragment_year_two=layout.findViewById(R.id.ll_tikufragment_year_two);
		ll_tikufragment_year_three=layout.findViewById(R.id.ll_tikufragment_year_three);
		ll_tikufragment_year_four=layout.findViewById(R.id.ll_tikufragment_year_four);

		tv_tikufragment_yeartitle_one=layout.findViewById(R.id.tv_tikufragment_yeartitle_one);
		tv_tikufragment_yeartitle_two=layout.findViewById(R.id.tv_tikufragment_yeartitle_two);
		tv_tikufragment_yeartitle_three=layout.findViewById(R.id.tv_tikufragment_yeartitle_three);
		tv_tikufragment_yeartitle_four=layout.findViewById(R.id.tv_tikufragment_yeartitle_four);

		tv_tikufragment_year_one=layout.findViewById(R.id.tv_tikufragment_year_one);
		tv_tikufragment_year_two=layout.findViewById(R.id.tv_tikufragment_year_two);
		tv_tikufragment_year_three=layout.findViewById(R.id.tv_tikufragment_year_three);
		tv_tikufragment_year_four=layout.findViewById(R.id.tv_tikufragment_year_four);

		ll_listen=layout.findViewById(R.id.ll_listen);
		ll_read=layout.findViewById(R.id.ll_read);
		// Field names do not match view ids here: ll_wirte, ll_trans and ll_word are bound to
		// ll_writting, ll_translate and ll_mobclass.
		ll_wirte=layout.findViewById(R.id.ll_writting);
		ll_trans=layout.findViewById(R.id.ll_translate);
		ll_word=layout.findViewById(R.id.ll_mobclass);
		//点击加入qq群
		TextView tv_more=layout.findViewById(R.id.tv_more);
		tv_more.setOnClickListener(new OnClickListener() {
			public  void  onClick(View  v) {

				String qun= ConfigManager.Instance(QuestionBankFragment.this.getActivity()).loadString("qun");
				AccountManager.Instace(getActivity()).joinQQGroup(qun);
			}
		});
		linearlayout_xiala=layout.findViewById(R.id.linearlayout_xiala);
	}

	/**图片轮播*/

	private void initBanner(View view) {
		firstbanner =view.findViewById(R.id.firstbanner);
		//设置banner样式
		firstbanner.setBannerStyle(0);
		//设置图片加载器
		firstbanner.setImageLoader(new GlideImageLoader());
		firstbanner.setBannerAnimation(Transformer.DepthPage);
		firstbanner.isAutoPlay(true);
		firstbanner.setDelayTime(6000);
	}

	//分享

	public void ShareButtonProcess() {
		try {
			//分享按钮处理函数
			DialogThridUtils.showAppPageWindowDialog(getActivity(),true,true);
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}
	// Opens WeMediaActivity with an explicit intent and passes no extras.
	private OnClickListener downOnClickListener = new OnClickListener() {
		public void onClick(View v) {
			Intent  intent=new Intent();
			intent.setClass(getActivity(), WeMediaActivity.class);
			startActivity(intent);

		}
	};

	//我的会员，未登录时先登录
	private OnClickListener rightOnClickListener = new OnClickListener() {
		public void onClick(View v) {
			String login= ConfigManager.Instance(getActivity()).loadString("phone");
			if(login.equals("")){
				AccountManager.Instace(getActivity()).Login(getActivity());
			}else{
				UserCountInfo userCountInfo=new UserCountInfo();
				userCountInfo.page_code="MyVipadminActivity";
				userCountInfo.page_name="我的会员";
				userCountInfo.from_page_code="QuestionBankFragment";
				userCountInfo.from_page_name="个人";
				userCountInfo.from_position_code="Button_0_1";
				userCountInfo.from_position_name="我的会员";
				userCountInfo.vendor=ConfigManager.Instance(getActivity()).loadString("channel")+"";
				userCountInfo.content_type="action";
				userCountInfo.ext1="我的会员";
				ApplicationUIUtils.setPageStatslog(userCountInfo);
				Intent  intent=new Intent();
				intent.setClass(getActivity(), MyVipadminActivity.class);
				startActivity(intent);

			}

		}
	};
	//加入QQ群
	private OnClickListener leftOnClickListener = new OnClickListener() {
		public void onClick(View v) {

			UserCountInfo userCountInfo=new UserCountInfo();
			userCountInfo.page_code="joinQQGroup";
			userCountInfo.page_name="加入QQ群";
			userCountInfo.from_page_code="UserCenterFragment";
			userCountInfo.from_page_name="个人";
			userCountInfo.from_position_code="Button_4";
			userCountInfo.from_position_name="加入QQ群";
			userCountInfo.vendor=ConfigManager.Instance(getActivity()).loadString("channel")+"";
			userCountInfo.content_type="action";
			userCountInfo.ext1="加入QQ群";
			ApplicationUIUtils.setPageStatslog(userCountInfo);

			String qun= ConfigManager.Instance(QuestionBankFragment.this.getActivity()).loadString("qun");
			AccountManager.Instace(getActivity()).joinQQGroup(qun);
		}
	};

	/**
	 * 慢速课程
	 * **/
	private OnClickListener listenOnClickListener = new OnClickListener() {
		public void onClick(View v) {
			String login= ConfigManager.Instance(getActivity()).loadString("phone");
			if(login.equals("")){
				AccountManager.Instace(getActivity()).Login(getActivity());
				return;
			}
			DataManager.Instance().FragmentTitleCode="SpokenSlowLib";
			DataManager.Instance().FragmentTitleName="慢速";
			Intent  intent=new Intent();
			intent.putExtra("type","cet4");
			intent.setClass(getActivity(), ExcellentCourseTypeActivity.class);
			startActivity(intent);
		}
	};


	// Returns a whole percentage, with -1 meaning an unknown total and giving 0. Multiplying
	// before dividing keeps precision in long arithmetic, so total 2000 and current 500 gives
	// 500*100/2000 = 25, and current 333 of 1000 gives 33 after truncation.
	public int getProgressValue(long totalBytes, long currentBytes) {
		if (totalBytes == -1) {
			return 0;
		}
		return (int) (( currentBytes * 100)/totalBytes);
	}

	// The no-argument constructor binds this handler to the looper of the thread that builds the
	// fragment; the switch has only a default branch, so every message falls through with no
	// action.
	@SuppressLint("HandlerLeak")
	Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what){

			 
			 
				default:
					
			}
		}};
	            // Replaced by each non-empty banner response; the banner click listener indexes it
	            // by carousel position.
	            ArrayList<MainBitmapInfoResponse> BitmapBanner= new ArrayList<MainBitmapInfoResponse>();
	            ArrayList<com.telnonix.tiKu.jiaozi.entity.Banner> listBanner= new ArrayList<com.telnonix.tiKu.jiaozi.entity.Banner>();
	            int page=1;
	            int pagesize=100;
			// Fetches the banner list. When the result code is 200 and the list is not empty, it
			// rebuilds images and mMainBitmap, copies entry 1 into DataManager.myBannerList,
			// reattaches the click router and starts the carousel. Errors are ignored here.
			private void getBanner() {
			// 开始加载网络数据
				ReviewsService reviewsService = ServiceFactory.createService("http://www.examhub.example/",
				ReviewsService.class);
				reviewsService.getBanners("jiaozi","android").subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<MainBitmapResponse>() {

				@Override
				public void onCompleted() {

				}

				@Override
				public void onError(Throwable e) {
				//网络问题
				if(e instanceof UnknownHostException){

			}

			}

			@Override
			public void onNext(MainBitmapResponse Response) {
				if(200==Response.getResult_code()){

					if(Response!=null){
						if(Response.getInfo()!=null&&Response.getInfo().size()>0){
					// The response list is cast to ArrayList and stored, so clicks always resolve
					// against the latest response rather than the one shown when the listener was
					// attached.
					BitmapBanner=(ArrayList<MainBitmapInfoResponse>) Response.getInfo();
						images.clear();
					for (MainBitmapInfoResponse aBitmapBanner1 : Response.getInfo()) {
						images.add(aBitmapBanner1.getImg());
					}

					mMainBitmap.clear();
					mMainBitmap.addAll(Response.getInfo());


						// Needs at least two entries, and only index 1 is kept: with three
						// banners, myBannerList ends up holding just the second one.
						if(Response.getInfo().size()>1){
						com.telnonix.tiKu.jiaozi.entity.Banner aBanner = new com.telnonix.tiKu.jiaozi.entity.Banner();
						aBanner.imgUrl=Response.getInfo().get(1).getImgurl();
						aBanner.url=Response.getInfo().get(1).getUrl();
						aBanner.name=Response.getInfo().get(1).getTitle();
						DataManager.Instance().myBannerList.clear();
						DataManager.Instance().myBannerList.add(aBanner);
						}

					//设置图片集合
					firstbanner.setImages(images);
					// A new listener is set on every successful response. Each click sends one
					// stats record after routing, whatever branch is taken.
					firstbanner.setOnBannerListener(new OnBannerListener() {
						@Override
						public void OnBannerClick(int position) {

							UserCountInfo userCountInfo=new UserCountInfo();
							userCountInfo.from_position_code="Banner_"+position+"";
							userCountInfo.from_position_name=""+BitmapBanner.get(position).getTitle();
							userCountInfo.from_page_code="QuestionBankFragment";
							userCountInfo.from_page_name="题库";
							userCountInfo.vendor=ConfigManager.Instance(getActivity()).loadString("channel")+"";
							userCountInfo.content_type="action";
							// For "url" banners, a URL containing the "com.telnonix." marker opens
							// the app-store page built from the text after the marker. split takes
							// a regular expression, so its dots match any character. For
							// "x/com.telnonix.app", tmpArray[1] is "app" and the market link ends
							// in "com.telnonix.app".
							if(BitmapBanner.get(position).getType().equals("url")){
								if(BitmapBanner.get(position).getUrl().contains("com.telnonix.")){
									String[] tmpArray= BitmapBanner.get(position).getUrl().split("com.telnonix.");
									if(tmpArray.length>1){
										String gotoUrl="com.telnonix."+tmpArray[1];
										String marketUrl="market://details?id="+gotoUrl;
										UIUtils.openAppstore(getActivity(),marketUrl);
									}else {
										// URLs containing "examhub" open inside the app in
										// AllAppActivity with url and title extras, and all other
										// URLs go to the system ACTION_VIEW handler.
										if(BitmapBanner.get(position).getUrl().contains("examhub")) {
											userCountInfo.page_code = "AllAppActivity";
											userCountInfo.page_name = "Html页面";
											Intent intent = new Intent(getActivity(), AllAppActivity.class);
											intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
											intent.putExtra("url", BitmapBanner.get(position).getUrl());
											intent.putExtra("title", BitmapBanner.get(position).getTitle());
											getActivity().startActivity(intent);
										} else {
											Intent intent = new Intent();
											intent.setAction("android.intent.action.VIEW");
											Uri content_url = Uri.parse(BitmapBanner.get(position).getUrl());
											intent.setData(content_url);
											startActivity(intent);
										}
									}

								}
								else {
									if(BitmapBanner.get(position).getUrl().contains("examhub")) {
										userCountInfo.page_code = "AllAppActivity";
										userCountInfo.page_name = "Html页面";
										Intent intent = new Intent(getActivity(), AllAppActivity.class);
										intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
										intent.putExtra("url", BitmapBanner.get(position).getUrl());
										intent.putExtra("title", BitmapBanner.get(position).getTitle());
										getActivity().startActivity(intent);
									} else {
										Intent intent = new Intent();
										intent.setAction("android.intent.action.VIEW");
										Uri content_url = Uri.parse(BitmapBanner.get(position).getUrl());
										intent.setData(content_url);
										startActivity(intent);
									}
								}

							}
							// "class" banners open CourseDetailActivity with the banner's class
							// id. A type that is neither "url" nor "class" only sends the stats
							// record.
							if(BitmapBanner.get(position).getType().equals("class")){
								userCountInfo.page_code="CourseDetailActivity";
								userCountInfo.page_name="课程详情";
								Intent intent = new Intent(getActivity(), CourseDetailActivity.class);
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								intent.putExtra("class_id",  BitmapBanner.get(position).getClassid());
								getActivity().startActivity(intent);
							}

							// page_code and page_name are set only by the in-app page and course
							// branches, so app-store and external-browser clicks are logged
							// without them.
							ApplicationUIUtils.setPageStatslog(userCountInfo);
						}
					});
					// 轮播
					firstbanner.start();

						}}
			}

				}
			});}

		// Written from the worker thread that sets up the request and read on the main thread in
		// onDestroyView, so volatile makes the assignment visible across threads.
		private volatile Subscription classDataSubscription;

		// Fetches the course list and rebuilds the DataManager course collections: all classes,
		// one bucket per catalog, the recommended-ad list and the two banner lists. It then hands
		// the catalog buckets to the list adapter.
		private void getFragmentSpokenDate() {
		// 开始加载网络数据
		ReviewsService reviewsService = ServiceFactory.createService("http://www.examhub.example/",
				ReviewsService.class);
		classDataSubscription = reviewsService.getClassData("10508","jiaozi","android","1").subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(new Subscriber<BannerClassDataResponse>() {
				@Override
				public void onCompleted() {

				}

				// On failure it restarts the carousel on the UI thread, but only while the
				// fragment is still attached, since getActivity is null after detach.
				@Override
				public void onError(Throwable e) {
					//网络问题
					if(getActivity()!=null){
					getActivity().runOnUiThread(new Runnable() {
						@Override
						public void run() {

							firstbanner.start();
						}
					});
					}

					if(e instanceof UnknownHostException){

					}
				}

				@Override
				public void onNext(BannerClassDataResponse Response) {
			if(200==Response.getResult_code()){
				if(Response.getInfo()!=null&&Response.getInfo().size()>0){

					myclasses = (ArrayList<MyClass>) Response.getInfo();
					// Every derived list is cleared before rebuilding, so repeated responses do
					// not duplicate entries.
					DataManager.Instance().myClassList.clear();
					DataManager.Instance().myClassList.addAll(Response.getInfo());
					DataManager.Instance().myFristBannerClassList.clear();
					DataManager.Instance().myBannerClassList.clear();
					DataManager.Instance().myRecoClassList.clear();
					DataManager.Instance().myRecoAdClassList.clear();
					//我的服务数据(默认本地化数据)
					String[]  classcatalog={"免费公开课","官方推荐","拼团课","免费助力","精品体验课","考研英语","考研政治","考研数学","管理学联考","法硕考研","心理学考研","医学考研","教育学","其他课程"};
					// Catalog names come from the "classcata" value stored by getSystemInfo, which
					// may come from an earlier run because the two requests are independent. With
					// nothing stored, the default yields the single catalog "官方推荐". The built-in
					// array survives only when the split gives no elements, as for a value made
					// only of commas.
					String SpClassCatalog=SPUtils.getPrefString("classcata","官方推荐");
					if(SpClassCatalog.split(",").length>0) {
						classcatalog=SPUtils.getPrefString("classcata","官方推荐").split(",");
					}
					// Classes whose cata contains this string resource are also filed under the
					// "官方推荐" bucket.
					String mainbanner= QuestionBankFragment.this.getResources().getString(R.string.title_activity_ini);
					// Creates one bucket per catalog in the same order, so index j of classcatalog
					// and of myRecoClassList always refer to the same catalog; the loop below
					// depends on that.
					for (int j=0; j<classcatalog.length;j++){
						MyRecoClass myRecoClass =new MyRecoClass();
						myRecoClass.cata=classcatalog[j];
						DataManager.Instance().myRecoClassList.add(myRecoClass);
					}
				for (int i=0; i<Response.getInfo().size();i++) {
								MyClass aMyClass = Response.getInfo().get(i);
						for(int j=0; j<classcatalog.length;j++){
							if(classcatalog[j].equals("官方推荐")){

							}
							// Matching is by substring and runs over every catalog, so one class
							// can fall into several buckets. With catalogs "官方推荐,考研英语" and a class
							// whose cata is "考研英语 官方推荐", the class is added to both buckets.
							if(aMyClass.cata.contains(classcatalog[j])){
								DataManager.Instance().myRecoClassList.get(j).recoClasses.add(aMyClass);

							}else if(classcatalog[j].equals("官方推荐")&&aMyClass.cata.contains(mainbanner)){
								DataManager.Instance().myRecoClassList.get(j).recoClasses.add(aMyClass);
							}
						}


					// Recommended-ad entries need "官方推荐" in cata and "jiaozi" in type.
					if(aMyClass.cata.contains("官方推荐")&&aMyClass.type.contains("jiaozi")){
						DataManager.Instance().myRecoAdClassList.add(aMyClass);
						}
				// A class becomes a banner only when both banner and is_valid equal "1". Every
				// such banner goes into myBannerClassList, and those with fristbanner "1" also go
				// into myFristBannerClassList.
				if(aMyClass.banner.equals("1")&&aMyClass.is_valid.equals("1")){

					com.telnonix.tiKu.jiaozi.entity.Banner aBanner = new com.telnonix.tiKu.jiaozi.entity.Banner();
					aBanner.name=aMyClass.title;
					aBanner.imgUrl=aMyClass.imgurl;
					aBanner.price=aMyClass.price;
					aBanner.time=aMyClass.start_time;
					aBanner.number=aMyClass.number;
					aBanner.teachers=aMyClass.teachers;
					aBanner.is_buy=aMyClass.is_buy;
					aBanner.mc=aMyClass;
					if(aMyClass.fristbanner.equals("1")){
						DataManager.Instance().myFristBannerClassList.add(aBanner);
					}
					DataManager.Instance().myBannerClassList.add(aBanner);
						}
				}

			}

				// Runs for every 200 response, even an empty one; in that case the lists were not
				// cleared and the adapter is refreshed with the previous buckets.
				testAdapterA.setBanners(DataManager.Instance().myRecoClassList);
				testAdapterA.notifyDataSetChanged();
				}

			}

		});}
	    // Fetches system settings and uses only the first entry, copying its fields into
	    // ConfigManager and SPUtils so other screens and later requests can read them. It also
	    // decides whether the feedback entry is visible.
	    private void getSystemInfo() {
		// 开始加载网络数据
		ReviewsService reviewsService = ServiceFactory.createService("https://www.examhub.example/",
				ReviewsService.class);
		reviewsService.getSystemInfo().subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<SystemMainResponse>() {
				@Override
				public void onCompleted() {

				}

				@Override
				public void onError(Throwable e) {
				//网络问题
				if(e instanceof UnknownHostException){

			}
			}

			@Override
			public void onNext(SystemMainResponse Response) {
				if(200==Response.getResult_code()){
					if(Response!=null){
						if(Response!=null&&Response.getInfo().size()>0){
							DataManager.Instance().listSystemInfo.clear();
							// The old list is cleared and then the field is pointed at the
							// response's list.
							DataManager.Instance().listSystemInfo = Response.getInfo();
							// 保存全局信息
							//音频链接
							String audiourl =DataManager.Instance().listSystemInfo.get(0).DownloadUrl;
							// The audio link is saved only when it is non-null and contains
							// "http"; otherwise the previously stored value stays.
							if(audiourl!=null&&audiourl.contains("http")){
								ConfigManager.Instance(QuestionBankFragment.this.getActivity()).putString("audiourl",audiourl);
							}
							//加入QQ群
							String qun=DataManager.Instance().listSystemInfo.get(0).qun;
							if(qun!=null){
								ConfigManager.Instance(QuestionBankFragment.this.getActivity()).putString("qun",qun);
							}

							//加入付费群
							String vipqun=DataManager.Instance().listSystemInfo.get(0).vipqun;
							if(vipqun!=null){
								// Only the part before the first "MKS" marker is stored, trimmed,
								// and only when the marker is present: "12345 MKS abc" stores
								// "12345", while "12345" alone stores nothing.
								String[] tmp=vipqun.split("MKS");
								if(tmp.length>1){
									ConfigManager.Instance(QuestionBankFragment.this.getActivity()).putString("vipqun",tmp[0].trim());
								}

							}
							//付费课程链接
							String classurl =DataManager.Instance().listSystemInfo.get(0).payClassUrl;
							// Unlike audiourl and qun, these values are written without a null
							// check.
							ConfigManager.Instance(QuestionBankFragment.this.getActivity()).putString("classurl",classurl);

							//书籍链接
							String bookurl =DataManager.Instance().listSystemInfo.get(0).payBookUrl;
							ConfigManager.Instance(QuestionBankFragment.this.getActivity()).putString("booksurl",bookurl);

							//会员链接
							String vipurl =DataManager.Instance().listSystemInfo.get(0).vipUrl;
							ConfigManager.Instance(QuestionBankFragment.this.getActivity()).putString("vipurl",vipurl);

							//分享内容
							String  sharecontent= DataManager.Instance().listSystemInfo.get(0).sharecontent;
							ConfigManager.Instance(QuestionBankFragment.this.getActivity()).putString("sharecontent",sharecontent);

							//分享网址
							String  shareurl= DataManager.Instance().listSystemInfo.get(0).shareurl;
							ConfigManager.Instance(QuestionBankFragment.this.getActivity()).putString("shareurl",shareurl);

							//中英互译网址
							String  MiTranslateUrl= DataManager.Instance().listSystemInfo.get(0).MiTranslateUrl;
							ConfigManager.Instance(QuestionBankFragment.this.getActivity()).putString("MiTranslateUrl",MiTranslateUrl);

							SPUtils.setBuluoUrl("buluo",DataManager.Instance().listSystemInfo.get(0).buluo);

							//qq描述
							SPUtils.setQunDes("qundes",DataManager.Instance().listSystemInfo.get(0).qundes);

							//qq密码
							SPUtils.setQunPaw("qunpaw",DataManager.Instance().listSystemInfo.get(0).qunpsw);

							SPUtils.setComment("comment",DataManager.Instance().listSystemInfo.get(0).sharecontent);

							// Appending to "" stores the text "null" when the field is null.
							// "classcata" is the value getFragmentSpokenDate splits into catalogs.
							SPUtils.setPrefString("kefuqq",""+DataManager.Instance().listSystemInfo.get(0).qq);

							SPUtils.setPrefString("classcata",""+DataManager.Instance().listSystemInfo.get(0).classcata);

							//微信
							String wechat=DataManager.Instance().listSystemInfo.get(0).wechat;
							ConfigManager.Instance(QuestionBankFragment.this.getActivity()).putString("wechat",wechat);

							//微信
							String wechatimg=DataManager.Instance().listSystemInfo.get(0).wechatimg;
							ConfigManager.Instance(QuestionBankFragment.this.getActivity()).putString("wechatimg",wechatimg);

							//含该版本号时隐藏评论入口
							String is_miReview=DataManager.Instance().listSystemInfo.get(0).is_miReview;
							ConfigManager.Instance(QuestionBankFragment.this.getActivity()).putString("is_miReview",is_miReview);

							// The feedback image is hidden when the stored is_miReview text
							// contains this literal and shown otherwise.
							if(is_miReview.contains("8.439.0910")){

								banner_ig.setVisibility(View.GONE);
							}else {

								banner_ig.setVisibility(View.VISIBLE);
							}
						}

					}
				}
			}

		});}



		private void GetLocData(){	}

       private void getTodayClassDate() {	}

	// Cancels the course-data request before the views go away, so its callbacks no longer update
	// the adapter or the banner after the view is destroyed.
	@Override
	public void onDestroyView() {
		if (classDataSubscription != null) {
			classDataSubscription.unsubscribe();
		}
		super.onDestroyView();
	}
}
