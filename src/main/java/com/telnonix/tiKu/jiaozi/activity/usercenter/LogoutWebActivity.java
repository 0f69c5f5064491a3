/*
 * Cancels the logged-in account on the server with one tap of the commit button, then clears the
 * local login. A failed or refused request leaves the user logged in and on the page.
 */
package com.telnonix.tiKu.jiaozi.activity.usercenter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseHttpResponse;
import com.telnonix.tiKu.jiaozi.manager.AccountManager;
import com.telnonix.tiKu.jiaozi.protocol.ExeProtocol;
import com.telnonix.tiKu.jiaozi.protocol.ProtocolResponse;
import com.telnonix.tiKu.jiaozi.protocol.UserLogoutRequest;
import com.telnonix.tiKu.jiaozi.protocol.UserLogoutResponse;
import com.telnonix.tiKu.jiaozi.widget.dialog.CustomToast;

/**
 * Account cancellation: the user confirms, the server is asked through UserLogoutRequest, and on
 * its 200 the login is cleared and the page closes.
 */
public class LogoutWebActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logout_web);
        ((Button) findViewById(R.id.btn_title)).setText("注销账号");
        findViewById(R.id.btn_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The commit button is the confirmation; the request goes out on each tap.
        findViewById(R.id.btn_logout_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExeProtocol.exe(new UserLogoutRequest(), new ProtocolResponse() {
                    @Override
                    public void finish(BaseHttpResponse bhr) {
                        // The result is compared as the string "200"; any other value, null
                        // included, counts as failure.
                        if ("200".equals(((UserLogoutResponse) bhr).result)) {
                            // The local login is cleared only after the server accepts, and before
                            // the page closes.
                            AccountManager.Instace(LogoutWebActivity.this).loginOut();
                            CustomToast.showToast(LogoutWebActivity.this, "账号已注销", 1000);
                            LogoutWebActivity.this.finish();
                        } else {
                            CustomToast.showToast(LogoutWebActivity.this, "注销失败，请稍后再试", 1000);
                        }
                    }

                    @Override
                    public void error() {
                        // On a transport failure no state changes, so the user can tap again.
                        CustomToast.showToast(LogoutWebActivity.this, "网络连接失败", 1000);
                    }
                });
            }
        });
    }
}
