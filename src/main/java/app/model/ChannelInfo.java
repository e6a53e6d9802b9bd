/*
 * Plain holder with public fields and no logic; unset ids, type and weight read as zero.
 */
package app.model;

/** One pet of the getPetList reply. */
public class ChannelInfo {
    public String feederId;
    public String feederName;
    public String petAge;
    public String petHeadUrl;
    public String petHobby;
    public int petId;
    public String petKind;
    public String petName;
    public int petType;
    public float petWeight;
}
