// Stand-in for the IceLink SDK (fm.icelink), which no registry serves: written from the project's callers; media, codecs, cameras and rendering are not rebuilt.
package fm.icelink;

/** A STUN or TURN server; the stand-in keeps it only for the record (there is no ICE). */
public class IceServer {
    private final String url;
    private final String username;
    private final String password;

    public IceServer(String url) { this(url, null, null); }

    public IceServer(String url, String username, String password) {
        this.url = url;
        this.username = username;
        this.password = password;
    }

    public String getUrl() { return url; }
    public String getUsername() { return username; }
    public String getPassword() { return password; }
}
