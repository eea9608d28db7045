/*
 * Lists the cities offered for offline map download, grouped by top-level city, using the static
 * MKOfflineMap created by MyLocationActivity. onCreate loads the update records first and then the
 * city list, tagging each city with its download state and progress from a matching record. The
 * group and child lists then back a CityDownloadAdapter on an expandable list. Back pressed twice
 * within 2000 ms finishes this screen, the map screen and the function activity.
 */
package com.bralavia.drivinghelper.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.Toast;

import com.baidu.mapapi.map.MKOLSearchRecord;
import com.baidu.mapapi.map.MKOLUpdateElement;
import com.umeng.analytics.MobclickAgent;
import com.bralavia.drivingassistant720.R;
import com.bralavia.drivinghelper.adapter.CityDownloadAdapter;
import com.bralavia.drivinghelper.application.MyApplication;
import com.bralavia.drivinghelper.entity.LocationRecord;

import java.util.ArrayList;
import java.util.List;

public class OfflineCity extends Activity {

	public List allUpdateInfo;							// 所有ID的更新信息
	public static OfflineCity currentInstance;			// 当前activity实例
	public ExpandableListView cityListView;				// 显示可下载的城市列表
	private ImageView backImage;
	private List groupList;// 组名列表
	private List childList;// 子列表
	public CityDownloadAdapter cityAdapter;// 常规适配器

	/**
	 * Scans every update record linearly; a matching cityID copies status and progress in place, a
	 * later match overwrites an earlier one, and no match leaves the record's own defaults.
	 */
	public LocationRecord fillStatus(LocationRecord location) {
		if (allUpdateInfo != null) {
			for (int i = 0; i < allUpdateInfo.size(); i++) {
				if (((MKOLUpdateElement) allUpdateInfo.get(i)).cityID == location.cityId) {
					location.downloadState = ((MKOLUpdateElement) allUpdateInfo.get(i)).status;
					// ratio is the downloaded percentage.
					location.progress = ((MKOLUpdateElement) allUpdateInfo.get(i)).ratio;
				}
			}
		}
		return location;
	}

	// 初始化控件，更新相应信息
	public void initViews() {
		groupList=new ArrayList();
		childList=new ArrayList();
		cityListView=(ExpandableListView)findViewById(R.id.myExpandableListView);
		backImage=(ImageView)findViewById(R.id.downcity_Back);
		backImage.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
       finish();
       com.bralavia.drivinghelper.utils.CommonUtils.recordExitTime(OfflineCity.this);
			}
		});
		// Update info must load first, because fillStatus reads it while the cities are built.
		loadUpdateInfo();
		loadOfflineCities();
	}

	// 加载所有的可以更新的信息
	public void loadUpdateInfo() {
		// Without the shared offline map there is nothing to list, so the screen closes.
		if (MyLocationActivity.offlineMap == null) {
			Toast.makeText(this, "错误，请重试！", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		allUpdateInfo = MyLocationActivity.offlineMap.getAllUpdateInfo();
	}

	// 加载离线城市列表
	public void loadOfflineCities() {
		// Checked again because initViews still calls this after loadUpdateInfo has finished the
		// activity.
		if (MyLocationActivity.offlineMap == null) {
			return;
		}
		// Group i and child list i come from the same record, keeping both lists index-aligned; a
		// city with null childCities gets an empty child list.
		ArrayList cities = MyLocationActivity.offlineMap.getOfflineCityList();
		for (int i = 0; i < cities.size(); i++) {
			LocationRecord father = new LocationRecord();
			father.cityName = ((MKOLSearchRecord) cities.get(i)).cityName;
			father.cityId = ((MKOLSearchRecord) cities.get(i)).cityID;
			groupList.add(fillStatus(father));
			ArrayList child = new ArrayList();
			for (int j = 0; ((MKOLSearchRecord) cities.get(i)).childCities != null
					&& j < ((MKOLSearchRecord) cities.get(i)).childCities.size(); j++) {
				LocationRecord son = new LocationRecord();
				son.cityName = ((MKOLSearchRecord) cities.get(i)).childCities.get(j).cityName;
				son.cityId = ((MKOLSearchRecord) cities.get(i)).childCities.get(j).cityID;
				child.add(fillStatus(son));
			}
			childList.add(child);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.offline_city);
		currentInstance = this;
		initViews();
		// The adapter is built only after initViews has filled both lists.
		cityAdapter=new CityDownloadAdapter(this ,groupList, childList);
		cityListView.setAdapter(cityAdapter);
		cityListView.setCacheColorHint(Color.TRANSPARENT);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Another instance may already have replaced the static reference; only the owner clears
		// it.
		if (currentInstance == this) {
			currentInstance = null;
		}
		if (allUpdateInfo != null) {
			allUpdateInfo.clear();
			allUpdateInfo = null;
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		switch (keyCode) {

		case KeyEvent.KEYCODE_BACK:
			// A second press within 2000 ms of the time stored on functionActivity exits through
			// MyLocationActivity's static instance; otherwise the press time is recorded and a
			// toast shows. Every key up is consumed.
			if ((System.currentTimeMillis() - MyApplication.functionActivity.lastBackPressTime) <= 2000L) {
				// 退回巡航
				FunctionActivity.exitFromHud = true;
				MyApplication.functionActivity.stopAndFinish();
				MyLocationActivity.currentInstance.finish();
				OfflineCity.this.finish();
				com.bralavia.drivinghelper.utils.CommonUtils.recordExitTime(OfflineCity.this);
			} else {
				// 提示退出
				com.bralavia.drivinghelper.utils.CommonUtils.showToast(getApplicationContext(),
						"再按一次退出程序");
				MyApplication.functionActivity.lastBackPressTime = System
						.currentTimeMillis();
			}

		default:
			break;
		}
		return true;
	}

	@Override
	protected void onPause() {
		// 集成统计代码
        MobclickAgent.onPageEnd("Offline"); 
		MobclickAgent.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		// 集成统计代码
        MobclickAgent.onPageStart("Offline");
        MobclickAgent.onResume(this);
		super.onResume();

	}

}
