/*
 * Status fields plus one main-event ResultBean. It holds counts, enter and end times as longs,
 * address, ticket and template values, and a list of EventListBean sub-events.
 */
package com.bralerio.sdk.respone;

import java.util.List;

public class GetEventMainDetailResp extends BaseResponse {


    public ResultBean result;


    public static class ResultBean {

        public int eventMainId;
        public int wannaGoCount;
        public String description;
        public int approveClosed;
        public int isJoin;
        public int worksCount;
        public String eventName;
        public long enterTime;
        public long endTime;
        public String enterAddress;
        public String picUrl;
        public String type;
        public int typeId;
        public String ticketDescription;
        public int haveTicketCode;
        public int isExclusive;
        public int templateType;
        public List<EventListBean> eventList;
        /**
         * Here positionPicUrl is a plain list of strings, not the keyed object used by
         * EventGetEventDetailResponse.
         */
        public List<String> positionPicUrl;

        public static class EventListBean {

            public String name;
            /**
             * Each sub-event repeats eventMainId alongside its own eventId.
             */
            public int eventId;
            public int eventMainId;
        }
    }



}
