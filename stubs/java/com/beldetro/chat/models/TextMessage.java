// Stand-in for the BeldeTro chat service SDK, which no registry serves: a message that carries text.
package com.beldetro.chat.models;

public class TextMessage extends BaseMessage {
    private String text;

    public TextMessage(String receiverUid, String text, String receiverType) {
        super(receiverUid, receiverType);
        this.text = text;
    }

    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
}
