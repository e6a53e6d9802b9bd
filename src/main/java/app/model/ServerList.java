package app.model;

/**
 * One area of the getAllAreaInfo reply.
 */
public class ServerList {
    public String areaId;
    public String areaName;
    public String parentAreaId;
}
