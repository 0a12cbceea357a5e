package com.autonavi.amapauto.location.model;

/** Where the positioning engine keeps its files; empty means its own default. */
public class PosWorkPath {
    public String rootPath = "";
    public String logPath = "";
}
