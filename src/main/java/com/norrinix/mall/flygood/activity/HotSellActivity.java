/*
 * Shows a grid of best-selling products: fifteen placeholder entries appear at once, then one
 * asynchronous request fetches up to fifteen products and swaps them in. The network callback only
 * stores the result in the shared products field and posts a message. The handler then either
 * rebuilds the grid adapter from that field or shows a failure toast. Tapping a grid cell opens
 * the shopping dialog screen with the tapped product's id, display name, price and full-size image
 * URL.
 */
package com.norrinix.mall.flygood.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.norrinix.mall.flygood.R;
import com.norrinix.mall.flygood.activity.dialog.ShoppingDialogActivity;
import com.norrinix.mall.flygood.adapters.HomeProductGridViewAdapter;
import com.norrinix.mall.flygood.entity.products.DefaultPictureModel;
import com.norrinix.mall.flygood.entity.products.ProductListHttpResp;
import com.norrinix.mall.flygood.entity.products.ProductModelInList;
import com.norrinix.mall.flygood.entity.products.ProductPrice;
import com.norrinix.mall.flygood.utils.Constants;
import com.norrinix.mall.flygood.utils.ShowDialogUtils;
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
import indi.amazing.kit.widgets.gridView.PriorityMeasureGridView;

import java.util.ArrayList;

public class HotSellActivity extends Activity {

	private Context mContext = this;

	/**
	 * The only message code the handler reacts to; each fetch sends it exactly once, whether the
	 * request succeeded or failed.
	 */
	private static final int MSG_FETCH_HotSell_PRODUCT_DATA_RESULT = 1003;

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_FETCH_HotSell_PRODUCT_DATA_RESULT:
				// A null list (failed request or missing body) and an empty list both end in the
				// toast, and the grid keeps the adapter it last had, normally the placeholders.
				if (products != null && products.size() > 0) {
					setProductsData();
				} else {
					ShowDialogUtils.showShortShortToast(mContext, "数据加载失败");
				}
				break;
			}
		};
	};

	/**
	 * Shared by the UI code and the network callback: it holds the placeholders, then an empty
	 * list while the request is pending, then the fetched list or null.
	 */
	private ArrayList<ProductModelInList> products = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getInstance().addActivity(this);
		setContentView(R.layout.fragment_hot_sell);

		// Placeholders are built and bound before the fetch because fetchHotSellProductData
		// replaces products straight away; the grid keeps its own reference to the placeholder
		// list, so that list stays visible until the result arrives.
		initTitleView();
		mockHotSellData();
		setProductsData();
		fetchHotSellProductData();
	}

	private void initTitleView() {
		TitleBarView barView = (TitleBarView) findViewById(R.id.titleBarView_id);
		barView.setTitleText("热销");
		barView.setBackButVisibity(false);
	}

	private void mockHotSellData() {
		ProductModelInList product = new ProductModelInList();
		DefaultPictureModel dpm = new DefaultPictureModel();
		dpm.setImageUrl("asset:///img_loading.png");
		dpm.setFullSizeImageUrl("asset:///img_loading.png");
		product.setDefaultPictureModel(dpm);
		product.setName("加载中");
		product.setSpecifications("");
		ProductPrice productPrice = new ProductPrice();
		productPrice.setPrice("加载中");
		product.setProductPrice(productPrice);
		products = new ArrayList<ProductModelInList>();
		// The same product object is added 15 times, one per entry requested by PageSize=15 in the
		// fetch URL.
		for (int i = 0; i < 15; i++) {
			products.add(product);
		}
	}

	/**
	 * Called once with the placeholders and again from the handler; each call builds a new adapter
	 * over the current products list and replaces the click listener.
	 */
	protected void setProductsData() {
		PriorityMeasureGridView productGridView = (PriorityMeasureGridView) findViewById(R.id.gridView);
		productGridView.setAdapter(new HomeProductGridViewAdapter(mContext,
				products));
		productGridView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// While the request is pending, products is the empty list set in
						// fetchHotSellProductData, so taps on placeholder cells land here instead
						// of opening the dialog.
						if (products == null || products.size() == 0) {
							ShowDialogUtils.showShortShortToast(mContext,
									"数据加载中，请稍候");
						} else {
							String product_and_specifications;
							// Specifications that are empty, null, or the literal text "null" give
							// just the name; otherwise name and specifications are joined by a
							// space, so a name "Tea" with "500g" becomes "Tea 500g".
							if (!TextUtils.isEmpty(products.get(position)
									.getSpecifications())) {
								if (products.get(position).getSpecifications()
										.equals("null")) {
									product_and_specifications = products.get(
											position).getName();
								} else {
									product_and_specifications = products.get(
											position).getName()
											+ " "
											+ products.get(position)
													.getSpecifications();
								}
							} else {
								product_and_specifications = products.get(
										position).getName();
							}
							Intent intent = new Intent(mContext,
									ShoppingDialogActivity.class);
							// The numeric id is sent as a string by appending an empty string.
							intent.putExtra("extra_key_product_id", products
									.get(position).getId() + "");
							intent.putExtra(Constants.EXTRA_KEY_PRODUCT_NAME,
									product_and_specifications);
							intent.putExtra(

							Constants.EXTRA_KEY_PRODUCT_PRICE,
									products.get(position).getProductPrice()
											.getPrice());
							intent.putExtra(
									Constants.EXTRA_KEY_PRODUCT_IMG_URL,
									products.get(position)
											.getDefaultPictureModel()
											.getFullSizeImageUrl());

							startActivity(intent);
						}
					}
				});

	}

	private void fetchHotSellProductData() {
		// Cleared before the request so that clicks are refused until the result arrives, while
		// the grid still shows the placeholder list it was bound to.
		products = new ArrayList<ProductModelInList>();
		String url = "http://" + Api.SHOP_HOST + "/api/v1/catalog/ProductsBestSellers?PageSize=15";
		// A new client and executor are created on every call.
		LiteHttpClient client = LiteHttpClient.newApacheHttpClient(mContext);
		HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance(client);
		asyncExcutor.execute(new Request(url),
				new HttpModelHandler<ProductListHttpResp>() {
					@Override
					protected void onSuccess(ProductListHttpResp object,
							Response res) {
						// Both branches and onFailure post the same message, so the handler judges
						// success only from the contents of products.
						if (object == null || object.getProductList() == null) {
							products = null;
							handler.sendEmptyMessage(MSG_FETCH_HotSell_PRODUCT_DATA_RESULT);
						} else {
							products = object.getProductList();
							handler.sendEmptyMessage(MSG_FETCH_HotSell_PRODUCT_DATA_RESULT);
						}
					}

					@Override
					protected void onFailure(HttpException exception,
							Response response) {
						products = null;
						handler.sendEmptyMessage(MSG_FETCH_HotSell_PRODUCT_DATA_RESULT);
					}
				});
	}

	@Override
	public void onStart() {
		super.onStart();

	}

	@Override
	public void onResume() {
		super.onResume();
		// Analytics page tracking starts here and ends in onPause under the same page name.
		MobclickAgent.onResume(mContext);
		MobclickAgent.onPageStart("热销");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(mContext);
		MobclickAgent.onPageEnd("热销");

	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
