package com.bralerio.sdk.model;

import java.util.List;

public class TrademarkMo extends BaseMo {

    /**
     * province : 北京
     * tmzt : 初审公告
     * validdate : 1.5303552E12
     * trialdate : 0
     * regno :
     * updatetime : 1502085947774
     * regdate : 0
     * trialnum :
     * regnum : 3294703
     * similargroup : [{"code":"42490125","type":"国标"},{"code":"41490127","type":"国标"},{"code":"42501771","type":"国标"}]
     * tmdy :
     * id : 1
     * tradeMarkName :
     * tmagent :
     * flowinfo : [{"flowname":"保护期到期"}]
     * objectId : 3ff0d45ffd8cf240bd24a39b6e5ae60e
     * tmsz :
     * tmtype : 化妆品、 洗涤剂、 护理剂、 皂、 香料精油、 美容用奶、 研磨剂、 磨光用制剂、 唇膏、 肥皂
     * appdate : 1.4784E12
     * intcls : 3，
     * tmty : 美容化妆服务
     * tmapplicant :
     * iconUrl :
     * tmaddress :
     * tmdetail : ["3，W：化妆品，洗涤、护理、清洁剂等","11，W：美容化妆服务","11，W：网络上的商标-商店",""]
     * tmen : 英文
     * tmcn : BEAUTY IN ONE
     */

    public String province;
    public String tmzt;
    /**
     * Dates are longs, and the sample writes some in exponent form, such as 1.5303552E12.
     */
    public long validdate;
    public long trialdate;
    public String regno;
    public long updatetime;
    public long regdate;
    public String trialnum;
    public String regnum;
    public String tmdy;
    public int id;
    public String tradeMarkName;
    public String tmagent;
    public String tmsz;
    public String tmstatus;
    public String tmtype;
    public long appdate;
    /**
     * intcls is a String because values such as "3，" carry a trailing full-width comma.
     */
    public String intcls;
    public String tmty;
    public String tmapplicant;
    public String iconUrl;
    public String tmaddress;
    public String tmen;
    public String tmcn;
    public String objectId;
    public List<SimilargroupBean> similargroup;
    public List<FlowinfoBean> flowinfo;
    /**
     * Entries are free text, and the sample includes an empty string, so blanks must be tolerated.
     */
    public List<String> tmdetail;

    /**
     * Static nested classes, so instances need no enclosing TrademarkMo.
     */
    public static class SimilargroupBean {
        /**
         * code : 42490125
         * type : 国标
         */

        public String code;
        public String type;
    }

    public static class FlowinfoBean {
        /**
         * flowname : 保护期到期
         */

        public String flowname;
    }
}
