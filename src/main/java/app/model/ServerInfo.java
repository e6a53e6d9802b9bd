/*
 * Mutable server entry. The no-argument constructor leaves every field at its default, and the
 * four-argument one assigns type, address, port and tag in that order. toString prints all four,
 * labelling the tag sTag.
 */
package app.model;

public class ServerInfo {

  public ServerInfo() {}

  public ServerInfo(int type, String addr, int port, String server) {
    this.serverType = type;
    this.serverAddress = addr;
    this.serverPort = port;
    this.serverTag = server;
  }

  public int serverType;
  public String serverAddress;
  public int serverPort;
  public String serverTag;

  @Override
  public String toString() {
    return "ServerInfo [serverType="
        + serverType
        + ", serverAddress="
        + serverAddress
        + ", serverPort="
        + serverPort
        + ", sTag="
        + serverTag
        + "]";
  }
}
