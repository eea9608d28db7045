/*
 * Download listener for BNavigatorActivity; its one callback is empty, so requests to download
 * offline data are ignored.
 */
package com.bralavia.drivinghelper.activity;

import com.baidu.navisdk.ui.widget.RoutePlanObserver.IJumpToDownloadListener;

class OfflineDownloadListener implements IJumpToDownloadListener
{

	final BNavigatorActivity activity;

	OfflineDownloadListener(BNavigatorActivity bNavigatorActivity)
	{
		this.activity = bNavigatorActivity;
	}

	@Override
	public void onJumpToDownloadOfflineData()
	{
	}

}
