/*
 * Displays one word book passed as a Serializable extra; the only action is going back.
 */
package com.telnonix.tiKu.jiaozi.activity.recitewords;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.entity.MyBooks;

/**
 * The word book in the "MyBooks" extra: its name, type, order, word count, progress and description.
 */
public class WordMainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word_main);
        // The name reads e.g. "Book(Sub)" only when subtitle is non-empty. The count line reads
        // "共3000词  已学0" for number 3000 and an empty progress.
        MyBooks book = (MyBooks) getIntent().getSerializableExtra("MyBooks");
        ((Button) findViewById(R.id.btn_title)).setText(book.booktypetitle);
        findViewById(R.id.btn_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_word_book_name)).setText(book.name + (book.subtitle.equals("") ? "" : "(" + book.subtitle + ")"));
        ((TextView) findViewById(R.id.tv_word_book_number)).setText("共" + book.number + "词  已学" + (book.progress.equals("") ? "0" : book.progress));
        ((TextView) findViewById(R.id.tv_word_book_des)).setText(book.des);
    }
}
