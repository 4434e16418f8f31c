/*
 * Carries the full industry list as IndustryMo entries.
 */
package com.bralerio.sdk.respone;

import com.bralerio.sdk.model.IndustryMo;

import java.util.List;

/**
 * 获取全部制作行业接口
 */

public class IndustryGetAllIndustryResponse extends BaseResponse {
    public List<IndustryMo> result;
}
