package com.baidu.navisdk.ui.routeguide.fsm;

/**
 * Stand-in for the navigation SDK's guidance state machine (plain stand-in: only the current
 * state name, e.g. "Car3D", "North2D", "BrowseMap", "Fullview", "HUD", "SpaceSearch").
 */
public class RouteGuideFSM {

	private static RouteGuideFSM instance;
	private String currentState = "Car3D";

	public static synchronized RouteGuideFSM getInstance() {
		if (instance == null) {
			instance = new RouteGuideFSM();
		}
		return instance;
	}

	public String getCurrentState() {
		return currentState;
	}

	public void setCurrentState(String state) {
		currentState = state;
	}
}
