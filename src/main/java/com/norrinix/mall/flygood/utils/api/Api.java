package com.norrinix.mall.flygood.utils.api;

/**
 * Holds only static constants. The host fields depend on System.getProperty, so they are computed
 * once when Api is initialized, and a property set after that has no effect. The literal path
 * strings are compile-time constants, which javac copies into calling classes. Some names share
 * one path: the two bills constants, the two delete-address constants, and the update and delete
 * cart constants each point at the same endpoint.
 */
public class Api {
	/** 服务器地址(主机[:端口])；设置系统属性 flygood.server 时，所有请求都发往该服务器 **/
	private static final String SERVER = System.getProperty("flygood.server");
	/** 商城服务器 **/
	public static final String SHOP_HOST = SERVER != null ? SERVER : "203.0.113.10";
	/** 条码(SKU)搜索服务器 **/
	public static final String SKU_HOST = SERVER != null ? SERVER : "203.0.113.10:8078";
	/** 关键字搜索服务器 **/
	public static final String SEARCH_HOST = SERVER != null ? SERVER : "203.0.113.20";
	/** 应用升级服务器 **/
	public static final String UPGRADE_HOST = SERVER != null ? SERVER : "203.0.113.27:8015";

	/**
	 * Only the shop host goes into BASE_API; callers must combine SKU_HOST, SEARCH_HOST and
	 * UPGRADE_HOST with a scheme themselves. When flygood.server is set, all four hosts become
	 * that single value, port included. The default ports on the SKU and upgrade hosts then no
	 * longer apply, and shop, SKU, search and upgrade requests all go to the same host and port.
	 */
	public static final String BASE_API = "http://" + SHOP_HOST + "/";

	/** 获取南北地区列表API{/api/v1/catalog/categories} **/
	public static final String API_GET_MAIN_GENRE = "api/v1/catalog/categories";
	/**
	 * 获取树状地区列表API{/api/v1/catalog/GetCategoryChild?category ParentId=0} <br>
	 * 1.其中/api/v1/catalog/GetCategoryChild?category ParentId 需要传入
	 * "flag"字段需要为0；分类ID为获取API_GET_MAIN_GENRE中所存储的ID <br>
	 * 2.子子地区请求分类ID参照 1中字段ID {/api/v1/catalog/GetCategoryChild?category} <br>
	 **/
	public static final String API_GET_CHILD_GENRE = "api/v1/catalog/GetCategoryChild";
	/**
	 * 获取每个地区下的商品{api/v1/catalog/GetNotFeaturesProducts} <br>
	 * 1.传入字段不为0；<br>
	 **/
	public static final String API_GET_CHILD_LIST = "api/v1/catalog/GetNotFeaturesProducts";
	/** 获取首页广告{/api/v1/setting/PublicInfo} **/
	public static final String API_GET_HOME_AD_INFO = "api/v1/setting/PublicInfo";
	/** 获取首页商品推荐{/api/v1/catalog/homepagecategories} **/
	public static final String API_GET_HOMEPAGE_CATEGORIES = "api/v1/catalog/homepagecategories";
	/** 获取热卖商品{/api/v1/catalog/ProductsBestSellers} **/
	public static final String API_GET_BEST_SELLE_PRODUCTS = "api/v1/catalog/ProductsBestSellers";
	/** 获取top商品{/api/v1/catalog/topmenucategories} **/
	public static final String API_GET_TOP_MENU_CATEGORIES = "api/v1/catalog/topmenucategories";
	/** 获取top品牌{/api/v1/catalog/topsellerhomepagecategories} **/
	public static final String API_GET_TOP_SELLER_HOMEPAGE_CATEGORIE = "api/v1/catalog/topsellerhomepagecategories";
	/** 获取热点搜索api/v1/common/GetPopularSearchTerms?count=10 **/
	public static final String API_GET_HOT_SEARCH_PRODUCT = "api/v1/common/GetPopularSearchTerms?count=10";
	/** 根据商品ID获取商品详情{/api/v1/product/ProductDetail} **/
	public static final String API_GET_PRODUCT_DETAIL = "api/v1/product/ProductDetail";
	/**
	 * <b>根据商品ID和商品自定义属性规范获取商品id码{api/v1/product/
	 * GetProductVariantAttributeCombination?productId=}</b>
	 **/
	public static final String API_GET_PRODUCT_VARIANTATTRIBUTE = "api/v1/product/GetProductVariantAttributeCombination?productId=";

	/** 根据分类名称获取获取商品 {api/v1/catalog/search }{POST} 传入POST DATA 为可序列化对象 */
	public static final String API_GET_PRODUCT_BY_SEARCH = "api/v1/catalog/search";

	/** 用户登录{api/v1/Customer/Login} **/
	public static final String API_USER_LOGIN = "api/v1/Customer/Login";
	/** 用户注册{api/v1/Customer/Register} **/
	public static final String API_USER_REGISTER = "api/v1/Customer/Register";
	/** 获取用户信息{api/v1/Customer/CustomerInfo} **/
	public static final String API_GET_USER_INFO = "api/v1/Customer/CustomerInfo";
	/** 修改用户信息 {api/v1/Customer/UpdateCustomerInfo} **/
	public static final String API_UPDATE_USER_INFO = "api/v1/Customer/UpdateCustomerInfo";
	/** 修改用户登录密码 {api/v1/Customer/UpdatePassWord} **/
	public static final String API_UPDATE_USER_PASSWORD = "api/v1/Customer/UpdatePassWord";
	/** 用户保存推送地址 {api/v1/JpushInfo/API_AddJpushInfo} **/
	public static final String API_BIND_REGISTRATIONID_TO_LOGINED_USER = "api/v1/JpushInfo/API_AddJpushInfo";
	/** 提交评论{api/v1/product/AddOrderListReviews} **/
	public static final String API_SUBMITTED_ORDER_COMMENTS = "api/v1/product/AddOrderListReviews";
	/** 用于订单退款{/api/v1/Order/SubmitOrderRefound} **/
	public static final String API_SUBMIT_ORDER_REFOUND = "api/v1/Order/SubmitOrderRefound";
	/** 获取订单退款相关内容 {api/v1/customer/GetCustomerBills} **/
	public static final String API_GET_CUSTOMER_BILLS = "api/v1/customer/GetCustomerBills";
	/** 获取订单退款相关内容 {api/v1/customer/GetCustomerBills} **/
	public static final String API_GET_USER_BILLS = "api/v1/customer/GetCustomerBills";
	/** 获取订单相关内容显示内容{/api/v1/order/GetOrderDetailInfo} **/
	public static final String API_GET_ORDER_DETAIL_INFO = "api/v1/order/GetOrderDetailInfo";
	/** 获取用户地址 信息 {api/v1/customer/CustomerAddressInfo} **/
	public static final String API_GET_USER_ADDRESS_INFO = "api/v1/customer/CustomerAddressInfo";
	/** 修改用户地址 信息 {api/v1/customer/EditCustomerAddressInfo} **/
	public static final String API_UPDATE_USER_ADDRESS_INFO = "api/v1/customer/EditCustomerAddressInfo";
	/** 删除用户地址 信息 {/api/v1/customer/DeleteAddressInfo} **/
	public static final String API_USER_DELETE_ADDRESS_INFO = "api/v1/customer/DeleteAddressInfo";
	/** 用户增加地址 信息 {api/v1/customer/AddCustomerAddress} **/
	public static final String API_USER_ADD_ADDRESS_INFO = "api/v1/customer/AddCustomerAddress";
	/** 删除用户地址 信息 {/api/v1/customer/DeleteAddressInfo} **/
	public static final String API_DELETE_USER_ADDRESS_INFO = "api/v1/customer/DeleteAddressInfo";
	/** “用户添加商品进入购物车{/api/v1/shoppingcart/AddShoppingCartInfo}” **/
	public static final String API_ADD_TO_SHOPPING_CART = "api/v1/shoppingcart/AddShoppingCartInfo";
	/** “用户购物车商品增删改{/api/v1/shoppingcart/UpdateShoppingCart}” **/
	public static final String API_UPDATE_SHOPPING_CART = "api/v1/shoppingcart/UpdateShoppingCart";
	/** “用户购物车商品批量修改{/api/v1/shoppingcart/UpdateShoppingCartMulti}” **/
	public static final String API_UPDATE_SHOPPING_CART_MULTI = "api/v1/shoppingcart/UpdateShoppingCartMulti";
	/** “获取用户购物车商品{/api/v1/shoppingcart/UserShoppingCartInfo} **/
	public static final String API_FETCH_SHOPPING_CART_INFO = "api/v1/shoppingcart/UserShoppingCartInfo";
	/** “删除指定购物车商品 {/api/v1/shoppingcart/UpdateShoppingCart} **/
	public static final String API_DELETE_PRODUCT_FROM_CART = "api/v1/shoppingcart/UpdateShoppingCart";
	/** 获取注册码 {/api/v1/customer/GetRegisterCode} **/
	public static final String API_GET_REGISTER_CODE = "api/v1/customer/GetRegisterCode";
}
