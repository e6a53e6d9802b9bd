package com.zaldefen.ulifeplus.entity.m3u8;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;

import app.device.session.log.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Scanner;

public class HttpProxy extends Thread
{
    /**
     * Created and started lazily by getInstance with double-checked locking, and volatile so
     * another thread never sees a half-built instance.
     */
    private static volatile HttpProxy instance;
    private final String LocalIpAddress = "127.0.0.1";
    private int LocalPort = 54321;
    private ServerSocket mLocalServer = null;
    private OnM3u8ParseCompleteListener mOnM3u8ParseCompleteListener;
    /**
     * Set by stopProxy; the accept loop checks it only after accept returns, which closing
     * mLocalServer forces.
     */
    private boolean stopServer = false;
    /**
     * The task serving the latest connection, replaced on every accept.
     */
    private WriteDataTask mTask;
    /**
     * Remote playlist URL set by getVideoPath and copied into each new task when its connection is
     * accepted.
     */
    private String mVideoPath;
    private M3u8Parser mM3u8Parser;
    private MediaPlayer mediaplayer;
    private Context mcontext;
    private MediaPlayer.OnCompletionListener clistener;

    private HttpProxy()
    {
        try
        {
            // Backlog of 1 and binding to loopback only; if the port is taken the exception is
            // printed and mLocalServer stays null, so run returns without serving.
            mM3u8Parser = new M3u8Parser();
            ServerSocket server = new ServerSocket();
            // Address reuse lets a recreated proxy bind the same port while connections of the
            // previous socket are still in TIME_WAIT.
            server.setReuseAddress(true);
            server.bind(new InetSocketAddress(InetAddress.getByName(LocalIpAddress), LocalPort), 1);
            mLocalServer = server;
        }
        catch (UnknownHostException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    public static HttpProxy getInstance()
    {
        if (instance == null)
        {
            synchronized (HttpProxy.class)
            {
                if (instance == null)
                {
                    instance = new HttpProxy();
                    // Starting here means the first getInstance call also launches the accept
                    // loop, so callers never call start themselves.
                    instance.start();
                }
            }
        }
        return instance;
    }


    /**
     * Replaces the source only for a non-empty filePath, clearing cached data under the parser
     * lock so the next request reparses; an empty filePath keeps the previous source, and the
     * returned local address is the same for every call.
     */
    public String getVideoPath(String filePath)
    {
        if (!TextUtils.isEmpty(filePath))
        {
            synchronized (mM3u8Parser)
            {
                mVideoPath = filePath;
                mM3u8Parser.getM3u8Data().clearData();
            }
        }
        return "http://" + LocalIpAddress + ":" + LocalPort + "/play.m3u8";
    }

    @Override
    public void run()
    {
        Socket mSocket;
        while (!stopServer && mLocalServer != null)
        {
            try
            {
                // Blocks until a client connects; closing mLocalServer in stopProxy makes this
                // throw, the exception is printed and the loop then sees stopServer.
                mSocket = mLocalServer.accept();
                // A new connection aborts the previous task and closes its socket.
                if (mTask != null && mTask.isAlive())
                {
                    mTask.stopThread();
                }
                mTask = new WriteDataTask(mSocket, mVideoPath);
                mTask.start();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
    }

    public void setOnM3u8ParseCompleteListener(OnM3u8ParseCompleteListener listener)
    {
        this.mOnM3u8ParseCompleteListener = listener;
    }

    /**
     * The flag is set before the server socket is closed; otherwise accept would throw on the
     * closed socket on every pass and the loop would never end. Clearing instance lets getInstance
     * create and bind a new proxy.
     */
    public void stopProxy()
    {
        stopServer = true;
        if (mTask != null && mTask.isAlive())
        {
            mTask.stopThread();
        }
        if (mLocalServer != null && !mLocalServer.isClosed())
        {
            try
            {
                mLocalServer.close();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
        instance = null;
    }

    private class WriteDataTask extends Thread
    {
        private Socket mLocalSocket;
        private InputStream mLocalInput;
        private OutputStream mLocalOutput;
        private String mTaskVideoPath;

        public WriteDataTask(Socket localSocket, String taskVideoPath)
        {
            mLocalSocket = localSocket;
            mTaskVideoPath = taskVideoPath;
        }

        @Override
        public void run()
        {
            try
            {
                // Linger on with a zero timeout makes close reset the connection at once,
                // discarding anything not yet sent, instead of a graceful shutdown.
                mLocalSocket.setSoLinger(true, 0);
                mLocalInput = mLocalSocket.getInputStream();
                Scanner mScanner = new Scanner(mLocalInput);
                String requestHeader = "";
                // Reads and logs request lines until the blank line that ends the headers.
                // nextLine strips the terminator, so that line arrives as an empty string. The
                // request path is never examined, so any path gets the playlist.
                while (mScanner.hasNextLine())
                {
                    requestHeader = mScanner.nextLine();
                    Logger.log("HttpProxy", "request.length()=" + requestHeader.length());
                    if (TextUtils.isEmpty(requestHeader) || requestHeader.equals("\n") || requestHeader.equals("\r\n"))
                    {
                        break;
                    }
                    Logger.log("HttpProxy", "request=" + requestHeader);
                }

                String m3u8Str = "";
                // The remote playlist is fetched only when the cache is empty, as on the first
                // request after getVideoPath, and later requests reuse it. If the fetch fails the
                // data stays empty, the listener gets false on this thread while the lock is held,
                // and a playlist with header tags and no segments is still sent.
                synchronized (mM3u8Parser)
                {
                    Logger.log("HttpProxy", "12121211212112");
                    if (mM3u8Parser.getM3u8Data().isEmpty())
                    {
                        Logger.log("HttpProxy", "123123123123123");
                        mM3u8Parser.parseUrl(new URL(mTaskVideoPath));
                    }
                    if (mOnM3u8ParseCompleteListener != null)
                    {
                        mOnM3u8ParseCompleteListener.onM3u8ParseComplete(!mM3u8Parser.getM3u8Data().isEmpty(), mM3u8Parser.getM3u8Data());
                    }
                    m3u8Str = M3U8Maker.createM3u8Text(mM3u8Parser.getM3u8Data());
                    Logger.log("HttpProxy", "m3u8.size=" + mM3u8Parser.getM3u8Data().getSegmentInfoList().size());
                }
                mLocalOutput = mLocalSocket.getOutputStream();
                Logger.log("HttpProxy", "1111111111111111111");
                // Connection: close makes the player open a new connection per request, which the
                // accept loop serves with a fresh task.
                mLocalOutput.write(("HTTP/1.1 200 OK\r\n" + "Content-Type: application/x-mpegURL\r\n" + "Content-Length: " + m3u8Str.length() + "\r\n" + "Connection: close \r\n" + "Server: WebServer/1.1\r\n" + "\r\n").getBytes());
                mLocalOutput.flush();

                Logger.log("HttpProxy", "2222222222222222222");
                mLocalOutput.write(m3u8Str.getBytes());
                mLocalOutput.flush();

                Logger.log("HttpProxy", "Write Data Finish !!!");
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            finally
            {
                // Closes the streams and the socket whether the write succeeded or threw.
                stopThread();
            }
        }

        /**
         * Also called from the accept loop on another thread to abort this task; each resource is
         * closed in its own try so one failure does not leave the others open.
         */
        public void stopThread()
        {
            if (mLocalOutput != null)
            {
                try
                {
                    mLocalOutput.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
            if (mLocalInput != null)
            {
                try
                {
                    mLocalInput.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
            if (mLocalSocket != null && !mLocalSocket.isClosed())
            {
                try
                {
                    mLocalSocket.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
    }


    public interface OnM3u8ParseCompleteListener
    {
        void onM3u8ParseComplete(boolean isSuccess, M3u8Data mM3u8Data);
    }
}
