package com.telnonix.tiKu.jiaozi.entity;

import java.io.Serializable;

public class WordTestInfo implements Serializable {
    public String user_id;
    public String phone_number;
    public String title;// 标题
    public int wrongnumber; //错误次数
    /**
     * All counters start at 0, and isFinished starts at false until set.
     */
    public boolean isFinished = false; //false 做测试 ,true 测试完成
    public int testNumber; //测试数
    public int testedNumber; //已经测试过
    public int allNumber; // 总数

}
