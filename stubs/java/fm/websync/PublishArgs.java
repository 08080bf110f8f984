// Stand-in for the WebSync client (fm.websync), which no registry serves: written from the project's callers. Clients of the same request URL meet in an in-process hub; there is no network.
package fm.websync;

import fm.SingleAction;

public class PublishArgs extends BaseArgs {
    private final String channel;
    private final String dataJson;
    private final String tag;
    private SingleAction<PublishSuccessArgs> onSuccess;
    private SingleAction<PublishFailureArgs> onFailure;

    public PublishArgs(String channel, String dataJson, String tag) {
        this.channel = channel;
        this.dataJson = dataJson;
        this.tag = tag;
    }

    public String getChannel() { return channel; }
    public String getDataJson() { return dataJson; }
    public String getTag() { return tag; }
    public SingleAction<PublishSuccessArgs> getOnSuccess() { return onSuccess; }
    public void setOnSuccess(SingleAction<PublishSuccessArgs> value) { onSuccess = value; }
    public SingleAction<PublishFailureArgs> getOnFailure() { return onFailure; }
    public void setOnFailure(SingleAction<PublishFailureArgs> value) { onFailure = value; }
}
