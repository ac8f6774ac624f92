/*
 * Shows one order fetched from the shop server by the "order_id" intent extra and lets the user
 * act on it according to its status. Loading always goes through handler: onResume, onNewIntent
 * and refreshData post MSG_FETCH_DATA, which opens a progress dialog and starts an async request
 * whose callbacks store orderDetails and mListItems and post a success or failure message back. On
 * success the item list is sized and the text fields are filled, after which analysisOrderStatus
 * labels the action button. Clicks are routed through onClickEvent to confirmation dialogs, the
 * Alipay flow (whose results arrive on mHandler), and the continue-waiting, confirm-receipt and
 * payment-completion requests, each of which calls refreshData after a successful call.
 * orderDetails is the shared state all of these read, and clicks are ignored until it is loaded.
 */
package com.norrinix.mall.flygood.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrinix.mall.flygood.R;
import com.norrinix.mall.flygood.adapters.OrderDetailListViewAdapter;
import com.norrinix.mall.flygood.alipay.AlipayHelper;
import com.norrinix.mall.flygood.alipay.PayResult;
import com.norrinix.mall.flygood.entity.CancelOrderHttpResp;
import com.norrinix.mall.flygood.entity.orders.AddressList;
import com.norrinix.mall.flygood.entity.orders.OrderDetails;
import com.norrinix.mall.flygood.entity.shoppingcart.ProductInCart;
import com.norrinix.mall.flygood.utils.BookingDateTimeUtil;
import com.norrinix.mall.flygood.utils.NumberUtil;
import com.norrinix.mall.flygood.utils.ShowDialogUtils;
import com.norrinix.mall.flygood.utils.UserLoginHelper;
import com.norrinix.mall.flygood.wight.BookingDateTimeView;
import com.norrinix.mall.flygood.wight.TitleBarView;
import com.norrinix.mall.flygood.utils.api.Api;
import com.litesuits.http.LiteHttpClient;
import com.litesuits.http.async.HttpAsyncExecutor;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.request.Request;
import com.litesuits.http.response.Response;
import com.litesuits.http.response.handler.HttpModelHandler;
import com.umeng.analytics.MobclickAgent;

import indi.amazing.kit.utils.AppManager;
import indi.amazing.kit.utils.LogUtils;
import indi.amazing.kit.widgets.listview.PriorityMeasureListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 用户订单详情界面
 */
public class OrderDetailActivity extends Activity {
	/**
	 * Codes matched against msg.what in mHandler, the payment-result handler; they are separate
	 * from the codes that handler uses.
	 */
	private static final int SDK_PAY_FLAG = 1;
	private static final int SDK_CHECK_FLAG = 2;
	/**
	 * Codes handled by handler; MSG_FETCH_DATA starts a load and the other three end one.
	 */
	private static final int MSG_FETCH_DATA = 1000;
	private static final int MSG_FETCH_DATA_SUCCEED = 1001;
	private static final int MSG_FETCH_DATA_FAIL = 1004;
	private static final int MSG_CANCEL_ORDER_RESULT = 1002;
	/**
	 * Values returned by getCancelType, chosen by how many minutes have passed since the order's
	 * reference time.
	 */
	private static final int CANCEL_TYPE_NORMAL = 1;//可以直接取消
	private static final int CANCEL_TYPE_DELIVERY_TIMEOUT = 2;//配送超时
	private static final int CANCEL_TYPE_OTHER = 3;//最短时间至最长时间
	private TextView transportmethods_price,order_allprice, product_allprice,
			transportmethods, orderStatusTv;
	private TextView orderdIdTv,orderPaymethodsTv;
	private TextView orderdetail_address,orderdetail_orderallprice, orderdetail_name,
			orderdetail_phone, orderdetail_time;
	private TextView shopName,shopPhone;
	private Context mContext;
	/**
	 * Items of the last fetched order; handler renders the page only when this is non-null.
	 */
	private ArrayList<ProductInCart> mListItems;
	/**
	 * Holds -1 when the intent has no "order_id" extra, and that value is still placed in the
	 * request URLs.
	 */
	private int orderId;
	/**
	 * Null until a fetch succeeds and reset to null by a failed fetch; onClickEvent returns early
	 * while it is null.
	 */
	private OrderDetails orderDetails;
	/**
	 * At most one progress dialog is tracked; each request callback dismisses it and nulls it.
	 */
	private ProgressDialog pDialog;
	/**
	 * Registered in onResume only while null, so repeated resumes do not register a second
	 * receiver; released in onDestroy.
	 */
	MyBroadcastReceive broadcastReceive;
	/**
	 * Text for the toast shown after an action; shared by the network callbacks and the
	 * MSG_CANCEL_ORDER_RESULT case.
	 */
	String resultMessage;
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("订单详情页面");
		// Every resume reloads the order, so the status is current after returning from the
		// comment or cancel screens.
		handler.sendEmptyMessage(MSG_FETCH_DATA);
		if(broadcastReceive == null){
			broadcastReceive = new MyBroadcastReceive();
			// From API 33 a runtime receiver must state whether it is exported;
			// RECEIVER_NOT_EXPORTED keeps the "booking" action from being delivered by other apps.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				registerReceiver(broadcastReceive, new IntentFilter("booking"), Context.RECEIVER_NOT_EXPORTED);
			} else {
				registerReceiver(broadcastReceive, new IntentFilter("booking"));
			}
		}
	}

	@Override
	protected void onPause() {
		MobclickAgent.onPageEnd("订单详情页面");
		MobclickAgent.onPause(this);
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		// Pairs with addActivity in onCreate.
		AppManager.getInstance().killActivity(this);
		if(broadcastReceive != null){
			unregisterReceiver(broadcastReceive);
			broadcastReceive=null;
		}
		super.onDestroy();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getInstance().addActivity(this);
		mContext = this;
		setContentView(R.layout.activity_order_detail);
		// orderId must be set here because the first fetch, posted from onResume, builds its URL
		// from it.
		getIntentExtra();
		initTitleView();
		findView();
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent makes processExtraData read the new extras, not the ones
		// that first started the screen.
		setIntent(intent);
        
        processExtraData();
	}
	
	private void processExtraData() {
		Intent intent = getIntent();
        // If the new intent has no "order_id", the previous orderId is kept and that order is
        // reloaded.
        if(intent != null && intent.hasExtra("order_id")) {
        	orderId = intent.getIntExtra("order_id", -1);
        }
        handler.sendEmptyMessage(MSG_FETCH_DATA);
	}
	
	private void initTitleView(){
		TitleBarView barView  = (TitleBarView) findViewById(R.id.titleBarView_id);
		barView.setTitleText("订单详情");
		barView.setBackButVisibity(true);
	}
	
	private void getIntentExtra(){
		orderId = getIntent().getIntExtra("order_id", -1);
		// When opened from the cart, the "go_home" action is broadcast before the page loads.
		boolean fromCart = getIntent().getBooleanExtra("fromcart", false);
		if(fromCart){
			sendBroadcast(new Intent("go_home"));
		}
	}

	private void findView() {
		orderdIdTv = (TextView)findViewById(R.id.orderdetail_id);
		orderdetail_time = (TextView)findViewById(R.id.orderdetail_time);
		orderPaymethodsTv = (TextView)findViewById(R.id.orderdetail_paymethods);
		orderStatusTv = (TextView)findViewById(R.id.orderdetail_status);
		orderdetail_name = (TextView)findViewById(R.id.orderdetail_name);
		orderdetail_phone = (TextView)findViewById(R.id.orderdetail_phone);
		orderdetail_address = (TextView)findViewById(R.id.orderdetail_address);
		product_allprice = (TextView) findViewById(R.id.product_allprice);
		transportmethods = (TextView)findViewById(R.id.transportmethods);
		order_allprice = (TextView)findViewById(R.id.order_allprice);
		transportmethods_price = (TextView)findViewById(R.id.transportmethods_price);
		orderdetail_orderallprice = (TextView)findViewById(R.id.orderdetail_orderallprice);
		shopName = (TextView) findViewById(R.id.tv_shop_name);
		shopPhone = (TextView) findViewById(R.id.tv_shop_phone);
		
		shopPhone.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Hyphens are removed before validation, so "0571-8888888" is checked as
				// "05718888888"; only a number that NumberUtil accepts as a cell or fixed line
				// gets the dial dialog.
				if(TextUtils.isEmpty(shopPhone.getText())){
					ShowDialogUtils.showShortShortToast(mContext, "未找到电话号码");
				}else{
				String num = shopPhone.getText().toString().replace("-", "");
				if(NumberUtil.isCellPhone(num) || NumberUtil.isFixedPhone(num)){
					showContactStoreDialog();
				}else{
					ShowDialogUtils.showShortShortToast(mContext, "未找到电话号码");
				}
				}
			}
		});
	}

	/**
	 * 获取订单数据
	 */
	private void fetchOrderDetailsData() {
		// Plain GET with the id as a query parameter.
		String url = "http://" + Api.SHOP_HOST + "/api/v1/order/GetOrderDetailInfo?orderId="+orderId;
		LiteHttpClient client = LiteHttpClient.newApacheHttpClient(mContext);
		HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance(client);
		// The callbacks only store the result and post a message; all view updates happen in
		// handler.
		asyncExcutor.execute(new Request(url),
				new HttpModelHandler<OrderDetails>() {
					@Override
					protected void onSuccess(OrderDetails object, Response res) {
						if(object != null){
							LogUtils.d(String.valueOf(object.getItems()));
						}
						orderDetails = object;
						// A null body leaves mListItems null, which handler reports as empty data.
						mListItems = orderDetails != null ? orderDetails.getItems() : null;
						handler.sendEmptyMessage(MSG_FETCH_DATA_SUCCEED);
					}

					@Override
					protected void onFailure(HttpException e, Response res) {
						// Clearing the order makes onClickEvent ignore taps until a later load
						// succeeds.
						orderDetails = null;
						handler.sendEmptyMessage(MSG_FETCH_DATA_FAIL);
					}
				});
	}

	/**
	 * 组装列表
	 */
	private void initListView() {
		OrderDetailListViewAdapter adapter = new OrderDetailListViewAdapter(mContext, mListItems);
		PriorityMeasureListView listview = (PriorityMeasureListView) this.findViewById(R.id.orderdetail_listview);
		listview.setAdapter(adapter);
		// Each row is measured and the list height set to the sum plus the dividers between rows,
		// so every row is shown at full height; for example, three 120px rows with a 2px divider
		// give 360 + 2 × 2 = 364.
		int totalHeight = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			View listItem = adapter.getView(i, null, listview);
			// measure(0, 0) passes UNSPECIFIED for both sides, so each row reports its natural
			// height.
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listview.getLayoutParams();
		params.height = totalHeight + listview.getDividerHeight() * (adapter.getCount() - 1);
		listview.setLayoutParams(params);
	}

	/**
	 * 设置对应字段
	 */
	private void showDetails(){
		orderdIdTv.setText(String.valueOf(orderDetails.getId()));
		// Keeps the first 19 characters and replaces "T" with a space, so a value like
		// "yyyy-MM-ddTHH:mm:ss.fff" becomes "yyyy-MM-dd HH:mm:ss"; a string shorter than 19
		// characters throws here.
		orderdetail_time.setText(orderDetails.getCreatedOn().substring(0,19).replaceAll("T", " "));
		// The cash system name is shown as cash on delivery; any other method name is shown as it
		// is.
		if("Payments.Cash".equals(orderDetails.getPaymentMethod())){
			orderPaymethodsTv.setText("货到付款");
		}else {
			orderPaymethodsTv.setText(orderDetails.getPaymentMethod());
		}
		// The confirm-receipt row is hidden first, so it stays hidden unless analysisOrderStatus
		// reveals it for the timeout or shipped cases.
		LogUtils.d("Order Status = " + orderDetails.getOrderStatus());
		((LinearLayout)findViewById(R.id.llt_confirm_receipt)).setVisibility(View.GONE);
		
		orderdetail_name.setText(orderDetails.getShippingAddress().getLastName());
		orderdetail_phone.setText(orderDetails.getShippingAddress().getPhoneNumber());
		orderdetail_address.setText(orderDetails.getShippingAddress().getAddress1());
		product_allprice.setText(orderDetails.getOrderSubtotal());
		// Timed delivery shows its start time with "T" replaced, or a contact-the-store message
		// when no start time is set.
		if(orderDetails.isIsTimingShip()){
			if(TextUtils.isEmpty(orderDetails.getTimingStartTime())){
			transportmethods.setText("不确定的预约配送时间，请联系门店确认");
			}else{
			transportmethods.setText("预约配送 " + orderDetails.getTimingStartTime().replace("T", " "));}
		}else{
			transportmethods.setText("立即配送");
		}
		order_allprice.setText(orderDetails.getOrderTotal());
		transportmethods_price.setText(orderDetails.getOrderShipping());
		orderdetail_orderallprice.setText(orderDetails.getOrderTotal());
		
		// An empty shop name gives the no-store placeholder; a name with an empty phone gives the
		// uncertain-store placeholder; otherwise the name is shown. The phone field below follows
		// the same pattern.
		if(TextUtils.isEmpty(orderDetails.getShopName()) && TextUtils.isEmpty(orderDetails.getShopName())){
			shopName.setText("暂无接单门店");
		}else if(TextUtils.isEmpty(orderDetails.getShopPhone())){
			shopName.setText("不确定的接单门店");
		}else{
			shopName.setText(orderDetails.getShopName());
		}
		if(TextUtils.isEmpty(orderDetails.getShopPhone()) && TextUtils.isEmpty(orderDetails.getShopName())){
			shopPhone.setText("暂无接单门店联系电话");
		}else if(TextUtils.isEmpty(orderDetails.getShopPhone())){
			shopPhone.setText("不确定的接单门店联系电话");
		}else{
			shopPhone.setText(orderDetails.getShopPhone());
		}
	
		//btn
		analysisOrderStatus();
	}

	/**
	 * Branches are checked in this order: completed, pending with Alipay, refund agreed, no refund
	 * request, then refund requested. In the no-refund branch, an order that has a shop but is not
	 * yet shipped matches none of the sub-cases, so the button and status text keep their earlier
	 * values.
	 */
	private void analysisOrderStatus() {
		if("已完成".equals(orderDetails.getOrderStatus())){
			if(orderDetails.isIsOrderReview()){
				((TextView)findViewById(R.id.tv_order_submit)).setText("已评价");
			}else {
				((TextView)findViewById(R.id.tv_order_submit)).setText("立即评价");
			}
			orderStatusTv.setText(orderDetails.getOrderStatus());
		}else if("待处理".equals(orderDetails.getOrderStatus()) && "支付宝".equals(orderDetails.getPaymentMethod())){
			((TextView)findViewById(R.id.tv_order_submit)).setText("立即支付");
			orderStatusTv.setText("待支付");
		}
		else if(orderDetails.isIsAgreeRefound()){
			((TextView)findViewById(R.id.tv_order_submit)).setText("已退单");
			orderStatusTv.setText("已退单");
			shopName.setText("无");
			shopPhone.setText("无");
		}else if(TextUtils.isEmpty(orderDetails.getCustomerRefoundContent())){
			if(orderDetails.isIsOutTime()){
				((TextView)findViewById(R.id.tv_order_submit)).setText("取消订单");
				orderStatusTv.setText("接单超时");
				shopName.setText("无");
				shopPhone.setText("无");
				((LinearLayout)findViewById(R.id.llt_confirm_receipt)).setVisibility(View.VISIBLE);
				((TextView)findViewById(R.id.tv_confirm_receipt)).setText("继续等待");
			}else if(TextUtils.isEmpty(orderDetails.getShopName())){
				((TextView)findViewById(R.id.tv_order_submit)).setText("取消订单");
				orderStatusTv.setText("等待门店接单");
			}else if(!TextUtils.isEmpty(orderDetails.getShippingStatus()) && orderDetails.getShippingStatus().equals("已发货")){
				((TextView)findViewById(R.id.tv_order_submit)).setText("取消订单");
				orderStatusTv.setText("配送中");
				//添加确认收货按钮
				((LinearLayout)findViewById(R.id.llt_confirm_receipt)).setVisibility(View.VISIBLE);
				((TextView)findViewById(R.id.tv_confirm_receipt)).setText("确认收货");
			}
		}else {
			((TextView)findViewById(R.id.tv_order_submit)).setText("已申请退单");
			orderStatusTv.setText("已申请退单");
		}
	}

	/**
	 * Dispatches by view id. The confirm row and the main action button are the only ids handled.
	 */
	public void onClickEvent(View v) {
		if (orderDetails == null) {
			return;
		}
		switch (v.getId()) {
		case R.id.llt_confirm_receipt:
			// The same row serves two actions, matching the label analysisOrderStatus gave it:
			// continue waiting after a timeout, otherwise confirm receipt.
			if(orderDetails.isIsOutTime()){
				AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
				builder.setTitle("继续等待");
				builder.setMessage("是否继续等待门店接单？").setCancelable(false)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						continueToWait();
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
				AlertDialog alertDialogInfo = builder.create();
				alertDialogInfo.show();
			}else{
				AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
				builder.setTitle("确认收货");
				builder.setMessage("请确保货物已经收到。").setCancelable(false)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						confirmReceipt();
						
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
				AlertDialog alertDialogInfo = builder.create();
				alertDialogInfo.show();
			}
			break;
		case R.id.order_handle_lay:
			analysisClick();
			break;
		}
	}

	/**
	 * 继续等待.
	 */
	protected void continueToWait() {
		showProgressdialog("正在提交申请...");
		// The request carries the order id and the logged-in user's name.
		String url = "http://" + Api.SHOP_HOST + "/api/v1/Order/SetOrderContinueToWait?orderId="+orderId+"&UserName="+UserLoginHelper.getSimpleLoginUser(this).getUserName();
		LiteHttpClient client = LiteHttpClient.newApacheHttpClient(this);
		HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance(client);
		asyncExcutor.execute(new Request(url), new HttpModelHandler<CancelOrderHttpResp>() {
			@Override
			protected void onSuccess(CancelOrderHttpResp data, Response res) {
				if (pDialog != null && pDialog.isShowing()) {
					pDialog.dismiss();
					pDialog = null;
				}
				LogUtils.e(String.valueOf(data));
				if(data!= null && data.IsSuccess){
					if(!TextUtils.isEmpty(data.getMessage())){
						resultMessage = "订单已设置成继续等待";
					}else{
						resultMessage = "订单已设置成继续等待";
					}
					ShowDialogUtils.showShortShortToast(mContext, resultMessage);
					// Reloads the order so the page shows the new state.
					refreshData();
				}else{
					if(data != null && !TextUtils.isEmpty(data.getMessage())){
						resultMessage = data.getMessage();
					}else{
						resultMessage = "操作失败";
					}
					ShowDialogUtils.showShortShortToast(mContext, resultMessage);
				}
			}

			@Override
			protected void onFailure(HttpException e, Response res) {
				if (pDialog != null && pDialog.isShowing()) {
					pDialog.dismiss();
					pDialog = null;
				}
				LogUtils.d("Apache result onFailure: " + e);
				resultMessage = "操作失败";
				ShowDialogUtils.showShortShortToast(mContext, resultMessage);
			}
		});
		
	}

	/**
	 * Follows the same status branches as analysisOrderStatus, so each button label leads to its
	 * matching action.
	 */
	private void analysisClick() {
		if("已完成".equals(orderDetails.getOrderStatus())){
			if(orderDetails.isIsOrderReview()){
				ShowDialogUtils.showShortShortToast(mContext, "订单已评价");
			}else {
				Bundle bundle = new Bundle();
				bundle.putSerializable("order", orderDetails);
				Intent intent = new Intent(mContext,OrdersSubmittedCommentsActivity.class);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		}else if("待处理".equals(orderDetails.getOrderStatus()) && "支付宝".equals(orderDetails.getPaymentMethod())){
			ShowDialogUtils.showShortShortToast(mContext, "订单待支付");
			String productsName = "";
			// Joins all product names with commas for the payment subject; for example items "A",
			// "B", "C" give "A,B,C".
			for(int i=0,j=orderDetails.getItems().size();i<j;i++){
				if(i == 0){
					productsName = orderDetails.getItems().get(i).getProductName();
				}else{
					productsName = productsName + "," + orderDetails.getItems().get(i).getProductName();
				}
			}
			AlipayHelper.toAliPay(productsName, "平台订单号为："+orderDetails.getId(), orderDetails.getOrderTotal().replace("\u00a5", ""), 
					OrderDetailActivity.this, mHandler);
		}else if(TextUtils.isEmpty(orderDetails.getCustomerRefoundContent())){
			if(orderDetails.isIsOutTime()){
				showCancelOrderDialog();
			}else if(TextUtils.isEmpty(orderDetails.getShopName())){
				showCancelOrderDialog();
			}else if(!TextUtils.isEmpty(orderDetails.getShippingStatus()) && orderDetails.getShippingStatus().equals("已发货")){
				// For shipped orders: more than 30 minutes since the reference time opens the
				// cancel screen directly, under 3 minutes asks for confirmation first, and in
				// between only offers to contact the store. Each getCancelType call reads the
				// clock again.
				if(getCancelType()==CANCEL_TYPE_DELIVERY_TIMEOUT){
					Intent intent = new Intent(mContext, CancelOrderActivity.class);
					intent.putExtra("order_id", orderId);
					startActivity(intent);
				}else if(getCancelType() == CANCEL_TYPE_NORMAL){
					showCancelOrderDialog();
				}else{
					contactStoreDialog();
				}
				}
		}else if(orderDetails.isIsAgreeRefound()){
			ShowDialogUtils.showShortShortToast(mContext, "已退单");
		}else {
			ShowDialogUtils.showShortShortToast(mContext, "已申请退单");
		}
	}
	
	private void showCancelOrderDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle("取消订单");
		builder.setMessage("确定取消订单吗？").setCancelable(false)
		.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				Intent intent = new Intent(mContext, CancelOrderActivity.class);
				intent.putExtra("order_id", orderId);
				startActivity(intent);
				}
		}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});
		AlertDialog alertDialogInfo = builder.create();
		alertDialogInfo.show();
	}

	private void contactStoreDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle("取消订单");
		// Shown for a shipped order in the 3 to 30 minute window; the positive button dials the
		// shop phone.
		builder.setMessage("因货物已经在配送，不可取消订单，如果有需要请联系门店，门店电话："+orderDetails.getShopPhone()).setCancelable(false)
		.setPositiveButton("联系门店", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+orderDetails.getShopPhone()));
				// ACTION_DIAL only opens the dialer with the number filled in, so no call
				// permission is needed.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				}
		}).setNegativeButton("我知道了", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});
		AlertDialog alertDialogInfo = builder.create();
		alertDialogInfo.show();
	}

	private void showContactStoreDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle("联系门店");
		builder.setMessage("确定要拨打门店电话吗？").setCancelable(false)
		.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+orderDetails.getShopPhone()));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}
		}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});
		AlertDialog alertDialogInfo = builder.create();
		alertDialogInfo.show();
	}

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_FETCH_DATA:
				showProgressdialog("正在加载数据");
				fetchOrderDetailsData();
				break;
			case MSG_FETCH_DATA_SUCCEED:
				if(pDialog != null && pDialog.isShowing()){
					pDialog.dismiss();
					pDialog = null;
				}
				// mListItems is only non-null when orderDetails is non-null, so showDetails can
				// read the order here.
				if (mListItems != null) {
					initListView();
					showDetails();
				} else {
					ShowDialogUtils.showShortShortToast(mContext, "数据为空");
				}
				break;
				
			case MSG_FETCH_DATA_FAIL:
				if(pDialog != null && pDialog.isShowing()){
					pDialog.dismiss();
					pDialog = null;
				}
				ShowDialogUtils.showShortShortToast(mContext, "数据加载失败");
				break;
				
			// Dismisses any open progress dialog, shows resultMessage if set and reloads the
			// order.
			case MSG_CANCEL_ORDER_RESULT:
				if(pDialog != null && pDialog.isShowing()){
					pDialog.dismiss();
					pDialog = null;
				}
				if(!TextUtils.isEmpty(resultMessage)){
					ShowDialogUtils.showShortShortToast(getApplicationContext(), resultMessage);
				}
				refreshData();
				break;

			}
		}
	};
	
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
				switch (msg.what) {
				case SDK_PAY_FLAG: {
					// The result string in msg.obj is parsed into a status code that decides the
					// toast and any next step.
					PayResult payResult = new PayResult((String) msg.obj);
					/*
					 * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
					 * 同步通知返回的结果，必须检查空检查交易状态，
					 * 然后通过当前业务状态和服务端的异步通知来进行验证用户本次要求。
					 */
					String resultStatus = payResult.getResultStatus();
					// 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
					if (TextUtils.equals(resultStatus, "9000")) {
						// After a successful payment, timed orders first go through the
						// booking-time check; other orders are reported as paid with no times.
						if(orderDetails.isIsTimingShip()){
							changeOrderStatusWithBookingTime();
						}else{
							changeOrderStatus(null,null);
						}
						
					} else {
						// 判断resultStatus 为非“9000”则代表可能支付失败
						// “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
						if (TextUtils.equals(resultStatus, "8000")) {
							ShowDialogUtils.showShortShortToast(mContext, "支付结果确认中");
        					
						} else {
							// 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
							ShowDialogUtils.showShortShortToast(mContext, "支付失败");
						}
					}
					break;
				}
				case SDK_CHECK_FLAG: {
					ShowDialogUtils.showShortShortToast(mContext, "检查结果为：" + msg.obj);
					break;
				}
				default:
					break;
			}
		};
	};

	private void showProgressdialog(String message) {
		if (pDialog != null && pDialog.isShowing()) {
			pDialog.dismiss();
		}
		// A new dialog is built each time; it is cancelable, so Back hides it while the request
		// keeps running.
		pDialog = new ProgressDialog(this);
		pDialog.getWindow().setType(
				WindowManager.LayoutParams.TYPE_APPLICATION);
		pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		pDialog.setMessage(message);
		pDialog.setIndeterminate(false);
		pDialog.setCancelable(true);
		pDialog.show();
	}

	private void confirmReceipt() {
		
		showProgressdialog("正在处理...");
		String url = "http://" + Api.SHOP_HOST + "/api/v1/order/OrderShippedDelivered?orderId="+orderId+"&customerId="+UserLoginHelper.getSimpleLoginUser(this).getId();
		LiteHttpClient client = LiteHttpClient.newApacheHttpClient(this);
		HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance(client);
		asyncExcutor.execute(new Request(url), new HttpModelHandler<CancelOrderHttpResp>() {
			@Override
			protected void onSuccess(CancelOrderHttpResp data, Response res) {
				if (pDialog != null && pDialog.isShowing()) {
					pDialog.dismiss();
					pDialog = null;
				}
				LogUtils.e(String.valueOf(data));
				if(data!= null && data.IsSuccess){
				if(!TextUtils.isEmpty(data.getMessage())){
					resultMessage = data.getMessage();
				}else{
					resultMessage = "确认收货,订单状态为已完成";
				}
				refreshData();
				}else{
					if(data != null && !TextUtils.isEmpty(data.getMessage())){
						resultMessage = data.getMessage();
					}else{
						resultMessage = "确认收货失败";
					}
				}
				ShowDialogUtils.showShortShortToast(mContext, resultMessage);
			}

			@Override
			protected void onFailure(HttpException e, Response res) {
				if (pDialog != null && pDialog.isShowing()) {
					pDialog.dismiss();
					pDialog = null;
				}
				LogUtils.d("Apache result onFailure: " + e);
				resultMessage = "确认收货失败";
				ShowDialogUtils.showShortShortToast(mContext, resultMessage);
			}
		});
	}
	
	/**
	 * The elapsed time runs from the reference time to now: the booking start time for timed
	 * orders that have one, otherwise the receive time. Both are parsed with the same pattern. For
	 * example, a reference of 10:00:00 and a current time of 10:02:30 give 150000 ms, which is 2
	 * minutes and so NORMAL; 45 minutes gives DELIVERY_TIMEOUT; 10 minutes gives OTHER. An empty
	 * receive time returns 2 immediately, and a parse failure leaves the gap at 0, which gives
	 * NORMAL.
	 */
	@SuppressLint("SimpleDateFormat") 
	private int getCancelType(){
		if(TextUtils.isEmpty(orderDetails.getReceiveTime())){
			return 2;
		}else{
			int result = 1;
			SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			// Formatting the current time with the same pattern truncates it to whole seconds, so
			// both ends have the same precision.
			String nowTime = dfs.format(new Date());
			String oldTime = null;
			if(orderDetails.isIsTimingShip() && !TextUtils.isEmpty(orderDetails.getTimingStartTime())){
				oldTime = orderDetails.getTimingStartTime().replace("T", " ");
			}else{
			oldTime = orderDetails.getReceiveTime().replace("T", " ");}
			long between=0;  
		    try {  
		        Date begin=dfs.parse(oldTime);  
		        Date end = dfs.parse(nowTime);  
		        between=(end.getTime()-begin.getTime());//得到两者的毫秒数  
		    } catch (Exception ex) {  
		        ex.printStackTrace();  
		    }  
		    // Splits the gap into days, hours, minutes, seconds and milliseconds for the printed
		    // log only; 90061001 ms prints as 1 day, 1 hour, 1 minute, 1 second, 1 ms. The result
		    // is decided from whole minutes alone.
		    long day=between/(24*60*60*1000);  
		    long hour=(between/(60*60*1000)-day*24);  
		    long min=((between/(60*1000))-day*24*60-hour*60);  
		    long s=(between/1000-day*24*60*60-hour*60*60-min*60);  
		    long ms=(between-day*24*60*60*1000-hour*60*60*1000-min*60*1000-s*1000);  
		    System.out.println(nowTime+"++"+oldTime);
		    System.out.println(day+"天"+hour+"小时"+min+"分"+s+"秒"+ms+"毫秒");  
		    if(between/(60*1000)<3){result = CANCEL_TYPE_NORMAL;}else if (between/(60*1000)>30) {
				result = CANCEL_TYPE_DELIVERY_TIMEOUT;
			}else{ result = CANCEL_TYPE_OTHER;}
		    
		return	result;
		}
	}
	
	/**
	 * Takes the start and end dates from a "booking" broadcast and submits payment completion with
	 * them; a null intent reuses the previously stored times.
	 */
	private class MyBroadcastReceive extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			if(intent != null){
				bookingSartTime = intent.getStringExtra("startDate");
				bookingEndTime = intent.getStringExtra("endDate");
			}
			changeOrderStatus(bookingSartTime,bookingEndTime);
		}
		
	}
	
	/**
	 * 付款完成改变订单状态.
	 */
	protected void changeOrderStatus(final String startTime, final String endTime) {
		// The user id comes from the logged-in user and is sent with the order id.
		String userId = UserLoginHelper.getSimpleLoginUser(mContext).getId() + "";
		String url = null;
		// Only timed orders add the booking start and end to the query.
		if(!orderDetails.isIsTimingShip()){
			url = "http://" + Api.SHOP_HOST + "/api/v1/order/CompletePay?orderId=" + orderDetails.getId() + "&customerid=" + userId;
		}else{
			url = "http://" + Api.SHOP_HOST + "/api/v1/order/CompletePay?orderId=" + orderDetails.getId() + "&customerid=" + userId + "&timingStartDate=" + startTime + "&timingEndDate=" + endTime;
		}
		LiteHttpClient client = LiteHttpClient.newApacheHttpClient(mContext);
		HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance(client);
		asyncExcutor.execute(new Request(url), new HttpModelHandler<AddressList>() {
			@Override
			protected void onSuccess(AddressList addresses, Response res) {
				// A successful request reloads the order so its paid status shows; the response
				// body does not affect the outcome.
				refreshData();
				ShowDialogUtils.showShortShortToast(mContext , "支付成功");
			}

			@Override
			protected void onFailure(HttpException e, Response res) {
				ShowDialogUtils.showShortShortToast(mContext , "支付失败");
			}
		});
	}
	/**
	 *  重现选择时间段.
	 */
	String bookingSartTime = "";
	String bookingEndTime = "";
	protected void changeOrderStatusWithBookingTime() {
		// When BookingDateTimeUtil says the saved start time needs rebooking, the default interval
		// is preloaded and a BookingDateTimeView is created. Times that arrive through the
		// "booking" receiver are then sent by changeOrderStatus.
		if(BookingDateTimeUtil.isNeedToRebooking(orderDetails.getTimingStartTime().replace("T", " "))){
			bookingSartTime = BookingDateTimeUtil.getDefBookingTimeInterval()[0];
			bookingEndTime = BookingDateTimeUtil.getDefBookingTimeInterval()[1];
			ShowDialogUtils.showShortShortToast(mContext, "重新选择您的预约配送时间");
			BookingDateTimeView dialog = new BookingDateTimeView(mContext, false);
			dialog.setInteractionMode(0);
		}else{
			ShowDialogUtils.showShortShortToast(mContext, "您的预约配送时间不变");
			// An unchanged booking resubmits the stored start and end with "T" replaced by a
			// space.
			changeOrderStatus(orderDetails.getTimingStartTime().replace("T", " "), orderDetails.getTimingEndTime().replace("T", " "));
		}
	}
	/**
	 * 发送刷新订单动作
	 */
	protected void refreshData() {
		// Reloading goes through handler so that it shows the same progress dialog and follows the
		// same success and failure path as the first load.
		handler.sendEmptyMessage(MSG_FETCH_DATA);
	}
}
