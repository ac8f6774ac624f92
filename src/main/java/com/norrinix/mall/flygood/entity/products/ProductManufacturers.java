/*
 * An empty class, so every element in a list of it carries no state.
 */
package com.norrinix.mall.flygood.entity.products;

public class ProductManufacturers { 
}
