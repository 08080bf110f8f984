package fm.icelink.callstats;

import fm.icelink.Build;
import fm.icelink.Connection;
import fm.icelink.ConnectionState;
import fm.icelink.EcdsaKey;
import fm.icelink.Global;
import fm.icelink.HashMapExtensions;
import fm.icelink.IAction1;
import fm.icelink.OperatingSystem;

import java.util.HashMap;

/**
 * Represents a client for CallStats.io.
 */
public class Client extends fm.icelink.callstats.ClientBase {
	
	/**
	 * Creates a client to work with the CallStats.io infrastructure.
	 * 
	 * @param privateKey The ECDSA private key.
	 * @param applicationId The application ID.
	 * @param ecdsaPublicKeyId The ECDSA public key ID.
	 */
	public Client(EcdsaKey privateKey, String applicationId, String ecdsaPublicKeyId){
		
		// The defaults set below are read again on every addConnection call, so changing them
		// later affects only connections added afterwards.
		__privateKey = privateKey;
		__applicationId = applicationId;
		__ecdsaPublicKeyId = ecdsaPublicKeyId;
		
		__connections = new HashMap<String, ConnectionManager>();
		
		setTokenValidity(5);
		setEndPointType("native");
		setEndPointOS(OperatingSystem.Unknown);
		setEndPointOSVersion("unknown");
		setEndPointAppVersion("0.0.0.0");
		setEndPointClientName("IceLink");
		setEndPointClientVersion(Build.getVersion());
		
	}
	
	/**
	 * Guards __connections, which is changed both in addConnection and in each connection's
	 * state-change handler.
	 */
	private Object __connectionsLock = new Object();
	private EcdsaKey __privateKey;
	private String __applicationId;
	private String __ecdsaPublicKeyId;
	/**
	 * Held in milliseconds; setStatsInterval takes seconds, so this default is 10 seconds.
	 */
	private int __statsInterval = 10000;
	private HashMap<String, ConnectionManager> __connections;
	
	@Override
	public void addConnection(final Connection connection, String userId, String conferenceId, String endpointId, String localSSRC){
		
		// Each connection gets its own ApiManager, built with the token validity current at this
		// call.
		final ApiManager apiManager = new ApiManager(userId, localSSRC, conferenceId, endpointId, __privateKey, __applicationId, __ecdsaPublicKeyId, getTokenValidity());
		
		DataUserJoinconferenceEndPointInfo endpointInfo = new DataUserJoinconferenceEndPointInfo();
		endpointInfo.setType(getEndPointType());
		endpointInfo.setOs(getEndPointOS());
		endpointInfo.setOsVersion(getEndPointOSVersion());
		endpointInfo.setBuildName(getEndPointClientName());
		endpointInfo.setBuildVersion(getEndPointClientVersion());
		endpointInfo.setAppVersion(getEndPointAppVersion());
		
		// the manager belonging to this connection, so a later connection does not replace it in the handler
		final ConnectionManager connectionManager = new ConnectionManager(connection, apiManager, getStatsInterval());
		synchronized(__connectionsLock){
			HashMapExtensions.add(__connections, connection.getId(), connectionManager);
		}

		// Once the connection reaches Failed or Closed, its manager is stopped and dropped from
		// the map under the same lock used for adding.
		connection.addOnStateChange(new IAction1<Connection>(){
			@Override
			public void invoke(Connection conn){
				if(Global.equals(conn.getState(), ConnectionState.Failed) || Global.equals(conn.getState(), ConnectionState.Closed)){
					connectionManager.stop();
					synchronized(__connectionsLock){
						HashMapExtensions.remove(__connections, connection.getId());
					}
				}
			}
		});
		
		// start runs on the calling thread and performs the join before the handlers are attached.
		connectionManager.start(endpointInfo);
		
	}

	/**
	 * Gets the end point app version.
	 */
	public String getEndPointAppVersion() {
		return _endPointAppVersion;
	}
	private String _endPointAppVersion;
	
	/**
	 * Gets the client name.
	 */
	public String getEndPointClientName() {
		return _endPointClientName;
	}
	private String _endPointClientName;
	
	/**
	 * Gets the client version.
	 */
	public String getEndPointClientVersion() {
		return _endPointClientVersion;
	}
	private String _endPointClientVersion;
	
	/**
	 * Gets the operating system.
	 */
	public OperatingSystem getEndPointOS() {
		return _endPointOS;
	}
	private OperatingSystem _endPointOS;
	
	/**
	 * Gets the version of the operating system.
	 */
	public String getEndPointOSVersion() {
		return _endPointOSVersion;
	}
	private String _endPointOSVersion;
	
	/**
	 * Gets the end point type.
	 */
	public String getEndPointType() {
		return _endPointType;
	}
	private String _endPointType;

	/**
	 * Gets the stats interval in milliseconds.
	 */
	public int getStatsInterval(){
		// Returns milliseconds, while setStatsInterval takes seconds.
		return __statsInterval;
	}
	
	/**
	 * Gets the token validity.
	 */
	public int getTokenValidity() {
		return _tokenValidity;
	}
	private int _tokenValidity;
	
	/**
	 * Sets the end point app version.
	 */
	public void setEndPointAppVersion(String value) {
		_endPointAppVersion = value;
	}
	
	/**
	 * Sets the client name.
	 */
	public void setEndPointClientName(String value) {
		_endPointClientName = value;
	}
	
	/**
	 * Sets the client version.
	 */
	public void setEndPointClientVersion(String value) {
		_endPointClientVersion = value;
	}
	
	/**
	 * Sets the operating system.
	 */
	public void setEndPointOS(OperatingSystem value) {
		_endPointOS = value;
	}
	
	/**
	 * Sets the version of the operating system.
	 */
	public void setEndPointOSVersion(String value) {
		_endPointOSVersion = value;
	}
	
	/**
	 * Sets the end point type.
	 */
	public void setEndPointType(String value) {
		_endPointType = value;
	}
	
	/**
	 * Sets the stats interval in seconds.
	 */
	public void setStatsInterval(int value){
		// Converts seconds to milliseconds, e.g. 15 becomes 15000. Values above 2147483 exceed the
		// int range.
		__statsInterval = value * 1000; //in milliseconds.
	}
	
	/**
	 * Sets the token validity.
	 */
	public void setTokenValidity(int value) {
		_tokenValidity = value;
	}
	
}
