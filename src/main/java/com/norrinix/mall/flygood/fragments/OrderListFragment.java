/*
 * Shows a paged list of orders for the e-mail of the user returned by UserLoginHelper, filtered by
 * a tab index taken from the fragment arguments, and appends later pages when the user pulls up.
 * Work is passed through one Handler. onResume posts a first-page request, and fetchOrderListData
 * starts an async HTTP call. Its callback stores the response in orderListHttpResp and posts
 * either a first-page result or a notify message, depending on isLoadMore. The fields
 * orderListHttpResp, pageIndex, totalPageCount and isLoadMore carry state from the request to its
 * handling. Tapping a row opens OrderDetailActivity with that order's id.
 */
package com.norrinix.mall.flygood.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.norrinix.mall.flygood.R;
import com.norrinix.mall.flygood.activity.OrderDetailActivity;
import com.norrinix.mall.flygood.adapters.OrderListViewAdapter;
import com.norrinix.mall.flygood.entity.orders.OrderInList;
import com.norrinix.mall.flygood.entity.orders.OrderListHttpResp;
import com.norrinix.mall.flygood.utils.Constants;
import com.norrinix.mall.flygood.utils.ShowDialogUtils;
import com.norrinix.mall.flygood.utils.UserLoginHelper;
import com.norrinix.mall.flygood.utils.api.Api;
import com.litesuits.http.LiteHttpClient;
import com.litesuits.http.async.HttpAsyncExecutor;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.request.Request;
import com.litesuits.http.response.Response;
import com.litesuits.http.response.handler.HttpModelHandler;

import indi.amazing.kit.widgets.listview.PriorityMeasureListView;
import indi.amazing.kit.widgets.pulltorefresh.pullableview.PullToRefreshLayout;

import java.util.ArrayList;

public class OrderListFragment extends Fragment implements PullToRefreshLayout.OnRefreshListener{
	private Context mContext=null;
	private View rootView;
	/**
	 * Latest page response; set to null whenever a fetch fails, so the handler reads null as
	 * failure.
	 */
	private OrderListHttpResp orderListHttpResp=null;
	/**
	 * Rows shown by the adapter; initListView binds the adapter to this list instance and
	 * notifyData changes it in place.
	 */
	private ArrayList<OrderInList> loadedOrders = null;
	
	PriorityMeasureListView listView;
	OrderListViewAdapter listViewAdapter;
	
	private ProgressDialog pDialog;
	
	private PullToRefreshLayout pullToRefreshLayout;
	
	private static final int MSG_FETCH_1ST_PAGE_DATA = 1000;
	private static final int MSG_FETCH_1ST_PAGE_DATA_RESULT = 1001;
	private static final int MSG_NOTIFY_DATA = 1002;
	private static final int MSG_LOAD_MORE_DATA_RESULT = 1003;
	private static final int MSG_FETCH_NEXT_PAGE_DATA = 1004;
	
	/**
	 * Values for arg1 of MSG_LOAD_MORE_DATA_RESULT; a message with no arg1 set carries 0 and so
	 * means no more data.
	 */
	private static final int MSG_FETCH_DATA_RESULT_FAIL = -1;
	private static final int MSG_FETCH_DATA_RESULT_NO_MORE = 0;
	
	private int pageSize=20;
	/**
	 * One-based page number; buildUrl increments it before a load-more request and a failed
	 * load-more decrements it back.
	 */
	private int pageIndex=1;
	
	/**
	 * Total pages from the last successful response; while it is 0, isCanLoadMore is false and
	 * pulling up reports no more data.
	 */
	private int totalPageCount=0;

	/**
	 * Selects the query filter in buildUrl: 0 adds none, 1 adds orderStatus=30, 2 adds
	 * shippingStatus=30 and 3 adds orderStatus=40.
	 */
	private int fragmentIndex = 0;
	
	/**
	 * Routes results to the load-more path; set by onLoadMore and cleared only in onResume.
	 */
	private boolean isLoadMore=false;
	
	@SuppressLint({ "HandlerLeak", "HandlerLeak", "HandlerLeak" })
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_FETCH_1ST_PAGE_DATA://正在请求第一页数据
				// The dialog is dismissed in the first-page result case or in onDestroy.
				pDialog = ShowDialogUtils.showProgressdialog(mContext, "正在加载数据");
				fetchOrderListData();
				break;
			case MSG_FETCH_1ST_PAGE_DATA_RESULT: //第一页数据请求结果

				// Dismissed before the isAdded check so a detached fragment does not leave the
				// dialog showing.
				if(pDialog!=null&&pDialog.isShowing()){
					pDialog.dismiss();
					pDialog=null;
				}
				if(!isAdded()){
					break;
				}
				// A non-null response with no orders shows the empty toast, while a null response
				// shows the failure toast.
				if(orderListHttpResp!=null&&orderListHttpResp.getOrders()!=null&&!orderListHttpResp.getOrders().isEmpty()){
					loadedOrders = new ArrayList<OrderInList>();
					loadedOrders.addAll(orderListHttpResp.getOrders());
					orderListHttpResp = null;
					initListView();
				}else{
					if(orderListHttpResp == null){
						showFetchDataFailToast();
					}else{
						showEmptyPage();
					}
				}
		
				break;
			case MSG_NOTIFY_DATA: //通知适配器有更新数据
				// Passes 0 here; the other cases pass 1 for failure and 2 for no more data.
				pullToRefreshLayout.loadmoreFinish(0);
				// A missing response is reposted as a load-more failure so pageIndex is rolled
				// back.
				if(orderListHttpResp==null){
					Message message=new Message();
					message.arg1=MSG_FETCH_DATA_RESULT_FAIL;
					message.what=MSG_LOAD_MORE_DATA_RESULT;
					handler.sendMessage(message);
				}else{
					notifyData();
					// Runs after notifyData so the adapter sees the appended rows.
					listViewAdapter.notifyDataSetChanged();
				}
				
				break;
			case MSG_LOAD_MORE_DATA_RESULT://加载更多数据的结果
				if(msg.arg1==MSG_FETCH_DATA_RESULT_NO_MORE){ //没有更多数据
					pullToRefreshLayout.loadmoreFinish(2);
				}else if(msg.arg1==MSG_FETCH_DATA_RESULT_FAIL){//加载数据失败
					// Undoes the increment from buildUrl so the next pull-up asks for the same
					// page again.
					pageIndex--;
					pullToRefreshLayout.loadmoreFinish(1);
				}
				break;
			case MSG_FETCH_NEXT_PAGE_DATA: //正在请求下一页数据
				fetchOrderListData();
				break;
			default:
				break;
			}
		}
	};

	private int MAX_COUNT = 200;
	
	/**
	 * The index goes into the arguments so onCreate can read it back, with 0 as the default.
	 */
	public static OrderListFragment newInstance(int fragmentIndex){
		OrderListFragment f = new OrderListFragment();
		Bundle bundle = new Bundle();
		bundle.putInt(Constants.ORDER_LIST_FRAGMENT_INDEX_FLAG, fragmentIndex);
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
		
		if (getArguments() != null){
			fragmentIndex = getArguments().getInt(Constants.ORDER_LIST_FRAGMENT_INDEX_FLAG, 0);
		}
		mContext=getActivity();
	}
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The inflated view is kept across view recreation and detached from its old parent,
		// because a view can have only one parent.
		if(rootView != null){
			ViewGroup parent = (ViewGroup)rootView.getParent();
			if(parent != null)
				parent.removeView(rootView);
		}else{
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
		// Clears the old rows and refreshes the old adapter so stale orders disappear while page 1
		// reloads.
		if(loadedOrders!=null){
			loadedOrders.clear();
			if(listViewAdapter!=null){
				listViewAdapter.notifyDataSetChanged();
			}
		}
		
		loadedOrders=new ArrayList<OrderInList>();
		// reload from the first page
		isLoadMore=false;
		pageIndex=1;
		Message message=new Message();
		message.what=MSG_FETCH_1ST_PAGE_DATA;
		handler.sendMessage(message);
	}
	
	private void showEmptyPage(){
		ShowDialogUtils.showShortShortToast(mContext, "数据为空");
	}
	
	protected void showFetchDataFailToast() {
	    ShowDialogUtils.showShortShortToast(mContext, "数据加载失败");
	}
	
	
	private void fetchOrderListData() {
		orderListHttpResp=null;
		// Each call builds its own client and executor; the callback runs the branch for whatever
		// isLoadMore holds at that moment.
		orderListHttpResp=new OrderListHttpResp();
		String url=buildUrl();
		LiteHttpClient client = LiteHttpClient.newApacheHttpClient(mContext);
		HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance(client);

		asyncExcutor.execute(new Request(url), new HttpModelHandler<OrderListHttpResp>(){

			@Override
			protected void onSuccess(OrderListHttpResp object, Response res) {
				// A null body or null order list is handled like a network failure.
				if(object==null||object.getOrders()==null){
					orderListHttpResp=null;
					sendFetchDataFailMessage();
				}else{
					orderListHttpResp=object;	
					totalPageCount=orderListHttpResp.getTotalPages();
					Message message=new Message();
					if(isLoadMore){
						message.what=MSG_NOTIFY_DATA;
					}else{
						message.what=MSG_FETCH_1ST_PAGE_DATA_RESULT;
					}	
					handler.sendMessage(message);
				}
			}

			@Override
			protected void onFailure(HttpException exception, Response response) {
				orderListHttpResp=null;
				sendFetchDataFailMessage();
			}
			
		});
	}
	
	/**
	 * A load-more failure gets arg1 FAIL, so the page is rolled back; a first-page failure gets
	 * the result message with a null response and so shows the failure toast.
	 */
	protected void sendFetchDataFailMessage() {
		Message message=new Message();
		if(isLoadMore){
			message.arg1=MSG_FETCH_DATA_RESULT_FAIL;
			message.what=MSG_LOAD_MORE_DATA_RESULT;
		}else{
			message.what=MSG_FETCH_1ST_PAGE_DATA_RESULT;
		}	
		handler.sendMessage(message);
	}
	
	/**
	 * Has a side effect and is called once per fetch. For example, after page 1 arrives with 3
	 * total pages, the first pull-up requests pageIndex=2. Any index outside 0 to 3 returns null.
	 */
	private String buildUrl() {
		if(isLoadMore){
			 pageIndex++;
		}
	
		String baseUrl = null;
		if(fragmentIndex == 0){
			baseUrl= "http://" + Api.SHOP_HOST + "/api/v1/customer/GetCustomerBills?Email=" + Uri.encode(UserLoginHelper.getSimpleLoginUser(mContext).getEmail()) +"&pageIndex="+pageIndex+"&pageSize="+pageSize;
		}else if(fragmentIndex == 1){
			baseUrl= "http://" + Api.SHOP_HOST + "/api/v1/customer/GetCustomerBills?Email=" + Uri.encode(UserLoginHelper.getSimpleLoginUser(mContext).getEmail()) +"&orderStatus=30"+"&pageIndex="+pageIndex+"&pageSize="+pageSize;
		}else if(fragmentIndex == 2){
			baseUrl= "http://" + Api.SHOP_HOST + "/api/v1/customer/GetCustomerBills?Email=" + Uri.encode(UserLoginHelper.getSimpleLoginUser(mContext).getEmail()) +"&shippingStatus=30"+"&pageIndex="+pageIndex+"&pageSize="+pageSize;
		}else if(fragmentIndex == 3){
			baseUrl= "http://" + Api.SHOP_HOST + "/api/v1/customer/GetCustomerBills?Email=" + Uri.encode(UserLoginHelper.getSimpleLoginUser(mContext).getEmail()) +"&orderStatus=40"+"&pageIndex="+pageIndex+"&pageSize="+pageSize;
		}
		
		return baseUrl;
	}
	
	private void initPullToRefreshView(){
		pullToRefreshLayout = (PullToRefreshLayout) rootView.findViewById(R.id.refresh_view);
		pullToRefreshLayout.setPullMode(1);
		pullToRefreshLayout.setOnRefreshListener(this);
	}
	
	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
	}
	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		Message message=new Message();
		// With totalPageCount 3 and pageIndex 3 this is false, and the message goes out with arg1
		// 0, meaning no more data.
		if(isCanLoadMore()){
			isLoadMore=true;
			message.what=MSG_FETCH_NEXT_PAGE_DATA;
			handler.sendMessage(message);
		}else{
			message.what=MSG_LOAD_MORE_DATA_RESULT;
			handler.sendMessage(message);
		}
	}

	private boolean isCanLoadMore() {
		return pageIndex<totalPageCount;
	}

	/**
	 * Runs on each successful first-page result and builds a new adapter over the current
	 * loadedOrders.
	 */
	private void initListView() {
		listView = (PriorityMeasureListView)rootView.findViewById(R.id.listView);
		listView.setDivider(getResources().getDrawable(R.drawable.divider_order_list));
		listViewAdapter = new OrderListViewAdapter(mContext, loadedOrders); 
		listView.setAdapter(listViewAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				dealInentClick(position);
			}});
	}
	private void dealInentClick(int pos) {
		Intent intent=new Intent();
		intent.setClass(mContext, OrderDetailActivity.class);
		// The clicked position indexes loadedOrders directly.
		intent.putExtra("order_id", loadedOrders.get(pos).getId());
		startActivity(intent);

	}
	
	/**
	 * Once 200 or more orders are held, as many of the oldest rows are removed as the new page
	 * brings, and the page is then appended. For example, 200 rows plus a page of 20 drop the
	 * first 20 and end at 200.
	 */
	private void notifyData() {
		if(loadedOrders.size()>=MAX_COUNT){
			for(int i=0;i<orderListHttpResp.getOrders().size();i++){
				loadedOrders.remove(0);
			}
		}
		for(int i=0;i<orderListHttpResp.getOrders().size();i++){
			loadedOrders.add(orderListHttpResp.getOrders().get(i));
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
		if(pDialog!=null&&pDialog.isShowing()){
			pDialog.dismiss();
			pDialog=null;
		}
		super.onDestroy();
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
	}	

}
