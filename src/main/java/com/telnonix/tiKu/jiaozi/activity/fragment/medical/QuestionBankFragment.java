/*
 * Builds the question-bank tab: it inflates the layout, wires tap handlers that log a
 * UserCountInfo event and open another screen, and shows a course list filtered by three chip rows
 * (subject, type, year). On creation it starts a thread that launches three RxJava requests
 * through ServiceFactory and ReviewsService, and their results arrive on the main thread. There
 * getAllClassData refills DataManager's shared full course list and re-runs the filter, getBanner
 * feeds the image carousel, and getSystemInfo copies server settings into ConfigManager and
 * SPUtils. The filter state lives in strSubject, strType and strYear, and every chip tap resets
 * its row, bolds the tapped chip, stores its text and calls reFlsahData. findView must run before
 * any chip is styled or read, because it assigns those TextView fields and seeds the three filter
 * strings.
 */
package com.telnonix.tiKu.jiaozi.activity.fragment.medical;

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
import com.telnonix.tiKu.jiaozi.activity.questionbank.medical.QuestionBankTypeActivity;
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
 * Views are looked up once in onCreateView; the course data it shows lives in the DataManager
 * singleton, so other screens see the same lists this fragment clears and refills.
 */
public class QuestionBankFragment extends BaseFragment {
    /**
     * Bound to listView in initView and handed DataManager.myClassList by reFlsahData, so it
     * always shows the filtered subset rather than the full list.
     */
    private ExcellentCourseAdapter testAdapterA;
    /**
     * Tappable tiles that open QuestionBankTypeActivity; ll_renwen and ll_zhenduan are shown one
     * at a time depending on the stored subject_type.
     */
    LinearLayout ll_trans, ll_wirte, ll_listen, ll_read, ll_word, ll_renwen, ll_zhenduan;
    private MyListView listView;
    private ProgressBar mPageLoadingProgressBar = null;
    LinearLayout ll_toolbar;
    private ImageView btn_title_left, btn_title_right;
    private Button tv_title_name;
    private ImageView btn_title_left_toolbar, btn_title_right_toolbar;
    TextView tv_s_all, tv_s_yingyu, tv_s_zhengzhi, tv_s_maths, tv_s_cet, tv_s_fashuo, tv_s_xinlixue, tv_s_jiaoyuxue, tv_s_yixue, tv_s_mba, tv_s_ncre, tv_s_concept, tv_s_broad, tv_s_ptl, tv_s_other;
    /**
     * Current filter values taken from the text of the last tapped chip in each row; the literal
     * "全部" is treated as a wildcard for that row by reFlsahData.
     */
    String strSubject, strType, strYear;
    ArrayList<com.telnonix.tiKu.jiaozi.entity.Banner> listBanner = new ArrayList<com.telnonix.tiKu.jiaozi.entity.Banner>();
    ImageView banner_ig;
    Banner firstbanner;
    TextView tv_c_free, tv_c_all, tv_c_vip, tv_c_one, tv_c_quan;
    TextView tv_y_all, tv_y_2023, tv_y_2024;
    /**
     * Filled in initView with the external storage path followed by "/tpo/audio".
     */
    String root = "";
    ZDBCet4Helper helper;
    int index = 0;
    LinearLayout ll_tikufragment_year_one, ll_tikufragment_year_two, ll_tikufragment_year_three, ll_tikufragment_year_four;
    TextView tv_tikufragment_yeartitle_one, tv_tikufragment_yeartitle_two, tv_tikufragment_yeartitle_three, tv_tikufragment_yeartitle_four;
    TextView tv_tikufragment_year_one, tv_tikufragment_year_two, tv_tikufragment_year_three, tv_tikufragment_year_four;
    ExScrollView exscrollview_fragment;
    private LinearLayout linearlayout_xiala;
    /**
     * Set from the display metrics in onCreateView, in pixels.
     */
    private int screenWidth = 0;
    /**
     * Image URLs given to the carousel; getBanner clears and rebuilds it on each successful
     * response so its order matches BitmapBanner.
     */
    List<String> images = new ArrayList<String>();
    /**
     * Holds a copy of the last banner response's entries.
     */
    List<MainBitmapInfoResponse> mMainBitmap = new ArrayList<MainBitmapInfoResponse>();
    ArrayList<MyClass> myclasses = new ArrayList<MyClass>();
    /**
     * Read from ConfigManager in onCreateView; the value "2" shows ll_renwen, any other value
     * shows ll_zhenduan.
     */
    String subject_type;

    /**
     * Opens WeMediaActivity with no extras.
     */
    private View.OnClickListener downOnClickListener = new View.OnClickListener() {
        public void onClick(View view) {

            Intent intent = new Intent();
            intent.setClass(getActivity(), WeMediaActivity.class);
            startActivity(intent);

        }
    };

    /**
     * Title-bar right button: with no stored phone it starts login, otherwise it logs a "my
     * membership" event and opens either the VIP admin screen or the VIP offer dialog.
     */
    private View.OnClickListener rightOnClickListener = new View.OnClickListener() {
        public void onClick(View view) {
            // An empty "phone" value in ConfigManager is how this screen decides the user is not
            // signed in.
            if (ConfigManager.Instance(getActivity()).loadString("phone").equals("")) {
                AccountManager.Instace(getActivity()).Login(getActivity());


            } else {

                UserCountInfo data = new UserCountInfo();
                data.page_code = "MyVipadminActivity";
                data.page_name = "我的会员";
                data.from_page_code = "QuestionBankFragment";
                data.from_page_name = "个人";
                data.from_position_code = "Button_0_1";
                data.from_position_name = "我的会员";
                data.vendor = "" + ConfigManager.Instance(getActivity()).loadString("channel");
                data.content_type = "action";
                data.ext1 = "我的会员";

                // The event is sent before the VIP branch, so it is recorded whichever screen or
                // dialog follows.
                ApplicationUIUtils.setPageStatslog(data);

                // A missing "is_vip" flag reads as false, so users without the flag get the offer
                // dialog instead of MyVipadminActivity.
                if (SPUtils.getIsVipe("is_vip", false)) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), MyVipadminActivity.class);
                    startActivity(intent);
                } else {
                    DialogThridUtils.showVipWindowDialog("QuestionBankFragment", "会员", getActivity(), true, true);
                }
            }


        }
    };

    /**
     * Title-bar left button, shared by the normal and toolbar variants: logs a join-group event
     * and then hands the stored group link to AccountManager.
     */
    private View.OnClickListener leftOnClickListener = new View.OnClickListener() {
        public void onClick(View view) {

            UserCountInfo data = new UserCountInfo();
            data.page_code = "joinQQGroup";
            data.page_name = "加入QQ群";
            data.from_page_code = "UserCenterFragment";
            data.from_page_name = "个人";
            data.from_position_code = "Button_4";
            data.from_position_name = "加入QQ群";
            data.vendor = "" + ConfigManager.Instance(getActivity()).loadString("channel");
            data.content_type = "action";
            data.ext1 = "加入QQ群";

            ApplicationUIUtils.setPageStatslog(data);

            // "qun" is written by getSystemInfo only when the server sends a non-null value, so
            // until that response arrives this uses whatever an earlier run saved.
            String url = ConfigManager.Instance(getActivity()).loadString("qun");
            AccountManager.Instace(getActivity()).joinQQGroup(url);


        }
    };

    /**
     * Opens ExcellentCourseTypeActivity with type "cet4" for signed-in users and starts login for
     * everyone else, using the same empty-phone test as the right button.
     */
    private View.OnClickListener listenOnClickListener = new View.OnClickListener() {
        public void onClick(View view) {

            if (ConfigManager.Instance(getActivity()).loadString("phone").equals("")) {
                AccountManager.Instace(getActivity()).Login(getActivity());


            } else {

                // Written to the DataManager singleton before startActivity, so anything reading
                // these fields after the launch sees this code and name.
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
            int current = msg.what;
        }
    };

    private int mCurrentBytesColumnId, mTotalBytesColumnId;
    /**
     * Replaced wholesale by getBanner; the carousel click handler indexes it by position, so it
     * must stay in the same order as images.
     */
    ArrayList<MainBitmapInfoResponse> BitmapBanner = new ArrayList<MainBitmapInfoResponse>();
    /**
     * Sent as strings to getAllClassData, turned into "1" and "100" by concatenation with "".
     */
    int page = 1, pagesize = 100;
    boolean test;

    /**
     * Order matters here: initBanner configures the carousel before any images can arrive,
     * initView (through findView) assigns every view field before subject_type toggles ll_renwen
     * and ll_zhenduan, and the filter is set up after the requests have been launched.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        getActivity().getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // The layout is inflated without attaching to container; the fragment framework attaches
        // the returned view itself.
        View view = inflater.inflate(R.layout.fragment_medical_question_bank, container, false);//关联布局文件

        DisplayMetrics dm = new DisplayMetrics();
        // Fills dm with the default display's size so screenWidth can be taken from it.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        exscrollview_fragment = view.findViewById(R.id.exscrollview_fragment);


        screenWidth = dm.widthPixels;
        initBanner(view);

        initView(view);
        // The subject_type toggle must come after initView, because ll_renwen and ll_zhenduan are
        // only assigned inside findView.
        subject_type = ConfigManager.Instance(getActivity()).loadString("subject_type");
        if (!subject_type.equals("2")) {
            ll_renwen.setVisibility(View.GONE);
            ll_zhenduan.setVisibility(View.VISIBLE);

        } else {
            ll_zhenduan.setVisibility(View.GONE);
            ll_renwen.setVisibility(View.VISIBLE);
        }


        // The listener body is empty, so scrolling triggers nothing.
        exscrollview_fragment.setOnScrollListener(new ExScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
            }
        });

        // Each request method only builds an Rx chain with subscribeOn(Schedulers.io()), so the
        // network work runs on the io scheduler and the results come back on the main thread; this
        // thread just launches them. GetLocData and getTodayClassDate have empty bodies, and the
        // three responses may finish in any order.
        new Thread() {
            public void run() {
                super.run();

                getTodayClassDate();

                GetLocData();
                getBanner();
                getSystemInfo();

                // getAllClassData reads the "classcata" preference that getSystemInfo writes, so
                // if it finishes first it groups courses with the value saved by an earlier run or
                // the "官方推荐" default.
                getAllClassData();


            }
        }.start();

        // findView bolded tv_s_all; clearing the subject row first leaves tv_s_yixue as the only
        // bold subject chip.
        reSetSubjectView();

        SetView(tv_s_yixue);
        // Set directly rather than read from tv_s_yixue, so the initial filter works only if that
        // chip's text matches this literal; it overrides the "all" value findView seeded.
        strSubject = "医学考研";
        // Runs before any response has arrived, so it filters whatever myAllClassList already
        // holds; getAllClassData filters again once fresh data lands.
        reFlsahData();

        return view;
    }

    private void initView(View view) {


        root = Environment.getExternalStorageDirectory().getPath() + "/tpo/audio";


        // One adapter instance is kept for the fragment's lifetime; reFlsahData only swaps its
        // data and notifies it.
        testAdapterA = new ExcellentCourseAdapter(getActivity());

        listView = (MyListView) view.findViewById(R.id.test_list);

        listView.setAdapter(testAdapterA);

        // Every listener below touches fields assigned here, so attaching them before this call
        // would throw NullPointerException.
        findView(view);
        // The normal and toolbar copies of each title button share one listener, so both behave
        // the same whichever is visible.
        btn_title_left_toolbar.setOnClickListener(leftOnClickListener);
        btn_title_left.setOnClickListener(leftOnClickListener);

        btn_title_right_toolbar.setOnClickListener(rightOnClickListener);
        btn_title_right.setOnClickListener(rightOnClickListener);


        // The four year tiles open QuestionBankTypeActivity with a fixed "yeartype" string of
        // "2020" down to "2017"; they neither log an event nor touch the filter state.
        ll_tikufragment_year_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(), QuestionBankTypeActivity.class);
                intent.putExtra("yeartype", "2020");
                getActivity().startActivity(intent);
            }
        });
        ll_tikufragment_year_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(), QuestionBankTypeActivity.class);
                intent.putExtra("yeartype", "2019");
                getActivity().startActivity(intent);
            }
        });
        ll_tikufragment_year_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(), QuestionBankTypeActivity.class);
                intent.putExtra("yeartype", "2018");
                getActivity().startActivity(intent);
            }
        });


        ll_tikufragment_year_four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(), QuestionBankTypeActivity.class);
                intent.putExtra("yeartype", "2017");
                getActivity().startActivity(intent);
            }
        });

        // Each subject tile follows the same steps: log a UserCountInfo event, write the title
        // code and name into DataManager, then open QuestionBankTypeActivity with "type" and
        // "title" extras; this one sends type "listen".
        ll_listen.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                UserCountInfo data = new UserCountInfo();
                data.page_code = "QuestionBankTypeActivity";
                data.page_name = "刑法学";
                data.from_page_code = "QuestionBankFragment";
                data.from_page_name = "题库";
                data.from_position_code = "Button_1_0";
                data.from_position_name = "刑法学";
                data.vendor = "" + ConfigManager.Instance(getActivity()).loadString("channel");
                data.content_type = "action";
                data.ext1 = "刑法学";

                ApplicationUIUtils.setPageStatslog(data);

                DataManager.Instance().FragmentTitleCode = "QuestionBankTypeActivity";
                DataManager.Instance().FragmentTitleName = "刑法学";
                Intent intent = new Intent(getActivity(), QuestionBankTypeActivity.class);
                intent.putExtra("type", "listen");
                intent.putExtra("title", "刑法学");
                getActivity().startActivity(intent);

            }
        });


        // Sends type "read"; the page and position codes in the event (Button_1_1 here) are what
        // separate these taps in the stats log.
        ll_read.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                UserCountInfo data = new UserCountInfo();
                data.page_code = "QuestionBankTypeActivity";
                data.page_name = "民法学";
                data.from_page_code = "QuestionBankFragment";
                data.from_page_name = "题库";
                data.from_position_code = "Button_1_1";
                data.from_position_name = "民法学";
                data.vendor = "" + ConfigManager.Instance(getActivity()).loadString("channel");
                data.content_type = "action";
                data.ext1 = "民法学";

                ApplicationUIUtils.setPageStatslog(data);

                DataManager.Instance().FragmentTitleCode = "QuestionBankTypeActivity";
                DataManager.Instance().FragmentTitleName = "民法学";
                Intent intent = new Intent(getActivity(), QuestionBankTypeActivity.class);
                intent.putExtra("type", "read");
                intent.putExtra("title", "民法学");
                getActivity().startActivity(intent);
            }
        });

        // ll_wirte is bound to R.id.ll_writting in findView and sends type "write".
        ll_wirte.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                UserCountInfo data = new UserCountInfo();
                data.page_code = "QuestionBankTypeActivity";
                data.page_name = "法理学";
                data.from_page_code = "QuestionBankFragment";
                data.from_page_name = "题库";
                data.from_position_code = "Button_1_2";
                data.from_position_name = "法理学";
                data.vendor = "" + ConfigManager.Instance(getActivity()).loadString("channel");
                data.content_type = "action";
                data.ext1 = "法理学";

                ApplicationUIUtils.setPageStatslog(data);

                DataManager.Instance().FragmentTitleCode = "QuestionBankTypeActivity";
                DataManager.Instance().FragmentTitleName = "法理学";
                Intent intent = new Intent(getActivity(), QuestionBankTypeActivity.class);
                intent.putExtra("type", "write");
                intent.putExtra("title", "法理学");
                getActivity().startActivity(intent);

            }
        });

        // ll_trans is bound to R.id.ll_translate and sends type "trans", with a "title" extra of
        // "思修" while the event and DataManager use "宪法学".
        ll_trans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                UserCountInfo data = new UserCountInfo();
                data.page_code = "QuestionBankTypeActivity";
                data.page_name = "宪法学";
                data.from_page_code = "QuestionBankFragment";
                data.from_page_name = "题库";
                data.from_position_code = "Button_1_3";
                data.from_position_name = "宪法学";
                data.vendor = "" + ConfigManager.Instance(getActivity()).loadString("channel");
                data.content_type = "action";
                data.ext1 = "宪法学";

                ApplicationUIUtils.setPageStatslog(data);

                DataManager.Instance().FragmentTitleCode = "QuestionBankTypeActivity";
                DataManager.Instance().FragmentTitleName = "宪法学";
                Intent intent = new Intent(getActivity(), QuestionBankTypeActivity.class);
                intent.putExtra("type", "trans");
                intent.putExtra("title", "思修");
                getActivity().startActivity(intent);

            }
        });

        // ll_word is bound to R.id.ll_mobclass and sends type "word", with a "title" extra of "当代"
        // while the event and DataManager use "法制史".
        ll_word.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                UserCountInfo data = new UserCountInfo();
                data.page_code = "QuestionBankTypeActivity";
                data.page_name = "法制史";
                data.from_page_code = "QuestionBankFragment";
                data.from_page_name = "题库";
                data.from_position_code = "Button_1_4";
                data.from_position_name = "法制史";
                data.vendor = "" + ConfigManager.Instance(getActivity()).loadString("channel");
                data.content_type = "action";
                data.ext1 = "法制史";

                ApplicationUIUtils.setPageStatslog(data);

                DataManager.Instance().FragmentTitleCode = "QuestionBankTypeActivity";
                DataManager.Instance().FragmentTitleName = "法制史";
                Intent intent = new Intent(getActivity(), QuestionBankTypeActivity.class);
                intent.putExtra("type", "word");
                intent.putExtra("title", "当代");
                getActivity().startActivity(intent);

            }
        });

        //点击qq群图片
        ImageView qq_banner = (ImageView) view.findViewById(R.id.qq_banner);
        // Logs the same join-group event as leftOnClickListener and uses the same stored "qun"
        // link.
        qq_banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserCountInfo data = new UserCountInfo();
                data.page_code = "joinQQGroup";
                data.page_name = "加入QQ群";
                data.from_page_code = "UserCenterFragment";
                data.from_page_name = "个人";
                data.from_position_code = "Button_4";
                data.from_position_name = "加入QQ群";
                data.vendor = "" + ConfigManager.Instance(getActivity()).loadString("channel");
                data.content_type = "action";
                data.ext1 = "加入QQ群";

                ApplicationUIUtils.setPageStatslog(data);

                String url = ConfigManager.Instance(getActivity()).loadString("qun");
                AccountManager.Instace(getActivity()).joinQQGroup(url);
            }
        });


        banner_ig = view.findViewById(R.id.banner_ig);
        // Hidden until getSystemInfo receives a response and decides on its visibility; before
        // that the image cannot be tapped.
        banner_ig.setVisibility(View.GONE);
        // Logs a comment-prompt event and then opens the feedback dialog through DialogThridUtils.
        banner_ig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                UserCountInfo data = new UserCountInfo();
                data.page_code = "ImagViewDialog";
                data.page_name = "马上评论";
                data.from_page_code = "QuestionBankFragment";
                data.from_page_name = "题库";
                data.from_position_code = "ImagView_0";
                data.from_position_name = "马上评论";
                data.vendor = "" + ConfigManager.Instance(getActivity()).loadString("channel");
                data.content_type = "action";
                data.ext1 = "马上评论";

                ApplicationUIUtils.setPageStatslog(data);
                DialogThridUtils.showBannerIgFeedBackWindowDialog(getActivity(), true, true);

            }
        });

        // Every subject chip follows these steps: reset the whole row, bold the tapped chip, store
        // its visible text as strSubject and refilter. The reset must come before SetView or it
        // would also unbold the tapped chip. For the "all" chip the wildcard only works if its
        // layout text is exactly "全部".
        tv_s_all.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Only the subject row is reset; the type and year rows keep their bold choice, so
                // the three filters combine.
                reSetSubjectView();

                TextView tv = (TextView) v;
                SetView(tv);

                // The chip text itself is the filter key and is matched as a substring of each
                // course's cata field, so the layout strings must match the server's category
                // names.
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
        // The chip that onCreateView selects at startup; tapping it reapplies the same subject.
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


        // Type chips set strType, which reFlsahData matches against each course's jiancheng field.
        tv_c_free.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Clears only the type row, so the subject and year choices stay in force.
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

        // Year chips set strYear, which is matched as a substring of each course title; for
        // example "2023" keeps any course whose title contains that text.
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
     * Restores every subject chip to normal weight at 12 (setTextSize with a plain number uses
     * scaled pixels); SetView then raises the chosen one to bold 14.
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

        // The size reset matters as much as the weight reset, because SetView also enlarges the
        // chosen chip.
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
     * Type-row counterpart of reSetSubjectView; it must list every type chip, or a chip left out
     * would stay bold after another is chosen.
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
     * Year-row counterpart; only the "all", 2023 and 2024 chips take part in the year filter.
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
     * Marks any TextView as selected despite the parameter name; it sets fake bold on the paint
     * and changes the size, and leaves clearing the others to the callers.
     */
    private void SetView(TextView tv_s_all) {
        tv_s_all.getPaint().setFakeBoldText(true);
        tv_s_all.setTextSize(14);
    }


    /**
     * Rebuilds DataManager.myClassList from myAllClassList, keeping a course only if all three
     * rows match. Example: with strSubject "医学考研", strType "全部" and strYear "2024", a course whose
     * cata contains "医学考研" and whose title contains "2024" is kept, and one whose cata is only
     * "考研英语" is dropped. Both callers (chip taps and onNext) run on the main thread.
     */
    private void reFlsahData() {

        // The shared list is cleared in place, so any other holder of myClassList also sees only
        // the new filtered result.
        DataManager.Instance().myClassList.clear();

        for (int i = 0; i < DataManager.Instance().myAllClassList.size(); i++) {

            // Each test is a substring match, so a shorter chip text can match several categories;
            // the "全部" check makes that row accept every course.
            if ((DataManager.Instance().myAllClassList.get(i).cata.contains(strSubject) || strSubject.equals("全部")) && (DataManager.Instance().myAllClassList.get(i).jiancheng.contains(strType) || strType.equals("全部")) && (DataManager.Instance().myAllClassList.get(i).title.contains(strYear) || strYear.equals("全部"))) {

                DataManager.Instance().myClassList.add(DataManager.Instance().myAllClassList.get(i));

            }

        }

        // The adapter gets the same list object that was just refilled, and notifyDataSetChanged
        // makes the list view redraw with it.
        testAdapterA.setBanners(DataManager.Instance().myClassList);

        testAdapterA.notifyDataSetChanged();


    }


    private volatile Subscription classDataSubscription;

    /**
     * @description 获取网络分类
     */

    private void getAllClassData() {
        // ServiceFactory builds the ReviewsService client against this base URL; getBanner and
        // getSystemInfo use the same one.
        String url = "https://www.api-host.example/";

        // Asks for page 1 with up to 100 entries; subscribeOn runs the call on the io scheduler
        // and observeOn delivers onNext on the main thread, so it may touch DataManager and the
        // adapter directly.
        classDataSubscription = ServiceFactory.createService(url, ReviewsService.class)
                .getAllClassData("" + page, "" + pagesize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BannerClassDataResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    // A failed request leaves every shared list as it was and shows nothing to the
                    // user.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BannerClassDataResponse Response) {
                        // The full list is replaced only for a 200 code with a non-null, non-empty
                        // info list; an empty result keeps the courses from the previous load.
                        if (200 == Response.getResult_code()) {
                            if (Response.getInfo() != null) {
                                if (Response.getInfo().size() > 0) {

                                    // Clearing and refilling keeps the same list object, so
                                    // references held elsewhere stay valid.
                                    DataManager.Instance().myAllClassList.clear();
                                    DataManager.Instance().myAllClassList.addAll(Response.getInfo());


                                    // Reapplies the current chip choices to the new data straight
                                    // away, so the screen refreshes without another tap.
                                    reFlsahData();

                                    String[] classcata = {"免费公开课", "官方推荐", "拼团课", "免费助力", "精品体验课", "考研英语", "考研政治", "考研数学", "管理学联考", "法硕考研", "心理学考研", "医学考研", "教育学", "其他课程"};

                                    // String.split always returns at least one element, so the
                                    // saved "classcata" value (or the "官方推荐" default when none is
                                    // saved) replaces the array above; a saved "考研英语,考研政治" gives
                                    // two categories.
                                    String ss = SPUtils.getPrefString("classcata", "官方推荐");
                                    if (ss.split(",").length > 0) {
                                        classcata = SPUtils.getPrefString("classcata", "官方推荐").split(",");
                                    }
                                    // Courses whose cata contains this string resource also count
                                    // as belonging to the "官方推荐" group.
                                    String ads = getResources().getString(R.string.title_activity_ini);

                                    DataManager.Instance().myRecoClassList.clear();
                                    DataManager.Instance().myRecoAdClassList.clear();
                                    // Appends one MyRecoClass per category in classcata order; the
                                    // loop below reaches each group by the same index j.
                                    for (int i = 0; i < classcata.length; i++) {

                                        MyRecoClass mrc = new MyRecoClass();
                                        mrc.cata = classcata[i];
                                        DataManager.Instance().myRecoClassList.add(mrc);
                                    }

                                    // Each course is tested against every category and added to
                                    // every group whose name its cata contains, so a course with
                                    // cata "医学考研,官方推荐" ends up in both of those groups.
                                    for (int i = 0; i < Response.getInfo().size(); i++) {
                                        MyClass mc = Response.getInfo().get(i);
                                        for (int j = 0; j < classcata.length; j++) {


                                            if (classcata[j].equals("官方推荐")) {
                                                if (mc.cata.contains(classcata[j])) {
                                                    DataManager.Instance().myRecoClassList.get(j).recoClasses.add(mc);
                                                } else {
                                                    if (mc.cata.contains(ads)) {
                                                        DataManager.Instance().myRecoClassList.get(j).recoClasses.add(mc);
                                                    }
                                                }
                                            } else {

                                                if (mc.cata.contains(classcata[j])) {
                                                    DataManager.Instance().myRecoClassList.get(j).recoClasses.add(mc);
                                                }
                                            }


                                        }

                                        // Recommended courses whose type also contains "jiaozi"
                                        // are collected again into myRecoAdClassList, separately
                                        // from the category groups.
                                        if (mc.cata.contains("官方推荐")) {
                                            if (mc.type.contains("jiaozi")) {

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
     * Assigns every view field and seeds each filter by bolding that row's "all" chip and reading
     * its text, so strSubject, strType and strYear are never null once this returns.
     */
    public void findView(View view) {

        tv_s_all = (TextView) view.findViewById(R.id.tv_s_all);
        tv_s_yingyu = (TextView) view.findViewById(R.id.tv_s_yingyu);
        tv_s_zhengzhi = (TextView) view.findViewById(R.id.tv_s_zhengzhi);
        tv_s_maths = (TextView) view.findViewById(R.id.tv_s_maths);
        tv_s_cet = (TextView) view.findViewById(R.id.tv_s_cet);
        tv_s_fashuo = (TextView) view.findViewById(R.id.tv_s_fashuo);
        tv_s_xinlixue = (TextView) view.findViewById(R.id.tv_s_xinlixue);
        tv_s_jiaoyuxue = (TextView) view.findViewById(R.id.tv_s_jiaoyuxue);
        tv_s_yixue = (TextView) view.findViewById(R.id.tv_s_yixue);
        tv_s_mba = (TextView) view.findViewById(R.id.tv_s_mba);
        tv_s_ncre = (TextView) view.findViewById(R.id.tv_s_ncre);
        SetView(tv_s_all);
        // Read here as the "all" value; onCreateView later replaces it with "医学考研" for the first
        // display.
        strSubject = tv_s_all.getText().toString();


        tv_s_concept = (TextView) view.findViewById(R.id.tv_s_concept);
        tv_s_broad = (TextView) view.findViewById(R.id.tv_s_broad);
        tv_s_ptl = (TextView) view.findViewById(R.id.tv_s_ptl);
        tv_s_other = (TextView) view.findViewById(R.id.tv_s_other);


        tv_c_free = (TextView) view.findViewById(R.id.tv_c_free);
        tv_c_all = (TextView) view.findViewById(R.id.tv_c_all);
        // The "all" type chip starts selected, so strType begins as that chip's text.
        SetView(tv_c_all);
        strType = tv_c_all.getText().toString();

        tv_c_vip = (TextView) view.findViewById(R.id.tv_c_vip);
        tv_c_one = (TextView) view.findViewById(R.id.tv_c_one);
        tv_c_quan = (TextView) view.findViewById(R.id.tv_c_quan);


        tv_y_all = (TextView) view.findViewById(R.id.tv_y_all);
        tv_y_2023 = (TextView) view.findViewById(R.id.tv_y_2023);
        tv_y_2024 = (TextView) view.findViewById(R.id.tv_y_2024);
        // The "all" year chip starts selected, so strYear begins as that chip's text.
        SetView(tv_y_all);
        strYear = tv_y_all.getText().toString();


        btn_title_left = (ImageView) view.findViewById(R.id.btn_title_left);
        // Both plain title buttons are forced visible, while the toolbar row holding the other
        // pair starts hidden.
        btn_title_left.setVisibility(View.VISIBLE);

        btn_title_right = (ImageView) view.findViewById(R.id.btn_title_right);
        btn_title_right.setVisibility(View.VISIBLE);

        btn_title_left_toolbar = (ImageView) view.findViewById(R.id.btn_title_left_toolbar);
        btn_title_right_toolbar = (ImageView) view.findViewById(R.id.btn_title_right_toolbar);


        ll_toolbar = (LinearLayout) view.findViewById(R.id.ll_toolbar);
        ll_toolbar.setVisibility(View.GONE);

        tv_title_name = (Button) view.findViewById(R.id.btn_title);
        // The title button is blanked.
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

        // Several fields are bound to differently named ids (ll_wirte to ll_writting, ll_trans to
        // ll_translate, ll_word to ll_mobclass), so search by id when editing the layout.
        ll_listen = (LinearLayout) view.findViewById(R.id.ll_listen);
        ll_read = (LinearLayout) view.findViewById(R.id.ll_read);
        ll_wirte = (LinearLayout) view.findViewById(R.id.ll_writting);
        ll_trans = (LinearLayout) view.findViewById(R.id.ll_translate);
        ll_word = (LinearLayout) view.findViewById(R.id.ll_mobclass);
        ll_renwen = view.findViewById(R.id.ll_renwen);
        ll_zhenduan = view.findViewById(R.id.ll_zhenduan);

        TextView tv_more = view.findViewById(R.id.tv_more);
        // Opens the stored group link directly, without the stats event the other join-group
        // buttons send.
        tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String url = ConfigManager.Instance(getActivity()).loadString("qun");
                AccountManager.Instace(getActivity()).joinQQGroup(url);
            }
        });


        linearlayout_xiala = view.findViewById(R.id.linearlayout_xiala);


    }

    /**
     * Only configures the carousel (image loader, page transition, autoplay); images, the click
     * listener and start() are all supplied later by getBanner.
     */
    private void initBanner(View view) {
        firstbanner = (Banner) view.findViewById(R.id.firstbanner); // 获取顶部广告条引用
        //设置banner样式
        firstbanner.setBannerStyle(0);
        //设置图片加载器
        firstbanner.setImageLoader(new GlideImageLoader());
        firstbanner.setBannerAnimation(Transformer.DepthPage);
        //设置轮播时间
        firstbanner.isAutoPlay(true);
        // Six seconds between slides while autoplay is on.
        firstbanner.setDelayTime(6000);


    }

    /**
     * Opens the three-day VIP dialog; that call declares ParseException, which is caught here and
     * only printed.
     */
    public void ShareButtonProcess() {
        try {
            DialogThridUtils.show3DaysVipWindowDialog(getActivity(), true, true);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }


    /**
     * Turns a byte count into a whole percentage. Example: total 2000 and current 500 give
     * 500*100/2000 = 25. Multiplying before dividing keeps integer precision, and a total of -1
     * yields 0; only -1 is special-cased, so any other total passed in must be positive.
     */
    public int getProgressValue(long totalBytes, long currentBytes) {
        if (totalBytes == -1) {
            return 0;
        }
        return (int) ((currentBytes * 100) / totalBytes);
    }


    /**
     * Asks for the carousel entries with the fixed "jiaozi" and "android" parameters; like the
     * other requests it runs on the io scheduler and reports on the main thread.
     */
    private void getBanner() {
        String url = "https://www.api-host.example/";

        ServiceFactory.createService(url, ReviewsService.class)
                .getBanners("jiaozi", "android")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MainBitmapResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both an unknown host and every other failure fall through without
                        // action, leaving the carousel with no images.
                        if (e instanceof UnknownHostException) {

                        }
                    }

                    @Override
                    public void onNext(MainBitmapResponse Response) {

                        if (200 == Response.getResult_code()) {
                            if (Response != null && Response.getInfo() != null) {
                                if (Response.getInfo().size() > 0) {

                                    // BitmapBanner is pointed at the response list, so carousel
                                    // position n in the click handler refers to the same entry as
                                    // images[n].
                                    BitmapBanner = Response.getInfo();
                                    images.clear();
                                    for (MainBitmapInfoResponse resp : Response.getInfo()) {
                                        images.add(resp.getImg());


                                    }

                                    mMainBitmap.clear();
                                    mMainBitmap.addAll(Response.getInfo());

                                    if (Response.getInfo().size() > 1) {
                                    com.telnonix.tiKu.jiaozi.entity.Banner banner = new com.telnonix.tiKu.jiaozi.entity.Banner();
                                    // Reads the second entry (index 1), when the response has one.
                                    banner.imgUrl = Response.getInfo().get(1).getImgurl();
                                    banner.url = Response.getInfo().get(1).getUrl();
                                    banner.name = Response.getInfo().get(1).getTitle();

                                    // Replaces the earlier entries.
                                    DataManager.Instance().myBannerList.clear();
                                    DataManager.Instance().myBannerList.add(banner);
                                    }

                                    //设置图片集合
                                    firstbanner.setImages(images);

                                    // A click copies the entry's title into the event, then
                                    // branches on its type: "url" opens the store or a web screen,
                                    // "class" opens the course detail, and any other type only
                                    // logs.
                                    firstbanner.setOnBannerListener(new OnBannerListener() {
                                        @Override
                                        public void OnBannerClick(int position) {


                                            UserCountInfo data = new UserCountInfo();
                                            data.from_position_code = "Banner_" + position;
                                            data.from_position_name = "" + BitmapBanner.get(position).getTitle();
                                            data.from_page_code = "QuestionBankFragment";
                                            data.from_page_name = "题库";

                                            data.vendor = "" + ConfigManager.Instance(getActivity()).loadString("channel");
                                            data.content_type = "action";

                                            if (BitmapBanner.get(position).getType().equals("url")) {
                                                if (BitmapBanner.get(position).getUrl().contains("com.telnonix.")) {
                                                    String[] s = BitmapBanner.get(position).getUrl().split("com.telnonix.");
                                                    if (s.length > 1) {
                                                        String url = "com.telnonix." + s[1];
                                                        String appurl = "market://details?id=" + url;
                                                        UIUtils.openAppstore(getActivity(), appurl);
                                                    } else {

                                                        data.page_code = "AllAppActivity";
                                                        data.page_name = "Html页面";
                                                        Intent intent = new Intent(getActivity(), AllAppActivity.class);
                                                        // Each screen is launched with
                                                        // FLAG_ACTIVITY_NEW_TASK.
                                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                        intent.putExtra("url", BitmapBanner.get(position).getUrl());
                                                        intent.putExtra("title", BitmapBanner.get(position).getTitle());
                                                        getActivity().startActivity(intent);
                                                    }
                                                } else {

                                                    data.page_code = "AllAppActivity";
                                                    data.page_name = "Html页面";
                                                    Intent intent = new Intent(getActivity(), AllAppActivity.class);
                                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                    intent.putExtra("url", BitmapBanner.get(position).getUrl());
                                                    intent.putExtra("title", BitmapBanner.get(position).getTitle());
                                                    getActivity().startActivity(intent);
                                                }
                                            }

                                            // Checked separately from the "url" case; the two
                                            // types do not overlap, so at most one screen opens
                                            // per click.
                                            if (BitmapBanner.get(position).getType().equals("class")) {

                                                data.page_code = "CourseDetailActivity";


                                                data.page_name = "课程详情";
                                                Intent intent = new Intent(getActivity(), CourseDetailActivity.class);
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                intent.putExtra("class_id", BitmapBanner.get(position).getClassid());
                                                getActivity().startActivity(intent);

                                            }


                                                // Sent after branching, so page_code and page_name
                                                // reflect the branch taken; on the app-store path
                                                // they are left unset.
                                                ApplicationUIUtils.setPageStatslog(data);


                                        }
                                    });
                                    // Called only after the images and the listener are set, so
                                    // the carousel never starts empty or without a click handler.
                                    firstbanner.start();


                                }
                            }

                        }

                    }
                });
    }


    /**
     * Copies the first info entry's settings into ConfigManager and SPUtils and decides whether
     * banner_ig is shown; other taps (the join-group buttons) and getAllClassData read these
     * stored values later.
     */
    private void getSystemInfo() {
        String url = "https://www.api-host.example/";

        ServiceFactory.createService(url, ReviewsService.class)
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


                        }
                    }

                    @Override
                    public void onNext(SystemMainResponse Response) {

                        // A 200 code with a non-empty info list is required; any failure leaves
                        // the saved values from the previous run in place.
                        if (200 == Response.getResult_code()) {
                            if (Response != null) {

                                if (Response.getInfo().size() > 0) {


                                    // Empties the old list object before the field is pointed at
                                    // the new response list, so anything still holding the old
                                    // reference sees it empty.
                                    DataManager.Instance().listSystemInfo.clear();


                                    DataManager.Instance().listSystemInfo = Response.getInfo();

                                    String audioUrl = DataManager.Instance().listSystemInfo.get(0).DownloadUrl;
                                    // The download URL is stored only when it contains "http";
                                    // otherwise the previous "audiourl" stays.
                                    if (audioUrl != null && audioUrl.contains("http")) {
                                        ConfigManager.Instance(getActivity()).putString("audiourl", audioUrl);
                                    }

                                    String qun = DataManager.Instance().listSystemInfo.get(0).qun;
                                    //判断qun是否为空
                                    if (qun != null) {
                                        ConfigManager.Instance(getActivity()).putString("qun", qun);
                                    }

                                    String vipqun = DataManager.Instance().listSystemInfo.get(0).vipqun;
                                    if (vipqun != null) {
                                        // Only the text before the first "MKS" is kept, trimmed,
                                        // and only when that separator is present; "abc MKS def"
                                        // stores "abc", and a value without the separator changes
                                        // nothing.
                                        String[] ss = vipqun.split("MKS");
                                        if (ss.length > 1) {
                                            ConfigManager.Instance(getActivity()).putString("vipqun", ss[0].trim());
                                        }
                                    }

                                    // These URL and share values are stored as they arrive, with
                                    // no null or format check, unlike the audio and group fields
                                    // above.
                                    String url = DataManager.Instance().listSystemInfo.get(0).payClassUrl;
                                    ConfigManager.Instance(getActivity()).putString("classurl", url);

                                    String bookurl = DataManager.Instance().listSystemInfo.get(0).payBookUrl;
                                    ConfigManager.Instance(getActivity()).putString("booksurl", bookurl);

                                    String vipUrl = DataManager.Instance().listSystemInfo.get(0).vipUrl;
                                    ConfigManager.Instance(getActivity()).putString("vipurl", vipUrl);

                                    String sharecontent = DataManager.Instance().listSystemInfo.get(0).sharecontent;
                                    ConfigManager.Instance(getActivity()).putString("sharecontent", sharecontent);

                                    String shareurl = DataManager.Instance().listSystemInfo.get(0).shareurl;
                                    ConfigManager.Instance(getActivity()).putString("shareurl", shareurl);


                                    String MiTranslate = DataManager.Instance().listSystemInfo.get(0).MiTranslateUrl;


                                    ConfigManager.Instance(getActivity()).putString("MiTranslateUrl", MiTranslate);

                                    SPUtils.setBuluoUrl("buluo", DataManager.Instance().listSystemInfo.get(0).buluo);

                                    SPUtils.setQunDes("qundes", DataManager.Instance().listSystemInfo.get(0).qundes);

                                    SPUtils.setQunPaw("qunpaw", DataManager.Instance().listSystemInfo.get(0).qunpsw);

                                    SPUtils.setComment("comment", DataManager.Instance().listSystemInfo.get(0).sharecontent);

                                    SPUtils.setPrefString("kefuqq", "" + DataManager.Instance().listSystemInfo.get(0).qq);
                                    // Concatenating with "" turns a null server value into the
                                    // text "null"; "classcata" is the list of categories
                                    // getAllClassData groups by on its next response.
                                    SPUtils.setPrefString("classcata", "" + DataManager.Instance().listSystemInfo.get(0).classcata);

                                    String wechat = DataManager.Instance().listSystemInfo.get(0).wechat;
                                    ConfigManager.Instance(getActivity()).putString("wechat", wechat);

                                    String wechatimg = DataManager.Instance().listSystemInfo.get(0).wechatimg;
                                    ConfigManager.Instance(getActivity()).putString("wechatimg", wechatimg);

                                    String is_miReview = DataManager.Instance().listSystemInfo.get(0).is_miReview;
                                    // When is_miReview equals this fixed string banner_ig stays
                                    // hidden; any other value shows it.
                                    if (is_miReview.equals("8.439.0910")) {
                                        banner_ig.setVisibility(View.GONE);
                                    } else {
                                        banner_ig.setVisibility(View.VISIBLE);
                                    }

                                }
                            }
                        }


                    }
                });
    }

    /**
     * Empty body; the startup thread calls it before the requests, so it adds no work.
     */
    private void GetLocData() {


    }

    /**
     * Empty body, called first on the startup thread; it loads nothing.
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
