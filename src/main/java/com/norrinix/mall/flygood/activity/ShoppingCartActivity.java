/*
 * Runs a shopping-cart and checkout screen. It loads the logged-in user's cart and delivery
 * addresses over HTTP, lets the user change quantities, delete items, pick an address, payment and
 * delivery option, and then posts the order. Network calls run on HttpAsyncExecutor, and results
 * come back as messages to three Handlers: handler sequences the cart fetch, address fetch and
 * order result; cartProductsHandler updates totals and rows; mHandler reacts to a payment result.
 * Cart items and addresses live in the static lists of CartGlobalStuff, which every step reads and
 * replaces, and addresses are fetched only after a non-empty cart arrives. A chosen delivery time
 * comes back from the picker through a "booking" broadcast.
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
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrinix.mall.flygood.MainTabHostActivity;
import com.norrinix.mall.flygood.R;
import com.norrinix.mall.flygood.adapters.CartAddressListViewAdapter;
import com.norrinix.mall.flygood.adapters.CartProductsListViewAdapter;
import com.norrinix.mall.flygood.alipay.PayResult;
import com.norrinix.mall.flygood.entity.orders.Address;
import com.norrinix.mall.flygood.entity.orders.AddressList;
import com.norrinix.mall.flygood.entity.orders.OrderSubmitResult;
import com.norrinix.mall.flygood.entity.orders.TransportMethods;
import com.norrinix.mall.flygood.entity.shoppingcart.CartGlobalStuff;
import com.norrinix.mall.flygood.entity.shoppingcart.ProductInCart;
import com.norrinix.mall.flygood.entity.shoppingcart.ProductInList;
import com.norrinix.mall.flygood.entity.user.SimpleLoginUser;
import com.norrinix.mall.flygood.listeners.ListItemClickHelp;
import com.norrinix.mall.flygood.utils.BookingDateTimeUtil;
import com.norrinix.mall.flygood.utils.CartListItemClick;
import com.norrinix.mall.flygood.utils.CommonTools;
import com.norrinix.mall.flygood.utils.ShowDialogUtils;
import com.norrinix.mall.flygood.utils.UserLoginHelper;
import com.norrinix.mall.flygood.wight.BookingDateTimeView;
import com.norrinix.mall.flygood.wight.TitleBarView;
import com.norrinix.mall.flygood.utils.api.Api;
import com.google.gson.Gson;
import com.litesuits.http.LiteHttpClient;
import com.litesuits.http.async.HttpAsyncExecutor;
import com.litesuits.http.data.NameValuePair;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.request.Request;
import com.litesuits.http.request.content.UrlEncodedFormBody;
import com.litesuits.http.request.param.HttpMethod;
import com.litesuits.http.response.Response;
import com.litesuits.http.response.handler.HttpModelHandler;
import com.umeng.analytics.MobclickAgent;

import indi.amazing.kit.utils.AppManager;
import indi.amazing.kit.utils.LogUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.concurrent.Callable;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * Serves as the click listener for its own views, as ListItemClickHelp for address rows, as
 * CartListItemClick for the quantity and delete buttons on cart rows, and as the listener for both
 * the payment and delivery radio groups.
 */
public class ShoppingCartActivity extends Activity implements View.OnClickListener,
		ListItemClickHelp, CartListItemClick,
		RadioGroup.OnCheckedChangeListener {

	/**
	 * Message codes for handler: 1000 starts a cart fetch and 1005 carries its outcome, 1001 the
	 * address outcome, 1002 and 1006 order success and failure, and 1004 a freight and total
	 * recalculation. 1003 is accepted but does nothing.
	 */
	private static final int MSG_FETCH_CART_PRODUCTS = 1000;

	private static final int MSG_FETCH_ADDRESS_DATA_RESULT = 1001;
	private static final int MSG_SUBMIT_ORDER_DATA_RESULT = 1002;
	private static final int MSG_FETCH_METHODS_DATA_RESULT = 1003;
	public static final int MSG_FETCH_ORDERALLPRICE = 1004;
	private static final int MSG_FETCH_CART_PRODUCTS_RESULT = 1005;
	private static final int MSG_SUBMIT_ORDER_DATA_RESULT_EREE = 1006;
	/**
	 * Message codes for mHandler: 1 carries a raw payment result string in msg.obj, and 2 carries
	 * a check result that is shown as text.
	 */
	private static final int SDK_PAY_FLAG = 1;
	private static final int SDK_CHECK_FLAG = 2;
	
	/**
	 * This activity itself, used as the context for dialogs, toasts, HTTP clients and the receiver
	 * unregistration in onDestroy.
	 */
	private Context mContext = this;

	private TextView tv_address;
	private LinearLayout submit_order;
	private TextView add_address;
	private ListView cart_listView;
	private ListView addressListview;
	private TextView cart_allprice;
	private TextView transportmethods_price;
	private TextView cart_allprice2;
	private TextView order_total_price;
	private ImageView order_addr_more_im;
	private RelativeLayout order_addr_more_rl;
	private RelativeLayout write_address;
	private LinearLayout default_address;
	private LinearLayout all_address;
	private CartProductsListViewAdapter cAdapter;
	private CartAddressListViewAdapter mAddressAdapter;
	private ProgressDialog mProgressDialog;
	/**
	 * Cart total from the most recent message 10 on cartProductsHandler; it drives the freight
	 * rule there.
	 */
	private float price;
	/**
	 * Address that an order is placed against. setAddress, getLngAndLat and chooseAddress all
	 * overwrite it, and submitOrder sends its id as both the billing and the shipping address.
	 */
	private Address address;
	private TextView name_methods;
	private TextView price_methods;
	private TransportMethods transportMethodsOne;
	private OrderSubmitResult mOrderSubmitResult;
	private RadioGroup way_of_pay;
	private RadioButton cash_on_delivery;
	private RadioGroup way_of_delivery;
	private RadioButton immediate_delivery;
	private LinearLayout time_of_delivery;
	private TextView time_of_delivery_tx;
	private ImageView time_of_delivery_im;
	/**
	 * Position in CartGlobalStuff.addressList, not an address id. setAddress resets it to 0 when
	 * it points past the end, and reOrderAdressList resets it to 0 after a successful order.
	 */
	private int mAddressSelectedId = 0;
	private int mTransportMethodSelectedId = 0;
	private boolean ifDefaultAddress = true;
	private float totalPrice;
	private float totalProductsPrice;
	/**
	 * Copied from the selected address and sent as the lat and lng query parameters by
	 * isAddressAllow.
	 */
	String latitudeString;//纬度
	String longitudeString;//经度
	/**
	 * Last non-empty cart response, kept so removeOffShelvesProducts can match its warned items
	 * against the global list.
	 */
	ProductInList productInList;//接口返回的集合
	
	//选择时间
	MyBroadcastReceive broadcastReceive;
	/**
	 * Bounds of the booked delivery window. setView sets defaults, MyBroadcastReceive overwrites
	 * them, and submitOrder sends them only when IsTimingShip is "true".
	 */
	String timing_startTime = "";
	String timing_endTime = "";
	//选择运输方式存储邮费
	private int mFreight = 0;

	/**
	 * Main-thread dispatcher that chains the load steps: 1000 fetches the cart, the cart result
	 * 1005 triggers the address fetch, and the address result 1001 fills the address panel. It
	 * also presents order submission results.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_FETCH_CART_PRODUCTS:
				fetchCartProductsData();
				break;

			case MSG_FETCH_ADDRESS_DATA_RESULT:
				// A null or empty address list shows the "write address" prompt. The submit click
				// checks that prompt's visibility to refuse an order with no address.
				if (CartGlobalStuff.addressList == null||CartGlobalStuff.addressList.size() ==0) {
					empteyAddress();
				} else {
					// setAddress must run first because it copies the latitude and longitude that
					// isAddressAllow puts into its request.
					setAddress();
					isAddressAllow();
				}
				break;
			case MSG_FETCH_CART_PRODUCTS_RESULT:

				// Only a non-empty cart goes on to load addresses and bind the product list.
				// Otherwise the empty view is shown and the address panel is left untouched.
				if (CartGlobalStuff.list != null && CartGlobalStuff.list.size() > 0) {
					hideEmptyView();
					fetchAddressData();
					initProductsListview();
				} else {
					showEmptyView();
				}
				break;
			case MSG_SUBMIT_ORDER_DATA_RESULT:
				// Runs before the success message so the global address list is reordered around
				// the address just used. The selection index is then back at 0.
				reOrderAdressList();

                String str = "";
                int size = CartGlobalStuff.list.size();
                for (int i = 0; i < size; i++) {
                    if (i==0) {
                        str = CartGlobalStuff.list.get(i).getProductName();
                    }
                    str = str +","+CartGlobalStuff.list.get(i).getProductName();
                }
                // IsCashOnDelivery is the "true"/"false" string kept by onCheckedChanged. Any
                // value other than "false" takes the dialog branch.
                if ("false".equals(IsCashOnDelivery)) {
                    ShowDialogUtils.showShortShortToast(mContext, "订单提交成功，这里跳转到支付宝支付页面...");
				}else
				{
					// Non-cancelable dialog: confirming opens the new order's details, and
					// cancelling returns to the first tab.
					AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
					builder.setTitle("提示");
					 builder.setMessage("订单提交成功提醒是否查看详情")
			               .setCancelable(false)
			               .setPositiveButton("确定",
			                       new DialogInterface.OnClickListener() {
			                           public void onClick(final DialogInterface dialog,
			                                   final int id) {
			                        	   Intent intent = new Intent();
			           					   intent.setClass(mContext,OrderDetailActivity.class);
			           					   // mOrderSubmitResult was parsed by submitOrder before
			           					   // it sent this message, so the new order id is
			           					   // available here.
			           					   intent.putExtra("order_id", mOrderSubmitResult.getNewOrderId());
			           					   intent.putExtra("fromcart", true);
			           					   startActivity(intent);
			                           }
			                       })
			               .setNegativeButton("取消",
			                       new DialogInterface.OnClickListener() {
			                           public void onClick(final DialogInterface dialog,
			                                   final int id) {
			                        	    backHome();
			                                dialog.cancel();
			                           }
			                       })
                           .create()
                           .show();
				}
				break;
			case MSG_SUBMIT_ORDER_DATA_RESULT_EREE:
				// Prefers the server's message from the parsed result. The generic text is used
				// when no result was parsed, as on a non-200 status or an exception.
				String msg_string = mOrderSubmitResult != null ? mOrderSubmitResult.getMessage() : null;
				if (!TextUtils.isEmpty(msg_string))
					ShowDialogUtils.showShortShortToast(mContext, msg_string);
				else
					ShowDialogUtils.showShortShortToast(mContext, "订单提交失败");
				break;
			case MSG_FETCH_ORDERALLPRICE:
				// Freight is 3 only below 30, and this branch never lowers it back to 0. Example:
				// totalProductsPrice 25 gives "￥3.0" freight and a total of 28.0.
				if (totalProductsPrice < 30) {
					mFreight = 3;
				}
				transportmethods_price.setText("￥"+mFreight+".0");
				//总价(商品价格+邮费)
				totalPrice = totalProductsPrice+mFreight;
				cart_allprice2.setText("￥" + totalPrice);
				order_total_price.setText("￥"+ totalPrice);
				break;
			case MSG_FETCH_METHODS_DATA_RESULT:
				break;

			}
		}
	};
	/**
	 * Handles payment SDK results. A successful status goes on to mark the order paid on the
	 * server, and every other outcome shows a toast and returns to the first tab.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SDK_PAY_FLAG: {
				// PayResult is built from the raw string in msg.obj, and its status is compared as
				// a string.
				PayResult payResult = new PayResult((String) msg.obj);
				String resultStatus = payResult.getResultStatus();
				// 判断resultStatus 为“9000”则代表支付成功
				if (TextUtils.equals(resultStatus, "9000")) {
					changeOrderStatus();
				} else {
					// 判断resultStatus 为非“9000”则代表可能支付失败
					// “8000”代表支付结果还在等待确认
					if (TextUtils.equals(resultStatus, "8000")) {
						ShowDialogUtils.showShortShortToast(mContext, "支付结果确认中");
					} else {
						// 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
						ShowDialogUtils.showShortShortToast(mContext, "支付失败或用户主动取消支付");
					}
					backHome();
				}
				break;
			}
			case SDK_CHECK_FLAG: {
				ShowDialogUtils.showShortShortToast(mContext, "检查结果为：" + msg.obj);
				backHome();
				break;
			}
			}
		};
	};
	/**
	 * Sends the order id from the last successful submission to the CompletePay endpoint. The
	 * success toast and the tab switch happen only after the server answers; on failure the user
	 * stays on this screen.
	 */
	protected void changeOrderStatus() {
		
		String url = "http://" + Api.SHOP_HOST + "/api/v1/order/CompletePay?orderId="+mOrderSubmitResult.getNewOrderId();
		LiteHttpClient client = LiteHttpClient.newApacheHttpClient(mContext);
		HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance(client);
		asyncExcutor.execute(new Request(url),new HttpModelHandler<AddressList>() {

			@Override
			protected void onSuccess(AddressList data, Response res) {
				ShowDialogUtils.showShortShortToast(mContext, "支付成功");
				backHome();
			}

			@Override
			protected void onFailure(HttpException e, Response res) {
				ShowDialogUtils.showShortShortToast(mContext, "支付失败");
			}
		});
	}
	/**
	 * Passes the selected index to CartGlobalStuff so it can reorder its address list. The index
	 * is then reset so the next setAddress starts from the first entry.
	 */
	protected void reOrderAdressList() {
		CartGlobalStuff.reOrderAdressList(mAddressSelectedId);
		mAddressSelectedId = 0;
	}

	protected void hideEmptyView() {
		((LinearLayout) findViewById(R.id.empty_view)).setVisibility(View.GONE);
	}
	protected void showEmptyView() {
		((LinearLayout) findViewById(R.id.empty_view)).setVisibility(View.VISIBLE);
	}

	/**
	 * Switches the host tab activity to tab index 0 instead of finishing this activity.
	 */
	protected void backHome() {
		MainTabHostActivity.setCurrentTab(0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.order_addr_more_rl:
		case R.id.order_addr_more_im:
			// The toggle works only when addresses are loaded. It swaps between the single default
			// address and the full list, and flips the arrow icon to match.
			if (CartGlobalStuff.addressList != null&&CartGlobalStuff.addressList.size() !=0) {
				if ((all_address.getVisibility()) == View.VISIBLE) {
					default_address.setVisibility(View.VISIBLE);
					all_address.setVisibility(View.GONE);
					order_addr_more_im.setImageResource(R.drawable.arrow_down_on);
				} else {
					default_address.setVisibility(View.GONE);
					all_address.setVisibility(View.VISIBLE);
					order_addr_more_im.setImageResource(R.drawable.arrow_up_on);
				}
				// Builds a new adapter on every toggle, seeded with mAddressSelectedId so the
				// radio mark follows the current selection.
				showAddressAll();
			}
			break;
		case R.id.write_address:
		case R.id.add_address:
			// No result is awaited here. The new address appears because onResume fetches the cart
			// again, and the cart fetch chains into the address fetch.
			startActivity(new Intent(mContext, AddressAddActivity.class));
			break;
		case R.id.time_of_delivery:
		case R.id.time_of_delivery_tx:
		case R.id.time_of_delivery_im:
			// The picker's result does not come back through this call. It arrives as a "booking"
			// broadcast that MyBroadcastReceive handles.
			BookingDateTimeView dialog = new BookingDateTimeView(mContext, false);
			dialog.setInteractionMode(0);
			break;
		case R.id.submit_order_lay:
			// The checks run in order: empty cart, then a visible "write address" prompt, meaning
			// no address is loaded. Only then is the order sent.
			if (CartGlobalStuff.list.size() == 0) {
				ShowDialogUtils.showShortShortToast(mContext, "购物车为空！");
			} else if (write_address.getVisibility() == View.VISIBLE) {
				ShowDialogUtils.showShortShortToast(mContext, "收货地址为空！");
			} else {
				// Makes the button unclickable before the request so a second tap cannot post a
				// duplicate order. Every exit path in submitOrder makes it clickable again.
				setSubmitDisable();
				submitOrder();
			}
			break;

		default:
			break;
		}
	}
	// 提交订单的后台线程也调用，所以在主线程上修改控件
	private void setSubmitEnable() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				((LinearLayout) findViewById(R.id.submit_order_lay)).setClickable(true);
			}
		});
	}
	/**
	 * Called on the main thread from onClick, unlike setSubmitEnable, which has to post to it.
	 */
	private void setSubmitDisable() {
		((LinearLayout) findViewById(R.id.submit_order_lay)).setClickable(false);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
		AppManager.getInstance().addActivity(this);
		setContentView(R.layout.fragment_shopingcart);
		// The null check keeps the receiver from being registered twice. onDestroy unregisters it
		// and sets it back to null.
		if (broadcastReceive == null) {
			broadcastReceive = new MyBroadcastReceive();
			registerReceiver(broadcastReceive, new IntentFilter("booking"));
		}
		initTitleView();
		findView();
		setView();
	}
	private void initTitleView() {
		TitleBarView titleBarView = (TitleBarView)findViewById(R.id.titleBarView_id);
		titleBarView.setTitleText("购物车");
		titleBarView.setBackButVisibity(false);
	}
	/**
	 * Gson target for the nearby-shop check. Only a JSON key named exactly IsSuccess fills the
	 * field.
	 */
	public class BaseHttpResp {

		public Boolean IsSuccess;

		/** true表示请求成功 false表示请求失败 */
		public Boolean getIsSuccess() {
			return IsSuccess;
		}

		public void setIsSuccess(Boolean isSuccess) {
			IsSuccess = isSuccess;
		}

		@Override
		public String toString() {
			return "BaseHttpResp [IsSuccess=" + IsSuccess + "]";
		}

	}
	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(mContext);
		MobclickAgent.onPageStart("提交订单页面");
		// Each time the screen resumes with a logged-in user, the whole cart-then-address chain
		// reloads. This is how edits made on address screens show up here.
		if (UserLoginHelper.isUserLogined(mContext)) {
			handler.sendEmptyMessage(MSG_FETCH_CART_PRODUCTS);
		}

	}

	@Override
	public void onPause() {
		// Ends the analytics page before pausing the session, the reverse of the start order in
		// onResume.
		MobclickAgent.onPageEnd("提交订单页面"); 
	     MobclickAgent.onPause(mContext);
		super.onPause();
		
	}

	@Override
	public void onStop() {
		super.onStop();
		
	}

	@Override
	public void onDestroy() {
		// Undoes the registration from onCreate. Clearing the field keeps a second call from
		// unregistering twice.
		if (broadcastReceive != null) {
			mContext.unregisterReceiver(broadcastReceive);
			broadcastReceive = null;
		}
		super.onDestroy();
	}

	/**
	 * Builds a fresh adapter on each cart load. It is given cartProductsHandler so its total and
	 * refresh messages come back here, and this activity as the CartListItemClick for row buttons.
	 */
	protected void initProductsListview() {
		cAdapter = new CartProductsListViewAdapter(mContext, cartProductsHandler,this);
		cart_listView.setAdapter(cAdapter);
	}

	private float saveprice = 0;
	/**
	 * Handles cart list messages: 10 recalculates and displays totals from a Float in obj, 11
	 * refreshes rows, 12 deletes the row whose position is in obj, 13 and 14 start and apply a
	 * quantity edit, and 118/119 report the result of a deletion.
	 */
	@SuppressLint("HandlerLeak")
	private Handler cartProductsHandler = new Handler() {
		@SuppressLint("NewApi")
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			if (msg.what == 10) {
				for (int i = 0; i < CartGlobalStuff.list.size(); i++) {
					if(CartGlobalStuff.list.get(i).getDiscount() != null){
						// Strips the yen sign and then the thousands separators. Example: a
						// discount of "¥1,200.50" becomes "1200.50", which is then multiplied by
						// the item quantity.
						String tmp = CartGlobalStuff.list.get(i).getDiscount().replace("\u00a5", "");
						
						StringTokenizer st = new StringTokenizer(tmp,",");
						StringBuffer sb = new StringBuffer();
						while(st.hasMoreTokens()){
							sb.append(st.nextToken());
						}
						LogUtils.d(sb.toString()+">>>>>>>");
						saveprice += Float.parseFloat(sb.toString())*CartGlobalStuff.list.get(i).getQuantity();
					}
				}
				// msg.obj must be a Float; CartGlobalStuff.getTotalPrice() is what the shown
				// senders pass.
				price = (Float) msg.obj;
				// Only a positive total gets freight. Below 30 the freight is 3, otherwise 0.
				// Example: a price of 25.5 shows "￥25.5" as the goods total and "￥28.5" as the
				// order total.
				if (price > 0) {
					if (price < 30) {
						mFreight = 3;
					}
					else {
						mFreight = 0;
					}
					transportmethods_price.setText("￥"+mFreight+".0");
					// 总价
					cart_allprice.setText("￥" + price);
					
					cart_allprice2.setText("￥"+ (price+mFreight));
					order_total_price.setText("￥"+ (price + mFreight));
				} else {
					// A zero or negative total shows zero everywhere, including the freight.
					transportmethods_price.setText("￥0.00");
					cart_allprice.setText("￥0.00");
					cart_allprice2.setText("￥0.00");
					order_total_price.setText("￥0.00");
				}
			} else if (msg.what == 11) {
				// 刷新数据
				cAdapter.notifyDataSetChanged();
			} else if (msg.what == 12) {
				// obj is a row position. It is mapped to the cart item id that the server expects.
				int id = CartGlobalStuff.list.get((Integer) msg.obj).getId();
				deletCart(id);
			} else if (msg.what == 13) {
				// Stores the row's quantity label, position, minus button and target quantity from
				// the button's tags. Message 14 reads these fields back once the server accepts
				// the change, so it reflects the most recent 13.
				tv = (TextView) ((ImageButton) msg.obj).getTag();
				position = (Integer) ((ImageButton) msg.obj).getTag(
						R.id.tag_position);
				num_minus_id = (ImageButton) ((ImageButton) msg.obj)
						.getTag(R.id.num_minus_id);
				tonumber = String.valueOf((Integer) ((ImageButton) msg.obj)
						.getTag(R.id.tag_tonumber));
				editNum(msg);
			} else if (msg.what == 14) {
				// Applies the quantity locally only after the server answered 200 in
				// editNum(Message). Message 10 is then queued so the totals reflect the new
				// quantity.
				CartGlobalStuff.list.get(position).setQuantity(
						Integer.parseInt(tonumber));
				tv.setText(tonumber);
				if (1 == Integer.parseInt(tonumber)) {
					num_minus_id.setBackgroundDrawable(mContext
							.getResources()
							.getDrawable(R.drawable.btn_reduce));
				} else {
					num_minus_id.setBackgroundDrawable(mContext
							.getResources().getDrawable(
									R.drawable.btn_reduce));
				}
				// Re-queues message 10 instead of calling the total logic directly, so the
				// recalculation runs through the same branch as every other total update.
				cartProductsHandler.sendMessage(cartProductsHandler
						.obtainMessage(
								10,
								CartGlobalStuff
										.getTotalPrice()));
			}
			else if (msg.what == 118) {
				// Closes the "删除中..." progress dialog if it is still open before reporting the
				// result.
				dismissDialog();
				ShowDialogUtils.showShortShortToast(mContext, "删除成功");
			}else if (msg.what == 119) {
				dismissDialog();
				ShowDialogUtils.showShortShortToast(mContext, "删除失败");
				
			}
		}
	};

	/**
	 * Pending-edit state shared between messages 13 and 14.
	 */
	TextView tv;
	int position;
	ImageButton num_minus_id;
	String tonumber;
	/**
	 * Posts a new quantity for one cart item on an executor thread, using Apache HttpClient
	 * directly. On a 200 response it sends message 14; any other status or exception only logs, so
	 * the local quantity stays unchanged.
	 */
	private void editNum(Message msg) {
		final int id = (Integer) ((ImageButton) msg.obj).getTag(
				R.id.tag_position);
		// The tag holds a row position, which is turned into the item's cart id here on the
		// calling thread.
		final int cartGoddsOneId = CartGlobalStuff.list.get(id).getId();
		final String tonumber = String.valueOf((Integer) ((ImageButton) msg.obj)
				.getTag(R.id.tag_tonumber));
		LiteHttpClient client = LiteHttpClient.newApacheHttpClient(mContext);
		HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance(client);
		asyncExcutor.execute(new Callable<Object>() {

			@SuppressLint("NewApi")
			@Override
			public Object call() throws Exception {
				try {
					String url = "http://" + Api.SHOP_HOST + "/api/v1/shoppingcart/UpdateShoppingCart";
					HttpClient httpClient = new DefaultHttpClient();
					HttpPost post = new HttpPost(url);
					List<BasicNameValuePair> temp = new ArrayList<BasicNameValuePair>();
					temp.add(new BasicNameValuePair("Email",
							UserLoginHelper.getSimpleLoginUser(mContext)
									.getEmail()));
					LogUtils.d("购物车id = " + String.valueOf(id));
					// The form key carries the cart item id itself. Example: item 57 set to 3
					// sends itemquantity57=3.
					temp.add(new BasicNameValuePair("itemquantity"
							+ cartGoddsOneId, tonumber));
					post.setEntity(new UrlEncodedFormEntity(temp, "UTF-8"));
					HttpResponse httpResponse = httpClient.execute(post);
					if (httpResponse.getStatusLine().getStatusCode() == 200) {
						String result = EntityUtils.toString(httpResponse
								.getEntity());
						LogUtils.d("Apache result: " + result);
						cartProductsHandler.sendMessage(cartProductsHandler
								.obtainMessage(14));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return null;
			}

		});

	}

	/**
	 * Removes one cart item on the server. A blank user name logs the user out and opens the login
	 * page without sending anything.
	 */
	private void deletCart(final int id) {
		String userName = "";
		SimpleLoginUser user = UserLoginHelper.getSimpleLoginUser(mContext);
		if (user != null) {
			userName = UserLoginHelper.getSimpleLoginUser(mContext)
					.getUserName();
		}
		if (TextUtils.isEmpty(userName)) {
			ShowDialogUtils.showShortShortToast(mContext, "用户信息异常，请重新登录");
			UserLoginHelper.setSimpleLoginUserLogout(mContext);
			gotoLogin();
		} else {
			String url = "http://" + Api.SHOP_HOST + "/api/v1/shoppingcart/UpdateShoppingCart";
			Request req = new Request(url);
			req.setMethod(HttpMethod.Post);
			LinkedList<NameValuePair> pList = new LinkedList<NameValuePair>();
			pList.add(new NameValuePair("Email", UserLoginHelper.getSimpleLoginUser(mContext).getEmail()));
			// The same update endpoint as a quantity change; the Removefromcart field selects
			// deletion.
			pList.add(new NameValuePair("Removefromcart",String.valueOf(id)));
			req.setHttpBody(new UrlEncodedFormBody(pList));
			LiteHttpClient client = LiteHttpClient.newApacheHttpClient(mContext);
			HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor
					.newInstance(client);
			asyncExcutor.execute(req, new HttpModelHandler<String>() {

				@Override
				protected void onSuccess(String data, Response res) {
					dismissDialog();
					LogUtils.d("Apache result: " + data);
					// Removes only the first local item with a matching id, then stops, which also
					// ends iteration before the list is changed further.
					for (ProductInCart cartGoodsOne : CartGlobalStuff.list) {
						if (cartGoodsOne.getId() == id) {
							CartGlobalStuff.list.remove(cartGoodsOne);
							break;
						}
					}
					// Queues a row refresh, a total recalculation with the new sum, and the
					// success toast, in that order.
					cartProductsHandler.sendMessage(cartProductsHandler
							.obtainMessage(11, CartGlobalStuff.list));
					cartProductsHandler.sendMessage(cartProductsHandler
							.obtainMessage(10,
									CartGlobalStuff
											.getTotalPrice()));
					cartProductsHandler.sendMessage(cartProductsHandler.obtainMessage(118));
					// Deleting the last item switches straight to the empty view without
					// refetching.
					if (CartGlobalStuff.list.size() == 0) {
						showEmptyView();
					}
				}

				@Override
				protected void onFailure(HttpException e, Response res) {
					LogUtils.d("Apache result onFailure: " + e);
					cartProductsHandler.sendMessage(cartProductsHandler.obtainMessage(119));
					 dismissDialog();
				}

			});
		}

	}
	/**
	 * Like deletCart, but sends a comma-joined id string from the out-of-stock check. On success
	 * it refetches the whole cart instead of editing the local list.
	 */
	private void deleteProducts(final String idsStr) {
		String userName = "";
		SimpleLoginUser user = UserLoginHelper.getSimpleLoginUser(mContext);
		if (user != null) {
			userName = UserLoginHelper.getSimpleLoginUser(mContext)
					.getUserName();
		}
		if (TextUtils.isEmpty(userName)) {
			ShowDialogUtils.showShortShortToast(mContext, "用户信息异常，请重新登录");
			UserLoginHelper.setSimpleLoginUserLogout(mContext);
			gotoLogin();
		} else {
			String url = "http://" + Api.SHOP_HOST + "/api/v1/shoppingcart/UpdateShoppingCart";
			Request req = new Request(url);
			req.setMethod(HttpMethod.Post);
			LinkedList<NameValuePair> pList = new LinkedList<NameValuePair>();
			pList.add(new NameValuePair("Email", UserLoginHelper.getSimpleLoginUser(mContext).getEmail()));
			pList.add(new NameValuePair("Removefromcart",idsStr));
			req.setHttpBody(new UrlEncodedFormBody(pList));
			LiteHttpClient client = LiteHttpClient.newApacheHttpClient(mContext);
			HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor
					.newInstance(client);
			asyncExcutor.execute(req, new HttpModelHandler<String>() {

				@Override
				protected void onSuccess(String data, Response res) {
					dismissDialog();
					// The refetch runs the warning check again, so any remaining warned items
					// bring the dialog back.
					handler.sendEmptyMessage(MSG_FETCH_CART_PRODUCTS);
				}

				@Override
				protected void onFailure(HttpException e, Response res) {
					LogUtils.d("Apache result onFailure: " + e);
					cartProductsHandler.sendMessage(cartProductsHandler.obtainMessage(119));
					 dismissDialog();
				}

			});
		}

	}

	private void gotoLogin() {
		// 转到登陆
		UserLoginHelper.gotoLoginPage(mContext);
	}

	/**
	 * Binds every view field once in onCreate. setView and the handlers assume these references
	 * are set.
	 */
	private void findView() {
		cart_listView = (ListView) findViewById(R.id.order_product_list);
		cart_allprice = (TextView) findViewById(R.id.cart_allprice);
		cart_allprice2 = (TextView) findViewById(R.id.cart_allprice2);
		order_total_price = (TextView) findViewById(R.id.order_total_price);
		order_addr_more_rl = (RelativeLayout) findViewById(R.id.order_addr_more_rl);
		order_addr_more_im = (ImageView) findViewById(R.id.order_addr_more_im);
		write_address = (RelativeLayout) findViewById(R.id.write_address);
		default_address = (LinearLayout) findViewById(R.id.default_address);
		all_address = (LinearLayout) findViewById(R.id.all_address);
		tv_address = (TextView) findViewById(R.id.address);
		addressListview = (ListView) findViewById(R.id.listview_address);
		add_address = (TextView) findViewById(R.id.add_address);
		submit_order = (LinearLayout) findViewById(R.id.submit_order_lay);
		name_methods = (TextView) findViewById(R.id.name_methods);
		price_methods = (TextView) findViewById(R.id.price_methods);
		transportmethods_price = (TextView) findViewById(R.id.transportmethods_price);
		way_of_pay = (RadioGroup) findViewById(R.id.way_of_pay);
		cash_on_delivery = (RadioButton) findViewById(R.id.cash_on_delivery);
		way_of_delivery = (RadioGroup) findViewById(R.id.way_of_delivery);
		immediate_delivery = (RadioButton) findViewById(R.id.immediate_delivery);
		time_of_delivery_im = (ImageView) findViewById(R.id.time_of_delivery_im);
		time_of_delivery_tx = (TextView) findViewById(R.id.time_of_delivery_tx);
		time_of_delivery = (LinearLayout) findViewById(R.id.time_of_delivery);
		
		((TextView)findViewById(R.id.goto_home)).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				backHome();
			}
		});
	}

	/**
	 * Sets the initial labels, click targets and default choices: cash on delivery, immediate
	 * delivery, and the default booking window.
	 */
	private void setView() {
		cart_allprice.setText("￥" + totalProductsPrice);
		order_addr_more_im.setOnClickListener(this);
		order_addr_more_rl.setOnClickListener(this);
		add_address.setOnClickListener(this);
		write_address.setOnClickListener(this);
		submit_order.setOnClickListener(this);
		// 初始化支付和配送方式
		// 默认选择货到付款
		cash_on_delivery.setChecked(true);
		// Read straight from the button because the pay listener is attached only afterwards, so
		// this default check does not go through onCheckedChanged.
		mWayOfPay = cash_on_delivery.getText().toString();
		way_of_pay.setOnCheckedChangeListener(this);
		way_of_delivery.setOnCheckedChangeListener(this);
		// 默认立即配送
		immediate_delivery.setChecked(true);
		mWayOfDelivery = immediate_delivery.getText().toString();
		//默认预约配送时间
		String[] strings = BookingDateTimeUtil.getDefBookingTimeInterval();
		// getDefBookingTimeInterval must return at least two entries, start then end. Only the
		// start is shown as the label.
		timing_startTime = strings[0];
		timing_endTime = strings[1];
		time_of_delivery_tx.setText(strings[0]);
		time_of_delivery_im.setOnClickListener(this);
		time_of_delivery_tx.setOnClickListener(this);
	}

	/**
	 * Clears the global address list before the request. On failure the list stays empty and no
	 * result message is sent, so the address panel is not updated.
	 */
	private void fetchAddressData() {
		if (CartGlobalStuff.addressList != null) {
			CartGlobalStuff.addressList.clear();
		}
		// The email comes from the stored login user, which onResume has already required to
		// exist.
		String url = "http://" + Api.SHOP_HOST + "/api/v1/customer/CustomerAddressInfo?email="+UserLoginHelper.getSimpleLoginUser(mContext).getEmail();
		LiteHttpClient client = LiteHttpClient.newApacheHttpClient(mContext);
		HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance(client);
		asyncExcutor.execute(new Request(url), new HttpModelHandler<AddressList>() {

			@Override
			protected void onSuccess(AddressList data, Response res) {
				dismissDialog();
				// A null response or address list keeps the cleared list, which the result handler
				// then treats as no address.
				if (data != null && data.getAddresses() != null) {
					CartGlobalStuff.addressList = data.getAddresses();
				}
				handler.sendEmptyMessage(MSG_FETCH_ADDRESS_DATA_RESULT);
			}

			@Override
			protected void onFailure(HttpException e, Response res) {
				dismissDialog();
				ShowDialogUtils.showShortShortToast(mContext, "收货地址获取失败！");
			}
		});
	}
	/**
	 * Clears the global cart, fetches it again, and scans the items for warnings. Warned ids are
	 * collected so the user can be asked to remove them, and the list is replaced only when the
	 * response has items.
	 */
	private void fetchCartProductsData() {
		if (CartGlobalStuff.list != null) {
			CartGlobalStuff.list.clear();
		}
		String url = "http://" + Api.SHOP_HOST + "/api/v1/shoppingcart/UserShoppingCartInfo?email="+UserLoginHelper.getSimpleLoginUser(mContext).getEmail();
		LiteHttpClient client = LiteHttpClient.newApacheHttpClient(mContext);
		HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance(client);
		asyncExcutor.execute(new Request(url), new HttpModelHandler<ProductInList>() {

			@Override
			protected void onSuccess(ProductInList result, Response res) {
				dismissDialog();
				boolean flag = false;
				// An empty or null response leaves the cleared list in place. The result message
				// then shows the empty view.
				if (result != null&&result.getItems() != null&&result.getItems().size() > 0) {
					productInList = result;
					StringBuilder strBuilder = new StringBuilder();
					// 遇到第一个没有警告信息的商品即停止检查
					for (int i = 0; i < result.getItems().size()
							&& result.getItems().get(i).getWarnings() != null; i++) {
						if (result.getItems().get(i).getWarnings().size() > 0) {
							flag = true;
							strBuilder.append(String.valueOf(result.getItems().get(i).getId()) +",");
							
						}
					}
					if (flag) {
						// Drops the trailing comma. Example: warned items 5 and 9 build "5,9," and
						// become "5,9".
						deleteIdsString = strBuilder.toString().substring(0, strBuilder.toString().length()-1);
					}
					if (result != null&&result.getItems() != null) {
						CartGlobalStuff.list = result.getItems();
					}
					
				}
				// The dialog and the result message both go out, so the cart is displayed before
				// the user confirms the removal.
				if (flag) {
					showOffShelvesDialog();
				}
				handler.sendEmptyMessage(MSG_FETCH_CART_PRODUCTS_RESULT);
			}

			@Override
			protected void onFailure(HttpException e, Response res) {
				dismissDialog();
				ShowDialogUtils.showShortShortToast(mContext, "购物车加载失败！");
				showEmptyView();
			}
		});
	}
	String deleteIdsString;
	/**
	 * Shows the add-address prompt in place of the default address. Its visibility is what blocks
	 * submission.
	 */
	private void empteyAddress() {
		write_address.setVisibility(View.VISIBLE);
		default_address.setVisibility(View.GONE);
	}
	/**
	 * Safe to call when no dialog is open; the field is cleared so a later call does nothing.
	 */
	private void dismissDialog() {
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
	}
	
	/**
	 * Shows the address at mAddressSelectedId and copies its coordinates for the shop check. The
	 * list must be non-empty, which the caller checks.
	 */
	private void setAddress() {
		write_address.setVisibility(View.GONE);
		default_address.setVisibility(View.VISIBLE);
		// Clamps a stale index. Example: with index 3 and only 2 addresses, index 0 is used.
		if (mAddressSelectedId > CartGlobalStuff.addressList.size()-1) {
			mAddressSelectedId = 0;
		}
		address = CartGlobalStuff.addressList.get(mAddressSelectedId);
		
		// Label format: last name, phone and first address line, separated by two spaces.
		// chooseAddress builds the same label.
		String str = address.getLastName() + "  "+ address.getPhoneNumber() + "  " +address.getAddress1() ;
		tv_address.setText(str);
		latitudeString = address.getLatitude();
		longitudeString = address.getLongitude();
	}
	/**
	 * Asks the server whether a shop is near the chosen coordinates. Only a successful reply whose
	 * IsSuccess is false shows the warning; a network failure is only logged.
	 */
	private void isAddressAllow() {
		String url = "http://" + Api.SHOP_HOST + "/api/v1/Order/IsHasShopNear?" +"lng=" +longitudeString +"&lat=" +latitudeString;
		LiteHttpClient client = LiteHttpClient.newApacheHttpClient(mContext);
		HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance(client);
		asyncExcutor.execute(new Request(url), new HttpModelHandler<String>() {

			@Override
			protected void onSuccess(String data, Response res) {
				if (!TextUtils.isEmpty(data)) {
					// The body is parsed manually with Gson into the inner BaseHttpResp.
					BaseHttpResp shopNearResp = new Gson().fromJson(data,BaseHttpResp.class);
					if (!shopNearResp.getIsSuccess()) {
						showNoShopDialog();
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, Response res) {
				LogUtils.d("Apache result onFailure: " + e);
			}

		});
	}
	/**
	 * Non-cancelable notice. Confirming sends the comma-joined warned ids in deleteIdsString to
	 * deleteProducts.
	 */
	protected void showOffShelvesDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle("提示")
		       .setMessage("部分商品已经下架或缺货，系统将自动移除出购物车，请留意。")
		       .setCancelable(false)
		       .setPositiveButton("确定", new DialogInterface.OnClickListener() {
		           public void onClick(DialogInterface dialog, int id) {
		        	   System.out.println(""+deleteIdsString);
		        	   deleteProducts(deleteIdsString);
		           }
		       });
		AlertDialog alert = builder.create();
		alert.show();
	}
	/**
	 * Removes from the global list every item that had a non-null warnings list in the last cart
	 * response, even an empty one. It then refreshes the rows, totals and toast through
	 * cartProductsHandler.
	 */
	protected void removeOffShelvesProducts() {
		for (int i = 0; i < productInList.getItems().size(); i++) {
			// For each warned item, only the first matching cart entry is removed, and the inner
			// loop breaks right after the removal.
			if (productInList.getItems().get(i).getWarnings() != null) {
				int productId = productInList.getItems().get(i).getId();
				for (int j = 0; j < CartGlobalStuff.list.size(); j++) {
					if (CartGlobalStuff.list.get(j).getId() == productId) {
						CartGlobalStuff.list.remove(j);
						break;
					}
				}
			}
		}
		cartProductsHandler.sendMessage(cartProductsHandler.obtainMessage(11, CartGlobalStuff.list));
		cartProductsHandler.sendMessage(cartProductsHandler.obtainMessage(10,CartGlobalStuff.getTotalPrice()));
		cartProductsHandler.sendMessage(cartProductsHandler.obtainMessage(118));
		if (CartGlobalStuff.list.size() == 0) {
			showEmptyView();
		}
	}
	/**
	 * Both buttons only close the dialog. The user has to pick another address through the address
	 * list.
	 */
	protected void showNoShopDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle("提示")
		       .setMessage("选择的收货地址附近没有可接单的门店，请重新选择地址。")
		       .setCancelable(false)
		       .setPositiveButton("确定", new DialogInterface.OnClickListener() {
		           public void onClick(DialogInterface dialog, int id) {

		           }
		       })
		       .setNegativeButton("取消", new DialogInterface.OnClickListener() {
		    	   public void onClick(DialogInterface dialog,
		    			   final int id) {
		    		   dialog.cancel();
		    	   }
		       });
		AlertDialog alert = builder.create();
		alert.show();
	}
	/**
	 * Sets address to the row the address adapter reports as checked and shows it as the default
	 * address. When no index matches, address keeps the value from setAddress or getLngAndLat.
	 */
	private void chooseAddress() {

		int j = addressListview.getCount();
		for (int i = 0; i < j; i++) {
			if (mAddressAdapter.checkOutId() == i) {
				address = CartGlobalStuff.addressList.get(i);
				
			}
		}
		// Collapses the expanded list so the chosen address is visible in the default panel.
		if (default_address.getVisibility() != View.VISIBLE) {
			default_address.setVisibility(View.VISIBLE);
			all_address.setVisibility(View.GONE);
			order_addr_more_im.setImageResource(R.drawable.arrow_down_on);
		}
		String str = address.getLastName() + "  "+ address.getPhoneNumber() + "  " +address.getAddress1() ;
		tv_address.setText(str);
	}

	/**
	 * Single choice mode plus the selected index keeps exactly one address row marked.
	 */
	private void showAddressAll() {
		addressListview.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		
		mAddressAdapter = new CartAddressListViewAdapter(mContext,
				this, mAddressSelectedId);
		addressListview.setAdapter(mAddressAdapter);
	}

	/**
	 * Sends the checkout form on an executor thread. Every outcome, whether success, server error
	 * or exception, closes the progress dialog, makes the button clickable again, and reports
	 * through handler.
	 */
	private void submitOrder() {
		LogUtils.d("进入提交函数");
		mProgressDialog = ShowDialogUtils.showProgressdialog(mContext, "提交中...");
		// Cleared first so the failure message cannot show text left from an earlier order.
		mOrderSubmitResult = null;
		// Runs on the main thread before the background call because the request reads
		// address.getId().
		chooseAddress();
		LiteHttpClient client = LiteHttpClient.newApacheHttpClient(mContext);
		HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance(client);
		asyncExcutor.execute(new Callable<Object>() {
			@Override
			public Object call() throws Exception {
				try {
					String url = "http://" + Api.SHOP_HOST + "/api/v1/checkout/CheckoutBill";
					System.out.println("url:"+url);
					HttpClient httpClient = new DefaultHttpClient();
					HttpPost post = new HttpPost(url);
					List<BasicNameValuePair> temp = new ArrayList<BasicNameValuePair>();
					temp.add(new BasicNameValuePair("email",UserLoginHelper.getSimpleLoginUser(mContext).getEmail()));
					// The same address id is used for both billing and shipping.
					temp.add(new BasicNameValuePair("billing_address_id",String.valueOf(address.getId())));
					temp.add(new BasicNameValuePair("shipping_address_id",String.valueOf(address.getId())));
					//运输方式
					temp.add(new BasicNameValuePair("Shippingoption","陆运___Shipping.FixedRate"));
					//支付方式
					if ("true".equals(IsCashOnDelivery)) {
						temp.add(new BasicNameValuePair("Paymentmethod","Payments.Cash"));
					}else
					{
						temp.add(new BasicNameValuePair("Paymentmethod","Payments.AliPay"));
					}
					temp.add(new BasicNameValuePair("checkout_attribute_1","1"));
					//IsCashOnDelivery 支付方式
					temp.add(new BasicNameValuePair("IsCashOnDelivery",IsCashOnDelivery));
					//配送方式
					temp.add(new BasicNameValuePair("IsTimingShip",IsTimingShip));
					// The time window fields are sent only for booked delivery; for immediate
					// delivery they are left out.
					if ("true".equals(IsTimingShip)) {
						//开始时间
						temp.add(new BasicNameValuePair("TimingStartTime",timing_startTime));
						//结束时间
						temp.add(new BasicNameValuePair("TimingEndTime",timing_endTime));
					}
					System.out.println("temp:"+temp);
					post.setEntity(new UrlEncodedFormEntity(temp, "UTF-8"));
					HttpResponse httpResponse = httpClient.execute(post);
					// Only a 200 status is parsed. Whether the order succeeded then depends on the
					// IsSuccess flag in the parsed body.
					if (httpResponse.getStatusLine().getStatusCode() == 200) {
						setSubmitEnable();
						dismissDialog();
						String result = EntityUtils.toString(httpResponse.getEntity());
						// Stored in the field so the main-thread handlers can read the new order
						// id and the server message.
						mOrderSubmitResult = new Gson().fromJson(result,OrderSubmitResult.class);
						LogUtils.d("Apache result: " + result);
						if (mOrderSubmitResult.isIsSuccess()) {
							handler.sendMessage(handler.obtainMessage(MSG_SUBMIT_ORDER_DATA_RESULT));
						}else
						{
							handler.sendMessage(handler.obtainMessage(MSG_SUBMIT_ORDER_DATA_RESULT_EREE));
						}
						
						
					} else {
						// A non-200 status is reported just like a server-side rejection.
						setSubmitEnable();
						dismissDialog();
						handler.sendMessage(handler.obtainMessage(MSG_SUBMIT_ORDER_DATA_RESULT_EREE));
						LogUtils.d(String.valueOf(httpResponse.getStatusLine().getStatusCode()));
					}
				} catch (Exception e) {
					e.printStackTrace();
					// An exception takes the same recovery path as an error status, so the button
					// never stays disabled.
					setSubmitEnable();
					dismissDialog();
					handler.sendMessage(handler.obtainMessage(MSG_SUBMIT_ORDER_DATA_RESULT_EREE));
				}
				return null;
			}
		});
	}

	/**
	 * 监听Activity返回数据，重新加载购物车
	 * 
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every returned result, whatever its request and result codes, reloads the cart chain.
		ShowDialogUtils.showShortShortToast(mContext, "onActivityResult");
		handler.sendEmptyMessage(MSG_FETCH_CART_PRODUCTS);
	}


	/**
	 * Handles taps inside address and transport-method rows. The row type is chosen by the view id
	 * passed as which.
	 */
	@Override
	public void onClick(View item, View widget, int position, int which,
			Address address, TransportMethods transportMethods) {
		Bundle b;
		Intent intent;
		switch (which) {
		//选择地址
		case R.id.llt_root:
			// The row position becomes the selected index and the adapter's radio mark is moved to
			// it.
			mAddressSelectedId = position;
			mAddressAdapter.uptateRadio(position);
			// Coordinates have to be refreshed before isAddressAllow, which builds its query from
			// latitudeString and longitudeString.
			getLngAndLat();
			isAddressAllow();
			chooseAddress();
			break;
		case R.id.edit_address:
			b = new Bundle();
			// The tapped Address goes to the edit screen as a Serializable under the key
			// "ADDRESSONE".
			b.putSerializable("ADDRESSONE", address);
			intent = new Intent();
			intent.setClass(mContext, AddressUpdateActivity.class);
			intent.putExtras(b);
			startActivity(intent);
			break;
		//选择运输方式
		case R.id.transportmethods_listitem_ly:
			// Only the index is stored; nothing in this class reads it back.
			mTransportMethodSelectedId = position;
			break;
		default:
			break;
		}
	}
	private void getLngAndLat() {
		address = CartGlobalStuff.addressList.get(mAddressSelectedId);
		latitudeString = address.getLatitude();
		longitudeString = address.getLongitude();
	}


	/**
	 * "true"/"false" as strings because the value goes directly into the order form and is
	 * compared with equals.
	 */
	private String IsCashOnDelivery = "true";//默认货到付款
    private String mWayOfPay = "";
    private String mWayOfDelivery = "";
    /**
     * Decides whether submitOrder adds TimingStartTime and TimingEndTime to the form.
     */
    private String IsTimingShip = "false";//true  预约  false 立即
    private boolean timeChanged = false;
    private boolean timeScrolled = false;
    private int startTime = 10;
    private int endTime = 0;
    private String displayTimeStr = CommonTools.String2Data(startTime + ":" + endTime) + "~"
            + CommonTools.TimeAdd15(startTime + ":" + endTime);
    /**
     * Tells the two radio groups apart by the group id and reads the label of the checked button
     * to decide the mode.
     */
    @Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (group.getId()) {
		case R.id.way_of_pay:
			int radioButtonId = group.getCheckedRadioButtonId();
			RadioButton rb = (RadioButton) findViewById(radioButtonId);
			mWayOfPay = rb.getText().toString();
			// The mode is picked by substring of the button text, so renaming the labels changes
			// the behaviour.
			if (mWayOfPay.contains("货到")) {
				IsCashOnDelivery = "true";
			}
			else
			{
				// Re-checking cash on delivery fires this listener again, which sets
				// IsCashOnDelivery back to "true". Only cash on delivery can therefore be
				// submitted.
				IsCashOnDelivery = "false";
				//TODO 暂不开放支付宝支付
				cash_on_delivery.setChecked(true);
				ShowDialogUtils.showShortShortToast(mContext, "支付宝支付功能即将开放，敬请期待");
			}
			break;
       case R.id.way_of_delivery:
    		int deliveryId = group.getCheckedRadioButtonId();
    		RadioButton deliveryButton = (RadioButton) findViewById(deliveryId);
			mWayOfDelivery = deliveryButton.getText().toString();
			// Booked delivery shows the time row so the picker can be opened; immediate delivery
			// hides it.
			if (mWayOfDelivery.contains("预约")) {
				time_of_delivery.setVisibility(View.VISIBLE);
				IsTimingShip = "true";
			}else
			{
				time_of_delivery.setVisibility(View.GONE);
				IsTimingShip = "false";
			}
			break;
		default:
			break;
		}
	}

	   /**
	    * Target quantity for the latest plus or minus tap, read later by editNum(int).
	    */
	   private int number=0;

		/**
		 * Handles the quantity and delete buttons on cart rows, with position indexing
		 * CartGlobalStuff.list.
		 */
		@Override
		public void onClick(View item, View widget, int position, int which) {
			switch (which) {
			case R.id.num_minus:
				number = CartGlobalStuff.list.get(position).getQuantity();
				// The minus button does nothing at quantity 1, so this path never lowers a
				// quantity below 1. Example: 3 becomes 2, and 2 is sent to the server.
				if (number > 1) {
					number--;
					editNum(position);
					cAdapter.changeNumData(position,number);
				}
				break;

			case R.id.num_plus:
				number = CartGlobalStuff.list.get(position).getQuantity();

				// Plus has no upper bound here.
				number++;
				editNum(position);
				cAdapter.changeNumData(position, number);
				break;
				
			//删除
			case R.id.cart_delete:
				// A confirmation dialog sits in front of the delete. The item id is read only when
				// the user confirms.
				AlertDialog.Builder builder = new AlertDialog.Builder(item.getContext());
				builder.setMessage("确定删除该商品？")
					       .setCancelable(false)
					       .setPositiveButton("确定",
					               new DialogInterface.OnClickListener() {
					                   public void onClick(final DialogInterface dialog,
					                           final int id) {
										// The progress dialog opened here is closed by deletCart's
										// callbacks or by messages 118/119.
										mProgressDialog = ShowDialogUtils.showProgressdialog(mContext, "删除中...");
										deletCart(CartGlobalStuff.list
												.get(position).getId());
					                   }
					               })
					       .setNegativeButton("取消",
					               new DialogInterface.OnClickListener() {
					                   public void onClick(final DialogInterface dialog,
					                           final int id) {
					                        dialog.cancel();
					                   }
					               });
				AlertDialog alert = builder.create();
				alert.show();
				break;
			default:
				break;
			}
		}
		// 修改数量的后台线程失败时，在主线程上提示
		private final Runnable showEditFailToast = new Runnable() {
			@Override
			public void run() {
				ShowDialogUtils.showShortShortToast(mContext, "修改失败！");
			}
		};

		/**
		 * Sends the quantity held in number for the item at position, without waiting for the
		 * adapter. The adapter has already shown the new value through changeNumData.
		 */
		private void editNum( final int position) {
				final int cartGoddsOneId = CartGlobalStuff.list.get(position).getId();
				// Captured now so a later tap that changes number does not alter the value this
				// request sends.
				final String tonumber = String.valueOf(number);
				LiteHttpClient client = LiteHttpClient
						.newApacheHttpClient(mContext);
				HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor
						.newInstance(client);
				asyncExcutor.execute(new Callable<Object>() {

					@SuppressLint("NewApi")
					@Override
					public Object call() throws Exception {
						try {
							String url = "http://" + Api.SHOP_HOST + "/api/v1/shoppingcart/UpdateShoppingCart";

							HttpClient httpClient = new DefaultHttpClient();
							HttpPost post = new HttpPost(url);
							List<BasicNameValuePair> temp = new ArrayList<BasicNameValuePair>();
							temp.add(new BasicNameValuePair("Email",
									UserLoginHelper.getSimpleLoginUser(mContext)
											.getEmail()));
							// Uses the same itemquantity-plus-id key as editNum(Message).
							temp.add(new BasicNameValuePair("itemquantity"
									+ cartGoddsOneId, tonumber));
							post.setEntity(new UrlEncodedFormEntity(temp, "UTF-8"));
							HttpResponse httpResponse = httpClient.execute(post);
							if (httpResponse.getStatusLine().getStatusCode() == 200) {
								dismissDialog();
								String result = EntityUtils.toString(httpResponse
										.getEntity());
								LogUtils.d("Apache result: " + result);
								// After a 200 the adapter recalculates its displayed price.
								cAdapter.displayPrice();
							}else
							{
								dismissDialog();
								runOnUiThread(showEditFailToast);
							}

						} catch (Exception e) {
							dismissDialog();
							runOnUiThread(showEditFailToast);
							e.printStackTrace();
						}
						return null;
					}
				});
			}
          
		  /**
		   * Receives the booked time window from the picker. Both extras are stored for
		   * submission, and the start is shown as the label.
		   */
		  private class MyBroadcastReceive extends BroadcastReceiver {

			@Override
				public void onReceive(Context context, Intent intent) {
					if (intent != null) {
						// The extras are read without a null check, so an absent key stores null
						// in the field.
						timing_startTime = intent.getStringExtra("startDate");
						timing_endTime = intent.getStringExtra("endDate");
						time_of_delivery_tx.setText(intent.getStringExtra("startDate"));
					}
				}

		  }
}
