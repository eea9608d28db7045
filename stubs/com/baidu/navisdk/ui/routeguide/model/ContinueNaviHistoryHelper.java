package com.baidu.navisdk.ui.routeguide.model;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;

import com.baidu.navisdk.model.datastruct.RoutePlanNode;

/**
 * Stand-in for the navigation SDK's "continue last guidance" store (plain stand-in: keeps the
 * nodes in memory).
 */
public class ContinueNaviHistoryHelper {

	private static ContinueNaviHistoryHelper instance;
	private final List<RoutePlanNode> histories = new ArrayList<RoutePlanNode>();

	public static synchronized ContinueNaviHistoryHelper getInstance(Context context) {
		if (instance == null) {
			instance = new ContinueNaviHistoryHelper();
		}
		return instance;
	}

	public synchronized void clearAllHistories() {
		histories.clear();
	}

	public synchronized void addHistory(RoutePlanNode node) {
		histories.add(node);
	}

	public synchronized List<RoutePlanNode> getHistories() {
		return new ArrayList<RoutePlanNode>(histories);
	}
}
