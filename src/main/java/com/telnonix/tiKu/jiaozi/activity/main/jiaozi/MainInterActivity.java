/*
 * Builds the main screen from two parallel arrays. Six fragments go into list and six labels into
 * title, MyFragemntAdapter pairs them for the ViewPager, and the TabLayout takes its tabs from
 * that pager. Both share buttons open the same check-in dialog. The Butter Knife binding made in
 * onCreate is released in onDestroy.
 */
package com.telnonix.tiKu.jiaozi.activity.main.jiaozi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.activity.fragment.NcreFragment;
import com.telnonix.tiKu.jiaozi.activity.fragment.ReciteWordsNewFragment;
import com.telnonix.tiKu.jiaozi.activity.fragment.main.KeBankFragment;
import com.telnonix.tiKu.jiaozi.activity.fragment.tiku.TikuFragment;
import com.telnonix.tiKu.jiaozi.activity.questionbank.politics.MyloadActivity;
import com.telnonix.tiKu.jiaozi.activity.usercenter.SettingActivity;
import com.telnonix.tiKu.jiaozi.adapter.usercenter.MyFragemntAdapter;
import com.telnonix.tiKu.jiaozi.utils.DialogThridUtils;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The main screen: the top-level fragments as tabs over a ViewPager, the two check-in share buttons
 * and the title buttons to the user centre (我的) and the settings.
 */
public class MainInterActivity extends AppCompatActivity {
    Button btn_weixin_friend_share;
    Button btn_weixin_moments_share;

    List<Fragment> list = new ArrayList<>();
    /**
     * Must stay in the same order as the fragments added to list, since tab i labels page i.
     */
    String[] title = {"精品课", "题库", "考研", "四六级", "背单词", "等考"};
    MyFragemntAdapter adapter;
    ViewPager viewPager;
    TabLayout tabLayout;
    Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_inter);
        // Binds this activity through Butter Knife; the returned Unbinder is kept for onDestroy.
        unbinder = ButterKnife.bind(this);
        viewPager = findViewById(R.id.view_pager);
        tabLayout = findViewById(R.id.tab_layout);

        // Page order: index 0 is KeBankFragment under 精品课 and index 1 is TikuFragment under 题库,
        // through index 5, NcreFragment under 等考.
        list.add(new KeBankFragment());
        list.add(new TikuFragment());
        // Two different classes named QuestionBankFragment, from the kaoyan and cet6 packages,
        // hence the full names here and in the next line.
        list.add(new com.telnonix.tiKu.jiaozi.activity.fragment.kaoyan.QuestionBankFragment());
        list.add(new com.telnonix.tiKu.jiaozi.activity.fragment.cet6.QuestionBankFragment());
        list.add(new ReciteWordsNewFragment());
        list.add(new NcreFragment());
        // The adapter uses this activity's fragment manager and receives both arrays together.
        adapter = new MyFragemntAdapter(getSupportFragmentManager(), list, title);
        viewPager.setAdapter(adapter);
        // Called after setAdapter, because the TabLayout builds its tabs from the pager's adapter.
        tabLayout.setupWithViewPager(viewPager);

        // One listener serves both share buttons. Any exception while opening the check-in dialog
        // is printed, and the screen stays as it is.
        View.OnClickListener sign = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DialogThridUtils.showAttendanceWindowDialog(MainInterActivity.this, true, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        btn_weixin_friend_share.setOnClickListener(sign);
        btn_weixin_moments_share.setOnClickListener(sign);
        findViewById(R.id.btn_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainInterActivity.this, MyloadActivity.class));
            }
        });
        findViewById(R.id.btn_title_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainInterActivity.this, SettingActivity.class));
            }
        });
    }

    /**
     * Called by the check-in card when a share of it completes: checks the user in with the server,
     * which answers with a toast.
     */
    public void userSign(String platformName) {
        DialogThridUtils.checkInHere();
    }

    @Override
    protected void onDestroy() {
        // Clears this activity's Butter Knife bindings before the activity is destroyed.
        unbinder.unbind();
        super.onDestroy();
    }
}
