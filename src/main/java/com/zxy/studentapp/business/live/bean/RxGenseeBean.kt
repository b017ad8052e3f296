package com.zxy.studentapp.business.live.bean

class RxGenseeBean(val genssInitBean: GenssInitBean, val genseeDetailBean: GenseeDetailBean)
