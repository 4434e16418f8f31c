package com.bralerio.sdk.model;

public class PatentMo extends BaseMo {

    /**
     * pri :
     * title : 一种电子烟电池管理系统
     * filedc :
     * abstr : 本发明公开了一种电子烟电池管理系统,包括电源模块、主控芯片、控制模块、电源模块保护电路、按键电路,主控芯片包括:电压检测单元、工作状态切换单元、电源模块管理单元;电压检测单元,用于获取电源模块的电压信号;工作状态切换单元,用于在电压检测单元检测到电源模块的电压值小于预设值时,控制电子烟切换至预设状态,并在预设状态下检测电子烟的按键按下时长;电源模块管理单元,用于根据电子烟的按键按下时长驱动控制模块或电源模块保护电路。本发明通过电压检测电路采集电压信号,当电压降至3.2V以上时,电子烟切换至待机状态,只要按住按键一直拖延时间超过3秒,即激活进入工作模式,有效延长了电源模块的使用时长。
     * appd :
     * appl :
     * pnum : 0
     * apd : 0
     * grpd : 0
     * zip : 0
     * grd : 0
     * ipc : A24F47/00(2006.01)I;A24F40/50(2020.01)I;
     * claim :
     * address :
     * pubnr : CN208940100U
     * cnum : 4
     * appno : 201721116008.3
     * nc :
     * keyword :
     * history :
     * image : /www/front/upload/证书/电子烟电池管理系统/文本文件/摘要附图.png
     * agent :
     * inventor :
     * appnr :
     * objectId : 921c2b8274c2bb1c922e10f20854e8ec
     * fnum : 0
     * id : 1
     */

    public String pri;
    public String title;
    public String filedc;
    public String abstr;
    /**
     * Date fields are longs, wide enough for epoch milliseconds.
     */
    public long appd;
    public String appl;
    public int pnum;
    public long apd;
    public long grpd;
    /**
     * zip is a String although the sample shows 0, so a value keeps any leading zeros.
     */
    public String zip;
    public long grd;
    /**
     * ipc can hold several codes, each ending in a semicolon, as in the sample.
     */
    public String ipc;
    public String claim;
    public String address;
    public String pubnr;
    public int cnum;
    /**
     * appno contains a dot, so it stays a String.
     */
    public String appno;
    public String nc;
    public String keyword;
    public String history;
    public String image;
    public String agent;
    public String inventor;
    public String appnr;
    public String objectId;
    public int fnum;
    public int id;
}
