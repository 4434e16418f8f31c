/*
 * Lists the kinds of home-list entries, each with a fixed int code that valueOf(int) maps back to
 * its constant.
 */
package cn.evrezo.apps.bralerio.model;

public enum  HomeType {
    //头部数据
    HOME_HEAD(0),
    //首页阵营选择
    HOME_ONE(1),
    //首页活动中
    HOME_TWO(2),
    //首页更多活动(即将来临)
    HOME_THREE(3),
    //广告位置
    HOME_FOUR(4);
    private int value = 0;

    HomeType(int value) {
        this.value = value;
    }

    /**
     * Maps a code back to its constant; any code outside 0 to 4 returns null, so callers must
     * check the result before using it.
     */
    public static HomeType valueOf(int value) {
        switch (value) {
            case 0:
                return HOME_HEAD;
            case 1:
                return HOME_ONE;
            case 2:
                return HOME_TWO;
            case 3:
                return HOME_THREE;
            case 4:
                return HOME_FOUR;
            default:
                return null;
        }
    }

    public int value() {
        return this.value;
    }

}
