/*
 * Converts an AMap search point (LatLonPoint) into the map's LatLng by copying latitude and
 * longitude.
 */
package com.norrinix.mall.flygood.utils;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

/**
 * 高德地图坐标转换
 */
public class AMapUtil {

	public static LatLng convertToLatLng(LatLonPoint latLonPoint) {
		return new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
	}
}
