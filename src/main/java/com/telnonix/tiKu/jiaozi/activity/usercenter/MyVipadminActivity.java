/*
 * Shows the user's name and VIP expiry, and lets the user refresh that status from the server,
 * open a renewal web page, or join a members' QQ group. onCreate calls getView to bind the views.
 * It then calls setView, which fills them from values cached in ConfigManager and wires the click
 * handlers. The refresh button calls GetVipInfo, whose network callback writes the new status to
 * SettingConfig, SPUtils and the cached endtime, stores the display date in endvip and posts a
 * code to handler. handler then updates tv_time and shows a toast or dialog: 0 for active, 1 for
 * expired, 2 for any failure.
 */
package com.telnonix.tiKu.jiaozi.activity.usercenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.application.SpeakingApplication;
import com.telnonix.tiKu.jiaozi.base.BasisActivity;
import com.telnonix.tiKu.jiaozi.entity.Banner;
import com.telnonix.tiKu.jiaozi.entity.UserCountInfo;
import com.telnonix.tiKu.jiaozi.entity.VipInfo;
import com.telnonix.tiKu.jiaozi.frame.network.ClientSession;
import com.telnonix.tiKu.jiaozi.frame.network.INetStateReceiver;
import com.telnonix.tiKu.jiaozi.frame.network.IResponseReceiver;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseHttpRequest;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseHttpResponse;
import com.telnonix.tiKu.jiaozi.frame.protocol.ErrorResponse;
import com.telnonix.tiKu.jiaozi.manager.AccountManager;
import com.telnonix.tiKu.jiaozi.manager.ConfigManager;
import com.telnonix.tiKu.jiaozi.protocol.VipInfoRequest;
import com.telnonix.tiKu.jiaozi.protocol.VipInfoResponse;
import com.telnonix.tiKu.jiaozi.setting.SettingConfig;
import com.telnonix.tiKu.jiaozi.utils.ApplicationUIUtils;
import com.telnonix.tiKu.jiaozi.utils.DialogThridUtils;
import com.telnonix.tiKu.jiaozi.utils.SPUtils;
import com.telnonix.tiKu.jiaozi.widget.dialog.CustomToast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 我的VIP管理
 *
 */
public class MyVipadminActivity extends BasisActivity {
    /**
     * tv_name shows the username or phone, and tv_time shows the VIP status text; both are bound
     * in getView.
     */
    TextView tv_name, tv_time;
    /**
     * title文字
     */
    private Button  btn_title_right, tv_title_name;
    /**
     * title左端按钮（返回按钮）
     */
    private Button btn_title_left;
    /**
     * Row that starts the join-QQ-group flow wired in setView.
     */
    private LinearLayout rl_join_vip_qun;

    /**
     * Renewal link; tapping it opens AllAppActivity on the purchase page.
     */
    TextView tv_xufei;
    private Object view;

    /**
     * 当前上下文
     */
    Context mContext;
    /**
     * Holds the VIP record from the last successful refresh; it is replaced only after the server
     * end time has parsed.
     */
    public VipInfo vi = new VipInfo();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myvip_admin_layout);
        // mContext must be set before setView, because setView and handler pass it to
        // ConfigManager, SettingConfig and the toasts.
        mContext = this;
        // getView must run before setView; setView dereferences every view field and would throw a
        // NullPointerException on an unbound one.
        getView();
        setView();
    }

    private void setView() {
        // The username wins, and the phone is the fallback; if both stored values are empty,
        // tv_name keeps its layout text.
        if (!ConfigManager.Instance(mContext).loadString("username").equals("")) {
            tv_name.setText(ConfigManager.Instance(mContext).loadString("username"));
        } else if (!ConfigManager.Instance(mContext).loadString("phone").equals("")) {
            tv_name.setText(ConfigManager.Instance(mContext).loadString("phone"));
        }
        // endtime is written at login (AccountManager) and by GetVipInfo's active branch, and
        // cleared at logout, so this screen shows the account's last known state until a refresh.
        String endtime = ConfigManager.Instance(mContext).loadString("endtime");
        if (!ConfigManager.Instance(mContext).loadString("endtime").equals("")) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            try {
                // Only the text before the first space is parsed, so a value shaped like
                // yyyy-MM-dd HH:mm:ss is read as midnight at the start of that day. On a
                // ParseException the trace is logged and tv_time and is_vip are left unchanged.
                Date dt = sdf.parse(endtime.split(" ")[0]);
                //比较系统时间和拿到的vip的结束时间。如果是超过说明已经不是会员
                Date date = new Date();
                // A strictly positive difference is required; because dt is the midnight that
                // starts the end day, a cached end day equal to today already counts as expired
                // here.
                if ((dt.getTime() - date.getTime()) > 0) {
                    SPUtils.setIsVipe("is_vip", true);
                    tv_time.setText("您的VIP有效期至：" + sdf.format(dt));
                } else {
                    SPUtils.setIsVipe("is_vip", false);
                    tv_time.setText("您的VIP已过期：请重新购买！");
                }

            } catch (ParseException e) {
                e.printStackTrace();

            }
        } else {
            // Nothing cached means not VIP. GetVipInfo's expired branch never clears endtime, so
            // an older cached value can still be read here on a later visit.
            SPUtils.setIsVipe("is_vip", false);
            tv_time.setText("当前不是VIP会员");
        }
        rl_join_vip_qun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // There are three outcomes: a logged-out user is sent to login, a VIP logs a stats
                // event and joins the group, and a non-VIP sees the purchase dialog.
                if (AccountManager.Instace(MyVipadminActivity.this).checkUserLogin()) {
                    // This gate reads SettingConfig's vip flag, which in this class only
                    // GetVipInfo writes; setView updates only the SPUtils flag, so the two can
                    // disagree until a refresh.
                    if (SettingConfig.Instance(MyVipadminActivity.this).isVip() == 1) {
                        UserCountInfo userCountInfo = new UserCountInfo();
                        userCountInfo.page_code = "joinQQGroup";
                        userCountInfo.page_name = "加入VIP会员专属QQ群";
                        userCountInfo.from_page_code = "UserCenterFragment";
                        userCountInfo.from_page_name = "个人";
                        userCountInfo.from_position_code = "Button_4";
                        userCountInfo.from_position_name = "加入VIP会员专属QQ群";
                        userCountInfo.vendor = ConfigManager.Instance(MyVipadminActivity.this).loadString("channel") + "";
                        userCountInfo.content_type = "action";
                        userCountInfo.ext1 = "加入VIP会员专属QQ群";
                        // The stats event is logged before the join attempt starts.
                        ApplicationUIUtils.setPageStatslog(userCountInfo);
                        String vipqun = ConfigManager.Instance(MyVipadminActivity.this).loadString("vipqun");
                        // The group identifier comes from the cached vipqun value in
                        // ConfigManager.
                        AccountManager.Instace(MyVipadminActivity.this).joinQQGroup(vipqun);
                    } else {

                        DialogThridUtils.showVipWindowDialog("UserCenterFragment", "加入VIP会员专属QQ群", MyVipadminActivity.this, true, true);
                    }

                } else {
                    AccountManager.Instace(MyVipadminActivity.this).Login(MyVipadminActivity.this);
                }
            }
        });

        btn_title_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        btn_title_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only starts the request; the result reaches the screen later through handler.
                GetVipInfo();
            }
        });
        tv_xufei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Records the renewal click as a stats event before the web page opens.
                UserCountInfo userCountInfo = new UserCountInfo();
                userCountInfo.page_code = "AllAppActivity";
                userCountInfo.page_name = "Html页面";
                userCountInfo.from_page_code = "MyVipadminActivity";
                userCountInfo.from_page_name = "我的课程";
                userCountInfo.from_position_code = "Button_0";
                userCountInfo.from_position_name = "续费";
                userCountInfo.vendor = ConfigManager.Instance(mContext).loadString("channel") + "";
                userCountInfo.content_type = "action";
                userCountInfo.ext1 = "我的课程";
                ApplicationUIUtils.setPageStatslog(userCountInfo);
                Banner bannerInfo = new Banner();
                bannerInfo.name = "购买示例题库全平台VIP会员";
                bannerInfo.url = "https://www.exam-vendor.example/site/info_mgt/payHalfYearAccount?test=test";
                Intent intent = new Intent(MyVipadminActivity.this, AllAppActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Bundle bundle = new  Bundle();
                // The page URL and name travel twice: as plain url and title extras, and inside
                // the serialized Banner under DUITANG_INFO_KEY.
                bundle.putSerializable(SpeakingApplication.DUITANG_INFO_KEY, bannerInfo);
                intent.putExtra("url", bannerInfo.url);
                intent.putExtra("title", bannerInfo.name);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    public void getView() {
        btn_title_left = (Button) findViewById(R.id.btn_title_left);
        btn_title_right = (Button) findViewById(R.id.btn_title_right);
        tv_title_name = (Button) findViewById(R.id.btn_title);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_time = (TextView) findViewById(R.id.tv_time);
        // The right button becomes a text-only refresh button because its background drawable is
        // removed.
        tv_title_name.setText("会员管理");
        btn_title_right.setText("刷新");
        btn_title_right.setBackground(null);
        tv_xufei = findViewById(R.id.tv_xufei);
        rl_join_vip_qun = findViewById(R.id.rl_join_vip_qun);
    }

    /**
     * Shows the app-page dialog; a ParseException from it is logged and otherwise ignored.
     */
    public void ShareButtonProcess() {
        try {
            DialogThridUtils.showAppPageWindowDialog(mContext, true, true);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取VIP状态
     */
    private void GetVipInfo() {
        // The query is keyed by the cached phone. Both callbacks only post codes to handler, so
        // all view changes happen in handleMessage.
        ClientSession.Instace().asynGetResponse(new VipInfoRequest(ConfigManager.Instance(mContext).loadString("phone")), new IResponseReceiver() {
            @Override
            public void onResponse(BaseHttpResponse response, BaseHttpRequest httpRequest, int cookie) {
                VipInfoResponse vipInfoResponse = (VipInfoResponse) response;
                // result is compared as a string; "400" and every other non-200 value both end in
                // code 2.
                if (vipInfoResponse.result.equals("200")) {
                    Date date = new Date();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    try {

                        // SimpleDateFormat.parse(String) reads only the leading yyyy-MM-dd and
                        // ignores any trailing time. On a ParseException vi is not replaced and no
                        // message is sent, so the screen does not change.
                        Date vipend = sdf.parse(vipInfoResponse.vi.end_time);    //从服务器拿到vip的结束时间
                        vi = vipInfoResponse.vi;
                        //比较系统时间和拿到的vip的结束时间。如果是超过说明已经不是会员
                        if (vipend.getTime() >= date.getTime()) {
                            // The active branch updates three stores: the SettingConfig flag used
                            // by the QQ-group gate, the SPUtils is_vip flag, and the raw end_time
                            // that setView reads next time.
                            SettingConfig.Instance(mContext).setVip(1);
                            SPUtils.setIsVipe("is_vip", true);
                            ConfigManager.Instance(MyVipadminActivity.this.mContext).putString("endtime", vipInfoResponse.vi.end_time);
                            // endvip is normalised to yyyy-MM-dd before code 0 is sent, so the
                            // handler shows a date with no time part.
                            endvip = sdf.format(vipend.getTime());
                            handler.sendEmptyMessage(0);
                        } else {
                            // The expired branch clears both flags but leaves the cached endtime
                            // as it was.
                            SettingConfig.Instance(mContext).setVip(0);
                            SPUtils.setIsVipe("is_vip", false);
                            handler.sendEmptyMessage(1);

                        }

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                } else if (vipInfoResponse.result.equals("400")) {
                    handler.sendEmptyMessage(2);
                } else {
                    handler.sendEmptyMessage(2);
                }
            }
        }, null, new INetStateReceiver() {
            @Override
            public void onStartConnect(BaseHttpRequest httpRequest, int cookie) {

            }

            @Override
            public void onConnected(BaseHttpRequest httpRequest, int cookie) {

            }

            @Override
            public void onNetError(BaseHttpRequest httpRequest, int cookie, ErrorResponse errorInfo) {
                // Network failures map to the same code 2 as server errors; the other net-state
                // callbacks do nothing.
                handler.sendEmptyMessage(2);
            }

            @Override
            public void onCancel(BaseHttpRequest httpRequest, int cookie) {

            }

            @Override
            public void onStartRecv(BaseHttpRequest httpRequest, int cookie, int totalLength) {

            }

            @Override
            public void onRecv(BaseHttpRequest httpRequest, int cookie, int recvSize) {

            }

            @Override
            public void onRecvFinish(BaseHttpRequest httpRequest, int cookie) {

            }

            @Override
            public void onStartSend(BaseHttpRequest httpRequest, int cookie, int totalSize) {

            }

            @Override
            public void onSend(BaseHttpRequest httpRequest, int cookie, int sendSize) {

            }

            @Override
            public void onSendFinish(BaseHttpRequest httpRequest, int cookie) {

            }
        });
    }

    /**
     * Written by the response callback before code 0 is sent and read by handler case 0; it is set
     * only on an active result.
     */
    String endvip;
    /**
     * The handler is created during field initialisation, which for an Activity happens on the
     * main thread, so handleMessage runs on the main looper and may touch views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Both branches set the same tv_time text; they differ only in the toast.
                    if (TextUtils.isEmpty(endvip)) {
                        tv_time.setText("您的VIP有效期至：" + endvip);
                        CustomToast.showToast(mContext, "尊敬VIP会员，您可以享受我们的最优质的服务!", 1000);
                    } else {

                        tv_time.setText("您的VIP有效期至：" + endvip);
                        CustomToast.showToast(mContext, "您的VIP有效期至：" + endvip, 1000);

                    }
                    break;
                case 1:
                    tv_time.setText("您的VIP已过期：请重新购买！");
                    CustomToast.showToast(mContext, "您当前不是VIP会员,快快加入我们的会员计划吧!", 1000);
                    // An expired result also opens the purchase dialog, labelled with the
                    // listening-question page codes.
                    DialogThridUtils.showVipWindowDialog("ListeningQuestionDetail", "听力真题详情", mContext, true, true);
                    break;
                case 2:
                    // Code 2 leaves tv_time as it was and only shows the network toast.
                    CustomToast.showToast(mContext, "网络异常", 1000);
                    break;

            }
        }

    };
}
