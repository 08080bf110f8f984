// Stand-in for the LiveChat in-app chat SDK, which no registry serves: a message that arrived in
// the chat window. The stand-in's plain web page reports no messages, so it carries nothing.
package com.livechatinc.inappchat.models;

public class NewMessageModel {
}
