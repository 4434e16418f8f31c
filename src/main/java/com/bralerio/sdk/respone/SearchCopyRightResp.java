package com.bralerio.sdk.respone;

import com.bralerio.sdk.model.CopyrightMo;

import java.util.List;

public class SearchCopyRightResp extends BaseResponse {
    public List<CopyrightMo> result;
}
