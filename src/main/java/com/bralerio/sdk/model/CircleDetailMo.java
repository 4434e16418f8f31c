/*
 * Model of a circle's detail: identity, intro, join and like state, counters, the events the
 * circle appears at, and its author list.
 */
package com.bralerio.sdk.model;

import com.bralerio.sdk.respone.CircleMemberListAllResp;

import java.util.List;

public class CircleDetailMo extends BaseMo {

    //是否修改过
    public boolean isChange = false;

    public int id;
    public String name;
    public String intro;
    public boolean isJoin;
    public boolean isLiked;
    public String logoPicUrl;
    public int repoCount;
    public int likedCount;
    public int repoLikedCount;
    public List<EventCircleListBean> eventCircleList;
    /**
     * Reuses the result type of CircleMemberListAllResp rather than a type of its own.
     */
    public List<CircleMemberListAllResp.ResultBean> authorList;

    public static class EventCircleListBean {
        public int day;
        public String section;
        public int eventId;
        public String position;
        public String name;
        public String positionName;
        public String totalName;
    }
}
