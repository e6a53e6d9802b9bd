/*
 * Base for one device connection that runs its commands one by one on a private worker thread. The
 * constructor creates the queue and starts the thread. addCommand appends a task under the
 * worker's monitor and wakes it, but drops a connect that is already running or first in line.
 * run() polls one task at a time, records it as the current command, runs it outside the lock, and
 * waits up to five seconds while the queue is empty. close() stops new tasks and interrupts the
 * wait; the worker still runs what is queued, then removes this connection's main-thread callbacks
 * and exits. Subclasses supply the device operations declared abstract here.
 */
package app.device.session.base;

import android.os.Handler;
import android.os.Looper;

import app.device.session.conn.ConnectStatus;
import app.device.session.data.DevTimeInfo;
import platform.executor.TaskExecutors;
import app.device.session.listen.OnFrameListener;
import app.device.session.listen.OnResultListener;
import app.device.session.log.DebugLogWriter;
import app.device.session.log.Logger;
import app.device.session.task.DevApiRunnable;

import com.obravia.platform.device.result.DevResult;

import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

/** 设备连接基类 */
public abstract class BaseConnection implements Runnable {
  /**
   * Identifier used as a prefix in the log lines and returned by getConnId; the constructor here
   * does not assign it.
   */
  protected String connId;
  /**
   * True from construction until close(). It stops addCommand from accepting tasks, and together
   * with an empty queue it ends the run() loop.
   */
  protected boolean running;
  protected int state = 0;
  /**
   * Defaults to TYPE_TUTK.
   */
  protected ConnectStatus connType = ConnectStatus.TYPE_TUTK;
  protected boolean connected;
  /**
   * FIFO of pending commands, added to by addCommand and polled by run() under the worker monitor.
   * Because it is a concurrent queue, the log lines can print and size it outside that lock.
   */
  protected ConcurrentLinkedQueue<DevApiRunnable> taskQueue;
  /**
   * Command the worker is executing, or null between tasks; addCommand reads it to skip a connect
   * while one is running.
   */
  private DevResult.DevCmd currentCmd;
  /**
   * Written by setAutoConnect, where true means paused.
   */
  protected boolean paused;

  /**
   * Static, so every connection writes to the same log writer; log() writes nothing while it is
   * null.
   */
  protected static DebugLogWriter logger;
  /**
   * Bound to the main looper, so posted callbacks run on the UI thread; run() clears the pending
   * callbacks whose token is this connection when the worker exits.
   */
  protected static Handler mainHandler = new Handler(Looper.getMainLooper());
  /**
   * Thread that runs run(). Its object is also the monitor for handing off the queue and the
   * target of notifyAll and interrupt.
   */
  private Thread worker;

  /**
   * Only msg reaches the shared writer, since the debug argument is not written, and the call does
   * nothing until a logger has been set.
   */
  public static void log(String debug, String msg) {
    if (logger != null) {
      logger.writeLine(msg);
    }
  }

  /**
   * Clearing running ends the loop once the queue is empty, so tasks already queued still run. The
   * interrupt wakes the worker from its timed wait so it does not sleep out the five seconds.
   */
  protected void close() {
    this.running = false;
    if (worker != null) {
      worker.interrupt();
    }
  }

  public abstract void release();

  public abstract void disconnect();

  public abstract void addOnResultListener(OnResultListener listener);

  public abstract boolean sendCmd959(int channel);
  public abstract boolean sendCmd971Default(int channel, int tag);
  public abstract boolean sendCmd971(int channel, int tag, String param);
  public abstract boolean setDevTemp(int channel, int alarmSwitch, int tempType, double upperLimit, double lowerLimit);
  public abstract boolean setLightTimeInfo(int channel, int enable, int startTime, int endTime, int mode, boolean[] days);
  public abstract boolean getRefreshAlarmRecordListDefault(int channel, int tag, String end);
  public abstract boolean getFileForDay(int channel, int type, String date, int start, String time, int count);
  public abstract boolean getAllAlarmListDefault(int channel, int tag, String begin, String end);
  public abstract boolean getAllAlarmList(int channel, int tag, String filter, String begin, String end);
  public abstract boolean resetDevTime(int channel, long time, DevTimeInfo timeInfo);
  public abstract boolean cancelUpdate(int channel, String info, int type);
  public abstract boolean modifyStreamPsw(int channel, String oldPsw, String newPsw);
  public abstract boolean setDevWifiInfo(int channel, String ssid, String password, int encType, int mode);
  public abstract boolean deleteFileFromDev(int channel, List<String> files);
  public abstract boolean sendCmd4100(int channel);
  public abstract boolean sendCmd1928Default(int channel, int tag);
  public abstract boolean setAudioDetect(int channel, int enable, int sensitivity);
  public abstract boolean setMotionDetect(int channel, int enable, int sensitivity, int startTime, int endTime, boolean[] days);
  public abstract boolean sendCmd1928(int channel, int tag, String param);
  public abstract boolean getAllRecordListDefault(int channel, int tag, String begin, String end);
  public abstract boolean getAllRecordList(int channel, int tag, String filter, String begin, String end);
  public abstract boolean setStreamPsw(int channel, String password);
  public abstract boolean setUpdate(int channel, String info, int type);
  public abstract boolean ptz(int channel, int action);
  public abstract boolean setDevNightSwitch(int channel, int mode, int value);
  public abstract boolean getRefreshRecordListDefault(int channel, int tag, String end);
  public abstract boolean setDevLedSwitch(int channel, int value);
  public abstract boolean setPirDetect(int channel, int enable, int sensitivity);
  public abstract boolean getRefreshAlarmRecordList(int channel, int tag, String begin, String end);
  public abstract boolean sendCmd987(int channel);
  public abstract boolean setDevMicSwitch(int channel, int value);
  public abstract boolean getRefreshRecordList(int channel, int tag, String begin, String end);
  public abstract boolean getAudioDetect(int channel);
  public abstract boolean setDevNtscPal(int channel, int value);
  public abstract boolean getBatteryLevel(int channel);
  public abstract boolean setDevRecord(int channel, int value);
  public abstract boolean getDevParamInfo(int channel);
  public abstract boolean setDevRing(int channel, int value);
  public abstract boolean getDevInfo(int channel);
  public abstract boolean setDevSwitch(int channel, int value);
  public abstract boolean getDevNightSwitch(int channel);
  public abstract boolean setLightSwitch(int channel, int value);
  public abstract boolean getDevCapability(int channel);
  public abstract boolean getDevRecordDuration(int channel);
  public abstract boolean setVideoMode(int channel, int mode);
  public abstract boolean getDevRing(int channel);
  public abstract boolean requestChannelInfo(int channel);
  public abstract boolean getDevTemperature(int channel);
  public abstract boolean getTimeInfo(int channel);
  public abstract boolean getDevWifiList(int channel);
  public abstract boolean getLightTimeInfo(int channel);
  public abstract boolean getMotionDetect(int channel);
  public abstract boolean getNetlinkSignal(int channel);
  public abstract boolean sendCmd967(int channel);
  public abstract boolean ring(int channel);

  /**
   * Does nothing by default; subclasses may override it to react to status changes.
   */
  public void onStatusChanged(ConnectStatus status) {}

  public void setConnType(ConnectStatus connType) {}

  public abstract void removeStreamListener(OnFrameListener listener);

  public abstract boolean downloadFile(int channel, String fileName, String savePath);

  /**
   * 将命令加入队列
   *
   * @param task 命令
   */
  protected void addCommand(DevApiRunnable task) {
    // This entry line is logged before the lock is taken, so the queue it shows may already differ
    // from the one the check below sees.
    log(
        "",
        connId
            + "::addcmd start,cmd:"
            + task.cmd
            + ",currCmd="
            + currentCmd
            + "::----:all task:"
            + taskQueue
            + ";conn="
            + this);
    // Only a running connection accepts work. After close() the task is not queued, and the worker
    // is interrupted instead so it wakes and can finish.
    if (running) {
      Logger.debug("conn","--addCmd=" + task.cmd + " will get thread lock,currCmd="+ currentCmd + "::---------:all task:" + taskQueue+"::"+connId);
      // Holding the same monitor that run() uses makes the connect check and the add atomic
      // against the worker's poll and currentCmd update. Holding it is also required for
      // notifyAll.
      synchronized (worker) {
        Logger.debug("conn","--addCmd=" + task.cmd + ",currCmd="+ currentCmd + "::---------:all task:" + taskQueue+"::"+connId);
        // 连接指令正在执行或已排在队首时,则不再添加
        if (task.getCmd() == DevResult.DevCmd.connect) {
          //当前已在执行连接
          if (currentCmd == DevResult.DevCmd.connect) {
            //直接返回
            log(
                "",
                connId
                    + "::addcmd RETURN,cmd:"
                    + task.cmd
                    + ",currCmd="
                    + currentCmd
                    + "::----:all task:"
                    + taskQueue);
            return;
          }
          //队列中第一个是连接
          else if (taskQueue.peek() != null && taskQueue.peek().cmd == DevResult.DevCmd.connect) {
            //直接返回
            log(
                "",
                connId
                    + "::addcmd RETURN,cmd:"
                    + task.cmd
                    + ",currCmd="
                    + currentCmd
                    + "::----:all task:"
                    + taskQueue);
            // Only the head of the queue is checked. With a queue of [connect, getDevInfo], a new
            // connect returns here; with [getDevInfo, connect], it is added as a second connect.
            return;
          }
        }
        Logger.debug("conn","--addCmd***ADD="+ task.cmd + ",currCmd="+ currentCmd + "::---------:all task:" + taskQueue+"::"+connId);
        // Commands other than connect are never deduplicated, so repeats queue up in arrival
        // order.
        taskQueue.add(task);
        log(
            "",
            connId
                + "::addcmd end,cmd:"
                + task.cmd
                + ",currCmd="
                + currentCmd
                + "::----:all task:"
                + taskQueue);
        // Wakes the worker if it is waiting on an empty queue, so the new task starts without
        // waiting for the timeout.
        worker.notifyAll();
        Logger.debug("conn","--addCmd***NOTIFYALL="+ task.cmd + ",currCmd="+ currentCmd + "::---------:all task:" + taskQueue+"::"+connId);
      }

    } else {
      worker.interrupt();
      Logger.debug("conn","isThreadStart=" + running + ";--addCmd=" + task.cmd + ",currCmd="+ currentCmd + "::---------:all task:" + taskQueue+"::"+connId);
    }
  }

  @Override
  public void run() {
    // The loop outlives close() until the queue is empty, so commands accepted before close still
    // execute.
    while (running || taskQueue.size() > 0) {
      DevApiRunnable task = null;
      synchronized (worker){
        task = taskQueue.poll(); // 取出并移除队列的首个元素，队列为空，返回null
        if (task == null) {
          try {
            // The timed wait re-checks running at least every five seconds even without a notify.
            // An interrupt from close() ends it early and is swallowed, and the loop condition
            // then decides whether to exit.
            worker.wait(5000);
          } catch (InterruptedException ignored) {
          }
          Logger.debug(
              "wait_conn", "----run wait::currRunCmd=" + currentCmd + "::" + taskQueue + "::"+connId);
          // Goes back to the loop condition, so an empty queue after close() ends the thread here.
          continue;
        }else{
          // Set while still holding the lock, so there is no moment when a polled connect is
          // neither at the head of the queue nor current, and a duplicate connect cannot slip in.
          currentCmd=task.cmd;
        }
      }

      if (task != null) {
        Logger.debug("conn","----run::" + task.cmd+"::"+connId);
        log(
            "",
            connId
                + "::run START,cmd:"
                + task.cmd
                + "::----:all task:"
                + taskQueue
                + ",thread="
                + Thread.currentThread().getId());
        // Runs outside the lock, so addCommand can keep queueing while a long command executes.
        // Tasks still run one at a time, in queue order, on this thread.
        task.run();// 执行队列里面的命令
        log(
            "",
            connId
                + "::run END,cmd:"
                + task.cmd
                + "::----:all task:"
                + taskQueue);
        // Cleared once the task ends, so a later connect is accepted again.
        currentCmd = null;
        Logger.debug("conn","----run::" + task.cmd + " is empty....::"+connId);
      }
    }
    // Clearing with this connection as token removes only its own pending callbacks and messages
    // on this shared main-thread handler, leaving ones posted by other connections.
    mainHandler.removeCallbacksAndMessages(this);
    Logger.debug("conn", connId + ",thread exit...");
    log("", connId + "::thread exit.........::----:all task:" + taskQueue);
  }

  /**
   * The queue and running are set before start() because run() reads both at once. The worker
   * starts while the object is still being constructed, before any subclass constructor body runs.
   */
  public BaseConnection() {
    TaskExecutors.getCachedPool();
    taskQueue = new ConcurrentLinkedQueue<>();
    running = true;
    worker = new Thread(this);
    worker.start();
  }

  public abstract boolean isConnected();

  public abstract boolean queryChnNum();

  public abstract int createChannel(int index);

  public abstract void removeOnResultListener(OnResultListener listener);

  public String getConnId() {
    return this.connId;
  }

  /**
   * 设置暂停
   *
   * @param paused true暂停，false 正常
   */
  public void setAutoConnect(boolean paused) {
    this.paused = paused;
  }

  public abstract void setPushEnabled(boolean pushEnabled);






  public abstract boolean setLightState(int index, int value);


  public abstract boolean setStreamQuality(int index, int value);

  public abstract boolean stopDownload(int index);

  public abstract boolean connect(int index);



  public abstract boolean enableAudio(int index);


  public abstract boolean enableAlarm(int index);

  public abstract boolean disableAlarm(int index);




  public abstract void setStatus(int index);



  public abstract boolean stopBackup(int index);














  public abstract boolean setResolution(int index, int value, int extra);








  public abstract boolean getNvrRecFile(int index, int value, String first, String second);


  public abstract boolean openStream(int index,int value,String text,int start, int end,OnFrameListener frame);

  public abstract boolean setAlarmRule(int index,int value,int extra,int mode,String content);











  public abstract boolean requestList(int index,OnFrameListener frame);

  public abstract boolean subscribeEvents(int index, int value, int extra, OnFrameListener frame);

  public abstract boolean closeStream(int index, int value,OnFrameListener frame);

  public abstract boolean setDeviceName(int index, String name);



  public abstract boolean queryWifi(int index,String text,int value,int extra,OnFrameListener frame);




  public abstract boolean setCacheFull(int index,boolean priority);


  public abstract boolean sendBuffer(int index,byte[] data,int timeout);



  public abstract boolean requestRecPlay(String name,OnFrameListener frame);


  public abstract boolean muteAudio(int index);

}
