/*
 * On a tap in the province list, starts CityList for a result with request code 1, passing the
 * tapped row's id and name, then sets a slide-in transition.
 */
package com.bralavia.drivinghelper.data.basedata;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.AdapterView;

//定义ProvinceItemClickListener类，监听省份列表的点击，打开对应的城市列表

class ProvinceItemClickListener
implements AdapterView.OnItemClickListener{
	 
	final ProvinceList pl;

	ProvinceItemClickListener(ProvinceList provincelist) 
	{
		pl=provincelist;
	}

	//响应事件
	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) 
	{ 
		Intent intent = new Intent(pl.context, CityList.class);//打开城市列表的意图
		intent.putExtra("provinceid",pl.provinces[i][0]);//传入省份编号
		intent.putExtra("provincename", pl.provinces[i][1]);//传到citylist里
		pl.startActivityForResult(intent,1);
		//动画效果
		if (Integer.valueOf(Build.VERSION.SDK) >= Build.VERSION_CODES.ECLAIR)
		{
			 // Build.VERSION.SDK is a string, parsed and compared with ECLAIR before the
			 // transition is overridden.
			 pl.overridePendingTransition(android.R.anim.slide_in_left,
					 android.R.anim.fade_out);
		}
	}
}
