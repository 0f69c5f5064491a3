/*
 * Shows one exam reading item as three switchable pages held in a ViewFlipper: questions (child
 * 0), passage text (child 1) and a combined page (child 2), picked by three tab labels. The
 * passage paragraphs, answers and explanations are not loaded here; ini takes them from the
 * DataManager singleton, so they must be in place before this activity starts, while the intent
 * supplies only a list position and a title. onCreate runs ini, findView, setView and addListener
 * in that order, because each step uses fields the one before it filled. Along the way it logs
 * page statistics, shows two promoted course cards picked at random, looks up tapped words in a
 * WordCard, and checks VIP status over the network, reporting through handler5 toasts.
 */
package com.telnonix.tiKu.jiaozi.activity.questionbank.reading.kaoyan.xh;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.telephony.PhoneStateListener;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.activity.excellentcourse.CourseDetailActivity;
import com.telnonix.tiKu.jiaozi.activity.usercenter.MyFavWordActivity;
import com.telnonix.tiKu.jiaozi.adapter.other.kaoyan.TitleQuestionAdapter;
import com.telnonix.tiKu.jiaozi.base.BasisActivity;
import com.telnonix.tiKu.jiaozi.entity.Answer;
import com.telnonix.tiKu.jiaozi.entity.Explain;
import com.telnonix.tiKu.jiaozi.entity.StudyRecordInfo;
import com.telnonix.tiKu.jiaozi.entity.Text;
import com.telnonix.tiKu.jiaozi.entity.TitleInfo;
import com.telnonix.tiKu.jiaozi.entity.UserCountInfo;
import com.telnonix.tiKu.jiaozi.entity.VipInfo;
import com.telnonix.tiKu.jiaozi.frame.network.ClientSession;
import com.telnonix.tiKu.jiaozi.frame.network.INetStateReceiver;
import com.telnonix.tiKu.jiaozi.frame.network.IResponseReceiver;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseHttpRequest;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseHttpResponse;
import com.telnonix.tiKu.jiaozi.frame.protocol.ErrorResponse;
import com.telnonix.tiKu.jiaozi.listener.OnPlayStateChangedListener;
import com.telnonix.tiKu.jiaozi.manager.AccountManager;
import com.telnonix.tiKu.jiaozi.manager.ConfigManager;
import com.telnonix.tiKu.jiaozi.manager.DataManager;
import com.telnonix.tiKu.jiaozi.protocol.VipInfoRequest;
import com.telnonix.tiKu.jiaozi.protocol.VipInfoResponse;
import com.telnonix.tiKu.jiaozi.setting.SettingConfig;
import com.telnonix.tiKu.jiaozi.util.CheckNetWork;
import com.telnonix.tiKu.jiaozi.util.GetDeviceInfo;
import com.telnonix.tiKu.jiaozi.util.UIUtils;
import com.telnonix.tiKu.jiaozi.utils.DialogThridUtils;
import com.telnonix.tiKu.jiaozi.widget.WordCard;
import com.telnonix.tiKu.jiaozi.widget.dialog.CustomToast;
import com.telnonix.tiKu.jiaozi.widget.subtitle.SubtitleSynView;
import com.telnonix.tiKu.jiaozi.widget.subtitle.TextPageSelectTextCallBack;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

/**
 * Reading-item detail screen; the index in curView must always match the ViewFlipper's displayed
 * child, because switchTQOnClickListener decides the next index from curView alone.
 */
public class KaoyanTitleBase extends BasisActivity {

    private static boolean isOpens = true;

    private Button backButton;
    private TextView titleNameTextView;
    private ImageView favTitleImageView;
    private ImageView switchTQImageView;

    private LinearLayout prevTitleButton;
    private LinearLayout preSpeedButton;
    private LinearLayout switchSPButton;
    private LinearLayout nextSpeedButton;
    private LinearLayout nextTitleButton;

    private SeekBar seekBar;

    /**
     * Three pages in fixed order: 0 questions, 1 passage text, 2 combined; the tab listeners and
     * the stats codes depend on this order.
     */
    private ViewFlipper container;

    private ListView answerListViewTQ;
    private SubtitleSynView currentTextViewTQ;
    private ListView answerListViewQ;

    private Button tv_title_name;
    private Button shaerImageView;

    private TitleInfo curTitleInfo;
    private int index = 0;
    /**
     * Paragraph number used for syncing the text views; refreshData resets it to 0, and 0 is
     * treated as "no paragraph selected".
     */
    private int currParagraph = 0;
    /**
     * Index of the visible flipper child, 0 to 2; ini seeds it from the "exerciseMode" setting,
     * but setView then forces it to 0.
     */
    private int curView = 0;

    private SubtitleSynView currentTextViewT = null;

    /**
     * Pop-up card for looking up a tapped word; every tab switch and every new selection hides it
     * first, so a stale lookup never stays on screen.
     */
    private WordCard wordCard;

    private String titlepath;
    private String TitleName;
    private String updateTime;
    private String LessonId;
    private String TestNumber;

    private GetDeviceInfo getDeviceInfo;
    private StudyRecordInfo studyRecordInfo;
    private String BeginTime;
    private String EndTime;
    private String DeviceMAC;
    private String DeviceIP;
    private String PackNumb;
    private String PackName;

    private String type;
    private String year;
    private String title;
    private int curPosition;
    /**
     * Despite their names, lefinAnimation plays slide_right_in and rightinAnimation plays
     * slide_left_in; the pairs (lefin, rightout) and (rightin, leftout) are the forward and
     * backward transitions.
     */
    private Animation lefinAnimation;
    private Animation rightoutAnimation;
    private Animation leftoutAnimation;
    private Animation rightinAnimation;
    /**
     * These three lists are the same objects DataManager holds; assigning a reference does not
     * copy, so changes made to DataManager's lists show up here and in the adapter.
     */
    public ArrayList<Explain> sectionExplain;
    public ArrayList<Answer> sectionAnswer;
    public ArrayList<Text> sectiontext;
    /**
     * One adapter instance backs both answer list views, so a single notifyDataSetChanged
     * refreshes the questions page and the combined page together.
     */
    private TitleQuestionAdapter adapter;
    private PowerManager powerManager;
    /**
     * Acquired in onResume only when "keepScreenLit" is on, and released in onStop only if still
     * held, so the screen stays bright just while the activity is visible.
     */
    private PowerManager.WakeLock wakeLock;
    private boolean isSectionD = false;
    private LinearLayout title_base_linearlayout_play_control;
    private Context mContext;
    private TextView btn_download;
    private TextView btn_downloading;
    private TextView btn_downloaded;
    private Button btn_title_left;
    private Button btn_title_right;
    private Button btn_title_word;
    private Button btn_title_vip;

    private ImageView ig_listen_bg_show;

    ImageView ad_q_class_image;
    ImageView ad_t_class_image;
    LinearLayout ll_class_t;
    LinearLayout ll_class_q;
    TextView ad_q_class_title;
    TextView ad_t_class_title;
    TextView ad_q_class_ad;
    TextView ad_t_class_ad;

    /**
     * Order matters: requestWindowFeature must come before setContentView, and screenWidth must be
     * measured before findView, which sizes the course images from it.
     */
    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.title_base2);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        ini();
        findView();
        setView();
        addListener();
        autoPlay();

        // First stats record logs entry to this detail page, with the list position and title that
        // the caller passed in.
        UserCountInfo userCountInfo1 = new UserCountInfo();
        userCountInfo1.page_code = "KaoyanTitleBase";
        userCountInfo1.page_name = "70篇真题详情";
        userCountInfo1.from_page_code = "MbaTest";
        userCountInfo1.from_page_name = "70篇";
        userCountInfo1.from_position_code = "ListView_" + curPosition;
        userCountInfo1.from_position_name = title + "";
        userCountInfo1.vendor = ConfigManager.Instance(this).loadString("channel") + "";
        userCountInfo1.content_type = "test_content_detail";
        userCountInfo1.ext1 = curPosition + "";
        userCountInfo1.ext2 = title + "";
        UIUtils.setPageStatslog(userCountInfo1);

        // Second record logs the questions tab (child 0) as seen, because setView always opens on
        // child 0.
        UserCountInfo userCountInfo2 = new UserCountInfo();
        userCountInfo2.page_code = "question";
        userCountInfo2.page_name = "问题";
        userCountInfo2.from_page_code = "KaoyanTitleBase";
        userCountInfo2.from_page_name = "70篇真题详情";
        userCountInfo2.from_position_code = "Button_" + 0;
        userCountInfo2.from_position_name = "问题";
        userCountInfo2.vendor = ConfigManager.Instance(this).loadString("channel") + "";
        userCountInfo2.content_type = "test_content_detail";
        userCountInfo2.ext1 = curPosition + "";
        userCountInfo2.ext2 = title + "";
        userCountInfo2.ext3 = curPosition + "";
        userCountInfo2.ext4 = title + "";
        UIUtils.setPageStatslog(userCountInfo2);
        // Publishes the current position, title and active tab in the shared DataManager, where
        // other code can read which page is showing.
        DataManager.Instance().PageStats_year = curPosition + "";
        DataManager.Instance().PageStats_title = title;
        DataManager.Instance().PageStats_index = curPosition + "";
        DataManager.Instance().PageStats_Number_text = title + "";
        DataManager.Instance().PageAdapter = "question";
        DataManager.Instance().PageAdapterName = "问题";
        toDownloadPage();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new wake lock is created on resume unless one is still held; onStop releases the
        // one held, so each resume/stop pair stays balanced.
        if (ConfigManager.Instance(this).loadBoolean("keepScreenLit")
                && (wakeLock == null || !wakeLock.isHeld())) {
            // 获取PowerManager
            powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
            wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "my Lock");
            wakeLock.acquire();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_title, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onStop() {
        super.onStop();

        ConfigManager.Instance(this).loadBoolean("backgroundPlay");
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }


    }


    /**
     * Reads intent extras and shared data and builds the study record and adapter; it must run
     * before findView and setView, which use title, sectiontext and adapter.
     */
    public void ini() {

        mContext = this;
        Intent intent = getIntent();
        // Missing "position" extra gives -1; the previous-item guard (curPosition > 0) then blocks
        // going back.
        curPosition = intent.getIntExtra("position", -1);
        title = intent.getStringExtra("title");
        sectionExplain = DataManager.Instance().explains;
        sectionAnswer = DataManager.Instance().anwserList;
        sectiontext = DataManager.Instance().textList;

        curView = ConfigManager.Instance(this).loadInt("exerciseMode");

        getDeviceInfo = new GetDeviceInfo(mContext);
        studyRecordInfo = new StudyRecordInfo();

        // Study record starts with device details and placeholder time and end flags; the
        // navigation and playback handlers later fill in EndTime and EndFlg.
        studyRecordInfo.appId = "220";
        studyRecordInfo.appName = "ToelfListening";
        studyRecordInfo.Lesson = "kaoyanreading";
        studyRecordInfo.IP = getDeviceInfo.getLocalIPAddress();
        studyRecordInfo.DeviceId = getDeviceInfo.getLocalMACAddress();
        studyRecordInfo.Device = getDeviceInfo.getLocalDeviceType();
        studyRecordInfo.LessonId = LessonId;
        studyRecordInfo.updateTime = "   ";
        studyRecordInfo.EndFlg = " ";

        // Logged-out users are recorded with uid "0" so the field is never left null.
        if (AccountManager.Instace(mContext).checkUserLogin() == true) {
            studyRecordInfo.uid = AccountManager.Instace(mContext).userId;
        } else {
            studyRecordInfo.uid = "0";
        }

        // Load the four slide animations once here; setView and the item navigation listeners only
        // swap which pair the flipper uses.
        lefinAnimation = AnimationUtils.loadAnimation(this,
                R.anim.slide_right_in);
        rightoutAnimation = AnimationUtils.loadAnimation(mContext,
                R.anim.slide_right_out);
        leftoutAnimation = AnimationUtils.loadAnimation(mContext,
                R.anim.slide_left_out);
        rightinAnimation = AnimationUtils.loadAnimation(mContext,
                R.anim.slide_left_in);

        // The adapter receives the tp callback and the study record, so word selection and record
        // state are shared between the list rows and this activity.
        adapter = new TitleQuestionAdapter(mContext, sectionAnswer, type,
                tp, studyRecordInfo, titlepath, isSectionD);
        curView = ConfigManager.Instance(this).loadInt("exerciseMode");

    }

    /**
     * Looks up every view and sets the fixed visibility and backgrounds; it also fills the two
     * promoted course cards, so it needs myRecoAdClassList from DataManager to be loaded.
     */
    public void findView() {
        backButton = (Button) findViewById(R.id.title_base_back);
        titleNameTextView = (TextView) findViewById(R.id.title_base_title_text);
        favTitleImageView = (ImageView) findViewById(R.id.title_base_fav_title);
        switchTQImageView = (ImageView) findViewById(R.id.title_base_switch_mode);
        shaerImageView = (Button) findViewById(R.id.share);
        prevTitleButton = (LinearLayout) findViewById(R.id.title_base_prev);
        preSpeedButton = (LinearLayout) findViewById(R.id.title_base_prev_sen);
        switchSPButton = (LinearLayout) findViewById(R.id.title_base_pause_start);
        nextSpeedButton = (LinearLayout) findViewById(R.id.title_base_next_sen);
        nextTitleButton = (LinearLayout) findViewById(R.id.title_base_next);
        seekBar = (SeekBar) findViewById(R.id.title_base_seekbar);
        container = (ViewFlipper) findViewById(R.id.title_base_container);
        answerListViewTQ = (ListView) findViewById(R.id.title_tq_list);
        currentTextViewTQ = (SubtitleSynView) findViewById(R.id.title_tq_textpage);
        answerListViewQ = (ListView) findViewById(R.id.title_q_list);
        currentTextViewT = (SubtitleSynView) findViewById(R.id.title_t_textpage);
        wordCard = (WordCard) findViewById(R.id.title_base_wordcard);
        btn_download = (TextView) findViewById(R.id.btn_download);
        btn_downloading = (TextView) findViewById(R.id.btn_downloading);
        btn_downloaded = (TextView) findViewById(R.id.btn_downloaded);

        btn_title_left = (Button) findViewById(R.id.btn_title_left);
        btn_title_left.setVisibility(View.VISIBLE);
        btn_title_right = (Button) findViewById(R.id.btn_title_right);
        btn_title_right = (Button) findViewById(R.id.btn_title_right);
        btn_title_right.setVisibility(View.VISIBLE);
        btn_title_right.setBackgroundResource(R.drawable.share);

        btn_title_word = (Button) findViewById(R.id.btn_title_word);
        btn_title_word.setVisibility(View.VISIBLE);
        btn_title_word.setBackgroundResource(R.drawable.word);
        // Word button opens the saved-words screen without passing any extras.
        btn_title_word.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent();
                intent.setClass(KaoyanTitleBase.this, MyFavWordActivity.class);
                startActivity(intent);
            }
        });

        btn_title_vip = (Button) findViewById(R.id.btn_title_vip);
        btn_title_vip.setVisibility(View.VISIBLE);
        // VIP button triggers the asynchronous status check; the answer comes back as a toast
        // through handler5.
        btn_title_vip.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View arg0) {
                GetVipInfo();
            }
        });

        title_base_linearlayout_play_control = (LinearLayout) findViewById(R.id.title_base_linearlayout_play_control);

        ig_listen_bg_show = (ImageView) findViewById(R.id.ig_listen_bg_show);
        // Play controls, the background image and the seek bar are hidden, so this screen shows no
        // playback UI.
        title_base_linearlayout_play_control.setVisibility(View.GONE);
        ig_listen_bg_show.setVisibility(View.GONE);
        seekBar.setVisibility(View.GONE);


        tv_title_name = (Button) findViewById(R.id.btn_title);
        tv_title_name.setText(title);
        ad_q_class_image = findViewById(R.id.ad_q_class_image);
        ad_t_class_image = findViewById(R.id.ad_t_class_image);
        ll_class_t = findViewById(R.id.ll_class_t);
        ll_class_q = findViewById(R.id.ll_class_q);
        ad_q_class_title = findViewById(R.id.ad_q_class_title);
        ad_t_class_title = findViewById(R.id.ad_t_class_title);
        ad_q_class_ad = findViewById(R.id.ad_q_class_ad);
        ad_t_class_ad = findViewById(R.id.ad_t_class_ad);

        // Question-page card index: with more than one course, nextInt(size) picks one of
        // 0..size-1 (size 3 gives 0, 1 or 2); otherwise entry 0 is used, so the list must hold at
        // least one entry or get(0) throws.
        Random random = new Random();
        int ad_q_class_index;
        int ad_t_class_index = 0;
        if( DataManager.Instance().myRecoAdClassList.size()>1){
            ad_q_class_index = random.nextInt(DataManager.Instance().myRecoAdClassList.size());
        }else {
            ad_q_class_index = 0;
        }

        ad_q_class_image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Picasso.get().load(DataManager.Instance().myRecoAdClassList.get(ad_q_class_index).imgurl).into(ad_q_class_image);
        ad_q_class_title.setText(DataManager.Instance().myRecoAdClassList.get(ad_q_class_index).title);
        ad_q_class_ad.setText(DataManager.Instance().myRecoAdClassList.get(ad_q_class_index).share_subtitle);
        // Anonymous listeners can only capture effectively final locals, hence the final copy of
        // the chosen index.
        final int finalAdQClassIndex = ad_q_class_index;
        ll_class_q.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Opens the detail of the same course the card shows, passing the list entry under
                // "cetLevelInfo".
                Intent intent = new Intent(mContext, CourseDetailActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                intent.putExtra("cetLevelInfo", DataManager.Instance().myRecoAdClassList.get(finalAdQClassIndex));
                mContext.startActivity(intent);
            }
        });

        // Text-page card is drawn independently, so both cards can show the same course; with no
        // course its image and texts stay as the layout left them, yet a click still
        // opens entry 0.
        if( DataManager.Instance().myRecoAdClassList.size()>0){
            ad_t_class_index = random.nextInt(DataManager.Instance().myRecoAdClassList.size());
            ad_t_class_image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Picasso.get().load(DataManager.Instance().myRecoAdClassList.get(ad_t_class_index).imgurl).into(ad_t_class_image);
            ad_t_class_title.setText(DataManager.Instance().myRecoAdClassList.get(ad_t_class_index).title);
            ad_t_class_ad.setText(DataManager.Instance().myRecoAdClassList.get(ad_t_class_index).share_subtitle);
        }else {
            ad_t_class_index = 0;
        }
        final int finalAdTClassIndex = ad_t_class_index;
        ll_class_t.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(mContext, CourseDetailActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                intent.putExtra("cetLevelInfo", DataManager.Instance().myRecoAdClassList.get(finalAdTClassIndex));
                mContext.startActivity(intent);
            }
        });

        // Images get full screen width and a 640:360 height ratio in integer math: width 1080
        // gives 1080*360/640 = 607. Both images share one LayoutParams object, so changing one
        // changes both.
        ViewGroup.LayoutParams params = ad_q_class_image.getLayoutParams();
        params.height = screenWidth * 360 / 640;
        params.width = screenWidth;
        ad_q_class_image.setLayoutParams(params);
        ad_t_class_image.setLayoutParams(params);


    }

    /**
     * Binds the passage to both subtitle views with the tp selection callback, then shows the
     * questions page. The first setDisplayedChild(curView) is overridden by setDisplayedChild(0),
     * so the questions page always ends up visible and curView ends at 0.
     */
    public void setView() {

        currentTextViewTQ.setTextList(sectiontext);
        currentTextViewTQ.setTpstcb(tp);
        currentTextViewTQ.initSubtitleSum("KaoyanTitleBase");
        currentTextViewT.setTextList(sectiontext);
        currentTextViewT.setTpstcb(tp);
        currentTextViewT.initSubtitleSum("KaoyanTitleBase");

        container.setDisplayedChild(curView);
        // Default forward transition; the navigation listeners set their own pair before calling
        // refreshData, which runs this method again.
        container.setInAnimation(lefinAnimation);
        container.setOutAnimation(rightoutAnimation);
        ConfigManager.Instance(this).loadBoolean(
                "slideChangeQuestion");


        container.setDisplayedChild(0);
        curView = 0;
        // Highlights the questions tab to match child 0.
        toDownloadPage();
        tv_title_name.setText(title);
    }

    /**
     * Wires click handlers and adapters; must run after findView, because every view field it
     * touches is null before then.
     */
    public void addListener() {
        backButton.setOnClickListener(backOnClickListener);
        favTitleImageView.setOnClickListener(favTitleOnClickListener);
        switchTQImageView.setOnClickListener(switchTQOnClickListener);
        prevTitleButton.setOnClickListener(preTitleOnClickListener);
        preSpeedButton.setOnClickListener(preSpeedOnClickListener);
        switchSPButton.setOnClickListener(switchSpOnClickListener);
        nextSpeedButton.setOnClickListener(nextSpeedOnClickListener);
        nextTitleButton.setOnClickListener(nextTitleOnClickListener);
        // The same adapter is set on both lists (see the adapter field).
        answerListViewTQ.setAdapter(adapter);
        answerListViewQ.setAdapter(adapter);
        shaerImageView.setOnClickListener(shareClickListener);

        btn_download.setOnClickListener(downloadOnClickListener);
        btn_downloading.setOnClickListener(downloadingOnClickListener);
        btn_downloaded.setOnClickListener(downloadedOnClickListener);

        btn_title_left.setOnClickListener(backOnClickListener);
        // The right title button shows the share drawable; favTitleOnClickListener, attached here,
        // opens the share dialog through ShareButtonProcess.
        btn_title_right.setOnClickListener(favTitleOnClickListener);

    }

    /**
     * Returns how many leading paragraphs start at or before the given second, which is the
     * 1-based number of the current paragraph. Timings 0, 10, 25 and second 12: the loop passes 0
     * and 10, stops at 25 and returns 2; second 30 returns 3. Empty or null text returns 0. The
     * loop stops at the first later timing, so timings must be ascending.
     */
    public int getParagraph(int second) {
        int index = 0;
        if (sectiontext == null || sectiontext.size() == 0) {
            return 0;
        }
        while (index < sectiontext.size() && second >= sectiontext.get(index).Timing) {
            index++;
        }
        return index;
    }

    /**
     * Reloads the passage and answers into the views and resets to the questions page through
     * setView; it reads the shared section lists, not the position argument, so the content shown
     * is whatever those lists hold now.
     */
    public void refreshData(int currPosition) {
        currParagraph = 0;
        curView = ConfigManager.Instance(this).loadInt("exerciseMode");

        // Creates a list and discards it; nothing is stored.
        new ArrayList<String>();

        currentTextViewTQ.setTextList(sectiontext);
        currentTextViewT.setTextList(sectiontext);
        adapter.answerList = sectionAnswer;
        adapter.notifyDataSetChanged();
        setView();

    }

    /**
     * Same refresh as the one-argument version; the begin-time string is not stored.
     */
    public void refreshData(int currPosition, String beginstr) {
        currParagraph = 0;
        curView = ConfigManager.Instance(this).loadInt("exerciseMode");

        currentTextViewTQ.setTextList(sectiontext);
        currentTextViewT.setTextList(sectiontext);
        adapter.answerList = sectionAnswer;
        adapter.notifyDataSetChanged();
        setView();

    }


    /**
     * Resets all three tabs to the plain style (size 18, white background); each toXxxPage call
     * runs this first, so only one tab is ever shown enlarged.
     */
    public void initui() {
        btn_download.setTextColor(getResources().getColor(R.color.spoken_back_press));
        btn_downloading.setTextColor(getResources().getColor(R.color.spoken_back_press));
        btn_downloaded.setTextColor(getResources().getColor(R.color.spoken_back_press));

        btn_download.setTextSize(18);
        btn_downloading.setTextSize(18);
        btn_downloaded.setTextSize(18);

        btn_download.setBackgroundColor(getResources().getColor(R.color.white));
        btn_downloading.setBackgroundColor(getResources().getColor(R.color.white));
        btn_downloaded.setBackgroundColor(getResources().getColor(R.color.white));
    }

    /**
     * Highlights the questions tab: size 24 and the accent color.
     */
    void toDownloadPage() {
        initui();
        btn_download.setTextSize(24);
        btn_download.setTextColor(getResources().getColor(R.color.fragment_text));
    }

    /**
     * Highlights the passage-text tab.
     */
    void toDownloadingPage() {
        initui();
        btn_downloading.setTextSize(24);
        btn_downloading.setTextColor(getResources().getColor(R.color.fragment_text));
    }

    /**
     * Highlights the combined tab.
     */
    void toDownloadedPage() {
        initui();
        btn_downloaded.setTextSize(24);
        btn_downloaded.setTextColor(getResources().getColor(R.color.fragment_text));
    }

    /**
     * Shows the app share dialog; the ParseException it declares is only logged, so a failure
     * shows nothing.
     */
    public void ShareButtonProcess() {
        try {
            DialogThridUtils.showAppPageWindowDialog(mContext, true, true);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up VIP status for the phone number saved in settings. The result goes to handler5 as
     * code 0 (active), 1 (not a VIP or other server result) or 2 (expired or network error), and
     * handler5's toasts run on the main thread.
     */
    private void GetVipInfo() {
        final String userno = ConfigManager.Instance(mContext).loadString("phone");

        VipInfoRequest vipInfoRequest = new VipInfoRequest(userno);

        ClientSession.Instace().asynGetResponse(
                vipInfoRequest,
                new IResponseReceiver() {

                    @Override
                    public void onResponse(BaseHttpResponse response,
                                           BaseHttpRequest request, int rspCookie) {
                        VipInfoResponse vipInfoResponse = (VipInfoResponse) response;
                        // Only result "200" carries usable VIP data; the end date is parsed as
                        // yyyy-MM-dd.
                        if (vipInfoResponse.result.equals("200")) {
                            Date curDate = new Date();  //获取当前的日期
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

                            String end_date1 = vipInfoResponse.vi.end_time;
                            Date enddate = null;
                            try {
                                // A date with no time parses to the start of that day, so on the
                                // end day itself the current time is already later and the expired
                                // branch runs.
                                enddate = sdf.parse(end_date1);

                                // vi is stored before the comparison so handler5's expired message
                                // can show vi.end_time.
                                vi = vipInfoResponse.vi;

                                // Active membership sets the VIP flag and saves the end time;
                                // expiry changes neither setting.
                                if (enddate.getTime() >= curDate.getTime()) {
                                    SettingConfig.Instance(mContext).setVip(1);
                                    ConfigManager.Instance(mContext).putString("endtime", vipInfoResponse.vi.end_time);
                                    handler5.sendEmptyMessage(0);
                                } else {
                                    handler5.sendEmptyMessage(2);
                                }
                            } catch (java.text.ParseException e) {
                                e.printStackTrace();
                            }

                        } else if (vipInfoResponse.result.equals("400")) {
                            // "400" and every other result get the same "not a VIP" toast.
                            handler5.sendEmptyMessage(1);
                        } else {
                            handler5.sendEmptyMessage(1);
                        }

                    }
                },
                null,
                new INetStateReceiver() {
                    @Override
                    public void onCancel(BaseHttpRequest request, int rspCookie) {
                    }

                    @Override
                    public void onNetError(BaseHttpRequest request,
                                           int rspCookie, ErrorResponse errorInfo) {
                        // A network error reuses code 2, so it shows the expired message with
                        // whatever end_time vi holds at that moment.
                        handler5.sendEmptyMessage(2);
                    }

                    @Override
                    public void onConnected(BaseHttpRequest request,
                                            int rspCookie) {
                    }

                    @Override
                    public void onSendFinish(BaseHttpRequest request,
                                             int rspCookie) {
                    }

                    @Override
                    public void onRecvFinish(BaseHttpRequest request,
                                             int rspCookie) {
                    }

                    @Override
                    public void onStartConnect(BaseHttpRequest request,
                                               int rspCookie) {
                    }

                    @Override
                    public void onStartSend(BaseHttpRequest request,
                                            int rspCookie, int totalLen) {
                    }

                    @Override
                    public void onSend(BaseHttpRequest request, int rspCookie,
                                       int recvlen) {
                    }

                    @Override
                    public void onStartRecv(BaseHttpRequest request,
                                            int rspCookie, int totalLen) {
                    }

                    @Override
                    public void onRecv(BaseHttpRequest request, int rspCookie,
                                       int recvlen) {
                    }
                });
    }


    public void autoPlay() {
    }

    /**
     * Closes this screen; it is also attached to the left title button.
     */
    private View.OnClickListener backOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View arg0) {
            KaoyanTitleBase.this.finish();
        }
    };
    /**
     * Questions tab: hides the word card, shows child 0, keeps curView in sync, highlights the
     * tab, logs the view and records "question" as the active page in DataManager.
     */
    private View.OnClickListener downloadOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {

            wordCard.setVisibility(View.GONE);
            container.setDisplayedChild(0);
            curView = 0;
            toDownloadPage();

            UserCountInfo userCountInfo2 = new UserCountInfo();
            userCountInfo2.page_code = "question";
            userCountInfo2.page_name = "问题";
            userCountInfo2.from_page_code = "KaoyanTitleBase";
            userCountInfo2.from_page_name = "70篇真题详情";
            userCountInfo2.from_position_code = "Button_" + 0;
            userCountInfo2.from_position_name = "问题";
            userCountInfo2.vendor = ConfigManager.Instance(KaoyanTitleBase.this).loadString("channel") + "";
            userCountInfo2.content_type = "test_content_detail";

            userCountInfo2.ext1 = curPosition + "";
            userCountInfo2.ext2 = title + "";
            userCountInfo2.ext3 = curPosition + "";
            userCountInfo2.ext4 = title + "";

            UIUtils.setPageStatslog(userCountInfo2);
            DataManager.Instance().PageAdapter = "question";
            DataManager.Instance().PageAdapterName = "问题";
        }
    };
    /**
     * Passage-text tab: same steps as the questions tab, for child 1 and the "text" page code.
     */
    private View.OnClickListener downloadingOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {
            wordCard.setVisibility(View.GONE);
            container.setDisplayedChild(1);
            curView = 1;
            toDownloadingPage();
            UserCountInfo userCountInfo3 = new UserCountInfo();
            userCountInfo3.page_code = "text";
            userCountInfo3.page_name = "原文";
            userCountInfo3.from_page_code = "KaoyanTitleBase";
            userCountInfo3.from_page_name = "70篇真题详情";
            userCountInfo3.from_position_code = "Button_" + 1;
            userCountInfo3.from_position_name = "原文";
            userCountInfo3.vendor = ConfigManager.Instance(KaoyanTitleBase.this).loadString("channel") + "";
            userCountInfo3.content_type = "test_content_detail";
            userCountInfo3.ext1 = type + "";
            userCountInfo3.ext2 = title + "";
            userCountInfo3.ext3 = curPosition + "";
            userCountInfo3.ext4 = title + "";
            UIUtils.setPageStatslog(userCountInfo3);
            DataManager.Instance().PageAdapter = "text";
            DataManager.Instance().PageAdapterName = "原文";
        }
    };
    /**
     * Combined tab: same steps for child 2 and the "comm" page code.
     */
    private View.OnClickListener downloadedOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {
            wordCard.setVisibility(View.GONE);
            container.setDisplayedChild(2);
            curView = 2;
            toDownloadedPage();
            UserCountInfo userCountInfo4 = new UserCountInfo();
            userCountInfo4.page_code = "comm";
            userCountInfo4.page_name = "组合";
            userCountInfo4.from_page_code = "KaoyanTitleBase";
            userCountInfo4.from_page_name = "70篇真题详情";
            userCountInfo4.from_position_code = "Button_" + 2;
            userCountInfo4.from_position_name = "组合";
            userCountInfo4.vendor = ConfigManager.Instance(KaoyanTitleBase.this).loadString("channel") + "";
            userCountInfo4.content_type = "test_content_detail";
            userCountInfo4.ext1 = type + "";
            userCountInfo4.ext2 = title + "";
            userCountInfo4.ext3 = curPosition + "";
            userCountInfo4.ext4 = title + "";
            UIUtils.setPageStatslog(userCountInfo4);
            DataManager.Instance().PageAdapter = "comm";
            DataManager.Instance().PageAdapterName = "组合";
        }
    };

    private View.OnClickListener shareClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
        }
    };

    /**
     * Despite its name this opens the share dialog; it is attached to both favTitleImageView and
     * btn_title_right.
     */
    private View.OnClickListener favTitleOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View arg0) {
            ShareButtonProcess();
        }
    };

    /**
     * Cycles the pages 0 to 1 to 2 and back to 0; showNext wraps from the last child to the first,
     * and curView follows so it still matches the displayed child.
     */
    private View.OnClickListener switchTQOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {
            switch (curView) {

                case 0:
                    container.showNext();
                    curView = 1;
                    break;
                case 1:
                    container.showNext();
                    curView = 2;
                    break;
                case 2:
                    container.showNext();
                    curView = 0;
                    break;
            }
        }
    };

    /**
     * Moves to the previous item only when curPosition > 0, closing the current study record first
     * (end time, EndFlg "0", not uploaded) and then switching to the backward slide before
     * refreshing.
     */
    private View.OnClickListener preTitleOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {
            if (curPosition > 0) {
                EndTime = getDeviceInfo.getCurrentTime();
                studyRecordInfo.EndFlg = "0";
                studyRecordInfo.EndTime = EndTime;
                studyRecordInfo.IsUpload = false;

                curPosition -= 1;
                container.setInAnimation(rightinAnimation);
                container.setOutAnimation(leftoutAnimation);
                refreshData(curPosition);
            }
        }
    };

    private View.OnClickListener preSpeedOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View arg0) {
        }
    };

    private View.OnClickListener switchSpOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View arg0) {
        }
    };

    private View.OnClickListener nextSpeedOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View arg0) {
        }
    };

    /**
     * Forward twin of the previous-item listener, bounded by the last index of titleInfoList.
     */
    private View.OnClickListener nextTitleOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View arg0) {

            if (curPosition < DataManager.Instance().titleInfoList.size() - 1) {
                EndTime = getDeviceInfo.getCurrentTime();
                studyRecordInfo.EndTime = EndTime;
                studyRecordInfo.EndFlg = "0";
                studyRecordInfo.IsUpload = false;
                curPosition += 1;
                container.setInAnimation(lefinAnimation);
                container.setOutAnimation(rightoutAnimation);
                refreshData(curPosition);
            }

        }
    };

    private OnPlayStateChangedListener onPlayStateChangedListener = new OnPlayStateChangedListener() {

        @Override
        public void playSuccess() {
            switchSPButton.setBackgroundResource(R.drawable.button_pause);
        }

        @Override
        public void playStop() {
            switchSPButton.setBackgroundResource(R.drawable.button_play);
            EndTime = getDeviceInfo.getCurrentTime();
            studyRecordInfo.EndTime = EndTime;
            studyRecordInfo.EndFlg = "0";
            studyRecordInfo.IsUpload = false;
        }

        @Override
        public void playResume() {
            BeginTime = getDeviceInfo.getCurrentTime();
            studyRecordInfo.BeginTime = BeginTime;
            switchSPButton.setBackgroundResource(R.drawable.button_pause);
        }

        @Override
        public void playPause() {
            switchSPButton.setBackgroundResource(R.drawable.button_play);

            EndTime = getDeviceInfo.getCurrentTime();
            studyRecordInfo.EndTime = EndTime;
            studyRecordInfo.EndFlg = "0";
            studyRecordInfo.IsUpload = false;
        }

        @Override
        public void playFaild() {
            switchSPButton.setBackgroundResource(R.drawable.button_play);
            EndTime = getDeviceInfo.getCurrentTime();
            studyRecordInfo.EndTime = EndTime;
            studyRecordInfo.EndFlg = "0";
            studyRecordInfo.IsUpload = false;
        }

        @Override
        public void playCompletion() {
            switchSPButton.setBackgroundResource(R.drawable.button_play);

            if (SettingConfig.Instance(KaoyanTitleBase.this).isAutoNextTitle()) {
                EndTime = getDeviceInfo.getCurrentTime();
                studyRecordInfo.EndTime = EndTime;
                studyRecordInfo.EndFlg = "1";
                studyRecordInfo.IsUpload = false;
                handler_2.sendEmptyMessageDelayed(0, 5000);
            }
        }

        @Override
        public void setPlayTime(String currTime, String allTime) {
        }
    };
    /**
     * Message 0 advances to the next item in the same way as the next button, passing the current
     * time to refreshData; nothing happens at the last position.
     */
    Handler handler_2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case 0:
                    if (curPosition < DataManager.Instance().titleInfoList.size() - 1) {
                        curPosition += 1;
                        container.setInAnimation(lefinAnimation);
                        container.setOutAnimation(rightoutAnimation);
                        refreshData(curPosition, getDeviceInfo.getCurrentTime());
                    }
                    break;
            }

        }
    };


    private SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar arg0) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar arg0) {
        }

        @Override
        public void onProgressChanged(SeekBar arg0, int arg1, boolean arg2) {
        }

    };

    /**
     * Word selection callback shared with both subtitle views and the adapter.
     */
    private TextPageSelectTextCallBack tp = new TextPageSelectTextCallBack() {

        @Override
        public void selectParagraph(int paragraph) {
        }

        @Override
        public void selectTextEvent(String word, String sourceString,
                                    String packname, String packPath, String titlename,
                                    String testnumber) {
            // Hide any earlier lookup first, so a rejected selection leaves no stale card showing.
            wordCard.setVisibility(View.GONE);

            // With matches(), the whole string must be ASCII letters: "reading" is looked up,
            // "it's" or "2019" gets the hint toast. The star also lets an empty string through.
            String regex = "^[a-zA-Z]*";
            if (word.matches(regex)) {
                // Looking a word up needs the network; offline, a toast appears and the card stays
                // hidden.
                if (CheckNetWork.isNetworkAvailable(KaoyanTitleBase.this)) {
                    wordCard.setVisibility(View.VISIBLE);
                    wordCard.searchWord(word, sourceString, packname, packPath,
                            titlename, testnumber);
                } else {
                    Toast.makeText(KaoyanTitleBase.this,
                            R.string.play_check_network, Toast.LENGTH_SHORT)
                            .show();
                }
            } else {
                CustomToast.showToast(KaoyanTitleBase.this,
                        R.string.play_please_take_the_word, 1000);
            }
        }
    };

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (currParagraph != 0) {
                        currentTextViewTQ.snyParagraphTQ(currParagraph);
                    }
                    break;
                case 1:
                    currentTextViewT.unsnyParagraph();
                    break;
                case 2:
                    if (currParagraph != 0) {
                        currentTextViewT.snyParagraphT(currParagraph);
                    }
            }
        }
    };

    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        float oldx = 0;
        float newx = 0;
        float distance = 100;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                oldx = event.getX();
                return true;
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                newx = event.getX();
                if (newx - oldx >= distance) {
                    curPosition += 1;
                    refreshData(curPosition);
                } else if (newx - oldx <= -distance) {
                    curPosition -= 1;
                    refreshData(curPosition);
                }
                return true;
            } else {
                return false;
            }

        }
    };


    class MyPhoneStateListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {

        }
    }

    //得到屏幕宽度
    int screenWidth = 0;

    /**
     * Latest VIP data from the server; handler5's expired message reads end_time from it.
     */
    public VipInfo vi = new VipInfo();
    /**
     * Handler bound to the main looper when the activity is built, so the toasts run on the UI
     * thread whichever thread GetVipInfo's callbacks use. Codes: 0 active, 1 not a VIP, 2 expired
     * or network error.
     */
    Handler handler5 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    Toast.makeText(mContext, "尊敬VIP会员，您可以享受我们的最优质的服务!", Toast.LENGTH_SHORT).show();

                    break;
                case 1:
                    Toast.makeText(mContext, "您当前不是VIP会员,快快加入我们的会员计划吧!", Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    Toast.makeText(mContext, "您VIP会员已于" + vi.end_time + "过期!，欢迎再次加入我们的会员计划！", Toast.LENGTH_SHORT).show();
                    break;
            }

        }
    };
}
