/*
 * Holds three numbered advert slots, each made of a picture URL, a text and a link, as nine plain
 * mutable fields. Each field has a getter and a setter, and toString prints all nine.
 */
package com.norrinix.mall.flygood.entity.products;

public class ProductModelForHomeAd {
	/**
	 * Slots 1, 2 and 3 are independent. Only the shared number ties a picture to its text and
	 * link, and every field stays null until it is set.
	 */
	private String Picture1Url;
	private String Text1;
	private String Link1;
	private String Picture2Url;
	private String Text2;
	private String Link2;
	private String Picture3Url;
	private String Text3;
	private String Link3;
	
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
	@Override
	public String toString() {
		// The printed label is AdProduct, not the class name, and unset fields appear as null.
		return "AdProduct [Picture1Url=" + Picture1Url + ", Text1=" + Text1
				+ ", Link1=" + Link1 + ", Picture2Url=" + Picture2Url
				+ ", Text2=" + Text2 + ", Link2=" + Link2 + ", Picture3Url="
				+ Picture3Url + ", Text3=" + Text3 + ", Link3=" + Link3 + "]";
	}
	
	
}
