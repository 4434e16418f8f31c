/*
 * Carries a plain list of strings as the result.
 */
package com.bralerio.sdk.respone;

import java.util.List;

public class ListStringResp extends BaseResponse {


    public List<String> result;
}
