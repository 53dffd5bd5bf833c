package com.tj.baoliao.event;

/**
 * LiveEventBus keys of the report (baoliao) module.
 */
public class BaoLiaoBusConstant {
    /**
     * Posted after a report was filed; the "my reports" list reloads.
     */
    public static final String REFRESH_MINE_BAOLIAO_LIST = "refresh_mine_baoliao_list";
}
