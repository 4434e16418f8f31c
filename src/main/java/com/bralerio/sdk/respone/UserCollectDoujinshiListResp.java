/*
 * Response type whose result field carries a list of DoujinshiMo items, extending BaseResponse.
 */
package com.bralerio.sdk.respone;

import com.bralerio.sdk.model.DoujinshiMo;

import java.util.List;

public class UserCollectDoujinshiListResp extends BaseResponse{

    public List<DoujinshiMo> result;
}
