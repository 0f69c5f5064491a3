/*
 * Settings screen that turns stored preferences into on/off images and routes taps to login and
 * logout, in-app web pages, a QQ chat or group, the app store page and other screens. onCreate
 * sets the layout and then calls getView, which looks up most views and wires some listeners, and
 * then setView, which needs those fields already filled to attach the remaining listeners and draw
 * the first state of each toggle. Toggle state is read from ConfigManager keys or SettingConfig
 * when drawn, and each toggle listener writes the inverse through SettingConfig and swaps the
 * matching image in the same step. onResume reapplies the exercise-mode label and the login texts
 * whenever the screen comes back to the foreground, so changes made while it was hidden show up.
 */
package com.telnonix.tiKu.jiaozi.activity.usercenter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.activity.StatusBarUtils;
import com.telnonix.tiKu.jiaozi.base.BasisActivity;
import com.telnonix.tiKu.jiaozi.manager.AccountManager;
import com.telnonix.tiKu.jiaozi.manager.ConfigManager;
import com.telnonix.tiKu.jiaozi.manager.DataManager;
import com.telnonix.tiKu.jiaozi.setting.SettingConfig;
import com.telnonix.tiKu.jiaozi.util.UIUtils;
import com.telnonix.tiKu.jiaozi.utils.ApplicationUIUtils;
import com.telnonix.tiKu.jiaozi.utils.SPUtils;
import com.telnonix.tiKu.jiaozi.widget.SweetAlertDialog.SweetAlertDialog;
import com.telnonix.tiKu.jiaozi.widget.dialog.CustomToast;

/**
 * Acts as the shared click handler for the title buttons, the logout button, the QQ and comment
 * rows and the account-deletion row; every other view gets its own listener object.
 */
public class SettingActivity extends BasisActivity implements OnClickListener{
	/**
	 * btn_logout's label is chosen from the stored "phone" value, both in onResume and after each
	 * of its clicks.
	 */
	private Button btn_title_left,btn_title_right,btn_logout;
	private TextView tv_title_name,tv_username,tvLoginOperate;
	private RelativeLayout loginLayout,personalHomeLayout,buyVIPLayout,set_qq,set_comment;
	private RelativeLayout screenLitLayout, set_play_single,themeLayout,aboutLayout,helpLayout,feedbackLayout,backgroundPlayLayout, questionOnLayout,vedioModeLayout,rightModeLayout;
    private RelativeLayout autoSynchoLitLayout,exerciseModeLayout,deleteDataLayout,recommmensLayout, allAppLayout;
	private TextView exerciseModeTextView;
	/**
	 * Each of these images mirrors one boolean setting and only ever shows R.drawable.on or
	 * R.drawable.off.
	 */
	private ImageView screenLitImageView,set_image_play_single,questionOnImageView,vedioModeImageView,rightModeImageView,backgroundPlayImageView,autoSynchoImageView, autoNextTitleImageView;
	private RelativeLayout ly_logout;
	LinearLayout ll_logout;

	LinearLayout ll_myclass,ll_study,ll_zhishi,ll_study_item;
	LinearLayout ll_about,ll_about_over,ll_agreementa,ll_agreementb,ll_feedback,ll_kefu;
	TextView tv_study;

	String weburl="";
	private LinearLayout loginOperateLayout;

	/**
	 * Holds this activity so the anonymous listeners below can start activities and build dialogs,
	 * since inside them `this` refers to the listener.
	 */
	Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before getView runs, because every findViewById call there
		// depends on it.
		setContentView(R.layout.set);
		StatusBarUtils.setStatusBarMode(this, true, R.color.ali_feedback_color_white);
		mContext = this;

		// getView must come first because setView attaches listeners to fields that getView fills.
		getView(); 
		setView();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_set, menu);
		return true;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Mode values map 0 to practice, 1 to intensive listening and 2 to mock exam; any other
		// value leaves the label as it already was.
		int  exerciseMode = ConfigManager.Instance(this).loadInt("exerciseMode");
		
		if (exerciseMode == 0) {
			exerciseModeTextView.setText("练习模式");
		} else if (exerciseMode == 1) {
			exerciseModeTextView.setText("精听模式");
		} else if (exerciseMode == 2) {
			exerciseModeTextView.setText("模考模式");
		}
		// A non-empty stored phone number selects the logout wording, and an empty one selects the
		// log-in-again wording.
		if(!ConfigManager.Instance(this).loadString("phone").equals("")){
			btn_logout.setText("退出当前登录");
		} else{
			btn_logout.setText("重新登录");
		}
		// The null check covers a layout without this view, in which case findViewById returns
		// null and the label is skipped.
		if(tvLoginOperate != null){
			if(AccountManager.Instace(this).checkUserLogin()){
				tvLoginOperate.setText(R.string.setting_base_loginout_operate);
			}else{
				tvLoginOperate.setText(R.string.setting_base_login_operate);
			}
		}
	}

	/**
	 * Finds the views by id, sets the fixed visibility of several sections, and attaches listeners
	 * to the rows that open web pages, dialogs or other activities. It also sets the first login
	 * label and the title bar, and hands the buttons that share the activity's onClick to this.
	 */
	public void getView() {
		loginLayout = (RelativeLayout) findViewById(R.id.set_login);
		personalHomeLayout = (RelativeLayout)findViewById(R.id.set_personalhome);
		buyVIPLayout = (RelativeLayout)findViewById(R.id.set_buy_vip);
		screenLitLayout = (RelativeLayout) findViewById(R.id.set_screen_lit);
        set_play_single = (RelativeLayout)findViewById(R.id.set_play_single);
		ly_logout =  (RelativeLayout)findViewById(R.id.ly_logout);
		ll_logout =  (LinearLayout)findViewById(R.id.ll_logout);
		screenLitImageView = (ImageView) findViewById(R.id.set_image_screen_lit);
        set_image_play_single = (ImageView)findViewById(R.id.set_image_play_single);
		questionOnLayout = (RelativeLayout) findViewById(R.id.set_question_on);
		rightModeLayout = (RelativeLayout) findViewById(R.id.set_right_mode);
		vedioModeLayout = (RelativeLayout)findViewById(R.id.set_vedio_mode);
		questionOnImageView = (ImageView) findViewById(R.id.set_image_question_on);
		vedioModeImageView = (ImageView) findViewById(R.id.set_image_vedio_mode);
		rightModeImageView = (ImageView) findViewById(R.id.set_image_right_mode);
		backgroundPlayLayout = (RelativeLayout) findViewById(R.id.set_boundary);
		backgroundPlayImageView = (ImageView) findViewById(R.id.set_image_boundary);
		autoNextTitleImageView = (ImageView) findViewById(R.id.set_auto_next_title);
		autoSynchoImageView = (ImageView) findViewById(R.id.set_image_auto_syncho);
		autoSynchoLitLayout = (RelativeLayout)findViewById(R.id.set_auto_syncho);
		exerciseModeLayout = (RelativeLayout)findViewById(R.id.set_exercise_mode);
		exerciseModeTextView = (TextView)findViewById(R.id.set_exercise_mode_text);
		themeLayout = (RelativeLayout)findViewById(R.id.set_theme);
		set_qq = (RelativeLayout)findViewById(R.id.set_qq);
		set_comment = (RelativeLayout)findViewById(R.id.set_comment);
        deleteDataLayout = (RelativeLayout)findViewById(R.id.set_delete_data);
        recommmensLayout = (RelativeLayout)findViewById(R.id.set_recommend);
		aboutLayout = (RelativeLayout)findViewById(R.id.set_about);
		feedbackLayout = (RelativeLayout)findViewById(R.id.set_feedback);
		helpLayout = (RelativeLayout)findViewById(R.id.set_help_use);
        allAppLayout = (RelativeLayout)findViewById(R.id.set_all_app);

		ll_myclass = (LinearLayout)findViewById(R.id.ll_myclass);
		ll_study = (LinearLayout)findViewById(R.id.ll_study);
		ll_zhishi = (LinearLayout)findViewById(R.id.ll_zhishi);
		ll_study_item = (LinearLayout)findViewById(R.id.ll_study_item);
		ll_about = (LinearLayout)findViewById(R.id.ll_about);
		ll_about_over = (LinearLayout)findViewById(R.id.ll_about_over);
		ll_agreementa = (LinearLayout)findViewById(R.id.ll_agreementa);
		ll_agreementb= (LinearLayout)findViewById(R.id.ll_agreementb);
		ll_feedback = (LinearLayout)findViewById(R.id.ll_feedback);
		ll_kefu= (LinearLayout)findViewById(R.id.ll_kefu);
		tv_study = (TextView)findViewById(R.id.tv_study);

		// The class section is always shown and the feedback row is always hidden on this screen,
		// whatever the layout declares.
		ll_myclass.setVisibility(View.VISIBLE);
		ll_feedback.setVisibility(View.GONE);

//		公司的渠道标签
		String chanelid= ApplicationUIUtils.getMetaDataIntFromAppication(this,"UMENG_CHANNEL");
		if(chanelid.contains("huawei")){
//华为渠道标签
			ll_about_over.setVisibility(View.GONE);
		}else{
//非华为渠道标签
			ll_about_over.setVisibility(View.VISIBLE);
		}

		// Opens AllAppActivity with a page address and title passed as the "url" and "title"
		// extras; the two agreement rows below use the same pattern with other pages.
		ll_zhishi.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(mContext, AllAppActivity.class);
				intent.putExtra("url","http://www.quizsite.example/activity/tp/index?test=test");
				intent.putExtra("title", "芝士计划");
				mContext.startActivity(intent);
			}
		});
		ll_study.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Works as an expand/collapse switch: the first tap shows ll_study_item and turns
				// tv_study orange, and the next tap hides it and restores the normal text colour.
				if(ll_study_item.getVisibility() == View.VISIBLE){
					tv_study.setTextColor(getResources().getColor(R.color.fragment_text));
					ll_study_item.setVisibility(View.GONE);
				}else{
					tv_study.setTextColor(getResources().getColor(R.color.orange));
					ll_study_item.setVisibility(View.VISIBLE);
				}
			}
		});
		ll_about.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(SettingActivity.this, AboutMiKaoShiActivity.class);
			    startActivity(intent);
			}
		});
		ll_agreementa.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(mContext, AllAppActivity.class);
				intent.putExtra("url","http://www.quizsite-cn.example/paper/index/page/category/3/classid/3008.html?test=test");
				intent.putExtra("title", "用户协议");
				mContext.startActivity(intent);
			}
		});
		ll_agreementb.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(mContext, AllAppActivity.class);
				intent.putExtra("url","http://www.quizsite-cn.example/paper/index/page/category/3/classid/4008.html?test=test");
				intent.putExtra("title", "隐私声明");
				mContext.startActivity(intent);
			}
		});
		ll_feedback.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
			}
		});
		// Shows a confirm/cancel dialog with the support contact. Cancel only closes the dialog,
		// while confirm tries to open a QQ chat first.
		ll_kefu.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
						.setTitleText("温馨提示:")
						.setContentText("人工客服的QQ：12345678，确保手机已安装对应的应用，联系反馈问题和咨询帮助！" )
						.setConfirmText("确定").setCancelText("取消").showCancelButton(true)
						.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
							@Override
							public void onClick(SweetAlertDialog sDialog) {
								sDialog.dismiss();
							}
						}) .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
					@Override
					public void onClick(SweetAlertDialog sDialog) {
						// The chat intent is fired only when a QQ client is installed; otherwise
						// confirm just closes the dialog.
						if (ApplicationUIUtils.isQQClientAvailable(SettingActivity.this)) {
							// The chat uin is the "kefuqq" preference; the first system-info
							// entry's qq is read only when no number is stored.
							String kefuqq = SPUtils.getPrefString("kefuqq", "");
							if (TextUtils.isEmpty(kefuqq)) {
								kefuqq = DataManager.Instance().listSystemInfo.get(0).qq + "";
							}
							String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + kefuqq;
							Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
							startActivity(intent);
						}
						// Dismissal happens on both branches, so the dialog closes whether or not
						// a chat was opened.
						sDialog.dismiss();
					}
				}).show();
			}
		});
		// Sets the first login-operation label the same way onResume does, so it is correct even
		// before the first resume.
		loginOperateLayout = (LinearLayout)findViewById(R.id.set_userloginoperate);
		tvLoginOperate = (TextView)findViewById(R.id.loginOperateTextView);
		if(tvLoginOperate  != null){
			if(AccountManager.Instace(this).checkUserLogin()){
				tvLoginOperate.setText(R.string.setting_base_loginout_operate);
			}else{
				tvLoginOperate.setText(R.string.setting_base_login_operate);
			}
		}

		btn_title_left = (Button) findViewById(R.id.btn_title_left);
		btn_title_left.setVisibility(View.VISIBLE);
		btn_title_right = (Button) findViewById(R.id.btn_title_right);
		// The right title button is invisible, but it still gets the shared listener, which joins
		// the same QQ group as the set_qq row.
		btn_title_right.setVisibility(View.INVISIBLE);
		btn_title_right.setBackgroundResource(R.drawable.qun);
		 ((Button) findViewById(R.id.btn_title)).setText("设置");
		btn_logout = (Button) findViewById(R.id.btn_logout);

		// Only views registered here reach the activity's onClick; a view added to its switch must
		// also be registered with this.
		btn_title_left.setOnClickListener(this);
		btn_title_right.setOnClickListener(this);
		btn_logout.setOnClickListener(this);
		set_qq.setOnClickListener(this);
		set_comment.setOnClickListener(this);
        ll_logout.setOnClickListener(this);
	}

	private void getIyubi(String key){
	}

	private void prepareMessage() {
	}


	/**
	 * Dispatches on the view id for the views that getView registered with this; an unknown id
	 * falls through to default and does nothing.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.btn_title_left:
				finish();
				break;
			// The group key is read from ConfigManager under "qun" each time, so a changed value
			// takes effect on the next tap.
			case R.id.set_qq: // qq群
				UIUtils.joinQQGroup(
						ConfigManager.Instance(this).loadString("qun"), this);
				break;
			case R.id.btn_title_right:
				UIUtils.joinQQGroup(
						ConfigManager.Instance(this).loadString("qun"), this);
				break;
			case R.id.set_comment: // 评论
				// Opens this app's listing through a market: URI via UIUtils.openAppstore.
				UIUtils.openAppstore( this,"market://details?id=com.telnonix.tiKu.jiaozi");
				break;
			case R.id.btn_logout: // 退出登录
				// When not logged in, a tap starts Login and shows the logout label. When logged
				// in, a stored phone leads to logout and the log-in-again label, and an empty phone
				// starts Login and shows the logout label.
				if(AccountManager.Instace(this).checkUserLogin()){
					if (!ConfigManager.Instance(this).loadString("phone").equals("")) {
						AccountManager.Instace(this).loginOut();
						CustomToast.showToast(this, "已退出登录！", 1000);
						btn_logout.setText("重新登录");
					} else {
						AccountManager.Instace(this).Login(this);
						btn_logout.setText("退出当前登录");
					}
				} else {
					AccountManager.Instace(this).Login(this);
					btn_logout.setText("退出当前登录");
				}
				break;
			// Account deletion opens LogoutWebActivity only for a logged-in user. Otherwise a
			// dialog asks the user to log in, and its confirm button closes the dialog before
			// starting Login.
			case R.id.ll_logout:
				if(AccountManager.Instace(this).checkUserLogin()){
					startActivity(new Intent(mContext, LogoutWebActivity.class));
				}else{
					// 跳转到登陆页面
					new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
							.setTitleText("温馨提示")
							.setContentText("注销账号信息前，需要先登录成功!")
							.setConfirmText("确定")
							.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
								@Override
								public void onClick(SweetAlertDialog sssDialog) {
									sssDialog.dismiss();
									AccountManager.Instace(mContext).Login(mContext);
								}
							}).show();
				}

				break;
			default:break;
		}
	}

	/**
	 * Attaches the per-setting listeners and draws each toggle's first image from its stored flag.
	 * Each listener then keeps its image in step with what it writes.
	 */
	public void setView() {
		personalHomeLayout.setOnClickListener(personalHomeOnClickListener);
		buyVIPLayout.setOnClickListener(buyVIPOnClickListener);
		screenLitLayout.setOnClickListener(screenLitOnClickListener);
        // The play-single listener is attached to the image itself rather than to its row, so only
        // taps on the image toggle it.
        set_image_play_single.setOnClickListener(playSingleOnClickListener);
		ly_logout.setOnClickListener(logoutOnClickListener);
		// Initial toggle states are read from ConfigManager keys here, while the listeners read
		// and write through SettingConfig.
		if (ConfigManager.Instance(this).loadBoolean("keepScreenLit")) {
			screenLitImageView.setImageResource(R.drawable.on);
		} else {
			screenLitImageView.setImageResource(R.drawable.off);
		}
        if (ConfigManager.Instance(this).loadBoolean("keepPlaySingle")) {
            set_image_play_single.setImageResource(R.drawable.on);
        } else {
            set_image_play_single.setImageResource(R.drawable.off);
        }
		questionOnLayout.setOnClickListener(questionOnClickListener);
		if (ConfigManager.Instance(this).loadBoolean("questioOn")) {
			questionOnImageView.setImageResource(R.drawable.on);
		} else {
			questionOnImageView.setImageResource(R.drawable.off);
		}
		rightModeLayout.setOnClickListener(rightModeClickListener);
		if (SettingConfig.Instance(this).isRightMode()) {
			rightModeImageView.setImageResource(R.drawable.on);
		} else {
			rightModeImageView.setImageResource(R.drawable.off);
		}
		vedioModeLayout.setOnClickListener(vedioModeClickListener);
		if(ConfigManager.Instance(this).loadBoolean("vedioMode")){
			vedioModeImageView.setImageResource(R.drawable.on);
		}else{
			vedioModeImageView.setImageResource(R.drawable.off);
		}
		backgroundPlayLayout.setOnClickListener(backgroundPlayOnClickListener);
		if (ConfigManager.Instance(this).loadBoolean("backgroundPlay")) {
			backgroundPlayImageView.setImageResource(R.drawable.on);
		} else {
			backgroundPlayImageView.setImageResource(R.drawable.off);
		}
		autoSynchoLitLayout.setOnClickListener(autoSynchoOnClickListener);

		if (ConfigManager.Instance(this).loadBoolean("textSyns")) {
			autoSynchoImageView.setImageResource(R.drawable.on);
		} else {
			autoSynchoImageView.setImageResource(R.drawable.off);
		}

		// Auto-next is read through SettingConfig here, and like play-single its listener sits on
		// the image instead of a row.
		if(SettingConfig.Instance(this).isAutoNextTitle()){
			autoNextTitleImageView.setImageResource(R.drawable.on);
		}else{
			autoNextTitleImageView.setImageResource(R.drawable.off);
		}
		autoNextTitleImageView.setOnClickListener(autoNextOnClickListener);

		deleteDataLayout.setOnClickListener(deleteDataOnClickListener);
        recommmensLayout.setOnClickListener(recommmensOnClickListener);
		aboutLayout.setOnClickListener(aboutOnClickListener);
		feedbackLayout.setOnClickListener(feedbackOnClickListener);

		// loginOperateLayout is attached here without a null check, while its label view is
		// guarded, so the layout must contain set_userloginoperate.
		loginOperateLayout.setOnClickListener(userLoginOperateListener);
	}
	private OnClickListener personalHomeOnClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
		}
	};
	
	//自动进入下一题按钮
	private OnClickListener autoNextOnClickListener = new View.OnClickListener() {

		// Reads the current auto-next flag, stores its inverse and shows the matching image. Tap
		// from on to off and back to on: every tap flips the flag once.
		@Override
		public void onClick(View v) {
			if(SettingConfig.Instance(SettingActivity.this).isAutoNextTitle()){
				SettingConfig.Instance(SettingActivity.this).setAutoNextTitle(false);
                autoNextTitleImageView.setImageResource(R.drawable.off);
			}else{
				SettingConfig.Instance(SettingActivity.this).setAutoNextTitle(true);
                autoNextTitleImageView.setImageResource(R.drawable.on);
			}
		}
	};

	
	private OnClickListener userLoginOperateListener = new OnClickListener(){

		// Chooses by the stored phone alone, without the checkUserLogin guard used by btn_logout.
		// It logs out when a phone is present and otherwise starts Login, and it sets the label
		// right away rather than after the login result.
		@Override
		public void onClick(View v) {
			if (!ConfigManager.Instance(SettingActivity.this).loadString("phone").equals("")) {
				AccountManager.Instace(SettingActivity.this).loginOut();
				CustomToast.showToast(SettingActivity.this, "已退出登录！", 1000);
				tvLoginOperate.setText("重新登录");
			} else {
				AccountManager.Instace(SettingActivity.this).Login(SettingActivity.this);
				tvLoginOperate.setText("退出登录");
			}
		}
	};
	private OnClickListener buyVIPOnClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
		}
	};
	private OnClickListener logoutOnClickListener = new OnClickListener() {
		// Shared by ly_logout and works like btn_logout's branch, but skips the checkUserLogin
		// test, so a tap always either logs out or starts Login depending on the stored phone.
		@Override
		public void onClick(View v) {
			if (!ConfigManager.Instance(SettingActivity.this).loadString("phone").equals("")) {
				AccountManager.Instace(SettingActivity.this).loginOut();
				CustomToast.showToast(SettingActivity.this, "已退出登录！", 1000);
				btn_logout.setText("重新登录");
			} else {
				AccountManager.Instace(SettingActivity.this).Login(SettingActivity.this);
				btn_logout.setText("退出当前登录");
			}
		}
	};

	private OnClickListener screenLitOnClickListener = new OnClickListener() {

		// Same flip-and-redraw pattern for the screen-lit flag: the value is read from
		// SettingConfig, its inverse is written back, and the image follows the written value.
		@Override
		public void onClick(View v) {
			if (SettingConfig.Instance(SettingActivity.this).isScreenLit()) {
				SettingConfig.Instance(SettingActivity.this).setScreenLit(false);
                screenLitImageView.setImageResource(R.drawable.off);
			} else {
				SettingConfig.Instance(SettingActivity.this).setScreenLit(true);
                screenLitImageView.setImageResource(R.drawable.on);
			}
		}
	};

    //自动播放单选题或者多选题
    private OnClickListener playSingleOnClickListener = new OnClickListener() {
        // Flips the play-single flag through SettingConfig and shows the image matching the new
        // value.
        @Override
        public void onClick(View v) {
            if (SettingConfig.Instance(SettingActivity.this).isPlaySingle()) {
                SettingConfig.Instance(SettingActivity.this).setPlaySingle(false);
                set_image_play_single.setImageResource(R.drawable.off);
            } else {

                SettingConfig.Instance(SettingActivity.this).setPlaySingle(true);
                set_image_play_single.setImageResource(R.drawable.on);
            }
        }
    };


	private OnClickListener recommmensOnClickListener = new OnClickListener() {
	@Override
	public void onClick(View v) {
		prepareMessage();
	};
};

	private OnClickListener deleteDataOnClickListener = new OnClickListener() {

		// Opens DeleteQueBankActivity with an explicit-class intent; no extras are passed.
		@Override
		public void onClick(View v) {

            Intent intent = new Intent();
            intent.setClass(SettingActivity.this,DeleteQueBankActivity.class);
            startActivity(intent);

		}
	};

	private OnClickListener feedbackOnClickListener = new OnClickListener() {

		// Only shows a five-second toast about attaching screenshots to feedback; no feedback
		// screen is opened.
		@Override
		public void onClick(View v) {
			CustomToast.showToast(SettingActivity.this,"反馈问题可以使用图片啊，有问题先截图，再添加图片反应问题！",5000);
		}
	};
	private OnClickListener aboutOnClickListener = new OnClickListener() {

		// Opens the same AboutMiKaoShiActivity as the ll_about row in getView.
		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.setClass(SettingActivity.this, AboutMiKaoShiActivity.class);
			startActivity(intent);
		}
	};

	private OnClickListener backgroundPlayOnClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {

			// Flips the background-play flag and swaps its image; the new value is stored by
			// SettingConfig, so it persists after this screen closes.
			if (SettingConfig.Instance(SettingActivity.this).isBackgroundPlay()) {
				SettingConfig.Instance(SettingActivity.this).setBackgroundPlay(false);
				backgroundPlayImageView.setImageResource(R.drawable.off);
			} else {
				SettingConfig.Instance(SettingActivity.this).setBackgroundPlay(true);
				backgroundPlayImageView.setImageResource(R.drawable.on);
			}
		}
	};

	private OnClickListener questionOnClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// Reads the flag through isQuestionOn but writes it through setQuestion; both calls
			// must refer to the same setting for the toggle to flip.
			if (SettingConfig.Instance(SettingActivity.this).isQuestionOn()) {
				SettingConfig.Instance(SettingActivity.this).setQuestion(false);
				questionOnImageView.setImageResource(R.drawable.off);
			} else {

				SettingConfig.Instance(SettingActivity.this).setQuestion(true);
				questionOnImageView.setImageResource(R.drawable.on);

			}
		}
	};

	//语音自动同步

	private OnClickListener autoSynchoOnClickListener = new OnClickListener() {

		// Flips the text-sync flag and redraws its image; setView draws this image from the
		// "textSyns" key.
		@Override
		public void onClick(View v) {

				if (SettingConfig.Instance(SettingActivity.this).isSyncho()) {
				SettingConfig.Instance(SettingActivity.this).setSyncho(false);
                autoSynchoImageView.setImageResource(R.drawable.off);

			} else {

				SettingConfig.Instance(SettingActivity.this).setSyncho(true);
                autoSynchoImageView.setImageResource(R.drawable.on);
			}
		}
	};

	//切换日间模式、夜间模式
	private OnClickListener rightModeClickListener = new OnClickListener() {
		// After storing the new flag and image, day() runs when the mode is turned off and night()
		// runs when it is turned on, so the theme switches at once instead of waiting for the next
		// screen.
		@Override
		public void onClick(View v) {
			if (SettingConfig.Instance(SettingActivity.this).isRightMode()) {
				SettingConfig.Instance(SettingActivity.this).setRightMode(false);
				rightModeImageView.setImageResource(R.drawable.off);
				day();

			} else {
				SettingConfig.Instance(SettingActivity.this).setRightMode(true);
				rightModeImageView.setImageResource(R.drawable.on);
				night();
			}
		}
	};

	//切换视频模式	
	private OnClickListener vedioModeClickListener = new OnClickListener() {
		
		// Flips the video-mode flag through SettingConfig; setView draws the first image of this
		// toggle from the "vedioMode" key.
		@Override
		public void onClick(View v) {
			if (SettingConfig.Instance(SettingActivity.this).isVedioMode()) {
                SettingConfig.Instance(SettingActivity.this).setVedioMode(false);
                vedioModeImageView.setImageResource(R.drawable.off);				
			} else {
                SettingConfig.Instance(SettingActivity.this).setVedioMode(true);
                vedioModeImageView.setImageResource(R.drawable.on);
			}
		}
	};

}
