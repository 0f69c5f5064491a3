/*
 * Lists the bought courses of the phone saved in ConfigManager. An empty-state text shows when
 * there are none or the request fails.
 */
package com.telnonix.tiKu.jiaozi.activity.usercenter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.adapter.courses.MyPaidClassAdapter;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseHttpResponse;
import com.telnonix.tiKu.jiaozi.manager.ConfigManager;
import com.telnonix.tiKu.jiaozi.manager.DataManager;
import com.telnonix.tiKu.jiaozi.protocol.ExeProtocol;
import com.telnonix.tiKu.jiaozi.protocol.MyPaidClassRequest;
import com.telnonix.tiKu.jiaozi.protocol.ProtocolResponse;

/**
 * The courses the logged-in phone has bought ("已购"): a copy of DataManager.myPaidClassList, taken
 * once MyPaidClassResponse has filled it.
 */
public class MyPaidClassActivity extends Activity {
    /**
     * Uses the course-list row and tap of ExcellentCourseAdapter.
     */
    MyPaidClassAdapter adapter;
    TextView tv_null_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_paid_class);
        ((Button) findViewById(R.id.btn_title)).setText("已购");
        findViewById(R.id.btn_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Shown when the list is empty or loading failed; hidden after a non-empty load.
        tv_null_layout = findViewById(R.id.tv_null_layout);
        adapter = new MyPaidClassAdapter(this);
        ((ListView) findViewById(R.id.list_view_my)).setAdapter(adapter);
        // The callback reads no data from bhr. It relies on the response having filled
        // DataManager.myPaidClassList before finish runs.
        ExeProtocol.exe(new MyPaidClassRequest(ConfigManager.Instance(this).loadString("phone")), new ProtocolResponse() {
            @Override
            public void finish(BaseHttpResponse bhr) {
                // a copy, on the main thread: MyPaidClassResponse rebuilds the shared list as it parses
                adapter.setBanners(new ArrayList<>(DataManager.Instance().myPaidClassList));
                adapter.notifyDataSetChanged();
                // Checks the shared list, which at this point holds the same items as the copy.
                tv_null_layout.setVisibility(DataManager.Instance().myPaidClassList.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void error() {
                // The adapter is left as it was, which is empty on first load.
                tv_null_layout.setVisibility(View.VISIBLE);
            }
        });
    }
}
