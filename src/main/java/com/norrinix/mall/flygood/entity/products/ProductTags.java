package com.norrinix.mall.flygood.entity.products;

/**
 * 商品标签
 */
public class ProductTags {
}
