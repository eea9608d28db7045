/*
 * Handles taps on the city list by passing the name in column 1 of the tapped row of cities to
 * CityList.goback.
 */
package com.bralavia.drivinghelper.data.basedata;

import android.view.View;
import android.widget.AdapterView;

//监听城市列表的点击
class CityItemClickListener implements AdapterView.OnItemClickListener{

final	CityList cl;
	
	CityItemClickListener(CityList cl){
		this.cl=cl;
	}
	//列表项点击
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		//返回所点城市的名称
		cl.goback(cl.cities[position][1]);
	}

}
