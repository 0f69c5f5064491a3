/*
 * One phrase paired with its Chinese gloss, both with preset sample values.
 */
package com.telnonix.tiKu.jiaozi.entity;

public class AiWordphrases {
    public String pContent = "access control";
    public String pCn = "访问控制";
}
