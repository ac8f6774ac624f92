/*
 * Carries a tenant's registration and profile form as mutable JavaBean-style state: each getter or
 * setter reads or writes one field directly, with no validation, copying or derived logic. Many
 * values sit beside a Boolean Enabled flag and sometimes a Required flag, and these are
 * independent fields that no method here keeps consistent with each other or with the value.
 * Lookup lists for countries, states and time zones are stored next to the selected id, and
 * nothing checks that the selection appears in its list. toString renders every field, masking the
 * two passwords.
 */
package com.norrinix.mall.flygood.entity.user;

import com.norrinix.mall.flygood.entity.products.AssociatedExternalAuthRecord;
import com.norrinix.mall.flygood.entity.products.AvailableCountrie;
import com.norrinix.mall.flygood.entity.products.AvailableState;
import com.norrinix.mall.flygood.entity.products.AvailableTimeZone;
import com.norrinix.mall.flygood.entity.products.CustomProperties;
import com.norrinix.mall.flygood.entity.products.CustomerAttribute;
import com.norrinix.mall.flygood.entity.products.NavigationModel;

import java.util.ArrayList;

/**
 * 租户信息接口参考类
 */

public class User {

	/**
	 * Id is a primitive int, so a freshly built object reports 0 rather than null; the same holds
	 * for CountryId, StateProvinceId, NumberOfExternalAuthenticationProviders and RewardPoints.
	 */
	private int Id;
	/**
	 * Password and ConfirmPassword are plain Strings kept exactly as set, and this class never
	 * compares them, so any check that they match has to happen in the caller.
	 */
	private String Password;
	private String ConfirmPassword;
	private String Email;
	/**
	 * Every flag here is a Boolean wrapper, not a primitive boolean, so it starts as null; using
	 * an unset flag directly in an if condition unboxes it and throws NullPointerException.
	 */
	private Boolean CheckUsernameAvailabilityEnabled;
	private Boolean AllowUsersToChangeUsernames;
	private Boolean UsernamesEnabled;
	private String Username;
	private Boolean GenderEnabled;
	/**
	 * Gender is a free-form String with no fixed set of allowed values enforced here.
	 */
	private String Gender;
	private String FirstName;
	private String LastName;
	private Boolean DateOfBirthEnabled;
	/**
	 * The date of birth is split into three Strings with no parsing or range check, so a day of 31
	 * with a month of 2 is accepted as given.
	 */
	private String DateOfBirthDay;
	private String DateOfBirthMonth;
	private String DateOfBirthYear;
	private Boolean CompanyEnabled;
	private Boolean CompanyRequired;
	private String Company;
	private Boolean StreetAddressEnabled;
	private Boolean StreetAddressRequired;
	private String StreetAddress;
	private Boolean StreetAddress2Enabled;
	private Boolean StreetAddress2Required;
	private String StreetAddress2;
	private Boolean ZipPostalCodeEnabled;
	private Boolean ZipPostalCodeRequired;
	private String ZipPostalCode;
	private Boolean CityEnabled;
	private Boolean CityRequired;
	private String City;
	private Boolean CountryEnabled;
	/**
	 * CountryId is stored independently of AvailableCountries; nothing links the id to an entry in
	 * the list or rejects an id that is not there.
	 */
	private int CountryId;
	/**
	 * The lists are held by reference: each setter stores the caller's list and each getter
	 * returns that same list, so changes made through either side show up in this object.
	 */
	private ArrayList<AvailableCountrie> AvailableCountries;
	private Boolean StateProvinceEnabled;
	private int StateProvinceId;
	private ArrayList<AvailableState> AvailableStates;
	private Boolean PhoneEnabled;
	private Boolean PhoneRequired;
	private String Phone;
	private Boolean FaxEnabled;
	private Boolean FaxRequired;
	private String Fax;
	private Boolean NewsletterEnabled;
	/**
	 * Newsletter holds the chosen value and NewsletterEnabled holds the flag; both are Boolean, so
	 * each can be true, false or null.
	 */
	private Boolean Newsletter;
	private Boolean SignatureEnabled;
	private String Signature;
	private String TimeZoneId;
	private Boolean AllowCustomersToSetTimeZone;
	private ArrayList<AvailableTimeZone> AvailableTimeZones;
	private String VatNumber;
	private String VatNumberStatusNote;
	private Boolean DisplayVatNumber;
	private ArrayList<AssociatedExternalAuthRecord> AssociatedExternalAuthRecords;
	/**
	 * This count is its own field rather than the size of AssociatedExternalAuthRecords, so
	 * setting one does not update the other and the two can differ.
	 */
	private int NumberOfExternalAuthenticationProviders;
	/**
	 * The field has the same name as its type; Java keeps type names and variable names apart, so
	 * the declaration compiles, but inside this class a bare NavigationModel in an expression
	 * means the field.
	 */
	private NavigationModel NavigationModel;
	private ArrayList<CustomerAttribute> CustomerAttributes;
	/**
	 * Like NavigationModel, this field shares its type's name, and the same name-resolution rule
	 * applies.
	 */
	private CustomProperties CustomProperties;
	/**
	 * RewardPoints accepts any int, negative values included; no bounds are enforced here.
	 */
	private int RewardPoints;

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		// The setter parameters start with a lower-case letter while the fields start with a
		// capital, so the bare assignment reaches the field without needing this.
		Id = id;
	}

	/**
	 * Returns the raw password exactly as stored; only toString masks it.
	 */
	public String getPassword() {
		return Password;
	}

	public void setPassword(String password) {
		Password = password;
	}

	public String getConfirmPassword() {
		return ConfirmPassword;
	}

	public void setConfirmPassword(String confirmPassword) {
		ConfirmPassword = confirmPassword;
	}

	public String getEmail() {
		return Email;
	}

	public void setEmail(String email) {
		Email = email;
	}

	/**
	 * The Boolean getters are named get rather than is, because JavaBeans only treats an is prefix
	 * as a getter for the primitive boolean type, not for the wrapper.
	 */
	public Boolean getCheckUsernameAvailabilityEnabled() {
		return CheckUsernameAvailabilityEnabled;
	}

	public void setCheckUsernameAvailabilityEnabled(
			Boolean checkUsernameAvailabilityEnabled) {
		CheckUsernameAvailabilityEnabled = checkUsernameAvailabilityEnabled;
	}

	public Boolean getAllowUsersToChangeUsernames() {
		return AllowUsersToChangeUsernames;
	}

	public void setAllowUsersToChangeUsernames(
			Boolean allowUsersToChangeUsernames) {
		AllowUsersToChangeUsernames = allowUsersToChangeUsernames;
	}

	public Boolean getUsernamesEnabled() {
		return UsernamesEnabled;
	}

	public void setUsernamesEnabled(Boolean usernamesEnabled) {
		UsernamesEnabled = usernamesEnabled;
	}

	public String getUsername() {
		return Username;
	}

	public void setUsername(String username) {
		Username = username;
	}

	public Boolean getGenderEnabled() {
		return GenderEnabled;
	}

	public void setGenderEnabled(Boolean genderEnabled) {
		GenderEnabled = genderEnabled;
	}

	public String getGender() {
		return Gender;
	}

	public void setGender(String gender) {
		Gender = gender;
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

	public Boolean getDateOfBirthEnabled() {
		return DateOfBirthEnabled;
	}

	public void setDateOfBirthEnabled(Boolean dateOfBirthEnabled) {
		DateOfBirthEnabled = dateOfBirthEnabled;
	}

	public String getDateOfBirthDay() {
		return DateOfBirthDay;
	}

	public void setDateOfBirthDay(String dateOfBirthDay) {
		DateOfBirthDay = dateOfBirthDay;
	}

	public String getDateOfBirthMonth() {
		return DateOfBirthMonth;
	}

	public void setDateOfBirthMonth(String dateOfBirthMonth) {
		DateOfBirthMonth = dateOfBirthMonth;
	}

	public String getDateOfBirthYear() {
		return DateOfBirthYear;
	}

	public void setDateOfBirthYear(String dateOfBirthYear) {
		DateOfBirthYear = dateOfBirthYear;
	}

	public Boolean getCompanyEnabled() {
		return CompanyEnabled;
	}

	public void setCompanyEnabled(Boolean companyEnabled) {
		CompanyEnabled = companyEnabled;
	}

	public Boolean getCompanyRequired() {
		return CompanyRequired;
	}

	public void setCompanyRequired(Boolean companyRequired) {
		CompanyRequired = companyRequired;
	}

	public String getCompany() {
		return Company;
	}

	public void setCompany(String company) {
		Company = company;
	}

	public Boolean getStreetAddressEnabled() {
		return StreetAddressEnabled;
	}

	public void setStreetAddressEnabled(Boolean streetAddressEnabled) {
		StreetAddressEnabled = streetAddressEnabled;
	}

	public Boolean getStreetAddressRequired() {
		return StreetAddressRequired;
	}

	public void setStreetAddressRequired(Boolean streetAddressRequired) {
		StreetAddressRequired = streetAddressRequired;
	}

	public String getStreetAddress() {
		return StreetAddress;
	}

	public void setStreetAddress(String streetAddress) {
		StreetAddress = streetAddress;
	}

	public Boolean getStreetAddress2Enabled() {
		return StreetAddress2Enabled;
	}

	public void setStreetAddress2Enabled(Boolean streetAddress2Enabled) {
		StreetAddress2Enabled = streetAddress2Enabled;
	}

	public Boolean getStreetAddress2Required() {
		return StreetAddress2Required;
	}

	public void setStreetAddress2Required(Boolean streetAddress2Required) {
		StreetAddress2Required = streetAddress2Required;
	}

	public String getStreetAddress2() {
		return StreetAddress2;
	}

	public void setStreetAddress2(String streetAddress2) {
		StreetAddress2 = streetAddress2;
	}

	public Boolean getZipPostalCodeEnabled() {
		return ZipPostalCodeEnabled;
	}

	public void setZipPostalCodeEnabled(Boolean zipPostalCodeEnabled) {
		ZipPostalCodeEnabled = zipPostalCodeEnabled;
	}

	public Boolean getZipPostalCodeRequired() {
		return ZipPostalCodeRequired;
	}

	public void setZipPostalCodeRequired(Boolean zipPostalCodeRequired) {
		ZipPostalCodeRequired = zipPostalCodeRequired;
	}

	public String getZipPostalCode() {
		return ZipPostalCode;
	}

	public void setZipPostalCode(String zipPostalCode) {
		ZipPostalCode = zipPostalCode;
	}

	public Boolean getCityEnabled() {
		return CityEnabled;
	}

	public void setCityEnabled(Boolean cityEnabled) {
		CityEnabled = cityEnabled;
	}

	public Boolean getCityRequired() {
		return CityRequired;
	}

	public void setCityRequired(Boolean cityRequired) {
		CityRequired = cityRequired;
	}

	public String getCity() {
		return City;
	}

	public void setCity(String city) {
		City = city;
	}

	public Boolean getCountryEnabled() {
		return CountryEnabled;
	}

	public void setCountryEnabled(Boolean countryEnabled) {
		CountryEnabled = countryEnabled;
	}

	public int getCountryId() {
		return CountryId;
	}

	public void setCountryId(int countryId) {
		CountryId = countryId;
	}

	/**
	 * Returns the stored list itself, or null if it was never set; no empty list is created on
	 * demand.
	 */
	public ArrayList<AvailableCountrie> getAvailableCountries() {
		return AvailableCountries;
	}

	public void setAvailableCountries(
			ArrayList<AvailableCountrie> availableCountries) {
		AvailableCountries = availableCountries;
	}

	public Boolean getStateProvinceEnabled() {
		return StateProvinceEnabled;
	}

	public void setStateProvinceEnabled(Boolean stateProvinceEnabled) {
		StateProvinceEnabled = stateProvinceEnabled;
	}

	public int getStateProvinceId() {
		return StateProvinceId;
	}

	/**
	 * Stores any int without checking it against AvailableStates or against the chosen CountryId.
	 */
	public void setStateProvinceId(int stateProvinceId) {
		StateProvinceId = stateProvinceId;
	}

	public ArrayList<AvailableState> getAvailableStates() {
		return AvailableStates;
	}

	public void setAvailableStates(
			ArrayList<AvailableState> availableStates) {
		AvailableStates = availableStates;
	}

	public Boolean getPhoneEnabled() {
		return PhoneEnabled;
	}

	public void setPhoneEnabled(Boolean phoneEnabled) {
		PhoneEnabled = phoneEnabled;
	}

	public Boolean getPhoneRequired() {
		return PhoneRequired;
	}

	public void setPhoneRequired(Boolean phoneRequired) {
		PhoneRequired = phoneRequired;
	}

	public String getPhone() {
		return Phone;
	}

	public void setPhone(String phone) {
		Phone = phone;
	}

	public Boolean getFaxEnabled() {
		return FaxEnabled;
	}

	public void setFaxEnabled(Boolean faxEnabled) {
		FaxEnabled = faxEnabled;
	}

	public Boolean getFaxRequired() {
		return FaxRequired;
	}

	public void setFaxRequired(Boolean faxRequired) {
		FaxRequired = faxRequired;
	}

	public String getFax() {
		return Fax;
	}

	public void setFax(String fax) {
		Fax = fax;
	}

	public Boolean getNewsletterEnabled() {
		return NewsletterEnabled;
	}

	public void setNewsletterEnabled(Boolean newsletterEnabled) {
		NewsletterEnabled = newsletterEnabled;
	}

	public Boolean getNewsletter() {
		return Newsletter;
	}

	public void setNewsletter(Boolean newsletter) {
		Newsletter = newsletter;
	}

	public Boolean getSignatureEnabled() {
		return SignatureEnabled;
	}

	public void setSignatureEnabled(Boolean signatureEnabled) {
		SignatureEnabled = signatureEnabled;
	}

	public String getSignature() {
		return Signature;
	}

	public void setSignature(String signature) {
		Signature = signature;
	}

	/**
	 * Unlike CountryId and StateProvinceId, the time zone is selected by a String id, and it is
	 * not checked against AvailableTimeZones.
	 */
	public String getTimeZoneId() {
		return TimeZoneId;
	}

	public void setTimeZoneId(String timeZoneId) {
		TimeZoneId = timeZoneId;
	}

	public Boolean getAllowCustomersToSetTimeZone() {
		return AllowCustomersToSetTimeZone;
	}

	public void setAllowCustomersToSetTimeZone(
			Boolean allowCustomersToSetTimeZone) {
		AllowCustomersToSetTimeZone = allowCustomersToSetTimeZone;
	}

	public ArrayList<AvailableTimeZone> getAvailableTimeZones() {
		return AvailableTimeZones;
	}

	public void setAvailableTimeZones(
			ArrayList<AvailableTimeZone> availableTimeZones) {
		AvailableTimeZones = availableTimeZones;
	}

	/**
	 * The VAT number and its status note are separate Strings; setting the number does not clear
	 * or refresh the note.
	 */
	public String getVatNumber() {
		return VatNumber;
	}

	public void setVatNumber(String vatNumber) {
		VatNumber = vatNumber;
	}

	public String getVatNumberStatusNote() {
		return VatNumberStatusNote;
	}

	public void setVatNumberStatusNote(String vatNumberStatusNote) {
		VatNumberStatusNote = vatNumberStatusNote;
	}

	public Boolean getDisplayVatNumber() {
		return DisplayVatNumber;
	}

	public void setDisplayVatNumber(Boolean displayVatNumber) {
		DisplayVatNumber = displayVatNumber;
	}

	/**
	 * Returns the stored list by reference, so adding records through it does not change
	 * NumberOfExternalAuthenticationProviders.
	 */
	public ArrayList<AssociatedExternalAuthRecord> getAssociatedExternalAuthRecords() {
		return AssociatedExternalAuthRecords;
	}

	public void setAssociatedExternalAuthRecords(
			ArrayList<AssociatedExternalAuthRecord> associatedExternalAuthRecords) {
		AssociatedExternalAuthRecords = associatedExternalAuthRecords;
	}

	public int getNumberOfExternalAuthenticationProviders() {
		return NumberOfExternalAuthenticationProviders;
	}

	public void setNumberOfExternalAuthenticationProviders(
			int numberOfExternalAuthenticationProviders) {
		NumberOfExternalAuthenticationProviders = numberOfExternalAuthenticationProviders;
	}

	public NavigationModel getNavigationModel() {
		return NavigationModel;
	}

	public void setNavigationModel(NavigationModel navigationModel) {
		NavigationModel = navigationModel;
	}

	/**
	 * Returns the caller-supplied list itself, so changes made through it alter this object's
	 * attributes.
	 */
	public ArrayList<CustomerAttribute> getCustomerAttributes() {
		return CustomerAttributes;
	}

	public void setCustomerAttributes(
			ArrayList<CustomerAttribute> customerAttributes) {
		CustomerAttributes = customerAttributes;
	}

	public CustomProperties getCustomProperties() {
		return CustomProperties;
	}

	public void setCustomProperties(CustomProperties customProperties) {
		CustomProperties = customProperties;
	}

	public int getRewardPoints() {
		return RewardPoints;
	}

	public void setRewardPoints(int rewardPoints) {
		RewardPoints = rewardPoints;
	}

	/**
	 * Both passwords print as a fixed six asterisks, so the output shows neither the value, nor
	 * its length, nor whether it is null.
	 */
	@Override
	public String toString() {
		// Builds one string from every field, in declaration order, with the two passwords masked.
		// Lists and nested objects are rendered through their own toString, and null fields appear
		// as "null". Adding a field means adding it here too, or it will be left out of the output.
		return "User [Id="
				+ Id
				+ ", Password="
				+ "******"
				+ ", ConfirmPassword="
				+ "******"
				+ ", Email="
				+ Email
				+ ", CheckUsernameAvailabilityEnabled="
				+ CheckUsernameAvailabilityEnabled
				+ ", AllowUsersToChangeUsernames="
				+ AllowUsersToChangeUsernames
				+ ", UsernamesEnabled="
				+ UsernamesEnabled
				+ ", Username="
				+ Username
				+ ", GenderEnabled="
				+ GenderEnabled
				+ ", Gender="
				+ Gender
				+ ", FirstName="
				+ FirstName
				+ ", LastName="
				+ LastName
				+ ", DateOfBirthEnabled="
				+ DateOfBirthEnabled
				+ ", DateOfBirthDay="
				+ DateOfBirthDay
				+ ", DateOfBirthMonth="
				+ DateOfBirthMonth
				+ ", DateOfBirthYear="
				+ DateOfBirthYear
				+ ", CompanyEnabled="
				+ CompanyEnabled
				+ ", CompanyRequired="
				+ CompanyRequired
				+ ", Company="
				+ Company
				+ ", StreetAddressEnabled="
				+ StreetAddressEnabled
				+ ", StreetAddressRequired="
				+ StreetAddressRequired
				+ ", StreetAddress="
				+ StreetAddress
				+ ", StreetAddress2Enabled="
				+ StreetAddress2Enabled
				+ ", StreetAddress2Required="
				+ StreetAddress2Required
				+ ", StreetAddress2="
				+ StreetAddress2
				+ ", ZipPostalCodeEnabled="
				+ ZipPostalCodeEnabled
				+ ", ZipPostalCodeRequired="
				+ ZipPostalCodeRequired
				+ ", ZipPostalCode="
				+ ZipPostalCode
				+ ", CityEnabled="
				+ CityEnabled
				+ ", CityRequired="
				+ CityRequired
				+ ", City="
				+ City
				+ ", CountryEnabled="
				+ CountryEnabled
				+ ", CountryId="
				+ CountryId
				+ ", AvailableCountries="
				+ AvailableCountries
				+ ", StateProvinceEnabled="
				+ StateProvinceEnabled
				+ ", StateProvinceId="
				+ StateProvinceId
				+ ", AvailableStates="
				+ AvailableStates
				+ ", PhoneEnabled="
				+ PhoneEnabled
				+ ", PhoneRequired="
				+ PhoneRequired
				+ ", Phone="
				+ Phone
				+ ", FaxEnabled="
				+ FaxEnabled
				+ ", FaxRequired="
				+ FaxRequired
				+ ", Fax="
				+ Fax
				+ ", NewsletterEnabled="
				+ NewsletterEnabled
				+ ", Newsletter="
				+ Newsletter
				+ ", SignatureEnabled="
				+ SignatureEnabled
				+ ", Signature="
				+ Signature
				+ ", TimeZoneId="
				+ TimeZoneId
				+ ", AllowCustomersToSetTimeZone="
				+ AllowCustomersToSetTimeZone
				+ ", AvailableTimeZones="
				+ AvailableTimeZones
				+ ", VatNumber="
				+ VatNumber
				+ ", VatNumberStatusNote="
				+ VatNumberStatusNote
				+ ", DisplayVatNumber="
				+ DisplayVatNumber
				+ ", AssociatedExternalAuthRecords="
				+ AssociatedExternalAuthRecords
				+ ", NumberOfExternalAuthenticationProviders="
				+ NumberOfExternalAuthenticationProviders
				+ ", NavigationModel="
				+ NavigationModel
				+ ", CustomerAttributes="
				+ CustomerAttributes
				+ ", CustomProperties="
				+ CustomProperties
				+ ", RewardPoints=" + RewardPoints + "]";
	}

}
