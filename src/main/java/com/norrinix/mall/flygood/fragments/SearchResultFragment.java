/*
 * Shows product search results in a pull-up-to-load-more list, fetching pages over HTTP and doing
 * every UI step inside a Handler. The first page is requested once, from onResume, by posting
 * MSG_FETCH_1ST_PAGE_DATA; the handler shows a progress dialog and starts either the SKU lookup or
 * the keyword search. Their async callbacks store the parsed response in productListHttpResp and
 * post a result message, whose branch copies the products into loadedProducts and builds the list.
 * Later, onLoadMore compares pageIndex with totalPageCount, fetches the next page and appends it
 * through notifyData. productListHttpResp is the shared slot passing data from the network
 * callbacks to the handler.
 */
package com.norrinix.mall.flygood.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import com.norrinix.mall.flygood.adapters.SearchResultListViewAdapter;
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
import indi.amazing.kit.widgets.listview.PriorityMeasureListView;
import indi.amazing.kit.widgets.pulltorefresh.pullableview.PullToRefreshLayout;

import java.util.ArrayList;

public class SearchResultFragment extends Fragment implements
		PullToRefreshLayout.OnRefreshListener {
	/**
	 * Values carried in arg1 of MSG_LOAD_MORE_DATA_RESULT: FAIL rolls the page counter back, and
	 * NO_MORE (0) ends loading with state 2.
	 */
	private static final int MSG_FETCH_SEARCH_RESULT_DATA_RESULT_FAIL = -1;
	private static final int MSG_FETCH_SEARCH_RESULT_DATA_RESULT_NO_MORE = 0;

	/**
	 * Message codes for the handler; the fetch methods and onLoadMore only post these, and the
	 * handler does the UI work.
	 */
	private static final int MSG_FETCH_1ST_PAGE_DATA = 1000;
	private static final int MSG_FETCH_1ST_PAGE_DATA_RESULT = 1001;
	private static final int MSG_NOTIFY_DATA = 1002;
	private static final int MSG_LOAD_MORE_DATA_RESULT = 1003;
	private static final int MSG_FETCH_NEXT_PAGE_DATA = 1004;

	private Context mContext = null;

	/**
	 * Written by the HTTP callbacks and read by the handler; null there means the last request
	 * failed.
	 */
	private ProductListHttpResp productListHttpResp = null;
	private ArrayList<ProductModelInList> loadedProducts = null;

	/**
	 * pageIndex is 1-based, raised by buildUrl before a load-more request and lowered again when
	 * that request fails.
	 */
	private int pageSize = 20;
	private int pageIndex = 1;
	private int totalPageCount = 0;

	private static final String SORT_CODE_TAG = "SORT_CODE_TAG";
	private static final String SEARCH_TYPE = "searchType";
	/**
	 * Sent as orderBy in keyword searches; stays -1 when no argument supplies it.
	 */
	private int sortCode = -1;
	private String searchKeyWords = "'";
	private int searchType;

	private boolean isLoadMore = false;

	private View rootView;
	private ProgressDialog pDialog;

	private PullToRefreshLayout pullToRefreshLayout;
	PriorityMeasureListView listView;
	SearchResultListViewAdapter listViewAdapter;

	/**
	 * Packs the query into the fragment arguments so onCreate can restore it after recreation;
	 * searchType 1 selects the SKU lookup, and any other value selects keyword search.
	 */
	public static SearchResultFragment newInstance(String searchKeyWords,
			int sortCode, int searchType) {
		SearchResultFragment f = new SearchResultFragment();
		Bundle bundle = new Bundle();
		bundle.putString(Constants.EXTRA_KEY_SEARCH_KEY_WORDS, searchKeyWords);
		bundle.putInt(SORT_CODE_TAG, sortCode);
		bundle.putInt(SEARCH_TYPE, searchType);
		f.setArguments(bundle);
		return f;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Missing keys fall back to "" for keywords and -1 for sort code and search type, and -1
		// means keyword search.
		if (getArguments() != null) {
			searchKeyWords = getArguments().getString(
					Constants.EXTRA_KEY_SEARCH_KEY_WORDS, "");
			sortCode = getArguments().getInt(SORT_CODE_TAG, -1);
			searchType = getArguments().getInt(SEARCH_TYPE, -1);
		}
		LogUtils.e(">>>>>>F搜索类型：" + searchType);
		mContext = getActivity();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Reuses the previously inflated view; it must be detached from its old parent first
		// because a view can have only one parent.
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		} else {
			rootView = inflater.inflate(R.layout.fragment_search_result, null);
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

		// Posting through the handler instead of fetching directly keeps the progress dialog and
		// request on the handler's path; clearing the flag stops a later resume from refetching
		// page one.
		if (isFristLoad) {
			Message message = new Message();
			message.what = MSG_FETCH_1ST_PAGE_DATA;
			handler.sendMessage(message);
			isFristLoad = false;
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
		super.onDestroy();
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	private void showEmptyPage() {
		ShowDialogUtils.showShortShortToast(mContext, "数据为空");
	}

	/**
	 * Bound to the Looper of the thread that creates the fragment, so network callbacks hand
	 * results over by posting messages.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
			case MSG_FETCH_1ST_PAGE_DATA:
				pDialog = ShowDialogUtils.showProgressdialog(mContext, "正在加载数据");

				if (searchType == 1) {
					fetchSearchResultDataBySku();
				} else {
					fetchSearchResultDataByKeyWords();
				}

				break;
			case MSG_FETCH_1ST_PAGE_DATA_RESULT:
				// The dialog is dismissed first so it closes on both success and failure.
				if (pDialog != null && pDialog.isShowing()) {
					pDialog.dismiss();
					pDialog = null;
				}

				// A null slot means the request failed, so a failure toast is shown; a response
				// with an empty list shows the empty-data toast instead.
				if (productListHttpResp == null
						|| productListHttpResp.getProductList() == null
						|| productListHttpResp.getProductList().isEmpty()) {
					if (productListHttpResp == null) {
						showFetchDataFailToast();
					} else {
						showEmptyPage();
					}
				} else {
					loadedProducts = new ArrayList<ProductModelInList>();
					loadedProducts
							.addAll(productListHttpResp.getProductList());
					// Cleared after copying so the slot is empty until the next fetch fills it.
					productListHttpResp = null;
					initListView();

				}

				break;
			case MSG_NOTIFY_DATA:
				// Ends the load-more animation with state 0 before the result is checked; a
				// failure then ends it again with state 1 through the rerouted message.
				pullToRefreshLayout.loadmoreFinish(0);

				if (productListHttpResp == null) {
					Message message = new Message();
					message.arg1 = MSG_FETCH_SEARCH_RESULT_DATA_RESULT_FAIL;
					message.what = MSG_LOAD_MORE_DATA_RESULT;
					handler.sendMessage(message);
				} else {
					notifyData();
					((SearchResultListViewAdapter) listViewAdapter)
							.notifyDataSetChanged();
				}
				break;
			case MSG_LOAD_MORE_DATA_RESULT:
				if (msg.arg1 == MSG_FETCH_SEARCH_RESULT_DATA_RESULT_NO_MORE) {
					pullToRefreshLayout.loadmoreFinish(2);
				} else if (msg.arg1 == MSG_FETCH_SEARCH_RESULT_DATA_RESULT_FAIL) {
					// Undoes the increment made in buildUrl so the next pull asks for the same
					// page again, e.g. 2 becomes 3 for the request, then goes back to 2 on
					// failure.
					pageIndex--;
					pullToRefreshLayout.loadmoreFinish(1);
				}
				break;
			// Next pages always go through the keyword request.
			case MSG_FETCH_NEXT_PAGE_DATA:
				fetchSearchResultDataByKeyWords();
				break;

			default:
				break;
			}
		}

	};

	protected void showFetchDataFailToast() {
		ShowDialogUtils.showShortShortToast(mContext, "数据加载失败");
	}

	// 通过关键词模糊搜索
	private void fetchSearchResultDataByKeyWords() {

		// A fresh object occupies the slot while the request runs; the callback replaces it with
		// the parsed result or sets it to null.
		productListHttpResp = null;
		productListHttpResp = new ProductListHttpResp();

		String url = buildUrl();

		LiteHttpClient client = LiteHttpClient.newApacheHttpClient(mContext);

		HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor
				.newInstance(client);

		asyncExcutor.execute(new Request(url),
				new HttpModelHandler<ProductListHttpResp>() {

					@Override
					protected void onSuccess(ProductListHttpResp object,
							Response res) {
						// Any non-null list counts as success here, even an empty one, which then
						// reaches showEmptyPage on the first page.
						if (object != null && object.getProductList() != null) {
							productListHttpResp = object;
							totalPageCount = productListHttpResp
									.getTotalPages();
							Message message = new Message();

							// isLoadMore decides whether the result is appended to the list or
							// used to build the list.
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
					protected void onFailure(HttpException exception,
							Response response) {
						productListHttpResp = null;
						sendFetchDataFailMessage();
					}
				});

	}
	
	private void fetchSearchResultDataBySku() {

		productListHttpResp = null;
		productListHttpResp = new ProductListHttpResp();

		String url = buildUrl();

		LiteHttpClient client = LiteHttpClient.newApacheHttpClient(mContext);

		HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor
				.newInstance(client);

		asyncExcutor.execute(new Request(url),
				new HttpModelHandler<ProductListHttpResp>() {

					@Override
					protected void onSuccess(ProductListHttpResp object,
							Response res) {
						if (object != null && object.getProductList() != null) {
							productListHttpResp = object;
							totalPageCount = productListHttpResp
									.getTotalPages();
							// Unlike the keyword search, an empty SKU result is handled as a
							// failure, so the user sees the failure toast.
							if(productListHttpResp.getProductList()!=null && productListHttpResp.getProductList().size()>0){
								Message message = new Message();

								if (isLoadMore) {
									message.what = MSG_NOTIFY_DATA;
								} else {
									message.what = MSG_FETCH_1ST_PAGE_DATA_RESULT;
								}
								handler.sendMessage(message);
								
							}else{
								productListHttpResp = null;
								sendFetchDataFailMessage();
							}

						} else {
							productListHttpResp = null;
							sendFetchDataFailMessage();
						}
					}

					@Override
					protected void onFailure(HttpException exception,
							Response response) {
						productListHttpResp = null;
						sendFetchDataFailMessage();
					}
				});

	}

	/**
	 * Routes a failure to the handler branch for the current mode; on the first page it relies on
	 * productListHttpResp already being null to show the failure toast.
	 */
	protected void sendFetchDataFailMessage() {
		Message message = new Message();

		if (isLoadMore) {
			message.arg1 = MSG_FETCH_SEARCH_RESULT_DATA_RESULT_FAIL;
			message.what = MSG_LOAD_MORE_DATA_RESULT;
		} else {
			message.what = MSG_FETCH_1ST_PAGE_DATA_RESULT;
		}
		handler.sendMessage(message);
	}



	/**
	 * Calling this in load-more mode raises pageIndex as a side effect, so it must run exactly
	 * once per request. For keywords "tea", page 1, size 20 and sort 3 it yields a search URL
	 * ending in key=tea&pageIndex=1&pageSize=20&orderBy=3; the SKU URL carries only the encoded
	 * sku.
	 */
	private String buildUrl() {
		String baseUrl = null;

		if (isLoadMore) {
			pageIndex++;
		}
		
		if (searchType == 1) {
			baseUrl = "http://" + Api.SKU_HOST + "/api/v1/catalog/GetProductBySKU?"
					+ "sku=" + Uri.encode(searchKeyWords);
		} else {
			baseUrl = "http://" + Api.SEARCH_HOST + "/api/v1/catalog/search?" + "key="
					+ Uri.encode(searchKeyWords) + "&pageIndex=" + pageIndex
					+ "&pageSize=" + pageSize + "&orderBy=" + sortCode;
		}

		

		return baseUrl;
	}

	private void initPullToRefreshView() {
		pullToRefreshLayout = (PullToRefreshLayout) rootView
				.findViewById(R.id.refresh_view);
		pullToRefreshLayout.setPullMode(1);
		pullToRefreshLayout.setOnRefreshListener(this);
	}

	/**
	 * Pull-down refresh is accepted but does nothing; only load-more is handled.
	 */
	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		Message message = new Message();

		if (isCanLoadMore()) {
			isLoadMore = true;
			message.what = MSG_FETCH_NEXT_PAGE_DATA;
			handler.sendMessage(message);
		} else {
			// arg1 is left at 0, which equals NO_MORE, so the layout is told there is nothing
			// further to load.
			message.what = MSG_LOAD_MORE_DATA_RESULT;
			handler.sendMessage(message);
		}

	}

	/**
	 * totalPageCount stays 0 until a response arrives, so no load-more is allowed before then;
	 * with 3 total pages and pageIndex 3 it returns false.
	 */
	private boolean isCanLoadMore() {
		boolean isCanLoadMore = false;
		if (pageIndex < totalPageCount) {
			isCanLoadMore = true;
		} else {
			isCanLoadMore = false;
		}

		return isCanLoadMore;
	}

	private void initListView() {
		listView = (PriorityMeasureListView) rootView
				.findViewById(R.id.listView);

		// The adapter gets loadedProducts itself; notifyData later changes that list in place, and
		// MSG_NOTIFY_DATA calls notifyDataSetChanged.
		listViewAdapter = new SearchResultListViewAdapter(mContext,
				loadedProducts);

		listView.setAdapter(listViewAdapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				String productName = "";

				// The specification is appended after a space unless it is empty or the literal
				// text "null", so "Green Tea" with "500g" becomes "Green Tea 500g".
				if (!TextUtils.isEmpty(loadedProducts.get(position)
						.getSpecifications())) {
					if (loadedProducts.get(position).getSpecifications()
							.equals("null")) {
						productName = loadedProducts.get(position).getName();
					} else {
						productName = loadedProducts.get(position).getName()
								+ " "
								+ loadedProducts.get(position)
										.getSpecifications();
					}

				} else {
					productName = loadedProducts.get(position).getName();
				}

				Intent intent = new Intent(mContext,
						ShoppingDialogActivity.class);

				// The id is turned into a string by concatenating it with "".
				intent.putExtra("extra_key_product_id", loadedProducts
						.get(position).getId() + "");
				intent.putExtra(Constants.EXTRA_KEY_PRODUCT_NAME, productName);// 商品名称
				intent.putExtra(Constants.EXTRA_KEY_PRODUCT_PRICE,
						loadedProducts.get(position).getProductPrice()
								.getPrice()); // 商品价格
				intent.putExtra(Constants.EXTRA_KEY_PRODUCT_IMG_URL,
						loadedProducts.get(position).getDefaultPictureModel()
								.getFullSizeImageUrl()); // 商品图片
				startActivity(intent);
			}
		});

	}

	/**
	 * Cap on loaded items before notifyData starts dropping the oldest ones.
	 */
	private int MAX_COUNT = 200;
	boolean isFristLoad = true;

	/**
	 * The size is checked before appending, so the list can pass the cap by one page: with 220
	 * loaded and a page of 20, the first 20 are removed (200) and 20 are appended (220). Click
	 * positions always index the current list.
	 */
	private void notifyData() {
		if (loadedProducts.size() > MAX_COUNT) {
			for (int i = 0; i < productListHttpResp.getProductList().size(); i++) {
				loadedProducts.remove(0);
			}

		}

		for (int i = 0; i < productListHttpResp.getProductList().size(); i++) {
			loadedProducts.add(productListHttpResp.getProductList().get(i));
		}
	}

}
