/*
 * Downloads an XML weather report with HTTP GET and copies air quality, a temperature range and
 * the update time into a WeatherStore; today's weather type is kept in a public field.
 * downloadContent also creates weatherStore, so updateWeather, which always calls it first, can
 * write to the store. updateWeather returns a status message instead of throwing for network or
 * XML parse failures.
 */
package com.bralavia.drivinghelper.hardware;

import android.content.Context;

import com.bralavia.drivinghelper.data.WeatherStore;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;

import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class WeatherFetcher {
	private Context context;
	private WeatherStore weatherStore;
	/** 当日天气类型（如"晴"），用于选择天气图标 */
	public String weatherType;
	
	public WeatherFetcher(Context context) {
		this.context = context;
	}
	
	//请求指定页面
	public String downloadContent(String address) {
		// A new store is made on every download; updateWeather depends on it being set here.
		weatherStore = new WeatherStore(context);
		//初始化输入流、读取流、读取缓冲流
		InputStream inputStream = null;
		InputStreamReader inputStreamReader = null;
		BufferedReader bufferedReader = null;
		String line = null;
		StringBuffer stringBuffer = null;
		URL url;
		HttpURLConnection httpURLConnection = null;

		try {
			url = new URL(address);
			//打开远程连接
			httpURLConnection = (HttpURLConnection) url.openConnection();
			httpURLConnection.setDoInput(true);
			httpURLConnection.setRequestMethod("GET");
			//读取远程响应流
			inputStream = httpURLConnection.getInputStream();
			inputStreamReader = new InputStreamReader(inputStream, "utf-8");
			bufferedReader = new BufferedReader(inputStreamReader);

			stringBuffer = new StringBuffer();
			// readLine drops line breaks, so lines are joined with no separator.
			while ((line = bufferedReader.readLine()) != null) {
				stringBuffer.append(line);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (inputStream != null) {
					inputStream.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (httpURLConnection != null) {
				httpURLConnection.disconnect();
			}
		}
		// stringBuffer is null only when the failure came before reading began, which gives "".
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
			// An empty body is treated as a network failure, so no parse is attempted.
			if(report.equals("")){
				return "天气更新失败，请检查网络";
			}
			Element rootElement = DocumentHelper.parseText(report).getRootElement();//解析请求的内容
			Iterator iterator = rootElement.elementIterator("environment");//解析空气状态数据
			rootElement.elementText("city");//解析城市数据
		    Iterator forecastIterator = rootElement.elementIterator("forecast");//解析预报数据
		    // Each environment element overwrites the stored air quality, so the last one wins.
		    while (iterator.hasNext()) {  //空气质量预计
				Element element = (Element) iterator.next();
				String aqi = element.elementText("aqi");
				weatherStore.setAirQuality(aqi);
			}
			
			// For each forecast, only its first weather element is read, and each one overwrites
			// the last. The labels are stripped, so "低温 5℃" and "高温 12℃" give "5℃ ~ 12℃".
			while (forecastIterator.hasNext()) { //当日的天气
				Element element = (Element) forecastIterator.next();
				iterator = element.elementIterator("weather");
				if (iterator.hasNext()) {
					element = (Element) iterator.next();
					String high = element.elementText("high");
					String low = element.elementText("low");
					weatherStore.setTemperature(low.replace("低温", "").trim() + " ~ " + high.replace("高温", "").trim());
					// Set to null when the weather element has no day child.
					weatherType = element.element("day") == null ? null : element.element("day").elementText("type");
				}
			}
			// Milliseconds since the epoch, stored as a string.
			weatherStore.setCurrentDataTime(System.currentTimeMillis() + ""); 
		} catch (DocumentException e) {	
			e.printStackTrace();
			return "天气更新失败";
		}
		return "天气更新成功";
	}
}
