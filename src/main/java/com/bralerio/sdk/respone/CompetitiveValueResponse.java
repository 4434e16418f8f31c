/*
 * Status fields plus one ResultBean giving a named entry's total, rank and percent within an
 * industry identified by name and id.
 */
package com.bralerio.sdk.respone;

public class CompetitiveValueResponse extends BaseResponse {


    public ResultBean result;


    public static class ResultBean {

        public int id;
        public String name;
        public int total;
        public int rank;
        public int percent;
        public String industry;
        public String industryId;
    }
}
