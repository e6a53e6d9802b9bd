/*
 * Opens a new log file when constructed and then appends timestamped lines to it, flushing after
 * each one.
 */
package app.device.session.log;

import android.annotation.SuppressLint;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class DebugLogWriter {
	PrintWriter writer;
	int userType;
	SimpleDateFormat dateFormat;
	
	public DebugLogWriter(int userType) {
		this.userType = userType;
		long now = System.currentTimeMillis();
		// The time part uses hyphens rather than colons, so the formatted stamp contains no ':'
		// characters.
		dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH-mm-ss.SSSZ");
		// The name includes the user type, the formatted time and the raw milliseconds, e.g.
		// UserType=2_<stamp>_<millis>.log, so each construction gets its own file.
		String logName = "UserType=" + userType + "_" + dateFormat.format(new Date(now)) + "_" +now ;
		logName = logName + ".log";
		// The file must be opened before the first writeLine, or that header line is dropped.
		createLogFile(logName);

		writeLine("PRINT START---------------------------------------------------");
	}

	private void createLogFile(String logName) {
		// 创建Log文件
		String appName = "G_log";
		// Files go into a G_log folder under the external storage root.
		String rootPathName =  Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + appName;
		File rootFolder = new File(rootPathName);
		if (!rootFolder.exists() || rootFolder.isFile()) {
			rootFolder.mkdirs();
		}
		String pathName = rootPathName + "/" + logName;

		File logFile = new File(pathName);
		if (!logFile.exists()) {
			try {
				// A failure here is only printed; opening the PrintWriter below is still
				// attempted.
				logFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		try {
			// If opening fails, writer stays null and every later writeLine silently discards its
			// text.
			writer = new PrintWriter(pathName);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void writeLine(String log) {
		// The lock keeps lines from concurrent threads whole and ordered with their flush, and
		// keeps the shared date format to one thread at a time.
		synchronized (this) {
			// Each line is prefixed as "UserType:<type>/<stamp>: " using the same format as the
			// file name.
			String head = "UserType:" + userType + "/" + dateFormat.format(new Date(System.currentTimeMillis())) + ": ";
			log = head + log;
			if (null != writer) {
				writer.println(log);
				writer.flush();
			}
		}
	}
}
