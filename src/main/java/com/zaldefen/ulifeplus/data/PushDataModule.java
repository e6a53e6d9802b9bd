/*
 * Keeps the logged-in user's push messages in a per-user database and tells registered listeners
 * on the main thread when each operation finishes. getInstance builds the single instance from
 * saved preferences, and only after login. Each read or write except addPushMsg runs on the shared
 * thread pool, copies the volatile pushDao into a local and stops if it is already null.
 * dispatchEvent then posts a DbTask to the main looper. Listener registration and dispatch lock on
 * the instance. destroy closes the database and drops the instance, so the next getInstance opens
 * a new one.
 */
package com.zaldefen.ulifeplus.data;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zaldefen.ulifeplus.UlifeplusApp;
import com.zaldefen.ulifeplus.device.ThreadPoolManager;
import com.zaldefen.ulifeplus.entity.PushMessage;
import com.zaldefen.ulifeplus.pushdb.PushMsgDao;
import com.zaldefen.ulifeplus.pushdb.PushMsgDbHelper;
import com.zaldefen.ulifeplus.pushdb.task.AddPushMsgTask;
import com.zaldefen.ulifeplus.pushdb.task.DbTask;
import com.zaldefen.ulifeplus.pushdb.task.DbTaskCallback;
import com.zaldefen.ulifeplus.pushdb.task.QueryAllPushMsgTask;
import com.zaldefen.ulifeplus.pushdb.task.UpdatePushMsgTask;
import com.zaldefen.ulifeplus.util.AesUtils;
import com.zaldefen.ulifeplus.util.PrefUtils;

import app.device.session.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心的数据类
 */
public class PushDataModule {

    private static final String TAG = "DATA";

    /**
     * Null until getInstance succeeds, and null again after destroy.
     */
    private static PushDataModule instance = null;

    /**
     * 自己的数据是否改变的接口
     */
    private List<DbTaskCallback> listeners = new ArrayList<>();

    private PushMsgDbHelper messageDb;

    /**
     * Bound to the main looper, so every listener callback runs on the UI thread whichever pool
     * thread did the work.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Iterates under the same lock as registerCallback and unregisterCallback, so the list cannot
     * change mid-loop; an event posted after release finds the list cleared and reaches no one.
     */
    private void dispatchEvent(final DbTask task) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (PushDataModule.this) {
                    for (DbTaskCallback l : listeners) {
                        l.onViewSelected(task);
                    }
                }
            }
        });
    }

    /**
     * volatile so pool threads see the null written by releaseResources; each task reads it once
     * into a local, so it cannot turn null between the check and the call.
     */
    private volatile PushMsgDao pushDao;

    /**
     * Does nothing when no instance exists.
     */
    public static void destroy() {
        if (instance != null) {
            instance.releaseResources();
        }
    }

    /**
     *   构造函数
     * @param userName
     * @param userToken
     */
    private PushDataModule(String userName, String userToken) {
        // The second part of the name is the DB_END preference passed in by getInstance, so user
        // "u1" with suffix "x" opens "u1_x.db".
        String db_name = userName + "_" + userToken + ".db";
        Logger.debug(TAG, "DataModule ---- :" + db_name);
        messageDb = PushMsgDbHelper.getInstance(UlifeplusApp.instance, db_name);
        pushDao = PushMsgDao.getInstance(UlifeplusApp.instance, db_name);
    }

    /**
     * Returns null without caching anything while any of the four preferences is empty, so callers
     * must check for null, and a later call tries again.
     */
    public static synchronized PushDataModule getInstance() {
        Logger.debug(TAG, "getModule ---- :" + instance);
        if (instance == null) {
            String _deviceId = PrefUtils.getString(PrefUtils.PreferenceKey.DEVICE_ID, (String) null);
            String userToken = PrefUtils.getString(PrefUtils.PreferenceKey.USER_TOKEN, (String) null);
            String userNameData = PrefUtils.getString(PrefUtils.PreferenceKey.USER_NAME_DATA, (String) null);
            String dbEnd =  PrefUtils.getString(PrefUtils.PreferenceKey.DB_END, (String) null);
            if (TextUtils.isEmpty(dbEnd) ||TextUtils.isEmpty(_deviceId) || TextUtils.isEmpty(userToken) || TextUtils.isEmpty(userNameData)) {
                // 只有当登录后才能使用该方法
                return null;
            }
            // The device-id preference is parsed as a long to build the key that decrypts the
            // user-name preference, the same key the saved password uses; a non-numeric value
            // throws NumberFormatException.
            userNameData = AesUtils.decrypt(userNameData,
                    AesUtils.formatSixteenDigits(Long.parseLong(_deviceId)));
            instance = new PushDataModule(userNameData, dbEnd);
        }
        return instance;
    }


    private void releaseResources() {
        Logger.debug(TAG, "DataModule ---- release");
        if (pushDao != null) {
            pushDao.release();
            pushDao = null;
        }

        if (messageDb != null) {
            messageDb.close();
            messageDb = null;
        }
        // Clearing the static lets getInstance build a fresh module with the current user's
        // database.
        instance = null;
        listeners.clear();
    }

    // =============================Message表===========================================

        public void updatePushMsg(final PushMessage msg, final boolean needUploadWhileAdd) {
            // Runs the update off the caller's thread; listeners get an UpdatePushMsgTask carrying
            // the message and needUploadWhileAdd.
            ThreadPoolManager.getSharedPool().execute(new Runnable() {
                @Override
                public void run() {
                    PushMsgDao dao = pushDao;
                    if (dao == null) {
                        return;
                    }
                    dao.update(msg);
                    dispatchEvent(new UpdatePushMsgTask(0, msg, needUploadWhileAdd));

                }
            });
        }

        public void deleteDevicePushMsg(final String did) {
            ThreadPoolManager.getSharedPool().execute(new Runnable() {
                @Override
                public void run() {
                    PushMsgDao dao = pushDao;
                    if (dao == null) {
                        return;
                    }
                    dao.deleteByUid(did);
                    dispatchEvent(new DbTask(DbTask.Operation.deleteDevicePushMsg, 0));
                }
            });
        }


    /**
     * 添加消息
     */
    public void addPushMsg(final PushMessage message) {
        // Unlike the other operations, this runs on the calling thread and has no null check, so
        // it must only be called before destroy.
        pushDao.add(message);
        dispatchEvent(new AddPushMsgTask(0, message));
    }

    public void queryDevicePushMsg(final String did) {
        ThreadPoolManager.getSharedPool().execute(new Runnable() {
            @Override
            public void run() {
                PushMsgDao dao = pushDao;
                if (dao == null) {
                    return;
                }
                // The result list goes to listeners in a QueryAllPushMsgTask, the same task type
                // queryAllPushMsg uses.
                List<PushMessage> msgs = dao.queryByUid(did);
                dispatchEvent(new QueryAllPushMsgTask(0, msgs));
            }
        });
    }

    public void queryAllPushMsg() {
        ThreadPoolManager.getSharedPool().execute(new Runnable() {
            @Override
            public void run() {
                PushMsgDao dao = pushDao;
                if (dao == null) {
                    return;
                }
                List<PushMessage> list = dao.queryAll();
                dispatchEvent(new QueryAllPushMsgTask(0, list));
            }
        });
    }


    public void deletePushMsg(final PushMessage message) {
        ThreadPoolManager.getSharedPool().execute(new Runnable() {
            @Override
            public void run() {
                PushMsgDao dao = pushDao;
                if (dao == null) {
                    return;
                }
                dao.delete(message);
                dispatchEvent(new DbTask(DbTask.Operation.deletePushMsg, 0));
            }
        });
    }

    /**
     * 删除多条消息
     *
     * @param msgs
     */
    public void deletePushMsgList(final List<PushMessage> msgs) {
        ThreadPoolManager.getSharedPool().execute(new Runnable() {
            @Override
            public void run() {
                PushMsgDao dao = pushDao;
                if (dao == null) {
                    return;
                }
                dao.deleteList(msgs);
                dispatchEvent(new DbTask(DbTask.Operation.deletePushMsgList, 0));
            }
        });
    }

    /**
     * 注册回调
     *
     * @param callback
     */
    public synchronized void registerCallback(DbTaskCallback callback) {
        // A callback that is already present is not added again, so it receives each event once.
        if (!listeners.contains(callback)) {
            listeners.add(callback);
        }
    }

    /**
     * 反注册回调
     *
     * @param callback
     */
    public synchronized void unregisterCallback(DbTaskCallback callback) {
        listeners.remove(callback);
    }
}
