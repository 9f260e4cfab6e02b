/*
 * Holds the logged-in user returned by login, registration and profile lookup. It carries identity
 * (tid, userName), session values (token, akey, asign), profile details, verification state and
 * visit card data. Every value is a plain field with a getter and a setter, with no checks or
 * derived values. toString prints the identity and profile fields but omits token, akey, asign and
 * password.
 */
package com.zalsabex.mobileh.beans.response;

/**
 * 登录、注册、查询个人资料的返回：当前登录用户
 */
public class RepLoginBean {

	private String tid;// 用户tid
	private String token;
	private String akey;// 会话解密密钥
	private String asign;// 会话签名密钥
	private String userName;// 登录名（手机号）
	private String password;// 密码，客户端登录后自己保存
	private String displayName;// 姓名
	private String portrait;// 头像
	/**
	 * As an int, authState is 0 on a new instance, which matches the just-registered code.
	 */
	private int authState;// 认证状态 0刚注册 1已填资料 2已认证
	private int userNameEditState;// 1 修改过登录名，需要重新认证
	/**
	 * Here cardNo is the identity card number, unlike the cardNo in the request beans. The visit
	 * card numbers in this class are usersCard and defaultVisitCard.
	 */
	private String cardNo;// 身份证号
	private String usersCard;// 就诊卡号
	private String defaultVisitCard;// 默认就诊卡
	/**
	 * This is an Integer rather than an int, so it can be null when no card type is known, unlike
	 * the other numeric fields. toString prints null in that case.
	 */
	private Integer visitCardType;// 就诊卡类型
	private int age;// 年龄
	/**
	 * Like authState, this is 0 on a new instance, which is the female code.
	 */
	private int gender;// 性别 0女 1男 2未知
	/**
	 * The field is isPush, but its accessors are isPush() and setPush(). Bean introspection
	 * therefore sees a property named push, while tools that read fields directly see isPush.
	 */
	private boolean isPush;// 是否开启推送
	private String phone;// 电话
	private String email;// 邮箱
	private String address;// 住址
	private String fromCity;// 来自哪个城市

	public RepLoginBean() {
	}

	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getAkey() {
		return akey;
	}

	public void setAkey(String akey) {
		this.akey = akey;
	}

	public String getAsign() {
		return asign;
	}

	public void setAsign(String asign) {
		this.asign = asign;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getPortrait() {
		return portrait;
	}

	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}

	public int getAuthState() {
		return authState;
	}

	public void setAuthState(int authState) {
		this.authState = authState;
	}

	public int getUserNameEditState() {
		return userNameEditState;
	}

	public void setUserNameEditState(int userNameEditState) {
		this.userNameEditState = userNameEditState;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getUsersCard() {
		return usersCard;
	}

	public void setUsersCard(String usersCard) {
		this.usersCard = usersCard;
	}

	public String getDefaultVisitCard() {
		return defaultVisitCard;
	}

	public void setDefaultVisitCard(String defaultVisitCard) {
		this.defaultVisitCard = defaultVisitCard;
	}

	public Integer getVisitCardType() {
		return visitCardType;
	}

	public void setVisitCardType(Integer visitCardType) {
		this.visitCardType = visitCardType;
	}

	public int getAge() {
		return age;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public int getGender() {
		return gender;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public boolean isPush() {
		return isPush;
	}

	public void setPush(boolean push) {
		this.isPush = push;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getFromCity() {
		return fromCity;
	}

	public void setFromCity(String fromCity) {
		this.fromCity = fromCity;
	}

	@Override
	public String toString() {
		// Built by string concatenation, so null fields print as null. token, akey, asign and
		// password are left out, so they do not appear wherever this string is logged or shown.
		return "RepLoginBean{" +
				"tid='" + tid + '\'' +
				", userName='" + userName + '\'' +
				", displayName='" + displayName + '\'' +
				", portrait='" + portrait + '\'' +
				", authState=" + authState +
				", userNameEditState=" + userNameEditState +
				", cardNo='" + cardNo + '\'' +
				", usersCard='" + usersCard + '\'' +
				", defaultVisitCard='" + defaultVisitCard + '\'' +
				", visitCardType=" + visitCardType +
				", age=" + age +
				", gender=" + gender +
				", isPush=" + isPush +
				", phone='" + phone + '\'' +
				", email='" + email + '\'' +
				", address='" + address + '\'' +
				", fromCity='" + fromCity + '\'' +
				'}';
	}
}
