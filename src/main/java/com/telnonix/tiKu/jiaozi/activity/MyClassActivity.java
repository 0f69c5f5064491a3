/*
 * Screen showing the user's courses in four swipeable pages, each backed by its own fragment and
 * labelled by a tab. onCreate builds the fragment list in the same order as the title array and
 * hands both to MyFragemntAdapter on the ViewPager. It then links the TabLayout to the pager in a
 * posted callback. A reflection helper recolours the selected-tab indicator, and the left title
 * button closes the screen.
 */
package com.telnonix.tiKu.jiaozi.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.activity.fragment.CallFragment;
import com.telnonix.tiKu.jiaozi.activity.fragment.MemberFragment;
import com.telnonix.tiKu.jiaozi.activity.fragment.OpenFragment;
import com.telnonix.tiKu.jiaozi.activity.fragment.SysFragment;
import com.telnonix.tiKu.jiaozi.adapter.usercenter.MyFragemntAdapter;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class MyClassActivity extends AppCompatActivity{
    /**
     * Order here must stay aligned with title, since both go to the adapter together: page 0 is
     * CallFragment under 全部课程, and page 3 is MemberFragment under 会员课.
     */
    List<Fragment> list=new ArrayList<>();
    MyFragemntAdapter adapter;
    ViewPager viewPager;
    String[] title={"全部课程","公开课","全程班","会员课"};

    Button button;
    TabLayout tabLayout;
    Button btn_title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_class);
        StatusBarUtils.setStatusBarMode(this, true,R.color.ali_feedback_color_white);
        viewPager=findViewById(R.id.view_pager);
        
        tabLayout=findViewById(R.id.tab_layout);
        button=findViewById(R.id.btn_title_left);
        btn_title=findViewById(R.id.btn_title);

        btn_title.setText("我的课程");

        // Called before the tabs are linked; any failure inside is only printed, so the screen
        // still opens with the default indicator.
        changeTextColor(tabLayout);

        CallFragment frag_kaoyan=new CallFragment();
        OpenFragment openFragment=new OpenFragment();
        SysFragment sysFragment = new SysFragment();
        MemberFragment memberfrag = new MemberFragment();
        list.add(frag_kaoyan);
        list.add(openFragment);
        list.add(sysFragment);
        list.add(memberfrag);


        adapter=new MyFragemntAdapter(getSupportFragmentManager(), list, title);

        viewPager.setAdapter(adapter);
        // Posting defers the link until after onCreate returns; setupWithViewPager then builds one
        // tab per adapter page, labelled with the adapter's page titles.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                tabLayout.setupWithViewPager(viewPager);     //将TabLayout和ViewPager关联起来。
            }
        });

        // The left title button closes this screen, returning to whatever started it.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    /**
     * 反射来修改 tab指示器的颜色
     *
     * @param tabs
     *      */
    private void changeTextColor(TabLayout tabs) {
        // Reads TabLayout's private mTabStrip field and calls its private
        // setSelectedIndicatorColor(int) with orange #FF8000, so only the selected-tab indicator
        // changes, not the tab text. If the field or method does not exist in the TabLayout
        // version in use, the exception is caught and printed and the default colour stays.
        Class<?> tabLayout = TabLayout.class;
        Field tabStrip = null;
        try {
            // A NoSuchFieldException from this lookup lands in the outer catch, while failures in
            // get, method lookup or invoke land in the inner one.
            tabStrip = tabLayout.getDeclaredField("mTabStrip");
            tabStrip.setAccessible(true);
            Object ll_tab = null;
            try {
                ll_tab = tabStrip.get(tabs);

                // The method is looked up on the runtime class of the strip object; a null field
                // value would throw here and be caught below.
                Class<?> tabStripLayout = ll_tab.getClass();
                Method setSelectedIndicatorColor;


                setSelectedIndicatorColor = tabStripLayout.getDeclaredMethod("setSelectedIndicatorColor", int.class);
                setSelectedIndicatorColor.setAccessible(true);
                setSelectedIndicatorColor.invoke(ll_tab,Color.parseColor("#FF8000"));

            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }




}
