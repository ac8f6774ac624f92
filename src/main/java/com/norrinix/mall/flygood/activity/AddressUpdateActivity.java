/*
 * Lets the user edit a saved delivery address. It fills a form from the Address passed in the
 * intent, centres an AMap view on that address's coordinates and posts the edited fields to the
 * shop server. The map, the street field and the location fix share the latLng field. When the
 * camera stops, its target becomes latLng and is reverse-geocoded into the street field. Typed
 * street text is geocoded once the keyboard is hidden, and the camera moves to the first match.
 * Submitting validates the form, sends a form-encoded POST on a background executor, and reports
 * the outcome back through the Handler on the UI thread.
 */
package com.norrinix.mall.flygood.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.norrinix.mall.flygood.R;
import com.norrinix.mall.flygood.entity.orders.Address;
import com.norrinix.mall.flygood.utils.AMapUtil;
import com.norrinix.mall.flygood.utils.InputMethodLayout;
import com.norrinix.mall.flygood.utils.ShowDialogUtils;
import com.norrinix.mall.flygood.utils.UserLoginHelper;
import com.norrinix.mall.flygood.wight.TitleBarView;
import com.norrinix.mall.flygood.utils.api.Api;
import com.litesuits.http.LiteHttpClient;
import com.litesuits.http.async.HttpAsyncExecutor;
import com.umeng.analytics.MobclickAgent;

import indi.amazing.kit.utils.AppManager;
import indi.amazing.kit.utils.LogUtils;
import indi.amazing.kit.utils.RegularUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * Acts as its own camera listener, so map drags update the address text, and as its own AMap
 * location listener for the locate button.
 */
public class AddressUpdateActivity extends Activity implements AMap.OnCameraChangeListener, AMapLocationListener {

	/**
	 * Kept as a field so inner listeners and the background upload can reach the activity for
	 * toasts, dialogs and the logged-in user.
	 */
	private Context mContext = this;

	
	/**
	 * Message codes the upload thread posts to handler; code 10000 is the cursor-placement message
	 * sent from the focus listener.
	 */
	private static final int MSG_SUBMIT_ADDRESS_DATA_RESULT = 1000;
	private static final int MSG_SUBMIT_ADDRESS_DATA_RESULT_EROR = 1001;
	private ProgressDialog mProgressDialog;
	private EditText nameEditText, phoneEditText,detailStreetEditText;

	private MapView mapView;
	private AMap aMap;
	
	/**
	 * Coordinate that gets submitted. The intent, a location fix, forward geocoding and every
	 * camera stop all write it, so the last writer wins; sureAddAddress refuses to submit while it
	 * is null.
	 */
	LatLng latLng;
	/**
	 * Passed as the city scope of the forward geocoding query in getLatlon.
	 */
	private String cityCode;
	private String cityName;
	//用户修改成功后，保存修改后的收货人信息
	private Address addressOne;
	/**
	 * Id of the address being edited, appended to the submit URL.
	 */
	int addressId;
	boolean isFirstLoc = true;
	
	/**
	 * MapView keeps its own state, so the saved-state bundle must be forwarded to it.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (mapView != null && outState != null) {
			mapView.onSaveInstanceState(outState);
		}
	}

	/**
	 * Umeng page tracking is paired with onPause, and the MapView must be resumed alongside the
	 * activity.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("修改地址页面");
		if (mapView != null) {
			mapView.onResume();
		}
	}

	/**
	 * Stops any pending location request, so no fix arrives while the activity is not in the
	 * foreground.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("修改地址页面");
		stopLocation();
		if (mapView != null) {
			mapView.onPause();
		}
	}

	/**
	 * The map is destroyed before super, and the activity is removed from the AppManager registry
	 * it joined in onCreate.
	 */
	@Override
	protected void onDestroy() {
		if (mapView != null) {
			mapView.onDestroy();
		}
		AppManager.getInstance().killActivity(this);
		super.onDestroy();
	}

	/**
	 * The call order matters. getIntentExtra must fill addressOne before the title and form read
	 * it, findViewById must set detailStreetEditText before setListener attaches its watcher, and
	 * initMap comes last so the camera move has a map.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getInstance().addActivity(this);
		setContentView(R.layout.activity_add_address);
		getIntentExtra();

		initTitleView();
		findViewById();
		setListener();
		initMap(savedInstanceState);
	}

	/**
	 * Expects a Serializable "ADDRESSONE" extra whose latitude and longitude are numeric strings;
	 * Double.valueOf turns "22.8" into 22.8 and throws NumberFormatException for non-numeric text.
	 */
	protected void getIntentExtra() {
		addressOne = (Address) getIntent().getSerializableExtra("ADDRESSONE");
		addressId = addressOne.getId();
		LogUtils.i(addressOne.toString());
		latLng = new LatLng(Double.valueOf(addressOne.getLatitude()), Double.valueOf(addressOne.getLongitude()));
	}

	private void initTitleView() {

		// The title depends on whether addressOne is null, and the OK button runs validation and
		// submission.
		TitleBarView v = (TitleBarView) findViewById(R.id.titleBarView_id);
		v.setTitleText(addressOne == null ? "新增地址" : "修改地址");
		v.setBackButVisibity(true);

		Button ok = (Button) findViewById(R.id.btn_ok);
		ok.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View v) {
				sureAddAddress();
			}
		});
	}

	/**
	 * mapView.onCreate must receive the saved state before getMap is called in init.
	 */
	private void initMap(Bundle savedInstanceState) {
		mapView = (MapView) findViewById(R.id.map);
		mapView.onCreate(savedInstanceState);

		init();

		// 新增地址时还没有位置，等定位结果再移动地图
		if (latLng != null)
			moveCameraToCenter(new LatLonPoint(latLng.latitude,latLng.longitude));

	}

	/**
	 * Builds a fresh proxy on each tap and asks the "lbs" provider for updates with no minimum
	 * interval and a 5 m minimum distance. onLocationChanged(AMapLocation) stops the updates after
	 * the first successful fix.
	 */
	protected void startRequestLocation() {
		aMapLocManager = LocationManagerProxy.getInstance(this);
		aMapLocManager.requestLocationData("lbs", LOCATION_UPDATE_MIN_TIME,
				LOCATION_UPDATE_MIN_DISTANCE, this);
		aMapLocManager.setGpsEnable(true);
	}

	/**
	 * Fetches the map only once and registers this activity for camera events.
	 */
	private void init() {
		if (aMap == null) {
			aMap = mapView.getMap();
			setUpMap();
		}
	}

	private void setUpMap() {
		aMap.setOnCameraChangeListener(this);
	}

	/**
	 * Null whenever no location request is running; stopLocation resets it.
	 */
	private LocationManagerProxy aMapLocManager = null;
	public static final float LOCATION_UPDATE_MIN_DISTANCE = 5.0f;
	public static final long LOCATION_UPDATE_MIN_TIME = 0;

	/**
	 * Can be called with no active request: the null check skips teardown, and the field is nulled
	 * so the next tap creates a new proxy.
	 */
	private void stopLocation() {
		if (aMapLocManager != null) {
			aMapLocManager.removeUpdates(this);
			aMapLocManager.destory();
		}
		aMapLocManager = null;
	}

	private void setListener() {
		ImageView iv_request_location = (ImageView) findViewById(R.id.iv_request_location);
		iv_request_location.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Empties the street field before locating; once the fix moves the camera,
				// onCameraChangeFinish reverse-geocodes the new centre and refills it.
				clearAddressEt();
				hideIMM();
				startRequestLocation();
			}

		});

		ImageView iv_clear = (ImageView) findViewById(R.id.iv_clear);
		iv_clear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clearAddressEt();
			}

		});

		InputMethodLayout layout = (InputMethodLayout) findViewById(R.id.input_method_layout);
		// When the keyboard is hidden with text in the street field, that text is geocoded so the
		// map follows the typed address.
		layout.setOnkeyboarddStateListener(new InputMethodLayout.onKeyboardsChangeListener() {
			public void onKeyBoardStateChange(int state) {
				switch (state) {
					// keyboard hidden
					case -2:
						if (detailStreetEditText.getText().length() > 0) {
							getLatlon();
						}
						break;
				}
			}
		});
		detailStreetEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			// Shows the clear icon only while the field has text, and decides whether the change
			// should move the map.
			@Override
			public void afterTextChanged(Editable s) {
				//控制清除按钮
				ImageView iv_clear = (ImageView) findViewById(R.id.iv_clear);
				if (s.length() == 0) {
					iv_clear.setVisibility(View.GONE);
				} else {
					iv_clear.setVisibility(View.VISIBLE);
				}

				//控制地图移动
				if (!isReGeocodeSearchAddress && isIMMHidded()) {  //软键盘已经隐藏，说明是用户手动修改的地址栏
					getLatlon();
				}
				// Cleared after every change, so only the single setText issued by autoSetAddress
				// is skipped.
				isReGeocodeSearchAddress = false;
			}
		});
	}

	private void clearAddressEt() {
		detailStreetEditText.setText("");
	}

	/**
	 * Returns true when the field is not yet bound, and false whenever
	 * InputMethodManager.isActive() reports true.
	 */
	protected boolean isIMMHidded() {
		boolean result = true;
		if (detailStreetEditText != null) {
			InputMethodManager imm = (InputMethodManager) detailStreetEditText.getContext().getSystemService(
					Activity.INPUT_METHOD_SERVICE);
			if (imm.isActive()) {
				result = false;
			}
		}
		else {
			result = true;
		}
		return result;
	}

	private void findViewById() {

		nameEditText = (EditText) findViewById(R.id.addaddress_name);
		// The name is pre-filled only when the stored last name is non-empty. The phone falls back
		// to the logged-in user's user name when there is no address.
		if (addressOne!=null && !TextUtils.isEmpty(addressOne.getLastName())) {
			nameEditText.setText(addressOne.getLastName());
		}
		
		phoneEditText = (EditText) findViewById(R.id.addaddress_phone);
		phoneEditText.setText(addressOne != null ? addressOne.getPhoneNumber() : UserLoginHelper.getSimpleLoginUser(mContext).getUserName());

		detailStreetEditText = (EditText) findViewById(R.id.et_address);
		detailStreetEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Only on the field's first focus, message 10000 is posted with a 50 ms delay; the
				// handler then moves the cursor to the end of the text.
				if (hasFocus) {
					if (isFirstFocus) {
						isFirstFocus = false;
						handler.sendEmptyMessageDelayed(10000, 50);
					}
				}
			}

		});
	}

	/**
	 * Hides the soft keyboard through the street field's window token, only when the input method
	 * reports being active.
	 */
	protected void hideIMM() {
		if (detailStreetEditText != null) {
			InputMethodManager imm = (InputMethodManager) detailStreetEditText.getContext().getSystemService(
					Activity.INPUT_METHOD_SERVICE);
			if (imm.isActive()) {
				imm.hideSoftInputFromWindow(detailStreetEditText.getApplicationWindowToken(), 0);
			}
		}
	}

	/**
	 * Checks run in order and the first failure shows a toast and returns. For example, a name of
	 * "  " trims to "" and stops at the first check. The phone must also pass
	 * RegularUtils.isMobileNumber, and latLng must be set.
	 */
	private void sureAddAddress() {
		if ("".equals(nameEditText.getText().toString().trim())) {
			ShowDialogUtils.showShortShortToast(mContext, "请输入收货人名字！");
			return;
		}
		else if ("".equals(phoneEditText.getText().toString().trim())) {
			ShowDialogUtils.showShortShortToast(mContext, "请输入收货人电话！");
			return;
		}
		else if (!RegularUtils.isMobileNumber(phoneEditText.getText().toString().trim())) {
			ShowDialogUtils.showShortShortToast(mContext, "请输入正确的电话号码！");
			return;
		}
		else if ("".equals(detailStreetEditText.getText().toString().trim())) {
			ShowDialogUtils.showShortShortToast(mContext, "请输入收货详细地址！");
			return;
		}
		else if (latLng == null) {
			ShowDialogUtils.showShortShortToast(mContext, "定位失败，请稍后重试！");
			return;
		}

		if (addressOne == null) {
			addressOne = new Address();
		}
		// FirstName is always sent empty and the whole name goes into LastName; Address1 keeps the
		// untrimmed street text.
		addressOne.setFirstName("");
		addressOne.setLastName(nameEditText.getText().toString().trim());
		addressOne.setPhoneNumber(phoneEditText.getText().toString().trim());
		addressOne.setLatitude(String.valueOf(latLng.latitude));
		addressOne.setLongitude(String.valueOf(latLng.longitude));
		addressOne.setAddress1(detailStreetEditText.getText().toString());
		LogUtils.e("Latitude = " + latLng.latitude + ">>>>>>>>Longitude" + latLng.longitude);
		LogUtils.e("Address = "+detailStreetEditText.getText().toString());
		sureAddAddressPost();
	}

	/**
	 * 提交表单的地址：修改这个地址
	 */
	protected String submitUrl() {
		return "http://" + Api.SHOP_HOST + "/api/v1/customer/EditCustomerAddressInfo?addressId=" + addressId;
	}

	/**
	 * Runs on the thread that created the activity. On success it closes the progress dialog,
	 * toasts and finishes. On error it closes the dialog, toasts and leaves the form open for
	 * another try.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case MSG_SUBMIT_ADDRESS_DATA_RESULT:
					if (mProgressDialog != null) {
						mProgressDialog.cancel();
					}
					ShowDialogUtils.showShortLongToast(mContext, "地址添加成功！");
					finish();
					break;
				case MSG_SUBMIT_ADDRESS_DATA_RESULT_EROR:
					if (mProgressDialog != null) {
						mProgressDialog.cancel();
					}
					ShowDialogUtils.showShortLongToast(mContext, "地址添加失败！");
					break;
				// Deferred cursor placement requested by the first-focus listener.
				case 10000:
					detailStreetEditText.setSelection(detailStreetEditText.getText().toString().length());
					break;
			}
		}
	};

	/**
	 * The LiteHttpClient executor only moves the Callable off the main thread. The request itself
	 * goes through a new Apache DefaultHttpClient, and results come back only as handler messages.
	 */
	private void sureAddAddressPost() {
		mProgressDialog = ShowDialogUtils.showProgressdialog(mContext, "添加中...");

		LiteHttpClient client = LiteHttpClient.newApacheHttpClient(mContext);
		HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance(client);

		asyncExcutor.execute(new Callable<Object>() {
			@Override
			public Object call() throws Exception {
				try {
					
					String url = submitUrl();
					LogUtils.d("url: " + url);
					HttpClient httpClient = new DefaultHttpClient();
					HttpPost postRequest = new HttpPost(url);
					List<BasicNameValuePair> tempParams = new ArrayList<BasicNameValuePair>();
					// Email comes from the logged-in user and City from addressOne, which the form
					// does not set. CountryId, StateProvinceId and ZipPostalCode are fixed values.
					tempParams.add(new BasicNameValuePair("Email", UserLoginHelper.getSimpleLoginUser(mContext).getEmail()));
					tempParams.add(new BasicNameValuePair("Address1", addressOne.getAddress1()));
					tempParams.add(new BasicNameValuePair("CountryId", 21+""));
					tempParams.add(new BasicNameValuePair("City", addressOne.getCity()));
					tempParams.add(new BasicNameValuePair("FirstName", addressOne.getFirstName()));
					tempParams.add(new BasicNameValuePair("LastName",addressOne.getLastName()));
					tempParams.add(new BasicNameValuePair("PhoneNumber", addressOne.getPhoneNumber()));
					tempParams.add(new BasicNameValuePair("StateProvinceId", 1+""));
					tempParams.add(new BasicNameValuePair("ZipPostalCode", "530001"));
					tempParams.add(new BasicNameValuePair("Latitude", addressOne.getLatitude()));
					tempParams.add(new BasicNameValuePair("Longitude", addressOne.getLongitude()));
					LogUtils.d("temp: " + tempParams);
					postRequest.setEntity(new UrlEncodedFormEntity(tempParams, "UTF-8"));
					HttpResponse response = httpClient.execute(postRequest);
					// Success needs status 200 and a body without "失败". That text, any other
					// status or any exception posts the error message.
					if (response.getStatusLine().getStatusCode() == 200) {
						String resp = EntityUtils.toString(response.getEntity());
						LogUtils.d("Apache result: " + resp);
						if(resp.contains("失败"))
							handler.sendMessage(handler.obtainMessage(MSG_SUBMIT_ADDRESS_DATA_RESULT_EROR));
						else
							handler.sendMessage(handler.obtainMessage(MSG_SUBMIT_ADDRESS_DATA_RESULT));
					}
					else{
						handler.sendMessage(handler.obtainMessage(MSG_SUBMIT_ADDRESS_DATA_RESULT_EROR));
						LogUtils.d(String.valueOf(response.getStatusLine().getStatusCode()));
					}
				} catch (Exception e) {
					e.printStackTrace();
					handler.sendMessage(handler.obtainMessage(MSG_SUBMIT_ADDRESS_DATA_RESULT_EROR));
				}
				return null;
			}

		});
	}

	/**
	 * These android LocationListener callbacks are required by the AMapLocationListener interface;
	 * only AMap fixes are handled.
	 */
	@Override
	public void onLocationChanged(Location location) {

	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}

	@Override
	public void onProviderEnabled(String provider) {

	}

	@Override
	public void onProviderDisabled(String provider) {

	}

	@Override
	public void onLocationChanged(AMapLocation aMapLocation) {
		// A fix counts only when its AMap error code is 0. Updates stop on the first good fix, and
		// the camera move then triggers reverse geocoding of the new centre.
		if (aMapLocation != null && aMapLocation.getAMapException().getErrorCode() == 0) {

			if (aMapLocation != null) {
				stopLocation();// 移除请求
				latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
				moveCameraToCenter(new LatLonPoint(latLng.latitude,latLng.longitude));
			}
		}
		else {
			// Failed or null fixes are only logged; latLng keeps its previous value.
			Log.v("locationservice", aMapLocation == null ? "null" : "not null");
			if (aMapLocation != null) {
				Log.v("locationservice", "errorcode"
					+ aMapLocation.getAMapException().getErrorCode());
			}
			Log.v("locationservice", "request error");

		}
	}

	/**
	 * Forward-geocodes the street text within cityCode. Only the first match is used: it becomes
	 * latLng and the camera animates there. When the animation ends, onCameraChangeFinish
	 * reverse-geocodes that point and replaces the typed text with its formatted address plus
	 * "附近".
	 */
	public void getLatlon() {
		GeocodeQuery query = new GeocodeQuery(detailStreetEditText.getText().toString(), cityCode);
		GeocodeSearch geocoderSearch = new GeocodeSearch(this);
		geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {

			@Override
			public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
				LogUtils.e("逆地理编码回调, 地图点击/mark拖动后的经纬度获取对应地址");
				if (rCode == 0) {
					if (result != null && result.getRegeocodeAddress() != null
						&& result.getRegeocodeAddress().getFormatAddress() != null) {
						String address = result.getRegeocodeAddress().getFormatAddress() + "附近";
						autoSetAddress(address);
					}
					else {
						ShowDialogUtils.showShortShortToast(mContext, getString(R.string.no_result));
					}
				}
				else if (rCode == 27) {
					ShowDialogUtils.showShortShortToast(mContext, getString(R.string.error_network));
				}
				else if (rCode == 32) {
					ShowDialogUtils.showShortShortToast(mContext, getString(R.string.error_key));
				}
				else {
					ShowDialogUtils.showShortShortToast(mContext, getString(R.string.error_other) + rCode);
				}
			}

			@Override
			public void onGeocodeSearched(GeocodeResult result, int rCode) {
				LogUtils.d("地理编码查询回调，通过文本输入的地址获取对应坐标");
				if (rCode == 0) {
					if (result != null && result.getGeocodeAddressList() != null
						&& result.getGeocodeAddressList().size() > 0) {
						GeocodeAddress address = result.getGeocodeAddressList().get(0);
						latLng = AMapUtil.convertToLatLng(address.getLatLonPoint());
						moveCameraToCenter(new LatLonPoint(latLng.latitude,latLng.longitude));
					}
					else {
						ShowDialogUtils.showShortShortToast(mContext, getString(R.string.no_result));
					}
				}
				else if (rCode == 27) {
					ShowDialogUtils.showShortShortToast(mContext, getString(R.string.error_network));
				}
				else if (rCode == 32) {
					ShowDialogUtils.showShortShortToast(mContext, getString(R.string.error_key));
				}
				else {
					ShowDialogUtils.showShortShortToast(mContext, getString(R.string.error_other) + rCode);
				}
			}
		});
		geocoderSearch.getFromLocationNameAsyn(query);
	}

	/**
	 * Raised by autoSetAddress just before its setText and read by the TextWatcher.
	 */
	boolean isReGeocodeSearchAddress = false;

	/**
	 * Raises the flag before setText so the watcher does not geocode this text. The cursor moves
	 * to the end only after the field has had focus once.
	 */
	protected void autoSetAddress(String address) {
		isReGeocodeSearchAddress = true;
		detailStreetEditText.setText(address);
		if (!isFirstFocus) {
			detailStreetEditText.setSelection(address.length());
		}
	}

	/**
	 * Cleared on the street field's first focus.
	 */
	boolean isFirstFocus = true;

	public void getAddress(final LatLonPoint latLonPoint) {
		// Reverse-geocodes within a 2000 m radius using the "autonavi" coordinate type. The
		// formatted address with "附近" appended is written through autoSetAddress.
		RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 2000, "autonavi");
		GeocodeSearch geocoderSearch = new GeocodeSearch(this);
		geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {

			@Override
			public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
				LogUtils.e("逆地理编码回调, 地图点击/mark拖动后的经纬度获取对应地址");
				if (rCode == 0) {
					if (result != null && result.getRegeocodeAddress() != null
						&& result.getRegeocodeAddress().getFormatAddress() != null) {
						String address = result.getRegeocodeAddress().getFormatAddress() + "附近";
						autoSetAddress(address);
					}
					else {
						ShowDialogUtils.showShortShortToast(mContext, getString(R.string.no_result));
					}
				}
				else if (rCode == 27) {
					ShowDialogUtils.showShortShortToast(mContext, getString(R.string.error_network));
				}
				else if (rCode == 32) {
					ShowDialogUtils.showShortShortToast(mContext, getString(R.string.error_key));
				}
				else {
					ShowDialogUtils.showShortShortToast(mContext, getString(R.string.error_other) + rCode);
				}
			}

			@Override
			public void onGeocodeSearched(GeocodeResult result, int rCode) {

			}

		});
		geocoderSearch.getFromLocationAsyn(query);
	}

	/**
	 * Animates to the point at AMAP_DEF_ZOOM; the end of the animation fires onCameraChangeFinish
	 * like a user drag does.
	 */
	private void moveCameraToCenter(LatLonPoint latLonPoint) {
		aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(AMapUtil.convertToLatLng(latLonPoint), AMAP_DEF_ZOOM));
	}

	private final int AMAP_DEF_ZOOM = 18;

	@Override
	public void onCameraChange(CameraPosition cameraPosition) {
		// Hides the keyboard as soon as the map starts moving.
		if (!isIMMHidded()) {
			hideIMM();
		}
	}

	@Override
	public void onCameraChangeFinish(CameraPosition cameraPosition) {
		// Every camera stop, whether from a drag or from moveCameraToCenter, makes the map centre
		// the coordinate to submit and refreshes the street text from it.
		latLng = cameraPosition.target;
		getAddress(new LatLonPoint(latLng.latitude, latLng.longitude));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the activity directly without submitting.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
