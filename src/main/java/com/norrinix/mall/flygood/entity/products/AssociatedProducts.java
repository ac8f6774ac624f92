package com.norrinix.mall.flygood.entity.products;

/**
 * Has no fields, so nothing is kept when data is mapped into it.
 */
public class AssociatedProducts {
}
