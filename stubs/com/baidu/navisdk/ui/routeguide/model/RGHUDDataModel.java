package com.baidu.navisdk.ui.routeguide.model;

import android.os.Bundle;

/**
 * Stand-in for the navigation SDK's HUD data model (plain stand-in: the last HUD data bundle).
 */
public class RGHUDDataModel {

	private static RGHUDDataModel instance;
	private final Bundle data = new Bundle();

	public static synchronized RGHUDDataModel getInstance() {
		if (instance == null) {
			instance = new RGHUDDataModel();
		}
		return instance;
	}

	public Bundle getData() {
		return data;
	}
}
