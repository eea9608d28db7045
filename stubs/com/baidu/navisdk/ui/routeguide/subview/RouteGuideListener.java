package com.baidu.navisdk.ui.routeguide.subview;

/**
 * Stand-in for the navigation SDK's guidance view callback type (plain stand-in); BNavigator
 * answers it.
 */
public interface RouteGuideListener {
	void onMenuSelectedRouteDetail();

	void onMenuSelectedRoutePlan();

	void onExitDialogConfirm();

	void onExitDialogTimeOut();
}
