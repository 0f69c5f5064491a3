/*
 * Holds a user's sign-in totals and status as Strings starting empty, so counts and timestamps
 * need parsing before arithmetic.
 */
package com.telnonix.tiKu.jiaozi.entity;

public class UserSignArray {
    public String id = "";
    public String integral = "";// 总积分
    public String last_sign_time = "";// 最后签到日期(时间戳)
    public String success_login = "";// 连续签到天数
    public String growth_math = "";// 签到成长值
    public String user_status = "";// 0 =》 启用 ，1 禁用
    public String phone = "";
    public String last_sign_time_data = "";// 最后签到时间
}
