package com.bralerio.sdk.model;

import com.google.gson.annotations.SerializedName;

public class TicketPayWXMo extends BaseMo {

    /**
     * orderid : 216
     * timestamp : 1503394800
     * appid : YOUR_APP_ID
     * package : Sign=WXPay
     * noncestr : YOUR_NONCE
     * partnerid : YOUR_PARTNER_ID
     * prepayid : YOUR_PREPAY_ID
     * sign : YOUR_SIGN
     */

    public String orderid;
    public String timestamp;
    public String appid;
    /**
     * package is a Java keyword, so the field is named packageX and Gson maps it to the JSON key
     * "package".
     */
    @SerializedName("package")
    public String packageX;
    public String noncestr;
    public String partnerid;
    public String prepayid;
    public String sign;


}
