/*
 * Declares a class with no fields or methods, so instances carry no data.
 */
package com.norrinix.mall.flygood.entity.shoppingcart;

public class AdToCartResult {

}
