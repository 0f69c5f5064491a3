/*
 * Builds and shows the app's pop-up dialogs: a spinning wait dialog whose text can be updated,
 * WeChat, app-store and QQ-group pop-ups, a check-in card and a question-bank card that are drawn
 * into PNG files and shared as images, link-sharing sheets for ShareSDK platforms, a half-star
 * rating form that posts feedback, and a launcher for the VIP purchase page. Each builder inflates
 * a layout, wraps its dialog_view in a styled Dialog, sizes and shows the window, then wires
 * listeners that dismiss it. Static fields carry state between calls: the wait text view, the card
 * view to capture, share_type, platform and the rating.
 */
package com.telnonix.tiKu.jiaozi.utils;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.activity.main.jiaozi.MainInterActivity;
import com.telnonix.tiKu.jiaozi.activity.usercenter.AllAppActivity;
import com.telnonix.tiKu.jiaozi.application.SpeakingApplication;
import com.telnonix.tiKu.jiaozi.bean.CheckinhereResponse;
import com.telnonix.tiKu.jiaozi.bean.StatisticsClassInfoResponse;
import com.telnonix.tiKu.jiaozi.bean.UserSignResponse;
import com.telnonix.tiKu.jiaozi.course_video.reading.CetLevelInfoResponse;
import com.telnonix.tiKu.jiaozi.entity.Banner;
import com.telnonix.tiKu.jiaozi.entity.UserCountInfo;
import com.telnonix.tiKu.jiaozi.manager.ConfigManager;
import com.telnonix.tiKu.jiaozi.manager.DataManager;
import com.telnonix.tiKu.jiaozi.manager.RuntimeManager;
import com.telnonix.tiKu.jiaozi.service.ReviewsService;
import com.telnonix.tiKu.jiaozi.service.ServiceFactory;
import com.telnonix.tiKu.jiaozi.util.UIUtils;
import com.telnonix.tiKu.jiaozi.widget.dialog.CustomToast;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.net.UnknownHostException;
import java.security.InvalidParameterException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Holds only static members, so every view reference, counter and selection below lives for the
 * whole process and is overwritten by whichever dialog was built last. Anything that reads those
 * fields, such as setDialogText or the screenshot helper, depends on the matching builder having
 * run first, and a second dialog of the same kind replaces the references held for the first.
 */
public class DialogThridUtils {

    /**
     * Course data that the course-share rows read when they are tapped, not when the sheet opens.
     * It supplies the title, subtitle, image URL and the id that ends the detail page link, so it
     * must be assigned before any of those rows is tapped, or the listener dereferences a null
     * reference.
     */
    public static CetLevelInfoResponse mBookInfoResponse;
    /**
     * Share rows of the most recent course_dialog inflation. Each course_dialog builder reassigns
     * all five fields and attaches its listeners right away, so the listeners always belong to the
     * sheet just built even though the fields are shared by four methods.
     */
    private static LinearLayout ll_sinaweibo, ll_qzone, ll_wechat, ll_wechatmoments, ll_qq;
    static int index;
    /**
     * Name and exam labels of the latest check-in or question-bank card. The name comes from the
     * saved username, or from the saved phone when the username is empty; the exam label is only
     * set by the question-bank builder.
     */
    public static TextView tv_username, tv_now_exam;
    static Context mContext;
    static int interval;
    static long days;
    /**
     * Message label of the dialog most recently built by showWaitDialog. setDialogText writes into
     * it, so it stays null until showWaitDialog has run at least once, and after a second wait
     * dialog it points at the newer one only.
     */
    static TextView tipTextView;
    /**
     * Rating picked in the feedback dialog, in half steps from 0.5 to 5. It is reset to 0 each
     * time a feedback dialog opens, so a submit without any tap sends 0.0.
     */
    static double star;
    /**
     * Card roots that getScreenHot() renders into the shared PNG, chosen by share_type. Each is
     * assigned when its card dialog is built, so a capture reflects the last card of that kind
     * that was inflated.
     */
    static RelativeLayout question_bank_sign_bg, attendance_background;
    /**
     * Consecutive check-in count as text, shown on the attendance card and inside the success
     * toasts. It starts as "0"; an empty string is displayed as 0 on the card but appears empty
     * inside the toasts, which concatenate it as is.
     */
    public static String success_login = "0";
    /**
     * Edit-text bookkeeping for the feedback dialog's TextWatcher: while resetText is false,
     * cursorPos and tmp record the selection end and the full text as they were just before each
     * change.
     */
    static boolean resetText;
    static int cursorPos;
    static String tmp;
    /**
     * Platform tag that becomes part of the screenshot file name. Every image-share button assigns
     * it before calling getScreenHot(), so the file written for a WeChat friend share and one for
     * moments get different names.
     */
    static String platform = "wechat";
    /**
     * Title placed between 《 and 》 on the question-bank card; assign it before opening that card
     * to show a different title.
     */
    public static String shareTitle = "11260";
    /**
     * Chooses which card getScreenHot() captures: "attendance" selects attendance_background and
     * "question_bank" selects question_bank_sign_bg. Each card builder sets it first thing, so the
     * last card opened decides what every later capture draws.
     */
    static String share_type = "attendance";

    /**
     * 旋转进度条dialog
     *
     * @param isTransBg      是否设置透明背景(false:白色背景)
     * @param isCancelable   是否可以取消
     * @param loadingmessage loading展示信息
     */
    public static Dialog showWaitDialog(Context context, String loadingmessage, boolean isTransBg, boolean isCancelable) {
        // Builds, shows and returns a centred, full-width progress dialog whose height follows its
        // content. The returned Dialog is what callers later pass to closeDialog; the message
        // label is also kept statically for setDialogText.
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = null;
        // The layout is chosen by exact text match: a message equal to the dowlod_string resource
        // inflates the download layout, any other message (including null) the third-party-login
        // layout. Both layouts must provide dialog_view, img and tipTextView, or the lookups below
        // return null.
        if (context.getString(R.string.dowlod_string).equals(loadingmessage)) {
            v = inflater.inflate(R.layout.dowload_dialog_loading, null);
        } else {
            v = inflater.inflate(R.layout.thridlogin_dialog_loading, null);
        }
        RelativeLayout layout = v.findViewById(R.id.dialog_view);
        ImageView progressBar = v.findViewById(R.id.img);
        // Stored in the static field rather than a local so that setDialogText can replace the
        // message later, for example while a download reports its progress.
        tipTextView = v.findViewById(R.id.tipTextView);

        // The rotate animation is started on the image before the dialog is shown; it keeps
        // running for as long as the view stays attached.
        progressBar.startAnimation(AnimationUtils.loadAnimation(context, R.anim.rotate_animation));
        tipTextView.setText(loadingmessage);

        // isTransBg picks the theme: true gives TransDialogStyle, false gives WhiteDialogStyle.
        // The same choice is repeated by every builder in this class.
        Dialog loadingDialog = new Dialog(context, isTransBg ? R.style.TransDialogStyle : R.style.WhiteDialogStyle);// 创建自定义样式dialog
        loadingDialog.setContentView(layout);
        // isCancelable only governs the back key here; outside touches are switched off separately
        // on the next line, so a tap beside the dialog never closes it.
        loadingDialog.setCancelable(isCancelable);
        loadingDialog.setCanceledOnTouchOutside(false);

        Window window = loadingDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度 （也就是自定义dialog的宽度）
        // Width fills the screen but height wraps the content, unlike the other builders in this
        // class whose windows fill the whole screen and act as a tap-to-close backdrop.
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        window.setGravity(Gravity.CENTER); // 此处可以设置dialog显示的位置为居中
        window.setAttributes(lp);// 设置生效

        // Window animations are applied before show() so the entry animation is used on the first
        // appearance.
        window.setWindowAnimations(R.style.PopWindowAnimStyle); // 添加动画
        // Shown immediately; the caller receives an already visible dialog and is responsible for
        // dismissing it, typically through closeDialog.
        loadingDialog.show();
        return loadingDialog;
    }

    /**
     * Replaces the wait dialog's message with a download-progress sentence. Example: data "42"
     * produces 已下载42%：请等待下载完成后，进入试题进行学习！. It needs a prior showWaitDialog call because tipTextView
     * is null until then.
     */
    public static void setDialogText(String data) {
        tipTextView.setText("已下载" + data + "%：请等待下载完成后，进入试题进行学习！");
    }

    /**
     * Null-tolerant and repeatable: a null dialog, or one already dismissed, is left untouched, so
     * callers may call this from several completion paths without tracking whether the dialog was
     * closed.
     */
    public static void closeDialog(Dialog mDialogUtils) {
        if (mDialogUtils != null && mDialogUtils.isShowing()) {
            mDialogUtils.dismiss();
        }
    }

    /**
     * 自定义图片弹出dialog
     */
    public static Dialog showWinxinWindowDialog(Context context, boolean isTransBg, boolean isCancelable) {
        mContext = context;
        // Shows a full-screen WeChat promotion. The saved WeChat id is offered to the clipboard
        // helper, the QR image saved under wechatimg is loaded into img_dowm, and tapping that
        // image opens WeChat while the backdrop and img_bottom only close the pop-up.
        LayoutInflater inflater = LayoutInflater.from(context);

        // An empty or missing saved id is replaced by a fixed id, so the clipboard step always
        // receives some text.
        String wechat = ConfigManager.Instance(context).loadString("wechat");
        if (TextUtils.isEmpty(wechat)) {
            wechat = "vendor_wechat_id";
        }
        String wechatimg = ConfigManager.Instance(context).loadString("wechatimg");
        // The helper's boolean result decides only whether the three-second hint toast appears;
        // the dialog is built either way.
        if (UIUtils.copyToClipboard(mContext, wechat)) {
            CustomToast.showToast(mContext, "已为您复制微信号，直接截图扫码或搜索微信号添加好友！", 3000);
        }
        View v = null;
        v = inflater.inflate(R.layout.weixinwindow_dialog, null);

        RelativeLayout layout = v.findViewById(R.id.dialog_view);
        ImageView btn_weixin_friend_share = v.findViewById(R.id.btn_weixin_friend_share);
        ImageView btn_weixin_moments_share = v.findViewById(R.id.btn_weixin_moments_share);
        ImageView img_bottom = v.findViewById(R.id.img_bottom);
        ImageView img_dowm = v.findViewById(R.id.img_dowm);

        // With no saved image URL, img_dowm keeps the drawable from the layout. Picasso loads
        // asynchronously, so the QR picture can appear a moment after the dialog is already
        // visible.
        if (!TextUtils.isEmpty(wechatimg)) {
            Picasso.get().load(wechatimg).into(img_dowm);
        }


        // The dialog is created only after the views are found, and its content is the dialog_view
        // found inside the inflated layout.
        Dialog loadingDialog = new Dialog(context, isTransBg ? R.style.TransDialogStyle : R.style.WhiteDialogStyle);// 创建自定义样式dialog
        loadingDialog.setContentView(layout);
        loadingDialog.setCancelable(isCancelable);
        loadingDialog.setCanceledOnTouchOutside(false);

        Window window = loadingDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度 （也就是自定义dialog的宽度）
        // Height fills the screen as well, so the window covers everything and the root layout
        // becomes the tap target used for closing.
        lp.height = WindowManager.LayoutParams.MATCH_PARENT; // 高度
        window.setGravity(Gravity.CENTER); // 此处可以设置dialog显示的位置为居中
        window.setAttributes(lp);// 设置生效

        window.setWindowAnimations(R.style.PopWindowAnimStyle); // 添加动画
        loadingDialog.show();
        // A tap on the root layout dismisses. Child views with their own click listeners receive
        // taps on themselves first, so only taps on empty backdrop reach this listener.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
        // img_bottom is a second, explicit close control with the same dismiss-if-showing logic as
        // the backdrop.
        img_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });

        img_dowm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks up WeChat's launch intent by its package name, shows a five-second hint
                // that the id was copied, starts WeChat and then closes the pop-up.
                Intent intent = context.getPackageManager().
                        getLaunchIntentForPackage("com.tencent.mm");
                CustomToast.showToast(context, "已为您复制了微信号，请直接粘贴使用哦~", 5000);
                context.startActivity(intent);

                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });

        // The dialog is returned already shown; all closing happens through the three listeners
        // above.
        return loadingDialog;
    }


    /**
     * 签到
     */
    public static Dialog showAttendanceWindowDialog(Context context, boolean isTransBg, boolean isCancelable) throws ParseException {
        mContext = context;
        // Builds the check-in card: user name, streak and a day countdown on top, and two WeChat
        // buttons that each capture the card as a PNG and share it as an image, reporting a
        // successful share back to the hosting activity as a sign-in.
        LayoutInflater inflater = LayoutInflater.from(context);
        // Set before anything else so that getScreenHot(), called later from the share buttons,
        // captures attendance_background rather than the question-bank card.
        share_type = "attendance";
        String wechat = ConfigManager.Instance(context).loadString("wechat");
        if (TextUtils.isEmpty(wechat)) {
            wechat = "vendor_wechat_id";
        }
        String wechatimg = ConfigManager.Instance(context).loadString("wechatimg");
        if (UIUtils.copyToClipboard(mContext, wechat)) {
            CustomToast.showToast(mContext, "已为您复制微信号，直接截图扫码或搜索微信号添加好友！", 3000);
        }
        View v = null;
        v = inflater.inflate(R.layout.attendance_dialog, null);

        RelativeLayout layout = v.findViewById(R.id.dialog_view);
        tv_username = v.findViewById(R.id.tv_username);
        // Label falls back from the saved username to the saved phone; when both are empty it
        // keeps whatever text the layout defines.
        if (!ConfigManager.Instance(context).loadString("username").equals("")) {
            tv_username.setText(ConfigManager.Instance(context).loadString("username"));
        } else if (!ConfigManager.Instance(context).loadString("phone").equals("")) {
            tv_username.setText(ConfigManager.Instance(context).loadString("phone"));
        }
        TextView attendance_day_number = (TextView) v.findViewById(R.id.attendance_day_number);
        // An empty streak string is displayed as 0; any other value, including the default "0", is
        // shown exactly as stored in success_login.
        if (success_login.equals("")) {
            attendance_day_number.setText("0");
        } else {
            attendance_day_number.setText(success_login);
        }
        getUserSign(attendance_day_number, false);

        TextView textview_count = (TextView) v.findViewById(R.id.tv_count_down);
        // Any failure while parsing the target time or computing the difference is swallowed and
        // leaves tv_count_down with its layout text, so the ParseException declared by this method
        // is not thrown from this block.
        try {

            long day = 0;
            SimpleDateFormat myFmt2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = new Date(System.currentTimeMillis());
            //设置目标时间
            String target = "2019-12-14 15:00:00";
            Date eDate = myFmt2.parse(target);

            // Whole days remaining, truncated by long division by 86,400,000 ms per day. Example:
            // 1.5 days left is 129,600,000 ms, which gives 1; a target already in the past gives
            // zero or a negative number.
            day = (eDate.getTime() - date.getTime()) / (60 * 60 * 24 * 1000);

            // Zero and negative counts both display 0, so the countdown never shows a minus sign
            // once the target time has passed.
            if (day > 0) {
                textview_count.setText(day + "");
            } else {
                textview_count.setText("0");
            }

        } catch (Exception e) {
            // 倒计时解析失败时保持原样
        }


        ImageView btn_weixin_friend_share = v.findViewById(R.id.btn_weixin_friend_share);
        // Stored statically because getScreenHot() draws this view when share_type is attendance;
        // the card must be laid out on screen before a share button is tapped, or the capture has
        // no size.
        attendance_background = v.findViewById(R.id.attendance_background);
        ImageView btn_weixin_moments_share = v.findViewById(R.id.btn_weixin_moments_share);
        ImageView img_dowm = v.findViewById(R.id.img_dowm);

        if (!TextUtils.isEmpty(wechatimg)) {
            Picasso.get().load(wechatimg).into(img_dowm);
        }

        // The card uses the same themed, full-screen window as the other promotion pop-ups, with
        // touches outside disabled and the back key governed by isCancelable.
        Dialog loadingDialog = new Dialog(context, isTransBg ? R.style.TransDialogStyle : R.style.WhiteDialogStyle);// 创建自定义样式dialog
        loadingDialog.setContentView(layout);
        loadingDialog.setCancelable(isCancelable);
        loadingDialog.setCanceledOnTouchOutside(false);

        Window window = loadingDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度 （也就是自定义dialog的宽度）
        lp.height = WindowManager.LayoutParams.MATCH_PARENT; // 高度
        window.setGravity(Gravity.CENTER); // 此处可以设置dialog显示的位置为居中
        window.setAttributes(lp);// 设置生效

        window.setWindowAnimations(R.style.PopWindowAnimStyle); // 添加动画
        loadingDialog.show();
        // A tap on empty backdrop closes the card without sharing anything and without a sign-in.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });

        btn_weixin_friend_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The platform tag is set before the capture so the PNG file name carries wechat;
                // the card is drawn in its current on-screen state, including the name, streak and
                // countdown filled in above.
                platform = "wechat";
                // Writes attendance_background to a PNG and returns the path, which is handed to
                // ShareSDK as a local image path with SHARE_IMAGE as the share type.
                String imageurl = getScreenHot();
                Platform.ShareParams sp = new Platform.ShareParams();
                sp.setShareType(Platform.SHARE_IMAGE);
                // 设置分享图片的路径
                sp.setImagePath(imageurl);
                sp.setTitle("text");
                // 设置标题的话
                sp.setTitle("title");


                Platform weChat = ShareSDK.getPlatform(Wechat.NAME);
                // The listener is set on the Platform object obtained from ShareSDK on every
                // click, replacing any earlier listener, and only then does share() start the
                // transfer.
                weChat.setPlatformActionListener(new PlatformActionListener() {
                    // On success the sign-in is recorded through the hosting activity with the
                    // platform's name, so context must be a MainInterActivity or the cast throws.
                    // Inside these callbacks the name platform refers to the parameter, not the
                    // static tag.
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        ((MainInterActivity) context).userSign(platform.getName());
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }

                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }

                    }

                    // Cancel shows a one-second toast while an error closes silently; every
                    // outcome, success included, dismisses the card.
                    @Override
                    public void onCancel(Platform platform, int i) {
                        CustomToast.showToast(context, "分享取消", 1000);
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                });
                // 执行图文分享
                weChat.share(sp);
            }
        });

        btn_weixin_moments_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the friend button, but the tag becomes wechatmoments so the file
                // name differs, and the image goes to the moments platform.
                platform = "wechatmoments";
                String imageurl = getScreenHot();
                // 设置分享图片的路径
                Platform.ShareParams sp = new Platform.ShareParams();
                sp.setShareType(Platform.SHARE_IMAGE);
                sp.setImagePath(imageurl);
                sp.setTitle("text");
                // 设置标题的话
                sp.setTitle("title");

                Platform weChat = ShareSDK.getPlatform(WechatMoments.NAME);
                weChat.setPlatformActionListener(new PlatformActionListener() {
                    // As with the friend share, a successful moments share reports the sign-in
                    // through MainInterActivity.userSign with the platform name, so the same
                    // activity requirement applies.
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        ((MainInterActivity) context).userSign(platform.getName());
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }

                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }

                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        CustomToast.showToast(context, "分享取消", 1000);
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                });
                // 执行图文分享
                weChat.share(sp);
            }
        });
        return loadingDialog;
    }


    public static void checkInHere() {
        // Creates the service against a fixed base address on each call. The request runs on the
        // io scheduler and results are observed on the main thread, which is where the toasts
        // below must be shown.
        ReviewsService reviewsService = ServiceFactory.createService("http://www.app-vendor.example/", ReviewsService.class);
        // Sends the app id, the saved phone (empty text when none is stored), json as the response
        // format, a tag built from the channel held by DataManager, and android as the client
        // type.
        Observable<CheckinhereResponse> response1 = reviewsService.checkInHere("jiaozi", SPUtils.getPhone("phone", ""), "json", "jiaozi_" + DataManager.Instance().channel + "_8.439.0910", "android");
        response1.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CheckinhereResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every error, an unresolved host included, ends here and shows a short
                        // failure toast.
                        if (e instanceof UnknownHostException) {
                            // Unable to resolve host
                        }
                        CustomToast.showToast(RuntimeManager.context, "签到失败，请检查网络后重试", 1000);
                    }

                    @Override
                    public void onNext(CheckinhereResponse Response) {
                        // Code 200 asks the server for the new streak, which then shows the
                        // success toast; -19 shows the already-checked-in-today toast; any other
                        // code shows nothing. RuntimeManager.context is used because this method
                        // has no Context parameter.
                        if (200 == Response.getResult_code()) {
                            getUserSign(null, true);
                        } else if (-19 == Response.getResult_code()) {
                            CustomToast.showToast(RuntimeManager.context, "今日已签到", 1000);
                        }
                    }
                });
    }

    /**
     * Asks the server for the stored phone's check-ins and keeps its streak
     * (UserSign.userArray.success_login) in success_login; then shows it in day, when given, and
     * after a check-in in the success toast (with the streak held so far if the request fails).
     */
    private static void getUserSign(final TextView day, final boolean checkedIn) {
        ReviewsService reviewsService = ServiceFactory.createService("http://www.app-vendor.example/", ReviewsService.class);
        reviewsService.getUserSign("jiaozi", SPUtils.getPhone("phone", ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserSignResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        onNext(new UserSignResponse());
                    }

                    @Override
                    public void onNext(UserSignResponse response) {
                        if (200 == response.getResult_code() && response.getInfo() != null) {
                            success_login = response.getInfo().userArray.success_login;
                        }
                        if (day != null) {
                            day.setText(success_login.equals("") ? "0" : success_login);
                        }
                        if (checkedIn) {
                            CustomToast.showToast(RuntimeManager.context, "签到成功 您已连续签到" + success_login + "天", 3000);
                        }
                    }
                });
    }

    public static void getScreenHot(View v, String filePath) {
        Bitmap bmp = null;
        // Draws the view at its current laid-out size into a new ARGB_8888 bitmap and writes it to
        // filePath as PNG. All failures are printed and swallowed, so the caller only notices a
        // problem by the file being absent.
        try {
            // A view that has not been laid out has width or height 0; createBitmap then throws,
            // and the outer catch prints it, leaving no file.
            bmp = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas();
            canvas.setBitmap(bmp);
            v.draw(canvas);
            try {
                FileOutputStream fos = new FileOutputStream(filePath);
                // PNG is lossless, so the quality argument of 100 does not change the output; the
                // compressed bytes go straight into the stream opened just above.
                bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.close();
            } catch (FileNotFoundException e) {
                // A path that cannot be opened, for example because its directory is missing, is
                // rethrown as InvalidParameterException, which the enclosing catch then prints
                // like any other failure.
                throw new InvalidParameterException();
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    private static String getScreenHot() {
        // Returns a PNG path even when nothing was written: if share_type matches neither card, or
        // the capture fails, callers still receive the path and hand it to the share call.
        String path = "";
        // Builds the knapp and jiaozi directories under external storage when it is mounted,
        // otherwise under the app's files directory, creating each missing level separately.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            path = Environment.getExternalStorageDirectory().toString() + "/knapp";
            File file1 = new File(path);
            // mkdir creates only one level, which is why parent and child are checked and created
            // in two steps; its boolean result is not examined.
            if (!file1.exists()) {
                //若不存在，创建目录，可以在应用启动的时候创建
                file1.mkdir();
            }
            path = file1.toString() + "/jiaozi";
            File file2 = new File(path);
            if (!file2.exists()) {
                //若不存在，创建目录，可以在应用启动的时候创建
                file2.mkdir();
            }
        } else {
            // Fallback used when external storage is not mounted; the same two directory levels
            // are created beneath the app's files directory instead.
            path = mContext.getFilesDir().toString() + "/knapp";
            File file1 = new File(path);
            if (!file1.exists()) {
                //若不存在，创建目录，可以在应用启动的时候创建
                file1.mkdir();
            }
            path = file1.toString() + "/jiaozi";
            File file2 = new File(path);
            if (!file2.exists()) {
                //若不存在，创建目录，可以在应用启动的时候创建
                file2.mkdir();
            }
        }
        // The current day is used instead of a full timestamp, so names change only once per day.
        Date currentTime = new Date(System.currentTimeMillis());
        // Because of the day-granular format, sharing the same card to the same platform twice on
        // one day produces the same name, and the second capture overwrites the first.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String dateString = formatter.format(currentTime);
        // The name joins share_type, platform and the day with dots and ends in .png, and is
        // appended to the directory built above after a separator; platform must therefore be set
        // before this call to name the right file.
        path = path + "/" + share_type + "." + platform + "." + dateString + ".png";
        File file = new File(path);
        // An existing file with that name is deleted first so the fresh capture replaces it rather
        // than leaving a stale image if writing fails.
        if (file.exists()) {
            file.delete();
        }
        // Only the two card types defined in this class are captured; any other share_type value
        // skips drawing and returns the path untouched.
        if (share_type.equals("attendance")) {
            getScreenHot(attendance_background, path);
        } else if (share_type.equals("question_bank")) {
            getScreenHot(question_bank_sign_bg, path);
        }
        return path;
    }


    /**
     * 题库分享弹窗
     */
    public static Dialog showQuestionBankShareWindowDialog(Context context, boolean isTransBg, boolean isCancelable) throws ParseException {
        mContext = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Set first so that getScreenHot() captures question_bank_sign_bg for every share made
        // from this card, overriding the value left by the check-in card.
        share_type = "question_bank";
        String wechat = ConfigManager.Instance(context).loadString("wechat");
        if (TextUtils.isEmpty(wechat)) {
            wechat = "vendor_wechat_id";
        }
        String wechatimg = ConfigManager.Instance(context).loadString("wechatimg");
        if (UIUtils.copyToClipboard(mContext, wechat)) {
            CustomToast.showToast(mContext, "已为您复制微信号，直接截图扫码或搜索微信号添加好友！", 3000);
        }
        View v = null;
        v = inflater.inflate(R.layout.question_bank_dialog, null);

        RelativeLayout layout = v.findViewById(R.id.dialog_view);
        tv_username = v.findViewById(R.id.tv_username);
        // The card shows the user name with the same username-then-phone fallback as the check-in
        // card, plus the exam title.
        tv_now_exam = v.findViewById(R.id.tv_now_exam);
        if (!ConfigManager.Instance(context).loadString("username").equals("")) {
            tv_username.setText(ConfigManager.Instance(context).loadString("username"));
        } else if (!ConfigManager.Instance(context).loadString("phone").equals("")) {
            tv_username.setText(ConfigManager.Instance(context).loadString("phone"));
        }
        // The exam line wraps the static shareTitle in 《 and 》; the title must be assigned before
        // this call to appear on the card and therefore in the shared image.
        tv_now_exam.setText("《" + shareTitle + "》");


        ImageView btn_weixin_friend_share = v.findViewById(R.id.btn_weixin_friend_share);
        // Captured by getScreenHot() while share_type is question_bank; like the check-in card it
        // must be laid out before any share is tapped.
        question_bank_sign_bg = v.findViewById(R.id.question_bank_sign_bg);
        ImageView btn_weixin_moments_share = v.findViewById(R.id.btn_weixin_moments_share);
        ImageView btn_qzone_share = v.findViewById(R.id.btn_qzone_share);
        ImageView btn_sina_share = v.findViewById(R.id.btn_sina_share);

        ImageView img_dowm = v.findViewById(R.id.img_dowm);

        if (!TextUtils.isEmpty(wechatimg)) {
            Picasso.get().load(wechatimg).into(img_dowm);
        }

        Dialog loadingDialog = new Dialog(context, isTransBg ? R.style.TransDialogStyle : R.style.WhiteDialogStyle);// 创建自定义样式dialog
        loadingDialog.setContentView(layout);
        loadingDialog.setCancelable(isCancelable);
        loadingDialog.setCanceledOnTouchOutside(false);

        Window window = loadingDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度 （也就是自定义dialog的宽度）
        lp.height = WindowManager.LayoutParams.MATCH_PARENT; // 高度
        window.setGravity(Gravity.CENTER); // 此处可以设置dialog显示的位置为居中
        window.setAttributes(lp);// 设置生效

        window.setWindowAnimations(R.style.PopWindowAnimStyle); // 添加动画
        loadingDialog.show();
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
        //腾讯空间分享
        btn_qzone_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Qzone share of the card: the tag becomes qzone, the returned PNG path is passed
                // as the image, and fixed site name and site URL texts are added.
                platform = "qzone";
                String imageurl = getScreenHot();
                Platform.ShareParams sp = new Platform.ShareParams();
                sp.setImageUrl(imageurl);
                sp.setSite("发布分享的网站名称");
                sp.setSiteUrl("发布分享网站的地址");
                Platform qzone = ShareSDK.getPlatform(QZone.NAME);
                qzone.setPlatformActionListener(new PlatformActionListener() {
                    // Success on Qzone reuses the check-in streak toast built from success_login
                    // and then closes the card; no sign-in is reported to the activity from this
                    // card.
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        CustomToast.showToast(context, "签到成功 您已连续签到" + DialogThridUtils.success_login + "天", 3000);
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        //取消操作回调
                        CustomToast.showToast(context, "分享取消", 1000);
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                });
                qzone.share(sp);
            }
        });
        //新浪微博分享
        btn_sina_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Weibo share of the card: the tag becomes sina, the text is empty and the PNG is
                // passed as a local image path.
                platform = "sina";
                String imageurl = getScreenHot();
                Platform.ShareParams sp = new Platform.ShareParams();
                sp.setText("");
                sp.setImagePath(imageurl);
                Platform sina = ShareSDK.getPlatform(SinaWeibo.NAME);
                sina.setPlatformActionListener(new PlatformActionListener() {

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        //出错回调
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }

                    // Weibo success shows the same streak toast as Qzone; cancel shows a
                    // one-second toast, and error closes silently.
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        //成功回调
                        CustomToast.showToast(context, "签到成功 您已连续签到" + DialogThridUtils.success_login + "天", 3000);
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        //取消操作回调
                        CustomToast.showToast(context, "分享取消", 1000);
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                });
                sina.share(sp);
            }
        });

        btn_weixin_friend_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The WeChat buttons on this card follow the check-in card's capture-and-share
                // flow but do not call userSign, and a cancel closes silently without a toast.
                platform = "wechat";
                String imageurl = getScreenHot();
                Platform.ShareParams sp = new Platform.ShareParams();
                sp.setShareType(Platform.SHARE_IMAGE);
                // 设置分享图片的路径
                sp.setImagePath(imageurl);
                sp.setTitle("text");
                // 设置标题的话
                sp.setTitle("title");


                Platform weChat = ShareSDK.getPlatform(Wechat.NAME);
                // All three outcomes of the WeChat friend share only dismiss the card; no toast is
                // shown for success either.
                weChat.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }

                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }

                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                });
                // 执行图文分享
                weChat.share(sp);
            }
        });

        btn_weixin_moments_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moments variant of the same flow with the wechatmoments tag; as with the friend
                // share, every outcome just closes the card.
                platform = "wechatmoments";
                String imageurl = getScreenHot();
                // 设置分享图片的路径
                Platform.ShareParams sp = new Platform.ShareParams();
                sp.setShareType(Platform.SHARE_IMAGE);
                sp.setImagePath(imageurl);
                sp.setTitle("text");
                // 设置标题的话
                sp.setTitle("title");

                Platform weChat = ShareSDK.getPlatform(WechatMoments.NAME);
                weChat.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }

                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }

                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                });
                // 执行图文分享
                weChat.share(sp);
            }
        });
        return loadingDialog;
    }

    /**
     * 课程分享弹窗
     */
    public static Dialog showCourseShareWindowDialog(Context context, boolean isTransBg, boolean isCancelable) throws ParseException {
        mContext = context;
        LayoutInflater inflater = LayoutInflater.from(context);

        String wechat = ConfigManager.Instance(context).loadString("wechat");
        if (TextUtils.isEmpty(wechat)) {
            wechat = "vendor_wechat_id";
        }
        ConfigManager.Instance(context).loadString("wechatimg");
        // The WeChat id is offered to the clipboard helper as in the other pop-ups; the result
        // only controls the hint toast, since this sheet shows no QR image.
        if (UIUtils.copyToClipboard(mContext, wechat)) {
            CustomToast.showToast(mContext, "已为您复制微信号，直接截图扫码或搜索微信号添加好友！", 3000);
        }
        View v = null;
        // course_dialog is also inflated by show3DaysVipWindowDialog, showAppPageWindowDialog and
        // showUrlPageWindowDialog; all four treat its five ll_ rows as share targets and differ
        // only in the texts they send.
        v = inflater.inflate(R.layout.course_dialog, null);

        RelativeLayout layout = v.findViewById(R.id.dialog_view);
        ImageView btn_weixin_friend_share = v.findViewById(R.id.btn_weixin_friend_share);

        // The row fields are static and reassigned on every call; the listeners below are attached
        // immediately after, so they bind to this sheet's rows.
        ll_sinaweibo = (LinearLayout) v.findViewById(R.id.ll_sinaweibo);
        ll_qzone = (LinearLayout) v.findViewById(R.id.ll_qzone);
        ll_wechat = (LinearLayout) v.findViewById(R.id.ll_wechat);
        ll_wechatmoments = (LinearLayout) v.findViewById(R.id.ll_wechatmoments);
        ll_qq = (LinearLayout) v.findViewById(R.id.ll_qq);
        ImageView btn_weixin_moments_share = v.findViewById(R.id.btn_weixin_moments_share);
        ImageView btn_qzone_share = v.findViewById(R.id.btn_qzone_share);
        ImageView btn_sina_share = v.findViewById(R.id.btn_sina_share);

        ImageView img_dowm = v.findViewById(R.id.img_dowm);

        // The sheet fills the screen like the cards, so a tap on empty backdrop closes it through
        // the root listener.
        Dialog loadingDialog = new Dialog(context, isTransBg ? R.style.TransDialogStyle : R.style.WhiteDialogStyle);// 创建自定义样式dialog
        loadingDialog.setContentView(layout);
        loadingDialog.setCancelable(isCancelable);
        loadingDialog.setCanceledOnTouchOutside(false);

        Window window = loadingDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度 （也就是自定义dialog的宽度）
        lp.height = WindowManager.LayoutParams.MATCH_PARENT; // 高度
        window.setGravity(Gravity.CENTER); // 此处可以设置dialog显示的位置为居中
        window.setAttributes(lp);// 设置生效

        window.setWindowAnimations(R.style.PopWindowAnimStyle); // 添加动画
        loadingDialog.show();
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });

        //新浪微博分享
        ll_sinaweibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Weibo post with the course subtitle, image and the detail page link whose last
                // segment is the course id; mBookInfoResponse is read here, at tap time, so it
                // must already be set.
                Platform.ShareParams sp = new Platform.ShareParams();
                sp.setText(mBookInfoResponse.getshare_subtitle());
                sp.setImagePath(mBookInfoResponse.getImgurl());
                sp.setUrl("http://www.app-vendor.example/h5/class/detail/" + mBookInfoResponse.getId());
                Platform sina = ShareSDK.getPlatform(SinaWeibo.NAME);
                sina.setPlatformActionListener(new PlatformActionListener() {

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        //出错回调
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        //成功回调
                        CustomToast.showToast(context, "分享成功", 1000);
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        //取消操作回调
                        CustomToast.showToast(context, "分享取消", 1000);
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                });
                sina.share(sp);
            }
        });
        //QQ空间分享
        ll_qzone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Platform.ShareParams sp = new Platform.ShareParams();
                // Qzone needs a title link and site fields; the title link and the site link both
                // point at the same course detail page.
                sp.setTitle(mBookInfoResponse.getTitle());
                sp.setTitleUrl("http://www.app-vendor.example/h5/class/detail/" + mBookInfoResponse.getId());
                sp.setText(mBookInfoResponse.getshare_subtitle());
                sp.setImageUrl(mBookInfoResponse.getImgurl());
                sp.setSite("题库宝");
                sp.setSiteUrl("http://www.app-vendor.example/h5/class/detail/" + mBookInfoResponse.getId());


                Platform qzone = ShareSDK.getPlatform(QZone.NAME);
                qzone.setPlatformActionListener(new PlatformActionListener() {
                    // Every row on this sheet closes it on success, error and cancel; success
                    // always shows a short toast, and cancel shows one on Weibo, Qzone and QQ but
                    // not on the two WeChat rows.
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        CustomToast.showToast(context, "分享成功", 1000);
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }

                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }

                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        CustomToast.showToast(context, "分享取消", 1000);
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                });
                // 执行图文分享
                qzone.share(sp);
            }
        });

        ll_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // WeChat friend share as a web page card built from title, subtitle, detail link
                // and image URL.
                Platform weChat = ShareSDK.getPlatform(Wechat.NAME);
                Platform.ShareParams shareParams = new Platform.ShareParams();
                shareParams.setText(mBookInfoResponse.getshare_subtitle());
                shareParams.setTitle(mBookInfoResponse.getTitle());
                shareParams.setUrl("http://www.app-vendor.example/h5/class/detail/" + mBookInfoResponse.getId());
                shareParams.setImageUrl(mBookInfoResponse.getImgurl());

                // SHARE_WEBPAGE makes WeChat present a link card rather than a plain image, which
                // is why the link and image URL are set together above.
                shareParams.setShareType(Platform.SHARE_WEBPAGE);

                weChat.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        CustomToast.showToast(context, "分享成功", 1000);
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }

                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                });
                // 执行图文分享
                weChat.share(shareParams);
            }
        });

        ll_wechatmoments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moments web page card with the same course fields; a title link equal to the
                // detail link is set as well.
                Platform.ShareParams sp = new Platform.ShareParams();
                sp.setShareType(Platform.SHARE_WEBPAGE);
                sp.setText(mBookInfoResponse.getshare_subtitle());
                sp.setTitle(mBookInfoResponse.getTitle());
                sp.setUrl("http://www.app-vendor.example/h5/class/detail/" + mBookInfoResponse.getId());
                sp.setImageUrl(mBookInfoResponse.getImgurl());


                sp.setTitleUrl("http://www.app-vendor.example/h5/class/detail/" + mBookInfoResponse.getId());
                Platform weChat = ShareSDK.getPlatform(WechatMoments.NAME);
                weChat.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        CustomToast.showToast(context, "分享成功", 1000);
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }

                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }

                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                });
                weChat.share(sp);
            }
        });

        ll_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // QQ share passes title, title link, subtitle and image URL without an explicit
                // share type.
                Platform.ShareParams sp = new Platform.ShareParams();


                sp.setTitle(mBookInfoResponse.getTitle());
                sp.setTitleUrl("http://www.app-vendor.example/h5/class/detail/" + mBookInfoResponse.getId());
                sp.setText(mBookInfoResponse.getshare_subtitle());
                sp.setImageUrl(mBookInfoResponse.getImgurl());
                Platform weChat = ShareSDK.getPlatform(QQ.NAME);
                weChat.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        CustomToast.showToast(context, "分享成功", 1000);
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }

                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }

                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        CustomToast.showToast(context, "分享取消", 1000);
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                });
                weChat.share(sp);
            }
        });


        return loadingDialog;
    }


    /**
     * 打开VIP购买页面，返回一个未显示的dialog
     */
    public static Dialog showVipWindowDialog(String code, String title, Context context, boolean isTransBg, boolean isCancelable) {
        mContext = context;
        // Records a page-view statistic for the renew button on the course page before navigating,
        // tagged as an action from Button_0.
        UserCountInfo userCountInfo = new UserCountInfo();
        userCountInfo.page_code = "AllAppActivity";
        userCountInfo.page_name = "Html页面";
        userCountInfo.from_page_code = "MyVipadminActivity";
        userCountInfo.from_page_name = "我的课程";
        userCountInfo.from_position_code = "Button_0";
        userCountInfo.from_position_name = "续费";
        // Concatenating with an empty string guarantees a String value for vendor, turning a null
        // load into the text null instead of failing.
        userCountInfo.vendor = "" + ConfigManager.Instance(mContext).loadString("channel");
        userCountInfo.content_type = "action";
        userCountInfo.ext1 = "我的课程";
        ApplicationUIUtils.setPageStatslog(userCountInfo);

        // The banner carries the purchase page name and link; it is passed both as a Serializable
        // under DUITANG_INFO_KEY and as separate url and title extras, so AllAppActivity can read
        // either form.
        Banner banner = new Banner();
        banner.name = "购买题库宝全平台VIP会员";
        banner.url = "https://www.app-vendor.example/site/info_mgt/payHalfYearAccount?test=test";

        Intent intent = new Intent(context, AllAppActivity.class);
        // NEW_TASK lets the activity start even when context is not an Activity, such as an
        // application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putSerializable(SpeakingApplication.DUITANG_INFO_KEY, banner);
        intent.putExtra("url", banner.url);
        intent.putExtra("title", banner.name);
        intent.putExtras(bundle);
        context.startActivity(intent);

        // The returned Dialog is only constructed with the chosen theme: it has no content and is
        // not shown. The visible effect of this method is the activity started above.
        return new Dialog(context, isTransBg ? R.style.TransDialogStyle : R.style.WhiteDialogStyle);// 创建自定义样式dialog
    }

    /**
     * 自定义图片弹出dialog
     */
    public static Dialog showBannerIgFeedBackWindowDialog(Context context, boolean isTransBg, boolean isCancelable) {
        mContext = context;
        LayoutInflater inflater = LayoutInflater.from(context);

        // The saved comment text, empty when none is stored, is offered to the clipboard helper;
        // the concatenation guarantees a String is passed. The two-second toast appears only when
        // the helper reports success.
        String comment = "" + SPUtils.getComment("comment", "");
        if (UIUtils.copyToClipboard(mContext, comment)) {
            CustomToast.showToast(context, "以为您复制【评论内容】到剪切板上，请直接【粘贴】使用哦~", 2000);
        }
        View v = null;
        v = inflater.inflate(R.layout.bannerig_feedback_window_dialog, null);

        // Same three controls as the WeChat promotion: backdrop and img_bottom close, img_dowm
        // performs the action.
        RelativeLayout layout = v.findViewById(R.id.dialog_view);
        ImageView img_bottom = v.findViewById(R.id.img_bottom);
        ImageView img_dowm = v.findViewById(R.id.img_dowm);

        Dialog loadingDialog = new Dialog(context, isTransBg ? R.style.TransDialogStyle : R.style.WhiteDialogStyle);// 创建自定义样式dialog
        loadingDialog.setContentView(layout);
        loadingDialog.setCancelable(isCancelable);
        loadingDialog.setCanceledOnTouchOutside(false);

        Window window = loadingDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度 （也就是自定义dialog的宽度）
        lp.height = WindowManager.LayoutParams.MATCH_PARENT; // 高度
        window.setGravity(Gravity.CENTER); // 此处可以设置dialog显示的位置为居中
        window.setAttributes(lp);// 设置生效

        window.setWindowAnimations(R.style.PopWindowAnimStyle); // 添加动画
        loadingDialog.show();
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
        img_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });

        img_dowm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens this app's own market details entry through UIUtils.openAppstore and then
                // closes the pop-up, whatever the store call does.
                String url = "market://details?id=com.telnonix.tiKu.jiaozi";
                UIUtils.openAppstore(context, url);

                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }

            }
        });

        return loadingDialog;
    }

    /**
     * 自定义图片弹出dialog
     */
    public static Dialog showBannerIgWindowDialog(Context context, boolean isTransBg, boolean isCancelable) {
        mContext = context;
        LayoutInflater inflater = LayoutInflater.from(context);

        // Same clipboard step as the feedback pop-up, reading the same saved comment key; only the
        // hint toast text and its five-second duration differ.
        String feedback = "" + SPUtils.getComment("comment", "");
        if (UIUtils.copyToClipboard(mContext, feedback)) {
            CustomToast.showToast(context, "截屏此弹出二维码页面，跳转到微信扫码添加考研助手微信，回复'VIP会员领取'~", 5000);
        }
        View v = null;
        v = inflater.inflate(R.layout.bannerigwindow_dialog, null);

        RelativeLayout layout = v.findViewById(R.id.dialog_view);
        ImageView img_bottom = v.findViewById(R.id.img_bottom);
        ImageView img_dowm = v.findViewById(R.id.img_dowm);

        Dialog loadingDialog = new Dialog(context, isTransBg ? R.style.TransDialogStyle : R.style.WhiteDialogStyle);// 创建自定义样式dialog
        loadingDialog.setContentView(layout);
        loadingDialog.setCancelable(isCancelable);
        loadingDialog.setCanceledOnTouchOutside(false);

        Window window = loadingDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度 （也就是自定义dialog的宽度）
        lp.height = WindowManager.LayoutParams.MATCH_PARENT; // 高度
        window.setGravity(Gravity.CENTER); // 此处可以设置dialog显示的位置为居中
        window.setAttributes(lp);// 设置生效

        window.setWindowAnimations(R.style.PopWindowAnimStyle); // 添加动画
        loadingDialog.show();
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
        img_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });

        img_dowm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 启动微信
                try {
                    // Starts WeChat's launcher activity through an explicit component, with the
                    // scanner shortcut extra and the launcher category; NEW_TASK allows the start
                    // from a non-Activity context.
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    ComponentName componentName = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                    intent.putExtra("LauncherUI.From.Scaner.Shortcut", true);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(componentName);
                    context.startActivity(intent);
                } catch (ActivityNotFoundException n) {
                    // Without WeChat installed the explicit component cannot be resolved, so the
                    // catch shows an install hint instead of crashing.
                    Toast.makeText(context, "检查到您手机没有安装微信，请安装后使用该功能", Toast.LENGTH_SHORT).show();
                }

                // The pop-up is closed after the launch attempt in both cases, successful start or
                // missing app.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }

            }
        });

        return loadingDialog;
    }

    /**
     * loading dialog
     * 加QQ群
     *
     * @param isCancelable true keyDown可以消失
     */
    public static Dialog showJoinQQWindowDialog(Context context, String qun, String qqid, String success, String title, boolean isTransBg, boolean isCancelable) {
        LayoutInflater inflater = LayoutInflater.from(context);

        ConfigManager.Instance(context).loadString("qun");
        final View v = inflater.inflate(R.layout.joinqqwindow_dialog, null);
        RelativeLayout layout = v.findViewById(R.id.dialog_view);
        LinearLayout joinqq_dialog_bg = v.findViewById(R.id.joinqq_dialog_bg);
        TextView success_s = (TextView) v.findViewById(R.id.text_success);
        // The caller's success text is shown as given in text_success; the heading below is the
        // same fixed text whichever title is passed.
        success_s.setText(success);
        TextView text_title = v.findViewById(R.id.text_title);
        if (TextUtils.isEmpty(title)) {
            text_title.setText("/\t领取课程讲义\t/");
        } else {
            text_title.setText("/\t领取课程讲义\t/");
        }

        TextView textView = (TextView) v.findViewById(R.id.tv_qqid);
        TextView tv_massage = (TextView) v.findViewById(R.id.tv_massage);
        // Without a QQ id the id label is hidden and the action reads 开始学习; with one the label is
        // shown and the action reads 加入班级Q群.
        if (TextUtils.isEmpty(qqid)) {
            textView.setVisibility(View.INVISIBLE);
            tv_massage.setText("开始学习");
        } else {
            textView.setVisibility(View.VISIBLE);
            tv_massage.setText("加入班级Q群");
        }
        // The label text is set in both cases, so with an empty id it holds the prefix alone but
        // stays invisible.
        textView.setText("QQ群:" + qqid);

        Dialog loadingDialog = new Dialog(context, isTransBg ? R.style.TransDialogStyle : R.style.WhiteDialogStyle);// 创建自定义样式dialog
        loadingDialog.setContentView(layout);
        loadingDialog.setCancelable(isCancelable);
        loadingDialog.setCanceledOnTouchOutside(false);

        Window window = loadingDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度 （也就是自定义dialog的宽度）
        lp.height = WindowManager.LayoutParams.MATCH_PARENT; // 高度
        window.setGravity(Gravity.CENTER); // 此处可以设置dialog显示的位置为居中
        window.setAttributes(lp);// 设置生效

        window.setWindowAnimations(R.style.PopWindowAnimStyle); // 添加动画
        loadingDialog.show();
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
        // joinqq_dialog_bg is the action control: with a QQ id it opens QQ's group-join flow,
        // otherwise the tap only closes the dialog.
        joinqq_dialog_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check is on qqid, while the join link itself is built from qun; both must be
                // supplied for the join to go anywhere.
                if (!TextUtils.isEmpty(qqid)) {

                    Intent intent = new Intent();
                    // qun is appended to a link that is already percent-encoded, so it has to be
                    // URL-safe text itself; the mqqopensdkapi scheme is resolved by the QQ app.
                    intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + qun));

                    // Any failure to start, including QQ missing or too old to handle the link, is
                    // caught and shown as a one-second toast.
                    try {
                        context.startActivity(intent);
                    } catch (Exception e) {
                        // 未安装手Q或安装的版本不支持
                        CustomToast.showToast(context, "未安装手Q或QQ的版本不支持", 1000);
                    }
                }

                // The dialog closes after the tap in every case, including when no join was
                // attempted.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }

            }
        });

        return loadingDialog;
    }


    /**
     * 课程评价弹窗：选择星级并提交评价内容
     */
    public static Dialog showFeedWindowDialog(String code, String title, String name, String phone, String class_id, String classcontentid, String apptyope, Context context, boolean isTransBg, boolean isCancelable) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = null;
        star = 0;
        v = inflater.inflate(R.layout.feedwindow_dialog, null);
        RelativeLayout layout = v.findViewById(R.id.dialog_view);

        // Five stars, each split into a left and a right half image. Tapping a half fills every
        // half up to and including it and empties the rest; the left half of star n stores n - 0.5
        // in star, the right half stores n.
        ImageView ig_seek_left01 = (ImageView) v.findViewById(R.id.ig_seek_left01);
        ImageView ig_seek_right01 = (ImageView) v.findViewById(R.id.ig_seek_right01);
        ImageView ig_seek_left02 = (ImageView) v.findViewById(R.id.ig_seek_left02);
        ImageView ig_seek_right02 = (ImageView) v.findViewById(R.id.ig_seek_right02);
        ImageView ig_seek_left03 = (ImageView) v.findViewById(R.id.ig_seek_left03);
        ImageView ig_seek_right03 = (ImageView) v.findViewById(R.id.ig_seek_right03);
        ImageView ig_seek_left04 = (ImageView) v.findViewById(R.id.ig_seek_left04);
        ImageView ig_seek_right04 = (ImageView) v.findViewById(R.id.ig_seek_right04);
        ImageView ig_seek_left05 = (ImageView) v.findViewById(R.id.ig_seek_left05);
        ImageView ig_seek_right05 = (ImageView) v.findViewById(R.id.ig_seek_right05);

        EditText m_inputNickname = (EditText) v.findViewById(R.id.edit_text);
        TextView tv_tijiao = v.findViewById(R.id.tv_tijiao);

        // Each of the ten listeners repaints all ten halves, so the displayed fill never depends
        // on the order of earlier taps.
        ig_seek_left01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ig_seek_left01.setImageDrawable(context.getResources().getDrawable(R.drawable.ig_feed_seek_true_left_icon));
                ig_seek_right01.setImageDrawable(context.getResources().getDrawable(R.drawable.ig_feed_seek_false_right_icon));
                ig_seek_left02.setImageDrawable(context.getResources().getDrawable(R.drawable.ig_feed_seek_false_left_icon));
                ig_seek_right02.setImageDrawable(context.getResources().getDrawable(R.drawable.ig_feed_seek_false_right_icon));
                ig_seek_left03.setImageDrawable(context.getResources().getDrawable(R.drawable.ig_feed_seek_false_left_icon));
                ig_seek_right03.setImageDrawable(context.getResources().getDrawable(R.drawable.ig_feed_seek_false_right_icon));
                ig_seek_left04.setImageDrawable(context.getResources().getDrawable(R.drawable.ig_feed_seek_false_left_icon));
                ig_seek_right04.setImageDrawable(context.getResources().getDrawable(R.drawable.ig_feed_seek_false_right_icon));
                ig_seek_left05.setImageDrawable(context.getResources().getDrawable(R.drawable.ig_feed_seek_false_left_icon));
                ig_seek_right05.setImageDrawable(context.getResources().getDrawable(R.drawable.ig_feed_seek_false_right_icon));
                // Lowest pick: only the first left half is filled and star becomes 0.5.
                star = 0.5;

            }
        });
        ig_seek_right01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ig_seek_left01.setImageDrawable(context.getResources().getDrawable(R.drawable.ig_feed_seek_true_left_icon));
                ig_seek_right01.setImageDrawable(context.getResources().getDrawable(R.drawable.ig_feed_seek_true_right_icon));
                ig_seek_left02.setImageDrawable(context.getResources().getDrawable(R.drawable.ig_feed_seek_false_left_icon));
                ig_seek_right02.setImageDrawable(context.getResources().getDrawable(R.drawable.ig_feed_seek_false_right_icon));
                ig_seek_left03.setImageDrawable(context.getResources().getDrawable(R.drawable.ig_feed_seek_false_left_icon));
                ig_seek_right03.setImageDrawable(context.getResources().getDrawable(R.drawable.ig_feed_seek_false_right_icon));
                ig_seek_left04.setImageDrawable(context.getResources().getDrawable(R.drawable.ig_feed_seek_false_left_icon));
                ig_seek_right04.setImageDrawable(context.getResources().getDrawable(R.drawable.ig_feed_seek_false_right_icon));
                ig_seek_left05.setImageDrawable(context.getResources().getDrawable(R.drawable.ig_feed_seek_false_left_icon));
                ig_seek_right05.setImageDrawable(context.getResources().getDrawable(R.drawable.ig_feed_seek_false_right_icon));
                // star is a double, so the int 1 is stored as 1.0 and later sent to the server as
                // the text 1.0.
                star = 1;

            }
        });
        ig_seek_left02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ig_seek_left01.setImageDrawable(context.getResources().getDrawable(R.drawable.ig_feed_seek_true_left_icon));
                ig_seek_right01.setImageDrawable(context.getResources().getDrawable(R.drawable.ig_feed_seek_true_right_icon));
                ig_seek_left02.setImageDrawable(context.getResources().getDrawable(R.drawable.ig_feed_seek_true_left_icon));
                ig_seek_right02.setImageDrawable(context.getResources().getDrawable(R.drawable.ig_feed_seek_false_right_icon));
                ig_seek_left03.setImageDrawable(context.getResources().getDrawable(R.drawable.ig_feed_seek_false_left_icon));
                ig_seek_right03.setImageDrawable(context.getResources().getDrawable(R.drawable.ig_feed_seek_false_right_icon));
                ig_seek_left04.setImageDrawable(context.getResources().getDrawable(R.drawable.ig_feed_seek_false_left_icon));
                ig_seek_right04.setImageDrawable(context.getResources().getDrawable(R.drawable.ig_feed_seek_false_right_icon));
                ig_seek_left05.setImageDrawable(context.getResources().getDrawable(R.drawable.ig_feed_seek_false_left_icon));
                ig_seek_right05.setImageDrawable(context.getResources().getDrawable(R.drawable.ig_feed_seek_false_right_icon));
                star = 1.5;

            }
        });
        ig_seek_right02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ig_seek_left01.setImageDrawable(context.getResources().getDrawable(R.drawable.ig_feed_seek_true_left_icon));
                ig_seek_right01.setImageDrawable(context.getResources().getDrawable(R.drawable.ig_feed_seek_true_right_icon));
                ig_seek_left02.setImageDrawable(context.getResources().getDrawable(R.drawable.ig_feed_seek_true_left_icon));
                ig_seek_right02.setImageDrawable(context.getResources().getDrawable(R.drawable.ig_feed_seek_true_right_icon));
                ig_seek_left03.setImageDrawable(context.getResources().getDrawable(R.drawable.ig_feed_seek_false_left_icon));
                ig_seek_right03.setImageDrawable(context.getResources().getDrawable(R.drawable.ig_feed_seek_false_right_icon));
                ig_seek_left04.setImageDrawable(context.getResources().getDrawable(R.drawable.ig_feed_seek_false_left_icon));
                ig_seek_right04.setImageDrawable(context.getResources().getDrawable(R.drawable.ig_feed_seek_false_right_icon));
                ig_seek_left05.setImageDrawable(context.getResources().getDrawable(R.drawable.ig_feed_seek_false_left_icon));
                ig_seek_right05.setImageDrawable(context.getResources().getDrawable(R.drawable.ig_feed_seek_false_right_icon));
                star = 2.0;

            }
        });
        ig_seek_left03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ig_seek_left01.setImageDrawable(context.getResources().getDrawable(R.drawable.ig_feed_seek_true_left_icon));
                ig_seek_right01.setImageDrawable(context.getResources().getDrawable(R.drawable.ig_feed_seek_true_right_icon));
                ig_seek_left02.setImageDrawable(context.getResources().getDrawable(R.drawable.ig_feed_seek_true_left_icon));
                ig_seek_right02.setImageDrawable(context.getResources().getDrawable(R.drawable.ig_feed_seek_true_right_icon));
                ig_seek_left03.setImageDrawable(context.getResources().getDrawable(R.drawable.ig_feed_seek_true_left_icon));
                ig_seek_right03.setImageDrawable(context.getResources().getDrawable(R.drawable.ig_feed_seek_false_right_icon));
                ig_seek_left04.setImageDrawable(context.getResources().getDrawable(R.drawable.ig_feed_seek_false_left_icon));
                ig_seek_right04.setImageDrawable(context.getResources().getDrawable(R.drawable.ig_feed_seek_false_right_icon));
                ig_seek_left05.setImageDrawable(context.getResources().getDrawable(R.drawable.ig_feed_seek_false_left_icon));
                ig_seek_right05.setImageDrawable(context.getResources().getDrawable(R.drawable.ig_feed_seek_false_right_icon));
                // Example trace: tapping left03 fills left01, right01, left02, right02 and left03,
                // empties the other five halves, and stores 2.5.
                star = 2.5;

            }
        });
        ig_seek_right03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ig_seek_left01.setImageDrawable(context.getResources().getDrawable(R.drawable.ig_feed_seek_true_left_icon));
                ig_seek_right01.setImageDrawable(context.getResources().getDrawable(R.drawable.ig_feed_seek_true_right_icon));
                ig_seek_left02.setImageDrawable(context.getResources().getDrawable(R.drawable.ig_feed_seek_true_left_icon));
                ig_seek_right02.setImageDrawable(context.getResources().getDrawable(R.drawable.ig_feed_seek_true_right_icon));
                ig_seek_left03.setImageDrawable(context.getResources().getDrawable(R.drawable.ig_feed_seek_true_left_icon));
                ig_seek_right03.setImageDrawable(context.getResources().getDrawable(R.drawable.ig_feed_seek_true_right_icon));
                ig_seek_left04.setImageDrawable(context.getResources().getDrawable(R.drawable.ig_feed_seek_false_left_icon));
                ig_seek_right04.setImageDrawable(context.getResources().getDrawable(R.drawable.ig_feed_seek_false_right_icon));
                ig_seek_left05.setImageDrawable(context.getResources().getDrawable(R.drawable.ig_feed_seek_false_left_icon));
                ig_seek_right05.setImageDrawable(context.getResources().getDrawable(R.drawable.ig_feed_seek_false_right_icon));
                star = 3.0;

            }
        });
        ig_seek_left04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ig_seek_left01.setImageDrawable(context.getResources().getDrawable(R.drawable.ig_feed_seek_true_left_icon));
                ig_seek_right01.setImageDrawable(context.getResources().getDrawable(R.drawable.ig_feed_seek_true_right_icon));
                ig_seek_left02.setImageDrawable(context.getResources().getDrawable(R.drawable.ig_feed_seek_true_left_icon));
                ig_seek_right02.setImageDrawable(context.getResources().getDrawable(R.drawable.ig_feed_seek_true_right_icon));
                ig_seek_left03.setImageDrawable(context.getResources().getDrawable(R.drawable.ig_feed_seek_true_left_icon));
                ig_seek_right03.setImageDrawable(context.getResources().getDrawable(R.drawable.ig_feed_seek_true_right_icon));
                ig_seek_left04.setImageDrawable(context.getResources().getDrawable(R.drawable.ig_feed_seek_true_left_icon));
                ig_seek_right04.setImageDrawable(context.getResources().getDrawable(R.drawable.ig_feed_seek_false_right_icon));
                ig_seek_left05.setImageDrawable(context.getResources().getDrawable(R.drawable.ig_feed_seek_false_left_icon));
                ig_seek_right05.setImageDrawable(context.getResources().getDrawable(R.drawable.ig_feed_seek_false_right_icon));
                star = 3.5;

            }
        });
        ig_seek_right04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ig_seek_left01.setImageDrawable(context.getResources().getDrawable(R.drawable.ig_feed_seek_true_left_icon));
                ig_seek_right01.setImageDrawable(context.getResources().getDrawable(R.drawable.ig_feed_seek_true_right_icon));
                ig_seek_left02.setImageDrawable(context.getResources().getDrawable(R.drawable.ig_feed_seek_true_left_icon));
                ig_seek_right02.setImageDrawable(context.getResources().getDrawable(R.drawable.ig_feed_seek_true_right_icon));
                ig_seek_left03.setImageDrawable(context.getResources().getDrawable(R.drawable.ig_feed_seek_true_left_icon));
                ig_seek_right03.setImageDrawable(context.getResources().getDrawable(R.drawable.ig_feed_seek_true_right_icon));
                ig_seek_left04.setImageDrawable(context.getResources().getDrawable(R.drawable.ig_feed_seek_true_left_icon));
                ig_seek_right04.setImageDrawable(context.getResources().getDrawable(R.drawable.ig_feed_seek_true_right_icon));
                ig_seek_left05.setImageDrawable(context.getResources().getDrawable(R.drawable.ig_feed_seek_false_left_icon));
                ig_seek_right05.setImageDrawable(context.getResources().getDrawable(R.drawable.ig_feed_seek_false_right_icon));
                // Right half of star four: eight halves filled, the last two empty, star 4.0.
                star = 4.0;

            }
        });
        ig_seek_left05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ig_seek_left01.setImageDrawable(context.getResources().getDrawable(R.drawable.ig_feed_seek_true_left_icon));
                ig_seek_right01.setImageDrawable(context.getResources().getDrawable(R.drawable.ig_feed_seek_true_right_icon));
                ig_seek_left02.setImageDrawable(context.getResources().getDrawable(R.drawable.ig_feed_seek_true_left_icon));
                ig_seek_right02.setImageDrawable(context.getResources().getDrawable(R.drawable.ig_feed_seek_true_right_icon));
                ig_seek_left03.setImageDrawable(context.getResources().getDrawable(R.drawable.ig_feed_seek_true_left_icon));
                ig_seek_right03.setImageDrawable(context.getResources().getDrawable(R.drawable.ig_feed_seek_true_right_icon));
                ig_seek_left04.setImageDrawable(context.getResources().getDrawable(R.drawable.ig_feed_seek_true_left_icon));
                ig_seek_right04.setImageDrawable(context.getResources().getDrawable(R.drawable.ig_feed_seek_true_right_icon));
                ig_seek_left05.setImageDrawable(context.getResources().getDrawable(R.drawable.ig_feed_seek_true_left_icon));
                ig_seek_right05.setImageDrawable(context.getResources().getDrawable(R.drawable.ig_feed_seek_false_right_icon));
                star = 4.5;
            }
        });
        ig_seek_right05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ig_seek_left01.setImageDrawable(context.getResources().getDrawable(R.drawable.ig_feed_seek_true_left_icon));
                ig_seek_right01.setImageDrawable(context.getResources().getDrawable(R.drawable.ig_feed_seek_true_right_icon));
                ig_seek_left02.setImageDrawable(context.getResources().getDrawable(R.drawable.ig_feed_seek_true_left_icon));
                ig_seek_right02.setImageDrawable(context.getResources().getDrawable(R.drawable.ig_feed_seek_true_right_icon));
                ig_seek_left03.setImageDrawable(context.getResources().getDrawable(R.drawable.ig_feed_seek_true_left_icon));
                ig_seek_right03.setImageDrawable(context.getResources().getDrawable(R.drawable.ig_feed_seek_true_right_icon));
                ig_seek_left04.setImageDrawable(context.getResources().getDrawable(R.drawable.ig_feed_seek_true_left_icon));
                ig_seek_right04.setImageDrawable(context.getResources().getDrawable(R.drawable.ig_feed_seek_true_right_icon));
                ig_seek_left05.setImageDrawable(context.getResources().getDrawable(R.drawable.ig_feed_seek_true_left_icon));
                ig_seek_right05.setImageDrawable(context.getResources().getDrawable(R.drawable.ig_feed_seek_true_right_icon));
                // Full rating: all ten halves filled; the int 5 is stored as 5.0 and sent as that
                // text.
                star = 5;
            }
        });

        // The comment box records its state before each edit into the static cursorPos and tmp
        // fields, skipping that step while resetText is set.
        m_inputNickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // When resetText is false, the selection end and the whole text before the change
                // are saved; when it is true they keep their previous values.
                if (!resetText) {
                    int end = m_inputNickname.getSelectionEnd();
                    cursorPos = end;
                    tmp = s.toString();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // resetText lasts for a single change: the first onTextChanged after it was set
                // clears it again.
                if (resetText) {
                    resetText = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        // The rating form uses the same themed full-screen window; it has no backdrop close
        // listener, so it is left through submit or the back key when cancelable.
        Dialog loadingDialog = new Dialog(context, isTransBg ? R.style.TransDialogStyle : R.style.WhiteDialogStyle);// 创建自定义样式dialog
        loadingDialog.setContentView(layout);
        loadingDialog.setCancelable(isCancelable);
        loadingDialog.setCanceledOnTouchOutside(false);

        Window window = loadingDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度 （也就是自定义dialog的宽度）
        lp.height = WindowManager.LayoutParams.MATCH_PARENT; // 高度
        window.setGravity(Gravity.CENTER); // 此处可以设置dialog显示的位置为居中
        window.setAttributes(lp);// 设置生效

        window.setWindowAnimations(R.style.PopWindowAnimStyle); // 添加动画
        loadingDialog.show();


        // Submit sends the rating and comment to the feedback service and closes the form.
        tv_tijiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts phone, name, class id, class content id, the rating as text, the typed
                // comment, android and apptyope. The rating is the static star, so without a tap
                // it is 0.0.
                ReviewsService reviewsService = ServiceFactory.createService("https://www.app-vendor.example/", ReviewsService.class);
                Observable<StatisticsClassInfoResponse> response = reviewsService.addclassfeedback(phone, name, class_id, classcontentid,
                        "" + star, "" + m_inputNickname.getText().toString(), "android", apptyope);
                // The request runs on the io scheduler with results on the main thread; error and
                // response both only dismiss the form, and the result code is read without further
                // action.
                response.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<StatisticsClassInfoResponse>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (loadingDialog != null && loadingDialog.isShowing()) {
                                    loadingDialog.dismiss();
                                }
                            }

                            @Override
                            public void onNext(StatisticsClassInfoResponse bannerClassDataResponse) {
                                int result_code = bannerClassDataResponse.getResult_code();
                                if (loadingDialog != null && loadingDialog.isShowing()) {
                                    loadingDialog.dismiss();
                                }
                            }
                        });
                // The form is closed right after subscribing, before the response arrives, so the
                // callbacks' isShowing checks normally find it gone and do nothing.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }

            }
        });

        return loadingDialog;
    }


    /**
     * Vip3天
     */
    public static Dialog show3DaysVipWindowDialog(Context context, boolean isTransBg, boolean isCancelable) throws ParseException {
        LayoutInflater inflater = LayoutInflater.from(context);

        View v = null;
        // Reuses course_dialog and its five rows; every row shares the same fixed three-day VIP
        // title, text, image address and page address instead of course data.
        v = inflater.inflate(R.layout.course_dialog, null);

        RelativeLayout layout = v.findViewById(R.id.dialog_view);
        ImageView btn_weixin_friend_share = v.findViewById(R.id.btn_weixin_friend_share);

        // The static row fields are overwritten here, so any course-share sheet built earlier no
        // longer has its rows referenced by these fields.
        ll_sinaweibo = (LinearLayout) v.findViewById(R.id.ll_sinaweibo);
        ll_qzone = (LinearLayout) v.findViewById(R.id.ll_qzone);
        ll_wechat = (LinearLayout) v.findViewById(R.id.ll_wechat);
        ll_wechatmoments = (LinearLayout) v.findViewById(R.id.ll_wechatmoments);
        ll_qq = (LinearLayout) v.findViewById(R.id.ll_qq);

        Dialog loadingDialog = new Dialog(context, isTransBg ? R.style.TransDialogStyle : R.style.WhiteDialogStyle);// 创建自定义样式dialog
        loadingDialog.setContentView(layout);
        loadingDialog.setCancelable(isCancelable);
        loadingDialog.setCanceledOnTouchOutside(false);

        Window window = loadingDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度 （也就是自定义dialog的宽度）
        lp.height = WindowManager.LayoutParams.MATCH_PARENT; // 高度
        window.setGravity(Gravity.CENTER); // 此处可以设置dialog显示的位置为居中
        window.setAttributes(lp);// 设置生效

        window.setWindowAnimations(R.style.PopWindowAnimStyle); // 添加动画
        loadingDialog.show();
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });

        //新浪微博分享
        ll_sinaweibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Weibo receives the fixed image address through setImagePath and the promotion
                // page through setUrl, along with the fixed title and text.
                Platform.ShareParams sp = new Platform.ShareParams();
                sp.setText("请查收，题库宝官方赠送大家三天免费VIP会员");
                sp.setImagePath("https://video.app-vendor.example/image/default/8B24142AF36F4EF89660BE36FE7178E4-6-2.png");
                sp.setUrl("www.app-vendor.example/activity/sharevip");
                sp.setTitle("见者有份，赠送3天vip给你");
                Platform sina = ShareSDK.getPlatform(SinaWeibo.NAME);
                sina.setPlatformActionListener(new PlatformActionListener() {

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        //出错回调
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        //成功回调
                        CustomToast.showToast(context, "分享成功", 1000);
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        //取消操作回调
                        CustomToast.showToast(context, "分享取消", 1000);
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                });
                sina.share(sp);
            }
        });
        //QQ空间分享
        ll_qzone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Qzone uses the promotion page for both the title link and the site link, with a
                // fixed site name.
                Platform.ShareParams sp = new Platform.ShareParams();
                sp.setTitle("见者有份，赠送3天vip给你");
                sp.setTitleUrl("www.app-vendor.example/activity/sharevip");
                sp.setImageUrl("https://video.app-vendor.example/image/default/8B24142AF36F4EF89660BE36FE7178E4-6-2.png");
                sp.setSite("题库宝");
                sp.setSiteUrl("www.app-vendor.example/activity/sharevip");
                sp.setText("请查收，题库宝官方赠送大家三天免费VIP会员");

                Platform qzone = ShareSDK.getPlatform(QZone.NAME);
                qzone.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        CustomToast.showToast(context, "分享成功", 1000);
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }

                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }

                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        CustomToast.showToast(context, "分享取消", 1000);
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                });
                // 执行图文分享

                qzone.share(sp);
            }
        });

        ll_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // WeChat friend share as a SHARE_WEBPAGE card built from the same fixed texts,
                // page and image.
                Platform weChat = ShareSDK.getPlatform(Wechat.NAME);
                Platform.ShareParams shareParams = new Platform.ShareParams();
                shareParams.setText("请查收，题库宝官方赠送大家三天免费VIP会员");
                shareParams.setTitle("见者有份，赠送3天vip给你");
                shareParams.setUrl("www.app-vendor.example/activity/sharevip");
                shareParams.setImageUrl("https://video.app-vendor.example/image/default/8B24142AF36F4EF89660BE36FE7178E4-6-2.png");

                shareParams.setShareType(Platform.SHARE_WEBPAGE);

                // WeChat rows toast only on success; cancel and error just close. The Weibo, Qzone
                // and QQ rows also toast on cancel.
                weChat.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        CustomToast.showToast(context, "分享成功", 1000);
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }

                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                });
                // 执行图文分享
                weChat.share(shareParams);
            }
        });

        ll_wechatmoments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moments card with the same texts and SHARE_WEBPAGE type; the title link is set
                // to the image address.
                Platform.ShareParams sp = new Platform.ShareParams();
                sp.setShareType(Platform.SHARE_WEBPAGE);
                sp.setText("请查收，题库宝官方赠送大家三天免费VIP会员");
                sp.setTitle("见者有份，赠送3天vip给你");
                sp.setUrl("www.app-vendor.example/activity/sharevip");
                sp.setImageUrl("https://video.app-vendor.example/image/default/8B24142AF36F4EF89660BE36FE7178E4-6-2.png");


                sp.setTitleUrl("https://video.app-vendor.example/image/default/8B24142AF36F4EF89660BE36FE7178E4-6-2.png");
                Platform qzone = ShareSDK.getPlatform(QZone.NAME);
                Platform weChat = ShareSDK.getPlatform(WechatMoments.NAME);
                weChat.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        CustomToast.showToast(context, "分享成功", 1000);
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }

                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }

                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                });
                weChat.share(sp);
            }
        });

        ll_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // QQ share uses the fixed title, the promotion page as title link, the fixed text
                // and the image address.
                Platform.ShareParams sp = new Platform.ShareParams();


                sp.setTitle("见者有份，赠送3天vip给你");
                sp.setTitleUrl("www.app-vendor.example/activity/sharevip");
                sp.setText("请查收，题库宝官方赠送大家三天免费VIP会员");
                sp.setImageUrl("https://video.app-vendor.example/image/default/8B24142AF36F4EF89660BE36FE7178E4-6-2.png");
                Platform qzone = ShareSDK.getPlatform(QZone.NAME);
                Platform weChat = ShareSDK.getPlatform(QQ.NAME);
                weChat.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        CustomToast.showToast(context, "分享成功", 1000);
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }

                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }

                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        CustomToast.showToast(context, "分享取消", 1000);
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                });
                weChat.share(sp);
            }
        });


        // Returned already shown; the sheet closes on backdrop tap or after any share outcome.
        return loadingDialog;
    }


    /**
     * 分享另一个APP弹窗
     */
    public static Dialog showAppPageWindowDialog(Context context, boolean isTransBg, boolean isCancelable) throws ParseException {
        LayoutInflater inflater = LayoutInflater.from(context);

        View v = null;
        // Same five-row sheet as the three-day VIP version, filled with fixed texts promoting the
        // app list page.
        v = inflater.inflate(R.layout.course_dialog, null);

        RelativeLayout layout = v.findViewById(R.id.dialog_view);
        ImageView btn_weixin_friend_share = v.findViewById(R.id.btn_weixin_friend_share);

        ll_sinaweibo = (LinearLayout) v.findViewById(R.id.ll_sinaweibo);
        ll_qzone = (LinearLayout) v.findViewById(R.id.ll_qzone);
        ll_wechat = (LinearLayout) v.findViewById(R.id.ll_wechat);
        ll_wechatmoments = (LinearLayout) v.findViewById(R.id.ll_wechatmoments);
        ll_qq = (LinearLayout) v.findViewById(R.id.ll_qq);

        Dialog loadingDialog = new Dialog(context, isTransBg ? R.style.TransDialogStyle : R.style.WhiteDialogStyle);// 创建自定义样式dialog
        loadingDialog.setContentView(layout);
        loadingDialog.setCancelable(isCancelable);
        loadingDialog.setCanceledOnTouchOutside(false);

        Window window = loadingDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度 （也就是自定义dialog的宽度）
        lp.height = WindowManager.LayoutParams.MATCH_PARENT; // 高度
        window.setGravity(Gravity.CENTER); // 此处可以设置dialog显示的位置为居中
        window.setAttributes(lp);// 设置生效

        window.setWindowAnimations(R.style.PopWindowAnimStyle); // 添加动画
        loadingDialog.show();
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });

        //新浪微博分享
        ll_sinaweibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Weibo gets the long promotional text, the fixed image, the app list page link
                // and the promotional title.
                Platform.ShareParams sp = new Platform.ShareParams();
                sp.setText("包括四六级，计算机等级，考研英语，政治，数学，MBA,法硕，教育学，心理学，医学等专业课APP");
                sp.setImagePath("https://video.app-vendor.example/image/default/8B24142AF36F4EF89660BE36FE7178E4-6-2.png");
                sp.setUrl("http://www.app-vendor.example/h5/app/appMatrix?app=jiaozi");
                sp.setTitle("分享给大家一个好东东，包括了最新最全的四六级及考研专业的题库APP");
                Platform sina = ShareSDK.getPlatform(SinaWeibo.NAME);
                sina.setPlatformActionListener(new PlatformActionListener() {

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        //出错回调
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        //成功回调
                        CustomToast.showToast(context, "分享成功", 1000);
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        //取消操作回调
                        CustomToast.showToast(context, "分享取消", 1000);
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                });
                sina.share(sp);
            }
        });
        //QQ空间分享
        ll_qzone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Qzone points both the title link and the site link at the app list page.
                Platform.ShareParams sp = new Platform.ShareParams();
                sp.setTitle("分享给大家一个好东东，包括了最新最全的四六级及考研专业的题库APP");
                sp.setTitleUrl("http://www.app-vendor.example/h5/app/appMatrix?app=jiaozi");
                sp.setImageUrl("https://video.app-vendor.example/image/default/8B24142AF36F4EF89660BE36FE7178E4-6-2.png");
                sp.setSite("题库宝");
                sp.setSiteUrl("http://www.app-vendor.example/h5/app/appMatrix?app=jiaozi");
                sp.setText("包括四六级，计算机等级，考研英语，政治，数学，MBA,法硕，教育学，心理学，医学等专业课APP");

                Platform qzone = ShareSDK.getPlatform(QZone.NAME);
                qzone.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        CustomToast.showToast(context, "分享成功", 1000);
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }

                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }

                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        CustomToast.showToast(context, "分享取消", 1000);
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                });
                // 执行图文分享

                qzone.share(sp);
            }
        });

        ll_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // WeChat friend share as a web page card linking to the app list page.
                Platform weChat = ShareSDK.getPlatform(Wechat.NAME);
                Platform.ShareParams shareParams = new Platform.ShareParams();
                shareParams.setText("包括四六级，计算机等级，考研英语，政治，数学，MBA,法硕，教育学，心理学，医学等专业课APP");
                shareParams.setTitle("分享给大家一个好东东，包括了最新最全的四六级及考研专业的题库APP");
                shareParams.setUrl("http://www.app-vendor.example/h5/app/appMatrix?app=jiaozi");
                shareParams.setImageUrl("https://video.app-vendor.example/image/default/8B24142AF36F4EF89660BE36FE7178E4-6-2.png");

                shareParams.setShareType(Platform.SHARE_WEBPAGE);

                weChat.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        CustomToast.showToast(context, "分享成功", 1000);
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }

                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                });
                // 执行图文分享
                weChat.share(shareParams);
            }
        });

        ll_wechatmoments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moments card with the same texts; as in the three-day version the title link is
                // the image address.
                Platform.ShareParams sp = new Platform.ShareParams();
                sp.setShareType(Platform.SHARE_WEBPAGE);
                sp.setText("包括四六级，计算机等级，考研英语，政治，数学，MBA,法硕，教育学，心理学，医学等专业课APP");
                sp.setTitle("分享给大家一个好东东，包括了最新最全的四六级及考研专业的题库APP");
                sp.setUrl("http://www.app-vendor.example/h5/app/appMatrix?app=jiaozi");
                sp.setImageUrl("https://video.app-vendor.example/image/default/8B24142AF36F4EF89660BE36FE7178E4-6-2.png");


                sp.setTitleUrl("https://video.app-vendor.example/image/default/8B24142AF36F4EF89660BE36FE7178E4-6-2.png");
                Platform qzone = ShareSDK.getPlatform(QZone.NAME);
                Platform weChat = ShareSDK.getPlatform(WechatMoments.NAME);
                weChat.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        CustomToast.showToast(context, "分享成功", 1000);
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }

                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }

                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                });
                weChat.share(sp);
            }
        });

        ll_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // QQ share uses the promotional title, the app list page as title link, the text
                // and the fixed image.
                Platform.ShareParams sp = new Platform.ShareParams();


                sp.setTitle("分享给大家一个好东东，包括了最新最全的四六级及考研专业的题库APP");
                sp.setTitleUrl("http://www.app-vendor.example/h5/app/appMatrix?app=jiaozi");
                sp.setText("包括四六级，计算机等级，考研英语，政治，数学，MBA,法硕，教育学，心理学，医学等专业课APP");
                sp.setImageUrl("https://video.app-vendor.example/image/default/8B24142AF36F4EF89660BE36FE7178E4-6-2.png");
                Platform qzone = ShareSDK.getPlatform(QZone.NAME);
                Platform weChat = ShareSDK.getPlatform(QQ.NAME);
                weChat.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        CustomToast.showToast(context, "分享成功", 1000);
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }

                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }

                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        CustomToast.showToast(context, "分享取消", 1000);
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                });
                weChat.share(sp);
            }
        });


        // Returned already shown; every share outcome and a backdrop tap close it.
        return loadingDialog;
    }


    /**
     * 分享指定链接弹窗
     */
    public static Dialog showUrlPageWindowDialog(Context context, String url, String titl, String content, boolean isTransBg, boolean isCancelable) throws ParseException {
        LayoutInflater inflater = LayoutInflater.from(context);

        View v = null;
        // Same sheet again, but text, title and link come from the content, titl and url arguments
        // captured by the listeners; only the image address stays fixed.
        v = inflater.inflate(R.layout.course_dialog, null);

        RelativeLayout layout = v.findViewById(R.id.dialog_view);
        ImageView btn_weixin_friend_share = v.findViewById(R.id.btn_weixin_friend_share);

        ll_sinaweibo = (LinearLayout) v.findViewById(R.id.ll_sinaweibo);
        ll_qzone = (LinearLayout) v.findViewById(R.id.ll_qzone);
        ll_wechat = (LinearLayout) v.findViewById(R.id.ll_wechat);
        ll_wechatmoments = (LinearLayout) v.findViewById(R.id.ll_wechatmoments);
        ll_qq = (LinearLayout) v.findViewById(R.id.ll_qq);

        Dialog loadingDialog = new Dialog(context, isTransBg ? R.style.TransDialogStyle : R.style.WhiteDialogStyle);// 创建自定义样式dialog
        loadingDialog.setContentView(layout);
        loadingDialog.setCancelable(isCancelable);
        loadingDialog.setCanceledOnTouchOutside(false);

        Window window = loadingDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度 （也就是自定义dialog的宽度）
        lp.height = WindowManager.LayoutParams.MATCH_PARENT; // 高度
        window.setGravity(Gravity.CENTER); // 此处可以设置dialog显示的位置为居中
        window.setAttributes(lp);// 设置生效

        window.setWindowAnimations(R.style.PopWindowAnimStyle); // 添加动画
        loadingDialog.show();
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });

        //新浪微博分享
        ll_sinaweibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arguments are read when a row is tapped, from the values captured at build
                // time; null arguments reach ShareSDK unchanged.
                Platform.ShareParams sp = new Platform.ShareParams();
                sp.setText(content);
                sp.setImagePath("https://video.app-vendor.example/image/default/8B24142AF36F4EF89660BE36FE7178E4-6-2.png");
                sp.setUrl(url);
                sp.setTitle(titl);
                Platform sina = ShareSDK.getPlatform(SinaWeibo.NAME);
                sina.setPlatformActionListener(new PlatformActionListener() {

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        //出错回调
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        //成功回调
                        CustomToast.showToast(context, "分享成功", 1000);
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        //取消操作回调
                        CustomToast.showToast(context, "分享取消", 1000);
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                });
                sina.share(sp);
            }
        });
        //QQ空间分享
        ll_qzone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Qzone uses url for both the title link and the site link, with the fixed site
                // name and the caller's text.
                Platform.ShareParams sp = new Platform.ShareParams();
                sp.setTitle(titl);
                sp.setTitleUrl(url);
                sp.setImageUrl("https://video.app-vendor.example/image/default/8B24142AF36F4EF89660BE36FE7178E4-6-2.png");
                sp.setSite("题库宝");
                sp.setSiteUrl(url);
                sp.setText(content);

                Platform qzone = ShareSDK.getPlatform(QZone.NAME);
                qzone.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        CustomToast.showToast(context, "分享成功", 1000);
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }

                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }

                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        CustomToast.showToast(context, "分享取消", 1000);
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                });
                // 执行图文分享

                qzone.share(sp);
            }
        });

        ll_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // WeChat friends get a SHARE_WEBPAGE card with the caller's title and text linking
                // to url.
                Platform weChat = ShareSDK.getPlatform(Wechat.NAME);
                Platform.ShareParams shareParams = new Platform.ShareParams();
                shareParams.setText(content);
                shareParams.setTitle(titl);
                shareParams.setUrl(url);
                shareParams.setImageUrl("https://video.app-vendor.example/image/default/8B24142AF36F4EF89660BE36FE7178E4-6-2.png");

                shareParams.setShareType(Platform.SHARE_WEBPAGE);

                weChat.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        CustomToast.showToast(context, "分享成功", 1000);
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }

                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                });
                // 执行图文分享
                weChat.share(shareParams);
            }
        });

        ll_wechatmoments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moments card linking to url; the title link is the fixed image address, as in
                // the other two sheets.
                Platform.ShareParams sp = new Platform.ShareParams();
                sp.setShareType(Platform.SHARE_WEBPAGE);
                sp.setText(content);
                sp.setTitle(titl);
                sp.setUrl(url);
                sp.setImageUrl("https://video.app-vendor.example/image/default/8B24142AF36F4EF89660BE36FE7178E4-6-2.png");


                sp.setTitleUrl("https://video.app-vendor.example/image/default/8B24142AF36F4EF89660BE36FE7178E4-6-2.png");
                Platform qzone = ShareSDK.getPlatform(QZone.NAME);
                Platform weChat = ShareSDK.getPlatform(WechatMoments.NAME);
                weChat.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        CustomToast.showToast(context, "分享成功", 1000);
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }

                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }

                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                });
                weChat.share(sp);
            }
        });

        ll_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // QQ uses titl, url as the title link, content and the fixed image.
                Platform.ShareParams sp = new Platform.ShareParams();


                sp.setTitle(titl);
                sp.setTitleUrl(url);
                sp.setText(content);
                sp.setImageUrl("https://video.app-vendor.example/image/default/8B24142AF36F4EF89660BE36FE7178E4-6-2.png");
                Platform qzone = ShareSDK.getPlatform(QZone.NAME);
                Platform weChat = ShareSDK.getPlatform(QQ.NAME);
                // Each outcome closes the sheet; success and, for QQ, cancel also show a
                // one-second toast.
                weChat.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        CustomToast.showToast(context, "分享成功", 1000);
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }

                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }

                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        CustomToast.showToast(context, "分享取消", 1000);
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                });
                weChat.share(sp);
            }
        });


        // Returned already shown, like every builder here except the VIP launcher.
        return loadingDialog;
    }


}
