/*
 * Stores the layout of one report marker on a K-line chart: where its vertical line starts and how
 * tall it is, plus a nested rectangle, circle and title, each with its own position and size.
 * Every field is a plain value set and read through accessors. Nothing here computes or checks
 * geometry, so the code that fills a marker must keep the parts consistent with each other. Date
 * strings tie the marker, its circle and its title to data, while the float fields hold positions
 * and sizes.
 */
package com.telrerel.yxg.module.bean.stock;

/**
 * K 线上研报标记的位置：竖线起点、矩形、圆点和标题
 */
public class VirtualFlagBean {

    private String date;
    private String addTime;
    /**
     * The start point and height are stored apart from the nested boxes, so changing the rect or
     * circle does not move them.
     */
    private float x_start;
    private float y_start;
    private float height;
    /**
     * orientation and flagDirection are separate flags, so code reading one must not assume the
     * value of the other; both start false on a new instance.
     */
    private boolean orientation;
    private boolean flagDirection;
    private boolean showingTitle;
    /**
     * This field's type is the nested VirtualFlagBean.RectBean, which shadows the indicator
     * RectBean in the same package; the two are unrelated and not interchangeable.
     */
    private RectBean rectBean;
    private CircleBean circleBean;
    private TitleBean titleBean;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public float getX_start() {
        return x_start;
    }

    public void setX_start(float x_start) {
        this.x_start = x_start;
    }

    public float getY_start() {
        return y_start;
    }

    public void setY_start(float y_start) {
        this.y_start = y_start;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public boolean isOrientation() {
        return orientation;
    }

    public void setOrientation(boolean orientation) {
        this.orientation = orientation;
    }

    public boolean isFlagDirection() {
        return flagDirection;
    }

    public void setFlagDirection(boolean flagDirection) {
        this.flagDirection = flagDirection;
    }

    public boolean isShowingTitle() {
        return showingTitle;
    }

    public void setShowingTitle(boolean showingTitle) {
        this.showingTitle = showingTitle;
    }

    public RectBean getRectBean() {
        return rectBean;
    }

    public void setRectBean(RectBean rectBean) {
        this.rectBean = rectBean;
    }

    public CircleBean getCircleBean() {
        return circleBean;
    }

    public void setCircleBean(CircleBean circleBean) {
        this.circleBean = circleBean;
    }

    public TitleBean getTitleBean() {
        return titleBean;
    }

    public void setTitleBean(TitleBean titleBean) {
        this.titleBean = titleBean;
    }

    /**
     * Bounds of the marker's box, kept as left, right, top and bottom plus a separate width and
     * height. The setters do not keep these in step, so setting left 10 and right 50 leaves width
     * at whatever it held before, not 40.
     */
    public static class RectBean {

        private float left;
        private float right;
        private float top;
        private float bottom;
        private float width;
        private float height;
        /**
         * Has a getter but no setter here, so it reads 0f on a new instance.
         */
        private float marginHorizontal;
        private boolean hideRect;
        private boolean direction;

        public float getLeft() {
            return left;
        }

        public void setLeft(float left) {
            this.left = left;
        }

        public float getRight() {
            return right;
        }

        public void setRight(float right) {
            this.right = right;
        }

        public float getTop() {
            return top;
        }

        public void setTop(float top) {
            this.top = top;
        }

        public float getBottom() {
            return bottom;
        }

        public void setBottom(float bottom) {
            this.bottom = bottom;
        }

        public float getWidth() {
            return width;
        }

        public void setWidth(float width) {
            this.width = width;
        }

        public float getHeight() {
            return height;
        }

        public void setHeight(float height) {
            this.height = height;
        }

        public float getMarginHorizontal() {
            return marginHorizontal;
        }

        public boolean isHideRect() {
            return hideRect;
        }

        public void setHideRect(boolean hideRect) {
            this.hideRect = hideRect;
        }

        public boolean isDirection() {
            return direction;
        }

        public void setDirection(boolean direction) {
            this.direction = direction;
        }
    }

    /**
     * A dot given by a center x, y and a radius, plus stored bounds. Nothing here derives the
     * bounds, so x 100 and radius 8 do not set left to 92 or width to 16; whoever fills the object
     * must set all of them.
     */
    public static class CircleBean {

        /**
         * The circle carries its own date, separate from the marker's date field, and nothing
         * keeps the two equal.
         */
        private String date;
        private float x;
        private float y;
        private float left;
        private float right;
        private float top;
        private float bottom;
        private float radius;
        private float width;
        private float height;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public float getX() {
            return x;
        }

        public void setX(float x) {
            this.x = x;
        }

        public float getY() {
            return y;
        }

        public void setY(float y) {
            this.y = y;
        }

        public float getLeft() {
            return left;
        }

        public void setLeft(float left) {
            this.left = left;
        }

        public float getRight() {
            return right;
        }

        public void setRight(float right) {
            this.right = right;
        }

        public float getTop() {
            return top;
        }

        public void setTop(float top) {
            this.top = top;
        }

        public float getBottom() {
            return bottom;
        }

        public void setBottom(float bottom) {
            this.bottom = bottom;
        }

        public float getRadius() {
            return radius;
        }

        public void setRadius(float radius) {
            this.radius = radius;
        }

        public float getWidth() {
            return width;
        }

        public void setWidth(float width) {
            this.width = width;
        }

        public float getHeight() {
            return height;
        }

        public void setHeight(float height) {
            this.height = height;
        }
    }

    /**
     * Text and placement of the marker's title: a link, full and short report titles, a date, two
     * flags, an anchor point and a size.
     */
    public static class TitleBean {

        private String url;
        private String reportTitle;
        /**
         * Kept beside reportTitle rather than derived from it; each one is set on its own.
         */
        private String report_short_title;
        private String date;
        private boolean titleOrientation;
        private boolean titleDirection;
        /**
         * titleX and titleY form an anchor separate from the circle and box, so moving those does
         * not move the title.
         */
        private float titleX;
        private float titleY;
        private float width;
        private float height;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getReportTitle() {
            return reportTitle;
        }

        public void setReportTitle(String reportTitle) {
            this.reportTitle = reportTitle;
        }

        public String getReport_short_title() {
            return report_short_title;
        }

        public void setReport_short_title(String report_short_title) {
            this.report_short_title = report_short_title;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public boolean isTitleOrientation() {
            return titleOrientation;
        }

        public void setTitleOrientation(boolean titleOrientation) {
            this.titleOrientation = titleOrientation;
        }

        public boolean isTitleDirection() {
            return titleDirection;
        }

        public void setTitleDirection(boolean titleDirection) {
            this.titleDirection = titleDirection;
        }

        public float getTitleX() {
            return titleX;
        }

        public void setTitleX(float titleX) {
            this.titleX = titleX;
        }

        public float getTitleY() {
            return titleY;
        }

        public void setTitleY(float titleY) {
            this.titleY = titleY;
        }

        public float getWidth() {
            return width;
        }

        public void setWidth(float width) {
            this.width = width;
        }

        public float getHeight() {
            return height;
        }

        public void setHeight(float height) {
            this.height = height;
        }
    }
}
