/*
 * Builds a two-pane question list for the kind of material named by the "type" extra. loadData
 * gets items from a DataManager cache, a network request or the local passage databases, and turns
 * each item into a TitleInfo row whose TitleNum is that item's index in the loaded list. show
 * keeps the items and narrows the rows to yeartype. It stores the rows in DataManager.listRYear,
 * derives one left group per distinct year value, and puts the first group's rows into
 * DataManager.titleInfoList for the right pane. A right-pane tap goes to open, which finds the
 * item by TitleNum and picks the target screen from the item's runtime class.
 */
package com.telnonix.tiKu.jiaozi.activity.questionbank.kaoyan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.activity.questionbank.listening.cet6.ListeningTestPaperList;
import com.telnonix.tiKu.jiaozi.activity.questionbank.reading.kaoyan.xh.TestTwo;
import com.telnonix.tiKu.jiaozi.activity.questionbank.reading.kaoyan.zhenti.KaoyanTitleBase;
import com.telnonix.tiKu.jiaozi.activity.questionbank.reading.kaoyan.zhenti.MatchingDetail;
import com.telnonix.tiKu.jiaozi.activity.questionbank.translate.TranslateMainActivity;
import com.telnonix.tiKu.jiaozi.activity.questionbank.words.PrefixDetailActivity;
import com.telnonix.tiKu.jiaozi.activity.questionbank.writting.WrittingMainActivity;
import com.telnonix.tiKu.jiaozi.adapter.other.kaoyan.KaoyanZhentiTestInfoAdapter;
import com.telnonix.tiKu.jiaozi.adapter.other.kaoyan.NewYearLibAdapter;
import com.telnonix.tiKu.jiaozi.base.BasisActivity;
import com.telnonix.tiKu.jiaozi.bean.BooksDataResponse;
import com.telnonix.tiKu.jiaozi.bean.WriteDataResponse;
import com.telnonix.tiKu.jiaozi.entity.MyBooks;
import com.telnonix.tiKu.jiaozi.entity.Prefix;
import com.telnonix.tiKu.jiaozi.entity.RFillInBlank;
import com.telnonix.tiKu.jiaozi.entity.TextItem;
import com.telnonix.tiKu.jiaozi.entity.TextTwo;
import com.telnonix.tiKu.jiaozi.entity.TitleInfo;
import com.telnonix.tiKu.jiaozi.entity.Translate;
import com.telnonix.tiKu.jiaozi.entity.Writting;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseHttpResponse;
import com.telnonix.tiKu.jiaozi.manager.DataManager;
import com.telnonix.tiKu.jiaozi.protocol.ExeProtocol;
import com.telnonix.tiKu.jiaozi.protocol.PrefixRequest;
import com.telnonix.tiKu.jiaozi.protocol.PrefixResponse;
import com.telnonix.tiKu.jiaozi.protocol.ProtocolResponse;
import com.telnonix.tiKu.jiaozi.protocol.TranslateRequest;
import com.telnonix.tiKu.jiaozi.protocol.TranslateResponse;
import com.telnonix.tiKu.jiaozi.service.ReviewsService;
import com.telnonix.tiKu.jiaozi.service.ServiceFactory;
import com.telnonix.tiKu.jiaozi.sqlite.kaoyan.ELDBHelper;
import com.telnonix.tiKu.jiaozi.sqlite.kaoyan.PLDBHelper;
import com.telnonix.tiKu.jiaozi.sqlite.kaoyan.PassageHelper;
import com.telnonix.tiKu.jiaozi.sqlite.kaoyan.RLDBHelper;
import com.telnonix.tiKu.jiaozi.sqlite.kaoyan.TLDBManager;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 考研 question bank of one kind (extra "type": listen, read, write, trans, word; or "yeartype" for
 * one year's papers; extra "app" "cet6" when the 四六级 tiles list their listening papers, writing and
 * translation items). Left: the groups (NewYearLibAdapter over TitleInfo rows whose "year" is the
 * group); a tap keeps the DataManager.listRYear rows of that group in DataManager.titleInfoList and
 * calls updateYearList. Right: those rows; TitleNum indexes the loaded items, a tap opens the
 * practice screen of the item (writing and translation, word roots, past-paper and 150 passages,
 * listening).
 */
public class QuestionBankTypeActivity extends BasisActivity {
    String type;
    String yeartype;
    String app;
    /**
     * Holds the groups list, which show clears and refills in place, so the adapter keeps the same
     * list object.
     */
    NewYearLibAdapter leftAdapter;
    /**
     * Starts on the list made just before it; show later replaces DataManager.titleInfoList, so
     * updateYearList hands the adapter the new list.
     */
    KaoyanZhentiTestInfoAdapter rightAdapter;
    ArrayList<TitleInfo> groups = new ArrayList<>();
    /** The loaded items of this kind, indexed by TitleInfo.TitleNum. */
    List<?> items = new ArrayList<>();
    /**
     * Holds only the Rx request for writing or books, so onDestroy can cancel it; the ExeProtocol
     * requests are not kept here.
     */
    Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kaoyan_question_bank_type);
        type = getIntent().getStringExtra("type");
        yeartype = getIntent().getStringExtra("yeartype");
        // Any value other than "cet6", null included, becomes "kaoyan", so the later app.equals
        // calls never meet null.
        app = "cet6".equals(getIntent().getStringExtra("app")) ? "cet6" : "kaoyan";
        // With no "type" extra the screen falls back to the writing list.
        if (type == null) {
            type = "write";
        }
        Button title = (Button) findViewById(R.id.btn_title);
        // A year-filtered screen is titled with the year plus 年真题; otherwise the title comes from
        // DataManager.FragmentTitleName.
        title.setText(yeartype != null ? yeartype + "年真题" : DataManager.Instance().FragmentTitleName);
        findViewById(R.id.btn_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The screen width in pixels is handed to the left adapter.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Gives the right adapter an empty list to show until show puts the first group's rows in
        // place.
        DataManager.Instance().titleInfoList = new ArrayList<>();
        leftAdapter = new NewYearLibAdapter(this, groups, dm.widthPixels);
        rightAdapter = new KaoyanZhentiTestInfoAdapter(this, DataManager.Instance().titleInfoList);
        ((ListView) findViewById(R.id.lv_kaoyan_left)).setAdapter(leftAdapter);
        ListView right = (ListView) findViewById(R.id.lv_kaoyan_right);
        right.setAdapter(rightAdapter);
        right.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes DataManager.titleInfoList, which holds only the rows of the
                // selected group, not all rows.
                open(DataManager.Instance().titleInfoList.get(position));
            }
        });
        loadData();
    }

    /** Called by NewYearLibAdapter after it put the tapped group's rows in DataManager.titleInfoList. */
    public void updateYearList(String packName) {
        // The argument is not read; the right pane is always refilled from whatever
        // DataManager.titleInfoList holds at this moment.
        rightAdapter.setBanners(DataManager.Instance().titleInfoList);
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing keeps a late onNext or onError from touching this finished activity.
        super.onDestroy();
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    private void loadData() {
        // Writing lists are cached per app in DataManager; a non-empty cache is shown at once
        // without a request.
        if (type.equals("write")) {
            ArrayList<Writting> loaded = app.equals("cet6") ? DataManager.Instance().mCet6WrittinList : DataManager.Instance().mKaoyanWrittinList;
            if (loaded.size() > 0) {
                showWritings(loaded);
                return;
            }
            subscription = ServiceFactory.createService("http://api.quizapp.example/", ReviewsService.class).getWriteData(app)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<WriteDataResponse>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            Toast.makeText(QuestionBankTypeActivity.this, "加载失败，请检查网络", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onNext(WriteDataResponse response) {
                            // Only an answer with code 200 and a non-null info list is cached and
                            // shown; any other answer leaves both panes empty and shows no
                            // message.
                            if (response.getResult_code() == 200 && response.getInfo() != null) {
                                if (app.equals("cet6")) {
                                    DataManager.Instance().mCet6WrittinList = response.getInfo();
                                } else {
                                    DataManager.Instance().mKaoyanWrittinList = response.getInfo();
                                }
                                showWritings(response.getInfo());
                            }
                        }
                    });
        } else if (type.equals("trans")) {
            ArrayList<Translate> loaded = app.equals("cet6") ? DataManager.Instance().mCet6TranslateList : DataManager.Instance().mKaoyanTranslateList;
            if (loaded.size() > 0) {
                showTranslations(loaded);
                return;
            }
            // Translations use ExeProtocol instead of Rx; finish caches the list for the current
            // app before showing it, so the next visit skips the request.
            ExeProtocol.exe(new TranslateRequest(app), new ProtocolResponse() {
                @Override
                public void finish(BaseHttpResponse bhr) {
                    ArrayList<Translate> list = ((TranslateResponse) bhr).listWritting;
                    if (app.equals("cet6")) {
                        DataManager.Instance().mCet6TranslateList = list;
                    } else {
                        DataManager.Instance().mKaoyanTranslateList = list;
                    }
                    showTranslations(list);
                }

                @Override
                public void error() {
                    Toast.makeText(QuestionBankTypeActivity.this, "加载失败，请检查网络", Toast.LENGTH_SHORT).show();
                }
            });
        } else if (type.equals("word")) {
            // Word roots are fetched on every visit and not cached. Each root is grouped under its
            // first letter in upper case, e.g. prefix "anti" goes under "A" and is named "anti"
            // plus two spaces plus its useful text.
            ExeProtocol.exe(new PrefixRequest("", 0), new ProtocolResponse() {
                @Override
                public void finish(BaseHttpResponse bhr) {
                    ArrayList<Prefix> list = ((PrefixResponse) bhr).listWritting;
                    ArrayList<TitleInfo> rows = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        String p = list.get(i).prefix;
                        rows.add(row(p.substring(0, 1).toUpperCase(), p + "  " + list.get(i).useful, i));
                    }
                    show(list, rows);
                }

                @Override
                public void error() {
                    Toast.makeText(QuestionBankTypeActivity.this, "加载失败，请检查网络", Toast.LENGTH_SHORT).show();
                }
            });
        } else if (type.equals("read")) {
            // The reading kind is built only from local data. units mixes three item kinds: a
            // String[]{book, unit} for a whole unit, an RFillInBlank, and a String[]{book, unit,
            // text} for one text. Each row takes units.size() just before its item is added, so
            // TitleNum equals the item's index.
            ArrayList<TitleInfo> rows = new ArrayList<>();
            ArrayList<Object> units = new ArrayList<>();
            for (int t = 0; t < READ_BOOKS.length; t++) {
                // Units are counted from 1 until a unit has no "Text 1". If Units 1 to 3 have one,
                // this adds three rows under that book's name, and the check opens a new helper
                // each time.
                for (int u = 1; passages(this, t).geTexts("Unit " + u, "Text 1").size() > 0; u++) {
                    rows.add(row(READ_BOOKS[t], "Unit " + u, units.size()));
                    units.add(new String[]{"" + t, "Unit " + u});
                }
            }
            // The 新题型 (matching) items of the local data, each on MatchingDetail.
            for (RFillInBlank item : new TLDBManager(this).getFillInBlanks()) {
                rows.add(row("新题型", item.title, units.size()));
                units.add(item);
            }
            // Each text alone, as a past paper on KaoyanTitleBase.
            for (int t = 0; t < READ_BOOKS.length; t++) {
                for (int u = 1; passages(this, t).geTexts("Unit " + u, "Text 1").size() > 0; u++) {
                    // Within each unit, texts are counted from "Text 1" until one comes back
                    // empty, giving one past-paper row per text.
                    for (int n = 1; passages(this, t).geTexts("Unit " + u, "Text " + n).size() > 0; n++) {
                        rows.add(row("真题阅读", READ_BOOKS[t] + " Unit " + u + " Text " + n, units.size()));
                        units.add(new String[]{"" + t, "Unit " + u, "Text " + n});
                    }
                }
            }
            show(units, rows);
        } else {
            // Every other type, "yeartype" screens included, lists the books fetched from the
            // server.
            subscription = ServiceFactory.createService("http://api.quizapp.example/", ReviewsService.class)
                    .getBooksData("YOUR_APP_ID", "android", "jiaozi_" + DataManager.Instance().channel + "_8.439.0910")
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<BooksDataResponse>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            Toast.makeText(QuestionBankTypeActivity.this, "加载失败，请检查网络", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onNext(BooksDataResponse response) {
                            if (response.getResult_code() != 200 || response.getInfo() == null) {
                                return;
                            }
                            ArrayList<TitleInfo> rows = new ArrayList<>();
                            for (int i = 0; i < response.getInfo().size(); i++) {
                                MyBooks b = response.getInfo().get(i);
                                // In cet6 mode, books whose type is not "cet6" are skipped.
                                // TitleNum stays i, the index in the full response, which works
                                // because show receives the full response list and not only the
                                // kept books.
                                if (app.equals("cet6") && !app.equals(b.type)) {
                                    continue; // the CET-6 tile lists the CET-6 papers
                                }
                                // The group is booktypetitle, or the book's type when
                                // booktypetitle is empty.
                                rows.add(row(b.booktypetitle.equals("") ? b.type : b.booktypetitle, b.title, i));
                            }
                            show(response.getInfo(), rows);
                        }
                    });
        }
    }

    /** The 150-passage books that TestTwo reads by its "type" extra (0, 1, 2). */
    public static final String[] READ_BOOKS = {"150篇·一", "150篇·二", "150篇·三"};

    /** The helper of book 0, 1 or 2 of READ_BOOKS; the reading screen loads another passage through it too. */
    public static PassageHelper passages(Context context, int book) {
        // Book 0 maps to ELDBHelper, 1 to PLDBHelper, and any other number to RLDBHelper.
        return book == 0 ? new ELDBHelper(context) : book == 1 ? new PLDBHelper(context) : new RLDBHelper(context);
    }

    /**
     * Writing rows are grouped by compname and named by titlename, with TitleNum equal to the list
     * index.
     */
    private void showWritings(ArrayList<Writting> list) {
        ArrayList<TitleInfo> rows = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            rows.add(row(list.get(i).compname, list.get(i).titlename, i));
        }
        show(list, rows);
    }

    /**
     * Translation rows use the same grouping as writing rows: compname as group, titlename as
     * name, list index as TitleNum.
     */
    private void showTranslations(ArrayList<Translate> list) {
        ArrayList<TitleInfo> rows = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            rows.add(row(list.get(i).compname, list.get(i).titlename, i));
        }
        show(list, rows);
    }

    /**
     * A null group or name becomes "", so the equals and contains calls in show never meet null.
     * PackName mirrors year.
     */
    private static TitleInfo row(String group, String name, int index) {
        TitleInfo t = new TitleInfo();
        t.year = group == null ? "" : group;
        t.PackName = t.year;
        t.TitleName = name == null ? "" : name;
        t.TitleNum = index;
        return t;
    }

    /** Keeps the rows (yeartype's only, when given) as DataManager.listRYear, builds one left group a year and opens the first. */
    private void show(List<?> loaded, ArrayList<TitleInfo> rows) {
        // A copy: the tab clears DataManager's lists before it replaces them with a newer answer.
        items = new ArrayList<>(loaded);
        // The year filter is a substring test, e.g. yeartype "2019" keeps a row whose year is
        // "2019考研".
        if (yeartype != null) {
            ArrayList<TitleInfo> ofYear = new ArrayList<>();
            for (TitleInfo r : rows) {
                if (r.year.contains(yeartype)) {
                    ofYear.add(r);
                }
            }
            rows = ofYear;
        }
        // The filtered rows are stored in DataManager.listRYear, the full set that the left
        // adapter picks a group's rows from.
        DataManager.Instance().listRYear = rows;
        groups.clear();
        // Groups are added in the order their year is first seen. Each group is itself a row whose
        // year and name are the group value and whose TitleNum is its position among the groups.
        for (TitleInfo r : rows) {
            boolean known = false;
            for (TitleInfo g : groups) {
                known |= g.year.equals(r.year);
            }
            if (!known) {
                groups.add(row(r.year, r.year, groups.size()));
            }
        }
        // Collects the rows of the first group, which is the group shown first.
        ArrayList<TitleInfo> first = new ArrayList<>();
        for (TitleInfo r : rows) {
            if (r.year.equals(groups.get(0).year)) {
                first.add(r);
            }
        }
        // Sets the click flag on the first group only.
        if (groups.size() > 0) {
            groups.get(0).click = true;
        }
        // Replaces the list object, so the right adapter's old reference is out of date until
        // updateYearList passes the new one.
        DataManager.Instance().titleInfoList = first;
        leftAdapter.setBanners(groups);
        updateYearList(groups.size() > 0 ? groups.get(0).PackName : "");
    }

    private void open(TitleInfo t) {
        // TitleNum indexes items, the loaded list before any filtering, so year filtering and
        // grouping never shift which item a row opens.
        Object item = items.get(t.TitleNum);
        Intent intent = new Intent();
        // Writing and translation items carry the same sixteen fields, so both go through
        // putWriting; they differ only in the target class.
        if (item instanceof Writting || item instanceof Translate) {
            intent.setClass(this, item instanceof Writting ? WrittingMainActivity.class : TranslateMainActivity.class);
            if (item instanceof Writting) {
                Writting w = (Writting) item;
                putWriting(intent, w.id, w.compnum, w.senindex, w.compname, w.text, w.text_cn, w.comment, w.question,
                        w.titlename, w.categoryid, w.categoryname, w.imagename, w.is_valid, w.date_recorded, w.app, w.order);
            } else {
                Translate w = (Translate) item;
                putWriting(intent, w.id, w.compnum, w.senindex, w.compname, w.text, w.text_cn, w.comment, w.question,
                        w.titlename, w.categoryid, w.categoryname, w.imagename, w.is_valid, w.date_recorded, w.app, w.order);
            }
        } else if (item instanceof Prefix) {
            intent.setClass(this, PrefixDetailActivity.class);
            // The word-root screen gets index 0 and the root string.
            intent.putExtra("index", 0);
            intent.putExtra("prefix", ((Prefix) item).prefix);
        } else if (item instanceof RFillInBlank) {
            // The matching item travels through DataManager.rfillInBlank; only its year and the
            // row name go as extras.
            DataManager.Instance().rfillInBlank = (RFillInBlank) item;
            intent.setClass(this, MatchingDetail.class);
            intent.putExtra("year", ((RFillInBlank) item).year);
            intent.putExtra("title", t.TitleName);
        } else if (item instanceof String[] && ((String[]) item).length == 3) {
            String[] text = (String[]) item;
            PassageHelper helper = passages(this, Integer.parseInt(text[0]));
            DataManager.Instance().textList = helper.getTitleTexts(text[1], text[2]);
            DataManager.Instance().anwserList = helper.getTitleAnswers(text[1], text[2]);
            DataManager.Instance().rExplains = helper.getTitleExplains(text[1], text[2]);
            intent.setClass(this, KaoyanTitleBase.class);
            intent.putExtra("position", DataManager.Instance().titleInfoList.indexOf(t));
            intent.putExtra("year", t.year);
            intent.putExtra("title", t.TitleName);
        } else if (item instanceof String[]) {
            // TestTwo lists the texts of a unit from DataManager.textItemList.
            int book = Integer.parseInt(((String[]) item)[0]);
            String unit = ((String[]) item)[1];
            DataManager.Instance().textItemList = new ArrayList<>();
            ArrayList<TextTwo> first;
            for (int n = 1; (first = passages(this, book).geTexts(unit, "Text " + n)).size() > 0; n++) {
                TextItem text = new TextItem();
                text.TextNum = "Text " + n;
                text.TextName = first.get(0).TextName;
                text.WordCount = first.get(0).WordCount;
                text.Timing = "" + first.get(first.size() - 1).Timing;
                text.UnitNumber = unit;
                DataManager.Instance().textItemList.add(text);
            }
            intent.setClass(this, TestTwo.class);
            // TestTwo gets the book number, so passages can reopen the same database, plus a
            // display name such as the book name followed by the unit.
            intent.putExtra("type", book);
            intent.putExtra("name", READ_BOOKS[book] + " " + unit);
            intent.putExtra("Unit", unit);
        } else if (item instanceof MyBooks) {
            // A book from the server opens its listening paper, identified by the book id.
            intent.setClass(this, ListeningTestPaperList.class);
            intent.putExtra("id", ((MyBooks) item).id);
            intent.putExtra("title", ((MyBooks) item).title);
        }
        startActivity(intent);
    }

    /**
     * Keys and values are paired by position, so callers must pass exactly sixteen values in this
     * key order; fewer would make v[i] throw ArrayIndexOutOfBoundsException.
     */
    private static void putWriting(Intent intent, String... v) {
        String[] keys = {"id", "compnum", "senindex", "compname", "text", "text_cn", "comment", "question",
                "titlename", "categoryid", "categoryname", "imagename", "is_valid", "date_recorded", "app", "order"};
        for (int i = 0; i < keys.length; i++) {
            intent.putExtra(keys[i], v[i]);
        }
    }
}
