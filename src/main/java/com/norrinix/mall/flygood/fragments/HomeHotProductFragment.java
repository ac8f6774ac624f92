/*
 * Shows seven rows of hot-selling categories, each a grid of products with a header and a "more"
 * link. When the activity is created, listCategories is filled with seven placeholder categories
 * and bound to the grids, and then an async HTTP fetch starts. The fetch callback replaces
 * listCategories, padding it to seven entries, or sets it to null, then posts a message to the
 * handler. The handler refreshes the headers, links and grids and broadcasts completion.
 * listCategories is the shared state: every UI method reads it and the network callbacks write it,
 * so it must hold at least seven entries whenever the grids or headers are bound.
 */
package com.norrinix.mall.flygood.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrinix.mall.flygood.R;
import com.norrinix.mall.flygood.activity.CategoriesActivity;
import com.norrinix.mall.flygood.activity.dialog.ShoppingDialogActivity;
import com.norrinix.mall.flygood.adapters.HomeProductGridViewAdapter;
import com.norrinix.mall.flygood.entity.products.DefaultPictureModel;
import com.norrinix.mall.flygood.entity.products.HotSellerCategorieHttpResp;
import com.norrinix.mall.flygood.entity.products.HotSellerCategorieModel;
import com.norrinix.mall.flygood.entity.products.ProductModelInList;
import com.norrinix.mall.flygood.entity.products.ProductPrice;
import com.norrinix.mall.flygood.utils.Constants;
import com.norrinix.mall.flygood.utils.ShowDialogUtils;
import com.norrinix.mall.flygood.utils.api.Api;
import com.litesuits.http.LiteHttpClient;
import com.litesuits.http.async.HttpAsyncExecutor;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.request.Request;
import com.litesuits.http.response.Response;
import com.litesuits.http.response.handler.HttpModelHandler;

import indi.amazing.kit.widgets.gridView.PriorityMeasureGridView;

import java.util.ArrayList;
import java.util.List;

public class HomeHotProductFragment extends Fragment implements View.OnClickListener{
	/**
	 * Message code that both fetch callbacks post and that the handler's switch handles; it only
	 * needs to be distinct among the messages this handler receives.
	 */
	private static final int MSG_FETCH_HOME_PRODUCT_DATA_RESULT = 1003;

	private Context mContext = null;
	/**
	 * Index i maps to gridView(i+1), llt_base_hot_genre(i+1) and tv_get_more(i+1). It is null
	 * after a failed fetch and empty while a request is in flight.
	 */
	List<HotSellerCategorieModel> listCategories;
	private View rootView;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState){
		// rootView is kept across view recreations and reused. It is removed from its old parent
		// first, because adding a view that already has a parent throws IllegalStateException.
		if(rootView != null){
			ViewGroup parent = (ViewGroup) rootView.getParent();  
            if (parent != null) {  
              parent.removeView(rootView);  
            }  
		}
		else {
			rootView = inflater.inflate(R.layout.fragment_home_hot_product, null);
		}
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Order matters: the placeholders must exist before setProductsData indexes get(0) to
		// get(6). The fetch runs last because it replaces the list.
		mockHomeProductData();
		setProductsData();
		showProductsDataView();
		fetchHomeProductData();
	}
	
	/**
	 * Builds seven categories. Each holds three references to one shared product instance with the
	 * placeholder image, name and price, so the grids show loading cells until real data arrives.
	 */
	private void mockHomeProductData(){
		listCategories = new ArrayList<HotSellerCategorieModel>();
		
		ProductModelInList product = new ProductModelInList();
		DefaultPictureModel dpm = new DefaultPictureModel();
		dpm.setImageUrl("asset:///img_loading.png");
		dpm.setFullSizeImageUrl("asset:///img_loading.png");
		product.setDefaultPictureModel(dpm);
		product.setName("加载中");
		ProductPrice productPrice = new ProductPrice();
		productPrice.setPrice("加载中");
		product.setProductPrice(productPrice);
		for(int i=0; i < 7; i++) {
			HotSellerCategorieModel categorieModel = new HotSellerCategorieModel();
			ArrayList<ProductModelInList> products = new ArrayList<ProductModelInList>();
			for(int j=0; j < 3; j++) {
				products.add(product);
			}
			categorieModel.setProducts(products);
			listCategories.add(categorieModel);
		}
	}
	
	/**
	 * Empty hook, called after every grid binding; subclasses may override it to reveal the
	 * content.
	 */
	protected void showProductsDataView() {
		
	}	
	
	/**
	 * Sent only after real data has been bound, as a broadcast intent with action "loadComplete".
	 */
	protected void sendLoadCompleteBrocast() {
		mContext.sendBroadcast(new Intent("loadComplete"));
	}
	
	/**
	 * Called twice: once with the placeholders and again after a successful fetch. Each call
	 * creates new adapters over the current list, and each listener passes a fixed category index,
	 * 0 to 6, to onProductClick.
	 */
	protected void setProductsData(){
		PriorityMeasureGridView productGridView1 = (PriorityMeasureGridView) rootView.findViewById(R.id.gridView1);
		productGridView1.setAdapter(new HomeProductGridViewAdapter(mContext, 
				listCategories.get(0).getProducts()));
		productGridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				onProductClick(0,position);
			}
		});
		
		PriorityMeasureGridView productGridView2 = (PriorityMeasureGridView) rootView.findViewById(R.id.gridView2);
		productGridView2.setAdapter(new HomeProductGridViewAdapter(mContext, 
				listCategories.get(1).getProducts()));
		productGridView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				onProductClick(1,position);
			}
		});
		
		PriorityMeasureGridView productGridView3 = (PriorityMeasureGridView) rootView.findViewById(R.id.gridView3);
		productGridView3.setAdapter(new HomeProductGridViewAdapter(mContext, 
				listCategories.get(2).getProducts()));		
		productGridView3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				onProductClick(2,position);
			}
		});
		
		PriorityMeasureGridView productGridView4 = (PriorityMeasureGridView) rootView.findViewById(R.id.gridView4);
		productGridView4.setAdapter(new HomeProductGridViewAdapter(mContext, 
				listCategories.get(3).getProducts()));	
		productGridView4.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				onProductClick(3,position);
			}
		});
		
		PriorityMeasureGridView productGridView5 = (PriorityMeasureGridView) rootView.findViewById(R.id.gridView5);
		productGridView5.setAdapter(new HomeProductGridViewAdapter(mContext, 
				listCategories.get(4).getProducts()));		
		productGridView5.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				onProductClick(4,position);
			}
		});
		
		PriorityMeasureGridView productGridView6 = (PriorityMeasureGridView) rootView.findViewById(R.id.gridView6);
		productGridView6.setAdapter(new HomeProductGridViewAdapter(mContext, 
				listCategories.get(5).getProducts()));	
		productGridView6.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				onProductClick(5,position);
			}
		});
		
		PriorityMeasureGridView productGridView7 = (PriorityMeasureGridView) rootView.findViewById(R.id.gridView7);
		productGridView7.setAdapter(new HomeProductGridViewAdapter(mContext, 
				listCategories.get(6).getProducts()));	
		productGridView7.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				onProductClick(6,position);
			}
		});		
	}
	
	/**
	 * The guard ignores taps while the list is null or empty (a fetch is running) or while the
	 * first product of the tapped category still carries the placeholder name. During a fetch the
	 * grids still show placeholders, but the list has been reset to empty, so taps return here.
	 */
	protected void onProductClick(int categoriesIndex, int position) {
		if (listCategories == null || listCategories.size() == 0
				|| listCategories.get(categoriesIndex).getProducts().get(0).getName()
				.equals("加载中")) {//正在加载过程中，不能点击
			return;
		} else {
			String name;
			// The display name appends the specification after a space unless it is empty or the
			// literal string "null". For example, name "Tea" with spec "500g" gives "Tea 500g",
			// while spec "null" gives just "Tea".
			if (!TextUtils
					.isEmpty(listCategories.get(categoriesIndex).getProducts().get(position)
							.getSpecifications())) {
				if (listCategories.get(categoriesIndex).getProducts().get(position)
						.getSpecifications().equals("null")) {
					name = listCategories.get(categoriesIndex).getProducts().get(position)
							.getName();
				} else {
					name = listCategories.get(categoriesIndex).getProducts().get(position)
							.getName()
							+ " "
							+ listCategories.get(categoriesIndex).getProducts().get(position)
									.getSpecifications();
				}
			} else {
				name = listCategories.get(categoriesIndex).getProducts().get(position)
						.getName();
			}

			Intent intent = new Intent(mContext, ShoppingDialogActivity.class);
			// The id is concatenated with an empty string, so the extra is passed as a String, not
			// as a number.
			intent.putExtra("extra_key_product_id", ""
					+ listCategories.get(categoriesIndex).getProducts().get(position).getId());
			intent.putExtra(Constants.EXTRA_KEY_PRODUCT_NAME, name);
			intent.putExtra(Constants.EXTRA_KEY_PRODUCT_PRICE, listCategories
					.get(categoriesIndex).getProducts().get(position).getProductPrice()
					.getPrice());
			intent.putExtra(Constants.EXTRA_KEY_PRODUCT_IMG_URL, listCategories
					.get(categoriesIndex).getProducts().get(position).getDefaultPictureModel()
					.getFullSizeImageUrl());
			startActivity(intent);
		} 
	}
	
	protected void setCategoriesHeadStuff(){
		// Each of the seven blocks shows a row only when its category has products; otherwise the
		// row is hidden. Padded categories have empty product lists, so their rows are hidden.
		// Only the first row is also made focusable.
		if(listCategories.get(0)!= null && listCategories.get(0).getProducts().size() > 0){//存在子分类容器时
			((LinearLayout)(rootView.findViewById(R.id.llt_base_hot_genre1))).setVisibility(View.VISIBLE);
			((TextView)rootView.findViewById(R.id.tv_hot_genre1)).setText(listCategories.get(0).getName());
			((LinearLayout)(rootView.findViewById(R.id.llt_base_hot_genre1))).setFocusable(true);
		}else if(listCategories.get(0)!= null){
			((LinearLayout)(rootView.findViewById(R.id.llt_base_hot_genre1))).setVisibility(View.GONE);
		}else{//服务器没有返回category容器
			((LinearLayout)(rootView.findViewById(R.id.llt_base_hot_genre1))).setVisibility(View.GONE);
		}
		
		if(listCategories.get(1)!= null && listCategories.get(1).getProducts().size() > 0){//存在子分类容器时
			((LinearLayout)(rootView.findViewById(R.id.llt_base_hot_genre2))).setVisibility(View.VISIBLE);
			((TextView)rootView.findViewById(R.id.tv_hot_genre2)).setText(listCategories.get(1).getName());
		}else if(listCategories.get(1)!= null){
			((LinearLayout)(rootView.findViewById(R.id.llt_base_hot_genre2))).setVisibility(View.GONE);
		}else{//服务器没有返回category容器
			((LinearLayout)(rootView.findViewById(R.id.llt_base_hot_genre2))).setVisibility(View.GONE);
		}
		
		if(listCategories.get(2)!= null && listCategories.get(2).getProducts().size() > 0){//存在子分类容器时
			((LinearLayout)(rootView.findViewById(R.id.llt_base_hot_genre3))).setVisibility(View.VISIBLE);
			((TextView)rootView.findViewById(R.id.tv_hot_genre3)).setText(listCategories.get(2).getName());
		}else if(listCategories.get(2)!= null){
			((LinearLayout)(rootView.findViewById(R.id.llt_base_hot_genre3))).setVisibility(View.GONE);
		}else{//服务器没有返回category容器
			((LinearLayout)(rootView.findViewById(R.id.llt_base_hot_genre3))).setVisibility(View.GONE);
		}
		
		if(listCategories.get(3)!= null && listCategories.get(3).getProducts().size() > 0){//存在子分类容器时
			((LinearLayout)(rootView.findViewById(R.id.llt_base_hot_genre4))).setVisibility(View.VISIBLE);
			((TextView)rootView.findViewById(R.id.tv_hot_genre4)).setText(listCategories.get(3).getName());
		}else if(listCategories.get(3)!= null){
			((LinearLayout)(rootView.findViewById(R.id.llt_base_hot_genre4))).setVisibility(View.GONE);
		}else{//服务器没有返回category容器
			((LinearLayout)(rootView.findViewById(R.id.llt_base_hot_genre4))).setVisibility(View.GONE);
		}

		if(listCategories.get(4)!= null && listCategories.get(4).getProducts().size() > 0){//存在子分类容器时
			((LinearLayout)(rootView.findViewById(R.id.llt_base_hot_genre5))).setVisibility(View.VISIBLE);
			((TextView)rootView.findViewById(R.id.tv_hot_genre5)).setText(listCategories.get(4).getName());
		}else if(listCategories.get(4)!= null){
			((LinearLayout)(rootView.findViewById(R.id.llt_base_hot_genre5))).setVisibility(View.GONE);
		}else{//服务器没有返回category容器
			((LinearLayout)(rootView.findViewById(R.id.llt_base_hot_genre5))).setVisibility(View.GONE);
		}
		
		if(listCategories.get(5)!= null && listCategories.get(5).getProducts().size() > 0){//存在子分类容器时
			((LinearLayout)(rootView.findViewById(R.id.llt_base_hot_genre6))).setVisibility(View.VISIBLE);
			((TextView)rootView.findViewById(R.id.tv_hot_genre6)).setText(listCategories.get(5).getName());
		}else if(listCategories.get(5)!= null){
			((LinearLayout)(rootView.findViewById(R.id.llt_base_hot_genre6))).setVisibility(View.GONE);
		}else{//服务器没有返回category容器
			((LinearLayout)(rootView.findViewById(R.id.llt_base_hot_genre6))).setVisibility(View.GONE);
		}
		
		if(listCategories.get(6)!= null && listCategories.get(6).getProducts().size() > 0){//存在子分类容器时
			((LinearLayout)(rootView.findViewById(R.id.llt_base_hot_genre7))).setVisibility(View.VISIBLE);
			((TextView)rootView.findViewById(R.id.tv_hot_genre7)).setText(listCategories.get(6).getName());
		}else if(listCategories.get(6)!= null){
			((LinearLayout)(rootView.findViewById(R.id.llt_base_hot_genre7))).setVisibility(View.GONE);
		}else{//服务器没有返回category容器
			((LinearLayout)(rootView.findViewById(R.id.llt_base_hot_genre7))).setVisibility(View.GONE);
		}	
	}
	
	@SuppressLint("HandlerLeak") 
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch(msg.what){
			case MSG_FETCH_HOME_PRODUCT_DATA_RESULT:
				// The failure path also covers an empty server list: the padding loop skips size
				// 0, so the list stays empty and a toast is shown instead of indexing into it.
				if(listCategories != null && listCategories.size() > 0){
					setCategoriesHeadStuff();
					initOnClickListener();
					setProductsData();
					showProductsDataView();
					sendLoadCompleteBrocast();
				}else{
					ShowDialogUtils.showShortShortToast(mContext,"数据加载失败");
				} 
				break;
			}
		}
		
	};
	
	/**
	 * @return void   
	 * @Description: 获取首页热销分类及其商品数据
	 */
	private void fetchHomeProductData() {
		// Resetting to an empty list before the request makes onProductClick ignore taps on the
		// placeholder grids until the result arrives.
		listCategories = new ArrayList<HotSellerCategorieModel>();
		// Plain HTTP request to the hot-seller categories endpoint on Api.SHOP_HOST.
		String url = "http://" + Api.SHOP_HOST + "/api/v1/catalog/topsellerhomepagecategories";

		// A new client and executor are created on every call; the response is parsed into
		// HotSellerCategorieHttpResp through HttpModelHandler.
		LiteHttpClient client = LiteHttpClient.newApacheHttpClient(mContext);
		HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance(client);
		asyncExcutor.execute(new Request(url),
				new HttpModelHandler<HotSellerCategorieHttpResp>() {

					@Override
					protected void onSuccess(HotSellerCategorieHttpResp hotSellerCategorieHttpResp, Response res) {
						if(hotSellerCategorieHttpResp != null && hotSellerCategorieHttpResp.getListCategories() != null){
							listCategories = hotSellerCategorieHttpResp.getListCategories();
							// 不足7个分类时补上没有商品的分类，对应的行隐藏
							while (listCategories.size() > 0 && listCategories.size() < 7) {
								HotSellerCategorieModel emptyCategorie = new HotSellerCategorieModel();
								emptyCategorie.setProducts(new ArrayList<ProductModelInList>());
								listCategories.add(emptyCategorie);
							}
						}else{
							// A missing body or category list is treated like a failure: the null
							// list makes the handler show the toast.
							listCategories = null;
						}
						handler.sendEmptyMessage(MSG_FETCH_HOME_PRODUCT_DATA_RESULT);
					}
					@Override
					protected void onFailure(HttpException e, Response res) {
						listCategories = null;
						handler.sendEmptyMessage(MSG_FETCH_HOME_PRODUCT_DATA_RESULT);
					}
				});
	}
	
	/**
	 * Runs after every successful fetch and attaches this fragment as the click listener on all
	 * seven "more" labels.
	 */
	private void initOnClickListener(){
		TextView tv_get_more1 = (TextView)rootView.findViewById(R.id.tv_get_more1);
		tv_get_more1.setClickable(true);
		tv_get_more1.setOnClickListener(this);
		
		TextView tv_get_more2 = (TextView)rootView.findViewById(R.id.tv_get_more2);
		tv_get_more2.setClickable(true);
		tv_get_more2.setOnClickListener(this);
		
		TextView tv_get_more3 = (TextView)rootView.findViewById(R.id.tv_get_more3);
		tv_get_more3.setClickable(true);
		tv_get_more3.setOnClickListener(this);
		
		TextView tv_get_more4 = (TextView)rootView.findViewById(R.id.tv_get_more4);
		tv_get_more4.setClickable(true);
		tv_get_more4.setOnClickListener(this);
		
		TextView tv_get_more5= (TextView)rootView.findViewById(R.id.tv_get_more5);
		tv_get_more5.setClickable(true);
		tv_get_more5.setOnClickListener(this);
		
		TextView tv_get_more6 = (TextView)rootView.findViewById(R.id.tv_get_more6);
		tv_get_more6.setClickable(true);
		tv_get_more6.setOnClickListener(this);
		
		TextView tv_get_more7= (TextView)rootView.findViewById(R.id.tv_get_more7);
		tv_get_more7.setClickable(true);
		tv_get_more7.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Maps each "more" label to its category index, matching the order used in
		// setProductsData.
		switch(v.getId()){
		case R.id.tv_get_more1:
			getMore(0);
			break;
			case R.id.tv_get_more2:
				getMore(1);
				break;
			case R.id.tv_get_more3:
				getMore(2);
				break;
			case R.id.tv_get_more4:
				getMore(3);
				break;
			case R.id.tv_get_more5:
				getMore(4);
				break;
			case R.id.tv_get_more6:
				getMore(5);
				break;
			case R.id.tv_get_more7:
				getMore(6);
				break;
		}
	}
	
	private void getMore(int groupIndex){
		// An id of -1 gets a toast instead of navigation.
		int id = listCategories.get(groupIndex).getId();
		if(id == -1){
			ShowDialogUtils.showShortShortToast(mContext, "无效的分类id");
		}else{
			Intent intent = new Intent(mContext,CategoriesActivity.class);
			// CategoriesActivity receives the category id and name, taken from the same index as
			// the tapped row.
			intent.putExtra(Constants.EXTRA_KEY_MAIN_CATEGORY_ID, id);
			intent.putExtra(Constants.EXTRA_KEY_CHILD_CATEGORY_NAME, listCategories.get(groupIndex).getName());
			startActivity(intent);
		}
	}
	
	/**
	 * These lifecycle overrides only delegate to the superclass.
	 */
	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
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
}
