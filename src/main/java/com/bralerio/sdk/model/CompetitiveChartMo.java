/*
 * Chart model: axis bounds and unit, a company's value, line points, and ranked entries.
 */
package com.bralerio.sdk.model;

import java.util.List;

public class CompetitiveChartMo extends BaseMo {

    public int id;
    public String name;
    public String title;
    public int xMax;
    public int yMin;
    public int yMax;
    public int xUnit;
    public int lineChartCompanyValue;
    public List<LinePoint> lineChartPointList;
    public List<ListBean> list;

    /**
     * Pairs two ints, value and point, for one line-chart point.
     */
    public static class LinePoint {
        public int value;
        public int point;
    }

    public static class ListBean {

        public int id;
        public String name;
        /**
         * Only total is a double; rank and rankPercent are whole ints.
         */
        public double total;
        public int rank;
        public int rankPercent;
    }
}
