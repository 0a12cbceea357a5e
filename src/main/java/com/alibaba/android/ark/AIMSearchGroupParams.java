/*
 * Carries the keyword, paging, time window and ordering for a group search by keyword. Fields
 * start at defaults that cover all time, from 0 to Long.MAX_VALUE, in ascending order, twenty per
 * page from offset zero. The full constructor overwrites every one of these defaults.
 */
package com.alibaba.android.ark;

/** 群组搜索参数 */
public final class AIMSearchGroupParams {


    /**  关键字 */
    public String keyword;


    /**  分页的 offset */
    public int offset = 0;


    /**  分页大小 */
    public int maxNum = 20;


    /**  查询开始时间，毫秒 */
    public long startTime = 0;


    /**  查询结束时间，毫秒 */
    public long endTime = Long.MAX_VALUE;


    /**  true 升序，false 降序 */
    public boolean isAsc = true;


    /**
     * Leaves every field at its default, with keyword null.
     */
    public AIMSearchGroupParams() {
    }

    /**
     * Takes every value as given with no range checks, so a negative offset or an endTime before
     * startTime passes through unchanged.
     */
    public AIMSearchGroupParams(
            String keyword,
            int offset,
            int max_num,
            long start_time,
            long end_time,
            boolean is_asc) {
        this.keyword = keyword;
        this.offset = offset;
        this.maxNum = max_num;
        this.startTime = start_time;
        this.endTime = end_time;
        this.isAsc = is_asc;
    }

    /**  分页的 offset */
    public int getOffset() {
        return offset;
    }

    /**  分页大小 */
    public int getMaxNum() {
        return maxNum;
    }

    /**  查询开始时间，毫秒 */
    public long getStartTime() {
        return startTime;
    }

    /**  查询结束时间，毫秒 */
    public long getEndTime() {
        return endTime;
    }

    /**  true 升序，false 降序 */
    public boolean getIsAsc() {
        return isAsc;
    }

    /**  关键字 */
    public String getKeyword() {
        return keyword;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("AIMSearchGroupParams");
        sb.append("{");
        // The keyword is appended as text, and a null keyword prints as null.
        sb.append("keyword=").append(keyword).append(",");
        sb.append("offset=").append(offset).append(",");
        sb.append("maxNum=").append(maxNum).append(",");
        sb.append("startTime=").append(startTime).append(",");
        sb.append("endTime=").append(endTime).append(",");
        sb.append("isAsc=").append(isAsc);
        sb.append("}");
        return sb.toString();
    }
}
