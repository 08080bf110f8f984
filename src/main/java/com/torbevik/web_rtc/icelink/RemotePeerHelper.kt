/*
 * Reads string fields from the WebSync bound records that a remote IceLink peer publishes. Values
 * are stored as JSON, so every reader strips double quotes before comparing, turning "\"UA\"" into
 * UA. The checks classify a peer by sourceType, match its conference against a session id, read
 * its device MAC, and detect a later join by the same user.
 */
package com.torbevik.web_rtc.icelink

import fm.icelink.websync4.PeerClient
import fm.websync.Record

class RemotePeerHelper {

    companion object {
        /**
         * All three records must exist, because the !! throws NullPointerException when any is
         * missing. Example: with myJoinTime 1000, myUserId u1, and remote records sourceType UA,
         * userId u1 and joinTime "1500", the join time parses to 1500.0, which is greater than
         * 1000, so the result is true. A non-numeric joinTime or an equal time gives false.
         */
        fun isNewerUaPeerConnecting(remoteClient: PeerClient, myJoinTime: Long, myUserId: String) : Boolean {
            val remoteType = remoteClient.boundRecords["sourceType"]?.valueJson!!.replace("\"", "")
            val remoteUserId = remoteClient.boundRecords["userId"]?.valueJson!!.replace("\"", "")
            val remoteJoinTimeInMilis = remoteClient.boundRecords["joinTime"]?.valueJson!!.replace("\"", "")

            if (!remoteType.isNullOrEmpty() && !remoteUserId.isNullOrEmpty() && !remoteJoinTimeInMilis.isNullOrEmpty()) {
                val remoteJoinTime = remoteJoinTimeInMilis.toDoubleOrNull()

                if (remoteType == "UA" && remoteJoinTime != null && myUserId == remoteUserId && remoteJoinTime > myJoinTime){
                    return true
                }
            }
            return false
        }

        fun isUaPeer(remoteClient: PeerClient) : Boolean {
            val remoteType = remoteClient.boundRecords["sourceType"]?.valueJson?.replace("\"", "")
            return remoteType == "UA"
        }

        /**
         * The match is lenient: a null or empty sessionId, or a missing or empty remote
         * conferenceId, counts as the same conference. Otherwise the ids are compared ignoring
         * case, so ABC matches abc.
         */
        fun isSameConference(remoteClient: PeerClient, sessionId: String?) : Boolean {
            if(sessionId == null){
                return true
            }
            val remoteConferenceId = remoteClient.boundRecords["conferenceId"]?.valueJson?.replace("\"", "")
            if(remoteConferenceId.isNullOrEmpty()  || sessionId.isNullOrEmpty()){
                return true
            }
            return remoteConferenceId.equals(sessionId, true)
        }

        /**
         * Returns an empty string when the peer has no deviceMac record.
         */
        fun getRemoteMac(remoteClient: PeerClient) : String {
            return remoteClient.boundRecords["deviceMac"]?.valueJson?.replace("\"", "") ?: ""
        }

        fun isTdPeer(remoteClient: PeerClient) : Boolean {
            val remoteType = remoteClient.boundRecords["sourceType"]?.valueJson?.replace("\"", "")
            return remoteType == "TD"
        }
    }
}
