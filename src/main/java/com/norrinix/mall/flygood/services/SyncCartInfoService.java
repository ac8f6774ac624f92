/*
 * Refreshes the shared in-memory cart list from the shop server. On the worker thread it builds a
 * cart query using the stored user's email, or an empty email when no user is stored. The request
 * goes to an async executor, and its handler later replaces CartGlobalStuff.list with the server's
 * items. The database step is called right after the request is queued, not after the reply
 * arrives.
 */
package com.norrinix.mall.flygood.services;

import android.app.IntentService;
import android.content.Intent;

import com.norrinix.mall.flygood.entity.shoppingcart.CartGlobalStuff;
import com.norrinix.mall.flygood.entity.shoppingcart.ProductInList;
import com.norrinix.mall.flygood.entity.user.SimpleLoginUser;
import com.norrinix.mall.flygood.utils.UserLoginHelper;
import com.norrinix.mall.flygood.utils.api.Api;
import com.litesuits.http.LiteHttpClient;
import com.litesuits.http.async.HttpAsyncExecutor;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.request.Request;
import com.litesuits.http.response.Response;
import com.litesuits.http.response.handler.HttpModelHandler;

import indi.amazing.kit.utils.LogUtils;

/**
 * 同步用户购物车信息服务
 */
public class SyncCartInfoService extends IntentService {
	private static String TAG = "SyncCartInfoService";

	public SyncCartInfoService() {
		super(TAG);
	}

	@Override
	protected void onHandleIntent(Intent workIntent) {
		LogUtils.d("Start sync cartinfo service");
		fetchCartInfo();
		updateCartInfoInDatabase();
	}

	private void fetchCartInfo() {
		String email = "";
		//判断云端购物车的时候，以登录是否仍然成立为根准。
		SimpleLoginUser user = UserLoginHelper.getSimpleLoginUser(getApplicationContext());
		if (user != null) {
			email = UserLoginHelper.getSimpleLoginUser(getApplicationContext()).getEmail();
		}

		// With no stored user, the query ends in an empty email= value.
		String Url = "http://" + Api.SHOP_HOST + "/api/v1/shoppingcart/UserShoppingCartInfo?email=" + email;
		// 声明客户端(建议单例)
		LiteHttpClient client = LiteHttpClient.newApacheHttpClient(getApplicationContext());

		// 以异步的方式请求Json模型
		HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance(client);
		// This call returns at once; the handler runs later, possibly after onHandleIntent has
		// finished.
		asyncExcutor.execute(new Request(Url), new HttpModelHandler<ProductInList>() {

			@Override
			protected void onSuccess(ProductInList cartGoods, Response res) {
				// A null result or a null item list leaves the current cart untouched.
				if (cartGoods == null || cartGoods.getItems() == null) {
					return;
				}
				if(CartGlobalStuff.list!= null)
				{
					// The old list is emptied before the reference is replaced, so any code still
					// holding the previous list object sees it empty.
					CartGlobalStuff.list.clear();
				}
				CartGlobalStuff.list = cartGoods.getItems();


			}

			@Override
			protected void onFailure(HttpException e, Response res) {
				// A failure is only logged; the cart keeps its previous contents.
				LogUtils.d("Apache result onFailure: " + e);
			}
		});

	}

	private void updateCartInfoInDatabase() {
	}
}
