/*
 * Holds a user's profile fields together with lists of the works, doujinshi and events attached to
 * that user.
 */
package com.bralerio.sdk.model;

import com.bralerio.sdk.respone.SearchEventListResp;

import java.util.List;

public class UserDetailMo extends BaseMo {


    /**
     * qq :
     * sex :
     * nickname :
     * backgroundUrl :
     * faceUrl :
     * tel :
     * trueName :
     * likedCount : 0
     * circlename :
     * uIdentity :
     * email :
     * circleId : 0
     * worksList : []
     * doujinshiList : []
     * eventList : [{"total_name":"AA","id":"2","name":"COMIXXX综合展暨东方CP跨越第88期例会","start_time":"2010-02-09T02:00:00.000Z","create_time":"2017-08-25T02:39:47.000Z"}]
     * id : 3128
     * tel_valid_type :
     */

    public String qq;
    public String sex;
    public String nickname;
    public String backgroundUrl;
    public String faceUrl;
    public String tel;
    public String trueName;
    public int likedCount;
    public String circlename;
    public String uIdentity;
    public String email;
    public int circleId;
    public int id;
    /**
     * telValidType is an int, while the sample above lists tel_valid_type as empty and in snake
     * case.
     */
    public int telValidType;
    /**
     * worksList has a wildcard element type, so its items can only be read as Object.
     */
    public List<?> worksList;
    public List<DoujinshiMo> doujinshiList;
    /**
     * eventList holds SearchEventListResp.EventMo items, not the EventMo class in this package.
     */
    public List<SearchEventListResp.EventMo> eventList;
}
