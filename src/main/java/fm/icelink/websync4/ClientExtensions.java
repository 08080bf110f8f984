/*
 * Adds conference signalling to a WebSync client: joining subscribes to a conference channel plus
 * this instance's own channel, and peers exchange offers, answers and candidates by publishing
 * JSON to each other's instance channel. Per-conference State (connection collection, unlink
 * flags) lives on the client as a dynamic value keyed by the conference channel, and connections
 * built here carry dynamic values for the remote user id, the retriable flag, the PeerClient and
 * any queued renegotiation. When a peer joins, this side creates a connection through the
 * OnRemoteClient hook and offers, and competing offers are settled by tie-breaker. State-change
 * handlers run queued renegotiations and deregister dead connections, and one lock serializes
 * connection creation, reconnection and stream-failure teardown.
 */
package fm.icelink.websync4;

import fm.SingleAction;
import fm.icelink.ArrayExtensions;
import fm.icelink.Candidate;
import fm.icelink.Connection;
import fm.icelink.ConnectionState;
import fm.icelink.Constants;
import fm.icelink.Future;
import fm.icelink.Global;
import fm.icelink.IAction1;
import fm.icelink.IAction2;
import fm.icelink.IActionDelegate1;
import fm.icelink.IFunction1;
import fm.icelink.Log;
import fm.icelink.LongExtensions;
import fm.icelink.ManagedStopwatch;
import fm.icelink.Promise;
import fm.icelink.PromiseBase;
import fm.icelink.SessionDescription;
import fm.icelink.SessionDescriptionType;
import fm.icelink.SignallingState;
import fm.icelink.StringExtensions;
import fm.icelink.Unhandled;
import fm.icelink.Utility;
import fm.websync.BaseFailureArgs;
import fm.websync.BaseReceiveArgs;
import fm.websync.BaseSuccessArgs;
import fm.websync.Client;
import fm.websync.PublishArgs;
import fm.websync.PublishFailureArgs;
import fm.websync.PublishSuccessArgs;
import fm.websync.PublishingClient;
import fm.websync.Record;
import fm.websync.StreamFailureArgs;
import fm.websync.chat.ChatUser;
import fm.websync.chat.JoinArgs;
import fm.websync.chat.JoinFailureArgs;
import fm.websync.chat.JoinReceiveArgs;
import fm.websync.chat.JoinSuccessArgs;
import fm.websync.chat.LeaveArgs;
import fm.websync.chat.LeaveFailureArgs;
import fm.websync.chat.LeaveSuccessArgs;
import fm.websync.chat.UserJoinArgs;
import fm.websync.chat.UserLeaveArgs;

import java.util.ArrayList;
import java.util.HashMap;

/// <summary>
/// Conference extension methods for WebSync clients.
/// </summary>
public abstract class ClientExtensions {

	/**
	 * Monitor taken by getAndCacheConnection, reconnectRemoteClient and the stream-failure
	 * handler, so checking for and adding a connection cannot interleave with the teardown after a
	 * stream failure or with another creation.
	 */
	private static Object __lock; // protects, among other things, the conference state stored on the client
	/**
	 * Connection dynamic-value key whose non-null value lets reconnectRemoteClient rebuild the
	 * connection. Closes for competing offers, user join and leave, leave success and stream
	 * failure unset it first, so a deliberately closed connection is not brought back.
	 */
	static final String Retriable;
	/**
	 * Connection dynamic-value key holding the PeerClient. processConnectionStateChange reads it
	 * to reach the PeerClient's State and remove the connection from that State's collection.
	 */
	static final String RemoteClientTag;

	////////////////////
	// Static Constructor
	////////////////////

	static {
		__lock = new Object();

		Retriable = "fm.icelink.retriableConnection";
		RemoteClientTag = "fm.icelink.websync4.client";
	}

	////////////////////
	// Private Static Methods
	////////////////////

	private static void acceptAnswer(final Connection connection, SessionDescription answer) {
		// Applying the remote answer completes the offer/answer exchange, so success needs no
		// further step. A failure is only logged, because receiveRemoteDescription has already
		// returned true by the time this settles.
		connection.setRemoteDescription(answer).then(new IAction1<SessionDescription>() {
			public void invoke(SessionDescription sessionDescription) {

			}
		}, new IAction1<Exception>() {
			public void invoke(Exception ex) {
				Log.error("Could not set remote answer.", ex);
			}
		});
	}

	/**
	 * Handles an incoming offer. With no pending local offer it is applied and answered directly.
	 * With a pending local offer both sides sent offers, so one must yield. Missing tie-breakers
	 * force the answering role. A live connection whose tie-breaker sorts higher keeps its own
	 * offer and ignores the remote one. Otherwise the local connection is closed, unless it is
	 * already failing or closed, and a fresh connection answers.
	 */
	private static void acceptOfferCreateAnswerAndSend(Connection connection, Client client, SessionDescription offer, String remoteUserId, String conferenceChannel, boolean havePendingLocalOffer, HashMap<String, Record> dynamicProperties, State state) {
		if (havePendingLocalOffer) {
			// compareTo below needs both tie-breakers, so either one missing ends the negotiation
			// here and this side takes the answering role.
			if (offer.getTieBreaker() == null || connection.getTieBreaker() == null) {
				// Names which side lacks a tie-breaker: both, only the remote offer, or only the
				// local connection.
				String error = StringExtensions.format("Received competing offer, but {0} null. Cannot resolve conflict. Will assume answering role.",
						offer.getTieBreaker() == null && connection.getTieBreaker() == null ? "remote and local tiebreakers are " : (offer.getTieBreaker() == null ? "remote tiebreaker is " : "local tiebreaker is "));
				Log.error(error);

				// close existing connection
				connection.unsetDynamicValue(ClientExtensions.Retriable);
				// Retriable is unset just before this so the replaced connection is not rebuilt by
				// reconnectRemoteClient once it reaches Failed.
				connection.close();
				// create and set new
				createNewConnectionAndSend(remoteUserId, dynamicProperties, state, offer, client, conferenceChannel);
				return;
			}

			// String order decides the winner. If the local tie-breaker is "b7" and the offer
			// carries "a3", compareTo is positive, so this side keeps its offer and expects the
			// remote side to answer it. Only New, Initializing, Connecting and Connected
			// connections can win. A dead connection always yields.
			if ((
					Global.equals(connection.getState(), ConnectionState.New) ||
					Global.equals(connection.getState(), ConnectionState.Initializing) ||
					Global.equals(connection.getState(), ConnectionState.Connecting) ||
					Global.equals(connection.getState(), ConnectionState.Connected)
				) &&
				connection.getTieBreaker().compareTo(offer.getTieBreaker()) > 0) {

				// win tie breaker, simply leave
				Log.debug("Received competing offer, but won the tie breaker.");
				// The remote offer is dropped, and the local offer stays pending for the peer to
				// answer.
				return;
			}

			// A connection already failing or closed is not closed again, but a replacement is
			// created in every case.
			if (!(
					Global.equals(connection.getState(), ConnectionState.Failed) ||
					Global.equals(connection.getState(), ConnectionState.Failing) ||
					Global.equals(connection.getState(), ConnectionState.Closing) ||
					Global.equals(connection.getState(), ConnectionState.Closed)
				)) {

				// close existing connection
				Log.debug("Competing offer detected. Switching to answering role...");
				// Unset before close, so the state change caused by close does not leave a
				// retriable connection behind.
				connection.unsetDynamicValue(ClientExtensions.Retriable);
				connection.close();
			}

			// create and set new
			createNewConnectionAndSend(remoteUserId, dynamicProperties, state, offer, client, conferenceChannel);
		}
		else {
			// Normal case: set the offer as the remote description, then create, set and publish
			// an answer.
			setRemoteDescription(connection, offer, client, conferenceChannel, remoteUserId);
		}
	}

	private static Promise<SessionDescription> createAndSendOffer(final Connection connection, final Client client, final String conferenceChannel, final String remoteUserId) {
		// Starts the offer with a fresh promise. The join and reconnect paths ignore the result,
		// while renegotiation collects it.
		return ClientExtensions.createAndSendOffer(connection, client, conferenceChannel, remoteUserId, new Promise<SessionDescription>());
	}

	private static Promise<SessionDescription> createAndSendOffer(final Connection connection, final Client client, final String conferenceChannel, final String remoteUserId, final Promise<SessionDescription> promise) {
		// Chain: create offer, set it as the local description, publish it to the peer's instance
		// channel, then settle the promise. The first two stages only log their failures, and only
		// the last stage rejects the promise.
		connection.createOffer().then(new IFunction1<SessionDescription, Future<SessionDescription>>() {
			public Future<SessionDescription> invoke(SessionDescription offer) {
				return connection.setLocalDescription(offer);
			}
		}, new IAction1<Exception>() {
			public void invoke(Exception ex) {
				Log.error(StringExtensions.format("Could not create local offer: {0}", ex.getMessage()), ex);
			}
		}).then(new IFunction1<SessionDescription, Future<SessionDescription>>() {
			public Future<SessionDescription> invoke(SessionDescription sessionDescription) {
				return ClientExtensions.sendLocalDescription(client, conferenceChannel, remoteUserId, sessionDescription, new Promise<SessionDescription>());
			}
		}, new IAction1<Exception>() {
			public void invoke(Exception ex) {
				Log.error(StringExtensions.format("Could not set local offer: {0}", ex.getMessage()), ex);
			}
		}).then(new IAction1<SessionDescription>() {
			public void invoke(SessionDescription sessionDescription) {
				// Resolves with null rather than the sent offer, so callers learn only that the
				// offer was published.
				promise.resolve(null);
			}
		}, new IAction1<Exception>() {
			public void invoke(Exception ex) {
				Log.error(StringExtensions.format("Could not send local offer: {0}", ex.getMessage()), ex);
				promise.reject(ex);
			}
		});
		// Returned at once, before any stage runs. Renegotiation waits on it through
		// PromiseBase.all.
		return promise;
	}

	/**
	 * Used when a competing offer forces this side to answer. It builds a PeerClient for the
	 * remote user and asks the hook for a new connection, then answers through
	 * setRemoteDescription.
	 */
	private static void createNewConnectionAndSend(String remoteUserId, HashMap<String, Record> dynamicProperties, State state, SessionDescription remoteDescription, Client client, String conferenceChannel) {
		// The connection comes back null when the hook declines or the collection refuses it. In
		// that case the remote description is dropped without an answer.
		PeerClient remoteClient = PeerClient.createPeerClient(remoteUserId, dynamicProperties, state);
		Connection connection = getAndCacheConnection(remoteClient);

		if (connection != null) {
			setRemoteDescription(connection, remoteDescription, client, conferenceChannel, remoteUserId);
		}
	}

	/**
	 * Builds one join request for two channels: the conference channel, which carries application
	 * messages, and this instance's own channel, which carries signalling. The chat user id is the
	 * instance id, so a peer publishing to getInstanceChannel(conferenceChannel, ourUserId)
	 * reaches our instance channel. The handlers route signalling, create connections on user join
	 * and close them on user leave. Checked exceptions are rethrown wrapped in RuntimeException.
	 */
	private static Client doJoinConference(final Client client, final JoinConferenceArgs args, final State state) {
		try {
			// save local instance ID
			final String instanceId = client.getInstanceId().toString();
			// For conference "/room" and instance id "X" the status channel is
			// "/fm.icelink.websync.instance/room/X".
			final String statusChannel = getInstanceChannel(args.getConferenceChannel(), instanceId);

			// Relays each locally gathered candidate to the peer whose user id was stored on the
			// connection by raiseJoinRemoteClient. A connection without that value, or a candidate
			// already marked dispatched, is skipped.
			IAction2<Connection, Candidate> onLocalCandidate = new IAction2<Connection, Candidate>() {
				public void invoke(Connection connection, Candidate candidate) {
					Object obj = connection.getDynamicValue("fm.icelink.remoteUserId");
					if (obj != null && !candidate.getDispatched()) {
						sendLocalCandidate(client, args.getConferenceChannel(), (String)obj, candidate);
					}
				}
			};
			// Registered on the collection, not on single connections, so it covers connections
			// created later by this conference.
			state.getConnections().addOnLocalCandidate(onLocalCandidate);

			// state must always be set before joining to ensure join success handler has said state.
			client.setDynamicValue(args.getConferenceChannel(), state);

			// signal join time
			args.setJoinTimestamp(ManagedStopwatch.getTimestamp());

			// The nickname "fm.icelink.websync" marks signalling peers. The user-join, user-leave
			// and receive handlers compare against it to ignore other chat users.
			JoinArgs joinArgs = new JoinArgs(new String[] { args.getConferenceChannel(), statusChannel }, "fm.icelink.websync");
			// The user id equals the instance id. This is what lets peers address our instance
			// channel directly.
			joinArgs.setUserId(instanceId);
			joinArgs.setUserNickname("fm.icelink.websync");
			joinArgs.setRequestUrl(args.getRequestUrl());
			joinArgs.setSynchronous(args.getSynchronous());
			joinArgs.setDynamicProperties(args.getDynamicProperties());
			// On failure the state is removed again, so renegotiate and leaveConference treat the
			// conference as not joined.
			joinArgs.setOnFailure(new SingleAction<JoinFailureArgs>() {
				public void invoke(JoinFailureArgs failureArgs) {
					// remove state from client
					client.unsetDynamicValue(args.getConferenceChannel());

					// raise event
					raiseJoinFailure(args, failureArgs, args.getConferenceChannel());
				}
			});
			joinArgs.setOnSuccess(new SingleAction<JoinSuccessArgs>() {
				public void invoke(JoinSuccessArgs successArgs) {
					args.setJoinSuccessTimestamp(ManagedStopwatch.getTimestamp());
					// Timestamps are in ticks. With T ticks per millisecond, a difference of 250·T
					// ticks logs 250ms.
					long elapsedMs = (args.getJoinSuccessTimestamp() - args.getJoinTimestamp()) / Constants.getTicksPerMillisecond();
					Log.info(StringExtensions.format("Client {0} took {1}ms to join {2}.", client.getClientId().toString(), LongExtensions.toString(elapsedMs), args.getConferenceChannel()));

					// raise event
					raiseJoinSuccess(args, successArgs, args.getConferenceChannel(), successArgs.getUsers());
				}
			});
			joinArgs.setOnReceive(new SingleAction<JoinReceiveArgs>() {
				public void invoke(JoinReceiveArgs receiveArgs) {
					// Errors thrown here, including those from the user's OnReceive handler
					// (wrapped by raiseJoinReceive), are caught and logged at the end, so one bad
					// message does not reach the WebSync client's dispatch.
					try {
						
					
					ChatUser publishingUser = receiveArgs.getPublishingUser();
					if (publishingUser == null) {
						// Thrown only to jump to the catch below, which logs it.
						throw new RuntimeException(new Exception("Publishing user is null."));
					}
					PublishingClient publishingClient = receiveArgs.getPublishingClient();
					if  (publishingClient == null) {
						throw new RuntimeException(new Exception("Publishing client is null."));
					}

					String publishingUserId = publishingUser.getUserId();
					HashMap<String, Record> publishingDynamicProperties = publishingClient.getBoundRecords();

					// Only instance-channel messages can carry signalling. Conference-channel
					// messages always go to the user's OnReceive.
					if (Global.equals(receiveArgs.getChannel(), args.getConferenceChannel())) {
						// normal receive, pass it along the management channel to the end user
						raiseJoinReceive(args, receiveArgs, receiveArgs.getChannel(), publishingUserId, publishingDynamicProperties);
					}
					else {

						// The tag decides the payload: "offeranswer" carries a session description
						// and "candidate" an ICE candidate. Any other tag is forwarded to the
						// user.
						if (Global.equals(publishingUser.getUserNickname(), "fm.icelink.websync")) {

							if (Global.equals(receiveArgs.getTag(), "fm.icelink.websync.offeranswer")) {

								// offer or answer

								SessionDescription sessionDescription = SessionDescription.fromJson(receiveArgs.getDataJson());
								// fromJson returned null. The message is logged with its raw JSON
								// and dropped.
								if (sessionDescription == null) {
									Log.error(StringExtensions.format("{0}: Could not parse remote description: {1}", publishingUserId, receiveArgs.getDataJson()));
									return;
								}
								else{
									// Only offers are timed, measured from join success, to show
									// how long the first offer took to arrive.
									if(Global.equals(sessionDescription.getType(), SessionDescriptionType.Offer)) {

										long elapsedMs = (ManagedStopwatch.getTimestamp() - args.getJoinSuccessTimestamp()) / Constants.getTicksPerMillisecond();
										Log.info(StringExtensions.format("Client {0} took {1}ms to receive offer.", client.getClientId().toString(), LongExtensions.toString(elapsedMs)));
									}
								}
								// Creates the connection on demand for an offer, or applies an
								// answer to the existing one.
								receiveRemoteDescription(sessionDescription, state, publishingUserId, publishingDynamicProperties, client, args.getConferenceChannel());
							}
							else if (Global.equals(receiveArgs.getTag(), "fm.icelink.websync.candidate")) {
								// candidate
								Candidate candidate = Candidate.fromJson(receiveArgs.getDataJson());
								// An unparsable candidate is logged and dropped, and the
								// connection is not touched.
								if (candidate == null) {
									Log.error(StringExtensions.format("{0}: Could not parse remote candidate: {1}", publishingUserId, receiveArgs.getDataJson()));
									return;
								}
								receiveRemoteCandidate(candidate, state, publishingUserId, publishingDynamicProperties);
							}
							else{
								// Instance-channel messages from signalling peers with an unknown
								// tag still reach the user.
								raiseJoinReceive(args, receiveArgs, receiveArgs.getChannel(), publishingUserId, publishingDynamicProperties);
							}
						}
						else{
							// message from a non-ICELink user on the instance channel, pass it along to the end user
							raiseJoinReceive(args, receiveArgs, receiveArgs.getChannel(), publishingUserId, publishingDynamicProperties);
						}
					}
					}
					catch (Exception ex) {
						Log.error("Unexpected exception in receive handler.", ex);
					}
				}
			});
			// Runs when another user joins. For a signalling peer this side creates the connection
			// and sends the offer, and the joining side answers through receiveRemoteDescription.
			joinArgs.setOnUserJoin(new SingleAction<UserJoinArgs>() {
				public void invoke(UserJoinArgs args_) {
					try {
						// The joined user's id is its instance id, which becomes the connection's
						// remote user id.
						String newRemoteUserId = args_.getJoinedUser().getUserId();
						HashMap<String, Record> remoteDynamicProperties = args_.getJoinedUser().getBoundRecords();

						if (Global.equals(args_.getJoinedUser().getUserNickname(), "fm.icelink.websync")) {

							// With an existing connection for this user, the unlink flag decides:
							// close it and offer on a new one, or keep it and send nothing.
							Connection existingConnection = state.getConnections().getByRemoteUserId(newRemoteUserId);

							if (existingConnection != null) {
								if (state.getUnlinkExistingOnUserJoin()) {
									// close existing connection
									existingConnection.unsetDynamicValue(ClientExtensions.Retriable);
									existingConnection.close();
								} else {
									return;
								}
							}

							// The PeerClient carries the joined user's bound records so the
							// OnRemoteClient hook can configure the connection.
							PeerClient remoteClient = PeerClient.createPeerClient(newRemoteUserId, remoteDynamicProperties, state);
							Connection connection = getAndCacheConnection(remoteClient);

							if (connection != null) {
								// The returned promise is not kept. Failures in the offer chain
								// are only logged.
								ClientExtensions.createAndSendOffer(connection, client, args.getConferenceChannel(), newRemoteUserId);
							}
						}
					}
					catch (Exception ex) {						
						Log.error("Unexpected exception in user-join handler.", ex);
					}
				}
			});
			// Leaving users are handled only for signalling peers, and only when unlinkOnUserLeave
			// was set at join.
			joinArgs.setOnUserLeave(new SingleAction<UserLeaveArgs>() {
				public void invoke(UserLeaveArgs args_) {
					try {
						String leavinguserId = args_.getLeftUser().getUserId();

						if (Global.equals(args_.getLeftUser().getUserNickname(), "fm.icelink.websync")) {

							// With the flag off the connection stays open after the peer leaves,
							// and is left to its own state changes.
							if (state.getUnlinkOnUserLeave()) {

								// close existing connection
								Connection existingConnection = state.getConnections().getByRemoteUserId(leavinguserId);

								if (existingConnection != null) {
									existingConnection.unsetDynamicValue(ClientExtensions.Retriable);
									existingConnection.close();
								}
							}
						}
					}
					catch (Exception ex) {						
						Log.error("Unexpected exception in user-leave handler.", ex);
					}
				}
			});
			// Extension values from the conference args are copied onto the chat join request.
			joinArgs.copyExtensions(args);
			// join status channel
			fm.websync.chat.ClientExtensions.join(client, joinArgs);

			return client;
		}
		catch (Exception ex) {
			// The public API has no checked exceptions, so any failure becomes a RuntimeException
			// for the caller.
			throw new RuntimeException(ex);
		}
	}

	/**
	 * Mirrors doJoinConference. It leaves both channels in one request, and on success removes the
	 * state and, if requested, closes every connection. A null state means the conference is not
	 * joined, and success is raised without a request.
	 */
	private static Client doLeaveConference(final Client client, final LeaveConferenceArgs args, final State state) {
		try {
			// not joined, report success right away
			if (state == null) {
				// Success args built here hold only the client, the dynamic properties and the
				// extensions from the leave args. There is no server response to copy from.
				LeaveSuccessArgs successArgs = new LeaveSuccessArgs();
				successArgs.setClient(client);
				successArgs.setDynamicProperties(args.getDynamicProperties());
				successArgs.copyExtensions(args);
				raiseLeaveSuccess(args, successArgs, args.getConferenceChannel());
				return client;
			}
			else {
				// Stored on the state because the success handler below reads the flag from there.
				state.setUnlinkAllOnLeaveSuccess(args.getUnlinkAllOnSuccess());
			}

			// Same instance channel as at join, so both subscriptions are dropped together.
			final String instanceId = client.getInstanceId().toString();
			final String statusChannel = getInstanceChannel(args.getConferenceChannel(), instanceId);

			// signal leave time
			args.setLeaveTimestamp(ManagedStopwatch.getTimestamp());

			// The channel list and the user key must match the join so the server removes both
			// subscriptions.
			LeaveArgs leaveArgs = new LeaveArgs(new String[] { args.getConferenceChannel(), statusChannel }, "fm.icelink.websync");
			leaveArgs.setRequestUrl(args.getRequestUrl());
			leaveArgs.setSynchronous(args.getSynchronous());
			leaveArgs.setDynamicProperties(args.getDynamicProperties());
			// On failure the state stays on the client and the connections stay open.
			leaveArgs.setOnFailure(new SingleAction<LeaveFailureArgs>() {
				public void invoke(LeaveFailureArgs failureArgs) {
					// raise event
					raiseLeaveFailure(args, failureArgs, args.getConferenceChannel());
				}
			});
			// State is removed before the connections are closed, so the stream-failure handler
			// and renegotiate no longer find this conference.
			leaveArgs.setOnSuccess(new SingleAction<LeaveSuccessArgs>() {
				public void invoke(LeaveSuccessArgs successArgs) {
					// mark leave success time
					args.setLeaveSuccessTimestamp(ManagedStopwatch.getTimestamp());
					// Same tick-to-millisecond conversion as the join timing.
					long elapsedMs = (args.getLeaveSuccessTimestamp() -  args.getLeaveTimestamp()) / Constants.getTicksPerMillisecond();
					Log.info(StringExtensions.format("Client {0} took {1}ms to leave {2}.", client.getClientId().toString(), LongExtensions.toString(elapsedMs), args.getConferenceChannel()));

					// remove state from client
					client.unsetDynamicValue(args.getConferenceChannel());

					// Each connection has Retriable unset before close so none is rebuilt. Its
					// state-change handler then removes it from the collection.
					if (state.getUnlinkAllOnLeaveSuccess()) {
						// tear down and release all connections
						Connection[] connections = state.getConnections().getValues();
						for (Connection connection : connections) {
							connection.unsetDynamicValue(ClientExtensions.Retriable);
							connection.close();
						}
					}

					// raise event
					raiseLeaveSuccess(args, successArgs, args.getConferenceChannel());
				}
			});
			leaveArgs.copyExtensions(args);
			// leave status channel
			fm.websync.chat.ClientExtensions.leave(client, leaveArgs);

			return client;
		}
		catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	/**
	 * Validates the conference, then walks the given connections one by one. Starting at index 0,
	 * renegotiateConnection and resolveNextConnection call each other. One future per connection
	 * that gets an offer or a queued offer is collected, and the outer promise settles once all of
	 * them settle.
	 */
	private static void doRenegotiateConference(Client client, State state, Promise<Object> promise, Connection[] connections) {
		// Not joined: the promise is rejected rather than an exception thrown.
		if (state == null) {
			promise.reject(new Exception("Conference is not joined. Cannot renegotiate"));
			return;
		}

		if (state.getConnections() == null) {
			promise.reject(new Exception("No connections exist. Cannot renegotiate"));
			return;
		}

		// renegotiate all connections
		String channel = state.getConnections().getJoinArgs().getConferenceChannel();

		// renegotiate each connection in turn, starting at the first
		ArrayList<Future<SessionDescription>> pendingPromises = new ArrayList<Future<SessionDescription>>();
		// An empty array rejects with the same message as a missing collection.
		if (ArrayExtensions.getLength(connections) > 0) {
			renegotiateConnection(0, client, channel, promise, connections, pendingPromises);
		}
		else{
			promise.reject(new Exception("No connections exist. Cannot renegotiate"));
		}
	}

	/**
	 * Creates a connection for a peer through the user's OnRemoteClient hook and registers it in
	 * the conference collection under the shared lock. It returns null when the collection's
	 * existing-connection check fails, when the hook returns no connection, or when add fails. In
	 * the last case the connection is closed. Callers treat null as "drop this signalling
	 * message".
	 */
	private static Connection getAndCacheConnection(PeerClient peer) {
		State state = peer.getState();
		JoinConferenceArgs storge = state.getConnections().getJoinArgs();
		// Reentrant: reconnectRemoteClient already holds this monitor when it calls here, and Java
		// monitors allow the same thread to enter again.
		synchronized (ClientExtensions.__lock) {

			// Generated before the check because the check receives it too, and the same value is
			// stored on the connection below.
			String tieBreaker = Utility.generateId();
			// The collection decides whether a new connection may be made for this peer, using the
			// peer id and the new tie-breaker.
			if (!state.getConnections().checkForExistingConnection(peer.getInstanceId(), tieBreaker)) {
				return null;
			}

			// The hook also stores the remote user id and the Retriable flag on the connection.
			Connection connection = raiseJoinRemoteClient(storge, peer, peer.getInstanceId());

			// hook
			if (connection == null) {
				// The hook declined. Nothing was registered, so there is nothing to undo.
				return connection;
			}

			connection.setTieBreaker(tieBreaker); // required in case of tie breaking negotiation
			connection.setDynamicValue(RemoteClientTag, peer); // required for close
			// Handlers are matched by getId, so removing with a fresh delegate first leaves
			// exactly one registration even if this connection was seen before.
			connection.removeOnSignallingStateChange(new IActionDelegate1<Connection>() {
				public String getId() {
					return "fm.icelink.websync4.ClientExtensions.processConnectionSignallingStateChange";
				}
				public void invoke(Connection stateObject) {
					processConnectionSignallingStateChange(stateObject);
				}
			});
			connection.addOnSignallingStateChange(new IActionDelegate1<Connection>() {
				public String getId() {
					return "fm.icelink.websync4.ClientExtensions.processConnectionSignallingStateChange";
				}
				public void invoke(Connection stateObject) {
					processConnectionSignallingStateChange(stateObject);
				}
			});
			connection.removeOnStateChange(new IActionDelegate1<Connection>() {
				public String getId() {
					return "fm.icelink.websync4.ClientExtensions.processConnectionStateChange";
				}
				public void invoke(Connection stateObject) {
					processConnectionStateChange(stateObject);
				}
			});
			connection.addOnStateChange(new IActionDelegate1<Connection>() {
				public String getId() {
					return "fm.icelink.websync4.ClientExtensions.processConnectionStateChange";
				}
				public void invoke(Connection stateObject) {
					processConnectionStateChange(stateObject);
				}
			});

			// add failed, so the registrations made above are reversed and the connection is
			// closed. Callers get null.
			if (!state.getConnections().add(connection)) {
				connection.removeOnSignallingStateChange(new IActionDelegate1<Connection>() {
					public String getId() {
						return "fm.icelink.websync4.ClientExtensions.processConnectionSignallingStateChange";
					}
					public void invoke(Connection stateObject) {
						processConnectionSignallingStateChange(stateObject);
					}
				});
				connection.removeOnStateChange(new IActionDelegate1<Connection>() {
					public String getId() {
						return "fm.icelink.websync4.ClientExtensions.processConnectionStateChange";
					}
					public void invoke(Connection stateObject) {
						processConnectionStateChange(stateObject);
					}
				});

				// Unset before close so processConnectionStateChange does not look up a State for
				// a connection that was never added.
				connection.unsetDynamicValue(RemoteClientTag);
				connection.close();
				connection = null;
			}

			return connection;
		}
	}

	/**
	 * Concatenates a fixed prefix, the conference channel, "/", and the instance id. Both the join
	 * and the publish paths use it, so both sides derive the same channel name.
	 */
	private static String getInstanceChannel(String interimChannel, String instanceId) {
		return StringExtensions.concat("/fm.icelink.websync.instance", interimChannel, "/", instanceId);
	}

	private static void preparePendingRenegotiationPromise(Connection connection, Client client, String conferenceChannel, ArrayList<Future<SessionDescription>> pendingPromises, int index) {
		Promise<SessionDescription> promise = new Promise<SessionDescription>();
		// The queued entry records the promise, client and channel that
		// processReadyForRenegotiation needs to send the offer later.
		connection.setDynamicValue("fm.icelink.pendingRenegotiationPromise", new PendingRenegotiationProperties(promise, client, conferenceChannel));
		pendingPromises.add(promise);
	}

	/**
	 * Stable signalling state means no offer/answer is in progress, so a queued renegotiation may
	 * start.
	 */
	private static void processConnectionSignallingStateChange(Connection connection) {
		if (Global.equals(connection.getSignallingState(), SignallingState.Stable)) {
			processReadyForRenegotiation(connection);
		}
	}

	private static void processConnectionStateChange(Connection connection) {
		// Reaching Connected releases renegotiations queued while the connection was Connecting.
		if (Global.equals(connection.getState(), ConnectionState.Connected)) {
			processReadyForRenegotiation(connection);
		}
		else if (Global.equals(connection.getState(), ConnectionState.Closed) || Global.equals(connection.getState(), ConnectionState.Failed)) {
			// ensure deregistered from collection
			PeerClient remoteClient = Global.tryCast(connection.getDynamicValue(RemoteClientTag), PeerClient.class);
			// The PeerClient stored under RemoteClientTag leads to the State whose collection
			// still holds this connection.
			if (remoteClient != null) {
				// Removing it lets a later offer or user join for the same peer create a new
				// connection.
				remoteClient.getState().getConnections().remove(connection);
			}
			// ensure unset
			connection.unsetDynamicValue(RemoteClientTag);

			connection.unsetDynamicValue(Retriable); // disable failed re-connection
			connection.removeOnStateChange(new IActionDelegate1<Connection>() {
				public String getId() {
					return "fm.icelink.websync4.ClientExtensions.processConnectionStateChange";
				}
				public void invoke(Connection stateObject) {
					processConnectionStateChange(stateObject);
				}
			});
			connection.removeOnSignallingStateChange(new IActionDelegate1<Connection>() {
				public String getId() {
					return "fm.icelink.websync4.ClientExtensions.processConnectionSignallingStateChange";
				}
				public void invoke(Connection stateObject) {
					processConnectionSignallingStateChange(stateObject);
				}
			});
		}
	}

	private static void processReadyForRenegotiation(Connection connection) {
		Object object = connection.getDynamicValue("fm.icelink.pendingRenegotiationPromise");
		// A null value means nothing was queued, so nothing happens.
		if (object != null) {
			PendingRenegotiationProperties pendingProperties = (PendingRenegotiationProperties)object;
			// clear the pending request before signalling
			connection.setDynamicValue("fm.icelink.pendingRenegotiationPromise", null);
			String remoteUserId = (String)connection.getDynamicValue("fm.icelink.remoteUserId");
			if (remoteUserId != null) {
				// Reuses the queued promise, so the future that renegotiateConnection placed in
				// pendingPromises settles when this offer is published.
				ClientExtensions.createAndSendOffer(connection, pendingProperties.getClient(), pendingProperties.getChannel(), remoteUserId, pendingProperties.getPendingPromise());
			}
			else
			{
				// Rejecting the queued promise also rejects the combined renegotiation promise
				// through PromiseBase.all.
				pendingProperties.getPendingPromise().reject(new Exception("Remote User ID is not set for connection on renegotiation. Cannot signal."));
			}
		}
	}
	/**
	 * Converts the chat join failure into a JoinConferenceFailureArgs for the user's handler.
	 * Exceptions from the handler are logged as unhandled, and any other failure is rethrown
	 * wrapped.
	 */
	private static void raiseJoinFailure(JoinConferenceArgs args, BaseFailureArgs failureArgs, String conferenceChannel) {

		try {
			
		
		// No user handler: the failure is not reported further.
		if (args.getOnFailure() != null) {

			// construct arguments
			JoinConferenceFailureArgs conferenceArgs = new JoinConferenceFailureArgs();
			conferenceArgs.__conferenceChannel = conferenceChannel;
			conferenceArgs.setClient(failureArgs.getClient());
			conferenceArgs.setException(failureArgs.getException());
			conferenceArgs.setTimestamp(failureArgs.getTimestamp());
			conferenceArgs.setDynamicProperties(failureArgs.getDynamicProperties());
			conferenceArgs.copyExtensions(failureArgs);

			// raise handler
			try {
				// Guarded separately so a throwing user handler is logged instead of propagating
				// into the WebSync callback.
				args.getOnFailure().invoke(conferenceArgs);
			}
			catch (Exception uex) {
				Unhandled.logException(uex, "Client -> JoinConference -> OnFailure");
			}
		}
		
		}
		catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	/**
	 * Forwards a received message to the user's OnReceive with the publishing peer attached.
	 * Unlike the other raise methods, exceptions from the user handler are not caught here. They
	 * are wrapped and reach the receive handler's catch, which logs them.
	 */
	private static void raiseJoinReceive(JoinConferenceArgs args, BaseReceiveArgs receiveArgs, String channel, String publishingUserId, HashMap<String, Record> publishingDynamicProperties) {
		try
		{
			if (args.getOnReceive() != null)
			{
				// construct arguments
				JoinConferenceReceiveArgs conferenceArgs = new JoinConferenceReceiveArgs(channel, receiveArgs.getDataJson(), receiveArgs.getDataBytes(), receiveArgs.getConnectionType(), receiveArgs.getReconnectAfter());
				// The peer is built from the publishing user id and the client's bound records, so
				// the user sees the same identity as the OnRemoteClient hook.
				conferenceArgs.__publishingPeer = new PeerClient(publishingUserId, publishingDynamicProperties);
				conferenceArgs.setClient(receiveArgs.getClient());
				conferenceArgs.setTimestamp(receiveArgs.getTimestamp());
				conferenceArgs.setDynamicProperties(receiveArgs.getDynamicProperties());
				conferenceArgs.copyExtensions(receiveArgs);

				// raise handler
				args.getOnReceive().invoke(conferenceArgs);
			}
		}
		catch (Exception ex)
		{
			throw new RuntimeException(ex);
		}
	}

	/**
	 * Asks the user's OnRemoteClient hook for a connection. Without a hook, or when the hook
	 * throws or returns null, the result is null and signalling with that peer is dropped.
	 */
	private static Connection raiseJoinRemoteClient(JoinConferenceArgs args, PeerClient peerClient, String remoteUserId) {
		Connection connection = null;

		if (args.getOnRemoteClient() != null) {
			try {
				// raise handler
				connection = args.getOnRemoteClient().invoke(peerClient);
			}
			catch (Exception ex) {
				// A throwing hook is logged, and the connection stays null.
				Unhandled.logException(ex, "Client -> JoinConference -> OnRemoteClient");
			}
			if (connection != null) {
				// Read back by the local-candidate relay, processReadyForRenegotiation and
				// renegotiateConnection to address this peer.
				connection.setDynamicValue("fm.icelink.remoteUserId", remoteUserId);
				// mark as retriable
				connection.setDynamicValue(Retriable, new Object());
			}
		}

		return connection;
	}

	/**
	 * Converts the chat join success into a JoinConferenceSuccessArgs that includes the users
	 * already in the channels. User-handler exceptions are logged, and other failures are rethrown
	 * wrapped.
	 */
	private static void raiseJoinSuccess(JoinConferenceArgs args, BaseSuccessArgs successArgs, String conferenceChannel, ChatUser[] users) {
		try
		{
			if (args.getOnSuccess() != null)
			{
				// construct arguments
				JoinConferenceSuccessArgs conferenceArgs = new JoinConferenceSuccessArgs();
				conferenceArgs.__conferenceChannel = conferenceChannel;
				conferenceArgs.__users = users;
				conferenceArgs.setClient(successArgs.getClient());
				conferenceArgs.setTimestamp(successArgs.getTimestamp());
				conferenceArgs.setDynamicProperties(successArgs.getDynamicProperties());
				conferenceArgs.copyExtensions(successArgs);

				// raise handler
				try
				{
					args.getOnSuccess().invoke(conferenceArgs);
				}
				catch (Exception ex)
				{
					Unhandled.logException(ex, "Client -> JoinConference -> OnSuccess");
				}
			}
		}
		catch (Exception ex)
		{
			throw new RuntimeException(ex);
		}
	}

	/**
	 * Same conversion as raiseJoinFailure, for the leave request.
	 */
	private static void raiseLeaveFailure(LeaveConferenceArgs args, BaseFailureArgs failureArgs, String conferenceChannel) {
		try
		{
			if (args.getOnFailure() != null)
			{
				// construct arguments
				LeaveConferenceFailureArgs conferenceArgs = new LeaveConferenceFailureArgs();
				conferenceArgs.__conferenceChannel = conferenceChannel;
				conferenceArgs.setClient(failureArgs.getClient());
				conferenceArgs.setException(failureArgs.getException());
				conferenceArgs.setTimestamp(failureArgs.getTimestamp());
				conferenceArgs.setDynamicProperties(failureArgs.getDynamicProperties());
				conferenceArgs.copyExtensions(failureArgs);

				// raise handler
				try
				{
					args.getOnFailure().invoke(conferenceArgs);
				}
				catch (Exception ex)
				{
					Unhandled.logException(ex, "Client -> LeaveConference -> OnFailure");
				}
			}
		}
		catch (Exception ex)
		{
			throw new RuntimeException(ex);
		}
	}

	/**
	 * Same conversion as raiseJoinSuccess, for the leave request but without a user list. It is
	 * also called directly by doLeaveConference when the conference was not joined.
	 */
	private static void raiseLeaveSuccess(LeaveConferenceArgs args, BaseSuccessArgs successArgs, String conferenceChannel)
	{
		try
		{
			if (args.getOnSuccess() != null)
			{
				// construct arguments
				LeaveConferenceSuccessArgs conferenceArgs = new LeaveConferenceSuccessArgs();
				conferenceArgs.__conferenceChannel = conferenceChannel;
				conferenceArgs.setClient(successArgs.getClient());
				conferenceArgs.setTimestamp(successArgs.getTimestamp());
				conferenceArgs.setDynamicProperties(successArgs.getDynamicProperties());
				conferenceArgs.copyExtensions(successArgs);

				// raise handler
				try
				{
					args.getOnSuccess().invoke(conferenceArgs);
				}
				catch (Exception ex)
				{
					Unhandled.logException(ex, "Client -> LeaveConference -> OnSuccess");
				}
			}
		}
		catch (Exception ex)
		{
			throw new RuntimeException(ex);
		}
	}

	/**
	 * Adds a remote candidate to the peer's connection, creating one through the hook if none
	 * exists. Returns false only when no connection could be obtained. The receive handler ignores
	 * the result.
	 */
	private static boolean receiveRemoteCandidate(Candidate candidate, State state, String remoteUserId, HashMap<String, Record> dynamicProperties) {
		Connection connection = state.getConnections().getByRemoteUserId(remoteUserId);

		// A candidate can arrive before the offer, so the connection is created here as well. The
		// later offer then finds it as an existing connection.
		if (connection == null) {
			PeerClient remoteClient = PeerClient.createPeerClient(remoteUserId, dynamicProperties, state);
			connection = getAndCacheConnection(remoteClient);
		}

		if (connection != null) {
			// An addRemoteCandidate failure is logged only. The method has already returned true.
			connection.addRemoteCandidate(candidate).fail(new IAction1<Exception>() {
				public void invoke(Exception ex) {
					Log.error("Could not add remote candidate.", ex);
				}
			});
			return true;
		}

		return false;
	}

	/**
	 * Applies an incoming description. For an offer it compares session id and version with the
	 * current remote description. A different id closes the old connection and starts a new one,
	 * and an equal or older version is discarded as stale. An answer is applied only to an
	 * existing connection. Returns whether the description was handed to a connection.
	 */
	private static boolean receiveRemoteDescription(SessionDescription remoteDescription, State state, String remoteUserId, HashMap<String, Record> dynamicProperties, Client client, String conferenceChannel) {
		Connection connection = state.getConnections().getByRemoteUserId(remoteUserId);

		// is this an offer?
		if (remoteDescription.getIsOffer()) {
			// Tracks whether the offer should be treated as a renegotiation of the current
			// connection or as a new connection.
			boolean isExistingConnection = false;

			// grab session details
			long remoteSessionId = remoteDescription.getSessionId();
			long remoteSessionVersion = remoteDescription.getSessionVersion();
			isExistingConnection = (connection != null);

			// is there and existing connection?
			if (isExistingConnection) {
				// get existing details
				long currentRemoteSessionId = (connection.getRemoteDescription() != null) ? connection.getRemoteDescription().getSessionId() : -1;
				// Both values come from the same null check, so they are -1 together only when no
				// remote description is set yet. Then neither branch below applies and the offer
				// is accepted.
				long currentRemoteSessionVersion = (connection.getRemoteDescription() != null) ? connection.getRemoteDescription().getSessionVersion(): -1;

				// is this a new offer w/ a new session id?
				if (currentRemoteSessionId != -1 && currentRemoteSessionId != remoteSessionId)
				{
					// new session, shut down the existing connection
					Log.debug(StringExtensions.format("Received remote session description with id {0} and version {1}. Current remote description has id {2} and version {3}. This is re-connection request. Shutting down existing connection.", LongExtensions.toString(remoteSessionId), LongExtensions.toString(remoteSessionVersion), LongExtensions.toString(currentRemoteSessionId), LongExtensions.toString(currentRemoteSessionVersion)));
					// Example: the current remote description has id 5 and the offer has id 7, so
					// the peer restarted its session. The old connection is closed without
					// Retriable, and a fresh one answers.
					connection.unsetDynamicValue(ClientExtensions.Retriable);
					connection.close();
					
					// Cleared so the code below creates a new connection instead of reusing the
					// closed one.
					connection = null;
					isExistingConnection = false;
				}

				// this is same session, is this an out-of-order request?
				else
				if (currentRemoteSessionVersion != -1 && currentRemoteSessionVersion >= remoteSessionVersion)
				{
					// Example: current id 5 version 3 with an offer of id 5 version 3 (or 2) is
					// discarded. An offer of id 5 version 4 falls through and is accepted as a
					// renegotiation.
					Log.debug(StringExtensions.format("Received remote SDP description with id {0} and version {1}. Current remote description has id {2} and version {3}. Discarding stale request.", LongExtensions.toString(remoteSessionId), LongExtensions.toString(remoteSessionVersion), LongExtensions.toString(currentRemoteSessionId), LongExtensions.toString(currentRemoteSessionVersion)));
					// Stale or duplicate offers change nothing and send no answer.
					return false;
				}
			}

			// create new connection on demand
			if (!isExistingConnection) {
				// Either no connection existed or the old one was just closed. The hook may
				// decline, leaving connection null.
				PeerClient remoteClient = PeerClient.createPeerClient(remoteUserId, dynamicProperties, state);
				connection = getAndCacheConnection(remoteClient);
			}

			// accept offer
			if (connection != null) {
				// HaveLocalOffer means this side has also sent an offer and is waiting. That is
				// the competing-offer case acceptOfferCreateAnswerAndSend resolves by tie-breaker.
				acceptOfferCreateAnswerAndSend(connection, client, remoteDescription, remoteUserId, conferenceChannel, Global.equals(connection.getSignallingState(), SignallingState.HaveLocalOffer), dynamicProperties, state);
				return true;
			}
		}
		// not offer, is it an answer?
		else{
			if (connection != null) {
				// An answer needs no session checks. It is applied to whatever connection exists
				// for the peer.
				acceptAnswer(connection, remoteDescription);
				return true;
			}
			else {
				// An answer without a connection cannot be applied, so it is logged and ignored.
				Log.error(StringExtensions.format("Answer from user {0} received, but connection does not exist.", remoteUserId));
				return false;
			}
		}

		// Reached for an offer when no connection could be obtained.
		return false;
	}

	/**
	 * Handles one connection, then moves on through resolveNextConnection. Connected and Stable
	 * sends an offer now. Connected but not Stable, or Connecting, queues an offer for
	 * processReadyForRenegotiation. Any other state contributes no future and is skipped. The
	 * recursion depth grows with the number of connections, and any exception rejects the combined
	 * promise.
	 */
	private static void renegotiateConnection(int index, final Client client, final String conferenceChannel, final Promise<Object> promise, Connection[] connections, ArrayList<Future<SessionDescription>> pendingPromises) {
		try
		{
			// An exception here or below, for example from a null element, is turned into a
			// rejection of the combined promise by the catch.
			Connection connection = connections[index];

			// Only Connected and Connecting connections can be renegotiated. Closed, failed or new
			// ones are passed over.
			if (Global.equals(connection.getState(), ConnectionState.Connected)) {
				if (Global.equals(connection.getSignallingState(), SignallingState.Stable)) {
					// clear any pending requests
					connection.setDynamicValue("fm.icelink.pendingRenegotiationPromise", null);

					// renegotiate
					String remoteUserId = (String)connection.getDynamicValue("fm.icelink.remoteUserId");
					if (remoteUserId != null) {
						// The offer's promise joins the list so the combined promise waits for
						// this publish.
						pendingPromises.add(createAndSendOffer(connection, client, conferenceChannel, remoteUserId));
					}
					else
					{
						// woops, missing remote user ID...
						Promise<SessionDescription> failed = new Promise<SessionDescription>();
						// Rejected up front so the combined promise fails for this connection
						// instead of waiting forever.
						failed.reject(new Exception("Remote User ID is not set for connection on renegotiation. Cannot signal."));
						pendingPromises.add(failed);
					}
				}
				else {
					// queue and wait until the signalling state is stable
					preparePendingRenegotiationPromise(connection, client, conferenceChannel, pendingPromises, index);

					// recheck state
					if (Global.equals(connection.getSignallingState(), SignallingState.Stable)){
						// disarm prepared renegotiation in case the signalling state became stable in the meantime
						connection.setDynamicValue("fm.icelink.pendingRenegotiationPromise", null);
						// Removes the promise just added by preparePendingRenegotiationPromise,
						// the last element. Then index-- makes resolveNextConnection revisit this
						// same connection. Example: at index 2, the decrement gives 1, and the
						// next call handles index 2 again, now on the Stable path.
						pendingPromises.remove(pendingPromises.size() - 1);

						// reprocess the current connection
						index--;
					}
				}
			}
			else if (Global.equals(connection.getState(), ConnectionState.Connecting)) {
				// queue and wait for connected state
				preparePendingRenegotiationPromise(connection, client, conferenceChannel, pendingPromises, index);

				// recheck state
				if (Global.equals(connection.getState(), ConnectionState.Connected))
				{
					// disarm prepared renegotiation in case status changed to Connected between preparation and arming...
					connection.setDynamicValue("fm.icelink.pendingRenegotiationPromise", null);
					// Same disarm-and-retry as above. The connection became Connected before its
					// state-change event could run the queued offer, so it is handled again at
					// this index on the Connected path.
					pendingPromises.remove(pendingPromises.size() - 1);

					// connection went connected, reprocess current
					index--;
				}
			}

			// resolve the next one
			resolveNextConnection(index, client, conferenceChannel, promise, connections, pendingPromises);
		}
		catch (Exception ex)
		{
			// Any exception ends the walk. Connections after this index are not processed.
			promise.reject(ex);
		}
	}

	/**
	 * Decides whether the walk is finished. For three connections, the calls after indices 0 and 1
	 * recurse, and the call after index 2 sees 3 >= 3 and waits on the collected futures.
	 */
	private static void resolveNextConnection(int index, Client client, String conferenceChannel, Promise<Object> promise, Connection[] connections, ArrayList<Future<SessionDescription>> pendingPromises)
	{
		// all done?
		if ((index + 1) >= ArrayExtensions.getLength(connections)) {

			// Raw IAction1 types are used because then and fail are given a single handler each
			// here. Success resolves the outer promise with null.
			IAction1 successHandler = new IAction1<SessionDescription>() {
				public void invoke(SessionDescription sessionDescription) {
					promise.resolve(null);
				}
			};
			IAction1 rejectionHandler = new IAction1<Exception>() {
				public void invoke(Exception ex) {
					promise.reject(ex);
				}
			};

			// The outer promise settles when all collected futures settle. Queued entries settle
			// only when processReadyForRenegotiation eventually sends their offers.
			PromiseBase.all(pendingPromises.toArray(new Future[]{})).then(successHandler).fail(rejectionHandler);

			// Returning here stops the recursion. Otherwise the next index is processed.
			return;
		}

		renegotiateConnection(index + 1, client, conferenceChannel, promise, connections, pendingPromises);
	}

	/**
	 * Publishes one local candidate to the remote peer's instance channel with the "candidate" tag
	 * that the receive handler dispatches on. A publish failure is only logged, and there is no
	 * success callback.
	 */
	private static void sendLocalCandidate(Client client, final String conferenceChannel, String remoteUserId, Candidate candidate) {
		try
		{
			// The remote user id is the peer's instance id, so this channel is the status channel
			// the peer joined.
			PublishArgs publishArgs = new PublishArgs(
				ClientExtensions.getInstanceChannel(conferenceChannel, remoteUserId),
				candidate.toJson(),
				"fm.icelink.websync.candidate"
			);
			// Failures arrive asynchronously through this callback, and exceptions thrown while
			// building or publishing are rethrown wrapped below.
			publishArgs.setOnFailure(new SingleAction<PublishFailureArgs>() {
				public void invoke(PublishFailureArgs failureArgs) {
					Log.error(StringExtensions.format("{0}: Could not publish local candidate.", conferenceChannel), failureArgs.getException());
				}
			});
			// The candidate is sent once. A failed publish is not retried.
			client.publish(publishArgs);
		}
		catch (Exception ex)
		{
			throw new RuntimeException(ex);
		}
	}

	/**
	 * Publishes a local offer or answer to the peer's instance channel with the "offeranswer" tag.
	 * The given promise resolves with the description on publish success, or rejects on publish
	 * failure or on any exception while publishing. The same promise is returned either way.
	 */
	private static Future<SessionDescription> sendLocalDescription(Client client, final String conferenceChannel, String remoteUserId, final SessionDescription localDescription, final Promise<SessionDescription> promise) {
		try
		{
			// publish description to the remote peer's instance channel
			PublishArgs publishArgs = new PublishArgs(
				getInstanceChannel(conferenceChannel, remoteUserId),
				localDescription.toJson(),
				"fm.icelink.websync.offeranswer"
			);
			// A failed publish both logs and rejects, so a waiting renegotiation fails instead of
			// hanging.
			publishArgs.setOnFailure(new SingleAction<PublishFailureArgs>() {
				public void invoke(PublishFailureArgs failureArgs) {
					Log.error(StringExtensions.format("{0}: Could not publish local description.", conferenceChannel), failureArgs.getException());
					promise.reject(failureArgs.getException());
				}
			});
			// Resolves with the description that was sent, which lets the caller's next stage
			// continue.
			publishArgs.setOnSuccess(new SingleAction<PublishSuccessArgs>() {
				public void invoke(PublishSuccessArgs successArgs) {
					promise.resolve(localDescription);
				}
			});
			// May complete synchronously or later, depending on the request's settings. Either way
			// the promise is returned below.
			client.publish(publishArgs);

			// Returned before the publish completes unless the publish is synchronous.
			return promise;
		}
		catch (Exception ex)
		{
			// A failure before publishing still rejects the promise, so callers never receive an
			// unsettled promise from this path.
			Log.error(StringExtensions.format("{0}: Could not publish local description.", conferenceChannel), ex);
			promise.reject(ex);
			return promise;
		}
	}

	/**
	 * Answering chain: set the remote offer, create an answer, set it as the local description,
	 * and publish it to the peer. Each stage's failure handler only logs, and nothing is returned,
	 * so callers cannot observe the outcome.
	 */
	private static void setRemoteDescription(final Connection connection, SessionDescription offer, final Client client, final String conferenceChannel, final String remoteUserId) {
		// Used both for plain offers and for answering on a freshly created connection after a
		// competing offer.
		connection.setRemoteDescription(offer)
			.then(new IFunction1<SessionDescription, Future<SessionDescription>>() {
				public Future<SessionDescription> invoke(SessionDescription stateObject) {
					// create answer
					return connection.createAnswer();
				}
			}, new IAction1<Exception>() {
				public void invoke(Exception stateObject)
				{
					Log.error("Could not set remote offer.");
				}
			})
			.then(new IFunction1<SessionDescription, Future<SessionDescription>>() {
				public Future<SessionDescription> invoke(SessionDescription stateObject)
				{
					// set local answer
					return connection.setLocalDescription(stateObject);
				}
			}, new IAction1<Exception>() {
				public void invoke(Exception exception)
				{
					Log.error("Could not create local answer.", exception);
				}
			})
			.then(new IFunction1<SessionDescription, Future<SessionDescription>>() {
				public Future<SessionDescription> invoke(SessionDescription localDescription)
				{
					// send answer
					return sendLocalDescription(client, conferenceChannel, remoteUserId, localDescription, new Promise<SessionDescription>());
				}
			}, new IAction1<Exception>() {
				public void invoke(Exception ex)
				{
					Log.error("Could not set local answer.", ex);
				}
			});
	}

	////////////////////
	// Methods
	////////////////////

	/// <summary>
	/// Reconnects a remote peer by establishing a new connection and sending an offer.
	/// The given connection must be in the Failed state.
	/// </summary>
	/// <param name="client">The client.</param>
	/// <param name="remoteClient">The peer's remote client instance.</param>
	/// <param name="connection">A <c>Connection</c> instance in the Failed state.</param>
	public static void reconnectRemoteClient(Client client, PeerClient remoteClient, Connection connection) {
		// A null connection is ignored.
		if (connection == null) {
			return;
		}
		// validate
		else if (!Global.equals(connection.getState(), ConnectionState.Failed)) {
			// The format places the connection id at {1} and the state at {0}, matching the
			// argument order.
			String msg = StringExtensions.format("Can only reconnect remote connections in Failed state, but reconnection on a connection with ID {1} in the {0} state was attempted.", connection.getState().toString(), connection.getId());
			Log.error(msg);
			throw new RuntimeException(new Exception(msg));
		}
			
		// Taken so that checking Retriable and creating the replacement happen atomically with the
		// stream-failure teardown, which unsets Retriable under the same lock.
		synchronized (ClientExtensions.__lock){

			// only continue if the connection is still flagged as retriable
			Object canRetry = connection.getDynamicValue(ClientExtensions.Retriable);
			// Retriable is unset by every deliberate close in this class, so only connections that
			// failed unexpectedly are rebuilt.
			if (canRetry != null) {
				// A new connection is created through the hook and the collection. The failed one
				// is not reused.
				Connection updatedCached = getAndCacheConnection(remoteClient);

				if (updatedCached != null) {
					if (remoteClient.getState() != null) {
						// The conference channel comes from the join args held by the collection,
						// and the remote user id is the peer's instance id.
						ClientExtensions.createAndSendOffer(updatedCached, client, remoteClient.getState().getConnections().getJoinArgs().getConferenceChannel(), remoteClient.getInstanceId());
					}
					else {
						Log.error("Cannot reconnect remote client. Null state.");
					}
				}
				else {
					// Reached when the collection refused the connection or the hook declined, so
					// no offer is sent.
					Log.debug(StringExtensions.format("Will not reconnect connection{0}because associated websync client encountered stream failure.", (updatedCached == null ? "" : StringExtensions.concat(" ", updatedCached.getId(), " "))));
				}
			}
		}
	}

	/// <summary>
	/// Renegotiates a connection of a joined conference by sending a new offer to the remote peer.
	/// </summary>
	/// <param name="client">The client.</param>
	/// <param name="conferenceChannel">The conference channel that was specified when the conference was joined.</param>
	/// <param name="connection">The connection to renegotiate.</param>
	/// <returns>A promise that resolves once the connection has been renegotiated.</returns>
	public static Future<Object> renegotiate(Client client, String conferenceChannel, Connection connection) {
		// Created before validation. An empty channel still throws instead of rejecting, while a
		// missing conference rejects the promise.
		Promise<Object> promise = new Promise<Object>();

		// validation
		if (StringExtensions.isNullOrEmpty(conferenceChannel)) {
			// Thrown synchronously, so the caller gets no promise in this case.
			throw new RuntimeException(new Exception("Conference channel cannot be null."));
		}

		// grab existing state
		State state = Global.tryCast(client.getDynamicValue(conferenceChannel), State.class);

		// send for renegotiation
		doRenegotiateConference(client, state, promise, new Connection[] { connection });

		// Returned at once and settled later by the renegotiation walk.
		return promise;
	}

	/// <summary>
	/// Join a conference-enabled channel on a WebSync server. A JoinSuccess event does not guarantee that all peers have been connected.
	/// </summary>
	/// <param name="client">The client.</param>
	/// <param name="args">The join conference arguments.</param>
	/// <returns>The supplied <c>Client</c>.</returns>
	public static Client joinConference(Client client, JoinConferenceArgs args) {
		// validation
		if (StringExtensions.isNullOrEmpty(args.getConferenceChannel())) {
			// The channel keys the state stored on the client, so it must be present before
			// anything else is set up.
			throw new RuntimeException(new Exception("Conference channel cannot be null."));
		}

		// construct state
		State state = new State();
		// The collection keeps the join args, and later code reads the conference channel and the
		// OnRemoteClient hook from there.
		state.setConnections(new ConnectionCollection(args));
		state.setUnlinkExistingOnUserJoin(args.getUnlinkExistingOnUserJoin());
		state.setUnlinkOnUserLeave(args.getUnlinkOnUserLeave());

		// Registered once per join. On a stream failure, every connection of the conference is
		// closed without Retriable, so reconnectRemoteClient will not rebuild them.
		client.addOnStreamFailure(new SingleAction<StreamFailureArgs>() {
			public void invoke(StreamFailureArgs failureArgs) {
				// Same lock as connection creation, so no connection is added while this teardown
				// runs.
				synchronized (ClientExtensions.__lock) {
					// Looked up at failure time, so after a leave or a failed join has removed the
					// state this handler does nothing.
					State potentiallyNullState = Global.tryCast(client.getDynamicValue(args.getConferenceChannel()), State.class);
					if (potentiallyNullState != null) {
						// close all peer connections of this conference
						Connection[] connections = potentiallyNullState.getConnections().getValues();
						// Each close triggers processConnectionStateChange, which also removes the
						// connection from the collection.
						for (Connection connection : connections) {
							connection.unsetDynamicValue(ClientExtensions.Retriable); // disable failed re-connection
							connection.close();
						}
					}
				}
			}
		});

		// Returns the same client for chaining. The join itself completes through the callbacks
		// set in doJoinConference.
		return doJoinConference(client, args, state);
	}

	/// <summary>
	/// Leave a conference-enabled channel on a WebSync server. A LeaveSuccess event does not guarantee that all peers have been disconnected.
	/// </summary>
	/// <param name="client">The client.</param>
	/// <param name="args">The leave conference arguments.</param>
	/// <returns>The supplied <c>Client</c>.</returns>
	public static Client leaveConference(Client client, LeaveConferenceArgs args) {
		// validation 
		if (StringExtensions.isNullOrEmpty(args.getConferenceChannel())) {
			// Thrown synchronously, before the state is looked up. A conference that was never
			// joined, or whose state was already removed, instead reports leave success at once.
			throw new RuntimeException(new Exception("Conference channel cannot be null."));
		}

		// grab and do
		return doLeaveConference(client, args, (client == null) ? null : Global.tryCast(client.getDynamicValue(args.getConferenceChannel()), State.class));
	}
}
