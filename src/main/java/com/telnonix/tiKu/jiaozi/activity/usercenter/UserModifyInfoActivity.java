/*
 * Lets a user edit the profile fields name, school, grade, email and major, which are prefilled
 * from ConfigManager strings, and submit them in a RegistRequest together with the displayed phone
 * and the static save_image_path. A submit click checks the name, sets the send flag and calls
 * regist. The asynchronous response writes the returned profile back to ConfigManager, replaces
 * save_image_path and posts a numbered message to handler, which shows a toast, finishes the
 * activity, or both. onResume reads save_image_path as a local file and shows it in the avatar
 * view. The login label either logs out or starts login, depending on whether a phone is stored.
 */
package com.telnonix.tiKu.jiaozi.activity.usercenter;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.base.BasisActivity;
import com.telnonix.tiKu.jiaozi.frame.network.ClientSession;
import com.telnonix.tiKu.jiaozi.frame.network.INetStateReceiver;
import com.telnonix.tiKu.jiaozi.frame.network.IResponseReceiver;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseHttpRequest;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseHttpResponse;
import com.telnonix.tiKu.jiaozi.frame.protocol.ErrorResponse;
import com.telnonix.tiKu.jiaozi.manager.AccountManager;
import com.telnonix.tiKu.jiaozi.manager.ConfigManager;
import com.telnonix.tiKu.jiaozi.protocol.RegistRequest;
import com.telnonix.tiKu.jiaozi.protocol.RegistResponse;
import com.telnonix.tiKu.jiaozi.setting.SettingConfig;
import com.telnonix.tiKu.jiaozi.utils.DialogThridUtils;
import com.telnonix.tiKu.jiaozi.widget.RoundAngleImageView;
import com.telnonix.tiKu.jiaozi.widget.dialog.CustomDialog;
import com.telnonix.tiKu.jiaozi.widget.dialog.CustomToast;
import com.telnonix.tiKu.jiaozi.widget.dialog.WaittingDialog;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UserModifyInfoActivity extends BasisActivity implements OnClickListener {

	private Button btn_title_left;
	private Button btn_title_right;
	private TextView tv_tijiao;
	private TextView tv_phone;
	private TextView tv_login;
	private EditText et_username;
	private EditText et_school;
	private EditText et_grade;
	private EditText et_email;
	private EditText et_major;
	Dialog dialog;
	private String phoneString;
	private String userNameString;
	private String schoolString;
	private String gradeString;
	private String emailString;
	private String majorString;
	private CustomDialog wettingDialog;
	/**
	 * Toast text for any response result other than "200" or "2", shown through handler message 1.
	 */
	private String registError = "邮箱已注册";
	private RoundAngleImageView iv_userimg;//头像
	/**
	 * Static, so the path outlives this activity and is shared by every instance. regist sends it,
	 * and onResume opens it as a local file path; an empty value means no image is shown.
	 */
	public static String save_image_path = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_regist2);
		btn_title_left = (Button) findViewById(R.id.btn_title_left);
		btn_title_left.setVisibility(View.VISIBLE);
		btn_title_right = (Button) findViewById(R.id.btn_title_right);
		btn_title_right.setVisibility(View.GONE);
		tv_tijiao = (TextView) findViewById(R.id.tv_tijiao);
		tv_tijiao.setVisibility(View.VISIBLE);
		Button btn_title = (Button) findViewById(R.id.btn_title);
		btn_title.setText("修改个人信息");
		wettingDialog = new WaittingDialog().wettingDialog(this);
		tv_phone = (TextView) findViewById(R.id.tv_phone);
		tv_login = (TextView) findViewById(R.id.tv_login);
		et_username = (EditText) findViewById(R.id.et_username);
		et_school = (EditText) findViewById(R.id.et_school);  //学校普通编辑框，不需要选择
		et_grade = (EditText) findViewById(R.id.et_grade);
		et_email = (EditText) findViewById(R.id.et_email);
		et_major = (EditText) findViewById(R.id.et_major);
		
		iv_userimg = (RoundAngleImageView) findViewById(R.id.iv_userimg);

		// 用已保存的个人信息填充编辑框
		if (!ConfigManager.Instance(this).loadString("username").equals(""))
		{
			et_username.setText(ConfigManager.Instance(this).loadString("username"));
			et_username.setSelection(et_username.getText().length());
		}
		if (!ConfigManager.Instance(this).loadString("userschool").equals(""))
		{
			et_school.setText(ConfigManager.Instance(this).loadString("userschool"));
			et_school.setSelection(et_school.getText().length());
		}
		if (!ConfigManager.Instance(this).loadString("usergrade").equals(""))
		{
			et_grade.setText(ConfigManager.Instance(this).loadString("usergrade"));
			et_grade.setSelection(et_grade.getText().length());
		}
		if (!ConfigManager.Instance(this).loadString("useremail").equals(""))
		{
			et_email.setText(ConfigManager.Instance(this).loadString("useremail"));
			et_email.setSelection(et_email.getText().length());
		}
		if (!ConfigManager.Instance(this).loadString("usermajor").equals(""))
		{
			et_major.setText(ConfigManager.Instance(this).loadString("usermajor"));
			et_major.setSelection(et_major.getText().length());
		}
		btn_title_left.setOnClickListener(this);
		tv_tijiao.setOnClickListener(this);
		iv_userimg.setOnClickListener(this);
		tv_login.setOnClickListener(this);
		// The phone is shown but not editable here; regist reads it back from this TextView to
		// build the request.
		tv_phone.setText(ConfigManager.Instance(UserModifyInfoActivity.this).loadString("phone"));
	}

	/**
	 * 判断是否为正确的姓名
	 * 
	 * @param account
	 * @return 是否只包含数字、英文、中文和下划线
	 */
	public static boolean checkAccountMark(String account) {
		// Matches the whole string against one or more characters from U+4E00–U+9FA5, ASCII
		// letters, digits or underscore, so "张三_01" passes while "a-b" and "a b" fail.
		String regEx = "^[\\u4E00-\\u9FA5A-Za-z0-9_]+$";
		Pattern patten = Pattern.compile(regEx);
		return java.util.regex.Pattern.matches(regEx, account);
	}

	/**
	 * 信息正确性校验
	 * 
	 * @return
	 */
	public boolean verification() {
		// Always returns true, so only the name checks in onClick decide whether the form is
		// submitted.
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_title_left:
			finish();
			break;
		case R.id.tv_tijiao:
		case R.id.btn_regist:// 完善信息
		{
			if (verification()){

				// Spaces and every '0' are removed before checking, so "0 0" becomes empty and is
				// rejected, and "a0" becomes "a" and fails the two-character minimum. The request
				// itself still sends the field's unmodified text.
				String username = et_username.getText().toString().replace(" ", "").replace("0", "");
				if (TextUtils.isEmpty(username)){
					CustomToast.showToast(this, "请填写正确姓名哦~", 1000);
					return;
				}
				else if (username.length() < 2){
					CustomToast.showToast(this, "请填写正确姓名哦~", 1000);
					return;
				}
				if (!checkAccountMark(username)) {
					CustomToast.showToast(this, "请填写正确姓名哦~", 1000);
					return;
				}

				// send stops a second request from starting while one is in flight; onResponse
				// or onNetError clears it.
				if (!send) {
					send = true;
					dialog = DialogThridUtils.showWaitDialog(this, "操作中，请等候", true, true);
					regist();
				} else {
					CustomToast.showToast(this, "操作中，请等候", 1000);
				}
			}
			break;
		}
		case R.id.tv_login:// 登录/退出
		{
			// A non-empty stored phone is treated as logged in. The label changes at once, without
			// waiting for login or logout to complete.
			if (!ConfigManager.Instance(UserModifyInfoActivity.this).loadString( "phone").equals("")){
				AccountManager.Instace(UserModifyInfoActivity.this).loginOut();// 退出登录
				CustomToast.showToast(UserModifyInfoActivity.this,"已退出登录！", 1000);
				this.tv_login.setText("重新登录");

				return;
			}
			else{
				AccountManager.Instace(UserModifyInfoActivity.this).Login(this);// 去登录
				this.tv_login.setText("退出登录");
				return;
			}
		}
		default:
			break;
		}
	}

	public boolean checkUserId(String value) {
		// Both bounds are inclusive, so 4 to 10 characters pass.
		if (value.length() >= 4 && value.length() <= 10) {
			return true;
		}
		return false;
	}

	public boolean checkUserPwd(String value) {
		// Both bounds are inclusive, so 6 to 12 characters pass.
		if (value.length() >= 6 && value.length() <= 12) {
			return true;
		}
		return false;
	}

	public boolean emailCheck(String emailAddress) {
		String check = "^([a-z0-ArrayA-Z]+[-_|\\.]?)+[a-z0-ArrayA-Z]@([a-z0-ArrayA-Z]+(-[a-z0-ArrayA-Z]+)?\\.)+[a-zA-Z]{2,}$";
		Pattern regex = Pattern.compile(check);
		Matcher matcher = regex.matcher(emailAddress);
		return matcher.matches();
	}

	/**
	 * Set in onClick before the request and cleared in the response callback.
	 */
	private boolean send = false;

	private void regist() {
		// Arguments follow the RegistRequest constructor order: phone, name, school, grade, major,
		// email, avatar path.
		ClientSession.Instace().asynGetResponse(
				new RegistRequest(tv_phone.getText().toString(), et_username.getText().toString(), et_school.getText().toString(), et_grade.getText().toString(), et_major.getText().toString(),
						et_email.getText().toString(), save_image_path),
				new IResponseReceiver() {
					@Override
					public void onResponse(BaseHttpResponse rsp, BaseHttpRequest req, int rspCookie) {
						RegistResponse response = (RegistResponse) rsp;
						send = false;
						DialogThridUtils.closeDialog(dialog);
						// Result "200" means success. The server's profile overwrites every stored
						// field, so the next onCreate prefills the form with the server's values.
						if (response.result.equals("200")) {
							ConfigManager.Instance(UserModifyInfoActivity.this).putString("username",response.userInfo.username);
							ConfigManager.Instance(UserModifyInfoActivity.this).putString("userschool",response.userInfo.school);
							ConfigManager.Instance(UserModifyInfoActivity.this).putString("usergrade",response.userInfo.grade);
							ConfigManager.Instance(UserModifyInfoActivity.this).putString("usermajor",response.userInfo.major);
							ConfigManager.Instance(UserModifyInfoActivity.this).putString("useremail",response.userInfo.email);
							ConfigManager.Instance(UserModifyInfoActivity.this).putString("phone",response.userInfo.phone_number);
							save_image_path = response.userInfo.avatar;

							// Integer.parseInt throws NumberFormatException if is_vip is not a
							// decimal integer.
							SettingConfig.Instance(UserModifyInfoActivity.this).setVip(Integer.parseInt(response.userInfo.is_vip));//修改学生会员

							// Message 6 finishes the activity after a 2000 ms delay instead of
							// finishing it here.
							handler.sendEmptyMessageDelayed(6, 2000);
						} else if (response.result.equals("2")) {
							handler.sendEmptyMessage(3);
						} else {
							handler.sendEmptyMessage(1);
						}
					}
				}, null, new INetStateReceiver() {
					@Override
					public void onStartConnect(BaseHttpRequest req, int rspCookie) {
					}

					@Override
					public void onConnected(BaseHttpRequest req, int rspCookie) {
					}

					@Override
					public void onSend(BaseHttpRequest req, int rspCookie, int nSentLen) {
					}

					@Override
					public void onStartSend(BaseHttpRequest req, int rspCookie, int nTotalLen) {
					}

					@Override
					public void onSendFinish(BaseHttpRequest req, int rspCookie) {
					}

					@Override
					public void onRecv(BaseHttpRequest req, int rspCookie, int nRecvLen) {
					}

					@Override
					public void onStartRecv(BaseHttpRequest req, int rspCookie, int nTotalLen) {
					}

					@Override
					public void onRecvFinish(BaseHttpRequest req, int rspCookie) {
					}

					@Override
					public void onCancel(BaseHttpRequest req, int rspCookie) {
					}

					// Of all the network callbacks, only this one acts, clearing send, closing the
					// wait dialog and posting message 2; the progress callbacks above do nothing.
					@Override
					public void onNetError(BaseHttpRequest req, int rspCookie, ErrorResponse errorInfo) {
						send = false;
						DialogThridUtils.closeDialog(dialog);
						handler.sendEmptyMessage(2);
					}
				});
	}

	/**
	 * Built with the no-argument constructor while the activity is being created, so it is bound
	 * to the main thread's Looper, and the toasts and finish() calls requested by the network
	 * callbacks run there.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 2:
				CustomToast.showToast(UserModifyInfoActivity.this, R.string.net_disconected, 1000);
				break;
			case 1:
				CustomToast.showToast(UserModifyInfoActivity.this, registError, 1000);
				break;

			case 3:
				CustomToast.showToast(UserModifyInfoActivity.this, "账号已存在", 1000);// account
				finish();
				break;
			case 6:
				finish();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Returns null when the file cannot be opened; BitmapFactory.decodeStream also returns null
	 * when the bytes are not a decodable image.
	 */
	public Bitmap getLoacalBitmap(String url) {
		try {
			FileInputStream fis = new FileInputStream(url);
			try {
				return BitmapFactory.decodeStream(fis); // 把流转化为Bitmap图片
			} finally {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}
	@Override
	public void onPause() {

		super.onPause();
	}
	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so a path stored by the response, or set elsewhere through the
		// static field, is shown when the user returns to this screen. A null bitmap leaves the
		// view empty.
		if (!save_image_path.equals(""))
		{
			iv_userimg.setVisibility(View.VISIBLE);
			String bitmap = save_image_path;
			iv_userimg.setImageBitmap(getLoacalBitmap(bitmap));
		}

	}
}
