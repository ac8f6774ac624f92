/*
 * Shows a bottom-anchored purchase dialog for one product, where the user picks a quantity and
 * then either adds it to the shopping cart or adds it and jumps to the cart tab. onCreate reads
 * product fields from the intent extras and seeds the quantity stepper from the cached cart list.
 * It fetches product details from the shop API only when both name and price are empty, and the
 * async result comes back through the Handler so views are updated on the main thread. Cart
 * actions need a logged-in user: addToCart posts the product id and quantity, and on success
 * reloads the cart into CartGlobalStuff.list, while the isPayNow flag decides whether the flow
 * ends at the cart tab or just closes the dialog. One progress dialog field is shared by loading
 * and cart updates and cleared by dismissDialog.
 */
package com.norrinix.mall.flygood.activity.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrinix.mall.flygood.MainTabHostActivity;
import com.norrinix.mall.flygood.R;
import com.norrinix.mall.flygood.entity.products.ProductDetailsModel;
import com.norrinix.mall.flygood.entity.shoppingcart.CartGlobalStuff;
import com.norrinix.mall.flygood.entity.shoppingcart.CartUptateResult;
import com.norrinix.mall.flygood.entity.shoppingcart.ProductInList;
import com.norrinix.mall.flygood.entity.user.SimpleLoginUser;
import com.norrinix.mall.flygood.utils.Constants;
import com.norrinix.mall.flygood.utils.ShowDialogUtils;
import com.norrinix.mall.flygood.utils.UserLoginHelper;
import com.norrinix.mall.flygood.utils.api.Api;
import com.facebook.drawee.view.SimpleDraweeView;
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
import indi.amazing.kit.utils.ScreenUtil;
import indi.amazing.kit.widgets.addsubview.AddSubView;

import java.util.LinkedList;

/**
 * <p>
 * <b>类描述：</b>显示商品数量的Dialog Dialog定制（高度、位置、动画）<br> <br>
 * 
 * 
 */
public class ShoppingDialogActivity extends Activity {

	/**
	 * mContext is the activity itself, so toasts, progress dialogs and HTTP clients are all bound
	 * to this activity.
	 */
	private Context mContext = this;
	/**
	 * Product fields default to empty strings; fetchDataIfNeeded treats an empty name together
	 * with an empty price as "nothing was passed in".
	 */
	private String productId = "";
	private String productImgUrl = "";
	private String productName = "";
	private String productPrice = "";
	/**
	 * buyCount starts at 1, is kept in step with the stepper by its listener, and is the quantity
	 * that addToCart posts.
	 */
	private int buyCount = 1;
	AddSubView addandsub;

	private static final int MSG_FETCH_PRODUCT_INFO_RESULT = 1000;
	private static final int MSG_SET_BACKGROUND = 1001;
	private ProgressDialog pDialog;
	/**
	 * Written by the HTTP callback and read in handleMessage; null means the load failed, whether
	 * from an empty body or a network error.
	 */
	ProductDetailsModel product;

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_FETCH_PRODUCT_INFO_RESULT:
				// Dismissed first so the spinner goes away on both success and failure.
				dismissDialog();
				if (product == null) {
					ShowDialogUtils.showShortShortToast(mContext, "获取数据失败");
				} else {
					productName = product.getName();
					productPrice = product.getProductPrice().getPrice();
					productImgUrl = product.getDefaultPictureModel().getFullSizeImageUrl();
					initAndLoadImage();
					fillData();
				}
				break;
			// Darkens the root layout with the half-translucent black colour.
			case MSG_SET_BACKGROUND:
				((LinearLayout) findViewById(R.id.root)).setBackgroundColor(getResources().getColor(R.color.black_half_translucent));
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result other than login success or login cancel switches the main tab host back to
		// tab 0.
		if (resultCode != MainTabHostActivity.RESULT_CODE_LOGIN_SUCCEESFUL && resultCode != MainTabHostActivity.RESULT_CODE_LOGIN_CANCEL) {
			MainTabHostActivity.setCurrentTab(0);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getInstance().addActivity(this);
		setContentView(R.layout.activity_goto_buy_dialog);

		// Order matters: views exist only after setContentView, the extras must be read before the
		// cart sync and fetch use productId, and the stepper must exist before syncCountInCart
		// sets it.
		setInRootAnimation();
		setInDialogAnimation();

		getIntentExtra();

		initAddSubView();

		syncCountInCart();
		
		fetchDataIfNeeded();
	}

	/*************************** intro animation start **************************/
	private void setInRootAnimation() {
		Animation anim = AnimationUtils.loadAnimation(this, R.anim.anim_alpha_in);
		((LinearLayout) findViewById(R.id.root)).startAnimation(anim);
		((LinearLayout) findViewById(R.id.root)).setVisibility(View.VISIBLE);
	}

	/**
	 * dialog intro animation
	 */
	private void setInDialogAnimation() {
		Animation anim = AnimationUtils.loadAnimation(this, R.anim.anim_dialog_in_from_bottom);
		((LinearLayout) findViewById(R.id.llt_dialog)).startAnimation(anim);
		((LinearLayout) findViewById(R.id.llt_dialog)).setVisibility(View.VISIBLE);
	}

	/*************************** intro animation end **************************/

	/*************************** outro animation start **************************/

	private void setOutDialogAnimation() {
		// Shared closing path for the close buttons, the back key and finished cart actions; it
		// finishes the activity without playing an animation.
		finishActivity();
	}

	/*************************** outro animation end **************************/

	/*************************** init and fill data start **************************/
	private void getIntentExtra() {
		// Each extra is read only when present, so missing ones keep their empty defaults.
		if (getIntent().hasExtra(Constants.EXTRA_KEY_PRODUCT_NAME))
			productName = getIntent().getExtras().getString(Constants.EXTRA_KEY_PRODUCT_NAME, "");
		if (getIntent().hasExtra(Constants.EXTRA_KEY_PRODUCT_PRICE))
			productPrice = getIntent().getExtras().getString(Constants.EXTRA_KEY_PRODUCT_PRICE, "");
		if (getIntent().hasExtra(Constants.EXTRA_KEY_PRODUCT_IMG_URL))
			productImgUrl = getIntent().getExtras().getString(Constants.EXTRA_KEY_PRODUCT_IMG_URL, "");
		if (getIntent().hasExtra("extra_key_product_id"))
			productId = getIntent().getExtras().getString("extra_key_product_id", "");
		LogUtils.d(productId);
	}

	/**
	 * 从本地库中同步当前商品在购物车中的数量
	 */
	private void syncCountInCart() {
		// Skipped when logged out or when the cart cache has not been loaded, leaving the stepper
		// at buyCount.
		if (!UserLoginHelper.isUserLogined(mContext) || CartGlobalStuff.list == null)
			return;

		// The whole list is scanned and the last matching entry wins; a count of 0 leaves the
		// stepper unchanged. Example: the cart holds product 42 with quantity 3 and productId is
		// "42", so the stepper shows 3.
		int count = 0;
		for (int i = 0; i < CartGlobalStuff.list.size(); i++) {
			if (CartGlobalStuff.list.get(i).getProductId() == Integer.valueOf(productId)) {
				count = CartGlobalStuff.list.get(i).getQuantity();
			}
		}

		if (count > 0)
			addandsub.setNum(count);
	}

	private void fetchDataIfNeeded() {
		// The spinner is shown up front; the fetch branch dismisses it through the handler, the
		// other branch dismisses it right away.
		pDialog = ShowDialogUtils.showProgressdialog(mContext, "正在加载数据");
		// A network call happens only when both are empty; if either was passed in, the passed
		// values are shown as they are.
		if (TextUtils.isEmpty(productName) && TextUtils.isEmpty(productPrice)) {
			fetchData();
		} else {
			initAndLoadImage();
			fillData();
			dismissDialog();
		}
	}

	/**
	 * Nulling the field makes repeated calls harmless, since several callbacks call this.
	 */
	private void dismissDialog() {
		if (pDialog != null) {
			pDialog.dismiss();
			pDialog = null;
		}
	}

	private void fetchData() {
		String url = "http://" + Api.SHOP_HOST + "/api/v1/product/ProductDetail?productId=" + productId;
		// A new client and executor are built for each request; HttpModelHandler parses the
		// response into the generic model type.
		LiteHttpClient client = LiteHttpClient.newApacheHttpClient(mContext);
		HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance(client);
		asyncExcutor.execute(new Request(url), new HttpModelHandler<ProductDetailsModel>() {

			@Override
			protected void onSuccess(ProductDetailsModel object, Response res) {
				if (object != null) {
					product = object;
					LogUtils.i(object.toString());
				} else
					product = null;
				handler.sendEmptyMessage(MSG_FETCH_PRODUCT_INFO_RESULT);
			}

			@Override
			protected void onFailure(HttpException exception, Response response) {
				product = null;
				handler.sendEmptyMessage(MSG_FETCH_PRODUCT_INFO_RESULT);
			}
		});
	}

	private void initAndLoadImage() {

		// The image is a square whose side is 350/640 of the screen width, multiplied first to
		// keep integer precision: on a 1080px screen, 1080*350/640 = 590.
		int imgWidth = ScreenUtil.getScreenWidth(mContext) * 350 / 640;
		LinearLayout.LayoutParams imgLayoutParams = new LinearLayout.LayoutParams(imgWidth, imgWidth);
		SimpleDraweeView imageView = (SimpleDraweeView) findViewById(R.id.imageView);
		imageView.setLayoutParams(imgLayoutParams);
		
		imageView.setImageURI(Uri.parse(productImgUrl));

	}

	private void initAddSubView() {
		addandsub = (AddSubView) findViewById(R.id.cicleAddAndSubView);
		addandsub.setOutOfLimitScheme(1);
		addandsub.setTextColor(getResources().getColor(R.color.color_text_grey_black));
		addandsub.setAddBtnImageResource(R.drawable.btn_add);
		addandsub.setSubBtnImageResource(R.drawable.btn_reduce);
		// The stepper starts at buyCount, and the listener below keeps buyCount in step with every
		// change.
		addandsub.setNum(buyCount);

		addandsub.setOnNumChangeListener(new AddSubView.OnNumChangeListener() {
			@Override
			public void onNumChange(View view, int num) {
				buyCount = num;
			}
		});
	}

	private void fillData() {
		((TextView) findViewById(R.id.tv_name)).setText(productName);
		((TextView) findViewById(R.id.tv_price)).setText(productPrice);
	}

	/*************************** init and fill data end **************************/

	/*************************** service operation start **************************/
	private boolean isPayNow = false;

	private void payNow() {
		// Set before addToCart so its callbacks go to the cart tab instead of closing; failure
		// paths reset it.
		isPayNow = true;
		addToCart();
	}

	private void addToCart() {
		// A missing user and an empty user name are handled the same way: log out and open the
		// login page instead of sending the request.
		String userName = "";
		SimpleLoginUser user = UserLoginHelper.getSimpleLoginUser(mContext);
		if (user != null) {
			userName = UserLoginHelper.getSimpleLoginUser(mContext).getUserName();
		}

		if (TextUtils.isEmpty(userName)) {
			ShowDialogUtils.showShortShortToast(mContext, "用户信息异常，请重新登录");
			UserLoginHelper.setSimpleLoginUserLogout(mContext);
			gotoLogin();
		} else {
			pDialog = ShowDialogUtils.showProgressdialog(mContext, "正在更新购物车数据");
			String url = "http://" + Api.SHOP_HOST + "/api/v1/shoppingcart/UpdateShoppingCartMulti?userName=" + Uri.encode(userName);

			// 加到购物车
			Request req = new Request(url);
			req.setMethod(HttpMethod.Post);
			LinkedList<NameValuePair> pList = new LinkedList<NameValuePair>();
			// The form body has a single pair whose key is the product id and whose value is the
			// quantity, e.g. productId "42" and buyCount 3 give 42=3.
			pList.add(new NameValuePair(productId, "" + buyCount));
			req.setHttpBody(new UrlEncodedFormBody(pList));

			LiteHttpClient client = LiteHttpClient.newApacheHttpClient(mContext);
			HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance(client);
			asyncExcutor.execute(req, new HttpModelHandler<CartUptateResult>() {

				@Override
				protected void onSuccess(CartUptateResult data, Response res) {
					dismissDialog();
					
					// A null response or an empty result list is reported as a failed add.
					if (data != null && data.getResult() != null && data.getResult().size() > 0) {
						
						// only the first result entry is checked for warnings
						String result = "";
						int i = 0;
						if (i < data.getResult().size() && productId.equals(data.getResult().get(i).getProdcutId())) {
							result = data.getResult().get(i).getCartWarnings();
						}
						 
						// An empty warning means success; result also stays empty when the first
						// entry's id differs from productId, so that case is treated as success
						// too.
						if (result.equals("")) { // 添加到购物车成功
							ShowDialogUtils.showShortShortToast(mContext, "该商品已加入到购物车");
							
							// 从网络同步购物车数据
							syncCartInfoToDB();
							
							if (isPayNow)
								gotoCartIfLogined();
							else
								setOutDialogAnimation();
						} else { // 添加到购物车失败
							ShowDialogUtils.showShortShortToast(mContext, result);
							setOutDialogAnimation();
						}
					} else {
						ShowDialogUtils.showShortShortToast(mContext, "加入到购物车操作失败");
						setOutDialogAnimation();
					}
				}

				@Override
				protected void onFailure(HttpException e, Response res) {
					LogUtils.d("Apache result onFailure: " + e);
					// Reset so a later plain add does not jump to the cart; the dialog stays open
					// so the user can retry.
					isPayNow = false;
					ShowDialogUtils.showShortShortToast(mContext, "加入到购物车操作失败");
					dismissDialog();
				}
			});
		}
	}

	protected void gotoCartIfLogined() {
		if (UserLoginHelper.isUserLogined(getApplicationContext())) {
			// Selects tab 2 of the main tab host, then closes this dialog.
			MainTabHostActivity.setCurrentTab(2);
			finish();
		} else {
			gotoLogin();
		}
	}

	private void syncCartInfoToDB() {
		// The cart is fetched by email rather than by user name; an empty email takes the same
		// logout-and-login path as addToCart.
		String email = "";
		SimpleLoginUser user = UserLoginHelper.getSimpleLoginUser(mContext);
		if (user != null) {
			email = UserLoginHelper.getSimpleLoginUser(mContext).getEmail();
		}

		if (TextUtils.isEmpty(email)) {
			ShowDialogUtils.showShortShortToast(mContext, "用户信息异常，请重新登录");
			UserLoginHelper.setSimpleLoginUserLogout(mContext);
			gotoLogin();
		} else {
			String url = "http://" + Api.SHOP_HOST + "/api/v1/shoppingcart/UserShoppingCartInfo?email=" + Uri.encode(email);

			LiteHttpClient client = LiteHttpClient.newApacheHttpClient(mContext);
			HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance(client);
			asyncExcutor.execute(new Request(url), new HttpModelHandler<ProductInList>() {
				@Override
				protected void onSuccess(ProductInList cartGoods, Response res) {
					dismissDialog();

					if (cartGoods != null && cartGoods.getItems() != null) {
						// 初始化购物车数据
						if (CartGlobalStuff.list != null)
							CartGlobalStuff.list.clear();
						CartGlobalStuff.list = cartGoods.getItems();

						if (isPayNow)
							gotoCartIfLogined();
						else
							setOutDialogAnimation();
					} else {
						// On failure CartGlobalStuff.list is left as it was.
						isPayNow = false;
						ShowDialogUtils.showShortShortToast(mContext, "更新购物车数据失败");
					}
				}

				@Override
				protected void onFailure(HttpException e, Response res) {
					LogUtils.d("Apache result onFailure: " + e);
					isPayNow = false;
					ShowDialogUtils.showShortShortToast(mContext, "更新购物车数据失败");
					dismissDialog();
				}
			});
		}

	}

	public void onClick(View v) {
		switch (v.getId()) {
		// Both close buttons only close the dialog; the two buy actions need a login and otherwise
		// open the login page while the dialog stays open.
		case R.id.btn_outside_close:
			setOutDialogAnimation();
			break;
		case R.id.btn_close:
			setOutDialogAnimation();
			break;
		case R.id.llt_pay_now:
			if (UserLoginHelper.isUserLogined(mContext))
				payNow();
			else
				gotoLogin();
			break;
		case R.id.llt_add_to_cart:
			if (UserLoginHelper.isUserLogined(mContext))
				addToCart();
			else
				gotoLogin();
			break;
		default:
			break;
		}
	}

	private void gotoLogin() {
		UserLoginHelper.gotoLoginPage(mContext);
	}

	/*************************** service operation end **************************/

	/*************************** Act finish start **************************/
	protected void finishActivity() {
		finish();
	}

	/*************************** Act finish end **************************/

	/******************************************************* 友盟分析 ***************************** */
	@Override
	protected void onResume() {
		super.onResume();
		// Analytics page tracking: each onResume start is paired with the page end in onPause
		// under the same page name.
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("购买的弹出框");
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(mContext);
		MobclickAgent.onPageEnd("购买的弹出框");
	}

	/******************************************************* 友盟分析 ***************************** */

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the dialog; true is returned for every key, so no key press reaches the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setOutDialogAnimation();
		}
		return true;
	}

}
