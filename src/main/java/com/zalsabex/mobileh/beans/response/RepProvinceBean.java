/*
 * Describes one administrative location as a serializable set of strings: country, province, city,
 * area and county, each paired with a companion Phoniics field. All accessors store and return
 * values unchanged, and nothing checks that the levels agree with each other or that a Phoniics
 * field matches its partner. toString renders every field in declaration order, for logging or
 * debugging.
 */
package com.zalsabex.mobileh.beans.response;

import java.io.Serializable;

public class RepProvinceBean implements Serializable {
	/**
	 * A fixed serialVersionUID keeps stored instances compatible while the field set is unchanged;
	 * editing it breaks deserialization of earlier data.
	 */
	private static final long serialVersionUID = -5351529711148393323L;
	/**
	 * id.
	 */
	private String tid;
	/**
	 * 国家.
	 */
	private String country;
	/**
	 * 国家拼音.
	 */
	private String countryPhoniics;
	/**
	 * 省.
	 */
	private String province;
	/**
	 * 省拼音.
	 */
	private String provincePhoniics;
	/**
	 * 市.
	 */
	private String city;
	/**
	 * 市拼音.
	 */
	private String cityPhoniics;
	/**
	 * 区.
	 */
	private String area;
	/**
	 * 区拼音.
	 */
	private String areaPhoniics;
	/**
	 * 县.
	 */
	private String county;
	/**
	 * 县拼音.
	 */
	private String countyPhoniics;

	public String getTid() {
		return tid;
	}

	/**
	 * Setters do no trimming or normalisation, so an empty string and null are kept as different
	 * values.
	 */
	public void setTid(String tid) {
		this.tid = tid;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getCountryPhoniics() {
		return countryPhoniics;
	}

	public void setCountryPhoniics(String countryPhoniics) {
		this.countryPhoniics = countryPhoniics;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getProvincePhoniics() {
		return provincePhoniics;
	}

	public void setProvincePhoniics(String provincePhoniics) {
		this.provincePhoniics = provincePhoniics;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getCityPhoniics() {
		return cityPhoniics;
	}

	public void setCityPhoniics(String cityPhoniics) {
		this.cityPhoniics = cityPhoniics;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getAreaPhoniics() {
		return areaPhoniics;
	}

	public void setAreaPhoniics(String areaPhoniics) {
		this.areaPhoniics = areaPhoniics;
	}

	public String getCounty() {
		return county;
	}

	public void setCounty(String county) {
		this.county = county;
	}

	public String getCountyPhoniics() {
		return countyPhoniics;
	}

	public void setCountyPhoniics(String countyPhoniics) {
		this.countyPhoniics = countyPhoniics;
	}

	/**
	 * Builds a one-line description by string concatenation, with each field wrapped in single
	 * quotes. Null fields print as the word null inside the quotes, so a bean with only tid set to
	 * "7" gives RepProvinceBean{tid='7', country='null', ... countyPhoniics='null'}. The output
	 * does not escape quotes that appear inside the values.
	 */
	@Override
	public String toString() {
		return "RepProvinceBean{" +
				"tid='" + tid + '\'' +
				", country='" + country + '\'' +
				", countryPhoniics='" + countryPhoniics + '\'' +
				", province='" + province + '\'' +
				", provincePhoniics='" + provincePhoniics + '\'' +
				", city='" + city + '\'' +
				", cityPhoniics='" + cityPhoniics + '\'' +
				", area='" + area + '\'' +
				", areaPhoniics='" + areaPhoniics + '\'' +
				", county='" + county + '\'' +
				", countyPhoniics='" + countyPhoniics + '\'' +
				'}';
	}
}
