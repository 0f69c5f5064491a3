package com.telnonix.tiKu.jiaozi.entity;

import java.io.Serializable;

public class Myisfission implements Serializable {
    /**
     * 裂变-etfission
     * 拼团-etgroup
     * 分销-etcarte
     * 特价-etgroupbuy
     * 无任何活动-commonproduct
     */
    public static final String serialVersionName = "Myisfission";
    /**
     * The remaining strings start empty or with the codes noted beside them, never null.
     */
    public String id = "";
    public String fission_type = "0"; //0-类型未知 1-裂变 2-拼团 3-分销 4-特价
    public String fission_name = "";
    public String need_user_amount = "";
    public String object_type = "";
    public String object_id = "";
    public String display_title ="";
    public String link_url = "";
    public String create_time ="";
    public String deadline = "";
    public String status ="";
    //正在拼团的时候 返回团是否成功
    public String groupbuy_success = "-1"; //-1标识该字段无任何意义 0-未成功 1-成功
    //特价表示特价价格
    public String on_sale_price = "0";

}
