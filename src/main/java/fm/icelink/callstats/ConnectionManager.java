/*
 * Runs the statistics reporting for one connection. start sends the join request through the
 * ApiManager and, only if it succeeds, starts a thread that calls userAlive every 5000 ms. It also
 * adds handlers to the connection that forward each connection, signalling, ICE gathering and ICE
 * connection state change to the ApiManager. Each time the connection reaches Connected, a second
 * thread starts that submits stats and the SSRC map every statsInterval milliseconds. The two
 * volatile flags are shared by these loops, and stop clears them so both loops end.
 */
package fm.icelink.callstats;

import fm.icelink.Connection;
import fm.icelink.ConnectionState;
import fm.icelink.Global;
import fm.icelink.IAction1;
import fm.icelink.IActionDelegate1;
import fm.icelink.ManagedThread;

class ConnectionManager {

	private ApiManager __apiManager;
	/**
	 * Written by stop on the caller's thread and read by the heartbeat loop on its own thread, so
	 * it is volatile to make the cleared value visible there.
	 */
	private volatile boolean __isAlive;
	private volatile boolean __isStats;
	private Connection __connection;
	private int __statsInterval;
	
	ConnectionManager(Connection connection, ApiManager apiManager, int statsInterval){
		__apiManager = apiManager;
		__connection = connection;
		__statsInterval = statsInterval;
	}

	private void initializeCallStats(DataUserJoinconferenceEndPointInfo endpointInfo) {

		Result conferenceResult = __apiManager.joinConference(endpointInfo);
		// Both flags are set whatever the join result, so the stats loop still starts on Connected
		// even when the join did not succeed.
		__isStats = true;
		__isAlive = true;

		// The heartbeat thread is started only when the join result is Success.
		if(Global.equals(conferenceResult.getType(), ResultType.Success)){
			new ManagedThread(new IActionDelegate1<ManagedThread>(){
				@Override
				public String getId(){
					return "fm.icelink.callstats.ConnectionManager.sendUserAlive";
				}
				@Override
				public void invoke(ManagedThread uaThread){
					sendUserAlive(uaThread);
				}
			}).start();
		}

		__connection.addOnStateChange(new IAction1<Connection>(){

			@Override
			public void invoke(Connection connection) {
				
				// Every connection state change is reported first; the Connected check below only
				// adds the setup event and the stats thread.
				__apiManager.fabricConnectionStateChange(connection);
				
				if (Global.equals(connection.getState(), ConnectionState.Connected)) {

					__apiManager.fabricSetUpEvent(connection);
					
					// start sending the stats after the connection is successfully made:
					new ManagedThread(new IActionDelegate1<ManagedThread>(){
						@Override
						public String getId(){
							return "fm.icelink.callstats.ConnectionManager.sendStats";
						}
						@Override
						public void invoke(ManagedThread statsThread){
							sendStats(statsThread);
						}
					}).start();
				}
				
			}
			
		});
		
		__connection.addOnSignallingStateChange(new IAction1<Connection>(){

			@Override
			public void invoke(Connection connection) {
				__apiManager.fabricSignallingStateChange(connection);
			}
			
		});
		
		__connection.addOnGatheringStateChange(new IAction1<Connection>(){

			@Override
			public void invoke(Connection connection) {
				__apiManager.fabricIceGatheringStateChange(connection);
			}
			
		});
		
		__connection.addOnIceConnectionStateChange(new IAction1<Connection>(){

			@Override
			public void invoke(Connection connection) {
				__apiManager.fabricIceConnectionStateChange(connection);
			}
			
		});

	}
	
	private void sendStats(ManagedThread thread){
		// The flag is checked only at the top of each pass, so after stop the thread ends only
		// once its current sleep is over. With Client's default of 10000 ms, that can take up to
		// 10 seconds.
		while (__isStats){
			thread.loopBegin();
			__apiManager.submitConferenceStats(__connection);
			__apiManager.specialSSRCMapEvent(__connection);
			ManagedThread.sleep(__statsInterval);
			thread.loopEnd();
		}
	}

	private void sendUserAlive(ManagedThread thread){
		while (__isAlive){
			thread.loopBegin();
			__apiManager.userAlive();
			// A fixed 5000 ms heartbeat period, independent of statsInterval.
			ManagedThread.sleep(5000);
			thread.loopEnd();
		}
	}
	
	/**
	 * The join and the handler registration run on the caller's thread; only the two loops run on
	 * their own threads.
	 */
	void start(DataUserJoinconferenceEndPointInfo endpointInfo){
		initializeCallStats(endpointInfo);
	}

	/**
	 * Client calls this when the connection is Failed or Closed. The flags are cleared first, so
	 * neither loop begins another pass after user-left and termination are reported.
	 */
	void stop(){
		__isStats = false;
		__isAlive = false;
		__apiManager.userLeft();
		__apiManager.fabricTerminated(__connection);
	}

}
