/*
 * Plain public fields with no logic; numbers default to zero and strings to null until filled.
 */
package app.model;

/**
 * One person of the getEveryBody reply.
 */
public class AppStatus {
    public int faceId;
    public String curUrl;
    public String modeUrl;
    public String name;
    public int age;
    public int sex;
    public int isBack;
    public String relation;
    public String lastTime;
    public int frequency;
}
