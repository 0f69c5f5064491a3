/*
 * Shows a promotional page whose button and background both open the course detail screen for one
 * fixed class id. ButterKnife fills immediate_use_btn and first_page in onCreateView, and setView
 * attaches the click listeners. getClasspayrecord fetches the class list for that id and the
 * stored phone number, then starts CourseDetailActivity with the first returned entry.
 */
package com.telnonix.tiKu.jiaozi.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.activity.excellentcourse.CourseDetailActivity;
import com.telnonix.tiKu.jiaozi.base.BaseFragment;
import com.telnonix.tiKu.jiaozi.bean.BannerClassDataResponse;
import com.telnonix.tiKu.jiaozi.service.ReviewsService;
import com.telnonix.tiKu.jiaozi.service.ServiceFactory;
import com.telnonix.tiKu.jiaozi.utils.SPUtils;

import java.io.Serializable;
import java.net.UnknownHostException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NcreFragment extends BaseFragment {
    public Button immediate_use_btn;
    public RelativeLayout first_page;

    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_ncre_ad, container, false);
        // bind must come before setView, which dereferences the fields it fills; onDestroyView
        // unbinds, which nulls them again.
        unbinder = ButterKnife.bind(this, view);
        setView(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void setView(View view) {

        // Both targets call getClasspayrecord with the same id, so each tap sends a fresh request,
        // and each successful one starts a new detail screen.
        immediate_use_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getClasspayrecord("11344");
            }
        });
        first_page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getClasspayrecord("11344");
            }
        });
    }


    private void getClasspayrecord(String class_id) {
        // The request runs on the io scheduler and delivers to the main thread, so the callbacks
        // below may touch the UI.
        ServiceFactory.createService("http://api.testbank.example/", ReviewsService.class)
                .loadCetClassList(class_id, SPUtils.getPhone("phone", ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BannerClassDataResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof UnknownHostException) {

                        }
                        // The toast is shown for every error type, including a host lookup
                        // failure.
                        Toast.makeText(context, "加载失败，请检查网络", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(final BannerClassDataResponse bookListResponse) {
                        // A non-200 code or a null or empty info list does nothing, and shows no
                        // message to the user.
                        if (200 == bookListResponse.getResult_code() && null != bookListResponse.getInfo() && bookListResponse.getInfo().size()>0) {
                            Intent intent = new Intent(context, CourseDetailActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // The cast needs the first info entry to implement Serializable;
                            // otherwise it throws ClassCastException before startActivity.
                            intent.putExtra("cetLevelInfo", (Serializable) bookListResponse.getInfo().get(0));
                            context.startActivity(intent);

                        }
                    }
                });
    }
}
