/*
 * Enumerates four doujinshi list categories, usable wherever a Serializable is expected.
 */
package cn.evrezo.apps.bralerio.ui.book;

import java.io.Serializable;

public enum DoujinshiType implements Serializable {
    DOUJINSHI_WANTGO,//想去
    DOUJINSHI_COLLECT,//收藏
    DOUJINSHI_OTHER,//其他
    MY_BOOK//我的同人志
}
