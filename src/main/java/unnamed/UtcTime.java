/*
 * Plain mutable holder for a date and time split into integer fields.
 */
package unnamed;

/**
 * 时间模型
 */

public class UtcTime {
    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
    public int second;
}
