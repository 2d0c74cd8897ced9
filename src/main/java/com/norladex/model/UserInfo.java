/*
 * Serializable profile of one user with nine us_ fields and plain accessors; User holds it in
 * field u.
 */
package com.norladex.model;

import java.io.Serializable;

public class UserInfo implements Serializable {
    private String us_account;
    private String us_address;
    /**
     * The only field TabActivity reads; it is sent through String.valueOf as the uid order
     * parameter, and an unset value sends "0".
     */
    private int us_id;
    private String us_nickname;
    private String us_password;
    private String us_portrait;
    private String us_power;
    private String us_sex;
    /**
     * us_status is an int while us_power and us_sex are Strings, so the first is compared with ==
     * and the other two with equals.
     */
    private int us_status;

    /**
     * Leaves us_id and us_status at 0 and every string null.
     */
    public UserInfo() {
    }

    /**
     * Nine positional arguments in field order; seven are Strings, so a misplaced String argument
     * compiles and lands in the wrong field.
     */
    public UserInfo(String us_account, String us_address, int us_id, String us_nickname, String us_password, String us_portrait, String us_power, String us_sex, int us_status) {
        this.us_account = us_account;
        this.us_address = us_address;
        this.us_id = us_id;
        this.us_nickname = us_nickname;
        this.us_password = us_password;
        this.us_portrait = us_portrait;
        this.us_power = us_power;
        this.us_sex = us_sex;
        this.us_status = us_status;
    }

    public String getUs_account() {
        return us_account;
    }

    public String getUs_address() {
        return us_address;
    }

    public int getUs_id() {
        return us_id;
    }

    public String getUs_nickname() {
        return us_nickname;
    }

    public String getUs_password() {
        return us_password;
    }

    public String getUs_portrait() {
        return us_portrait;
    }

    public String getUs_power() {
        return us_power;
    }

    public String getUs_sex() {
        return us_sex;
    }

    public int getUs_status() {
        return us_status;
    }

    public void setUs_account(String us_account) {
        this.us_account = us_account;
    }

    public void setUs_address(String us_address) {
        this.us_address = us_address;
    }

    /**
     * Stored as given; nothing here checks range or sign.
     */
    public void setUs_id(int us_id) {
        this.us_id = us_id;
    }

    public void setUs_nickname(String us_nickname) {
        this.us_nickname = us_nickname;
    }

    public void setUs_password(String us_password) {
        this.us_password = us_password;
    }

    public void setUs_portrait(String us_portrait) {
        this.us_portrait = us_portrait;
    }

    public void setUs_power(String us_power) {
        this.us_power = us_power;
    }

    public void setUs_sex(String us_sex) {
        this.us_sex = us_sex;
    }

    public void setUs_status(int us_status) {
        this.us_status = us_status;
    }
}
