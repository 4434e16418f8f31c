/*
 * Holds a section's head text with the list of result beans shown under it.
 */
package cn.evrezo.apps.bralerio.model;

import com.bralerio.sdk.respone.GetusercollectuserandcircleResp;

import java.util.List;

public class CollectMo {
    public String head;
    public List<GetusercollectuserandcircleResp.ResultBean> contentList;
}
