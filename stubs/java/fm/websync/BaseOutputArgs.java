// Stand-in for the WebSync client (fm.websync), which no registry serves: written from the project's callers. Clients of the same request URL meet in an in-process hub; there is no network.
package fm.websync;

import java.util.Date;

public class BaseOutputArgs extends Extensible {
    private Client client;
    private Date timestamp = new Date();

    public Client getClient() { return client; }
    public void setClient(Client value) { client = value; }
    public Date getTimestamp() { return timestamp; }
    public void setTimestamp(Date value) { timestamp = value; }
}
