/*
 * Runs the CET-6 question bank tab. It inflates the layout, wires the practice entry buttons, the
 * title buttons and three rows of filter tabs, and starts a background thread that fires the
 * banner, system config, course list, translation and writing requests. Course data goes into the
 * shared DataManager singleton: getAllClassData replaces myAllClassList, and reFlsahData copies
 * the courses that match the current subject, type and year strings into myClassList and hands
 * that result to the list adapter. The same response rebuilds the shared recommendation lists,
 * whose categories come from the classcata preference that getSystemInfo writes. initView must run
 * before any call to reFlsahData, because it creates the adapter, and onDestroyView cancels the
 * course-list subscription so its callback cannot run after the view is gone.
 */
package com.telnonix.tiKu.jiaozi.activity.fragment.cet6;

import android.content.Intent;
import android.graphics.PixelFormat;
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
import com.telnonix.tiKu.jiaozi.activity.questionbank.cet6.QuestionBankTypeActivity;
import com.telnonix.tiKu.jiaozi.activity.usercenter.AllAppActivity;
import com.telnonix.tiKu.jiaozi.activity.usercenter.MyVipadminActivity;
import com.telnonix.tiKu.jiaozi.activity.usercenter.SubClassPageActivity;
import com.telnonix.tiKu.jiaozi.adapter.excellentcourse.ExcellentCourseAdapter;
import com.telnonix.tiKu.jiaozi.base.BaseFragment;
import com.telnonix.tiKu.jiaozi.bean.BannerClassDataResponse;
import com.telnonix.tiKu.jiaozi.bean.MainBitmapInfoResponse;
import com.telnonix.tiKu.jiaozi.bean.MainBitmapResponse;
import com.telnonix.tiKu.jiaozi.bean.SystemMainResponse;
import com.telnonix.tiKu.jiaozi.bean.WriteDataResponse;
import com.telnonix.tiKu.jiaozi.entity.MyClass;
import com.telnonix.tiKu.jiaozi.entity.MyRecoClass;
import com.telnonix.tiKu.jiaozi.entity.UserCountInfo;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseHttpResponse;
import com.telnonix.tiKu.jiaozi.manager.AccountManager;
import com.telnonix.tiKu.jiaozi.manager.ConfigManager;
import com.telnonix.tiKu.jiaozi.manager.DataManager;
import com.telnonix.tiKu.jiaozi.protocol.ExeProtocol;
import com.telnonix.tiKu.jiaozi.protocol.ProtocolResponse;
import com.telnonix.tiKu.jiaozi.protocol.TranslateRequest;
import com.telnonix.tiKu.jiaozi.protocol.TranslateResponse;
import com.telnonix.tiKu.jiaozi.service.ReviewsService;
import com.telnonix.tiKu.jiaozi.service.ServiceFactory;
import com.telnonix.tiKu.jiaozi.sqlite.cet6.ZDBCet6Helper;
import com.telnonix.tiKu.jiaozi.util.UIUtils;
import com.telnonix.tiKu.jiaozi.utils.ApplicationUIUtils;
import com.telnonix.tiKu.jiaozi.utils.DialogThridUtils;
import com.telnonix.tiKu.jiaozi.utils.GlideImageLoader;
import com.telnonix.tiKu.jiaozi.utils.SPUtils;
import com.telnonix.tiKu.jiaozi.widget.ExScrollView;
import com.telnonix.tiKu.jiaozi.widget.MyListView;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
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

public class QuestionBankFragment extends BaseFragment {
    private ImageView btn_title_left;
    private ImageView btn_title_right;
    private ImageView btn_title_left_toolbar;
    private ImageView btn_title_right_toolbar;
    private Button tv_title_name;
    LinearLayout ll_toolbar;
    LinearLayout ll_listen;
    LinearLayout ll_wirte;
    LinearLayout ll_read;
    LinearLayout ll_trans;
    LinearLayout ll_word;
    LinearLayout ll_ziliao;
    LinearLayout ll_class;
    LinearLayout ll_feiyueban;

    ImageView banner_ig;

    private ProgressBar mPageLoadingProgressBar = null;
    String root = "";
    ExScrollView exscrollview_fragment;
    int index = 0;
    /**
     * Screen width in pixels, read from the default display metrics in onCreateView.
     */
    private int screenWidth = 0;
    boolean test;

    /**
     * Image URLs passed to the banner. Each banner response rebuilds this list in the same order
     * as BitmapBanner, so banner position i maps to BitmapBanner entry i.
     */
    List<String> images = new ArrayList<>();
    /**
     * A separate copy of the latest banner entries, cleared and refilled on each successful banner
     * response.
     */
    List<MainBitmapInfoResponse> mMainBitmap = new ArrayList<>();
    ArrayList<MyClass> myclasses = new ArrayList<>();
    ZDBCet6Helper helper;

    /**
     * 打开自媒体页面
     */
    private View.OnClickListener downOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), WeMediaActivity.class);
            startActivity(intent);
        }
    };

    /**
     * 我的会员按钮点击，未登录时先登录
     */
    private View.OnClickListener rightOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // An empty stored phone value means logged out. The tap then goes to the login flow
            // instead of the membership page, and no stats entry is recorded.
            String strphone = ConfigManager.Instance(getActivity()).loadString("phone");
            if (strphone.equals("")) {
                AccountManager.Instace(getActivity()).Login(getActivity());
            } else {
                // Navigation taps in this class record a page-stats entry first: target page,
                // source page, source position and the channel read from config. The activity is
                // started after that.
                UserCountInfo StatsInfo = new UserCountInfo();
                StatsInfo.page_code = "MyVipadminActivity";
                StatsInfo.page_name = "我的会员";
                StatsInfo.from_page_code = "QuestionBankFragment";
                StatsInfo.from_page_name = "个人";
                StatsInfo.from_position_code = "Button_0_1";
                StatsInfo.from_position_name = "我的会员";
                StatsInfo.vendor = ConfigManager.Instance(getActivity()).loadString("channel") + "";
                StatsInfo.content_type = "action";
                StatsInfo.ext1 = "我的会员";
                ApplicationUIUtils.setPageStatslog(StatsInfo);

                Intent intent = new Intent();
                intent.setClass(getActivity(), MyVipadminActivity.class);
                startActivity(intent);
            }
        }
    };


    /**
     * 加QQ群按钮点击
     */
    private View.OnClickListener leftOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The source fields match the group banner in initView. The group id comes from the
            // qun key, which getSystemInfo writes from the server configuration.
            UserCountInfo StatsInfo = new UserCountInfo();
            StatsInfo.page_code = "joinQQGroup";
            StatsInfo.page_name = "加入QQ群";
            StatsInfo.from_page_code = "UserCenterFragment";
            StatsInfo.from_page_name = "个人";
            StatsInfo.from_position_code = "Button_4";
            StatsInfo.from_position_name = "加入QQ群";
            StatsInfo.vendor = ConfigManager.Instance(getActivity()).loadString("channel") + "";
            StatsInfo.content_type = "action";
            StatsInfo.ext1 = "加入QQ群";
            ApplicationUIUtils.setPageStatslog(StatsInfo);
                String strqun = ConfigManager.Instance(getActivity()).loadString("qun");
                AccountManager.Instace(getActivity()).joinQQGroup(strqun);
        }
    };

    /**
     * 慢速按钮点击
     */
    private View.OnClickListener listenOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            String strphone = ConfigManager.Instance(getActivity()).loadString("phone");
            if (strphone.equals("")) {
                AccountManager.Instace(getActivity()).Login(getActivity());
            } else {
                // The section code and name are written into shared DataManager state before the
                // activity is started. The practice entries in initView hand off their section the
                // same way.
                DataManager.Instance().FragmentTitleCode = "SpokenSlowLib";
                DataManager.Instance().FragmentTitleName = "慢速";
                Intent intent = new Intent();
                intent.putExtra("type", "cet4");
                intent.setClass(getActivity(), ExcellentCourseTypeActivity.class);
                startActivity(intent);
            }
        }
    };

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    break;
                case 2:
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Entries of the latest banner response. The banner click listener reads them by position, and
     * that position matches the order of images.
     */
    ArrayList<MainBitmapInfoResponse> BitmapBanner = new ArrayList<>();
    ArrayList<com.telnonix.tiKu.jiaozi.entity.Banner> listBanner = new ArrayList<>();
    Banner firstbanner;
    TextView tv_tikufragment_year_one;
    TextView tv_tikufragment_year_two;
    TextView tv_tikufragment_year_three;
    TextView tv_tikufragment_year_four;
    TextView tv_tikufragment_yeartitle_one;
    TextView tv_tikufragment_yeartitle_two;
    TextView tv_tikufragment_yeartitle_three;
    TextView tv_tikufragment_yeartitle_four;
    LinearLayout ll_tikufragment_year_one;
    LinearLayout ll_tikufragment_year_two;
    LinearLayout ll_tikufragment_year_three;
    LinearLayout ll_tikufragment_year_four;

    private MyListView listView;
    /**
     * Adapter for the filtered course list. It is created in initView, and only reFlsahData fills
     * it.
     */
    private ExcellentCourseAdapter testAdapterA;

    private int mCurrentBytesColumnId;
    private int mTotalBytesColumnId;
    TextView tv_s_all, tv_s_yingyu, tv_s_zhengzhi, tv_s_maths, tv_s_cet, tv_s_fashuo;
    TextView tv_s_xinlixue, tv_s_jiaoyuxue, tv_s_yixue, tv_s_mba, tv_s_ncre, tv_s_concept;
    TextView tv_s_broad, tv_s_ptl, tv_s_other;
    TextView tv_c_free, tv_c_all, tv_c_vip, tv_c_one, tv_c_quan;
    TextView tv_y_all, tv_y_2023, tv_y_2024;
    /**
     * Current filter values, taken from the text of the selected tab in each row. When a value is
     * the text 全部 (all), reFlsahData skips that row's test.
     */
    String strSubject, strType, strYear;

    /**
     * Paging arguments for getAllClassData: page 1 with up to 100 courses. Neither value changes
     * in this class, so a single page is requested.
     */
    int page = 1, pagesize = 100;
    /**
     * Assigned on the loader thread started in onCreateView and read in onDestroyView on the main
     * thread. volatile makes that write visible across the two threads.
     */
    private volatile Subscription classDataSubscription;
    // the courses this fragment added to the shared myRecoAdClassList; a reload replaces only these
    private ArrayList<MyClass> myAdClasses = new ArrayList<>();

    /**
     * Returns every subject tab to the unselected look (normal weight, 12sp), so the SetView call
     * that follows leaves one highlighted subject. The tab fields must already be bound by
     * findView.
     */
    private void reSetSubjectView() {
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
     * Same reset for the five type tabs. It touches only this row, so the subject and year
     * selections keep their highlight.
     */
    private void reSetTypeView() {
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
     * Same reset for the three year tabs.
     */
    private void reSetYearView() {
        tv_y_all.getPaint().setFakeBoldText(false);
        tv_y_2023.getPaint().setFakeBoldText(false);
        tv_y_2024.getPaint().setFakeBoldText(false);

        tv_y_all.setTextSize(12);
        tv_y_2023.setTextSize(12);
        tv_y_2024.setTextSize(12);
    }

    /**
     * Marks a tab as selected: fake bold through its Paint and 14sp text, against the 12sp the
     * reset methods use. It does not unmark other tabs, so callers reset the row first.
     */
    private void SetView(TextView tv) {
        tv.getPaint().setFakeBoldText(true); // 加粗
        tv.setTextSize(14);
    }

    /**
     * 按科目、类型和年份筛选课程列表
     */
    private void reFlsahData() {
        // Rebuilds the shared myClassList from myAllClassList with three substring tests: subject
        // against cata, type against jiancheng and year against title. A value of 全部 passes every
        // course for that test. Example: with subject 四六级, type 全部 and year 2024, a course whose
        // cata contains 四六级 and whose title contains 2024 is kept whatever its jiancheng. If
        // myAllClassList is empty, the list and the adapter end up empty.
        DataManager.Instance().myClassList.clear();
        for (int i = 0; i < DataManager.Instance().myAllClassList.size(); i++) {
            if (DataManager.Instance().myAllClassList.get(i).cata.contains(strSubject) || strSubject.equals("全部")) {
                if (DataManager.Instance().myAllClassList.get(i).jiancheng.contains(strType) || strType.equals("全部")) {
                    if (DataManager.Instance().myAllClassList.get(i).title.contains(strYear) || strYear.equals("全部")) {
                        DataManager.Instance().myClassList.add(DataManager.Instance().myAllClassList.get(i));
                    }
                }
            }
        }
        // The adapter gets a new ArrayList copy of the result, not the shared list itself. The
        // next clear() at the top of this method therefore leaves the adapter's data alone.
        // notifyDataSetChanged then redraws the list.
        testAdapterA.setBanners(new ArrayList<>(DataManager.Instance().myClassList));
        testAdapterA.notifyDataSetChanged();
    }

    private void getAllClassData() {

        // Subscribes on the io scheduler and delivers on the Android main thread, so onNext may
        // touch resources, shared lists and the adapter. onError and onCompleted do nothing, so a
        // failed request leaves the previous data in place. The Subscription is kept so
        // onDestroyView can cancel it.
        classDataSubscription = ServiceFactory.createService("http://www.api-host.example/", ReviewsService.class)
                .getAllClassData(page + "", pagesize + "")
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
                        // Nothing changes unless the result code is 200 and the info list is
                        // non-empty. Any other response leaves every shared course list untouched.
                        if (200 == Response.getResult_code() && null != Response.getInfo() && Response.getInfo().size() > 0) {
                            // Replaces the full course list and reapplies the current filters. The
                            // visible list picks up the new data without the user touching a tab.
                            DataManager.Instance().myAllClassList.clear();
                            DataManager.Instance().myAllClassList.addAll(Response.getInfo());
                            reFlsahData();

                            //初始化精品推荐数据；
                            String[] strClasses = new String[]{"免费公开课", "官方推荐", "拼团课", "免费助力", "精品体验课", "考研英语", "考研政治", "考研数学", "管理学联考", "法硕考研", "心理学考研", "医学考研", "教育学", "其他课程"};

                            // Recommendation categories come from the comma-separated classcata
                            // preference, with the single category 官方推荐 as the default.
                            // getSystemInfo writes that preference from a request that runs in
                            // parallel. If its response has not been saved yet, an earlier stored
                            // value or the default is used. Example: a stored 官方推荐,考研英语 gives two
                            // categories at indexes 0 and 1.
                            String classcata = SPUtils.getPrefString("classcata", "官方推荐");
                            String[] tempstr = classcata.split(",");
                            if (tempstr.length > 0) {
                                strClasses = SPUtils.getPrefString("classcata", "官方推荐").split(",");
                            }

                            // Text of an app string resource. Courses whose cata contains it also
                            // go into the 官方推荐 section, in addition to courses tagged 官方推荐.
                            String strjg = getResources().getString(R.string.title_activity_ini);
                            DataManager.Instance().myRecoClassList.clear();
                            // Must run before myAdClasses.clear(), because the previous load's
                            // entries must still be known in order to remove them. With the two
                            // lines swapped, those courses would stay in the shared ad list and be
                            // added again below, giving duplicates on every reload.
                            DataManager.Instance().myRecoAdClassList.removeAll(myAdClasses);
                            myAdClasses.clear();
                            // One MyRecoClass per category, appended in strClasses order to the
                            // just-cleared list. Index i of myRecoClassList therefore matches
                            // strClasses[i] in the loop below.
                            for (int i = 0; i < strClasses.length; i++) {
                                MyRecoClass mrc = new MyRecoClass();
                                mrc.cata = strClasses[i];
                                DataManager.Instance().myRecoClassList.add(mrc);
                            }

                            // Each course is tested against every category and can land in several
                            // sections. For 官方推荐, a course qualifies if its cata contains that
                            // word or the strjg text. For any other category, it qualifies if its
                            // cata contains the category name. Example: with categories 官方推荐,考研英语,
                            // a course whose cata is 官方推荐考研英语 is added to sections 0 and 1.
                            for (int j = 0; j < Response.getInfo().size(); j++) {
                                MyClass mc = Response.getInfo().get(j);
                                for (int i = 0; i < strClasses.length; i++) {
                                    if (strClasses[i].equals("官方推荐")) {
                                        if (mc.cata.contains(strClasses[i])) {
                                            DataManager.Instance().myRecoClassList.get(i).recoClasses.add(mc);
                                        } else {
                                            if (mc.cata.contains(strjg)) {
                                                DataManager.Instance().myRecoClassList.get(i).recoClasses.add(mc);
                                            }
                                        }
                                    } else {
                                        if (mc.cata.contains(strClasses[i])) {
                                            DataManager.Instance().myRecoClassList.get(i).recoClasses.add(mc);
                                        }
                                    }
                                }

                                // Separate from the category sections: a course tagged 官方推荐 whose
                                // type contains jiaozi goes into the shared ad list. It is also
                                // recorded in myAdClasses so the next reload can take it out
                                // again.
                                if (mc.cata.contains("官方推荐")) {
                                    if (mc.type.contains("jiaozi")) {
                                        DataManager.Instance().myRecoAdClassList.add(mc);
                                        myAdClasses.add(mc);
                                    }
                                }
                            }
                        }
                    }
                });

    }

    /**
     * Binds all views and sets each filter row's default selection: the all subject, all type and
     * all year tabs are bolded and their text is read into strSubject, strType and strYear. For
     * these defaults to turn filtering off in reFlsahData, the layout texts must be 全部. This must
     * run before any reset method or tab listener touches the tab fields.
     */
    public void findView(View view) {
        tv_s_all = view.findViewById(R.id.tv_s_all);
        tv_s_yingyu = view.findViewById(R.id.tv_s_yingyu);
        tv_s_zhengzhi = view.findViewById(R.id.tv_s_zhengzhi);
        tv_s_maths = view.findViewById(R.id.tv_s_maths);
        tv_s_cet = view.findViewById(R.id.tv_s_cet);
        tv_s_fashuo = view.findViewById(R.id.tv_s_fashuo);
        tv_s_xinlixue = view.findViewById(R.id.tv_s_xinlixue);
        tv_s_jiaoyuxue = view.findViewById(R.id.tv_s_jiaoyuxue);
        tv_s_yixue = view.findViewById(R.id.tv_s_yixue);
        tv_s_mba = view.findViewById(R.id.tv_s_mba);
        tv_s_ncre = view.findViewById(R.id.tv_s_ncre);
        // tv_s_all is already bound at this point, so it can be styled and read before the
        // remaining subject tabs are looked up.
        SetView(tv_s_all);
        strSubject = tv_s_all.getText().toString();
        tv_s_concept = view.findViewById(R.id.tv_s_concept);
        tv_s_broad = view.findViewById(R.id.tv_s_broad);
        tv_s_ptl = view.findViewById(R.id.tv_s_ptl);
        tv_s_other = view.findViewById(R.id.tv_s_other);
        tv_c_free = view.findViewById(R.id.tv_c_free);
        tv_c_all = view.findViewById(R.id.tv_c_all);
        SetView(tv_c_all);
        strType = tv_c_all.getText().toString();
        tv_c_vip = view.findViewById(R.id.tv_c_vip);
        tv_c_one = view.findViewById(R.id.tv_c_one);
        tv_c_quan = view.findViewById(R.id.tv_c_quan);
        tv_y_all = view.findViewById(R.id.tv_y_all);
        tv_y_2023 = view.findViewById(R.id.tv_y_2023);
        tv_y_2024 = view.findViewById(R.id.tv_y_2024);
        SetView(tv_y_all);
        strYear = tv_y_all.getText().toString();

        // Both title buttons are shown and the separate toolbar row is hidden. initView gives the
        // title-bar and toolbar copies of each button the same listener.
        btn_title_left = view.findViewById(R.id.btn_title_left);
        btn_title_left.setVisibility(View.VISIBLE);
        btn_title_right = view.findViewById(R.id.btn_title_right);
        btn_title_right.setVisibility(View.VISIBLE);
        btn_title_left_toolbar = view.findViewById(R.id.btn_title_left_toolbar);
        btn_title_right_toolbar = view.findViewById(R.id.btn_title_right_toolbar);
        ll_toolbar = view.findViewById(R.id.ll_toolbar);
        ll_toolbar.setVisibility(View.GONE);
        tv_title_name = view.findViewById(R.id.btn_title);
        tv_title_name.setText("");

        ll_tikufragment_year_one = view.findViewById(R.id.ll_tikufragment_year_one);
        ll_tikufragment_year_two = view.findViewById(R.id.ll_tikufragment_year_two);
        ll_tikufragment_year_three = view.findViewById(R.id.ll_tikufragment_year_three);
        ll_tikufragment_year_four = view.findViewById(R.id.ll_tikufragment_year_four);
        tv_tikufragment_yeartitle_one = view.findViewById(R.id.tv_tikufragment_yeartitle_one);
        tv_tikufragment_yeartitle_two = view.findViewById(R.id.tv_tikufragment_yeartitle_two);
        tv_tikufragment_yeartitle_three = view.findViewById(R.id.tv_tikufragment_yeartitle_three);
        tv_tikufragment_yeartitle_four = view.findViewById(R.id.tv_tikufragment_yeartitle_four);
        tv_tikufragment_year_one = view.findViewById(R.id.tv_tikufragment_year_one);
        tv_tikufragment_year_two = view.findViewById(R.id.tv_tikufragment_year_two);
        tv_tikufragment_year_three = view.findViewById(R.id.tv_tikufragment_year_three);
        tv_tikufragment_year_four = view.findViewById(R.id.tv_tikufragment_year_four);

        ll_listen = view.findViewById(R.id.ll_listen);
        ll_read = view.findViewById(R.id.ll_read);
        ll_wirte = view.findViewById(R.id.ll_writting);
        ll_trans = view.findViewById(R.id.ll_translate);
        ll_word = view.findViewById(R.id.ll_mobclass);
        ll_feiyueban = view.findViewById(R.id.ll_feiyueban);
        ll_ziliao = view.findViewById(R.id.ll_ziliao);
        ll_class = view.findViewById(R.id.ll_class);

        TextView tv_more_btn = view.findViewById(R.id.tv_more);
        // The more link joins the group straight away. It skips the stats entry that the other
        // group buttons record.
        tv_more_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String strqun = ConfigManager.Instance(getActivity()).loadString("qun");
                AccountManager.Instace(getActivity()).joinQQGroup(strqun);
            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Sets the pixel format of the host activity's whole window, not just this fragment,
        // before the layout is inflated.
        getActivity().getWindow().setFormat(PixelFormat.TRANSLUCENT);
        View view = inflater.inflate(R.layout.fragment_cet6_question_bank, container, false);

        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        exscrollview_fragment = view.findViewById(R.id.exscrollview_fragment);
        screenWidth = metrics.widthPixels;

        // 添加事件
        initBanner(view);
        // initView creates the adapter and binds the tab views. It has to finish before
        // reFlsahData is called further down in this method.
        initView(view);

        // The scroll listener is installed with an empty callback, so scrolling does no work here.
        exscrollview_fragment.setOnScrollListener(new ExScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
            }
        });

        // 后台线程中发起各项数据请求
        Thread thread = new Thread() {
            @Override
            public void run() {
                super.run();
                // The requests are started in this order from one new thread. The Rx-based ones
                // subscribe on io and observe on the main thread, so their callbacks run on the
                // main thread, and responses can arrive in any order. In particular,
                // getAllClassData may answer before getSystemInfo has saved a new classcata.
                getTodayClassDate();
                GetLocData();
                getBanner();
                getSystemInfo();
                getAllClassData();
                GetTranslateData();
                GetWriteData();
            }
        };
        thread.start();

        // Runs right after the thread starts, without waiting for any response. The subject row
        // moves from the default all tab to tv_s_cet, and strSubject is set to 四六级 directly rather
        // than from the tab text. The list is then filtered with whatever myAllClassList holds
        // now, and getAllClassData refilters when new data arrives.
        reSetSubjectView();
        SetView(tv_s_cet);
        strSubject = "四六级";
        reFlsahData();

        return view;
    }

    /**
     * 初始化视图
     */
    private void initView(View view) {
        root = Environment.getExternalStorageDirectory().getPath() + "/tpo/audio";

        // The adapter is created and attached before findView. Once initView returns, reFlsahData
        // always has an adapter to feed.
        testAdapterA = new ExcellentCourseAdapter(getActivity());
        listView = (MyListView) view.findViewById(R.id.test_list);
        listView.setAdapter(testAdapterA);

        findView(view);
        // The toolbar and title-bar copies of the left and right buttons share one listener each,
        // so both places behave the same.
        btn_title_left_toolbar.setOnClickListener(leftOnClickListener);
        btn_title_left.setOnClickListener(leftOnClickListener);
        btn_title_right_toolbar.setOnClickListener(rightOnClickListener);
        btn_title_right.setOnClickListener(rightOnClickListener);
        // Each practice entry follows one pattern. It logs a stats entry with its own position
        // code (Button_1_0 to Button_1_4) and writes the section name into DataManager's
        // FragmentTitleCode and FragmentTitleName. It then opens QuestionBankTypeActivity with the
        // type extra listen, read, write, trans or word.
        ll_listen.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                UserCountInfo StatsInfo = new UserCountInfo();
                StatsInfo.page_code = "QuestionBankTypeActivity";
                StatsInfo.page_name = "听力";
                StatsInfo.from_page_code = "QuestionBankFragment";
                StatsInfo.from_page_name = "题库";
                StatsInfo.from_position_code = "Button_1_0";
                StatsInfo.from_position_name = "听力";
                StatsInfo.vendor = ConfigManager.Instance(getActivity()).loadString("channel") + "";
                StatsInfo.content_type = "action";
                StatsInfo.ext1 = "听力";
                ApplicationUIUtils.setPageStatslog(StatsInfo);

                DataManager.Instance().FragmentTitleCode = "QuestionBankTypeActivity";
                DataManager.Instance().FragmentTitleName = "听力";
                Intent intent = new Intent(getActivity(), QuestionBankTypeActivity.class);
                intent.putExtra("type", "listen");
                getActivity().startActivity(intent);
            }
        });
        ll_read.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                UserCountInfo StatsInfo = new UserCountInfo();
                StatsInfo.page_code = "QuestionBankTypeActivity";
                StatsInfo.page_name = "阅读";
                StatsInfo.from_page_code = "QuestionBankFragment";
                StatsInfo.from_page_name = "题库";
                StatsInfo.from_position_code = "Button_1_1";
                StatsInfo.from_position_name = "阅读";
                StatsInfo.vendor = ConfigManager.Instance(getActivity()).loadString("channel") + "";
                StatsInfo.content_type = "action";
                StatsInfo.ext1 = "阅读";
                ApplicationUIUtils.setPageStatslog(StatsInfo);

                DataManager.Instance().FragmentTitleCode = "QuestionBankTypeActivity";
                DataManager.Instance().FragmentTitleName = "阅读";
                Intent intent = new Intent(getActivity(), QuestionBankTypeActivity.class);
                intent.putExtra("type", "read");
                getActivity().startActivity(intent);
            }
        });
        ll_wirte.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                UserCountInfo StatsInfo = new UserCountInfo();
                StatsInfo.page_code = "QuestionBankTypeActivity";
                StatsInfo.page_name = "写作";
                StatsInfo.from_page_code = "QuestionBankFragment";
                StatsInfo.from_page_name = "题库";
                StatsInfo.from_position_code = "Button_1_2";
                StatsInfo.from_position_name = "写作";
                StatsInfo.vendor = ConfigManager.Instance(getActivity()).loadString("channel") + "";
                StatsInfo.content_type = "action";
                StatsInfo.ext1 = "写作";
                ApplicationUIUtils.setPageStatslog(StatsInfo);

                DataManager.Instance().FragmentTitleCode = "QuestionBankTypeActivity";
                DataManager.Instance().FragmentTitleName = "写作";
                Intent intent = new Intent(getActivity(), QuestionBankTypeActivity.class);
                intent.putExtra("type", "write");
                getActivity().startActivity(intent);
            }
        });
        ll_trans.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                UserCountInfo StatsInfo = new UserCountInfo();
                StatsInfo.page_code = "QuestionBankTypeActivity";
                StatsInfo.page_name = "翻译";
                StatsInfo.from_page_code = "QuestionBankFragment";
                StatsInfo.from_page_name = "题库";
                StatsInfo.from_position_code = "Button_1_3";
                StatsInfo.from_position_name = "翻译";
                StatsInfo.vendor = ConfigManager.Instance(getActivity()).loadString("channel") + "";
                StatsInfo.content_type = "action";
                StatsInfo.ext1 = "翻译";
                ApplicationUIUtils.setPageStatslog(StatsInfo);

                DataManager.Instance().FragmentTitleCode = "QuestionBankTypeActivity";
                DataManager.Instance().FragmentTitleName = "翻译";
                Intent intent = new Intent(getActivity(), QuestionBankTypeActivity.class);
                intent.putExtra("type", "trans");
                getActivity().startActivity(intent);
            }
        });
        ll_word.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                UserCountInfo StatsInfo = new UserCountInfo();
                StatsInfo.page_code = "QuestionBankTypeActivity";
                StatsInfo.page_name = "单词";
                StatsInfo.from_page_code = "QuestionBankFragment";
                StatsInfo.from_page_name = "题库";
                StatsInfo.from_position_code = "Button_1_4";
                StatsInfo.from_position_name = "单词";
                StatsInfo.vendor = ConfigManager.Instance(getActivity()).loadString("channel") + "";
                StatsInfo.content_type = "action";
                StatsInfo.ext1 = "单词";
                ApplicationUIUtils.setPageStatslog(StatsInfo);

                DataManager.Instance().FragmentTitleCode = "QuestionBankTypeActivity";
                DataManager.Instance().FragmentTitleName = "单词";
                Intent intent = new Intent(getActivity(), QuestionBankTypeActivity.class);
                intent.putExtra("type", "word");
                getActivity().startActivity(intent);
            }
        });
        ll_ziliao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a WeChat mini program page through the WeChat open SDK. An IWXAPI is
                // created with the app id, the launch request names the mini program and a page
                // path inside it, targets the release build, and sendReq hands it to WeChat. The
                // ll_class listener below builds the same request with a different page path.
                IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = "YOUR_MINI_PROGRAM_ID"; // 小程序原始ID
                // 小程序内跳转的页面路径
                req.path = "article/article/articleDetail?id=1126";
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE; // 正式版
                api.sendReq(req);
            }
        });
        ll_class.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
                ConfigManager.Instance(context).loadString("phone");
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = "YOUR_MINI_PROGRAM_ID"; // 小程序原始ID
                // 小程序内跳转的页面路径
                req.path = "diy/diy/index?id=1938";
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE; // 正式版
                api.sendReq(req);
            }
        });

        ll_feiyueban.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens SubClassPageActivity at index 0 with type cet, without a stats entry.
                Intent intent = new Intent();
                intent.setClass(getActivity(), SubClassPageActivity.class);
                intent.putExtra("index", 0);
                intent.putExtra("type", "cet");
                startActivity(intent);
            }
        });
        // The group banner records the same stats fields as leftOnClickListener and reads the
        // group id from the same qun key.
        ImageView qq_banner = view.findViewById(R.id.qq_banner);
        qq_banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserCountInfo StatsInfo = new UserCountInfo();
                StatsInfo.page_code = "joinQQGroup";
                StatsInfo.page_name = "加入QQ群";
                StatsInfo.from_page_code = "UserCenterFragment";
                StatsInfo.from_page_name = "个人";
                StatsInfo.from_position_code = "Button_4";
                StatsInfo.from_position_name = "加入QQ群";
                StatsInfo.vendor = ConfigManager.Instance(getActivity()).loadString("channel") + "";
                StatsInfo.content_type = "action";
                StatsInfo.ext1 = "加入QQ群";
                ApplicationUIUtils.setPageStatslog(StatsInfo);

                String strqun = ConfigManager.Instance(getActivity()).loadString("qun");
                AccountManager.Instace(getActivity()).joinQQGroup(strqun);
            }
        });

        // banner_ig starts hidden. getSystemInfo shows or hides it once the server configuration
        // arrives. A tap records a stats entry and opens the feedback dialog.
        banner_ig = view.findViewById(R.id.banner_ig);
        banner_ig.setVisibility(View.GONE);
        banner_ig.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                UserCountInfo StatsInfo = new UserCountInfo();
                StatsInfo.page_code = "ImagViewDialog";
                StatsInfo.page_name = "马上评论";
                StatsInfo.from_page_code = "QuestionBankFragment";
                StatsInfo.from_page_name = "题库";
                StatsInfo.from_position_code = "ImagView_0";
                StatsInfo.from_position_name = "马上评论";
                StatsInfo.vendor = ConfigManager.Instance(getActivity()).loadString("channel") + "";
                StatsInfo.content_type = "action";
                StatsInfo.ext1 = "马上评论";
                ApplicationUIUtils.setPageStatslog(StatsInfo);

                DialogThridUtils.showBannerIgFeedBackWindowDialog(getActivity(), true, true);
            }
        });

        // Subject tab handler: it resets the whole subject row, highlights the tapped view, stores
        // that view's text as strSubject and refilters. The cast is valid because each of these
        // listeners is attached to a TextView. The type and year handlers below do the same for
        // strType and strYear. Each resets only its own row, so the other two selections stay
        // highlighted.
        tv_s_all.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                reSetSubjectView();
                TextView tv = (TextView) v;
                SetView(tv);
                strSubject = tv.getText().toString();
                reFlsahData();
            }
        });
        tv_s_yingyu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                reSetSubjectView();
                TextView tv = (TextView) v;
                SetView(tv);
                strSubject = tv.getText().toString();
                reFlsahData();
            }
        });
        tv_s_zhengzhi.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                reSetSubjectView();
                TextView tv = (TextView) v;
                SetView(tv);
                strSubject = tv.getText().toString();
                reFlsahData();
            }
        });
        tv_s_maths.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                reSetSubjectView();
                TextView tv = (TextView) v;
                SetView(tv);
                strSubject = tv.getText().toString();
                reFlsahData();
            }
        });
        tv_s_cet.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                reSetSubjectView();
                TextView tv = (TextView) v;
                SetView(tv);
                strSubject = tv.getText().toString();
                reFlsahData();
            }
        });
        tv_s_fashuo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                reSetSubjectView();
                TextView tv = (TextView) v;
                SetView(tv);
                strSubject = tv.getText().toString();
                reFlsahData();
            }
        });
        tv_s_xinlixue.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                reSetSubjectView();
                TextView tv = (TextView) v;
                SetView(tv);
                strSubject = tv.getText().toString();
                reFlsahData();
            }
        });
        tv_s_jiaoyuxue.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                reSetSubjectView();
                TextView tv = (TextView) v;
                SetView(tv);
                strSubject = tv.getText().toString();
                reFlsahData();
            }
        });
        tv_s_yixue.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                reSetSubjectView();
                TextView tv = (TextView) v;
                SetView(tv);
                strSubject = tv.getText().toString();
                reFlsahData();
            }
        });
        tv_s_mba.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                reSetSubjectView();
                TextView tv = (TextView) v;
                SetView(tv);
                strSubject = tv.getText().toString();
                reFlsahData();
            }
        });
        tv_s_ncre.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                reSetSubjectView();
                TextView tv = (TextView) v;
                SetView(tv);
                strSubject = tv.getText().toString();
                reFlsahData();
            }
        });
        tv_s_concept.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                reSetSubjectView();
                TextView tv = (TextView) v;
                SetView(tv);
                strSubject = tv.getText().toString();
                reFlsahData();
            }
        });
        tv_s_broad.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                reSetSubjectView();
                TextView tv = (TextView) v;
                SetView(tv);
                strSubject = tv.getText().toString();
                reFlsahData();
            }
        });
        tv_s_ptl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                reSetSubjectView();
                TextView tv = (TextView) v;
                SetView(tv);
                strSubject = tv.getText().toString();
                reFlsahData();
            }
        });
        tv_s_other.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                reSetSubjectView();
                TextView tv = (TextView) v;
                SetView(tv);
                strSubject = tv.getText().toString();
                reFlsahData();
            }
        });
        // A type tab's text is matched as a substring of each course's jiancheng field.
        tv_c_free.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                reSetTypeView();
                TextView tv = (TextView) v;
                SetView(tv);
                strType = tv.getText().toString();
                reFlsahData();
            }
        });
        tv_c_all.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                reSetTypeView();
                TextView tv = (TextView) v;
                SetView(tv);
                strType = tv.getText().toString();
                reFlsahData();
            }
        });
        tv_c_vip.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                reSetTypeView();
                TextView tv = (TextView) v;
                SetView(tv);
                strType = tv.getText().toString();
                reFlsahData();
            }
        });
        tv_c_one.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                reSetTypeView();
                TextView tv = (TextView) v;
                SetView(tv);
                strType = tv.getText().toString();
                reFlsahData();
            }
        });
        tv_c_quan.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                reSetTypeView();
                TextView tv = (TextView) v;
                SetView(tv);
                strType = tv.getText().toString();
                reFlsahData();
            }
        });
        // A year tab's text is matched as a substring of the course title. A tab reading 2023
        // keeps any course whose title contains 2023, wherever it appears.
        tv_y_all.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                reSetYearView();
                TextView tv = (TextView) v;
                SetView(tv);
                strYear = tv.getText().toString();
                reFlsahData();
            }
        });
        tv_y_2023.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                reSetYearView();
                TextView tv = (TextView) v;
                SetView(tv);
                strYear = tv.getText().toString();
                reFlsahData();
            }
        });
        tv_y_2024.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                reSetYearView();
                TextView tv = (TextView) v;
                SetView(tv);
                strYear = tv.getText().toString();
                reFlsahData();
            }
        });
    }


    /**
     * 初始化Banner
     */
    private void initBanner(View view) {

        // Configures the banner once: no indicator, a Glide-based image loader, the DepthPage
        // transition, and auto play every 6000 ms. No images are set here. getBanner supplies them
        // and calls start() after a successful response.
        firstbanner = view.findViewById(R.id.firstbanner);
        firstbanner.setBannerStyle(BannerConfig.NOT_INDICATOR);
        firstbanner.setImageLoader(new GlideImageLoader());
        firstbanner.setBannerAnimation(Transformer.DepthPage);
        firstbanner.isAutoPlay(true);//是否支持轮播
        firstbanner.setDelayTime(6000);//设置轮播时间
    }

    /**
     * 显示3天会员弹窗
     */
    public void ShareButtonProcess() {

        try {
            // The dialog helper declares ParseException. It is caught and its stack trace printed
            // here, so it does not reach the caller.
            DialogThridUtils.show3DaysVipWindowDialog(getActivity(), true, true);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public int getProgressValue(long totalBytes, long currentBytes) {
        // Converts byte counts to a percentage, with -1 treated as an unknown total and mapped to
        // 0. The multiplication happens in long before dividing, and the result is truncated.
        // Example: 250 of 1000 bytes gives 25000 / 1000 = 25, and 999 of 1000 gives 99.
        if (totalBytes == -1) {
            return 0;
        } else {
            return (int) ((currentBytes * 100) / totalBytes);
        }
    }

    private void getBanner() {
        // Fetches the banners for the jiaozi and android arguments and delivers results on the
        // main thread. Errors are caught with no action, so a failed request changes neither the
        // banner nor its lists.
        ServiceFactory.createService("http://www.api-host.example/", ReviewsService.class)
                .getBanners("jiaozi", "android")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MainBitmapResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof UnknownHostException) {

                        } else {

                        }
                    }

                    @Override
                    public void onNext(MainBitmapResponse Response) {
                        if (200 == Response.getResult_code() && null != Response && null != Response.getInfo() && Response.getInfo().size() > 0) {

                            // BitmapBanner takes the response list itself, and images is rebuilt
                            // in the same order from each entry's img. Banner position i in the
                            // click listener therefore refers to BitmapBanner.get(i).
                            BitmapBanner = Response.getInfo();
                            images.clear();
                            for (MainBitmapInfoResponse itemp : Response.getInfo()) {
                                images.add(itemp.getImg());
                            }
                            mMainBitmap.clear();
                            mMainBitmap.addAll(Response.getInfo());

                            firstbanner.setImages(images);
                            firstbanner.setOnBannerListener(new OnBannerListener() {
                                @Override
                                public void OnBannerClick(int position) {
                                    UserCountInfo StatsInfo = new UserCountInfo();
                                    // The position code is Banner_ plus the position, for example
                                    // Banner_2 for the third image. page_code is filled in only on
                                    // the branches that open an activity.
                                    StatsInfo.from_position_code = "Banner_" + position;
                                    StatsInfo.from_position_name = BitmapBanner.get(position).getTitle() + "";
                                    StatsInfo.from_page_code = "QuestionBankFragment";
                                    StatsInfo.from_page_name = "题库";
                                    StatsInfo.vendor = ConfigManager.Instance(getActivity()).loadString("channel") + "";
                                    StatsInfo.content_type = "action";
                                    if (BitmapBanner.get(position).getType().equals("url")) {

                                        if (BitmapBanner.get(position).getUrl().contains("com.telnonix.")) {
                                            String[] strtemp = BitmapBanner.get(position).getUrl().split("com.telnonix.");
                                            if (strtemp.length > 1) {
                                                String strpkg = "com.telnonix." + strtemp[1];
                                                String url = "market://details?id=" + strpkg;
                                                UIUtils.openAppstore(getActivity(), url);
                                            } else {
                                                StatsInfo.page_code = "AllAppActivity";
                                                StatsInfo.page_name = "Html页面";
                                                Intent intent = new Intent(getActivity(), AllAppActivity.class);
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                intent.putExtra("url", BitmapBanner.get(position).getUrl());
                                                intent.putExtra("title", BitmapBanner.get(position).getTitle());
                                                getActivity().startActivity(intent);
                                            }
                                        } else {
                                            StatsInfo.page_code = "AllAppActivity";
                                            StatsInfo.page_name = "Html页面";
                                            Intent intent = new Intent(getActivity(), AllAppActivity.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            intent.putExtra("url", BitmapBanner.get(position).getUrl());
                                            intent.putExtra("title", BitmapBanner.get(position).getTitle());
                                            getActivity().startActivity(intent);
                                        }
                                    }

                                    // A class entry opens the course detail page with the entry's
                                    // classid. An entry whose type is neither url nor class opens
                                    // nothing but still produces the stats entry below.
                                    if (BitmapBanner.get(position).getType().equals("class")) {
                                        StatsInfo.page_code = "CourseDetailActivity";
                                        StatsInfo.page_name = "课程详情";

                                        Intent intent = new Intent(getActivity(), CourseDetailActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.putExtra("class_id", BitmapBanner.get(position).getClassid());
                                        getActivity().startActivity(intent);
                                    }
                                    // Logged after the navigation step on every click, whichever
                                    // branch ran.
                                    ApplicationUIUtils.setPageStatslog(StatsInfo);
                                }
                            });
                            //设置轮播
                            firstbanner.start();
                        }
                    }
                });
    }

    /**
     * 获取六级翻译数据
     */
    private void GetTranslateData() {
        // Requests the CET-6 translation list through ExeProtocol rather than the Rx service, and
        // finish casts the generic response to TranslateResponse. A non-empty list first empties
        // the old shared list object, then the DataManager reference is pointed at the response's
        // list. Code still holding the old list therefore sees it empty. An empty response keeps
        // the previous data, and error() does nothing.
        TranslateRequest req = new TranslateRequest("cet6");
        ExeProtocol.exe(req, new ProtocolResponse() {
            @Override
            public void finish(BaseHttpResponse bhr) {
                TranslateResponse response = (TranslateResponse) bhr;
                if (0 < response.listWritting.size()) {
                    DataManager.Instance().mCet6TranslateList.clear();
                    DataManager.Instance().mCet6TranslateList = response.listWritting;
                }
            }

            @Override
            public void error() {
            }
        });
    }

    /**
     * 获取六级写作数据
     */
    private void GetWriteData() {
        // Same replace-if-non-empty rule for the CET-6 writing list. A 200 result with entries
        // clears the old shared list and points mCet6WrittinList at the response list; anything
        // else keeps the old data.
        ServiceFactory.createService("http://www.api-host.example/", ReviewsService.class)
                .getWriteData("cet6")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WriteDataResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        if (e instanceof UnknownHostException) {

                        } else {

                        }
                    }

                    @Override
                    public void onNext(WriteDataResponse Response) {
                        if (200 == Response.getResult_code() && null != Response && null != Response.getInfo() && Response.getInfo().size() > 0) {
                            if (Response.getInfo().size() > 0) {
                                DataManager.Instance().mCet6WrittinList.clear();
                                DataManager.Instance().mCet6WrittinList = Response.getInfo();
                            }
                        }
                    }
                });
    }

    /**
     * 获取系统配置并保存到本地
     */
    private void getSystemInfo() {

        // Loads the server configuration and copies fields of its first entry into local stores.
        // ConfigManager gets URLs, group ids, share text and WeChat data. SPUtils gets the group
        // description and password, the comment text, the kefuqq value and classcata. Other code
        // reads these keys: getAllClassData reads classcata, and the group buttons read qun.
        ServiceFactory.createService("https://www.api-host.example/", ReviewsService.class)
                .getSystemInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SystemMainResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        if (e instanceof UnknownHostException) {

                        } else {

                        }
                    }

                    @Override
                    public void onNext(SystemMainResponse Response) {
                        // Used only when the result code is 200 and there is at least one entry,
                        // and only entry 0 is read.
                        if (200 == Response.getResult_code() && null != Response && Response.getInfo().size() > 0) {
                            DataManager.Instance().listSystemInfo.clear();
                            DataManager.Instance().listSystemInfo = Response.getInfo();
                            String strAudioUrl = DataManager.Instance().listSystemInfo.get(0).DownloadUrl;
                            // audiourl is stored only when DownloadUrl is non-null and contains
                            // http. Otherwise the earlier stored value stays.
                            if (strAudioUrl != null && strAudioUrl.contains("http")) {
                                ConfigManager.Instance(getActivity()).putString("audiourl", strAudioUrl);
                            }

                            String strqun = DataManager.Instance().listSystemInfo.get(0).qun;
                            if (strqun != null) {
                                ConfigManager.Instance(getActivity()).putString("qun", strqun);
                            }

                            String vipqun = DataManager.Instance().listSystemInfo.get(0).vipqun;
                            if (vipqun != null) {
                                // vipqun is split on the separator MKS, and the trimmed part
                                // before it is stored only when the separator is present. Example:
                                // 12345 MKS note stores 12345, while a value without MKS stores
                                // nothing.
                                String[] strlist = vipqun.split("MKS");
                                if (strlist.length > 1) {
                                    ConfigManager.Instance(getActivity()).putString("vipqun", strlist[0].trim());
                                }
                            }
                            // From here on each value is written as received, with no null or
                            // format check.
                            String classurl = DataManager.Instance().listSystemInfo.get(0).payClassUrl;
                            ConfigManager.Instance(getActivity()).putString("classurl", classurl);

                            String booksurl = DataManager.Instance().listSystemInfo.get(0).payBookUrl;
                            ConfigManager.Instance(getActivity()).putString("booksurl", booksurl);

                            String vipurl = DataManager.Instance().listSystemInfo.get(0).vipUrl;
                            ConfigManager.Instance(getActivity()).putString("vipurl", vipurl);

                            String sharecontent = DataManager.Instance().listSystemInfo.get(0).sharecontent;
                            ConfigManager.Instance(getActivity()).putString("sharecontent", sharecontent);

                            String shareurl = DataManager.Instance().listSystemInfo.get(0).shareurl;
                            ConfigManager.Instance(getActivity()).putString("shareurl", shareurl);

                            String MiTranslateUrl = DataManager.Instance().listSystemInfo.get(0).MiTranslateUrl;
                            ConfigManager.Instance(getActivity()).putString("MiTranslateUrl", MiTranslateUrl);


                            String buluo = DataManager.Instance().listSystemInfo.get(0).buluo;
                            SPUtils.setBuluoUrl("buluo", buluo);

                            String qundes = DataManager.Instance().listSystemInfo.get(0).qundes;
                            SPUtils.setQunDes("qundes", qundes);

                            String qunpaw = DataManager.Instance().listSystemInfo.get(0).qunpsw;
                            SPUtils.setQunPaw("qunpaw", qunpaw);

                            // The comment preference gets sharecontent, the same field already
                            // saved under the sharecontent key.
                            String comment = DataManager.Instance().listSystemInfo.get(0).sharecontent;
                            SPUtils.setComment("comment", comment);
                            SPUtils.setPrefString("kefuqq", DataManager.Instance().listSystemInfo.get(0).qq + "");
                            // classcata is split on commas by getAllClassData into recommendation
                            // categories on that method's next successful response.
                            SPUtils.setPrefString("classcata", DataManager.Instance().listSystemInfo.get(0).classcata + "");

                            String wechat = DataManager.Instance().listSystemInfo.get(0).wechat;
                            ConfigManager.Instance(getActivity()).putString("wechat", wechat);

                            String wechatimg = DataManager.Instance().listSystemInfo.get(0).wechatimg;
                            ConfigManager.Instance(getActivity()).putString("wechatimg", wechatimg);

                            String is_miReview = DataManager.Instance().listSystemInfo.get(0).is_miReview;
                            // banner_ig is hidden when is_miReview equals this exact value, and
                            // shown for any other value.
                            if (is_miReview.equals("8.439.0910")) {
                                banner_ig.setVisibility(View.GONE);
                            } else {
                                banner_ig.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
    }

    private void GetLocData() {
    }

    private void getTodayClassDate() {
    }

    @Override
    public void onDestroyView() {
        // Only the course-list subscription is kept. Cancelling it stops its onNext, which touches
        // resources, shared lists and the adapter, from running after the view is destroyed. The
        // null check covers a view destroyed before the loader thread assigned the field.
        if (classDataSubscription != null) {
            classDataSubscription.unsubscribe();
        }
        super.onDestroyView();
    }
}
