package com.telnonix.tiKu.jiaozi.entity;

public class Word {
    public String id = "";
    public String wid = "";
    public int index = 0;
    public String body = "";//	英文版本
    public String body_zh = "";// 中文英文补充版本
    public String usage_zh = "";// 简单用法中文版本
    public String usage_en = "";// 简单用法英文版本
    public String guobiao = "";//	国标音标
    public String guobiaoaudio = "";// 	英标MP3链接
    public String guojiaudio = "";//	国家MP3链接
    public String meibiao = "";//	美标音标
    public String remMethod = "";//	记忆方法
    public String meibiaoaudio = "";//	美标MP3链接
    public String chaijie = "";// 	标准词典里的拆词解字
    public String ciyi = "";// 	CommonWord词典里面的词义解释
    public String cigen = "";//	词根字典里面的词根解释
    public String xiangguanci = "";//	相关词
    public String jinyici = "";//	近义词
    /**
     * Letters combine, so match on a contained letter rather than on equality; "bf" contains both
     * "b" and "f".
     */
    public String level = "";//   “a” + 高中，“b” + 初中，“c” + 大学，“d” + 四级，“e” + 六级，“f” + 小学，可以进行联合查询，“bf”则为小学加初中
    public int falseNumber = 0;// 错题记录
    public String app = "";
    /**
     * 7 is binary 111 with all three bits set; a value such as 5 (101) has one bit clear.
     */
    public int isGet = 7;// 111  全有
}
