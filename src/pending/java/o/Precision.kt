/*
 * Supplies UDP sockets, receive packets spanning a whole buffer, and send packets aimed at port
 * 123, the NTP port.
 */
package o

import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.SocketException

/**
 * Creates UDP sockets and packets for NTP requests.
 */
class Precision : RequestDelegate {
    @Throws(SocketException::class)
    override fun newSocket(): DatagramSocket = DatagramSocket()
    override fun newPacket(packet: ByteArray): DatagramPacket = DatagramPacket(packet, packet.size)
    /**
     * Length is fixed at 48, so a payload shorter than 48 bytes makes the DatagramPacket
     * constructor throw.
     */
    override fun newPacket(payload: ByteArray, remoteAddress: InetAddress): DatagramPacket {
        return DatagramPacket(
            payload,
            /* length = */
            48,
            remoteAddress,
            123
        )
    }
}
