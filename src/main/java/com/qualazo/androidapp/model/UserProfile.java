package com.qualazo.androidapp.model;

/**
 * A mobile check deposit of the deposit history.
 */
public class UserProfile {

	/** transactionId. */
	private String username;

	/** submittedDate. */
	private String phone;

	/** modifiedDate. */
	private String avatarUrl;

	/** enteredAmt. */
	private String nickname;

	/** accountNo. */
	private String gender;

	/** reconsiledAmt. */
	private String birthday;

	/** serialNo. */
	private String bio;

	/** routingNo. */
	private String country;

	/** accountName. */
	private String email;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getBio() {
		return bio;
	}

	public void setBio(String bio) {
		this.bio = bio;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}
}
