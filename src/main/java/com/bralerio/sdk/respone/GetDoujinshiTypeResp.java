/*
 * Status fields plus a list of DoujinshiTypeMo entries.
 */
package com.bralerio.sdk.respone;

import com.bralerio.sdk.model.DoujinshiTypeMo;

import java.util.List;

public class GetDoujinshiTypeResp extends BaseResponse {


    public List<DoujinshiTypeMo> result;


}
