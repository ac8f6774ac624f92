/*
 * Empty class with no members; HotSellerCategorieModel uses it as a list element type.
 */
package com.norrinix.mall.flygood.entity.products;

public class FeaturedProducts {
}
