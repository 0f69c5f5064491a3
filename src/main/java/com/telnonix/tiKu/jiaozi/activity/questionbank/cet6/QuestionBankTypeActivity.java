/*
 * Routes by the "type" extra. Reading, or no type at all, stays here and lists each CET-6 paper
 * once. Every other type is forwarded to the kaoyan type screen with "app" set to "cet6". The
 * paper rows are built from the local passage table. initHelperReadingData then copies one paper's
 * passages from that same table into DataManager and redraws the list.
 */
package com.telnonix.tiKu.jiaozi.activity.questionbank.cet6;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.adapter.other.cet6.NewTestLibRAdapter;
import com.telnonix.tiKu.jiaozi.base.BasisActivity;
import com.telnonix.tiKu.jiaozi.entity.TitleInfo;
import com.telnonix.tiKu.jiaozi.manager.DataManager;
import com.telnonix.tiKu.jiaozi.sqlite.cet6.TLDBRCet6Helper;

import java.util.ArrayList;

/**
 * 四六级题库类型页（extra "type"）：阅读列出本地六级真题的每一套试卷，点开一套后由 NewTestLibRAdapter
 * 进入其阅读篇章、选词填空和段落匹配；听力、写作、翻译、单词交给考研的类型页，列出六级的条目。
 */
public class QuestionBankTypeActivity extends BasisActivity {
    private ListView test_list;
    private NewTestLibRAdapter adapter;
    /** 本地数据中的全部阅读篇章，按试卷(PackName)归组 */
    private ArrayList<TitleInfo> titles;
    private ArrayList<TitleInfo> papers = new ArrayList<TitleInfo>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String type = getIntent().getStringExtra("type");
        // A null type is treated like "read".
        if (type != null && !type.equals("read")) {
            // The copy keeps every extra of this intent; finish and return stop this screen from
            // building its own list.
            startActivity(new Intent(getIntent()).setClass(this,
                    com.telnonix.tiKu.jiaozi.activity.questionbank.kaoyan.QuestionBankTypeActivity.class).putExtra("app", "cet6"));
            finish();
            return;
        }
        setContentView(R.layout.activity_cet6_question_bank_type);
        Button btn_title_left = (Button) findViewById(R.id.btn_title_left);
        btn_title_left.setVisibility(View.VISIBLE);
        btn_title_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((Button) findViewById(R.id.btn_title)).setText(DataManager.Instance().FragmentTitleName);

        // All passages are loaded once and kept in titles for initHelperReadingData.
        titles = new TLDBRCet6Helper(this).getTitleInfos();
        // Produces one row per distinct PackName, in order of first appearance, and the first
        // passage of a pack supplies isTest. For example, passages from packs A, A, B give the
        // rows A and B.
        for (TitleInfo ti : titles) {
            boolean known = false;
            for (TitleInfo p : papers) {
                known = known || p.PackName.equals(ti.PackName);
            }
            if (!known) {
                TitleInfo paper = new TitleInfo();
                // year is the pack name with 六级真题 removed, so "第一套六级真题" becomes "第一套".
                paper.year = ti.PackName.replace("六级真题", "");
                paper.PackName = ti.PackName;
                paper.isTest = ti.isTest;
                papers.add(paper);
            }
        }
        test_list = (ListView) findViewById(R.id.test_list);
        // The adapter receives the paper rows and the screen width in pixels.
        adapter = new NewTestLibRAdapter(this, papers, null, getResources().getDisplayMetrics().widthPixels);
        test_list.setAdapter(adapter);
    }

    /**
     * 点开一套试卷：把这套试卷的篇章放进 DataManager.titleInfoList（篇章入口按 0、1 取用），并展开该行。
     */
    public void initHelperReadingData(int position, TitleInfo titleInfo) {
        // Passages are matched by PackName and kept in table order.
        ArrayList<TitleInfo> passages = new ArrayList<TitleInfo>();
        for (TitleInfo ti : titles) {
            if (ti.PackName.equals(titleInfo.PackName)) {
                passages.add(ti);
            }
        }
        // Replaces the shared list as a whole each time a paper is opened.
        DataManager.Instance().titleInfoList = passages;
        adapter.notifyDataSetChanged();
    }
}
