/*
 * Shows a Baidu map with the device's position, lets the user search places near that position,
 * pick one as the destination and hand both ends to the Baidu navigator. onCreate creates the map
 * manager and then runs the init steps in a set order, because later steps use the map view,
 * controller and manager made earlier. Location fixes update locData and the start coordinates.
 * Text typed in the box runs a nearby search around locData, and the results fill data, which the
 * result list shows. A tapped row fills the sliding drawer and sets the end coordinates, which the
 * go buttons check before launching. The static offlineMap and currentInstance are shared with
 * OfflineCity.
 */
package com.bralavia.drivinghelper.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SlidingDrawer;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.MKGeneralListener;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MKOfflineMap;
import com.baidu.mapapi.map.MKOfflineMapListener;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.mapapi.map.PopupClickListener;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKBusLineResult;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKPoiInfo;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.mapapi.search.MKShareUrlResult;
import com.baidu.mapapi.search.MKSuggestionResult;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;
import com.baidu.navisdk.BNaviEngineManager.NaviEngineInitListener;
import com.baidu.navisdk.BNaviPoint;
import com.baidu.navisdk.BaiduNaviManager;
import com.baidu.navisdk.BaiduNaviManager.OnStartNavigationListener;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.umeng.analytics.MobclickAgent;
import com.bralavia.drivingassistant720.R;
import com.bralavia.drivinghelper.adapter.PoiAdapter;
import com.bralavia.drivinghelper.application.MyApplication;
import com.bralavia.drivinghelper.data.basedata.ProvinceList;

import java.util.ArrayList;
import java.util.List;

public class MyLocationActivity extends Activity {

	MapView mapView;
	/**
	 * Replaced on every onCreate and read by OfflineCity; onDestroy destroys it only while this
	 * instance is still currentInstance.
	 */
	public static MKOfflineMap offlineMap;// 离线地图模块
	MKSearch search;
	/**
	 * Set at the end of onCreate and cleared in onDestroy; OfflineCity finishes this screen
	 * through it on a double back press.
	 */
	public static MyLocationActivity currentInstance;// 当前activity实例
	MapController mapController;
	private BMapManager mapManager;// 地图引擎管理类
	private LocationClient myLocationClient;// 百度定位服务

	private Toast toast;
	EditText des = null;
	private Button searchButton = null;
	MKPoiInfo selectedPoi;

	private RelativeLayout topBar;
	private ImageView navigationBack;
	private ImageView startImage = null;

	// 目的地信息
	private TextView addText;// 地址
	private TextView nameText;// 名称
	private TextView numText;// 电话
	private TextView cityText;// 城市
 
	private ImageView navLocationImage;
	private ImageView downloadImage;

	/**
	 * Backing list for the result list's adapter: POI answers refill it, clearResults empties it,
	 * and row clicks index into it by position.
	 */
	List<MKPoiInfo> data = null;
	
	private TextView testText;
	private ImageView findImage;
	SlidingDrawer mSlidingInfo;
	TextView cityEdit;
	ListView resultList;
	PoiAdapter adapter;

	boolean firstLocate = true;
	/**
	 * locating, requestingLocation and navigating each stop MyLBSListener from redrawing the
	 * location overlay while true; startLocating sets the first two.
	 */
	boolean locating = false;
	boolean navigating = false;
	boolean drawerEnabled = true;
	boolean requestingLocation = false;
	/**
	 * While true, the text watcher returns at once, so filling in a chosen place's name does not
	 * start a new search.
	 */
	boolean settingDestination = false;// 选中地点填入搜索框时不再搜索

 
	// 定位到当前GPS坐标
	LocationData locData;

	MyLocationOverlay locationOverLay;
	LocationData defaultLocation;
	MKPoiInfo defaultPoi;
	/**
	 * Last non-null fix received by MyLBSListener.
	 */
	BDLocation bdLocation;

	public int downloadRatio;
	PopupOverlay pop;
	public boolean visible = true;
	Button startGoButton;
	// 弹出窗口
	PopupWindow popupWindow;
	private TextView myCityText;
	private Button windowStartButton;
	private TextView changeText;

	/**
	 * Null until setDestination fills them from a chosen POI; both launch buttons test them for
	 * null before navigating.
	 */
	Double endLatitude;
	Double endLongitude;
	/**
	 * Set from the city picker's result; the popup's start button requires it to be non-null.
	 */
	String cityName;
    /**
     * Overwritten from every location fix; launchNavigation unboxes them, so it runs only after
     * the null checks pass.
     */
    Double startLatitude;
	Double startLongitude;
	String startName;
	String endName;
	/**
	 * True until startLocating runs; while true, each fix clears requestingLocation.
	 */
	boolean autoLocate = true;
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created and initialised before the layout holding the MapView is inflated; initSearch
		// later passes this same manager to MKSearch.
		mapManager = new BMapManager(getApplicationContext());
		mapManager.init(new MapGeneralListener(this));
		setContentView(R.layout.navigation_activity);
		// Holds zero coordinates until the first fix is copied in by MyLBSListener.
		defaultLocation = new LocationData();
		defaultPoi = new MKPoiInfo();
		offlineMap = new MKOfflineMap();
		 
		// initViews must run before the rest: initLocation needs mapView, and initOfflineMap needs
		// mapController and downloadImage.
		initNavEngine(); 								// 初始化导航引擎
		initViews();  									// 初始化控件
		initSearch(); 									// 初始化搜索引擎
		initLocation();  								// 初始化定位
		initOfflineMap();  								// 离线地图

		currentInstance = MyLocationActivity.this;

		// mSlidingInfo is only found in initViews, so this listener can be attached only after it.
		mSlidingInfo.setOnDrawerCloseListener(new DrawerCloseListener(this));

		// 监听popwindow，使得其取消按钮生效
		pop = new PopupOverlay(mapView, new PopupClickListener() {
			@Override
			public void onClickedPopup(int arg0) {
				pop.hidePop();
				des.setText("发现其他地方");
				endLatitude=0.0;
				endLongitude=0.0;
			}
		});

		// 跳转选择城市
		cityEdit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				openProvinceList();
			}
		});
	}
	
    
    
	// 初始化控件
	public void initViews() {
		topBar=(RelativeLayout)findViewById(R.id.navigation_rela);
		// Alpha runs 0 to 255, so 120 leaves the bar a little under half opaque.
		topBar.getBackground().setAlpha(120);
		
		navigationBack=(ImageView)findViewById(R.id.navigation_Back);
		navigationBack.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MyLocationActivity.this.finish();
				com.bralavia.drivinghelper.utils.CommonUtils.recordExitTime(MyLocationActivity.this);
			}
		});
		

		
		data = new ArrayList();
		cityEdit = (TextView) findViewById(R.id.city_edit);
		resultList = (ListView) findViewById(R.id.resultlist);
		mSlidingInfo = (SlidingDrawer) findViewById(R.id.sliding_info);
		addText = (TextView) findViewById(R.id.text_add);
		nameText = (TextView) findViewById(R.id.text_name);
		numText = (TextView) findViewById(R.id.text_num);
		startGoButton = (Button) findViewById(R.id.start_go);
		testText = (TextView) findViewById(R.id.test);
		cityText = (TextView) findViewById(R.id.text_city);
		findImage = (ImageView) findViewById(R.id.find_img);
		downloadImage = (ImageView) findViewById(R.id.download);
		
		findImage.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startLocating();
			}
		});
		
		// End point is checked before start point, so with both missing only the
		// incomplete-information message shows.
		startGoButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// 规划路线，开始导航
				if (endLatitude == null || endLongitude == null) {
					showToast("相关信息不完整");
				} else if (startLatitude == null || startLongitude == null) {
					showToast("未定位到起点位置");
				} else {
					launchNavigation();
				}

			}
		});
		resultList.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The POI is read before clearResults empties data; swapping these two lines would
				// lose the row.
				MKPoiInfo poi = data.get(position);
				clearResults();
				closeDrawer();
				showPoiInfo(poi);
				setDestination(poi);

			}
		});
		// 顶部搜索框用到的控件
		mapView = (MapView) findViewById(R.id.bmapView);
		des = (EditText) findViewById(R.id.des);
		// Any touch on the map hides the results and the drawer; returning false leaves the event
		// unconsumed so the map still pans and zooms.
		mapView.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				clearResults();

				closeDrawer();
				return false;
			}
		});
		// 搜索框内容变化后搜索周边
		des.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (settingDestination) {
					return;
				}
				// An emptied box hides the list instead of searching.
				if (des.getText() != null && !des.getText().toString().equals("")) {
					// Every edit of the box fires a nearby search around the last fix with radius
					// 5000. The setText in the popup listener also lands here and starts a search
					// of its own; the one in setDestination does not. Coordinates become integer
					// micro-degrees, so 39.915 becomes 39915000.
					search.poiSearchNearBy(des.getText().toString(),
							new GeoPoint(
									(int) (locData.latitude * 1000000.0),
									(int) (locData.longitude * 1000000.0)),
							5000);
					// The list is shown as soon as the search starts, before any answer arrives.
					resultList.setVisibility(View.VISIBLE);
				} else {
					clearResults();
				}

			}
		});

		searchButton = (Button) findViewById(R.id.find);
		// 在所选城市中搜索
		searchButton.setOnClickListener(new SearchClickListener(this));
		// 开启定位，以后的定位点会显示在地图上
		navLocationImage = (ImageView) findViewById(R.id.navi_loction);
		navLocationImage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLocating();
			}
		});
		startImage=(ImageView)findViewById(R.id.start);
		startImage.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 
				showPopupWindow();
			}
		});
		
		
		mapController = mapView.getController();
		mapController.enableClick(true);// 设置地图单击事件监听
		// The map opens at zoom level 14.
		mapController.setZoom(14);// 设置地图zoom级别
		mapView.setBuiltInZoomControls(true);

	}

    
    final void launchNavigation() {
     // BNaviPoint takes longitude before latitude; the end name is the chosen POI's address, not
     // its name.
     BNaviPoint startPoint = new BNaviPoint(startLongitude, startLatitude, startName,BNaviPoint.CoordinateType.BD09_MC);
     BNaviPoint endPoint = new BNaviPoint(endLongitude, endLatitude, endName,BNaviPoint.CoordinateType.BD09_MC);
     // When the navigator is ready, its config bundle is forwarded as extras to
     // BNavigatorActivity; the downloader callback does nothing.
     BaiduNaviManager.getInstance().launchNavigator(this, startPoint,         endPoint, 2, 
    		  true, 1,new OnStartNavigationListener() {
                // 跳转监听
      @Override
      public void onJumpToNavigator(Bundle configParams) {
              Intent intent = new Intent(MyLocationActivity.this, BNavigatorActivity.class);
              intent.putExtras(configParams);
              startActivity(intent);
      }
      
      @Override
      public void onJumpToDownloader() {
          
      }
  });
     
 
    }
	 

	/**
	 * Returns null when external storage is not mounted, and that null is what initEngine then
	 * receives.
	 */
	private String getSdcardPath() {
		String sdcardPath = null;
		// 判断sdcard是否存在
		boolean sdcardExist = Environment.getExternalStorageState().equalsIgnoreCase(
				Environment.MEDIA_MOUNTED);
		if (sdcardExist) {
			sdcardPath = Environment.getExternalStorageDirectory().toString();
		}
		return sdcardPath;
	}
    
	// 初始化sdk导航引擎
	public void initNavEngine() {
		// The engine's init outcome is only reported by toast; nothing else waits on it.
		BaiduNaviManager.getInstance().initEngine(this, getSdcardPath(),null, new NaviEngineInitListener() {
			public void engineInitSuccess() {
				showToast("初始化成功");
			}

			public void engineInitFail() {
				showToast("初始化失败，请联系客服处理");
			}
		});
	}

	// 初始化定位
	public void initLocation() {
		locData = new LocationData();
		myLocationClient = new LocationClient(this.getApplicationContext());
		// GPS on, full address, bd09ll coordinates, and a scan span of 5000 ms, so a fix about
		// every 5 seconds, with cache allowed.
		LocationClientOption option = new LocationClientOption();
		// 设置打开gps
		option.setOpenGps(true);
		// 设返回地址信息
		option.setAddrType("all");
		// 设置定位模式
		option.setCoorType("bd09ll");
		// 设置5秒定位一次
		option.setScanSpan(5000);
		// 设置是否使用缓存
		option.disableCache(false);
		myLocationClient.setLocOption(option);
		myLocationClient.start();

		
			// The overlay is bound to the locData object itself, so later fixes written into its
			// fields show after each refresh.
			locationOverLay=new MyLocationOverlay(mapView);
			locationOverLay.setData(locData);
			locationOverLay.setMarker(getResources().getDrawable(R.drawable.location_img));
			// Clearing first leaves this overlay as the only one on the map.
			mapView.getOverlays().clear();
			mapView.getOverlays().add(locationOverLay );
			locationOverLay.enableCompass();
			mapView.refresh(); 
	 
		 
		// 添加定位监听
		// LocationReceiver first: it sets the city only while firstLocate is still true.
		myLocationClient.registerLocationListener(new LocationReceiver(this));
		myLocationClient.registerLocationListener(new MyLBSListener());
	}

	/**
	 * For each fix: redraw the overlay if the position moved and no manual locate or navigation is
	 * pending, copy the fix into the start coordinates and locData, recenter the map, then
	 * snapshot it into defaultLocation.
	 */
	class MyLBSListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location == null)
				return;
			bdLocation = location;
			// Compares against locData before it is overwritten below. With a threshold of
			// 0.0000001 degrees on either axis, 39.9150000 to 39.9150002 differs by 0.0000002 and
			// triggers a redraw.
			if (!firstLocate
					&& !(locating || requestingLocation || navigating)
					&& (locData.latitude - location.getLatitude() > 0.0000001
							|| locData.latitude - location.getLatitude() < -0.0000001
							|| locData.longitude - location.getLongitude() > 0.0000001 || locData.longitude
							- location.getLongitude() < -0.0000001)) {
				locationOverLay.setMarker(getResources().getDrawable(
						R.drawable.location_img));
				mapView.getOverlays().clear();
				mapView.getOverlays().add(locationOverLay);
				locationOverLay.enableCompass();
				mapView.refresh();
			}
			// 更新定位点坐标

			startLatitude=location.getLatitude();
			startLongitude=location.getLongitude();
			locData.latitude = location.getLatitude();
			locData.longitude = location.getLongitude();
			// 手动定位请求
			if (autoLocate) {
				requestingLocation = false;
			}
			// LocationReceiver, registered first, has already cleared firstLocate, so even the first
			// fix takes the else branch; this one would centre on the previous defaultLocation.
			if (firstLocate) {
				GeoPoint g = new GeoPoint(
						(int) (defaultLocation.latitude * 1000000.0),
						(int) (defaultLocation.longitude * 1000000.0));
				mapController.setCenter(g);
				firstLocate = false;
			} else {
				GeoPoint g = new GeoPoint(
						(int) (locData.latitude * 1000000.0),
						(int) (locData.longitude * 1000000.0));
				mapController.setCenter(g);

			}
			// 缓存上次定位到的点

			defaultLocation = new LocationData();
			defaultLocation.accuracy = locData.accuracy;
			defaultLocation.direction = locData.direction;
			defaultLocation.latitude = locData.latitude;
			defaultLocation.longitude = locData.longitude;
 
		}

		public void onReceivePoi(BDLocation poiLocation) {

		}

	}

	// 设定目的地点
	public void setDestination(MKPoiInfo poi) {

		endName=poi.address;
		settingDestination = true;
		des.setText(poi.name);
		settingDestination = false;
		// E6 values are integer micro-degrees: 39915000 times 1e-6 gives 39.915.
		endLatitude=poi.pt.getLatitudeE6() *1e-6;
		endLongitude=poi.pt.getLongitudeE6() *1e-6;
	}


	// 设置是否锁住右部面板
	public void setDrawerEnabled(boolean enabled) {
		drawerEnabled = enabled;
	}

	/**
	 * INVISIBLE keeps the list's layout space while hiding it.
	 */
	public void clearResults() {
		data.clear();
		resultList.setVisibility(View.INVISIBLE);
	}
    
 
	public void closeDrawer() {
		if (mSlidingInfo.isOpened()) {
			// Animates only when open, so repeated calls from touches and clicks do nothing extra.
			mSlidingInfo.animateClose();
		}
	}

	public void initSearch() {

		search = new MKSearch();
		search.init(mapManager, new MKSearchListener() {
			// Three outcomes: an error or null result clears the list, POIs refill data, and zero
			// POIs clear the list and toast either the count of matching cities or a not-found
			// message.
			public void onGetPoiResult(MKPoiResult res, int type, int error) {
				if (error != 0 || res == null) {
					clearResults();
					showToast("没有找到结果");
					return;
				}
				// 找到POI
				if (res.getCurrentNumPois() > 0) {
					// Each answer replaces the rows of the search before it. A fresh adapter is
					// built over the same list each time.
					data.clear();
					// getAllPoi is called again on each pass and for each element.
					for (int i = 0; i < res.getAllPoi().size(); i++) {
						data.add(res.getAllPoi().get(i));
					}
					adapter = new PoiAdapter(MyLocationActivity.this, data);
					resultList.setAdapter(adapter);
					adapter.notifyDataSetChanged();
					return;
				}
				clearResults();
				// 多个城市有该地名
				if (type == MKSearch.TYPE_CITY_LIST) {
					showToast(res.getCityListNum() + " 个城市有该地名");
					return;
				}
				showToast("没有找到结果");
			}

			public void onGetDrivingRouteResult(MKDrivingRouteResult res, int error) {
			}

			public void onGetTransitRouteResult(MKTransitRouteResult res, int error) {
			}

			public void onGetWalkingRouteResult(MKWalkingRouteResult res, int error) {
			}

			public void onGetAddrResult(MKAddrInfo res, int error) {
			}

			public void onGetBusDetailResult(MKBusLineResult result, int iError) {
			}

			public void onGetSuggestionResult(MKSuggestionResult res, int error) {
			}

			public void onGetPoiDetailSearchResult(int type, int error) {
			}

			public void onGetShareUrlResult(MKShareUrlResult result, int type, int error) {
			}

		});
	}

	public void initOfflineMap() {
		// Download progress events go to a new OfflineMapStateListener built for each event;
		// new-offline events only log the count in state.
		offlineMap.init(mapController, new MKOfflineMapListener() {
			@Override
			public void onGetOfflineMapState(int type, int state) {
				switch (type) {
				case MKOfflineMap.TYPE_DOWNLOAD_UPDATE:
					// 下载进度
					new OfflineMapStateListener(MyLocationActivity.this).onGetOfflineMapState(type, state);
					break;
				case MKOfflineMap.TYPE_NEW_OFFLINE:
					// 有新离线地图安装
					Log.d("OfflineDemo", String.format("add offlinemap num:%d",
							state));
					break;
				case MKOfflineMap.TYPE_VER_UPDATE:
					// 版本更新提示
					showToast("ver update");
					break;
				default:
					break;
				}
			}

		});
		// OfflineCity reads the static offlineMap set up above.
		downloadImage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(MyLocationActivity.this,
						OfflineCity.class);

				startActivity(intent);
			}
		});
	}
    
	public void showPoiInfo(MKPoiInfo poi) {
		this.selectedPoi = poi;
		showPoiDetails(poi);
	}

	/**
	 * One Toast is reused, so a new message replaces the showing one instead of queueing behind
	 * it.
	 */
	void showToast(String msg) {
		if (toast == null)
			toast = Toast.makeText(MyLocationActivity.this, msg, Toast.LENGTH_SHORT);
		else {
			toast.setText(msg);
			toast.setDuration(Toast.LENGTH_SHORT);
		}
		toast.show();
	}
	
    // 滑出面板显示poi信息
	public void showPoiDetails(MKPoiInfo poi) {
		 
			addText.setText(poi.address);
			nameText.setText(poi.name);
			numText.setText(poi.phoneNum);
			 
			cityText.setText(poi.city);
	 
		// The drawer is made visible before opening, and left alone if already open.
		if (!mSlidingInfo.isOpened()) {
			mSlidingInfo.setVisibility(View.VISIBLE);
			mSlidingInfo.animateOpen();
		}
	}

	// 重新添加定位点图层
	public void refreshOverlays() {
		// Removes every overlay, then adds one on the last cached fix when both its coordinates
		// are non-zero, and always one on the live locData. The field ends pointing at the live
		// one, which MyLBSListener later re-adds.
		mapView.getOverlays().clear();
	 
			// 定位到上次定位的位置
			if (defaultLocation != null && defaultLocation.latitude!=0.0&&defaultLocation.longitude!=0.0) {
				locationOverLay = new MyLocationOverlay(mapView);
				locationOverLay.setData(defaultLocation);
				locationOverLay.setMarker(getResources().getDrawable(R.drawable.location_img));
				mapView.getOverlays().add(locationOverLay );
				locationOverLay.enableCompass();
				mapView.refresh();
			}
		
		locationOverLay = new MyLocationOverlay(mapView);
		locationOverLay.setData(locData);
		locationOverLay.setMarker(getResources().getDrawable(R.drawable.location_img));
		mapView.getOverlays().add(locationOverLay );
		locationOverLay.enableCompass();
		mapView.refresh();
	

	}

	// 开始定位服务
	public void startLocating() {
		// Sets the manual-locate flags first so the next fix skips the automatic redraw, then asks
		// a started client for an immediate fix.
		locating = true;
		startGoButton.setText("终点信息");
		autoLocate = false;
		requestingLocation = true;
		if (myLocationClient != null && myLocationClient.isStarted()) {
			showToast("正在定位");
			myLocationClient.requestLocation();
		} else {
			showToast("myLocationClient错误");
		}
		refreshOverlays();

	}

	private class MyGeneralListener implements MKGeneralListener {

		public void onGetNetworkState(int iError) {
		}

		public void onGetPermissionState(int iError) {
		}
	}

	 // 弹出窗口，用于开始导航或更换城市
	public void showPopupWindow( ) {
		// The menu view and popup are built anew on each call; the start button runs the same
		// checks as the go button and also requires a chosen city.
		LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		ViewGroup menuView = (ViewGroup) mLayoutInflater.inflate(
				R.layout.popwindow, null, true);
		// 开始导航按钮及其监听
		windowStartButton=(Button)menuView.findViewById(R.id.window_start_button);
		myCityText=(TextView)menuView.findViewById(R.id.my_city_text);
		myCityText.setText(cityName);
		windowStartButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// 让popwindow消失

				if (popupWindow!=null) {
					if (popupWindow.isShowing()) {
						popupWindow.dismiss();
					}
				}
					
			 
				if(endLatitude==null||endLongitude==null||cityName==null) {
					showToast("相关信息不完整");
				}
				else {
					if(startLatitude!=null&&startLongitude!=null)
						launchNavigation();
					else {
						showToast("未定位到起点位置");
					}
				
				}
					
				
			}
		});
		 
		// 更换城市监听
		changeText=(TextView)menuView.findViewById(R.id.change_text);
		changeText.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				openProvinceList();
			}
		});
		// 创建一个PopuWidow对象
		popupWindow = new PopupWindow(menuView, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(
				getResources().getColor(android.R.color.background_dark)));
		 popupWindow.showAtLocation(navLocationImage, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 1, 1);
		popupWindow.setOutsideTouchable(true);
		popupWindow.update();
		popupWindow.showAsDropDown(menuView);

	}

	/**
	 * 跳转选择城市
	 */
	public void openProvinceList() {
		Intent intent = new Intent(this,
				ProvinceList.class);
		// Request code 1; onActivityResult does not check it.
		startActivityForResult(intent, 1);
		// VERSION.SDK is a string, parsed here; the transition is overridden only on ECLAIR or
		// later.
		if (Integer.valueOf(android.os.Build.VERSION.SDK) >= android.os.Build.VERSION_CODES.ECLAIR) {
			overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any returned intent, whatever its result code, sets the city from its cityname extra,
		// which is null if the extra is missing.
		if (data != null) {
			cityName = data.getStringExtra("cityname");
			cityEdit.setText(cityName);
		}
		
	}

	@Override
	protected void onDestroy() {
		// Locating, the map and the offline map module end with this screen, and the static
		// references stop holding it.
		myLocationClient.stop();
		mapView.destroy();
		mapManager.destroy();
		// A newer instance may already own the statics; only the owner destroys the offline map
		// and clears the reference.
		if (currentInstance == this) {
			offlineMap.destroy();
			currentInstance = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
        // Umeng page tracking is paired with onResume; pausing also hides the drawer and results
        // so they are not left open on return.
        MobclickAgent.onPageEnd("MyLocation"); 
		MobclickAgent.onPause(this);
		closeDrawer();
		resultList.setVisibility(View.INVISIBLE);
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
        MobclickAgent.onPageStart("MyLocation");
        MobclickAgent.onResume(this);
		mapView.onResume();
		super.onResume();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Back with results showing only hides them. Otherwise a press within 2000 ms of the last
		// recorded one, kept on the shared functionActivity, exits the app: pressing at 10000 then
		// 11500 exits, while 12500 would toast again. Every key up is consumed.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (resultList != null) {

				if (resultList.getVisibility() == View.VISIBLE) {
					clearResults();

				}
				else {
					if ((System.currentTimeMillis() - MyApplication.functionActivity.lastBackPressTime) <= 2000L) { // 退出程序
						FunctionActivity.exitFromHud = true;
						com.bralavia.drivinghelper.utils.CommonUtils.recordExitTime(MyLocationActivity.this);
						MyApplication.functionActivity.stopAndFinish();						
						this.finish();
					} else { // 提示用户退出
						com.bralavia.drivinghelper.utils.CommonUtils.showToast(getApplicationContext(), "再按一次退出程序");
						MyApplication.functionActivity.lastBackPressTime = System.currentTimeMillis();
					}
				}
			}
		default:
			break;
		}
		return true;
	}
}
