/*
 * Serializable user record, of the type MyApplication.readUser returns in TabActivity: the
 * UserInfo in u plus two image strings.
 */
package com.norladex.model;

import java.io.Serializable;

public class User implements Serializable {
    /**
     * TabActivity reads getU().getUs_id() as the order uid, so this must be non-null whenever a
     * User is stored.
     */
    private UserInfo u;
    private String userImg;
    private String userImgFileName;


    /**
     * Leaves u and both strings null.
     */
    public User() {
    }

    public UserInfo getU() {
        return u;
    }

    public String getUserImg() {
        return userImg;
    }

    public String getUserImgFileName() {
        return userImgFileName;
    }

    public void setU(UserInfo u) {
        this.u = u;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public void setUserImgFileName(String userImgFileName) {
        this.userImgFileName = userImgFileName;
    }

    public User(UserInfo u, String userImg, String userImgFileName) {

        this.u = u;
        this.userImg = userImg;
        this.userImgFileName = userImgFileName;
    }
}
