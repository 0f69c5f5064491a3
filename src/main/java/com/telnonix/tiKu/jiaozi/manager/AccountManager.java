/*
 * Keeps the login state in ConfigManager: a non-empty saved phone means logged in, and userid,
 * username, token and endtime are saved beside it, while the VIP flag goes to SettingConfig. Login
 * shows a dialog whose positive button sends the phone and check code through ExeProtocol. On
 * result "200" the reply's user info is stored, DataManager.user is replaced and the optional
 * callback runs. loginOut blanks the same keys and clears the user. A helper opens a group-join
 * link in an installed app.
 */
package com.telnonix.tiKu.jiaozi.manager;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.entity.User;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseHttpResponse;
import com.telnonix.tiKu.jiaozi.protocol.ExeProtocol;
import com.telnonix.tiKu.jiaozi.protocol.LoginRequest;
import com.telnonix.tiKu.jiaozi.protocol.ProtocolResponse;
import com.telnonix.tiKu.jiaozi.protocol.LoginResponse;
import com.telnonix.tiKu.jiaozi.setting.SettingConfig;

/**
 * The account: login with phone + check code (LoginRequest) in a small dialog, the login state
 * (ConfigManager "phone", shared with SPUtils, with the account's VIP flag and end time), logout and
 * joining a QQ group.
 */
public class AccountManager {
	private static AccountManager instance;
	private Context mContext;
	public String userId;
	public String userName;

	private AccountManager(Context context) {
		// Holds the application context rather than an Activity; the saved userid and username let
		// a login survive restarts.
		mContext = context.getApplicationContext();
		ConfigManager cm = ConfigManager.Instance(mContext);
		userId = cm.loadString("userid");
		userName = cm.loadString("username");
	}

	public static synchronized AccountManager Instace(Context context) {
		if (instance == null) {
			instance = new AccountManager(context);
		} else {
			// Later calls swap in the new caller's application context.
			instance.mContext = context.getApplicationContext();
		}
		return instance;
	}

	public boolean checkUserLogin() {
		String phone = ConfigManager.Instance(mContext).loadString("phone");
		// loadString turns a missing key into "", so an unset or blanked phone reads as logged
		// out.
		return phone != null && phone.length() > 0;
	}

	/** Shows the login dialog; a check code the server accepts logs the phone in. */
	public void Login(final Context context) {
		Login(context, null);
	}

	/** As Login(Context); onLoggedIn (may be null) runs once the server has accepted the code. */
	public void Login(final Context context, final Runnable onLoggedIn) {
		// Inflated without a parent because the dialog supplies the container.
		final View view = LayoutInflater.from(context).inflate(R.layout.account_login, null);
		new AlertDialog.Builder(context)
				.setTitle(R.string.setting_base_login_operate)
				.setView(view)
				.setNegativeButton(R.string.account_cancel, null)
				.setPositiveButton(R.string.setting_base_login_operate, (dialog, which) -> {
					// Inputs are only trimmed; an empty phone or code is still sent, and the
					// server's reply decides.
					String phone = ((EditText) view.findViewById(R.id.login_phone)).getText().toString().trim();
					String code = ((EditText) view.findViewById(R.id.login_code)).getText().toString().trim();
					login(context, phone, code, onLoggedIn);
				})
				.show();
	}

	private void login(final Context context, final String phone, String code, final Runnable onLoggedIn) {
		// Only phone and check code are filled; the other arguments go as empty strings and false.
		ExeProtocol.exe(new LoginRequest("", phone, "", code, "", "", false), new ProtocolResponse() {
			@Override
			public void finish(BaseHttpResponse response) {
				LoginResponse rsp = (LoginResponse) response;
				// Any result other than "200" shows the server's errorInfo, or a generic message
				// when that is empty, and leaves the stored state unchanged.
				if (!"200".equals(rsp.result)) {
					Toast.makeText(context, rsp.errorInfo.length() > 0 ? rsp.errorInfo
							: context.getString(R.string.account_login_failed), Toast.LENGTH_SHORT).show();
					return;
				}
				userId = rsp.userInfo.user_id;
				userName = rsp.userInfo.username;
				// The constructor reads userid and username back from these keys on the next
				// start.
				ConfigManager cm = ConfigManager.Instance(mContext);
				cm.putString("phone", phone);
				cm.putString("userid", userId);
				cm.putString("username", userName);
				cm.putString("token", rsp.userInfo.token);
				SettingConfig.Instance(mContext).setVip(Integer.parseInt(rsp.userInfo.is_vip));
				cm.putString("endtime", rsp.userInfo.end_time);
				User user = new User();
				user.userId = userId;
				user.userName = userName;
				user.phone = phone;
				DataManager.Instance().user = user;
				Toast.makeText(context, R.string.account_login_ok, Toast.LENGTH_SHORT).show();
				if (onLoggedIn != null) {
					onLoggedIn.run();
				}
			}

			@Override
			public void error() {
				// Network failures, non-2xx statuses and replies that throw while parsing all end
				// here with the same message.
				Toast.makeText(context, R.string.account_login_failed, Toast.LENGTH_SHORT).show();
			}
		});
	}

	public void loginOut() {
		ConfigManager cm = ConfigManager.Instance(mContext);
		// Keys are blanked rather than removed; both read back as "".
		cm.putString("phone", "");
		cm.putString("userid", "");
		cm.putString("username", "");
		cm.putString("token", "");
		cm.putString("endtime", "");
		SettingConfig.Instance(mContext).setVip(0);
		userId = "";
		userName = "";
		DataManager.Instance().user = null;
	}

	/** Opens QQ on the group with this key; false when QQ is not installed. */
	public boolean joinQQGroup(String key) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
				"mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D"
						+ key));
		// Needed because mContext is the application context, not an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			mContext.startActivity(intent);
			return true;
		} catch (ActivityNotFoundException e) {
			return false;
		}
	}
}
