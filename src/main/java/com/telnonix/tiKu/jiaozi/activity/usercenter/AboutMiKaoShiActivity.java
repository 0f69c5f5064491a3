/*
 * Shows a static about screen with a title bar and a fixed version string. The left title button
 * closes the screen, and the right one opens SettingActivity.
 */
package com.telnonix.tiKu.jiaozi.activity.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.base.BasisActivity;

public class AboutMiKaoShiActivity extends BasisActivity implements View.OnClickListener {

    private Button btn_title_left;
    private Button btn_title_right;
    private TextView tv_title_name;
    private TextView version_text, intro_text;
    private TextView tv_version;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_us_view);

        btn_title_left = (Button) findViewById(R.id.btn_title_left);
        btn_title_left.setVisibility(View.VISIBLE);
        btn_title_right = (Button) findViewById(R.id.btn_title_right);
        // The right button is made invisible but still gets its settings icon and click listener
        // below. Making it visible again is all it takes to restore the path to SettingActivity.
        btn_title_right.setVisibility(View.INVISIBLE);
        btn_title_right.setBackgroundResource(R.drawable.set);

        tv_title_name = (Button) findViewById(R.id.btn_title);
        tv_title_name.setText("关于题库宝");
        tv_version = (TextView) findViewById(R.id.tv_version);
        tv_version.setText("8.439.0910");
        btn_title_left.setOnClickListener(this);
        btn_title_right.setOnClickListener(this);
    }



    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id, so both title buttons share this one listener. Any
        // other id is ignored.
        switch (v.getId()) {
            case R.id.btn_title_left:
                finish();
                break;

            case R.id.btn_title_right:
                Intent settingintent = new Intent();
                settingintent.setClass(this,SettingActivity.class);
                startActivity(settingintent);
                break;
            default:
                break;
        }
    }
}
