// Stand-in for the Vhall SDK's WebinarInfoDataSource (com.vhall.business.data.source): the callback of initWatch.
package com.vhall.business.data.source;

import com.vhall.business.data.WebinarInfo;

public interface WebinarInfoDataSource {

    interface LoadWebinarInfoCallback {
        void onWebinarInfoLoaded(String webinarId, WebinarInfo webinarInfo);

        void onError(int errorCode, String errorMsg);
    }
}
