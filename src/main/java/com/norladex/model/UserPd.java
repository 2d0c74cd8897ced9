/*
 * Carries one record of twenty-two string values: seventeen with an or_ prefix or totalPrice, then
 * five product-side values with a pr_ prefix or buyCount. Each value has a plain getter and setter
 * that store and return the reference unchanged, with no validation, trimming or conversion, so
 * null and empty strings pass through. Instances are built either empty and filled by setters, or
 * in one step by the all-argument constructor. The class is Serializable without a declared
 * serialVersionUID, so the runtime derives one from the class shape, and adding, removing or
 * retyping a field stops earlier serialized instances from being read back.
 */
package com.norladex.model;

import java.io.Serializable;

public class UserPd implements Serializable{
	private String or_id;
	private String or_intime;
	private String or_contacts;
	private String or_phone;
	private String or_address;
	private String or_result;
	private String or_sendtime;
	private String or_sendway;
	private String or_payway;
	private String or_description;
	private String or_url;
	private String or_status;
	private String or_orderstatus;
	private String or_type;
	private String or_bg1;
	private String or_bg2;
	/**
	 * Held as text, not a number, so any arithmetic or formatting falls to callers, which must
	 * parse it and handle null or non-numeric values themselves.
	 */
	private String totalPrice;
	
	/**
	 * Second group of values, stored in the same instance as the or_ fields, so one object
	 * combines both groups; buyCount sits among them in the constructor's argument order.
	 */
	private String pr_bargain;
	/**
	 * Also text, like totalPrice, and nothing here checks it against totalPrice or pr_bargain.
	 */
	private String buyCount;
	private String pr_url;
	private String pr_name;
	private String pr_description;
	
	public String getOr_id() {
		return or_id;
	}
	public void setOr_id(String or_id) {
		this.or_id = or_id;
	}
	public String getOr_intime() {
		return or_intime;
	}
	public void setOr_intime(String or_intime) {
		this.or_intime = or_intime;
	}
	public String getOr_contacts() {
		return or_contacts;
	}
	public void setOr_contacts(String or_contacts) {
		this.or_contacts = or_contacts;
	}
	public String getOr_phone() {
		return or_phone;
	}
	public void setOr_phone(String or_phone) {
		this.or_phone = or_phone;
	}
	public String getOr_address() {
		return or_address;
	}
	public void setOr_address(String or_address) {
		this.or_address = or_address;
	}
	public String getOr_result() {
		return or_result;
	}
	public void setOr_result(String or_result) {
		this.or_result = or_result;
	}
	public String getOr_sendtime() {
		return or_sendtime;
	}
	public void setOr_sendtime(String or_sendtime) {
		this.or_sendtime = or_sendtime;
	}
	public String getOr_sendway() {
		return or_sendway;
	}
	public void setOr_sendway(String or_sendway) {
		this.or_sendway = or_sendway;
	}
	public String getOr_payway() {
		return or_payway;
	}
	public void setOr_payway(String or_payway) {
		this.or_payway = or_payway;
	}
	public String getOr_description() {
		return or_description;
	}
	public void setOr_description(String or_description) {
		this.or_description = or_description;
	}
	public String getOr_url() {
		return or_url;
	}
	public void setOr_url(String or_url) {
		this.or_url = or_url;
	}
	public String getOr_status() {
		return or_status;
	}
	public void setOr_status(String or_status) {
		this.or_status = or_status;
	}
	public String getOr_orderstatus() {
		return or_orderstatus;
	}
	public void setOr_orderstatus(String or_orderstatus) {
		this.or_orderstatus = or_orderstatus;
	}
	public String getOr_type() {
		return or_type;
	}
	public void setOr_type(String or_type) {
		this.or_type = or_type;
	}
	public String getOr_bg1() {
		return or_bg1;
	}
	public void setOr_bg1(String or_bg1) {
		this.or_bg1 = or_bg1;
	}
	public String getOr_bg2() {
		return or_bg2;
	}
	public void setOr_bg2(String or_bg2) {
		this.or_bg2 = or_bg2;
	}
	public String getTotalPrice() {
		return totalPrice;
	}
	public void setTotalPrice(String totalPrice) {
		this.totalPrice = totalPrice;
	}
	public String getPr_bargain() {
		return pr_bargain;
	}
	public void setPr_bargain(String pr_bargain) {
		this.pr_bargain = pr_bargain;
	}
	public String getBuyCount() {
		return buyCount;
	}
	public void setBuyCount(String buyCount) {
		this.buyCount = buyCount;
	}
	public String getPr_url() {
		return pr_url;
	}
	public void setPr_url(String pr_url) {
		this.pr_url = pr_url;
	}
	public String getPr_name() {
		return pr_name;
	}
	public void setPr_name(String pr_name) {
		this.pr_name = pr_name;
	}
	public String getPr_description() {
		return pr_description;
	}
	public void setPr_description(String pr_description) {
		this.pr_description = pr_description;
	}
	/**
	 * Leaves every field null, so any value read later must first be supplied through its setter.
	 */
	public UserPd() {
		super();
	}
	/**
	 * Arguments are assigned positionally in field declaration order; because all twenty-two are
	 * String, swapping two of them still compiles and silently stores each value in the other's
	 * field.
	 */
	public UserPd(String or_id, String or_intime, String or_contacts,
			String or_phone, String or_address, String or_result,
			String or_sendtime, String or_sendway, String or_payway,
			String or_description, String or_url, String or_status,
			String or_orderstatus, String or_type, String or_bg1, String or_bg2,
			String totalPrice, String pr_bargain, String buyCount,
			String pr_url, String pr_name, String pr_description) {
		super();
		this.or_id = or_id;
		this.or_intime = or_intime;
		this.or_contacts = or_contacts;
		this.or_phone = or_phone;
		this.or_address = or_address;
		this.or_result = or_result;
		this.or_sendtime = or_sendtime;
		this.or_sendway = or_sendway;
		this.or_payway = or_payway;
		this.or_description = or_description;
		this.or_url = or_url;
		this.or_status = or_status;
		this.or_orderstatus = or_orderstatus;
		this.or_type = or_type;
		this.or_bg1 = or_bg1;
		this.or_bg2 = or_bg2;
		this.totalPrice = totalPrice;
		this.pr_bargain = pr_bargain;
		this.buyCount = buyCount;
		this.pr_url = pr_url;
		this.pr_name = pr_name;
		this.pr_description = pr_description;
	}
	
	
}
