package com.autonavi.amapauto.user;

/**
 * One member car of a car team as the protocol JSON carries it (all values as text).
 */
public class CarTeamBean {
    public String latitude;
    public String longitude;
    public String headPortraitPath;
    public String carLogoPath;
    public String direction;
    public String account;
    public String name;
    public String telephone;
    public String number;
}
