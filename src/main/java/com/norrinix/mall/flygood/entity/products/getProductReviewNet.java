/*
 * Fetches one page of reviews for a product from the shop API and turns a JSON array reply into
 * ProductReviewModel objects. One instance is built lazily by getInstance, which also stores the
 * Context the HTTP client needs, so getInstance must run before getProductReview. The URL, the
 * context and the result list are static and shared, so each call clears and refills the same list
 * that earlier callers received.
 */
package com.norrinix.mall.flygood.entity.products;

import com.norrinix.mall.flygood.utils.api.Api;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.litesuits.http.LiteHttpClient;
import com.litesuits.http.request.Request;
import com.litesuits.http.response.Response;

import indi.amazing.kit.utils.LogUtils;

import java.util.ArrayList;

public class getProductReviewNet {

	private static String url;
	private static ArrayList<ProductReviewModel> mList;

	private static getProductReviewNet mGetProductReviewNet;
	private static Context mContext;

	private getProductReviewNet() {
	}

	/**
	 * Every call replaces the stored Context, even when the instance already exists.
	 */
	public static getProductReviewNet getInstance(Context mContext) {
		getProductReviewNet.mContext = mContext;
		if (mGetProductReviewNet == null) {
			mGetProductReviewNet = new getProductReviewNet();
		}
		return mGetProductReviewNet;
	}

	public ArrayList<ProductReviewModel> getProductReview(int productId,
			int pageSize, int pageIndex) {
		url = "http://" + Api.SHOP_HOST + "/api/v1/product/GetProductReviews?productid="
				+ productId + "&pagesize=" + pageSize + "&pageindex="
				+ pageIndex;

		// Reusing the list empties any list handed out before; a caller that wants to keep results
		// must copy them first.
		if (mList == null) {
			mList = new ArrayList<ProductReviewModel>();
		} else {
			mList.clear();
		}
		
		LogUtils.d("url:"+url);
		LiteHttpClient client = LiteHttpClient.newApacheHttpClient(mContext);
		// execute returns the Response directly, so the calling thread waits for the request.
		Response res = client.execute(new Request(url));
		// A null response or empty body skips parsing and returns the empty list.
		if (null != res && !TextUtils.isEmpty(res.getString())) {
			Gson gson = new Gson();
			// The body must be a JSON array; an object or malformed text leaves the list empty, as
			// a failed request does.
			try {
				ProductReviewModel[] mListItem = gson.fromJson(res.getString(),
						ProductReviewModel[].class);
				// For a body holding an array of two review objects, both are appended in their
				// order.
				for (int i = 0; i < mListItem.length; i++) {
					mList.add(mListItem[i]);
				}
			} catch (JsonSyntaxException e) {
				LogUtils.d("reviews: " + e);
			}
		}

		return mList;
	}

}
