/*
 * Shared constants: preference file names and keys, intent extra keys, sort and order codes, order
 * status labels, Fresco placeholder asset URIs, storage paths, the database name and message
 * flags. The sender and the reader of each key or code must use the same constant for their values
 * to match.
 */
package com.norrinix.mall.flygood.utils;

import android.os.Environment;

public class Constants {

	/**
	 * This and several keys below are static but not final, so they are not compile-time constants
	 * and their values can be reassigned at runtime.
	 */
	public static String SHARED_PREFS_FILE = "com.norrinix.mall.flygood.shared_prefs_file";

	public static final String SHARED_PREFS_FILE_USER = "shared_prefs_file_user"; // 存储用户信息的文件

	/**
	 * These are keys inside the shared preferences file; changing a value orphans any data already
	 * saved under the old key.
	 */
	public static String SP_KEY_IS_FIRST_IN = "sp_key_is_first_in";
	public static String SP_KEY_JPUSH_REGISTRATION_ID = "key_jpush_registration_id";

	public static String SP_KEY_USER_ID = "sp_key_user_id";
	public static String SP_KEY_USER_NAME = "sp_key_user_name";
	public static String SP_KEY_USER_PW = "sp_key_user_pw";
	public static String SP_KEY_USER_EMAIL = "sp_key_user_email";

	/** 活动页面之间传递主分类索引值时的key值 */
	public static String EXTRA_KEY_MAIN_CATEGORY_INDEX = "extra_key_main_category_index";

	/** 活动页面之间传递主分类id值时的key值 */
	public static String EXTRA_KEY_MAIN_CATEGORY_ID = "main_category_id";

	/** 活动页面之间传递子分类id值时的key值 */
	public static String EXTRA_KEY_CHILD_CATEGORY_ID = "child_category_id";
	public static String EXTRA_KEY_CHILD_CATEGORY_NAME = "child_category_name";

	public static String EXTRA_KEY_SEARCH_KEY_WORDS = "search_key_words";
	public static String EXTRA_KEY_SEARCH_KEY_TYPE = "search_key_type";
	public static String EXTRA_KEY_IS_FROM_SEARCH_ACTIVITY = "is_from_search_activity";

	public static String ORDER_LIST_FRAGMENT_INDEX_FLAG = "order_list_fragment_index_flag";

	public static String EXTRA_KEY_PRODUCT_NAME = "extra_key_product_name";
	public static String EXTRA_KEY_PRODUCT_PRICE = "extra_key_product_price";
	public static String EXTRA_KEY_PRODUCT_IMG_URL = "extra_key_product_img_url";

	/** 扫码结果(barcode or qrcode)*/
	public static final int EXTRA_KEY_SEARCH_KEY_TYPE_BARCODE = 0x01;

	public static final int FROM_CARACTIVITY_ID = 0x13;

	/** 产品详情活动页面传递productId的key值 */
	public static final String EXTRA_KEY_PRODUCT_ID = "extra_key_product_id";
	/** 产品交易量 */
	public static final String EXTRA_KEY_PRODUCT_BUYING_COUNT = "extra_key_product_buying_count";

	/** fresco image loading placeholder */
	public static final String FRESCO_ASSETS_LOADING_IMG = "asset:///img_loading.png";
	public static final String FRESCO_ASSETS_FULLSIZE_LOADING_IMG = "asset:///img_loading.png";
	public static final String FRESCO_ASSETS_BANNER_LOADING_IMG = "asset:///img_loading_banner.png";

	/** 排序规则代码 */
	public static final int SORT_CODE_SALES_ASCENDING = 0x01; // 销量升序
	/**
	 * The sort codes are not contiguous, so they must be matched by value and not used as array
	 * indexes.
	 */
	public static final int SORT_CODE_SALES_DESCENDING = 0x02; // 销量降序
	public static final int SORT_CODE_MULTIPLE = 0x05; // 综合排序
	public static final int SORT_CODE_NAME_Z2A = 0x06; // 名称降序排序
	public static final int SORT_CODE_PRICE_ASCENDING = 0x0A; // 价格升序排序
	public static final int SORT_CODE_PRICE_DESCENDING = 0x0B; // 价格降序排序
	public static final int SORT_CODE_NEW_ARRIVALS = 0x0F; // 最新上架

	/** 新建订单时，产品ID集合的 key值 */
	public static final String ORDER_DATA_SOURCE_TAG = "order_data_source_tag";
	/** 新建订单时，产品ID集合的 数据来源 */
	public static final int ORDER_DATA_SOURCE_BUY_NOW = 0x01;
	/**
	 * The data source value is passed under ORDER_DATA_SOURCE_TAG and is one of these two codes.
	 */
	public static final int ORDER_DATA_SOURCE_SHOPPING_CART = 0x02;
	/** 订单状态显示 */
	public static final String ORDER_STATUS_FLAG_WAITTING_PAY = "待处理";
	/**
	 * These status labels are user-facing Chinese text, so any comparison against them must use
	 * exactly the same characters.
	 */
	public static final String ORDER_STATUS_FLAG_PAYED = "处理中";
	public static final String ORDER_STATUS_FLAG_FIINISH = "已完成";
	public static final String ORDER_STATUS_FLAG_CANCELED = "已取消";
	/** 订单列表页面--索引码 */
	public static final int ORDER_LIST_FRAGMENT_INDEX_CODE_ALL = 0x00;
	/**
	 * The order list index codes run from 0 to 3 with no gaps.
	 */
	public static final int ORDER_LIST_FRAGMENT_INDEX_CODE_FIINISH = 0x01;
	public static final int ORDER_LIST_FRAGMENT_INDEX_CODE_ON_DELIVERY = 0x02;
	public static final int ORDER_LIST_FRAGMENT_INDEX_CODE_CANCELED = 0x03;
	/** 订单ID的 key值 */
	public static final String ORDER_ID = "order_id";

	/** 传递用户之前执行的操作的key值 */
	public static final String USER_OPERATION_CODE = "user_operation_code";
	/**
	 * The operation codes are passed under USER_OPERATION_CODE and told apart by their values, 1
	 * to 4.
	 */
	public static final int USER_OPERATION_CODE_REGISTER = 0x01;
	public static final int USER_OPERATION_CODE_LOGIN = 0x02;
	public static final int USER_OPERATION_CODE_FORGET_PW = 0x03;
	public static final int USER_OPERATION_CODE_RESET_PW = 0x04;

	//用于购物车页面 --> 主页， fragment显示状态切换
	public static final String ACTION_TOGGLE_VIEW = "action_toggle_view";
	public static final String EXTRA_TOGGLE_VIEW_CODE = "extra_toggle_view_code";

	//刷新购物车商品的总计金额
	public static final String ACTION_REFRESH_TOTAL_PRICE = "action_refresh_total_price";

	/**
	 * Read once when the class is initialized, so a later change of external storage location is
	 * not reflected here.
	 */
	public static final String SD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();
	/**
	 * Ends with a slash, so an apk file name can be appended directly.
	 */
	public static final String APK_PATH = SD_PATH + "/shangjia/apk/";

	public static final String DATABASE_NAME = "figood_main.db";

	/** 判断是否有推送信息 */
	public static final String UMENG_PUSH_MESSAGE_FLAG = "Umeng_Push_Message_Flag";
	/** 判断是否有用户反馈信息 */
	public static final String UMENG_USER_FEEDBACK_FLAG = "Umeng_User_FeedBack_Flag";

	/** 广播接收服务推送信息 */
	public static final String GET_SERIVCE_PUSH_MSG = "get_service_push_msg";
}
