package com.zxy.studentapp.business.live.bean;

import android.os.Bundle;

/** The Gensee join parameters; publishing takes the organizer's token, watching the student's. */
public class InitParamsProvider {
    public Bundle initMobileParams(GenssInitBean initBean, GenseeDetailBean detailBean, boolean publish) {
        Bundle params = new Bundle();
        params.putString("domain", detailBean.getDomain());
        params.putString("number", detailBean.getNumber());
        params.putString("nickName", initBean.getName());
        params.putLong("uid", initBean.getUid());
        params.putString("joinPwd", publish ? detailBean.getOrganizerToken() : detailBean.getStudentToken());
        return params;
    }
}
