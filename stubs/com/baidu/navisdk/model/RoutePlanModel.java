package com.baidu.navisdk.model;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;

import com.baidu.navisdk.model.datastruct.RoutePlanNode;

/**
 * Stand-in for the navigation SDK's route plan model (plain stand-in: holds the nodes of the
 * route being guided, start first).
 */
public class RoutePlanModel {

	/** The nodes of the current guidance, as saved for continuing it later. */
	public static List<RoutePlanNode> sNavNodeList = new ArrayList<RoutePlanNode>();

	private final List<RoutePlanNode> routeInput = new ArrayList<RoutePlanNode>();

	public void setRouteInput(List<RoutePlanNode> nodes) {
		routeInput.clear();
		routeInput.addAll(nodes);
	}

	public List<RoutePlanNode> getRouteInput() {
		return new ArrayList<RoutePlanNode>(routeInput);
	}

	public RoutePlanNode getEndNode() {
		return routeInput.isEmpty() ? null : routeInput.get(routeInput.size() - 1);
	}

	public String getNodeName(Context context, RoutePlanNode node, boolean withAddress) {
		return node.getName();
	}
}
