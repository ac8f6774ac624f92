/*
 * Declares an empty class with no fields or methods.
 */
package com.norrinix.mall.flygood.entity.products;

public class TierPrices {
}
