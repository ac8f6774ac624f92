/*
 * Lets the user rate and review every product of one order and submit all reviews in one request.
 * The order arrives as an intent extra. Each product is wrapped in a row holder with rating 0 and
 * empty text, and the rows are shown through an adapter. The adapter reports rating changes back
 * through the ListItemClick callback. On submit, each row must have non-blank text and a nonzero
 * rating. The rows are then posted as form fields, and the asynchronous outcome goes through a
 * Handler that closes the progress dialog, shows a toast and finishes the screen on success.
 */
package com.norrinix.mall.flygood.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norrinix.mall.flygood.R;
import com.norrinix.mall.flygood.adapters.OrdersSubmittedCommentsAdapter;
import com.norrinix.mall.flygood.entity.comments.ListItemClick;
import com.norrinix.mall.flygood.entity.comments.OrdersSubmittedCartGoodsOne;
import com.norrinix.mall.flygood.entity.comments.SubmitResultObject;
import com.norrinix.mall.flygood.entity.orders.OrderDetails;
import com.norrinix.mall.flygood.entity.shoppingcart.ProductInCart;
import com.norrinix.mall.flygood.utils.ShowDialogUtils;
import com.norrinix.mall.flygood.utils.UserLoginHelper;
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

/**
 * 提交评论的页面
 */
public class OrdersSubmittedCommentsActivity extends Activity 
		implements ListItemClick, View.OnClickListener{

	// UI references.
	private ListView orderssubmittedcomments_listview;
	private TextView submittedcomments_bn;
	
	/**
	 * Products taken from the order; the next field holds the row holders built from them for the
	 * adapter.
	 */
	private ArrayList<ProductInCart> mListItems;
	private ArrayList<OrdersSubmittedCartGoodsOne> mOrdersSubmittedCartGoodsOne;
	/**
	 * The rows read back from the adapter at submit time; ordersSubmitted builds the request from
	 * this list, so it must be set first.
	 */
	private ArrayList<OrdersSubmittedCartGoodsOne> mOrdersSubmitted;
	
	private Context mContext = this;
	private ProgressDialog mProgressDialog;

	private OrdersSubmittedCommentsAdapter mAdapter;

	/**
	 * Message codes sent by the request callbacks and by the missing-user path, and handled by
	 * handler.
	 */
	private static final int MSG_SUBMITTED_RESULT_SECESSFUL = 1000;
	private static final int MSG_SUBMITTED_RESULT_ERROR = 1001;

	/**
	 * The order passed in by the launching intent; its id is sent as the orderId form field.
	 */
	OrderDetails order;
	
	private String userName = "";
	/**
	 * productid and Rating are comma-joined strings built in ordersSubmitted; they are reset at
	 * index 0 on each submission, so earlier values do not carry over.
	 */
	private String productid;
	private String Rating;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getInstance().addActivity(this);
		setContentView(R.layout.activity_orderssubmittedcomments);

		initTitleView();
		findViewById();
		
		// Runs after findViewById because initListView needs the list view to exist.
		getIntentExtra();
	}
	
	private void initTitleView() {
		final TitleBarView barView = (TitleBarView) this.findViewById(R.id.titleBarView_id);
		barView.setTitleText("评论");
		barView.setBackButVisibity(true);
	}
	
	private void findViewById(){
		orderssubmittedcomments_listview = (ListView) this.findViewById(R.id.orderssubmittedcomments_listview);
		mListItems = new ArrayList<ProductInCart>();
		
		submittedcomments_bn = (TextView) this.findViewById(R.id.submittedcomments_bn);
		submittedcomments_bn.setOnClickListener(this);
	}
	
	private void getIntentExtra(){
		// The launching intent must carry a serializable OrderDetails under the key "order".
		order = (OrderDetails)getIntent().getSerializableExtra("order");
		mListItems = order.getItems();
		// With no products the adapter is never created, so mAdapter stays null and the submit
		// button shows the same "no products" toast.
		if(mListItems != null && mListItems.size() != 0){
			initListView();
		}else{
			ShowDialogUtils.showShortShortToast(mContext, "该订单没有产品！");
		}
	}
	
	private void initListView(){
		mOrdersSubmittedCartGoodsOne = new ArrayList<OrdersSubmittedCartGoodsOne>();
		for(int i=0; i<mListItems.size(); i++){
			OrdersSubmittedCartGoodsOne tempCartGoodsOne = new OrdersSubmittedCartGoodsOne();
			tempCartGoodsOne.setmCartGoodsOne(mListItems.get(i));
			// A rating of 0 and empty content mark a row as not yet filled in; the submit check
			// rejects either one.
			tempCartGoodsOne.setRating(0);
			tempCartGoodsOne.setContent("");
			mOrdersSubmittedCartGoodsOne.add(tempCartGoodsOne);
		}
		
		// Passing this as the ListItemClick listener routes rating bar changes back to
		// onClick(View, View, int, int, float).
		mAdapter = new OrdersSubmittedCommentsAdapter(mContext, mOrdersSubmittedCartGoodsOne, this);
		orderssubmittedcomments_listview.setAdapter(mAdapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("评论");
	}

	protected void onPause() {
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("评论");
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		AppManager.getInstance().killActivity(this);
	}

	@Override
	public void onClick(View item, View widget, int position, int which, float rating) {
		switch (which) {
		case R.id.item_submittecomments_rating:
			mAdapter.changeRatingData(position, rating);
			break;
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.submittedcomments_bn:
			// 先判断数据是否填写完整
			if (mAdapter == null) {
				ShowDialogUtils.showShortShortToast(mContext, "该订单没有产品！");
				return;
			}
			mOrdersSubmitted = new ArrayList<OrdersSubmittedCartGoodsOne>();
			// The adapter's list is used because it holds the text the user has typed into each
			// row.
			mOrdersSubmitted = mAdapter.getmOrdersSubmittedCartGoodsOne();
			int j=mOrdersSubmitted.size();
			for(int i=0; i<j; i++){
				// Spaces are stripped before the empty check, so a review of "   " is rejected; a
				// rating of exactly 0f means the row was never rated.
				if(TextUtils.isEmpty(mOrdersSubmitted.get(i).getContent().replace(" ", "")) || mOrdersSubmitted.get(i).getRating() == 0f){
					ShowDialogUtils.showShortShortToast(mContext, "请填写完整评价信息！");
					return;
				}
			}
			
			ordersSubmitted();
			break;
		}
	}
	
	/**
	 * 对订单的评论进行提交
	 */
	private void ordersSubmitted(){
		// Kept in a field so the handler can cancel it whichever result arrives.
		mProgressDialog = ShowDialogUtils.showProgressdialog(this, "提交中...");
		String url = "http://" + Api.SHOP_HOST + "/api/v1/product/AddOrderListReviews";
		Request req = new Request(url);
		req.setMethod(HttpMethod.Post);
		
		LinkedList<NameValuePair> pList = new LinkedList<NameValuePair>();
		
		userName = UserLoginHelper.getSimpleLoginUser(mContext).getUserName();
		// Without a logged-in user name no request is sent, and the failure message is posted
		// straight to the handler.
		if(!TextUtils.isEmpty(userName)){
			// 提交productID、评分和评论内容，多个商品用逗号分隔
			int j = mOrdersSubmitted.size();
			// Example: rows with product ids 12 and 34 rated 4.0 and 5.0 give productid "12,34"
			// and Rating "4,5", plus the fields Title1/ReviewText1 and Title2/ReviewText2; the int
			// cast truncates a rating such as 3.5 to 3.
			for(int i=0; i< j; i++){
				if(i == 0){
					productid = mOrdersSubmitted.get(i).getmCartGoodsOne().getProductId() + "";
					Rating = (int)mOrdersSubmitted.get(i).getRating() + "";
				}else{
					productid += ("," + mOrdersSubmitted.get(i).getmCartGoodsOne().getProductId() + "");
					Rating += ("," + (int)mOrdersSubmitted.get(i).getRating());
				}
				// Per-item field names are numbered from 1 in row order; titles are always sent
				// empty.
				pList.add(new NameValuePair("Title"+(i+1), ""));
				pList.add(new NameValuePair("ReviewText"+(i+1), mOrdersSubmitted.get(i).getContent()));
			}
			pList.add(new NameValuePair("orderId", order.getId() + ""));
			pList.add(new NameValuePair("productid", productid));
			pList.add(new NameValuePair("customerId", userName));
			pList.add(new NameValuePair("Rating", Rating));		
			
			System.out.println("pList:" + pList.toString());
			req.setHttpBody(new UrlEncodedFormBody(pList));
			System.out.println("req:" + req.toString());
			
			LiteHttpClient client = LiteHttpClient.newApacheHttpClient(mContext);
			HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance(client);
			// The callbacks only post messages to handler, which was created on the main thread,
			// so dialog and toast work happens there.
			asyncExcutor.execute(req, new HttpModelHandler<String>() {
				@Override
				protected void onSuccess(String data, Response res) {
					if(!TextUtils.isEmpty(data)){
						// The body is parsed as JSON into SubmitResultObject, and its success flag
						// picks the message; an empty body counts as a failure.
						SubmitResultObject mSubmitResultObject = new Gson().fromJson(data, SubmitResultObject.class);
						if(mSubmitResultObject.isIsSuccess()){
							handler.sendEmptyMessage(MSG_SUBMITTED_RESULT_SECESSFUL);
						}else{
							handler.sendEmptyMessage(MSG_SUBMITTED_RESULT_ERROR);
						}
					}else{
						handler.sendEmptyMessage(MSG_SUBMITTED_RESULT_ERROR);
					}
				}
				@Override
				protected void onFailure(HttpException e, Response res) {
					LogUtils.d("Apache result onFailure: " + e);
					handler.sendEmptyMessage(MSG_SUBMITTED_RESULT_ERROR);
				}
			});
		}else{
			handler.sendEmptyMessage(MSG_SUBMITTED_RESULT_ERROR);
		}
	}
	
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_SUBMITTED_RESULT_SECESSFUL:
				if (mProgressDialog != null)
					mProgressDialog.cancel();
				ShowDialogUtils.showShortShortToast(mContext, "评论成功！");
				finish();
				break;
			case MSG_SUBMITTED_RESULT_ERROR:
				if (mProgressDialog != null)
					mProgressDialog.cancel();
				ShowDialogUtils.showShortShortToast(mContext, "评论失败！");
				break;
			default:
				break;
			}
		}
	};
}
