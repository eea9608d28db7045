/*
 * Activity that lists every province from RegionDatabase and passes a city choice back to its
 * caller. onCreate copies the cursor into a two-column array and shows column 1. A tap starts
 * CityList, and onActivityResult forwards its "cityname" through finishWithCity, closing this
 * screen with RESULT_OK.
 */
package com.bralavia.drivinghelper.data.basedata;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bralavia.drivingassistant720.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取省份名称ListView获取活动类
 *
 */
public class ProvinceList extends Activity {

	ListView listView;
	String[][] provinces;
	int provinceCount = 0;
	/**
	 * Set to this in onCreate; ProvinceItemClickListener uses it to build the CityList intent.
	 */
	Context context;

	//获取省份名称列表
	public List getProvinceNames(){//
		return collectNames(provinces);
	}

	//从数组中提取非空的名称
	public List collectNames(String[][] source){	
		List results = new ArrayList();
		// Bounded by provinceCount rather than source.length, so it only fits the array built in
		// onCreate.
		for(int i=0;i<provinceCount;++i){
			if(source[i][1]!=null){
				results.add(source[i][1]);
			}
		}
		return results;
	}
	//返回选中的城市名称并关闭界面
	void finishWithCity(String cityname){
		Intent data = new Intent();
		data.putExtra("cityname", cityname);
		setResult(RESULT_OK, data);
		finish();
	}
	//选择城市后，把城市名称继续返回给上一个界面，同时关闭省份选择界面
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// requestCode and resultCode are not checked: any non-null result closes this screen.
		// Backing out of CityList gives null data, so the list stays open.
		if (data!=null){
			finishWithCity(data.getStringExtra("cityname"));
		}

	}
	@Override
	//活动的创建
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_provincelist);
		context = this;
		listView = (ListView) findViewById(R.id.listview_province);

		RegionDatabase dbManager = new RegionDatabase (this);
		Cursor cursor = dbManager.queryProvinces();

		provinceCount = cursor.getCount();
		provinces = new String[provinceCount][2];
		for(int i = 0; i<provinceCount; ++i){
			provinces[i][0] = cursor.getString(0);
			provinces[i][1] = cursor.getString(1);
			cursor.moveToNext();
		}
		cursor.close();
		//为省份列表设置适配器和点击监听
		ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_expandable_list_item_1, getProvinceNames());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ProvinceItemClickListener(this));
	}
}
