/*
 * Serializable record of a key-press count for one named stage.
 */
package com.telnonix.tiKu.jiaozi.entity;

import java.io.Serializable;

public class XinliXueDataInfo implements Serializable {
    public String name = "";// 按键监听的阶段名称
    public String count = "";// 每一个按键的时候的数量
    public String type = "";// 上传的阶段类型
}
