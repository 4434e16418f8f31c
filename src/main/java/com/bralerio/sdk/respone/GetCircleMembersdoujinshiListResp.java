/*
 * Status fields plus a list of entries. Each joins a work's name, cover, type and id with its
 * circle's name and logo, the owning userId and an isAdd flag.
 */
package com.bralerio.sdk.respone;

import java.util.List;

public class GetCircleMembersdoujinshiListResp extends BaseResponse {


    public List<ResultBean> result;


    public static class ResultBean {

        public String circleLogoPicUrl;
        public String circleName;
        public String coverPicUrl;
        public int userId;
        public String name;
        public int id;
        public String type;
        public boolean isAdd;
    }
}
