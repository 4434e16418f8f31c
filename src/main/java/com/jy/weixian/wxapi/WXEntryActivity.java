package com.jy.weixian.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 这个类必须保留
 */
public class WXEntryActivity extends WXCallbackActivity {
}
