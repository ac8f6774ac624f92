/*
 * Empty class with no fields or methods; other classes use it as a field type.
 */
package com.norrinix.mall.flygood.entity.products;

public class CustomProperties {
}
