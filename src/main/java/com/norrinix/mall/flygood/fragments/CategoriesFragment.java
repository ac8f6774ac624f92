/*
 * Shows a paged grid of products for one child category, loaded from the shop's catalog API and
 * extended page by page when the user pulls up. All work goes through a main-thread Handler.
 * onResume posts the first-page request once, and fetchChildData runs the HTTP call
 * asynchronously. Its callbacks store the parsed response in a shared field and post a result
 * message, which either builds the grid, appends to the list or reports failure. isLoadMore,
 * pageIndex and totalPageCount are shared by the URL builder, the callbacks and the handler, so
 * isLoadMore must be set before a fetch to pick both the page number and the result message.
 */
package com.norrinix.mall.flygood.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.norrinix.mall.flygood.R;
import com.norrinix.mall.flygood.activity.dialog.ShoppingDialogActivity;
import com.norrinix.mall.flygood.adapters.HomeProductGridViewAdapter;
import com.norrinix.mall.flygood.entity.products.ProductListHttpResp;
import com.norrinix.mall.flygood.entity.products.ProductModelInList;
import com.norrinix.mall.flygood.utils.Constants;
import com.norrinix.mall.flygood.utils.ShowDialogUtils;
import com.norrinix.mall.flygood.utils.api.Api;
import com.litesuits.http.LiteHttpClient;
import com.litesuits.http.async.HttpAsyncExecutor;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.request.Request;
import com.litesuits.http.response.Response;
import com.litesuits.http.response.handler.HttpModelHandler;

import indi.amazing.kit.utils.LogUtils;
import indi.amazing.kit.widgets.gridView.PriorityMeasureGridView;
import indi.amazing.kit.widgets.pulltorefresh.pullableview.PullToRefreshLayout;

import java.util.ArrayList;

public class CategoriesFragment extends Fragment implements PullToRefreshLayout.OnRefreshListener {
	/**
	 * Handler message codes: first-page fetch and its result, append result, next-page fetch, and
	 * load-more outcome.
	 */
	private static final int MSG_FETCH_NEXT_PAGE_DATA = 1004;
	private static final int MSG_LOAD_MORE_DATA_RESULT = 1003;
	private static final int MSG_NOTIFY_DATA = 1002;
	private static final int MSG_FETCH_1ST_PAGE_DATA_RESULT = 1001;
	private static final int MSG_FETCH_1ST_PAGE_DATA = 1000;
	private ProgressDialog pDialog;
	private Context mContext = null;
	/**
	 * Latest parsed response, written by the HTTP callbacks and read by the handler; null there
	 * means the fetch failed.
	 */
	private ProductListHttpResp productListHttpResp = null;
	/**
	 * Products backing the grid; created from the first non-empty page and grown by notifyData.
	 */
	private ArrayList<ProductModelInList> loadedProducts = null;
	private int pageSize = 21; // 一次获取的数据的数量
	/**
	 * 1-based number of the last requested page; buildUrl raises it for load-more and a failed
	 * load-more lowers it back.
	 */
	private int pageIndex = 1;
	/**
	 * Total pages reported by the server; stays 0 until a response arrives, so isCanLoadMore is
	 * false before then.
	 */
	private int totalPageCount = 0;
	private int childCategoryId = -1;
	/**
	 * Set by onLoadMore; decides both the page number in buildUrl and which result message the
	 * callbacks post.
	 */
	private boolean isLoadMore = false;
	HomeProductGridViewAdapter adapter;
	PriorityMeasureGridView gridView;
	boolean isFristLoad = true;
	private View rootView;
	private PullToRefreshLayout pullToRefreshLayout;
	/**
	 * arg1 values carried by MSG_LOAD_MORE_DATA_RESULT.
	 */
	private static final int MSG_FETCH_SEARCH_RESULT_DATA_RESULT_NO_MORE = 0;
	private static final int MSG_FETCH_SEARCH_RESULT_DATA_RESULT_FAIL = -1;

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_FETCH_1ST_PAGE_DATA:
				// The progress dialog opened here is closed by the first-page result message.
				pDialog = ShowDialogUtils.showProgressdialog(mContext, "正在加载数据");
				fetchChildData();
				break;
			case MSG_FETCH_1ST_PAGE_DATA_RESULT:
				if (pDialog != null && pDialog.isShowing()) {
					pDialog.dismiss();
					pDialog = null;
				}
				// A null response shows the failure toast, while a non-null response with an empty
				// list shows the empty-data toast.
				if (productListHttpResp != null
						&& productListHttpResp.getProductList() != null
						&& !productListHttpResp.getProductList().isEmpty()) {
					loadedProducts = new ArrayList<ProductModelInList>();
					loadedProducts.addAll(productListHttpResp.getProductList());
					// Cleared after copying so the next fetch starts from a fresh response object.
					productListHttpResp = null;
					initListView();
				} else {
					if (productListHttpResp == null) {
						showFetchDataFailToast();
					} else {
						showEmptyPage();
					}
				}
				break;
			case MSG_NOTIFY_DATA:
				// The footer is finished with 0 here. A null response is re-posted as a failure
				// result, which calls loadmoreFinish(1) and rolls back pageIndex.
				pullToRefreshLayout.loadmoreFinish(0);
				if (productListHttpResp == null) {
					Message message = new Message();
					message.arg1 = MSG_FETCH_SEARCH_RESULT_DATA_RESULT_FAIL;
					message.what = MSG_LOAD_MORE_DATA_RESULT;
					handler.sendMessage(message);
					return;
				} else {
					notifyData();
				}
				adapter.notifyDataSetChanged();
				break;
			case MSG_FETCH_NEXT_PAGE_DATA:
				fetchChildData();
				break;
			case MSG_LOAD_MORE_DATA_RESULT:
				// arg1 defaults to 0, which equals NO_MORE, so the message onLoadMore posts
				// without arg1 ends as "no more" with loadmoreFinish(2).
				if (msg.arg1 == MSG_FETCH_SEARCH_RESULT_DATA_RESULT_NO_MORE) {
					pullToRefreshLayout.loadmoreFinish(2);
				} else if (msg.arg1 == MSG_FETCH_SEARCH_RESULT_DATA_RESULT_FAIL) {
					// Undoes the increment made in buildUrl so a retry asks for the same page.
					pageIndex--;
					pullToRefreshLayout.loadmoreFinish(1);
				}
				break;
			default:
				break;
			}
		}
	};
	/**
	 * Cap on kept products; once exceeded, notifyData drops as many of the oldest items as the new
	 * page adds.
	 */
	private int MAX_COUNT = 200;

	/**
	 * The id travels in the arguments bundle and is read in onCreate, falling back to -1.
	 */
	public static CategoriesFragment newInstance(int childCategoryId) {
		CategoriesFragment f = new CategoriesFragment();
		Bundle bundle = new Bundle();
		bundle.putInt(Constants.EXTRA_KEY_CHILD_CATEGORY_ID, childCategoryId);
		f.setArguments(bundle);
		return f;
	}

	public CategoriesFragment() {

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			childCategoryId = getArguments().getInt(
					Constants.EXTRA_KEY_CHILD_CATEGORY_ID, -1);
		}
		LogUtils.e(">>>>>>childCategoryId：" + childCategoryId);
		mContext = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Reuse the already inflated view, detaching it from its old parent
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		} else {
			// Inflated without a parent and kept across view recreation, so the grid and its
			// loaded data survive.
			rootView = inflater.inflate(R.layout.fragment_category, null);
		}

		initPullToRefreshView();
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Ensures the first page is requested only on the first resume, not every time the
		// fragment returns.
		if (isFristLoad) {
			Message message = new Message();
			message.what = MSG_FETCH_1ST_PAGE_DATA;
			handler.sendMessage(message);
			isFristLoad = false;
		}
	}

	private void showEmptyPage() {
		ShowDialogUtils.showShortShortToast(mContext, "数据为空");
	}

	protected void showFetchDataFailToast() {
		ShowDialogUtils.showShortShortToast(mContext, "数据加载失败");
	}

	private void fetchChildData() {
		// Starts from an empty response object, replaced by the parsed one on success or set to
		// null on failure.
		productListHttpResp = null;
		productListHttpResp = new ProductListHttpResp();
		String url = buildUrl();
		// A new client and executor are created for every request.
		LiteHttpClient client = LiteHttpClient.newApacheHttpClient(mContext);
		HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance(client);
		asyncExcutor.execute(new Request(url),
				new HttpModelHandler<ProductListHttpResp>() {
					@Override
					protected void onSuccess(ProductListHttpResp object,
							Response res) {
						// A response without a product list counts as a failure, not as an empty
						// page.
						if (object != null && object.getProductList() != null) {
							productListHttpResp = object;
							totalPageCount = productListHttpResp
									.getTotalPages();
							Message message = new Message();
							if (isLoadMore) {
								message.what = MSG_NOTIFY_DATA;
							} else {
								message.what = MSG_FETCH_1ST_PAGE_DATA_RESULT;
							}
							handler.sendMessage(message);
						} else {
							productListHttpResp = null;
							sendFetchDataFailMessage();
						}
					}

					@Override
					protected void onFailure(HttpException e, Response res) {
						productListHttpResp = null;
						sendFetchDataFailMessage();
					}
				});
	}

	protected void sendFetchDataFailMessage() {
		Message message = new Message();
		// A first-page failure posts the normal result message, whose null response triggers the
		// failure toast; a load-more failure carries the FAIL arg1.
		if (isLoadMore) {
			message.arg1 = MSG_FETCH_SEARCH_RESULT_DATA_RESULT_FAIL;
			message.what = MSG_LOAD_MORE_DATA_RESULT;
		} else {
			message.what = MSG_FETCH_1ST_PAGE_DATA_RESULT;
		}
		handler.sendMessage(message);
	}

	private String buildUrl() {
		if (isLoadMore) {
			// Example: after the first page pageIndex is 1, so the first load-more requests
			// pageIndex=2&pageSize=21&sort=2.
			pageIndex++;
		}
		String url = "http://" + Api.SHOP_HOST + "/api/v1/catalog/GetNotFeaturesProducts"
				+ "?categoryId=" + childCategoryId + "&pageIndex=" + pageIndex
				+ "&pageSize=" + pageSize + "&sort=2";
		return url;
	}

	private void initPullToRefreshView() {
		pullToRefreshLayout = ((PullToRefreshLayout) rootView
				.findViewById(R.id.refresh_view));
		pullToRefreshLayout.setPullMode(1);
		// 设置下拉刷新监听器
		pullToRefreshLayout.setOnRefreshListener(this);

	}

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		Message message = new Message();
		// Example: with totalPageCount 3 and pageIndex 3 this is false, and the posted result,
		// with arg1 0, ends as "no more".
		if (isCanLoadMore()) {
			isLoadMore = true;
			message.what = MSG_FETCH_NEXT_PAGE_DATA;
			handler.sendMessage(message);
		} else {
			message.what = MSG_LOAD_MORE_DATA_RESULT;
			handler.sendMessage(message);
		}
	}

	private boolean isCanLoadMore() {
		return pageIndex < totalPageCount ? true : false;
	}

	private void initListView() {
		gridView = (PriorityMeasureGridView) rootView
				.findViewById(R.id.gridView);
		// Built once from the first page; later appends reach the grid through
		// notifyDataSetChanged in the handler.
		adapter = new HomeProductGridViewAdapter(mContext, loadedProducts);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				String name = "";
				// Specifications are appended to the name unless empty or the literal text "null";
				// for example name "Tea" with "500g" gives "Tea 500g".
				if (!TextUtils.isEmpty(loadedProducts.get(position)
						.getSpecifications())) {
					if (loadedProducts.get(position).getSpecifications()
							.equals("null")) {
						name = loadedProducts.get(position).getName();
					} else {
						name = loadedProducts.get(position).getName() + " "
								+ loadedProducts.get(position)
										.getSpecifications();
					}
				} else {
					name = loadedProducts.get(position).getName();
				}
				Intent intent = new Intent(mContext,
						ShoppingDialogActivity.class);
				// The id is sent as a string under a literal key; price and image URL are read
				// through nested models.
				intent.putExtra("extra_key_product_id", ""
						+ loadedProducts.get(position).getId());
				intent.putExtra(Constants.EXTRA_KEY_PRODUCT_NAME, name);
				intent.putExtra(Constants.EXTRA_KEY_PRODUCT_PRICE,
						loadedProducts.get(position).getProductPrice()
								.getPrice());
				intent.putExtra(Constants.EXTRA_KEY_PRODUCT_IMG_URL,
						loadedProducts.get(position).getDefaultPictureModel()
								.getFullSizeImageUrl());
				startActivity(intent);

			}
		});
	}

	private void notifyData() {
		// The check is strictly greater, so exactly 200 items removes nothing. With 210 items and
		// a 21-item page, the 21 oldest are removed first, leaving 189, and the append brings it
		// back to 210.
		if (loadedProducts.size() > MAX_COUNT) {
			for (int i = 0; i < productListHttpResp.getProductList().size(); i++) {
				loadedProducts.remove(0);
			}
		}
		for (int i = 0; i < productListHttpResp.getProductList().size(); i++) {
			loadedProducts.add(productListHttpResp.getProductList().get(i));
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		// Closes the loading dialog if it is still showing when the fragment is destroyed.
		if (pDialog != null && pDialog.isShowing()) {
			pDialog.dismiss();
			pDialog = null;
		}
		super.onDestroy();
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}
}
