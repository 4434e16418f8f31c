/*
 * Lists circle events; each EventMo pairs event id and name with circle id, name and position,
 * plus count and page totals.
 */
package com.bralerio.sdk.respone;

import java.util.List;

public class GetcircleeventlistResp extends BaseResponse {

    /**
     * eventId : 97
     * eventName : CP18
     * totalCount : 2
     * totalPageCount : 1
     * isNew : 0
     * circleId : 29
     * position : b1
     */
    public List<EventMo> result;
    public static class EventMo {
        public int eventId;
        public String eventName;
        public int totalCount;
        public int totalPageCount;
        /**
         * An int rather than a boolean; the sample gives 0.
         */
        public int isNew;
        public int circleId;
        public String circleName;
        public String position;
        public String positionName;
    }
}
