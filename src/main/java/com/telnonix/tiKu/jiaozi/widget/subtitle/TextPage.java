/*
 * On each finger lift over laid-out text, finds the character offset under the touch and widens it
 * to the run of ASCII letters around it. It then widens that word to the sentence that contains it
 * and passes both, with the four stored strings, to the callback. The AttributeSet method only
 * stores those strings, which default to empty.
 */
package com.telnonix.tiKu.jiaozi.widget.subtitle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 可取词的文本: a tap on a word reports the word and the sentence around it, with the four strings
 * given by AttributeSet, to the TextPageSelectTextCallBack.
 */
public class TextPage extends TextView {

	private TextPageSelectTextCallBack tpstcb;
	private String Compnum = "";
	private String Compname = "";
	private String Testpart = "";
	private String Testnumber = "";

	public TextPage(Context context) {
		super(context);
	}

	public TextPage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void AttributeSet(String Compnum, String Compname, String Testpart, String Testnumber) {
		this.Compnum = Compnum;
		this.Compname = Compname;
		this.Testpart = Testpart;
		this.Testnumber = Testnumber;
	}

	public void setTextpageSelectTextCallBack(TextPageSelectTextCallBack tpstcb) {
		this.tpstcb = tpstcb;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// getLayout() is null before the first layout pass, and getOffsetForPosition needs a
		// layout to map the touch point.
		if (event.getAction() == MotionEvent.ACTION_UP && getLayout() != null) {
			selectText(getOffsetForPosition(event.getX(), event.getY()));
		}
		// With a callback set this always returns true, so the view keeps receiving the gesture
		// through ACTION_UP even when TextView would not consume it.
		return super.onTouchEvent(event) || tpstcb != null;
	}

	/**
	 * Reports the word at a text offset and its sentence; nothing when the offset is not on a word.
	 */
	public void selectText(int offset) {
		CharSequence text = getText();
		if (tpstcb == null || text == null || offset < 0 || offset > text.length()) {
			return;
		}
		int start = offset;
		int end = offset;
		// Both scans stop at any non-letter. Tapping inside "don" in "don't" yields "don", and
		// digits or hyphens split words the same way.
		while (start > 0 && isWordChar(text.charAt(start - 1))) {
			start--;
		}
		while (end < text.length() && isWordChar(text.charAt(end))) {
			end++;
		}
		// An offset between two non-letters, such as on a space, gives an empty word, and nothing
		// is reported.
		if (start == end) {
			return;
		}
		int sStart = start;
		int sEnd = end;
		while (sStart > 0 && !isSentenceEnd(text.charAt(sStart - 1))) {
			sStart--;
		}
		while (sEnd < text.length() && !isSentenceEnd(text.charAt(sEnd))) {
			sEnd++;
		}
		if (sEnd < text.length()) {
			sEnd++;
		}
		tpstcb.selectTextEvent(text.subSequence(start, end).toString(),
				text.subSequence(sStart, sEnd).toString().trim(), Compnum, Compname, Testpart, Testnumber);
	}

	private static boolean isWordChar(char c) {
		// Only ASCII letters count, so Chinese characters and accented letters never form a word.
		return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z');
	}

	private static boolean isSentenceEnd(char c) {
		return c == '.' || c == '?' || c == '!' || c == '\n' || c == '。' || c == '？' || c == '！';
	}
}
