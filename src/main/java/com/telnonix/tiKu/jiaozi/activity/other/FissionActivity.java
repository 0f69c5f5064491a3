/*
 * Shows a referral-share screen for one Myisfission record and hands a share message to the
 * OnekeyShare dialog. onCreate binds the views through ButterKnife, reads the record and an image
 * URL from the launching Intent, and wires the listeners only when the record is present. Both the
 * title's right button and the bottom bar call ShareFission. ShareFission fills in or formats the
 * link, appends channel and location query parameters, and passes the same text and link to
 * several share fields. Location values are read from the static AMapLocalParam fields at the
 * moment of sharing.
 */
package com.telnonix.tiKu.jiaozi.activity.other;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.base.BasisActivity;
import com.telnonix.tiKu.jiaozi.entity.AMapLocalParam;
import com.telnonix.tiKu.jiaozi.entity.Myisfission;
import com.telnonix.tiKu.jiaozi.manager.ConfigManager;
import com.telnonix.tiKu.jiaozi.manager.DataManager;

/**
 * 裂变推广链接调用SDK进行分享
 */
public class FissionActivity extends BasisActivity {
    /**
     * Set once in onCreate and used as the context for ConfigManager and for showing the share
     * dialog.
     */
    Context mContext;
    Myisfission mMyisfission;
    /**
     * Image URL from the "imageurl" extra; it is passed to the share dialog as-is and is null when
     * the extra is absent.
     */
    String imageUrl;
    public Button btn_title_left;

    public Button btn_title_right;

    public Button btn_title;

    public TextView title_number;

    public TextView title_tv;

    public LinearLayout ll_bottom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fission);
        // Must follow setContentView, because the bound fields are looked up in the inflated
        // layout, and setView relies on them being filled.
        ButterKnife.bind(this);
        mContext = this;
        ini();
        // Without a "fission" extra no texts or listeners are set, so the title buttons and the
        // bottom bar do nothing.
        if (mMyisfission != null) {
            setView();
        }
    }

    private void ini() {
        Intent intent = getIntent();
        mMyisfission = (Myisfission) intent.getSerializableExtra("fission");
        imageUrl = intent.getStringExtra("imageurl");
    }

    private void setView() {
        btn_title_right.setBackground(getResources().getDrawable(
                R.drawable.share));
        btn_title_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareFission(mMyisfission);
            }
        });
        btn_title_left.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        if (mMyisfission != null) {
            btn_title.setText(mMyisfission.display_title + "");
            title_number.setText("邀请" + mMyisfission.need_user_amount
                    + "位好友助力，可免费领取");
            title_tv.setText("跪求帮免费领《" + mMyisfission.display_title
                    + "》");
        }
        ll_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareFission(mMyisfission);
            }
        });
    }

    public void ShareFission(Myisfission mMyisfission) {

        // An empty or null link falls back to a fixed help URL, which holds no format specifiers,
        // so the formatting step below leaves it unchanged.
        if (TextUtils.isEmpty(mMyisfission.link_url)) {
            mMyisfission.link_url = "https://www.exam-app.example/activity/fission/help?fission_id=1&fission_referee_phone=";
        }

        // For type "1" the link is used as a format string and filled with the record id and the
        // phone stored in ConfigManager; the result is written back onto the record passed in.
        if ("1".equals(mMyisfission.fission_type)) {
            mMyisfission.link_url = String.format(mMyisfission.link_url,
                    mMyisfission.id, ConfigManager.Instance(mContext)
                            .loadString("phone"));
        }
        String title = "《" + mMyisfission.display_title + "》一键帮我免费领！";
        String text = "【" + mMyisfission.fission_name + "】" + "《" + mMyisfission.display_title
                + "》一键帮我免费领！立即领取，限" + mMyisfission.need_user_amount
                + "人。" + mMyisfission.link_url + "&classid="
                + mMyisfission.object_id;
        // Query suffix shared by the text and the link: the channel from DataManager plus fixed
        // values. A non-empty location is appended URL-encoded, so spaces or Chinese text cannot
        // split the query.
        String end = "&userfrom=jiaozi_" + DataManager.Instance().channel + "_8.439.0910&platiform=android";
        String location = AMapLocalParam.mLocationDes;
        if (location != null && !location.equals("")) {
            end = end + "&location=" + Uri.encode(location);
        }
        text = text + end;
        // Link, class id and suffix. With object_id 7 this is link + "&classid=7&userfrom=...". It
        // serves as the title link, the page URL and the site URL.
        String urlQQ = mMyisfission.link_url + "&classid="
                + mMyisfission.object_id + end;
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setTitle(title);
        oks.setTitleUrl(urlQQ);
        oks.setText(text);
        oks.setUrl(urlQQ);
        oks.setComment(text);
        oks.setSite(getString(R.string.app_name));
        oks.setSiteUrl(urlQQ);
        oks.setAddress("学习宝");
        oks.setImageUrl(imageUrl);
        // Coordinates are set only when a latitude has been stored; a latitude of exactly 0 counts
        // as no location.
        if (AMapLocalParam.mLocationLat != 0) {
            oks.setLatitude(AMapLocalParam.mLocationLat);
            oks.setLongitude(AMapLocalParam.mLocationlng);
        }
        oks.show(mContext);


    }
}
