/*
 * Opens the province list with request code 1, so its result comes back to the location activity.
 * A zoom transition plays where the platform supports it.
 */
package com.bralavia.drivinghelper.activity;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.bralavia.drivingassistant720.R;
import com.bralavia.drivinghelper.data.basedata.ProvinceList;

/**
 * 省份列表跳转
 */
class ProvinceListClick implements View.OnClickListener{
	final MyLocationActivity activity;
	ProvinceListClick(MyLocationActivity myLocationActivity){activity = myLocationActivity;}

	public void onClick(View v) {
        Intent provinceActivity = new Intent(activity, ProvinceList.class);
        activity.startActivityForResult(provinceActivity, 1);  
        // Build.VERSION.SDK holds the API level as a string, so it is parsed before comparing with
        // Eclair. overridePendingTransition follows startActivityForResult so it applies to this
        // launch.
        if(Integer.valueOf(Build.VERSION.SDK) >= Build.VERSION_CODES.ECLAIR){
        	activity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
        }
	}
}
