/*
 * Holds up to five display slots, each a group of five strings for a picture address, text, link,
 * contents and actions, with the slot number built into every field name. There is no array or
 * loop: each slot has its own fields, getters and setters. Adding a sixth slot therefore means
 * five more fields, ten more accessors and five more toString entries. Nothing is checked, and
 * unset fields stay null.
 */
package com.norrinix.mall.flygood.entity.products;

public class AdProduct {
	/**
	 * Callers choose a slot by method name, for example getLink2 for slot 2, because there is no
	 * lookup by index.
	 */
	private String Picture1Url;
	private String Text1;
	private String Link1;
	private String Contents1;
	private String Actions1;
	private String Picture2Url;
	private String Text2;
	private String Link2;
	private String Contents2;
	private String Actions2;
	private String Picture3Url;
	private String Text3;
	private String Link3;
	private String Contents3;
	private String Actions3;
	/**
	 * Slots 4 and 5 declare text and link before the picture address. toString follows declaration
	 * order, so in logged output Picture4Url comes after Link4, not first as Picture1Url does in
	 * slot 1.
	 */
	private String Text4;
	private String Link4;
	private String Picture4Url;
	private String Contents4;
	private String Actions4;
	private String Text5;
	private String Link5;
	private String Picture5Url;
	private String Contents5;
	private String Actions5;

	public String getPicture1Url() {
		return Picture1Url;
	}

	public void setPicture1Url(String picture1Url) {
		Picture1Url = picture1Url;
	}

	public String getText1() {
		return Text1;
	}

	public void setText1(String text1) {
		Text1 = text1;
	}

	public String getLink1() {
		return Link1;
	}

	public void setLink1(String link1) {
		Link1 = link1;
	}

	public String getContents1() {
		return Contents1;
	}

	public void setContents1(String contents1) {
		Contents1 = contents1;
	}

	public String getActions1() {
		return Actions1;
	}

	public void setActions1(String actions1) {
		Actions1 = actions1;
	}

	public String getPicture2Url() {
		return Picture2Url;
	}

	public void setPicture2Url(String picture2Url) {
		Picture2Url = picture2Url;
	}

	public String getText2() {
		return Text2;
	}

	public void setText2(String text2) {
		Text2 = text2;
	}

	public String getLink2() {
		return Link2;
	}

	public void setLink2(String link2) {
		Link2 = link2;
	}

	public String getContents2() {
		return Contents2;
	}

	public void setContents2(String contents2) {
		Contents2 = contents2;
	}

	public String getActions2() {
		return Actions2;
	}

	public void setActions2(String actions2) {
		Actions2 = actions2;
	}

	public String getPicture3Url() {
		return Picture3Url;
	}

	public void setPicture3Url(String picture3Url) {
		Picture3Url = picture3Url;
	}

	public String getText3() {
		return Text3;
	}

	public void setText3(String text3) {
		Text3 = text3;
	}

	public String getLink3() {
		return Link3;
	}

	public void setLink3(String link3) {
		Link3 = link3;
	}

	public String getContents3() {
		return Contents3;
	}

	public void setContents3(String contents3) {
		Contents3 = contents3;
	}

	public String getActions3() {
		return Actions3;
	}

	public void setActions3(String actions3) {
		Actions3 = actions3;
	}

	public String getText4() {
		return Text4;
	}

	public void setText4(String text4) {
		Text4 = text4;
	}

	public String getLink4() {
		return Link4;
	}

	public void setLink4(String link4) {
		Link4 = link4;
	}

	public String getPicture4Url() {
		return Picture4Url;
	}

	public void setPicture4Url(String picture4Url) {
		Picture4Url = picture4Url;
	}

	public String getContents4() {
		return Contents4;
	}

	public void setContents4(String contents4) {
		Contents4 = contents4;
	}

	public String getActions4() {
		return Actions4;
	}

	public void setActions4(String actions4) {
		Actions4 = actions4;
	}

	public String getText5() {
		return Text5;
	}

	public void setText5(String text5) {
		Text5 = text5;
	}

	public String getLink5() {
		return Link5;
	}

	public void setLink5(String link5) {
		Link5 = link5;
	}

	public String getPicture5Url() {
		return Picture5Url;
	}

	public void setPicture5Url(String picture5Url) {
		Picture5Url = picture5Url;
	}

	public String getContents5() {
		return Contents5;
	}

	public void setContents5(String contents5) {
		Contents5 = contents5;
	}

	public String getActions5() {
		return Actions5;
	}

	public void setActions5(String actions5) {
		Actions5 = actions5;
	}

	/**
	 * Builds one line listing all twenty-five fields; an ad with only slot 1 filled still prints
	 * twenty entries showing null.
	 */
	@Override
	public String toString() {
		return "AdProduct [Picture1Url=" + Picture1Url + ", Text1=" + Text1
				+ ", Link1=" + Link1 + ", Contents1=" + Contents1
				+ ", Actions1=" + Actions1 + ", Picture2Url=" + Picture2Url
				+ ", Text2=" + Text2 + ", Link2=" + Link2 + ", Contents2="
				+ Contents2 + ", Actions2=" + Actions2 + ", Picture3Url="
				+ Picture3Url + ", Text3=" + Text3 + ", Link3=" + Link3
				+ ", Contents3=" + Contents3 + ", Actions3=" + Actions3
				+ ", Text4=" + Text4 + ", Link4=" + Link4 + ", Picture4Url="
				+ Picture4Url + ", Contents4=" + Contents4 + ", Actions4="
				+ Actions4 + ", Text5=" + Text5 + ", Link5=" + Link5
				+ ", Picture5Url=" + Picture5Url + ", Contents5=" + Contents5
				+ ", Actions5=" + Actions5 + "]";
	}

}
