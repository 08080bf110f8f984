/*
 * Each pairing failure stage carries a fixed error code string in key; the codes run from P10
 * through P19 in declaration order.
 */
package com.torbevik.domain.device

enum class PairingErrorId(val key: String) {
  NON("ERROR P10"),
  SocketToMSNotConnected("ERROR P11"),
  SdpOfferCreateFailed("ERROR P12"),
  SdpOfferSendTimeOut("ERROR P13"),
  SdpOfferSendRemoteTdNotFound("ERROR P14"),
  WaitingForSDPAnswerTimeOut("ERROR P15"),
  SDPAnswerCorrupted("ERROR P16"),
  WaitingForWebRTCConnectionTimeOut("ERROR P17"),
  WaitingForConnectResponseOverDataChannel("ERROR P18"),
  FailToConnect("ERROR P19")
}
