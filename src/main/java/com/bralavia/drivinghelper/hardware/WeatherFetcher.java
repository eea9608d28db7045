package com.bralavia.drivinghelper.hardware;

import android.content.Context;

import com.bralavia.drivinghelper.data.WeatherStore;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;

public class WeatherFetcher {
	private Context context;
	private WeatherStore weatherStore;
	
	public WeatherFetcher(Context context) {
		this.context = context;
	}
	
	//请求指定页面
	public String downloadContent(String address) {
		weatherStore = new WeatherStore(context);
		//初始化输入流、读取流、读取缓冲流
		InputStream inputStream = null;
		InputStreamReader inputStreamReader = null;
		BufferedReader bufferedReader = null;
		String line = null;
		StringBuffer stringBuffer = null;
		URL url;

		try {
			url = new URL(address);
			//打开远程连接
			HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
			httpURLConnection.setDoInput(true);
			httpURLConnection.setRequestMethod("GET");
			//读取远程响应流
			inputStream = httpURLConnection.getInputStream();
			inputStreamReader = new InputStreamReader(inputStream, "utf-8");
			bufferedReader = new BufferedReader(inputStreamReader);

			stringBuffer = new StringBuffer();
			while ((line = bufferedReader.readLine()) != null) {
				stringBuffer.append(line);
			}
			bufferedReader.close();
			inputStreamReader.close();
			inputStream.close();
			httpURLConnection.disconnect();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (stringBuffer != null) {
			return stringBuffer.toString();
		}
		return "";
	}
	
	//使用指定URL更新天气
	public String updateWeather(String url) {
		try {
		    //请求指定URL
			String report = downloadContent(url);
			if(report.equals("")){
				return "天气更新失败，请检查网络";
			}
			a.b.k rootElement = a.b.i.a(report).b();//解析请求的内容
			Iterator iterator = rootElement.d("environment");//解析空气状态数据
			rootElement.e("city");//解析城市数据
		    Iterator forecastItetator = rootElement.d("forecast");//解析预报数据
		    while (iterator.hasNext()) {  //空气质量预计
				a.b.k element = (a.b.k) iterator.next();
				String quality = element.e("aqi");
				String message = element.e("quality");
				weatherStore.setAirQuality(quality);
			}
			
			while (forecastItetator.hasNext()) { //当日的天气
				a.b.k element = (a.b.k) forecastItetator.next();
				iterator = element.d("weather");
				if (iterator.hasNext()) {
					element = (a.b.k) iterator.next();
					String high = element.e("high");
					String low = element.e("low");
					weatherStore.setTemperature(low.replace("低温", "") + " ~ " + high.replace("高温", ""));
				}
			}
			weatherStore.setCurrentDataTime(System.currentTimeMillis() + ""); 
		} catch (a.b.g e) {	
			e.printStackTrace();
		}
		return "天气更新成功";
	}
}
