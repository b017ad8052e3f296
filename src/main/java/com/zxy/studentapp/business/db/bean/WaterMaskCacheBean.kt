/*
 * One water_mask row: overlay text and an optional host URL.
 */
package com.zxy.studentapp.business.db.bean

class WaterMaskCacheBean(val value: String, val hosturl: String?)
