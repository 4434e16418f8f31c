/*
 * Carries the hot search words as a plain list of strings.
 */
package com.bralerio.sdk.respone;

import java.util.List;

/**
 * 搜索界面的【热门搜索】接口
 */

public class HotwordsGethotwordsResponse extends BaseResponse {

    public List<String> result;
}
