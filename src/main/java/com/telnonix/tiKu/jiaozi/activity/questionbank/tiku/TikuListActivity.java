/*
 * Shows a question-bank screen for one subject: a title bar, an auto-rotating banner of three
 * fixed promos, three shortcuts to favourites, wrong answers and practice records, and a list of
 * question types fetched from the server. onCreate reads the subject ids from the launching intent
 * and wires the views. It then calls initBanner and getTypeData; the network callback only feeds
 * mTypeInfoAry into the adapter already attached to the list. Banner clicks either log a stats
 * event and open a group or feedback dialog, or open the same share dialog as the right title
 * button.
 */
package com.telnonix.tiKu.jiaozi.activity.questionbank.tiku;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.adapter.other.TikuInfoAdapter;
import com.telnonix.tiKu.jiaozi.base.BasisActivity;
import com.telnonix.tiKu.jiaozi.entity.TypeInfo;
import com.telnonix.tiKu.jiaozi.entity.TypeResponse;
import com.telnonix.tiKu.jiaozi.entity.UserCountInfo;
import com.telnonix.tiKu.jiaozi.manager.AccountManager;
import com.telnonix.tiKu.jiaozi.manager.ConfigManager;
import com.telnonix.tiKu.jiaozi.manager.DataManager;
import com.telnonix.tiKu.jiaozi.service.ReviewsService;
import com.telnonix.tiKu.jiaozi.service.ServiceFactory;
import com.telnonix.tiKu.jiaozi.utils.ApplicationUIUtils;
import com.telnonix.tiKu.jiaozi.utils.DialogThridUtils;
import com.telnonix.tiKu.jiaozi.utils.GlideImageLoader;
import com.telnonix.tiKu.jiaozi.widget.MyListView;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TikuListActivity extends BasisActivity {
	/**
	 * Subject values read from the launching intent extras "title", "weid", "pid" and "gpid";
	 * title is both the screen heading and the filter key used in getTypeData.
	 */
	public String title;
	public String weid;
	public String pid;
	public String gpid;
	/**
	 * Taken from the DataManager singleton rather than the intent, and forwarded to every
	 * TikuOptDetailBase launch.
	 */
	public String vipid;
	private Context mContext;

	private TikuInfoAdapter testAdapterA;
	private MyListView listView;
	/**
	 * Holds the types shown by the list; getTypeData either refills it or replaces it with the
	 * response's own list.
	 */
	private ArrayList<TypeInfo> mTypeInfoAry = new ArrayList<TypeInfo>();
	private Button btn_title_left;
	private Button btn_title_right;
	private Button tv_title_name;

	Banner firstbanner;

	private LinearLayout banner_ll;
	LinearLayout ll_my_fav;
	LinearLayout ll_my_wrong;
	LinearLayout ll_my_exercise;
	List<com.telnonix.tiKu.jiaozi.entity.Banner> imagesList = new ArrayList<com.telnonix.tiKu.jiaozi.entity.Banner>();


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tiku_list);
		// Volume keys on this screen adjust the media stream rather than the ringer.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		mContext = this;

		Intent intent = this.getIntent();	
		title = intent.getStringExtra("title");
		weid = intent.getStringExtra("weid");
		pid = intent.getStringExtra("pid");
		gpid = intent.getStringExtra("gpid");
		// Captured once here, so a value changed in DataManager later is not seen by the shortcut
		// clicks.
		vipid = DataManager.Instance().vipid;

		testAdapterA = new TikuInfoAdapter(this);
		listView = (MyListView) findViewById(R.id.tiku_list);
		listView.setAdapter(testAdapterA);

		btn_title_left = (Button)findViewById(R.id.btn_title_left);
		btn_title_left.setVisibility(View.VISIBLE);

		btn_title_right = (Button)findViewById(R.id.btn_title_right);
		btn_title_right.setVisibility(View.VISIBLE);
		btn_title_right.setBackgroundResource(R.drawable.share);
		
		tv_title_name = (Button)findViewById(R.id.btn_title);
		tv_title_name.setText(title);

		btn_title_left.setOnClickListener(leftOnClickListener);
		btn_title_right.setBackgroundResource(R.drawable.share);


		banner_ll = (LinearLayout)findViewById(R.id.banner_ll);
		ll_my_fav = (LinearLayout)findViewById(R.id.ll_my_fav);
		ll_my_wrong =(LinearLayout)findViewById(R.id.ll_my_wrong);
		ll_my_exercise = (LinearLayout)findViewById(R.id.ll_my_exercise);

		btn_title_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					DialogThridUtils.showAppPageWindowDialog(TikuListActivity.this, true, true);
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
		});


		// The three shortcuts open the same TikuOptDetailBase screen and differ only by the "type"
		// extra: "1" here, "2" for wrong answers, "3" for practice.
		ll_my_fav.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(TikuListActivity.this, TikuOptDetailBase.class);
				intent.putExtra("type", "1");
				intent.putExtra("vipid", vipid);
				startActivity(intent);
			}
		});

		ll_my_wrong.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(TikuListActivity.this, TikuOptDetailBase.class);
				intent.putExtra("type", "2");
				intent.putExtra("vipid", vipid);
				startActivity(intent);
			}
		});

		ll_my_exercise.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(TikuListActivity.this, TikuOptDetailBase.class);
				intent.putExtra("type", "3");
				intent.putExtra("vipid", vipid);
				startActivity(intent);

			}
		});

		// The adapter is attached above before getTypeData runs, because its callback only updates
		// and notifies that adapter.
		initBanner();

		getTypeData();
	}


	private View.OnClickListener leftOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			finish();
		}
	};

	private void initBanner(){
		firstbanner = (Banner)findViewById(R.id.firstbanner);
		firstbanner.setBannerStyle(0);
		firstbanner.setImageLoader(new GlideImageLoader());
		firstbanner.setBannerAnimation(Transformer.DepthPage);
		//设置轮播时间
		firstbanner.isAutoPlay(true);
		// Slides advance every 6000 ms, that is every six seconds.
		firstbanner.setDelayTime(6000);
		// Local list that shadows the field of the same name; the click listener reads this one,
		// which is why it is final.
		final List<com.telnonix.tiKu.jiaozi.entity.Banner> imagesList = new ArrayList<com.telnonix.tiKu.jiaozi.entity.Banner>();

		List<String> list=new ArrayList<>();
		com.telnonix.tiKu.jiaozi.entity.Banner banner=new com.telnonix.tiKu.jiaozi.entity.Banner();
		banner.name="";
		banner.imgUrl="https://video.tiku.example/image/default/D8DDA09C0FE14F90AB2A278CC403EACB-6-2.png";
		banner.url="";
		banner.type = "qun";

		// imagesList and list are filled in step, so a banner position indexes both: position 0 is
		// "qun", 1 is "feedback", 2 is "vip".
		imagesList.add(banner);
		list.add(banner.imgUrl);

		com.telnonix.tiKu.jiaozi.entity.Banner banner1 = new com.telnonix.tiKu.jiaozi.entity.Banner();
		banner1.name="";
		banner1.imgUrl = "https://video.tiku.example/image/default/B721E08FF6874F20AB35C93EF9E085BD-6-2.png";
		banner1.url = "";
		banner1.type = "feedback";

		imagesList.add(banner1);
		list.add(banner1.imgUrl);

		com.telnonix.tiKu.jiaozi.entity.Banner banner2 = new com.telnonix.tiKu.jiaozi.entity.Banner();
		banner2.name="";
		banner2.imgUrl = "https://video.tiku.example/image/default/5A45D84214BA411FB0E30C1D22D7324C-6-2.png";
		banner2.url = "";
		banner2.type = "vip";

		imagesList.add(banner2);
		list.add(banner2.imgUrl);

		firstbanner.setImages(list);

		firstbanner.setOnBannerListener(new OnBannerListener() {
			@Override
			public void OnBannerClick(int position) {
				// Dispatch goes by the banner's type string, so reordering the additions above
				// keeps each click action with its image.
				if(imagesList.get(position).type.equals("qun")) {
					UserCountInfo user = new UserCountInfo();
					user.page_code = "joinQQGroup";
					user.page_name = "加入QQ群";
					user.from_page_code ="UserCenterFragment";
					user.from_page_name ="个人";
					user.from_position_code="Button_4";
					user.from_position_name="加入QQ群";
					// Concatenating with "" forces a String; a missing channel would be logged as
					// the text "null".
					user.vendor="" + ConfigManager.Instance(mContext).loadString("channel");
					user.content_type = "action";
					user.ext1 = "加入QQ群";
					ApplicationUIUtils.setPageStatslog(user);
					String s = ConfigManager.Instance(mContext).loadString("qun");
					// The group key comes from config under "qun", not from the banner, whose url
					// is empty.
					AccountManager.Instace(mContext).joinQQGroup(s);
				}else if(imagesList.get(position).type.equals("feedback")){
					UserCountInfo user = new UserCountInfo();
					user.page_code = "ImagViewDialog";
					user.page_name = "马上评论";
					user.from_page_code ="QuestionBankFragment";
					user.from_page_name ="题库";
					user.from_position_code="ImagView_0";
					user.from_position_name="马上评论";
					user.vendor="" + ConfigManager.Instance(mContext).loadString("channel");
					user.content_type = "action";
					user.ext1 = "马上评论";
					ApplicationUIUtils.setPageStatslog(user);
					DialogThridUtils.showBannerIgFeedBackWindowDialog(mContext, true, true);
				}else if(imagesList.get(position).type.equals("vip")){
					// Opens the same dialog as the right title button.
					ShareButtonProcess();
				}
			}
		});
		//开始轮播
		firstbanner.start();
	}

	/**
	 * Opens the share dialog; the ParseException it declares is only printed, so the screen stays
	 * as it was.
	 */
	public void ShareButtonProcess() {
		try {
			DialogThridUtils.showAppPageWindowDialog(mContext, true, true);

		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	private void getTypeData() {
		// Builds a fresh service on every call against the fixed base address.
		ReviewsService service = ServiceFactory.createService("http://www.tiku.example/",ReviewsService.class);

		// The request runs on the IO scheduler and results arrive on the main thread, so onNext
		// can touch the adapter directly.
		service.gettype(weid,pid,gpid).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<TypeResponse>() {
					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {

					}

					@Override
					public void onNext(TypeResponse Response) {
						// Any result code other than 200 leaves the list as it was.
						if (200 == Response.getResult_code()) {

							mTypeInfoAry.clear();
							//章节练习、历年真题、考前押题只保留名称含标题的分类

							if(title.equals("章节练习") || title.equals("历年真题") ||title.equals("考前押题")){
								// Keeps only types whose name contains the title: with title
								// "历年真题", a type named "2020历年真题" stays and one named "模拟测试" is
								// dropped.
								for(int i=0;i<Response.getInfo().size();i++){
									if(Response.getInfo().get(i).name.contains(title))
										mTypeInfoAry.add(Response.getInfo().get(i));
								}
							}else {
								// Assigns whatever getInfo returns instead of copying into the
								// existing list, so a later clear() acts on that returned list.
								mTypeInfoAry = Response.getInfo();
							}

							// An empty result, including a filter that matched nothing, skips the
							// adapter update, so rows shown earlier stay on screen.
							if(mTypeInfoAry.size() > 0){
								testAdapterA.setBanners(mTypeInfoAry);
								testAdapterA.notifyDataSetChanged();
							}
						}
					}
				});
	}
}
