/*
 * Carries a list of NewestTagMo entries as the result.
 */
package com.bralerio.sdk.respone;

import com.bralerio.sdk.model.NewestTagMo;

import java.util.List;

/**
 * 作品发现列表界面的【最新】接口
 */
public class Getnewesttag2Response extends BaseResponse {
    public List<NewestTagMo> result;
}
