package com.telnonix.tiKu.jiaozi.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class Prefix implements Serializable {
    public String id;
    public String prefix;
    public String useful;
    public ArrayList<PrefixDetail> classContentList;

    /**
     * classContentList is created here; id, prefix and useful stay null until set.
     */
    public Prefix() {
        classContentList = new ArrayList<PrefixDetail>();
    }
}

/**
 * 前缀例子
 "id": "3",
 "prefix": "dis-",
 "useful": "常用",
 "indicate": "作前缀时，在动词、形容词前面时表示：不，无；在名词前面时表示：缺乏，除去，相反；",
 "prefix_list": [
    {
        "id": "90",
        "prefix": "dis-",
        "title": "disappear",
        "text": "消失"
    },
    {
        "id": "91",
        "prefix": "dis-",
        "title": "disagree",
        "text": "相反"
    },
    {
        "id": "92",
        "prefix": "dis-",
        "title": "disadvantage",
        "text": "不利"
    }
 ]
 */
