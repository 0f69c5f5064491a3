/*
 * Dictionary detail for one word: pronunciation and audio strings with preset values, a star
 * count, and nested blocks for tips, phrases, synonyms, translations, sentences and related words.
 */
package com.telnonix.tiKu.jiaozi.entity;

import java.util.ArrayList;

public class AiWordcontentDetils {
    public String usphone = "ə'drɪft";
    public AiWordremMethod remMethod;
    public AiWordphrase phrase;
    public AiWordsyno syno;
    /**
     * Unlike the strings, this list and the nested blocks start null.
     */
    public ArrayList<AiWordtrans> trans;
    public AiWordsentence sentence;
    public AiWordrelWord relWord;
    public String ukphone = "əˈdrɪft";
    public String ukspeech = "https://dict.youdao.com/dictvoice?audio=purple&type=1";
    public int star = 0;
    public String phone = "ə'drift";
    public String speech = "https://dict.youdao.com/dictvoice?audio=adrift";
    public String usspeech = "https://dict.youdao.com/dictvoice?audio=adrift&type=2";
}
