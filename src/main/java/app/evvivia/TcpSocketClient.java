/*
 * Keeps a line-based TCP connection to port 54321 on the given host. The constructor connects
 * synchronously and, once connected, starts a worker thread running run(). That thread alternates
 * handing incoming lines to listener.onLine with writing queued strings from pendingMessages,
 * which is shared with other threads and guarded by lock. The closed flag, set by close(), ends
 * the loop, and connection and write failures go to listener.onSocketError.
 */
package app.evvivia;

import android.support.v4.media.session.u;
import android.util.Log;

import renderer.RokuRenderer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Iterator;

public final class TcpSocketClient implements Runnable {
    public static final String TAG = TcpSocketClient.class.getName();

    public BufferedReader reader;
    public u listener;
    public Socket socket;
    public ArrayList<String> pendingMessages = new ArrayList<>();
    public final Object lock = new Object();
    public boolean closed = false;


    public TcpSocketClient(String ip, u listener) {
        this.listener = listener;
        try {
            socket = new Socket(ip, 54321); //creat socket connection here

            if (socket.isConnected()) {
                FileLogger.log("RokuRenderer", " socket on Open " + ((RokuRenderer) listener.k).name);
                reader = new BufferedReader(new InputStreamReader(socket.getInputStream()));
                // Reads time out after one poll interval so the loop keeps flushing and close() is
                // not held up by a blocked read.
                socket.setSoTimeout(250);
                new Thread(this, TcpSocketClient.class.getName()).start();
            }
        }
        catch (IOException e) {
            // On failure the partly set-up socket is closed, no worker starts and the error is
            // reported; the log line below runs on both paths.
            if (socket != null) {
                try {
                    socket.close();
                }
                catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            listener.onSocketError(e);
            e.printStackTrace();
        }
        FileLogger.log(TAG, " new TcpSocketClient host:" + ip + ", port:" + 54321);
    }


    public void close() {
        Log.v(TAG, "closing tcp socketClient");
        // Setting closed first stops run() and flushOutgoing() after the worker's current pass.
        closed = true;
        // flush last unread bytes
        try {
            // Lines already buffered are handed to the listener before the reader closes; queued
            // outgoing messages are then dropped, not sent.
            while (reader != null && reader.ready() && listener != null) {
                listener.onLine(reader.readLine());
            }
            if (reader != null) {
                reader.close();
            }
            if (socket != null) {
                socket.close();
            }

            synchronized (lock) {
                if (pendingMessages != null) {
                    pendingMessages.clear();
                }
            }
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }


    public boolean isConnected() {
        try {
            // Socket.isConnected() stays true after the socket is closed, so this reports whether
            // it ever connected; check closed as well.
            return socket != null && socket.isConnected();
        }
        catch (Exception e) {
            FileLogger.log(TAG, e.getLocalizedMessage());
            return false;
        }
    }


    public void readIncoming() {
        try {
            if (reader == null) {
                reader = new BufferedReader(new InputStreamReader(socket.getInputStream()));
            }
            // Waits for a line at most one poll interval, so outgoing messages are still flushed
            // while the peer is silent; further lines are read only while data is ready.
            String inputStr = reader.readLine();
            // readLine() returning null means the peer ended the stream, so the client closes
            // itself from the worker thread and reports it as an error.
            if (inputStr == null) {
                close();
                if (listener != null) {
                    listener.onSocketError(new IOException("connection closed by peer"));
                }
                return;
            }
            while (inputStr != null && listener != null) {
                listener.onLine(inputStr);
                inputStr = reader.ready() ? reader.readLine() : null;
            }
        }
        catch (SocketTimeoutException e) {
            // No line within the poll interval; try again on the next pass.
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }


    public void flushOutgoing() {
        if (!closed && socket != null && socket.isConnected()) {

            // Sent messages are collected and removed after the loop, since removing from
            // pendingMessages while iterating it would throw ConcurrentModificationException.
            ArrayList<String> socketMessages = new ArrayList<>();
            synchronized (lock) {
                try {
                    Iterator it = pendingMessages.iterator();
                    while (it.hasNext()) {
                        String messageStr = (String) it.next();
                        try {
                            socket.getOutputStream().write(messageStr.getBytes());
                            socketMessages.add(messageStr);
                        }
                        catch (IOException e) {
                            e.printStackTrace();
                            // A failed message stays queued and is retried on the next pass,
                            // reporting the error again each time.
                            listener.onSocketError(e);
                        }
                    }
                }
                catch (Exception e2) {
                    e2.printStackTrace();
                }

                try {
                    Iterator it2 = socketMessages.iterator();
                    while (it2.hasNext()) {
                        // remove(Object) drops the first equal string, so pending [A, B, A] with
                        // all three sent ends empty.
                        pendingMessages.remove((String) it2.next());
                    }
                }
                catch (Exception e3) {
                    e3.printStackTrace();
                }
            }
        }
    }


    @Override
    public void run() {
        while (!closed && socket != null) {
            try {
                readIncoming();
                flushOutgoing();
                // readIncoming() can wait about the 250 ms read timeout before this 250 ms sleep,
                // so a pass with a silent peer takes roughly half a second.
                Thread.sleep(250);
            }
            catch (InterruptedException e) {
                // An interrupt is only printed; the loop keeps running until close() sets closed.
                e.printStackTrace();
            }
        }
    }
}
