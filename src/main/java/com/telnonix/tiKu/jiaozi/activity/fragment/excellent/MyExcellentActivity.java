/*
 * Filters courses by the "type" extra into one list. showCourses first runs on DataManager's home
 * list for an immediate result, then runs again with the server's list. Each call replaces the
 * whole shown list. myclasses is the list handed to the adapter, and it is refilled in place.
 */
package com.telnonix.tiKu.jiaozi.activity.fragment.excellent;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.adapter.excellentcourse.ExcellentCourseAdapter;
import com.telnonix.tiKu.jiaozi.base.BasisActivity;
import com.telnonix.tiKu.jiaozi.bean.BannerClassDataResponse;
import com.telnonix.tiKu.jiaozi.entity.MyClass;
import com.telnonix.tiKu.jiaozi.manager.DataManager;
import com.telnonix.tiKu.jiaozi.service.ReviewsService;
import com.telnonix.tiKu.jiaozi.service.ServiceFactory;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The courses of one exam category (ext "type": cet4, cet6, kaoyan, ncre, abroad), titled with
 * DataManager.FragmentTitleName. It shows the matching courses of the home list at once, then
 * those of the server's course list.
 */
public class MyExcellentActivity extends BasisActivity {
    String type = "";
    ArrayList<MyClass> myclasses = new ArrayList<>();
    ExcellentCourseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_excellent);
        // A missing extra becomes the text "null", which then matches only types that contain that
        // text.
        type = "" + getIntent().getStringExtra("type");
        ((Button) findViewById(R.id.btn_title)).setText(DataManager.Instance().FragmentTitleName);
        findViewById(R.id.btn_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new ExcellentCourseAdapter(this);
        adapter.setBanners(myclasses);
        ((ListView) findViewById(R.id.list_view_my)).setAdapter(adapter);
        showCourses(DataManager.Instance().myClassList);
        // The server list is requested with the arguments "1" and "100". An error or a non-200
        // answer keeps the home-list result on screen.
        ServiceFactory.createService("http://www.exam-app.example/", ReviewsService.class)
                .getAllClassData("1", "100")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BannerClassDataResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(BannerClassDataResponse response) {
                        if (200 == response.getResult_code() && response.getInfo() != null) {
                            // A 200 answer replaces the shown courses even when none of them
                            // match, which empties the list.
                            showCourses(response.getInfo());
                        }
                    }
                });
    }

    /**
     * Keeps the courses whose type contains this screen's type.
     */
    void showCourses(List<MyClass> all) {
        // Matching is by substring. Type "cet" keeps both "cet4" and "cet6", "cet4" keeps
        // "cet4,cet6", and an empty type keeps every course that has a type. A course with a null
        // type is always skipped.
        ArrayList<MyClass> matched = new ArrayList<>();
        for (MyClass mc : all) {
            if (mc.type != null && mc.type.contains(type)) {
                matched.add(mc);
            }
        }
        myclasses.clear();
        myclasses.addAll(matched);
        adapter.notifyDataSetChanged();
    }
}
