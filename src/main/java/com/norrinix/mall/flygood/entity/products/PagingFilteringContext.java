/*
 * An empty class: it has no fields, methods or state.
 */
package com.norrinix.mall.flygood.entity.products;

public class PagingFilteringContext {
}
