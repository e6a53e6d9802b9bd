/*
 * Response listing the automatic feeding plan. Each Info entry is one scheduled slot with a
 * switch, weekday, hour, minute and portion code.
 */
package com.obravia.platform.device.ulife.response;

import com.obravia.platform.api.response.BaseResponse;

import java.util.List;

public class GetAutoFeedPlanResponse extends BaseResponse {
    public DevBody Body;

    public class DevBody extends BaseResponse.DevResponseBody{
        public Param DeviceParam;
    }
    public class Param extends DevResponse.ResponseDeviceParam {
       public List<Info> auto_feed;
    }
    public class Info {
        public int feed_switch; //0: close , 1: open
        /**
         * Counting starts at 0 for Monday, so Sunday is 6.
         */
        public int week; // 0: Mon, 1:Tue, 2:Wed, 3:Thu, 4:Fri, 5:Sat, 6:Sun
        public int hour;
        public int minute;
        public int weight; //0: 0.5 grams, 1: 5grams, 2: 10grams

    }

}
