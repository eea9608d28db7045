/*
 * Mutable holder for a district name, a city name and a latitude. The strings stay null and the
 * latitude 0.0 until set.
 */
package com.bralavia.drivinghelper.data;

public class RegionInfo {

	private String district;
	private String city;
	private double latitude;
	
	public double getLatitude() {
		return latitude;
	}
	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}
	public void setDistrict(String district) {
	    this.district = district;
    }
	public String getDistrict() {
	    return district;
    }
	public void setCity(String city) {
	    this.city = city;
    }
	public String getCity() {
	    return city;
    }
	
}
