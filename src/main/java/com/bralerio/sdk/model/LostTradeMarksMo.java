package com.bralerio.sdk.model;

/**
 * intcls is an int here, while TrademarkMo stores intcls as a String.
 */
public class LostTradeMarksMo extends BaseMo {
    public String iconUrl;
    /**
     * riskType : 第1级
     * intclsDesc : 化妆品，洗涤、护理、清洁剂等
     * intcls : 3
     */

    /**
     * 风险类型
     */
    public String riskType;

    /**
     * 商标类型历史最高的风险类型描述
     */
    public String intclsDesc;

    /**
     * 商标标识
     */
    public int intcls;

}
