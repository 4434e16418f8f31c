/*
 * Status fields plus an unpaged list of DoujinshiMo entries.
 */
package com.bralerio.sdk.respone;

import com.bralerio.sdk.model.DoujinshiMo;

import java.util.List;

public class GetDoujinshiRecommendListResp extends BaseResponse {


    public List<DoujinshiMo> result;

}
