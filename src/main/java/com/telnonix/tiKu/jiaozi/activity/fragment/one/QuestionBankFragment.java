/*
 * Builds the question-bank home screen: a rotating image banner, six category blocks that each
 * open QuestionBankTypeActivity, four year blocks, and a course list filtered by subject, type and
 * year tabs. onCreateView wires up every view first. It then starts a thread that subscribes three
 * network requests whose results arrive on the main thread: getBanner fills the carousel,
 * getSystemInfo saves server settings into ConfigManager and SPUtils, and getAllClassData replaces
 * the course data and groups it into recommendation buckets. Course data lives in the DataManager
 * singleton: myAllClassList holds everything fetched, and reFlsahData copies the matching subset
 * into myClassList for the adapter. Most taps first log a UserCountInfo through
 * ApplicationUIUtils.setPageStatslog and then navigate.
 */
package com.telnonix.tiKu.jiaozi.activity.fragment.one;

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
import com.telnonix.tiKu.jiaozi.activity.questionbank.one.QuestionBankTypeActivity;
import com.telnonix.tiKu.jiaozi.activity.usercenter.AllAppActivity;
import com.telnonix.tiKu.jiaozi.activity.usercenter.MyVipadminActivity;
import com.telnonix.tiKu.jiaozi.adapter.excellentcourse.ExcellentCourseAdapter;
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
import com.youth.banner.BannerConfig;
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
 * Holds its views in fields that findView fills once. No click handler or response handler may run
 * before findView has set those fields, and the call order in onCreateView and initView ensures
 * this.
 */
public class QuestionBankFragment extends BaseFragment {

    private ProgressBar mPageLoadingProgressBar = null;
    private ImageView btn_title_left,btn_title_right;
    private ImageView btn_title_left_toolbar,btn_title_right_toolbar;
    private Button tv_title_name;
    private LinearLayout ll_toolbar;
    private ExcellentCourseAdapter testAdapterA;
	private MyListView listView;

    /**
     * Subject tabs. The text shown on each tab is used directly as the subject filter key, so
     * changing a label in the layout changes which courses match.
     */
    TextView tv_s_all,tv_s_yingyu,tv_s_zhengzhi,tv_s_maths,tv_s_cet,tv_s_fashuo,tv_s_xinlixue,
	tv_s_jiaoyuxue,tv_s_yixue,tv_s_mba,tv_s_concept,tv_s_broad,tv_s_ptl,tv_s_other,tv_s_ncre;
    /**
     * Course-type tabs; the tapped tab's text becomes strType and is matched against each course's
     * jiancheng.
     */
    TextView tv_c_free,tv_c_all,tv_c_vip,tv_c_one,tv_c_quan;
    /**
     * Year tabs; the tapped tab's text becomes strYear and is matched against each course's title.
     */
    TextView tv_y_all,tv_y_2023,tv_y_2024;
	/**
	 * Set by initView to the tpo/audio folder under external storage.
	 */
	String root="";
	int index=0;

	private int mTotalBytesColumnId;
	private int mCurrentBytesColumnId;

    /**
     * Category entry blocks. Each opens QuestionBankTypeActivity with its own type and title
     * extras.
     */
    LinearLayout ll_wirte,ll_read,ll_trans,ll_listen,ll_excel,ll_ppt;

	ZDBCet4Helper  helper;
	/**
	 * Width in pixels of the default display, captured in onCreateView.
	 */
	private int screenWidth = 0;
	/**
	 * Feedback image. It starts hidden, and each getSystemInfo response decides whether it is
	 * shown.
	 */
	ImageView banner_ig;

	/**
	 * Year blocks. Each opens QuestionBankTypeActivity with a fixed yeartype extra.
	 */
	LinearLayout ll_tikufragment_year_one,ll_tikufragment_year_two,ll_tikufragment_year_three,ll_tikufragment_year_four;
	TextView tv_tikufragment_yeartitle_one,tv_tikufragment_yeartitle_two,tv_tikufragment_yeartitle_three,tv_tikufragment_yeartitle_four;
	TextView tv_tikufragment_year_one,tv_tikufragment_year_two,tv_tikufragment_year_three,tv_tikufragment_year_four;

	ExScrollView exscrollview_fragment;
	Banner firstbanner;
	/**
	 * Image addresses for firstbanner. getBanner rebuilds this list in the same order as the
	 * response, so a click position maps back to the matching entry.
	 */
	List<String> images=new ArrayList<>();
	/**
	 * A second copy of the latest banner entries, refreshed together with images.
	 */
	List<MainBitmapInfoResponse> mMainBitmap = new ArrayList<>();
	ArrayList<MyClass> myclasses= new ArrayList<>();
	/**
	 * Filter keys for reFlsahData. Each key is either the literal 全部, which turns that filter off,
	 * or text matched as a substring. findView fills all three before the first filter run;
	 * reFlsahData calls equals on them, so none may be null.
	 */
	String strSubject,strType,strYear;
	boolean test=false;
	private LinearLayout linearlayout_xiala;
	/**
	 * Query parameters for getAllClassData, sent as the strings "1" and "100". page is never
	 * changed here, so only that first page of up to 100 courses is requested.
	 */
	int page = 1;
	int pagesize = 100;
	private volatile Subscription classDataSubscription;
    /**
     * Builds the view tree and starts loading. initBanner and initView must run before the thread
     * starts, because the response handlers use firstbanner and banner_ig, and because findView
     * sets the filter keys that reFlsahData reads at the end.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

		// Asks for a translucent pixel format on the host window before the layout is inflated.
		getActivity().getWindow().setFormat(PixelFormat.TRANSLUCENT);
		View v = inflater.inflate(R.layout.fragment_ncre_one_question_bank, container, false);

		DisplayMetrics dm = new DisplayMetrics();
		// 获取屏幕宽高
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		initBanner(v);
		initView(v);
		exscrollview_fragment = (ExScrollView) v.findViewById(R.id.exscrollview_fragment);
		screenWidth = dm.widthPixels;
		// The scroll callback has an empty body, so scrolling does no work here.
		exscrollview_fragment.setOnScrollListener(new ExScrollView.OnScrollListener() {
			@Override
			public void onScroll(int scrollY) {
			}
		});
		// Runs the loaders off the main thread. The network methods only subscribe here: their
		// requests run on the Rx io scheduler and their onNext handlers run on the main thread,
		// which is where views get touched. Nothing orders their results. getAllClassData reads
		// the classcata preference that getSystemInfo writes, so if the course list arrives first
		// it uses the value saved on an earlier launch.
		Thread thread2 = new Thread(){

			@Override
			public void run() {
				super.run();
				getTodayClassDate();
				GetLocData();
				getBanner();
				getSystemInfo();
				getAllClassData();
			}
		};
		thread2.start();
		// Overrides the subject default from findView: every subject tab is cleared, tv_s_ncre is
		// highlighted and the subject key becomes the literal 计算机一级. The type and year keys stay
		// at the texts of tv_c_all and tv_y_all.
		reSetSubjectView();
		SetView(tv_s_ncre);
		strSubject="计算机一级";
		// Filters whatever myAllClassList already holds, which may be empty at first.
		// getAllClassData runs the filter again once its response arrives.
		reFlsahData();
        return v;
    }

    /**
     * Creates the list adapter, resolves views through findView, then attaches every click
     * handler. findView has to come before the setOnClickListener calls, otherwise those calls
     * would use unset fields.
     */
    private void initView(View v) {
		root=Environment.getExternalStorageDirectory().getPath()+"/tpo/audio";

		// The adapter gets its rows later, from reFlsahData through setBanners.
		testAdapterA = new ExcellentCourseAdapter(getActivity());
		listView=(MyListView)v.findViewById(R.id.test_list);
        listView.setAdapter(testAdapterA);
		findView(v);

		// The toolbar icons and the title-bar icons share one handler per side. The left icon
		// always joins the group and the right icon always opens the member page, whichever bar is
		// visible.
		btn_title_left_toolbar.setOnClickListener(leftOnClickListener);
		btn_title_left.setOnClickListener(leftOnClickListener);
		btn_title_right_toolbar.setOnClickListener(rightOnClickListener);
		btn_title_right.setOnClickListener(rightOnClickListener);
		// The four year blocks differ only in the yeartype extra, from 2019 down to 2016. Unlike
		// the category blocks, they log nothing and set no DataManager titles.
		ll_tikufragment_year_one.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(),QuestionBankTypeActivity.class);
				intent.putExtra("yeartype","2019");
				getActivity().startActivity(intent);
			}
		});
		ll_tikufragment_year_two.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), QuestionBankTypeActivity.class);
				intent.putExtra("yeartype","2018");
				getActivity().startActivity(intent);
			}
		});
		ll_tikufragment_year_three.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), QuestionBankTypeActivity.class);
				intent.putExtra("yeartype","2017");
				getActivity().startActivity(intent);
			}
		});
		ll_tikufragment_year_four.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), QuestionBankTypeActivity.class);
				intent.putExtra("yeartype","2016");
				getActivity().startActivity(intent);
			}
		});

        // Every category block runs the same steps: log a UserCountInfo for the tap, store the
        // target page code and name in DataManager, then open QuestionBankTypeActivity with a type
        // key and a title. The type keys here are listen, read, write and trans; ll_excel and
        // ll_ppt both send word and differ only in their title extra.
        ll_listen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
				UserCountInfo userCountInfo = new UserCountInfo();
				userCountInfo.page_code = "QuestionBankTypeActivity";
				userCountInfo.page_name = "选择题";
				userCountInfo.from_page_code = "QuestionBankFragment";
				userCountInfo.from_page_name = "题库";
				userCountInfo.from_position_code = "Button_1_0";
				userCountInfo.from_position_name = "选择题";
				// If loadString returns null, the concatenation with an empty string stores the
				// text null in vendor instead of a null field.
				userCountInfo.vendor = ""+ConfigManager.Instance(getActivity()).loadString("channel");
				userCountInfo.content_type = "action";
				userCountInfo.ext1 = "选择题";
				ApplicationUIUtils.setPageStatslog(userCountInfo);
				// Stored in the DataManager singleton before startActivity, so the values are in
				// place when the new screen is created.
				DataManager.Instance().FragmentTitleCode="QuestionBankTypeActivity";
				DataManager.Instance().FragmentTitleName="选择题";
				Intent intent = new Intent(getActivity(),QuestionBankTypeActivity.class);
				intent.putExtra("type","listen");
				intent.putExtra("title","选择题");
				getActivity().startActivity(intent);

			}
        });
        ll_read.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
				UserCountInfo userCountInfo = new UserCountInfo();
				userCountInfo.page_code = "QuestionBankTypeActivity";
				userCountInfo.page_name = "基本操作";
				userCountInfo.from_page_code = "QuestionBankFragment";
				userCountInfo.from_page_name = "题库";
				userCountInfo.from_position_code = "Button_1_1";
				userCountInfo.from_position_name = "基本操作";
				userCountInfo.vendor = ""+ConfigManager.Instance(getActivity()).loadString("channel");
				userCountInfo.content_type = "action";
				userCountInfo.ext1="基本操作";
				ApplicationUIUtils.setPageStatslog(userCountInfo);
				DataManager.Instance().FragmentTitleCode="QuestionBankTypeActivity";
				DataManager.Instance().FragmentTitleName="基本操作";
				Intent intent = new Intent(getActivity(),QuestionBankTypeActivity.class);
				intent.putExtra("type","read");
				intent.putExtra("title","基本操作");
				getActivity().startActivity(intent);
			}
        });
        ll_wirte.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
				UserCountInfo userCountInfo = new UserCountInfo();
				userCountInfo.page_code = "QuestionBankTypeActivity";
				userCountInfo.page_name = "上网题";
				userCountInfo.from_page_code = "QuestionBankFragment";
				userCountInfo.from_page_name = "题库";
				userCountInfo.from_position_code = "Button_1_2";
				userCountInfo.from_position_name = "上网题";
				userCountInfo.vendor = ""+ConfigManager.Instance(getActivity()).loadString("channel");
				userCountInfo.content_type = "action";
				userCountInfo.ext1 = "上网题";
				ApplicationUIUtils.setPageStatslog(userCountInfo);
				DataManager.Instance().FragmentTitleCode="QuestionBankTypeActivity";
				DataManager.Instance().FragmentTitleName="上网题";
				Intent intent = new Intent(getActivity(),QuestionBankTypeActivity.class);
				intent.putExtra("type","write");
				intent.putExtra("title","上网题");
				getActivity().startActivity(intent);
			}
        });
        ll_trans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
				UserCountInfo userCountInfo = new UserCountInfo();
				userCountInfo.page_code = "QuestionBankTypeActivity";
				userCountInfo.page_name = "字处理";
				userCountInfo.from_page_code = "QuestionBankFragment";
				userCountInfo.from_page_name = "题库";
				userCountInfo.from_position_code = "Button_1_3";
				userCountInfo.from_position_name = "字处理";
				userCountInfo.vendor = ""+ConfigManager.Instance(getActivity()).loadString("channel");
				userCountInfo.content_type = "action";
				userCountInfo.ext1 = "字处理";
				ApplicationUIUtils.setPageStatslog(userCountInfo);
				DataManager.Instance().FragmentTitleCode="QuestionBankTypeActivity";
				DataManager.Instance().FragmentTitleName="字处理";
				Intent intent = new Intent(getActivity(),QuestionBankTypeActivity.class);
				intent.putExtra("type","trans");
				intent.putExtra("title","字处理");
				getActivity().startActivity(intent);
			}
        });
		ll_excel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UserCountInfo userCountInfo = new UserCountInfo();
				userCountInfo.page_code = "QuestionBankTypeActivity";
				userCountInfo.page_name = "电子表格";
				userCountInfo.from_page_code = "QuestionBankFragment";
				userCountInfo.from_page_name = "题库";
				userCountInfo.from_position_code = "Button_1_4";
				userCountInfo.from_position_name = "电子表格";
				userCountInfo.vendor = ""+ConfigManager.Instance(getActivity()).loadString("channel");
				userCountInfo.content_type = "action";
				userCountInfo.ext1 = "电子表格";
				ApplicationUIUtils.setPageStatslog(userCountInfo);
				DataManager.Instance().FragmentTitleCode="QuestionBankTypeActivity";
				DataManager.Instance().FragmentTitleName="电子表格";
				Intent intent = new Intent(getActivity(),QuestionBankTypeActivity.class);
				intent.putExtra("type","word");
				intent.putExtra("title","电子表格");
				getActivity().startActivity(intent);
			}
		});
		ll_ppt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UserCountInfo userCountInfo = new UserCountInfo();
				userCountInfo.page_code = "QuestionBankTypeActivity";
				userCountInfo.page_name = "演示文稿";
				userCountInfo.from_page_code = "QuestionBankFragment";
				userCountInfo.from_page_name = "题库";
				userCountInfo.from_position_code = "Button_1_5";
				userCountInfo.from_position_name = "演示文稿";
				userCountInfo.vendor = ""+ConfigManager.Instance(getActivity()).loadString("channel");
				userCountInfo.content_type = "action";
				userCountInfo.ext1 = "演示文稿";
				ApplicationUIUtils.setPageStatslog(userCountInfo);
				DataManager.Instance().FragmentTitleCode="QuestionBankTypeActivity";
				DataManager.Instance().FragmentTitleName="演示文稿";
				Intent intent = new Intent(getActivity(),QuestionBankTypeActivity.class);
				intent.putExtra("type","word");
				intent.putExtra("title","演示文稿");
				getActivity().startActivity(intent);
			}
		});

		// Hidden until a getSystemInfo response decides its visibility.
		banner_ig=(ImageView)v.findViewById(R.id.banner_ig);
		banner_ig.setVisibility(View.GONE);
		banner_ig.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UserCountInfo userCountInfo = new UserCountInfo();
				userCountInfo.page_code = "ImagViewDialog";
				userCountInfo.page_name = "马上评论";
				userCountInfo.from_page_code = "QuestionBankFragment";
				userCountInfo.from_page_name = "题库";
				userCountInfo.from_position_code = "ImagView_0";
				userCountInfo.from_position_name = "马上评论";
				userCountInfo.vendor = ""+ConfigManager.Instance(getActivity()).loadString("channel");
				userCountInfo.content_type = "action";
				userCountInfo.ext1 = "马上评论";
				ApplicationUIUtils.setPageStatslog(userCountInfo);
				// Opens the feedback dialog after the tap has been logged.
				DialogThridUtils.showBannerIgFeedBackWindowDialog(getActivity(), true, true);
			}
		});
		// Every subject tab runs the same sequence: restore all subject tabs to the plain style,
		// bold and enlarge the tapped tab, take its text as strSubject, then filter again. The
		// type and year keys are left as they are, so the three filters combine.
		tv_s_all.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				reSetSubjectView();
				TextView tvc=(TextView)v;
				SetView(tvc);
				strSubject=tvc.getText().toString();
				reFlsahData();
			}
		});
		tv_s_yingyu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				reSetSubjectView();
				TextView tvc=(TextView)v;
				SetView(tvc);
				strSubject=tvc.getText().toString();
				reFlsahData();
			}
		});
		tv_s_zhengzhi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				reSetSubjectView();
				TextView tvc=(TextView)v;
				SetView(tvc);
				strSubject=tvc.getText().toString();
				reFlsahData();
			}
		});
		tv_s_maths.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				reSetSubjectView();
				TextView tvc=(TextView)v;
				SetView(tvc);
				strSubject=tvc.getText().toString();
				reFlsahData();
			}
		});
		tv_s_cet.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				reSetSubjectView();
				TextView tvc=(TextView)v;
				SetView(tvc);
				strSubject=tvc.getText().toString();
				reFlsahData();
			}
		});
		tv_s_fashuo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				reSetSubjectView();
				TextView tvc=(TextView)v;
				SetView(tvc);
				strSubject=tvc.getText().toString();
				reFlsahData();
			}
		});
		tv_s_xinlixue.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				reSetSubjectView();
				TextView tvc=(TextView)v;
				SetView(tvc);
				strSubject=tvc.getText().toString();
				reFlsahData();
			}
		});
		tv_s_jiaoyuxue.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				reSetSubjectView();
				TextView tvc=(TextView)v;
				SetView(tvc);
				strSubject=tvc.getText().toString();
				reFlsahData();
			}
		});
		tv_s_yixue.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				reSetSubjectView();
				TextView tvc=(TextView)v;
				SetView(tvc);
				strSubject=tvc.getText().toString();
				reFlsahData();
			}
		});
		tv_s_mba.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				reSetSubjectView();
				TextView tvc=(TextView)v;
				SetView(tvc);
				strSubject=tvc.getText().toString();
				reFlsahData();
			}
		});
		tv_s_ncre.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				reSetSubjectView();
				TextView tvc=(TextView)v;
				SetView(tvc);
				strSubject=tvc.getText().toString();
				reFlsahData();
			}
		});
		tv_s_concept.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				reSetSubjectView();
				TextView tvc=(TextView)v;
				SetView(tvc);
				strSubject=tvc.getText().toString();
				reFlsahData();
			}
		});
		tv_s_broad.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				reSetSubjectView();
				TextView tvc=(TextView)v;
				SetView(tvc);
				strSubject=tvc.getText().toString();
				reFlsahData();
			}
		});
		tv_s_ptl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				reSetSubjectView();
				TextView tvc=(TextView)v;
				SetView(tvc);
				strSubject=tvc.getText().toString();
				reFlsahData();
			}
		});
		tv_s_other.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				reSetSubjectView();
				TextView tvc=(TextView)v;
				SetView(tvc);
				strSubject=tvc.getText().toString();
				reFlsahData();
			}
		});

		// Type tabs follow the subject-tab pattern, but only strType changes and only the type row
		// is restyled.
		tv_c_free.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				reSetTypeView();
				TextView tvc=(TextView)v;
				SetView(tvc);
				strType=tvc.getText().toString();
				reFlsahData();
			}
		});
		tv_c_all.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				reSetTypeView();
				TextView tvc=(TextView)v;
				SetView(tvc);
				strType=tvc.getText().toString();
				reFlsahData();
			}
		});
		tv_c_vip.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				reSetTypeView();
				TextView tvc=(TextView)v;
				SetView(tvc);
				strType=tvc.getText().toString();
				reFlsahData();
			}
		});
		tv_c_one.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				reSetTypeView();
				TextView tvc=(TextView)v;
				SetView(tvc);
				strType=tvc.getText().toString();
				reFlsahData();
			}
		});
		tv_c_quan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				reSetTypeView();
				TextView tvc=(TextView)v;
				SetView(tvc);
				strType=tvc.getText().toString();
				reFlsahData();
			}
		});

		// Year tabs follow the same pattern for strYear and the year row.
		tv_y_all.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				reSetYearView();
				TextView tvc=(TextView)v;
				SetView(tvc);
				strYear=tvc.getText().toString();
				reFlsahData();
			}
		});
		tv_y_2023.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				reSetYearView();
				TextView tvc=(TextView)v;
				SetView(tvc);
				strYear=tvc.getText().toString();
				reFlsahData();
			}
		});
		tv_y_2024.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				reSetYearView();
				TextView tvc=(TextView)v;
				SetView(tvc);
				strYear=tvc.getText().toString();
				reFlsahData();
			}
		});
    }
	/**
	 * Puts all fifteen subject tabs back in the unselected style: 12 with no fake bold.
	 * setTextSize with a bare float uses scaled-pixel units. It must run before SetView so that
	 * exactly one tab looks selected.
	 */
	private void reSetSubjectView(){
		tv_s_all.getPaint().setFakeBoldText(false);
		tv_s_yingyu.getPaint().setFakeBoldText(false);
		tv_s_zhengzhi.getPaint().setFakeBoldText(false);
		tv_s_maths.getPaint().setFakeBoldText(false);
		tv_s_cet.getPaint().setFakeBoldText(false);
		tv_s_fashuo.getPaint().setFakeBoldText(false);
		tv_s_xinlixue.getPaint().setFakeBoldText(false);
		tv_s_jiaoyuxue.getPaint().setFakeBoldText(false);
		tv_s_yixue.getPaint().setFakeBoldText(false);
		tv_s_mba.getPaint().setFakeBoldText(false);
		tv_s_ncre.getPaint().setFakeBoldText(false);
		tv_s_concept.getPaint().setFakeBoldText(false);
		tv_s_broad.getPaint().setFakeBoldText(false);
		tv_s_ptl.getPaint().setFakeBoldText(false);
		tv_s_other.getPaint().setFakeBoldText(false);
		tv_s_all.setTextSize(12);
		tv_s_yingyu.setTextSize(12);
		tv_s_zhengzhi.setTextSize(12);
		tv_s_maths.setTextSize(12);
		tv_s_cet.setTextSize(12);
		tv_s_fashuo.setTextSize(12);
		tv_s_xinlixue.setTextSize(12);
		tv_s_jiaoyuxue.setTextSize(12);
		tv_s_yixue.setTextSize(12);
		tv_s_mba.setTextSize(12);
		tv_s_ncre.setTextSize(12);
		tv_s_concept.setTextSize(12);
		tv_s_broad.setTextSize(12);
		tv_s_ptl.setTextSize(12);
		tv_s_other.setTextSize(12);
	}
	/**
	 * Unselected style for the five type tabs, the same 12 and no bold as the subject row.
	 */
	private void reSetTypeView(){
		tv_c_free.getPaint().setFakeBoldText(false);
		tv_c_all.getPaint().setFakeBoldText(false);
		tv_c_vip.getPaint().setFakeBoldText(false);
		tv_c_one.getPaint().setFakeBoldText(false);
		tv_c_quan.getPaint().setFakeBoldText(false);
		tv_c_free.setTextSize(12);
		tv_c_all.setTextSize(12);
		tv_c_vip.setTextSize(12);
		tv_c_one.setTextSize(12);
		tv_c_quan.setTextSize(12);
	}
	/**
	 * Unselected style for the three year tabs.
	 */
	private void reSetYearView(){
		tv_y_all.getPaint().setFakeBoldText(false);
		tv_y_2023.getPaint().setFakeBoldText(false);
		tv_y_2024.getPaint().setFakeBoldText(false);
		tv_y_all.setTextSize(12);
		tv_y_2023.setTextSize(12);
		tv_y_2024.setTextSize(12);
	}
	/**
	 * Marks a tab as selected with fake bold at 14sp, two units larger than the unselected 12. It
	 * only changes the style; the caller has to update the matching filter key itself.
	 */
	private void SetView(TextView tv){
		tv.getPaint().setFakeBoldText(true);
		tv.setTextSize(14);
	}
	/**
	 * Rebuilds the visible course list from the full list using the three filter keys, then hands
	 * the result to the adapter. It reads only DataManager state and the keys, so it can be called
	 * again at any time, for example after a tab tap or after new data arrives.
	 */
	private void reFlsahData(){
		// myClassList is cleared and rebuilt on every call, so rows from an earlier filter never
		// stay behind. myAllClassList itself is not modified.
		DataManager.Instance().myClassList.clear();
		for(int i=0;i<DataManager.Instance().myAllClassList.size();i++){
			// A course is kept only when all three tests pass. Each test passes if its key is 全部
			// or if the course field contains the key as a substring. Example: with strSubject
			// 计算机一级, strType 全部 and strYear 2024, a course whose cata is 计算机一级,官方推荐 and whose
			// title contains 2024 is kept, whatever its jiancheng.
			if((DataManager.Instance().myAllClassList.get(i).cata.contains(strSubject)
			||strSubject.equals("全部"))
					&&(DataManager.Instance().myAllClassList.get(i).jiancheng.contains(strType)
					||strType.equals("全部"))
					&&(DataManager.Instance().myAllClassList.get(i).title.contains(strYear)
					||strYear.equals("全部"))){
				DataManager.Instance().myClassList.add(DataManager.Instance().myAllClassList.get(i));
			}
		}
		// The adapter receives the shared myClassList, and notifyDataSetChanged makes the list
		// redraw with its new contents.
		testAdapterA.setBanners(DataManager.Instance().myClassList);
		testAdapterA.notifyDataSetChanged();

	}
	/**
	 * Fetches the course catalogue, replaces the full list, filters it again for the current tabs,
	 * and sorts every course into recommendation buckets in DataManager.
	 */
	private void getAllClassData() {
		// The service is created on each call. onError is empty, so a failed request leaves the
		// earlier lists and the screen unchanged.
		classDataSubscription = ServiceFactory.createService("http://www.exam-service.example/", ReviewsService.class)
				.getAllClassData(""+page,""+pagesize)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<BannerClassDataResponse>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {

					}

					@Override
					public void onNext(BannerClassDataResponse Response) {
						// Only a result code of 200 with a non-empty info list changes anything.
						// An empty list keeps the old courses instead of clearing them.
						if(200 == Response.getResult_code()){
							if(Response != null&&Response.getInfo() != null){
								if(Response.getInfo().size()>0){
									// The full list is replaced before reFlsahData runs, so the
									// current tab selection applies to the fresh data at once.
									DataManager.Instance().myAllClassList.clear();
									DataManager.Instance().myAllClassList.addAll(Response.getInfo());
									reFlsahData();
									String[] cataArray = new String[]{"免费公开课", "官方推荐", "拼团课","免费助力","精品体验课",
											"考研英语", "考研政治", "考研数学","管理学联考","法硕考研" ,"心理学考研",
											"医学考研" ,"教育学","其他课程"};
									// Bucket labels come from the comma-separated classcata
									// preference that getSystemInfo saves, with 官方推荐 passed as the
									// default. Each label becomes one bucket, in the order it
									// appears.
									String catasString=SPUtils.getPrefString("classcata", "官方推荐");
									if(catasString.split(",").length>0){
										cataArray=SPUtils.getPrefString("classcata", "官方推荐").split(",");
									}
									// Courses whose cata contains this string resource also count
									// toward the 官方推荐 bucket.
									String icsreview=QuestionBankFragment.this.getResources().getString(R.string.title_activity_ini);

									// Appends one empty MyRecoClass per label. The bucket for
									// label j is later read at index j, which matches these
									// objects only if myRecoClassList was empty before this loop.
									DataManager.Instance().myRecoClassList.clear();
									for(int i=0;i<cataArray.length;i++){
										MyRecoClass myrecoclass=new MyRecoClass();
										myrecoclass.cata=cataArray[i];
										DataManager.Instance().myRecoClassList.add(myrecoclass);
									}
									// Puts each course into every bucket whose label its cata
									// contains, so one course can land in several buckets.
									// Example: labels 官方推荐,考研英语 and a course with cata 考研英语 put
									// the course in bucket 1. If that cata also contains the
									// icsreview text, the else branch adds it to bucket 0 as well.
									DataManager.Instance().myRecoAdClassList.clear();
									for(int i=0;i<Response.getInfo().size();i++){
										MyClass mc=Response.getInfo().get(i);
										for(int j=0;j<cataArray.length;j++){
											if(cataArray[j].equals("官方推荐")){

											}
											if(mc.cata.contains(cataArray[j])){
												DataManager.Instance().myRecoClassList.get(j).recoClasses.add(mc);
											}else if(cataArray[j].equals("官方推荐")&&mc.cata.contains(icsreview)){
												DataManager.Instance().myRecoClassList.get(j).recoClasses.add(mc);
											}
										}
										// Separately, courses whose cata contains 官方推荐 and whose
										// type contains jiaozi are collected into
										// myRecoAdClassList.
										if(mc.cata.contains("官方推荐")) {
											if(mc.type.contains("jiaozi")){
												DataManager.Instance().myRecoAdClassList.add(mc);
											}
										}
									}
								}
							}
						}
					}
				});
	}

	/**
	 * Resolves every view field from the inflated layout and sets the starting selection.
	 * tv_s_all, tv_c_all and tv_y_all are highlighted and their texts become the three filter
	 * keys, so the keys are set before any filter runs.
	 */
	public void findView(View v){
		tv_s_all= (TextView)v.findViewById(R.id.tv_s_all);
		tv_s_yingyu= (TextView)v.findViewById(R.id.tv_s_yingyu);
		tv_s_zhengzhi= (TextView)v.findViewById(R.id.tv_s_zhengzhi);
		tv_s_maths=(TextView)v.findViewById(R.id.tv_s_maths);
		tv_s_cet=(TextView)v.findViewById(R.id.tv_s_cet);
		tv_s_fashuo=(TextView)v.findViewById(R.id.tv_s_fashuo);
		tv_s_xinlixue=(TextView)v.findViewById(R.id.tv_s_xinlixue);
		tv_s_jiaoyuxue=(TextView)v.findViewById(R.id.tv_s_jiaoyuxue);
		tv_s_yixue=(TextView)v.findViewById(R.id.tv_s_yixue);
		tv_s_mba=(TextView)v.findViewById(R.id.tv_s_mba);
		tv_s_ncre=(TextView)v.findViewById(R.id.tv_s_ncre);
		SetView(tv_s_all);
		strSubject=tv_s_all.getText().toString();
		tv_s_concept=(TextView)v.findViewById(R.id.tv_s_concept);
		tv_s_broad=(TextView)v.findViewById(R.id.tv_s_broad);
		tv_s_ptl=(TextView)v.findViewById(R.id.tv_s_ptl);
		tv_s_other=(TextView)v.findViewById(R.id.tv_s_other);

		tv_c_free= (TextView)v.findViewById(R.id.tv_c_free);
		tv_c_all= (TextView)v.findViewById(R.id.tv_c_all);
		SetView(tv_c_all);
		strType=tv_c_all.getText().toString();
		tv_c_vip=(TextView)v.findViewById(R.id.tv_c_vip);
		tv_c_one=(TextView)v.findViewById(R.id.tv_c_one);
		tv_c_quan=(TextView)v.findViewById(R.id.tv_c_quan);

		tv_y_all= (TextView)v.findViewById(R.id.tv_y_all);
		tv_y_2023=(TextView)v.findViewById(R.id.tv_y_2023);
		tv_y_2024=(TextView)v.findViewById(R.id.tv_y_2024);
		SetView(tv_y_all);
		strYear=tv_y_all.getText().toString();
        btn_title_left=(ImageView)v.findViewById(R.id.btn_title_left);
        // The title-bar icons are shown, the alternate toolbar is hidden, and the title text is
        // cleared.
        btn_title_left.setVisibility(View.VISIBLE);
		btn_title_right=(ImageView)v.findViewById(R.id.btn_title_right);
        btn_title_right.setVisibility(View.VISIBLE);
        btn_title_left_toolbar=(ImageView)v.findViewById(R.id.btn_title_left_toolbar);
		btn_title_right_toolbar=(ImageView)v.findViewById(R.id.btn_title_right_toolbar);

        ll_toolbar=(LinearLayout)v.findViewById(R.id.ll_toolbar);
        ll_toolbar.setVisibility(View.GONE);

        tv_title_name = (Button) v.findViewById(R.id.btn_title);
        tv_title_name.setText("");
		ll_tikufragment_year_one=(LinearLayout)v.findViewById(R.id.ll_tikufragment_year_one);
		ll_tikufragment_year_two=(LinearLayout)v.findViewById(R.id.ll_tikufragment_year_two);
		ll_tikufragment_year_three=(LinearLayout)v.findViewById(R.id.ll_tikufragment_year_three);
		ll_tikufragment_year_four=(LinearLayout)v.findViewById(R.id.ll_tikufragment_year_four);

		tv_tikufragment_yeartitle_one=(TextView)v.findViewById(R.id.tv_tikufragment_yeartitle_one);
		tv_tikufragment_yeartitle_two=(TextView)v.findViewById(R.id.tv_tikufragment_yeartitle_two);
		tv_tikufragment_yeartitle_three=(TextView)v.findViewById(R.id.tv_tikufragment_yeartitle_three);
		tv_tikufragment_yeartitle_four=(TextView)v.findViewById(R.id.tv_tikufragment_yeartitle_four);

		tv_tikufragment_year_one=(TextView)v.findViewById(R.id.tv_tikufragment_year_one);
		tv_tikufragment_year_two=(TextView)v.findViewById(R.id.tv_tikufragment_year_two);
		tv_tikufragment_year_three=(TextView)v.findViewById(R.id.tv_tikufragment_year_three);
		tv_tikufragment_year_four=(TextView)v.findViewById(R.id.tv_tikufragment_year_four);

		ll_listen = (LinearLayout)v.findViewById(R.id.ll_listen);
        ll_read = (LinearLayout)v.findViewById(R.id.ll_read);
        ll_wirte = (LinearLayout)v.findViewById(R.id.ll_writting);
		ll_trans = (LinearLayout)v.findViewById(R.id.ll_translate);
		ll_excel = (LinearLayout) v.findViewById(R.id.ll_excel);
		ll_ppt = (LinearLayout) v.findViewById(R.id.ll_ppt);
		// tv_more is kept only as a local variable. Its click joins whatever group id is stored
		// under qun at the moment of the tap, the value getSystemInfo saves.
		TextView tv_more=(TextView) v.findViewById(R.id.tv_more);
		tv_more.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String qun = ConfigManager.Instance(getActivity()).loadString("qun");
				AccountManager.Instace(getActivity()).joinQQGroup(qun);
			}
		});
		linearlayout_xiala=(LinearLayout)v.findViewById(R.id.linearlayout_xiala);

    }
	/**
	 * Configures firstbanner before any images exist: no page indicator, images loaded through
	 * GlideImageLoader, a depth-page transition, and automatic rotation every 6000 ms, which is
	 * six seconds. Playback begins only when getBanner calls start after setImages.
	 */
	private void initBanner(View v) {
		firstbanner = (Banner)v. findViewById(R.id.firstbanner);
		firstbanner.setBannerStyle(BannerConfig.NOT_INDICATOR);
		// 设置图片加载器
		firstbanner.setImageLoader(new GlideImageLoader());
		// 设置轮播的动画效果
		firstbanner.setBannerAnimation(Transformer.DepthPage);
		// 设置是否允许自动轮播
		firstbanner.isAutoPlay(true);
		// 设置轮播的时间间隔
		firstbanner.setDelayTime(6000);
	}

	/**
	 * Opens WeMediaActivity with no extras and no login check.
	 */
	private View.OnClickListener downOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.setClass(getActivity(),WeMediaActivity.class);
			startActivity(intent);
		}
	};
	/**
	 * Treats a non-empty stored phone value as signed in. In that case it logs the tap and opens
	 * MyVipadminActivity; otherwise it starts the login flow instead.
	 */
	private View.OnClickListener rightOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (!ConfigManager.Instance(getActivity()).loadString("phone").equals("")) {
				UserCountInfo userCountInfo = new UserCountInfo();
				userCountInfo.page_code = "MyVipadminActivity";
				userCountInfo.page_name = "我的会员";
				userCountInfo.from_page_code = "QuestionBankFragment";
				userCountInfo.from_page_name = "个人";
				userCountInfo.from_position_code = "Button_0_1";
				userCountInfo.from_position_name = "我的会员";
				userCountInfo.vendor = ""+ConfigManager.Instance(getActivity()).loadString("channel");
				userCountInfo.content_type = "action";
				userCountInfo.ext1 = "我的会员";
				ApplicationUIUtils.setPageStatslog(userCountInfo);
				Intent intent = new Intent();
				intent.setClass(getActivity(), MyVipadminActivity.class);
				startActivity(intent);
			} else {
				AccountManager.Instace(getActivity()).Login(getActivity());
			}
		}
	};
	/**
	 * Logs the tap with UserCenterFragment recorded as the source page, then asks AccountManager
	 * to join the group id saved under qun.
	 */
	private View.OnClickListener leftOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			UserCountInfo userCountInfo = new UserCountInfo();
			userCountInfo.page_code = "joinQQGroup";
			userCountInfo.page_name = "加入QQ群";
			userCountInfo.from_page_code = "UserCenterFragment";
			userCountInfo.from_page_name = "个人";
			userCountInfo.from_position_code = "Button_4";
			userCountInfo.from_position_name = "加入QQ群";
			userCountInfo.vendor = ""+ConfigManager.Instance(getActivity()).loadString("channel");
			userCountInfo.content_type = "action";
			userCountInfo.ext1 = "加入QQ群";
			ApplicationUIUtils.setPageStatslog(userCountInfo);
			String qun=ConfigManager.Instance(getActivity()).loadString("qun");
			AccountManager.Instace(getActivity()).joinQQGroup(qun);

		}
	};
	/**
	 * Uses the opposite check to rightOnClickListener: an empty phone value sends the user to
	 * login. Otherwise it sets DataManager's title fields and opens ExcellentCourseTypeActivity
	 * with type cet4.
	 */
	private View.OnClickListener listenOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (ConfigManager.Instance(getActivity()).loadString("phone").equals("")) {
				AccountManager.Instace(getActivity()).Login(getActivity());
			} else {
				DataManager.Instance().FragmentTitleCode="SpokenSlowLib";
				DataManager.Instance().FragmentTitleName="慢速";
				Intent intent = new Intent();
				intent.putExtra("type", "cet4");
				intent.setClass(getActivity(), ExcellentCourseTypeActivity.class);
				startActivity(intent);
			}
		}
	};




	/**
	 * Switches on msg.what. Codes 0 and 1 break without doing anything, and any other code passes
	 * through the switch the same way.
	 */
	Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			int what = msg.what;
			switch(what){
				case 0:
					break;
				case 1:
					break;
			}
		};
	};

	/**
	 * Shows the three-day VIP dialog. The dialog helper declares the checked ParseException, which
	 * is caught here and only printed, so the method still returns normally.
	 */
	public void ShareButtonProcess() {


		try {

			DialogThridUtils.show3DaysVipWindowDialog(getActivity(), true, true);
		} catch (ParseException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Returns the percentage done, truncated toward zero. A total of -1 means the size is unknown
	 * and gives 0. The multiplication happens in long before the cast: 500 of 2000 gives
	 * 500*100/2000 = 25. A total of 0 throws ArithmeticException from the long division.
	 */
	public int getProgressValue(long total, long current) {

		if (total == -1) {
			return 0;
		}

		return (int) (current * 100 / total);
	}

	/**
	 * Holds the last banner entries received. OnBannerClick indexes it by the clicked position,
	 * which matches images because both are built from the same response in the same order.
	 */
	ArrayList<MainBitmapInfoResponse> BitmapBanner = new ArrayList<>();
	ArrayList<com.telnonix.tiKu.jiaozi.entity.Banner> listBanner=new ArrayList<>();
	/**
	 * Loads the banner entries and, when any exist, fills the carousel, records the second entry
	 * in DataManager, and attaches the click routing.
	 */
	private void getBanner() {
		ServiceFactory.createService("http://www.exam-service.example/", ReviewsService.class)
				.getBanners("jiaozi","android")
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<MainBitmapResponse>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						if(e instanceof UnknownHostException){

						}

					}
					@Override
					public void onNext(MainBitmapResponse Response) {
						// Nothing changes unless the result code is 200 and info holds at least
						// one entry. On failure or an empty list the earlier carousel stays.
						if(200 == Response.getResult_code()){
							if(Response != null &&Response.getInfo()!=null){
								if(Response.getInfo().size()>0){
									BitmapBanner=Response.getInfo();
									images.clear();
									for(MainBitmapInfoResponse response:Response.getInfo()){
										images.add(response.getImg());
									}
									mMainBitmap.clear();
									mMainBitmap.addAll(Response.getInfo());

									// 记录第二张轮播图
									if(Response.getInfo().size()>1){
										// Only when there are at least two entries is the second
										// one, at index 1, copied into DataManager.myBannerList.
										// It uses getImgurl rather than the getImg value shown in
										// the carousel. Each such response replaces the earlier
										// copy.
										com.telnonix.tiKu.jiaozi.entity.Banner banner=new com.telnonix.tiKu.jiaozi.entity.Banner();
										banner.imgUrl=Response.getInfo().get(1).getImgurl();
										banner.url=Response.getInfo().get(1).getUrl();
										banner.name=Response.getInfo().get(1).getTitle();
										DataManager.Instance().myBannerList.clear();
										DataManager.Instance().myBannerList.add(banner);
									}


									// Images go in before the listener is set and before start,
									// which is what begins display and autoplay.
									firstbanner.setImages(images);
									firstbanner.setOnBannerListener(new OnBannerListener() {
										@Override
										public void OnBannerClick(int position) {
											// The log record is filled in as the branches run and
											// sent once at the end, after any navigation.
											// page_code and page_name are set only in the in-app
											// page and course branches.
											UserCountInfo userCountInfo = new UserCountInfo();
											userCountInfo.from_position_code = "Banner_"+ position;
											userCountInfo.from_position_name = ""+BitmapBanner.get(position).getTitle();
											userCountInfo.from_page_code = "QuestionBankFragment";
											userCountInfo.from_page_name = "题库";
											userCountInfo.vendor = ""+ConfigManager.Instance(getActivity()).loadString("channel");
											userCountInfo.content_type = "action";
											// A url entry whose address contains com.telnonix. is
											// treated as a package reference: names[1], the text
											// after the first match, is appended to that prefix
											// and opened as an app-store details page. Example: an
											// address ending in id=com.telnonix.abc splits into two
											// parts and yields the package com.telnonix.abc.
											if(BitmapBanner.get(position).getType().equals("url")){
												if(BitmapBanner.get(position).getUrl().contains("com.telnonix.")){
													String urls=BitmapBanner.get(position).getUrl();
													String[] names=urls.split("com.telnonix.");
													if(names.length>1){
														String name="com.telnonix."+names[1];
														String url = "market://details?id=" + name;
														UIUtils.openAppstore(getActivity(),url);
													}else{
														if(BitmapBanner.get(position).getUrl().contains("exam-service")){
															userCountInfo.page_code = "AllAppActivity";
															userCountInfo.page_name = "Html页面";
															Intent activityIntent = new Intent(getActivity(),
																	AllAppActivity.class);
															activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
															activityIntent.putExtra("url",
																	BitmapBanner.get(position).getUrl());
															activityIntent.putExtra("title",
																	BitmapBanner.get(position).getTitle());
															getActivity().startActivity(activityIntent);
														}else {
															Intent intent= new Intent();
															intent.setAction("android.intent.action.VIEW");
															Uri content_url = Uri.parse(BitmapBanner.get(position).getUrl());
															intent.setData(content_url);
															startActivity(intent);
														}
													}
												}else{
													// Addresses without the package marker take the same
													// two routes. Those containing exam-service open
													// inside AllAppActivity with url and title extras;
													// all others go to an external ACTION_VIEW handler.
													if(BitmapBanner.get(position).getUrl().contains("exam-service")){
														userCountInfo.page_code = "AllAppActivity";
														userCountInfo.page_name = "Html页面";
														Intent activityIntent = new Intent(getActivity(),
																AllAppActivity.class);
														activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
														activityIntent.putExtra("url",
																BitmapBanner.get(position).getUrl());
														activityIntent.putExtra("title",
																BitmapBanner.get(position).getTitle());
														getActivity().startActivity(activityIntent);
													}else{
														Intent intent= new Intent();
														intent.setAction("android.intent.action.VIEW");
														Uri content_url = Uri.parse(BitmapBanner.get(position).getUrl());
														intent.setData(content_url);
														startActivity(intent);
													}
												}
											}
											// class entries open CourseDetailActivity for the
											// entry's class id. An entry whose type is neither url
											// nor class opens nothing but is still logged.
											if(BitmapBanner.get(position).getType().equals("class")){
												userCountInfo.page_code = "CourseDetailActivity";
												userCountInfo.page_name = "课程详情";
												Intent intent = new Intent(getActivity(), CourseDetailActivity.class);
												intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
												intent.putExtra("class_id",BitmapBanner.get(position).getClassid());
												getActivity().startActivity(intent);
											}
											ApplicationUIUtils.setPageStatslog(userCountInfo);

										}
									});

									firstbanner.start();
								}
							}
						}
					}
				});

	}
	/**
	 * Saves server-side settings from the first element of the response into ConfigManager and
	 * SPUtils, where other screens and later launches can read them, and shows or hides banner_ig.
	 * onError does nothing, so earlier saved values are kept on failure.
	 */
	private void getSystemInfo() {
		ServiceFactory.createService("https://www.exam-service.example/", ReviewsService.class)
				.getSystemInfo()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<SystemMainResponse>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						if(e instanceof UnknownHostException){

						}

					}
					@Override
					public void onNext(SystemMainResponse Response) {
						if(200 == Response.getResult_code()){
							// Only the first info element is read. The whole list replaces
							// DataManager.listSystemInfo.
							if(Response != null &&Response.getInfo().size()>0) {
								DataManager.Instance().listSystemInfo.clear();
								DataManager.Instance().listSystemInfo=Response.getInfo();
								String audiourl =DataManager.Instance().listSystemInfo.get(0).DownloadUrl;
								// audiourl is stored only when it contains http, so any other
								// value keeps the one saved before.
								if(audiourl!=null&&audiourl.contains("http")){
									ConfigManager.Instance(getActivity()).putString("audiourl", audiourl);
								}
								String qun =DataManager.Instance().listSystemInfo.get(0).qun;
								// qun is stored only when present. tv_more and leftOnClickListener
								// read it when tapped.
								if(qun!=null){
									ConfigManager.Instance(getActivity()).putString("qun", qun);
								}
								String vipqunString =DataManager.Instance().listSystemInfo.get(0).vipqun;
								if(vipqunString!=null){
									// vipqun holds segments separated by MKS. Only the trimmed
									// text before the first marker is kept, and only when a marker
									// is present. Example: 12345 MKS abc stores 12345, and a value
									// without MKS stores nothing.
									String[] sss=vipqunString.split("MKS");
									if(sss.length>1){
										ConfigManager.Instance(getActivity()).putString("vipqun", sss[0].trim());
									}
								}
								// These fields are stored as received, without checks, and
								// overwrite the earlier values.
								String classurl =DataManager.Instance().listSystemInfo.get(0).payClassUrl;
								ConfigManager.Instance(getActivity()).putString("classurl", classurl);
								String booksurl =DataManager.Instance().listSystemInfo.get(0).payBookUrl;
								ConfigManager.Instance(getActivity()).putString("booksurl", booksurl);
								String vipurl =DataManager.Instance().listSystemInfo.get(0).vipUrl;
								ConfigManager.Instance(getActivity()).putString("vipurl", vipurl);
								String sharecontent =DataManager.Instance().listSystemInfo.get(0).sharecontent;
								ConfigManager.Instance(getActivity()).putString("sharecontent", sharecontent);
								String shareurl =DataManager.Instance().listSystemInfo.get(0).shareurl;
								ConfigManager.Instance(getActivity()).putString("shareurl", shareurl);
								String MiTranslateUrl =DataManager.Instance().listSystemInfo.get(0).MiTranslateUrl;
								ConfigManager.Instance(getActivity()).putString("MiTranslateUrl", MiTranslateUrl);
								SPUtils.setBuluoUrl("buluo",DataManager.Instance().listSystemInfo.get(0).buluo);
								SPUtils.setQunDes("qundes",DataManager.Instance().listSystemInfo.get(0).qundes);
								SPUtils.setQunPaw("qunpaw",DataManager.Instance().listSystemInfo.get(0).qunpsw);
								SPUtils.setComment("comment",DataManager.Instance().listSystemInfo.get(0).sharecontent);
								// The empty-string prefix turns a null qq or classcata into the
								// text null. classcata supplies the bucket labels that
								// getAllClassData splits on commas.
								SPUtils.setPrefString("kefuqq",""+DataManager.Instance().listSystemInfo.get(0).qq);
								SPUtils.setPrefString("classcata",""+DataManager.Instance().listSystemInfo.get(0).classcata);


								String wechat =DataManager.Instance().listSystemInfo.get(0).wechat;
								ConfigManager.Instance(getActivity()).putString("wechat", wechat);
								String wechatimg =DataManager.Instance().listSystemInfo.get(0).wechatimg;
								ConfigManager.Instance(getActivity()).putString("wechatimg", wechatimg);

								String is_miReview=DataManager.Instance().listSystemInfo.get(0).is_miReview;
								ConfigManager.Instance(getActivity()).putString("is_miReview", is_miReview);
								// banner_ig is hidden when is_miReview contains this fixed text
								// and shown otherwise.
								if(is_miReview.contains("8.439.0910")){
									banner_ig.setVisibility(View.GONE);
								}else{
									banner_ig.setVisibility(View.VISIBLE);
								}


							}

						}
					}
				});

	}


	/**
	 * Empty body. onCreateView still calls it on the background thread, where it returns at once.
	 */
	private void GetLocData(){
	}


	/**
	 * Empty body as well. It is the first call made on the loader thread and does no work.
	 */
	private void getTodayClassDate() {
	}

	@Override
	public void onDestroyView() {
		if (classDataSubscription != null) {
			classDataSubscription.unsubscribe();
		}
		super.onDestroyView();
	}



}
