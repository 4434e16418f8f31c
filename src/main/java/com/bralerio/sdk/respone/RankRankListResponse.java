/*
 * Carries the ranking list as RankMo entries.
 */
package com.bralerio.sdk.respone;

import com.bralerio.sdk.model.RankMo;

import java.util.List;

/**
 * 排行榜接口
 */

public class RankRankListResponse extends BaseResponse {
    public List<RankMo> result;
}
