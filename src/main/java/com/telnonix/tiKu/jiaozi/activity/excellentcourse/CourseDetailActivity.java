/*
 * Resolves one course into mc in onCreate, then setView fills every view from it and calls
 * GetClassPaidData. That server check can only raise the purchase state, posting its result to the
 * main thread through handler. The click listeners read the same shared fields: mc, fission,
 * videoUrl and isBuy. When only a class_id is known and no loaded list has it, setView runs later
 * from loadCourse's response. A failed load closes the screen.
 */
package com.telnonix.tiKu.jiaozi.activity.excellentcourse;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.activity.MyMainActivity;
import com.telnonix.tiKu.jiaozi.activity.other.FissionActivity;
import com.telnonix.tiKu.jiaozi.activity.usercenter.AllAppActivity;
import com.telnonix.tiKu.jiaozi.application.SpeakingApplication;
import com.telnonix.tiKu.jiaozi.base.BasisActivity;
import com.telnonix.tiKu.jiaozi.bean.BannerClassDataResponse;
import com.telnonix.tiKu.jiaozi.course_video.reading.CetLevelInfoResponse;
import com.telnonix.tiKu.jiaozi.entity.MyClass;
import com.telnonix.tiKu.jiaozi.entity.Myisfission;
import com.telnonix.tiKu.jiaozi.entity.UserCountInfo;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseHttpResponse;
import com.telnonix.tiKu.jiaozi.manager.ConfigManager;
import com.telnonix.tiKu.jiaozi.manager.DataManager;
import com.telnonix.tiKu.jiaozi.protocol.ClassPaidRequest;
import com.telnonix.tiKu.jiaozi.protocol.ClassPaidResponse;
import com.telnonix.tiKu.jiaozi.protocol.ExeProtocol;
import com.telnonix.tiKu.jiaozi.protocol.ProtocolResponse;
import com.telnonix.tiKu.jiaozi.service.ReviewsService;
import com.telnonix.tiKu.jiaozi.service.ServiceFactory;
import com.telnonix.tiKu.jiaozi.utils.ApplicationUIUtils;
import com.telnonix.tiKu.jiaozi.utils.DialogThridUtils;
import com.telnonix.tiKu.jiaozi.utils.SPUtils;

import java.util.ArrayList;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Shows one course: header image, title, teachers, time, price and its description page, with
 * buy, trial and free-claim (fission) buttons. Callers hand the course over in one of three ways:
 * the MyClass in the bundle under SpeakingApplication.NEWTYPE_INFO_KEY or its fields as string
 * extras (id, title, price, ...), the MyClass under "cetLevelInfo", or only "class_id", which is
 * looked up in the loaded course lists and else fetched from the server. The title bar's share
 * button opens the course share sheet.
 */
public class CourseDetailActivity extends BasisActivity {
    /** The string extras that carry a course's fields, named as the MyClass fields. */
    static final String[] FIELDS = {"id", "title", "des", "price", "org_price", "object", "imgurl", "desurl",
            "number", "type", "sales", "like", "comment", "is_buy", "is_free_vip", "is_valid", "end_time",
            "is_web_play", "free_vip_month", "is_download", "teachers", "start_time"};
    /**
     * The course shown. It stays null when no extra identifies a course, or while the server
     * lookup is pending or returns nothing.
     */
    MyClass mc;
    /**
     * Free-claim data. The intent's "fission_data" wins, and setView falls back to the course's
     * own fission_data only when this is null.
     */
    Myisfission fission;
    /**
     * Comes only from the "videoUrl" extra, never from the course; an empty value hides the trial
     * button.
     */
    String videoUrl = "";
    /**
     * Gates the buy button; only showBuy sets it.
     */
    boolean isBuy = false;
    Button btn_buy, btn_play, btn_fission;
    WebView webView;
    /**
     * Created along with the activity on the main thread, so Runnables posted from the paid-status
     * callback run there.
     */
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_detail);
        btn_buy = (Button) findViewById(R.id.btn_buy);
        btn_play = (Button) findViewById(R.id.btn_play);
        btn_fission = (Button) findViewById(R.id.btn_fission);
        // The WebView is built in code and added to the R.id.webView container, which is why
        // onDestroy detaches it itself.
        webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        ((ViewGroup) findViewById(R.id.webView)).addView(webView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        findViewById(R.id.btn_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_title_right).setOnClickListener(shareOnClickListener);
        btn_buy.setOnClickListener(buyOnClickListener);
        btn_play.setOnClickListener(playOnClickListener);
        btn_fission.setOnClickListener(fissionOnClickListener);

        Intent intent = getIntent();
        UserCountInfo info = (UserCountInfo) intent.getSerializableExtra(UserCountInfo.TYPE_USER);
        // The visit is logged only when the caller passed a UserCountInfo. Its page code, page
        // name and channel are filled in here before it is handed to
        // ApplicationUIUtils.setPageStatslog.
        if (info != null) {
            info.page_code = "CourseDetailActivity";
            info.page_name = "课程详情";
            info.vendor = "" + ConfigManager.Instance(this).loadString("channel");
            ApplicationUIUtils.setPageStatslog(info);
        }
        // A missing extra becomes empty, so videoUrl is never null.
        videoUrl = "" + (intent.getStringExtra("videoUrl") == null ? "" : intent.getStringExtra("videoUrl"));
        fission = (Myisfission) intent.getSerializableExtra("fission_data");
        // The sources are tried in this order and the first match wins, so a MyClass in the bundle
        // overrides any string extras or class_id.
        if (intent.getSerializableExtra(SpeakingApplication.NEWTYPE_INFO_KEY) instanceof MyClass) {
            mc = (MyClass) intent.getSerializableExtra(SpeakingApplication.NEWTYPE_INFO_KEY);
        } else if (intent.getSerializableExtra("cetLevelInfo") instanceof MyClass) {
            mc = (MyClass) intent.getSerializableExtra("cetLevelInfo");
        } else if (intent.getStringExtra("id") != null) {
            mc = new MyClass();
            // Each listed extra is copied by reflection into the public MyClass field of the same
            // name. An absent extra leaves its field at the default. A name with no public field,
            // or with a field that is not a String, throws; the error is printed and the loop
            // moves on to the next name.
            for (String name : FIELDS) {
                try {
                    if (intent.getStringExtra(name) != null) {
                        MyClass.class.getField(name).set(mc, intent.getStringExtra(name));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (intent.getExtras() != null && intent.getExtras().get("class_id") != null) {
            // The extra may be of any type; concatenation turns, for example, an Integer 42 into
            // "42" for the comparison.
            String classId = "" + intent.getExtras().get("class_id");
            // The full course list is searched before myClassList, and both lists must be
            // non-null.
            mc = findCourse(classId, DataManager.Instance().myAllClassList);
            if (mc == null) {
                mc = findCourse(classId, DataManager.Instance().myClassList);
            }
            // Only when neither list has the course does the screen wait for the server, and
            // setView then runs from the response instead of below.
            if (mc == null) {
                loadCourse(classId);
            }
        }
        // Skipped while loadCourse is pending, and for intents that carry no course at all, which
        // leaves the layout's defaults.
        if (mc != null) {
            setView();
        }
    }

    /**
     * Returns the first course whose id or class_id equals classId, else null. Null ids in the
     * list never match, because the comparison starts from classId.
     */
    static MyClass findCourse(String classId, ArrayList<MyClass> list) {
        for (MyClass c : list) {
            if (classId.equals(c.id) || classId.equals(c.class_id)) {
                return c;
            }
        }
        return null;
    }

    private void loadCourse(String classId) {
        // Fetches the course for the stored phone on an IO thread and handles the answer on the
        // main thread, where setView touches views.
        ServiceFactory.createService("http://api.testbank.example/", ReviewsService.class)
                .loadCetClassList(classId, SPUtils.getPhone("phone", ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BannerClassDataResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(CourseDetailActivity.this, "课程加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                        finish();
                    }

                    @Override
                    public void onNext(BannerClassDataResponse response) {
                        // Only a 200 result with at least one course is used, and only its first
                        // entry. Any other answer leaves the screen empty and open.
                        if (200 == response.getResult_code() && response.getInfo() != null && response.getInfo().size() > 0) {
                            mc = response.getInfo().get(0);
                            setView();
                        }
                    }
                });
    }

    void setView() {
        // Needs a non-null mc.
        if (fission == null) {
            fission = mc.fission_data;
        }
        ((TextView) findViewById(R.id.btn_title2)).setText(mc.title);
        ((TextView) findViewById(R.id.tv_teachers)).setText("主讲：" + mc.teachers);
        ((TextView) findViewById(R.id.tv_time)).setText("开课时间：" + mc.start_time);
        ((TextView) findViewById(R.id.tv_price)).setText("0.01".equals(mc.price) ? "免费" : "¥" + mc.price);
        ((TextView) findViewById(R.id.tv_org_price)).setText("¥" + mc.org_price);
        ((TextView) findViewById(R.id.tv_number)).setText(mc.sales + "人已学");
        ImageView header = (ImageView) findViewById(R.id.vv_test);
        // The default image remains when imgurl is empty, because no load is started then.
        header.setImageResource(R.drawable.img_default);
        if (!TextUtils.isEmpty(mc.imgurl)) {
            Picasso.get().load(mc.imgurl).into(header);
        }
        if (!TextUtils.isEmpty(mc.desurl)) {
            webView.loadUrl(mc.desurl);
        }
        btn_play.setVisibility(TextUtils.isEmpty(videoUrl) ? View.GONE : View.VISIBLE);
        btn_fission.setVisibility(fission == null ? View.GONE : View.VISIBLE);
        // Purchase state starts from the course's own is_buy, where "1" means bought, and may then
        // be raised by the server check.
        showBuy("1".equals(mc.is_buy));
        GetClassPaidData();
    }

    void showBuy(boolean bought) {
        // Also sets isBuy, which the buy listener checks, so the label and the click behaviour
        // stay in step.
        isBuy = bought;
        btn_buy.setText(bought ? "已购买" : "购买");
    }

    /**
     * Asks the server whether the stored phone has paid for this course; skipped when no phone is
     * stored.
     */
    private void GetClassPaidData() {
        String phone = ConfigManager.Instance(this).loadString("phone");
        if (!phone.equals("")) {
            ExeProtocol.exe(new ClassPaidRequest(phone, mc.id), new ProtocolResponse() {
                @Override
                public void finish(BaseHttpResponse bhr) {
                    final ClassPaidResponse response = (ClassPaidResponse) bhr;
                    // An answer whose phone_number is empty is ignored.
                    if (!response.classPaid.phone_number.equals("")) {
                        // The update goes through handler so that the button is changed on the
                        // main thread.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The result is OR-ed with isBuy, so the server can mark the
                                // course bought but never unmark it. For example, a local "1" with
                                // a server "0" still shows bought.
                                showBuy(isBuy || "1".equals(response.classPaid.is_buy));
                            }
                        });
                    }
                }

                @Override
                public void error() {
                }
            });
        }
    }

    private View.OnClickListener buyOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Does nothing once the course is bought, or before a course is known.
            if (mc == null || isBuy) {
                return;
            }
            String url = ConfigManager.Instance(CourseDetailActivity.this).loadString("classurl");
            // The course id joins any existing query. A stored "pay?ch=2" becomes
            // "pay?ch=2&classid=7", while a bare "pay" becomes "pay?classid=7".
            url = url + (url.contains("?") ? "&" : "?") + "classid=" + mc.id;
            // Records this screen as the origin in the shared DataManager before AllAppActivity
            // opens.
            DataManager.Instance().from_page = "CourseDetailActivity";
            Intent intent = new Intent(CourseDetailActivity.this, AllAppActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", "欢迎购买" + mc.title);
            // fission may be null here and is passed on as it is.
            intent.putExtra("fission_data", fission);
            startActivity(intent);
        }
    };

    /** Shares the course through the course share sheet (课程分享弹窗). */
    private View.OnClickListener shareOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mc == null) {
                return;
            }
            // Only the id, title, image and share subtitle are copied into the share object.
            CetLevelInfoResponse share = new CetLevelInfoResponse();
            share.setId(mc.id);
            share.setTitle(mc.title);
            share.setImgurl(mc.imgurl);
            share.setshare_subtitle(mc.share_subtitle);
            // The course is handed over through the static DialogThridUtils.mBookInfoResponse,
            // which is set before the dialog opens. An exception from showing the dialog is only
            // printed.
            DialogThridUtils.mBookInfoResponse = share;
            try {
                DialogThridUtils.showCourseShareWindowDialog(CourseDetailActivity.this, true, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private View.OnClickListener playOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(CourseDetailActivity.this, AdvancedPlayActivity.class);
            // AdvancedPlayActivity plays the address it reads from the "videoInfo" extra.
            intent.putExtra("videoInfo", videoUrl);
            intent.putExtra("classid", mc.id);
            startActivity(intent);
        }
    };

    private View.OnClickListener fissionOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(CourseDetailActivity.this, FissionActivity.class);
            // Shown only when setView found fission data; the data is passed along with the course
            // image.
            intent.putExtra("fission", fission);
            intent.putExtra("imageurl", mc.imgurl);
            startActivity(intent);
        }
    };

    @Override
    protected void onDestroy() {
        // The WebView is taken out of its container before destroy, because WebView.destroy
        // expects a view that is detached from the hierarchy.
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.destroy();
        super.onDestroy();
    }

    /**
     * Opened from the splash ad, this screen stopped the start chain, so leaving it goes on to
     * the main screen.
     */
    @Override
    public void finish() {
        // Any non-null "initActivity" value, even an empty one, opens MyMainActivity before the
        // screen closes. This also applies when loadCourse fails.
        if (getIntent().getStringExtra("initActivity") != null) {
            startActivity(new Intent(this, MyMainActivity.class));
        }
        super.finish();
    }
}
