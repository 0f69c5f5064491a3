/*
 * Class pages of one exam: a tab per class kind (全程班, 三科联报, 一对一; 电脑题库 for ncre),
 * opened on the tab of the tile that started it (extra "index"). Each tab lists the courses whose
 * type contains the extra "type" and whose class_type contains the tab's kind, taken from
 * DataManager.myAllClassList (which the question-bank tab fills), or fetched when it is empty.
 */
package com.telnonix.tiKu.jiaozi.activity.usercenter;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.tabs.TabLayout;
import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.adapter.excellentcourse.ExcellentCourseAdapter;
import com.telnonix.tiKu.jiaozi.bean.BannerClassDataResponse;
import com.telnonix.tiKu.jiaozi.entity.MyClass;
import com.telnonix.tiKu.jiaozi.manager.DataManager;
import com.telnonix.tiKu.jiaozi.service.ReviewsService;
import com.telnonix.tiKu.jiaozi.service.ServiceFactory;

import java.util.ArrayList;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Filters one shared course list by exam type and by the selected tab's kind. The adapter shows
 * shown, which showKind refills in place.
 */
public class SubClassPageActivity extends AppCompatActivity {
    /**
     * Exam type from the extra. A missing one becomes "", which every course type contains, so
     * only the tab's kind filters then.
     */
    String type;
    /**
     * Tab labels, which are also the substrings matched against class_type; tab position i is
     * index i here.
     */
    String[] kinds;
    TabLayout tabLayout;
    ExcellentCourseAdapter adapter;
    /**
     * Owned here and given to the adapter by reference, so refilling it and then notifying is
     * enough to redraw.
     */
    ArrayList<MyClass> shown = new ArrayList<MyClass>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_class_page);
        type = getIntent().getStringExtra("type");
        if (type == null) {
            type = "";
        }
        int index = getIntent().getIntExtra("index", 0);
        // For type "ncre" the third tab is 电脑题库; for any other type it is 一对一.
        kinds = new String[]{"全程班", "三科联报", type.equals("ncre") ? "电脑题库" : "一对一"};

        Button back = (Button) findViewById(R.id.btn_title_left);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((Button) findViewById(R.id.btn_title)).setText("课程");

        adapter = new ExcellentCourseAdapter(this);
        adapter.setBanners(shown);
        ((ListView) findViewById(R.id.sub_class_list)).setAdapter(adapter);

        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        for (String kind : kinds) {
            tabLayout.addTab(tabLayout.newTab().setText(kind));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showKind(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // addTab already selected the first tab before the listener existed, so selecting index 0
        // counts only as a reselect and fires nothing. The explicit showKind covers that case; for
        // other indexes it runs a second, harmless time.
        TabLayout.Tab tab = tabLayout.getTabAt(index);
        tab.select();
        showKind(tab.getPosition());
        // The list may already be filled elsewhere and is fetched only when empty. Until the reply
        // arrives, the first showKind above shows nothing.
        if (DataManager.Instance().myAllClassList.isEmpty()) {
            getAllClassData();
        }
    }

    /** Shows the courses of exam type whose class_type names kind i. */
    void showKind(int i) {
        shown.clear();
        for (MyClass mc : DataManager.Instance().myAllClassList) {
            // Both tests are substring matches. With type "cet4", a course of type "cet4,cet6" and
            // class_type "全程班" appears under the first tab.
            if (mc.type.contains(type) && mc.class_type.contains(kinds[i])) {
                shown.add(mc);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void getAllClassData() {
        ReviewsService service = ServiceFactory.createService("https://www.exam-app.example/", ReviewsService.class);
        // Asks once with the arguments "1" and "100"; no further page is fetched.
        service.getAllClassData("1", "100").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BannerClassDataResponse>() {
                    @Override
                    public void onNext(BannerClassDataResponse result) {
                        // A reply without info, or with another code, changes nothing.
                        if (200 == result.getResult_code() && null != result.getInfo()) {
                            // The shared list is replaced, not appended to, and then the selected
                            // tab is filtered again.
                            DataManager.Instance().myAllClassList.clear();
                            DataManager.Instance().myAllClassList.addAll(result.getInfo());
                            showKind(tabLayout.getSelectedTabPosition());
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The list stays empty, so every tab shows no courses.
                        Toast.makeText(SubClassPageActivity.this, "课程加载失败，请检查网络后重试", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
