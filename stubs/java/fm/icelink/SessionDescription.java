// Stand-in for the IceLink SDK (fm.icelink), which no registry serves: written from the project's callers; media, codecs, cameras and rendering are not rebuilt.
package fm.icelink;

/** An offer or answer with its SDP text, session id and version, and tie breaker. */
public class SessionDescription {
    private SessionDescriptionType type;
    private String sdp;
    private long sessionId;
    private long sessionVersion;
    private String tieBreaker;

    public SessionDescription(SessionDescriptionType type, String sdp, long sessionId, long sessionVersion) {
        this.type = type;
        this.sdp = sdp;
        this.sessionId = sessionId;
        this.sessionVersion = sessionVersion;
    }

    public SessionDescriptionType getType() { return type; }
    public boolean getIsOffer() { return type == SessionDescriptionType.Offer; }
    public String getSdp() { return sdp; }
    public long getSessionId() { return sessionId; }
    public long getSessionVersion() { return sessionVersion; }
    public String getTieBreaker() { return tieBreaker; }
    public void setTieBreaker(String value) { tieBreaker = value; }

    public String toJson() {
        return JsonSerializer.serializeObject(this, (d, p) -> {
            p.put("type", JsonSerializer.serializeString(d.type == SessionDescriptionType.Offer ? "offer" : "answer"));
            p.put("sdp", JsonSerializer.serializeString(d.sdp));
            p.put("sessionId", JsonSerializer.serializeLong(new NullableLong(d.sessionId)));
            p.put("sessionVersion", JsonSerializer.serializeLong(new NullableLong(d.sessionVersion)));
            p.put("tieBreaker", JsonSerializer.serializeString(d.tieBreaker));
        });
    }

    public static SessionDescription fromJson(String json) {
        SessionDescription d = JsonSerializer.deserializeObject(json,
                () -> new SessionDescription(null, null, 0, 0),
                (o, name, value) -> {
                    if (name.equals("type")) o.type = "offer".equals(JsonSerializer.deserializeString(value)) ? SessionDescriptionType.Offer : SessionDescriptionType.Answer;
                    else if (name.equals("sdp")) o.sdp = JsonSerializer.deserializeString(value);
                    else if (name.equals("sessionId")) o.sessionId = JsonSerializer.deserializeLong(value).getValue();
                    else if (name.equals("sessionVersion")) o.sessionVersion = JsonSerializer.deserializeLong(value).getValue();
                    else if (name.equals("tieBreaker")) o.tieBreaker = JsonSerializer.deserializeString(value);
                });
        return d == null || d.type == null ? null : d;
    }
}
