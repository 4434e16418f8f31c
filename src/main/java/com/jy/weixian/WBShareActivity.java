package com.jy.weixian;

import com.umeng.socialize.media.WBShareCallBackActivity;

/** * 此类用于接收微博的分享回调 */public class WBShareActivity extends WBShareCallBackActivity{}
