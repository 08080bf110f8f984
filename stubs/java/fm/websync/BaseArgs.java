// Stand-in for the WebSync client (fm.websync), which no registry serves: written from the project's callers. Clients of the same request URL meet in an in-process hub; there is no network.
package fm.websync;

import java.util.Date;

public class BaseArgs extends Extensible {
    private String requestUrl;
    private Boolean synchronous;

    public String getRequestUrl() { return requestUrl; }
    public void setRequestUrl(String value) { requestUrl = value; }
    public Boolean getSynchronous() { return synchronous; }
    public void setSynchronous(Boolean value) { synchronous = value; }
}
