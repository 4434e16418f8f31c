/*
 * Holds one warning record as public fields, plus a list of TopwarningListBean entries; each entry
 * pairs an intcls value with its description, icon URL and riskType. There is no behaviour of its
 * own.
 */
package com.bralerio.sdk.model;

import java.util.List;

/**
 * 风险模型
 */
public class WarningMo extends BaseMo {


    public int id;
    public String name;
    public long warninigDate;
    public String currentTrademarkInfo;
    public int warningTotal;
    public int expetctLossMoney;
    public String iconUrl;
    public String riskReport;
    public String advise;
    public String objectId;

    public List<TopwarningListBean> topwarningList;


    public static class TopwarningListBean {

        public int intcls;
        public String intclsDesc;
        public String iconUrl;
        public String riskType;

    }
}
