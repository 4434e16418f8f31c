/*
 * Status fields, one DoujinshiDetailMo result and a separate isLogin flag.
 */
package com.bralerio.sdk.respone;

import com.bralerio.sdk.model.DoujinshiDetailMo;

public class DoujinshiGetDoujinshiDetailResp extends BaseResponse {


    public DoujinshiDetailMo result;
    public boolean isLogin;

}
