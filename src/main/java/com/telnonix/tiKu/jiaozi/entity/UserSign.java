/*
 * Bundles sign-in data: a UserSignArray plus two raw ArrayLists, all created empty at
 * construction.
 */
package com.telnonix.tiKu.jiaozi.entity;

import java.util.ArrayList;

public class UserSign {

    public UserSignArray userArray = new UserSignArray();
    public ArrayList signArray = new ArrayList();
    public ArrayList conSignArray = new ArrayList();
}
