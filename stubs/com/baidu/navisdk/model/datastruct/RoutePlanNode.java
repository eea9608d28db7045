package com.baidu.navisdk.model.datastruct;

/**
 * Stand-in for the navigation SDK's route node (plain stand-in: a named point).
 */
public class RoutePlanNode {

	private final String name;

	/**
	 * Coordinates are dropped and only the name is kept, unlike the SDK's node, which keeps them.
	 */
	public RoutePlanNode(double longitude, double latitude, String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
