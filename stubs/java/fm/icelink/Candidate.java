// Stand-in for the IceLink SDK (fm.icelink), which no registry serves: written from the project's callers; media, codecs, cameras and rendering are not rebuilt.
package fm.icelink;

/** An ICE candidate as signalled between peers. */
public class Candidate {
    private String sdpCandidateAttribute;
    private int sdpMediaIndex;
    private boolean dispatched;

    public Candidate(String sdpCandidateAttribute, int sdpMediaIndex) {
        this.sdpCandidateAttribute = sdpCandidateAttribute;
        this.sdpMediaIndex = sdpMediaIndex;
    }

    public String getSdpCandidateAttribute() { return sdpCandidateAttribute; }
    public int getSdpMediaIndex() { return sdpMediaIndex; }
    public boolean getDispatched() { return dispatched; }
    public void setDispatched(boolean value) { dispatched = value; }

    public String toJson() {
        return JsonSerializer.serializeObject(this, (c, p) -> {
            p.put("candidate", JsonSerializer.serializeString(c.sdpCandidateAttribute));
            p.put("sdpMLineIndex", JsonSerializer.serializeInteger(new NullableInteger(c.sdpMediaIndex)));
        });
    }

    public static Candidate fromJson(String json) {
        return JsonSerializer.deserializeObject(json, () -> new Candidate(null, 0), (o, name, value) -> {
            if (name.equals("candidate")) o.sdpCandidateAttribute = JsonSerializer.deserializeString(value);
            else if (name.equals("sdpMLineIndex")) o.sdpMediaIndex = JsonSerializer.deserializeInteger(value).getValue();
        });
    }
}
