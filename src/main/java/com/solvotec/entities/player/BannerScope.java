/*
 * Where and when a banner applies, plus rank; boxed fields allow each to be absent.
 */
package com.solvotec.entities.player;

public class BannerScope {
	public String regionCode;
	public String countryCode;
	public Integer year;
	public Integer month;
	public Boolean world;
	public Long rank;
}
