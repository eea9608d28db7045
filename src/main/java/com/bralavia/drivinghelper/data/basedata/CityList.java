/*
 * Activity that lists the cities of one province and returns the chosen name. onCreate loads rows
 * for the "provinceid" extra from RegionDatabase into a two-column array and shows column 1 in a
 * ListView. A tap reaches goback, which sets RESULT_OK with a "cityname" extra and finishes.
 */
package com.bralavia.drivinghelper.data.basedata;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bralavia.drivingassistant720.R;

import java.util.ArrayList;
import java.util.List;

//CityList根据省份获取城市名称的列表，继承活动类
public class CityList extends Activity{
	ListView listView;
	/**
	 * Holds one entry per cursor row: index 0 is the cursor's first column and index 1 is the name
	 * shown and returned.
	 */
	String[][] cities;
	int cityCount = 0;

	public List getCityNames(){
		return collectNames(cities);
	}

	public List collectNames(String[][] source){	
		List l = new ArrayList();
		// Bounded by cityCount rather than source.length, so it only fits arrays built in
		// onCreate.
		for(int i=0;i<cityCount;++i){
			if(source[i][1]!=null){
				l.add(source[i][1]);
			}
		}	
		return l;
	}

	//返回选中的城市名称并关闭界面
	void goback(String cityname){
		Intent data = new Intent();
		data.putExtra("cityname", cityname);
		setResult(RESULT_OK, data);
		finish();
	}

	//创建
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_citylist);		
		Intent intent = getIntent();
		//获取省份编号
		String provinceid = intent.getStringExtra("provinceid");
		listView = (ListView) findViewById(R.id.listview_city);
		RegionDatabase dbManager = new RegionDatabase(this);
		Cursor cursor = dbManager.queryCities(provinceid);
		//得到城市的数量，没有城市时直接返回省份名称
		cityCount = cursor.getCount();
		// finish() does not leave onCreate, so with zero cities the rest still runs and builds an
		// empty list. The screen still closes with the province name as its result.
		if (cityCount==0) goback(intent.getStringExtra("provincename"));

		cities = new String[cityCount][2];
		for(int i = 0; i<cityCount; ++i){
			cities[i][0] = cursor.getString(0);
			cities[i][1] = cursor.getString(1);
			cursor.moveToNext();
		}
		cursor.close();
		//为城市列表设置适配器和点击监听
		ArrayAdapter adapter=new ArrayAdapter(this,android.R.layout.simple_expandable_list_item_1, getCityNames());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new CityItemClickListener(this));
	}

}
