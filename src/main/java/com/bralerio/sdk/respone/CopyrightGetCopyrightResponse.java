package com.bralerio.sdk.respone;

import com.bralerio.sdk.model.CopyrightMo;

public class CopyrightGetCopyrightResponse extends BaseResponse {

    public CopyrightMo result;

}
