// Stand-in for the IceLink CallStats extension (fm.icelink.callstats), whose classes besides the ones in the tree no registry serves: written from the project's callers. It sends nothing: every request reports failure.
package fm.icelink.callstats;

import fm.icelink.Connection;
import fm.icelink.EcdsaKey;

/**
 * Talks to the CallStats service for one connection. The stand-in has no service: joining the
 * conference fails, so ConnectionManager starts no reporting, and the other calls do nothing.
 */
class ApiManager {
    ApiManager(String userId, String localSSRC, String conferenceId, String endpointId, EcdsaKey privateKey, String applicationId, String ecdsaPublicKeyId, int tokenValidity) {
    }

    Result joinConference(DataUserJoinconferenceEndPointInfo endpointInfo) {
        return new Result(ResultType.Failure, "CallStats is not available.");
    }

    void fabricConnectionStateChange(Connection connection) { }
    void fabricSetUpEvent(Connection connection) { }
    void fabricSignallingStateChange(Connection connection) { }
    void fabricIceGatheringStateChange(Connection connection) { }
    void fabricIceConnectionStateChange(Connection connection) { }
    void submitConferenceStats(Connection connection) { }
    void specialSSRCMapEvent(Connection connection) { }
    void userAlive() { }
    void userLeft() { }
    void fabricTerminated(Connection connection) { }
}
