/*
 * Shows the list of CET-6 reading test items for one pack, with one randomly chosen banner ad
 * above it. onCreate sizes the banner to the screen width, wires the banner pager and sends a
 * page-stats record. Each onResume takes the item list from the DataManager singleton, rebuilds
 * the adapter and appends three extra rows: a WeChat dialog, joining a QQ group, and an ad/course
 * detail. Tapping a real item loads that item's answers, texts and explanations into DataManager's
 * shared fields and then starts ReadingQuestionDetail, so those fields always hold the last item
 * tapped.
 */
package com.telnonix.tiKu.jiaozi.activity.questionbank.reading.cet6;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.activity.excellentcourse.CourseDetailActivity;
import com.telnonix.tiKu.jiaozi.activity.usercenter.AllAppActivity;
import com.telnonix.tiKu.jiaozi.adapter.other.BannerAdapter;
import com.telnonix.tiKu.jiaozi.adapter.questionbank.TestRAdapter;
import com.telnonix.tiKu.jiaozi.base.BasisActivity;
import com.telnonix.tiKu.jiaozi.entity.Banner;
import com.telnonix.tiKu.jiaozi.entity.TitleInfo;
import com.telnonix.tiKu.jiaozi.entity.UserCountInfo;
import com.telnonix.tiKu.jiaozi.manager.AccountManager;
import com.telnonix.tiKu.jiaozi.manager.ConfigManager;
import com.telnonix.tiKu.jiaozi.manager.DataManager;
import com.telnonix.tiKu.jiaozi.providers.DownloadManager;
import com.telnonix.tiKu.jiaozi.providers.downloads.DownloadService;
import com.telnonix.tiKu.jiaozi.sqlite.cet6.TLDBCet6Helper;
import com.telnonix.tiKu.jiaozi.sqlite.cet6.TLDBRCet6Helper;
import com.telnonix.tiKu.jiaozi.utils.ApplicationUIUtils;
import com.telnonix.tiKu.jiaozi.utils.DialogThridUtils;
import com.telnonix.tiKu.jiaozi.widget.CircleFlowIndicator;
import com.telnonix.tiKu.jiaozi.widget.ViewFlow;

import java.util.ArrayList;
import java.util.Random;

public class ReadingTestPaperList extends BasisActivity implements AdapterView.OnItemClickListener {
    private Button backButton;
    /**
     * year and title come from the intent extras "year" and "packName". They are read in onCreate
     * and again in onResume, and title is also shown in the title bar.
     */
    String year = "";
    String title = "";
    String root = "";
    int index = 0;
    private ListView titleListViewA;
    /**
     * Refers to DataManager's shared titleInfoList, not a copy. Its size marks where the three
     * appended rows start in the ListView.
     */
    private ArrayList<TitleInfo> titleList;
    private int curView = 0;
    String testTitleString = "";
    private TextView testTitleTextView;
    private TestRAdapter testAdapterA;
    private int mTotalBytesColumnId;
    private int mCurrentBytesColumnId;
    private DownloadManager mDownloadManager;
    private Context mContext;
    /**
     * Width in pixels, used only to size the banner frame.
     */
    private int screenWidth = 0;
    private TLDBCet6Helper cet6dbHelper;
    private ViewFlipper container;

    private Button btn_title_left;
    private Button btn_title_right;
    private TextView tv_title_name;
    /*****************************************************************************
     * 广告部分
     ***************************/
    private FrameLayout framelayout;
    private ViewFlow viewFlow;
    private BannerAdapter bannerAdapter;
    /**
     * Holds at most one banner, because onCreate adds a single random entry and nothing else adds
     * to it.
     */
    private ArrayList<Banner> listBanner = new ArrayList<Banner>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.testr);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;

        mContext = this;
        if (cet6dbHelper == null) {
            cet6dbHelper = new TLDBCet6Helper(this);
        }
        // 随机取一条广告
        if (DataManager.Instance().myBannerClassList.size() > 0) {
            // nextInt(n) returns 0 to n-1. The size check above is needed because nextInt(0)
            // throws IllegalArgumentException.
            int random = new Random().nextInt(DataManager.Instance().myBannerClassList.size());
            listBanner.add(DataManager.Instance().myBannerClassList.get(random));
        }
        bannerAdapter = new BannerAdapter(getApplicationContext());
        bannerAdapter.setBanners(listBanner);

        framelayout = (FrameLayout) findViewById(R.id.framelayout);
        ViewGroup.LayoutParams paramsprogressbar = framelayout.getLayoutParams();
        // 按 640x360 比例设置广告栏宽高
        paramsprogressbar.height = screenWidth * 360 / 640;
        paramsprogressbar.width = screenWidth;
        framelayout.setLayoutParams(paramsprogressbar);

        viewFlow = (ViewFlow) findViewById(R.id.viewflow);
        // listBanner is created at declaration and is never null, so the side buffer is the banner
        // count, 0 or 1.
        viewFlow.setmSideBuffer(listBanner == null ? 0 : listBanner.size());
        final TextView tv_indic_lable = (TextView) this.findViewById(R.id.tv_indic_lable);
        CircleFlowIndicator indic = (CircleFlowIndicator) findViewById(R.id.viewflowindic);
        viewFlow.setSelection(0);
        // The auto-flow timer starts only with two or more banners. With the single banner this
        // screen builds, it is stopped.
        if (listBanner != null && listBanner.size() > 1) {
            indic.setVisibility(View.VISIBLE);
            viewFlow.setFlowIndicator(indic);
            viewFlow.startAutoFlowTimer();
        } else {
            viewFlow.stopAutoFlowTimer();
        }

        viewFlow.setAdapter(bannerAdapter);
        // Shows the current banner's name in the label below it. It returns early if no adapter or
        // no item exists at that position.
        viewFlow.setOnViewSwitchListener(new ViewFlow.ViewSwitchListener() {
            @Override
            public void onSwitched(View view, int position) {
                if (bannerAdapter == null)
                    return;

                Banner omb = bannerAdapter.getItem(position);
                if (omb == null)
                    return;

                tv_indic_lable.setText(omb.name);
            }
        });
        // The indicator is hidden only when there is exactly one banner. With zero banners it
        // stays visible.
        if (listBanner.size() == 1) {
            indic.setVisibility(View.GONE);
        } else {
            indic.setVisibility(View.VISIBLE);
        }
        // Banner taps go to this activity's onItemClick.
        viewFlow.setOnItemClickListener(this);

        Intent intent = this.getIntent();
        title = intent.getStringExtra("packName");
        year = intent.getStringExtra("year");
        // The source-position code and ext fields use the PageStats values DataManager holds when
        // this screen is created. The channel comes from ConfigManager's "channel" entry.
        UserCountInfo mInfo = new UserCountInfo();
        mInfo.page_code = "ReadingTestPaperList";
        mInfo.page_name = "阅读真题题目列表";
        mInfo.from_page_code = "RTestLib";
        mInfo.from_page_name = "阅读真题列表";
        mInfo.from_position_code = "ListView" + "_" + DataManager.Instance().PageStats_index;
        mInfo.from_position_name = "" + title;
        mInfo.vendor = "" + ConfigManager.Instance(ReadingTestPaperList.this).loadString("channel");
        mInfo.content_type = "test_content_list";
        mInfo.ext1 = "" + DataManager.Instance().PageStats_year;
        mInfo.ext2 = "" + DataManager.Instance().PageStats_title;
        ApplicationUIUtils.setPageStatslog(mInfo);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_title, menu);
        return true;
    }

    private void startDownloadService() {
        Intent intent = new Intent();
        intent.setClass(this, DownloadService.class);
        startService(intent);
    }

    /**
     * Reloads the shared list and the intent extras, then rebuilds the views and adapter each time
     * the activity comes to the front. This lets changes to titleInfoList made while this screen
     * was hidden appear.
     */
    protected void onResume() {
        super.onResume();
        mContext = this;
        titleList = DataManager.Instance().titleInfoList;
        Intent intent = this.getIntent();
        title = intent.getStringExtra("packName");
        year = intent.getStringExtra("year");
        findView();
        setView();
    }

    public void onPause() {
        super.onPause();
    }

    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 查找对应的组建
     */
    public void findView() {
        // backButton and btn_title_left are looked up by the same id, so they refer to the same
        // view.
        titleListViewA = (ListView) findViewById(R.id.test_listA);
        backButton = (Button) findViewById(R.id.btn_title_left);
        testTitleTextView = (TextView) findViewById(R.id.btn_title);
        btn_title_left = (Button) findViewById(R.id.btn_title_left);
        btn_title_left.setVisibility(View.VISIBLE);
        btn_title_right = (Button) findViewById(R.id.btn_title_right);
        // INVISIBLE hides the right-hand button but keeps its space in the title bar.
        btn_title_right.setVisibility(View.INVISIBLE);
        btn_title_right.setBackgroundResource(R.drawable.downloadall);
        // R.id.btn_title is also held as testTitleTextView. Here it is cast to Button only to set
        // the pack name as its text.
        Button btn_title = (Button) findViewById(R.id.btn_title);
        btn_title.setText(title);
    }

    /**
     * 设置对应的组建
     */
    public void setView() {
        // Copies the shared list so that appending the three extra rows does not change
        // DataManager.titleInfoList.
        ArrayList<TitleInfo> titleAdapter = new ArrayList<TitleInfo>();
        titleAdapter.addAll(titleList);
        TitleInfo oPart3 = new TitleInfo();
        oPart3.PartType = -1;
        TitleInfo oPart5 = new TitleInfo();
        oPart5.PartType = -2;
        TitleInfo oTitleInfo3 = new TitleInfo();
        oTitleInfo3.PartType = -3;
        // The add order fixes their positions. The row with PartType -3 sits at titleList.size(),
        // -1 at size+1 and -2 at size+2. The click handler maps those positions to the WeChat
        // dialog, the QQ group and toClassDetils.
        titleAdapter.add(oTitleInfo3);
        titleAdapter.add(oPart3);
        titleAdapter.add(oPart5);
        testAdapterA = new TestRAdapter(this, titleAdapter);
        titleListViewA.setAdapter(testAdapterA);
        // Listeners are reattached on every resume, together with the new adapter.
        titleListViewA.setOnItemClickListener(titleOnItemClickListener);
        btn_title_left.setOnClickListener(backOnClickListener);
        btn_title_right.setOnClickListener(downOnClickListener);
    }

    /**
     * 返回按钮监听
     */
    private View.OnClickListener backOnClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            // Closes this screen and returns to the previous activity.
            ReadingTestPaperList.this.finish();
        }
    };

    private View.OnClickListener downOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            for (int i = 0; i < DataManager.Instance().titleListA.size(); i++) {
            }
        }
    };

    private AdapterView.OnItemClickListener titleOnItemClickListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
            // 列表末尾的三个附加项
            if (position > titleList.size() - 1) {
                if (position == titleList.size()) {
                    DialogThridUtils.showWinxinWindowDialog(ReadingTestPaperList.this,
                            true, true);
                } else if (position == titleList.size() + 1) {
                    String sQQRoom = ConfigManager.Instance(ReadingTestPaperList.this).loadString("qun");
                    AccountManager.Instace(ReadingTestPaperList.this).joinQQGroup(sQQRoom);
                } else if (position == titleList.size() + 2) {
                    toClassDetils();
                }
                return;
            }
            // position indexes titleList directly, which is valid because the real items come
            // first in the adapter list, in the same order.
            TitleInfo ti = titleList.get(position);
            int testNum = ti.TitleNum;
            // A new helper is created on every tap. All three queries are keyed by the item's
            // TitleNum, and their results replace the previous contents of DataManager before the
            // next activity starts.
            TLDBRCet6Helper mRCet6DbHelper = new TLDBRCet6Helper(mContext);
            DataManager.Instance().anwserList = mRCet6DbHelper.getAnswers(testNum);
            DataManager.Instance().textList = mRCet6DbHelper.geTexts(testNum);
            DataManager.Instance().rExplains = mRCet6DbHelper.getExplains(testNum);

            Intent intent = new Intent();
            intent.setClass(mContext, ReadingQuestionDetail.class);
            intent.putExtra("position", position);
            intent.putExtra("year", year);
            // The display title joins the pack name and part number. For example, PackName "P"
            // with PartType 2 gives "P-第2篇". The same string is stored as PageStats_Number_text
            // below.
            intent.putExtra("title", ti.PackName + "-" + "第" + ti.PartType + "篇");

            // Records the page-stats context for the screen about to open: this pack's title and
            // the tapped position as a string.
            DataManager.Instance().PageStats_title = title;
            DataManager.Instance().PageStats_index = position + "";
            DataManager.Instance().PageStats_Number_text = ti.PackName + "-" + "第"
                    + ti.PartType + "篇";
            mContext.startActivity(intent);
        }
    };

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

    }

    private void showDownloadList() {
    }

    /*****************************************************************************
     * 点击广告进入详情页
     */
    private void toClassDetils() {
        String chickurl = ConfigManager.Instance(ReadingTestPaperList.this).loadString("adChickPicUrl");
        String adTitle = ConfigManager.Instance(ReadingTestPaperList.this).loadString("adTitle");
        if (chickurl.contains("classid")) {
            if (DataManager.Instance().myclassInfoResponse != null) {
                Intent intent = new Intent(ReadingTestPaperList.this, CourseDetailActivity.class);
                // FLAG_ACTIVITY_NEW_TASK makes the course detail start in a new task rather than
                // being stacked in the current one.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                UserCountInfo userInfo = new UserCountInfo();
                userInfo.from_page_code = "ReadingTestPaperList";
                userInfo.from_page_name = "阅读真题题目列表";
                // The position code is built from titleList.size() + 1, counted from this screen's
                // item list.
                userInfo.from_position_code = "ListView" + "_" + (titleList.size() + 1);
                userInfo.from_position_name = "" + adTitle;
                intent.putExtra(UserCountInfo.TYPE_USER, userInfo);

                // These extras carry a fixed source code and position, in addition to the
                // UserCountInfo record above.
                intent.putExtra("from_page_code", "ReadingTestPaperList" + "(阅读推荐)");
                intent.putExtra("from_position_code", "List:" + "2");
                // The preloaded course response is passed whole as "cetLevelInfo" for the detail
                // screen.
                intent.putExtra("cetLevelInfo", DataManager.Instance().myclassInfoResponse);
                startActivity(intent);
            }
        } else {
            if (chickurl.length() > 5) {
                Intent intent = new Intent(ReadingTestPaperList.this, AllAppActivity.class);
                intent.putExtra("url", chickurl);
                intent.putExtra("title", adTitle);
                if (!chickurl.equals("")) {
                    startActivity(intent);
                }
            }
        }
    }

}
