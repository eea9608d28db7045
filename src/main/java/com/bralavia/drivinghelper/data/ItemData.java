/*
 * Mutable holder for one item's address, phone, title, subtitle, bitmap image and distance.
 * Getters return whatever was last set.
 */
package com.bralavia.drivinghelper.data;

import android.graphics.Bitmap;

public class ItemData {
	private String address;
	private String phone;
	private String title;
	private String subtitle;
	private Bitmap image;
	/**
	 * Stays 0.0 until setDistance runs, and the object fields stay null until their setters run.
	 */
	private double distance;
	
	
	public String getAddress() {
		return address;
	}
	public void setDistance(double distance) {
		this.distance = distance;
	};
	
	public void setImage(Bitmap bitmap) {
		this.image = bitmap;
	};
	
	public void setAddress(String address) {
		this.address = address;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	};
	public String getSubtitle() {
		return subtitle;
	}
	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}
	public double getDistance() {
		return distance;
	}
}
