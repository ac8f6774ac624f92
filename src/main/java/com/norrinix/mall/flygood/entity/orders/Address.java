/*
 * Serializable delivery address. It holds the id, the recipient's first and last name, phone,
 * street line and city, and keeps latitude and longitude as strings. toString lists every field.
 */
package com.norrinix.mall.flygood.entity.orders;

import java.io.Serializable;

/**
 * 收货地址实体，经纬度以字符串形式保存
 */
public class Address implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized copies readable after the class changes.
	 */
	private static final long serialVersionUID = 3180146353347498513L;

	private int Id;
	private String FirstName;
	private String LastName;
	private String PhoneNumber;
	private String Address1;
	private String City;
	/**
	 * Coordinates stay as strings as given, so callers parse them before any numeric use.
	 */
	private String Latitude;
	private String Longitude;

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	public String getFirstName() {
		return FirstName;
	}

	public void setFirstName(String firstName) {
		FirstName = firstName;
	}

	public String getLastName() {
		return LastName;
	}

	public void setLastName(String lastName) {
		LastName = lastName;
	}

	public String getPhoneNumber() {
		return PhoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		PhoneNumber = phoneNumber;
	}

	public String getAddress1() {
		return Address1;
	}

	public void setAddress1(String address1) {
		Address1 = address1;
	}

	public String getCity() {
		return City;
	}

	public void setCity(String city) {
		City = city;
	}

	public String getLatitude() {
		return Latitude;
	}

	public void setLatitude(String latitude) {
		Latitude = latitude;
	}

	public String getLongitude() {
		return Longitude;
	}

	public void setLongitude(String longitude) {
		Longitude = longitude;
	}

	@Override
	public String toString() {
		// Lists every field, including the coordinates, for logging.
		return "Address [Id=" + Id + ", FirstName=" + FirstName + ", LastName=" + LastName + ", PhoneNumber="
				+ PhoneNumber + ", Address1=" + Address1 + ", City=" + City + ", Latitude=" + Latitude
				+ ", Longitude=" + Longitude + "]";
	}
}
