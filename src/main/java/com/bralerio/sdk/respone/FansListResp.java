/*
 * Status fields plus a list of user entries carrying a face picture id and URL, a name and an
 * isEachOther flag.
 */
package com.bralerio.sdk.respone;

import java.util.List;

public class FansListResp extends BaseResponse {


    public List<ResultBean> result;


    public static class ResultBean {

        public int facePicId;
        // 用户id
        public String id;
        public boolean isEachOther;
        public String facePicUrl;
        public String name;
    }
}
