/*
 * Singleton wrapper over an ORMLite Dao for PushMessage rows in a database opened through
 * PushMsgDbHelper. getInstance builds the one instance on its first call, and the dbName from that
 * call stays bound until release clears it. Each operation logs the database name and catches
 * SQLException after logging, so callers never see an error: queries return null on failure and
 * writes just have no effect.
 */
package com.zaldefen.ulifeplus.pushdb;

import android.content.Context;

import com.zaldefen.ulifeplus.entity.PushMessage;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import app.device.session.log.Logger;

/**
 * 操作推送消息表Dao定义
 *
 */

public class PushMsgDao {

	/**
	 * Stays null if getDao throws, because the constructor only prints the exception.
	 */
	private Dao<PushMessage, Integer> dao;
	private static PushMsgDao instance;
	private PushMsgDbHelper helper;
	/**
	 * Used only in log lines, to show which database an operation touched.
	 */
	private String dbName;

	private PushMsgDao(Context context, String dbName) {
		try {
			this.dbName = dbName;
			helper = PushMsgDbHelper.getInstance(context, dbName);
			dao = helper.getDao(PushMessage.class);
			Logger.log("PushMsgDao", "PushMsgDao ---- :" + dbName);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取PushMsgDao的实例
	 */
	public static synchronized PushMsgDao getInstance(Context context, String dbName) {
		Logger.log("PushMsgDao", "getDao ---- :" + instance);
		// Later calls return the existing instance even when a different dbName is passed; the
		// context and name are only read on first creation.
		if (instance == null) {
			instance = new PushMsgDao(context, dbName);
		}
		return instance;
	}

	/**
	 * 释放资源
	 */
	public void release() {
		// Clears ORMLite's object cache and drops the static instance so the next getInstance
		// builds a new one; the helper itself is not closed here.
		if (instance != null) {
			if (dao != null) {
				dao.clearObjectCache();
			}
			instance = null;
		}
	}

	/**
	 * 增
	 *
	 * @param message
	 */
	public void add(PushMessage message) {
		try {
			dao.create(message);


			Logger.log("PushMsgDao", "--add--:" + dbName + ";" + message);

		} catch (SQLException e) {
			Logger.log("PushMsgDao", "--add--:error=" + dbName + ";" + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * 查询表中所有信息
	 *
	 * @return 返回 推送消息列表
	 */
	public List<PushMessage> queryAll() {
		List<PushMessage> list = null;
		try {
			list = dao.queryForAll();

			Logger.log("PushMsgDao", "--queryForAll--:" + dbName + ";" + list);

		} catch (SQLException e) {
			Logger.log("PushMsgDao", "--queryForAll--:error=" + dbName + ";" + e.getMessage());
			e.printStackTrace();
		}
		// Null when the query threw, as opposed to an empty list when the table simply has no
		// rows.
		return list;
	}

	/**
	 * 按uid查询推送消息
	 *
	 * @return 返回 推送消息列表
	 */
	public List<PushMessage> queryByUid(String uid) {
		List<PushMessage> list = null;
		try {
			QueryBuilder<PushMessage, Integer> builder = dao.queryBuilder();
			Where<PushMessage, Integer> where = builder.where();
			// Matches rows whose uid column equals the argument exactly.
			list = where.eq("uid", uid).query();

			Logger.log("PushMsgDao", "--queryForAll--:" + dbName + ";" + list);

		} catch (SQLException e) {
			Logger.log("PushMsgDao", "--queryForAll--:error=" + dbName + ";" + e.getMessage());
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 删除
	 *
	 * @param message
	 */
	public void delete(PushMessage message) {
		try {
			// Only the id is used; the message's other fields play no part in which row is
			// removed.
			dao.deleteById(message.id);

			Logger.log("PushMsgDao", "--delete--:" + dbName + ";" + message);

		} catch (SQLException e) {

			Logger.log("PushMsgDao", "--delete--:error=" + dbName + ";" + e.getMessage());

			e.printStackTrace();
		}
	}

	/**
	 * 删除指定uid的推送消息
	 *
	 * @param messages uid
	 */
	public void deleteByUid(String messages) {
		try {
			// The parameter holds a uid despite its name; all rows with that uid are removed by a
			// single DELETE statement.
			DeleteBuilder<PushMessage, Integer> deleteBuilder = dao.deleteBuilder();
			Where<PushMessage, Integer> where = deleteBuilder.where();
			where.eq("uid", messages);
			deleteBuilder.delete();

			Logger.log("PushMsgDao", "--delete--:" + dbName + ";" + messages);

		} catch (SQLException e) {

			Logger.log("PushMsgDao", "--delete--:error=" + dbName + ";" + e.getMessage());

			e.printStackTrace();
		}
	}

	/**
	 * 删除，每批最多900个id
	 *
	 * @param messages
	 */
	public void deleteList(List<PushMessage> messages) {
		try {

			// Keeps each deleteIds call to at most 900 ids, below SQLite's default limit of 999
			// bound parameters per statement.
			List<Integer> data = new ArrayList<Integer>();
			int count = 0;
			for (PushMessage message : messages) {
				data.add(message.id);
				// Flushes each time 900 ids gather; for example, 2000 messages go out as batches
				// of 900 and 900, leaving 200 for the final call.
				if (++count >= 900) {
					dao.deleteIds(data);
					data = new ArrayList<Integer>();
					count = 0;
				}
			}
			// Skips the trailing call when the list was empty or its size was an exact multiple of
			// 900. If a batch throws, batches already sent stay deleted and the rest are skipped.
			if (!data.isEmpty()) {
				dao.deleteIds(data);
			}

			Logger.log("PushMsgDao", "--delete--:" + dbName + ";" + messages);

		} catch (SQLException e) {

			Logger.log("PushMsgDao", "--delete--:error=" + dbName + ";" + e.getMessage());

			e.printStackTrace();
		}
	}

	/**
	 * 更新推送消息
	 *
	 * @param message
	 */
	public void update(PushMessage message) {
		try {
			// Writes every column of the row whose id matches the message's id.
			dao.update(message);

			Logger.log("PushMsgDao", "--update--:" + dbName + ";" + message);

		} catch (SQLException e) {

			Logger.log("PushMsgDao", "--update--:error=" + dbName + ";" + e.getMessage());

			e.printStackTrace();
		}
	}

}
