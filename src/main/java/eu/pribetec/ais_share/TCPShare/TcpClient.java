/*
 * Keeps one outgoing TCP connection to a configured host and port and writes raw text messages to
 * it. config() stores and resolves the target, enable() and disable() switch the inUse flag and
 * connect or close, and send() reconnects on demand before each write. Failed writes close the
 * socket and rethrow, so the next send starts with a fresh connection.
 */
package eu.pribetec.ais_share.TCPShare;

import eu.pribetec.ais_share.tools.Logger;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;

public class TcpClient {
    private boolean inUse;

    private String host;
    private int port;
    private InetAddress local;


    public TcpClient() {
    }

    private Socket socket;
    private PrintWriter mBufferOut;

    // ###########################################################################
    /*
        Port/Inet
     */
    // ###########################################################################
    public String getPortStr(){
        return String.valueOf(this.port);
    }
    public String getHostStr(){
        return this.host;
    }


    // ###########################################################################
    /*
        TcpClient config(Host,Port)
 */
    // ###########################################################################

    public boolean  config(String host, int port) {
        this.host=host;
        this.port=port;
        this.socket = null;

        try {
            // Resolving here reports an unknown host as false; local is used only in the connect
            // log message.
            local=InetAddress.getByName(this.host);

            Logger.i("TcpClient config Host=" + this.host + " Port=" + this.port +" Inet=" +local);
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            Logger.e("TcpClient config",ex);
        }
        return false;
    }

    public void enable(){
        this.inUse=true;
        // inUse must be set first because connect() does nothing while it is false.
        connect();
    }

    public void disable(){
        disconnect();
        this.inUse=false;
    }
    public boolean isInUse(){
        return inUse;
    }

    public void connect(){
        Logger.i("TcpClient connect requestes: " );
        try {
            // Any existing socket is closed first, so each call starts a fresh connection.
            if (this.socket != null) {
                this.disconnect();
            }
            if (isInUse()) {
                Logger.i("TcpClient connect start: " + local.toString() +" "+ port);
                InetSocketAddress address = new InetSocketAddress(host,port);
                socket = new Socket();
                try {
                    // The 100 ms limit bounds how long a caller of send waits on an unreachable
                    // host; on timeout socket is nulled so the next send tries again.
                    socket.connect(address, 100);// 100ms
                    Logger.i("TcpClient connect done");
                }catch (SocketTimeoutException ste) {
                    this.socket = null;
                    Logger.i("TcpClient connect not done");
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace ();
            Logger.e("TcpClient connect",ex);
        }
    }
    public void disconnect(){
        Logger.i("TcpClient disconnect requestes: " );
        try {
            if ((socket != null)&&(!socket.isClosed())) {
                Logger.i("TcpClient disconnect");
                if(socket != null) {
                    socket.close ();
                    socket=null;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace ();
            Logger.e("TcpClient disconnect",ex);
        }
    }

    /**
     * Sends the message entered by client to the server
     * @param message text entered by client
     */
    public void send (String message)
            throws SocketException,IOException {
        if(!isInUse()) return;

        // These checks re-establish a missing, closed or never-connected socket before the write
        // is attempted.
        if (socket == null){
            connect();
        }
        if (socket != null && socket.isClosed()){
            connect();
        }
        if (socket != null && !socket.isConnected()){
            connect();
        }

        // connect() leaves the socket null when the connection attempt timed out
        if (socket != null && socket.isConnected()) {
            Logger.i("TcpClient send");

            OutputStream os = socket.getOutputStream();
            DataOutputStream out = new DataOutputStream(os);
            // The character count is used as the byte length, which matches only when the default
            // charset encodes each character as one byte.
            int i = message.length();

            try {
                out.write(message.getBytes(), 0, i);
            } catch (SocketException  se) {
                // Closing here makes the next send reconnect; the exception still reaches the
                // caller.
                disconnect();
                throw se;
            } catch (IOException  io_exc) {
                disconnect();
                throw io_exc;
            }
        }

    }

}
