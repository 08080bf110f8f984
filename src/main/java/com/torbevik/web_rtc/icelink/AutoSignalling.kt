package com.torbevik.web_rtc.icelink

import fm.icelink.Connection
import fm.icelink.Future
import fm.icelink.IAction1
import fm.icelink.IFunction1
import fm.icelink.JsonSerializer
import fm.icelink.Promise
import fm.icelink.websync4.ClientExtensions
import fm.icelink.websync4.JoinConferenceArgs
import fm.icelink.websync4.LeaveConferenceArgs
import fm.icelink.websync4.PeerClient
import fm.websync.Client
import fm.websync.Record

/**
 * Signalling over WebSync: joins the conference channel of [sessionId] and lets
 * websync4.ClientExtensions exchange offers, answers and candidates with the other members.
 * [onRemoteClient] builds the connection for each remote member (null rejects it); [onMessage]
 * gets the application messages of the channel (channel, JSON data).
 */
class AutoSignalling(
    private val serverUrl: String,
    private val domainKey: String,
    val sessionId: String?,
    private val userName: String,
    private val onRemoteClient: (PeerClient?) -> Connection?,
    private val onMessage: (String, String) -> Unit
) {
    /** When joinAsync was called, in ms; bound as "joinTime" so peers can compare join order. */
    var sendRequestTime: Long = 0L
        private set

    private var client: Client? = null

    private val conferenceChannel: String
        get() = "/$domainKey/${sessionId ?: ""}"

    fun joinAsync(): Future<Any> {
        val promise = Promise<Any>()
        sendRequestTime = System.currentTimeMillis()
        val newClient = Client(serverUrl)
        newClient.bind(
            arrayOf(
                Record("name", JsonSerializer.serializeString(userName)),
                Record("conferenceId", JsonSerializer.serializeString(sessionId ?: "")),
                Record("joinTime", JsonSerializer.serializeString(sendRequestTime.toString()))
            )
        )
        client = newClient
        val args = JoinConferenceArgs(conferenceChannel, object : IFunction1<PeerClient, Connection>() {
            override fun invoke(p: PeerClient): Connection? = onRemoteClient(p)
        })
        args.onSuccess = IAction1 { promise.resolve(null) }
        args.onFailure = IAction1 { e ->
            newClient.disconnect()
            promise.reject(e.exception ?: Exception("Could not join $conferenceChannel."))
        }
        args.onReceive = IAction1 { e -> onMessage(e.channel, e.dataJson ?: "") }
        ClientExtensions.joinConference(newClient, args)
        return promise
    }

    fun leaveAsync(): Future<Any> {
        val promise = Promise<Any>()
        val current = client ?: return Promise.resolveNow()
        val args = LeaveConferenceArgs(conferenceChannel)
        args.onSuccess = IAction1 {
            current.disconnect()
            promise.resolve(null)
        }
        args.onFailure = IAction1 { e -> promise.reject(e.exception ?: Exception("Could not leave $conferenceChannel.")) }
        ClientExtensions.leaveConference(current, args)
        return promise
    }

    /** Offers a new connection to a remote member whose connection failed. */
    fun reconnect(remoteClient: PeerClient, connection: Connection) {
        ClientExtensions.reconnectRemoteClient(client, remoteClient, connection)
    }
}
