package com.norrinix.mall.flygood.entity.orders;

/**
 * 运输方式
 */
public class TransportMethods {
}
