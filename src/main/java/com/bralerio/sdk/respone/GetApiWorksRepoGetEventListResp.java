/*
 * Status fields plus a list of event entries that extend BaseMo, each with a picture, counts,
 * time, address and names.
 */
package com.bralerio.sdk.respone;

import com.bralerio.sdk.model.BaseMo;

import java.util.List;

public class GetApiWorksRepoGetEventListResp extends BaseResponse {


    public List<ResultBean> result;


    public static class ResultBean extends BaseMo {

        /**
         * PicUrl is capitalised, unlike its sibling fields, so any code reading or matching it
         * must use that exact name.
         */
        public String PicUrl;
        public String enabled;
        public int repoCount;
        public String isAnnounced;
        public int id;
        public String name;
        public String enterTime;
        public int day;
        public int positionCount;
        public String totalName;
        public String enterAddress;



    }


}
