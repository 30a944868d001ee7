package com.obsalio.appconfig.model;

/**
 * A recommended app from the config key rcm_app; pid is its package name.
 */
public class RcmApp {
    public String icon_link;
    public String name;
    public String des;
    public String pid;
}
