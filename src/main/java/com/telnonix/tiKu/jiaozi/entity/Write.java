/*
 * Serializable record for one writing exercise, holding text, comment, question and category
 * details as Strings that start null.
 */
package com.telnonix.tiKu.jiaozi.entity;

import java.io.Serializable;

public class Write implements Serializable {
    public String CompNum;
    public String Senindex;
    public String CompName;
    public String Text;
    public String Comment;
    public String Question;
    public String TitleName;
    public String Categoryid;
    public String CategoryName;
    public String ImageName;
}
