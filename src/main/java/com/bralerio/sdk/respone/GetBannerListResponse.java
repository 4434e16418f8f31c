/*
 * Status fields plus a list of BannerMo entries.
 */
package com.bralerio.sdk.respone;

import com.bralerio.sdk.model.BannerMo;

import java.util.List;

public class GetBannerListResponse extends BaseResponse {

    public List<BannerMo> result;

}
