/*
 * Declares no fields or methods; AddToCart keeps a list of this type, so each entry in that list
 * holds no values.
 */
package com.norrinix.mall.flygood.entity.products;

public class AllowedQuantities {
}
