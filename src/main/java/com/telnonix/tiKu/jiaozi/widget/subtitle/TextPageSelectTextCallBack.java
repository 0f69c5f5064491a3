/*
 * Callback contract with two hooks, one taking strings about a selected piece of text and one
 * taking a paragraph number.
 */
package com.telnonix.tiKu.jiaozi.widget.subtitle;

/**
 * 选择区域的字如何处理回调
 */
public interface TextPageSelectTextCallBack {

    /**
     * Receives six strings describing the selected text; the implementation decides what to do
     * with them.
     */
    void selectTextEvent(
            String theChinese,
            String theWord,

            String id,
            String titleName,

            String translate,
            String image_cartoon
    );

    /**
     * 章节回调
     *
     * @param paragraph 章节
     */

    void selectParagraph(int paragraph);
}
