/*
 * Renders a location as display strings. getLocationString and getRegionAndCountry apply the same
 * region and country rules and differ only in the city prefix. toString returns the single most
 * specific name, or null.
 */
package com.solvotec.entities.player;

/**
 * Reference to the player's location, at varying levels of resolution, represented by the city, or
 * region and country.
 */
public class Location {
	public String cityName;
	public String countryCode;
	public String countryName;
	public String regionCode;
	public String regionName;

	public Location() {}

	public Location(String countryCode, String regionCode) {
		this.countryCode = countryCode;
		this.regionCode = regionCode;
	}

	public Location(String cityName, String countryCode, String countryName, String regionCode, String regionName) {
		this.cityName = cityName;
		this.countryCode = countryCode;
		this.countryName = countryName;
		this.regionCode = regionCode;
		this.regionName = regionName;
	}

	/**
	 * True only for US locations with both codes present; any other country gives false.
	 */
	public boolean hasRegion() {
		if (countryCode == null || regionCode == null) {
			return false;
		}
		return countryCode.equals("US") && regionCode != null;
	}

	/**
	 * Example: city Austin, region Texas (TX), country US/United States gives "Austin, Texas,
	 * USA"; with region code XX and country France it gives "Austin, France".
	 */
	public String getLocationString() {
		String str = "";
		if (cityName != null && !cityName.equals("")) {
			str += cityName + ", ";
		}

		String regionName2 = "";
		// A region name is shown only with a region code other than "XX".
		if (regionName != null && regionCode != null && !"XX".equals(regionCode)) {
			regionName2 += this.regionName + ", ";
		}
		str += regionName2;
		String countryName = this.countryName;
		// The USA short form is used only when a region was appended, and countryCode must be
		// non-null in that case.
		if (!regionName2.isEmpty() && countryCode.equals("US")) {
			countryName = "USA";
		}
		str += countryName;
		return str;
	}

	/**
	 * Same output as getLocationString without the city, e.g. "Texas, USA".
	 */
	public String getRegionAndCountry() {
		String loc = "";

		String regionName2 = "";
		if (regionName != null && regionCode != null && !"XX".equals(regionCode)) {
			regionName2 += this.regionName + ", ";
		}
		loc += regionName2;
		String countryName = this.countryName;
		if (!regionName2.isEmpty() && countryCode.equals("US")) {
			countryName = "USA";
		}
		loc += countryName;

		return loc;
	}

	/**
	 * Returns the region name when the region would be shown, otherwise the country name, and null
	 * if neither applies.
	 */
	@Override public String toString() {
		if (regionName != null && regionCode != null && !"XX".equals(regionCode)) {
			return regionName;
		}
		if (countryName != null) {
			return countryName;
		}
		return null;
	}
}
