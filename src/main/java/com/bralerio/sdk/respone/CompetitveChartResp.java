/*
 * Status fields plus a list of CompetitiveChartMo entries as the result.
 */
package com.bralerio.sdk.respone;

import com.bralerio.sdk.model.CompetitiveChartMo;

import java.util.List;

public class CompetitveChartResp extends BaseResponse {

    public List<CompetitiveChartMo> result;


}
