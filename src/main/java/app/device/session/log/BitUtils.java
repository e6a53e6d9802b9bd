/*
 * Static helpers convert between a boolean array and the low bits of an int, with index 0 as the
 * lowest bit, and check whether the caller runs on the main thread.
 */
package app.device.session.log;

import android.os.Looper;

public class BitUtils {

	/** 将布尔值数组转换为整型值，数组第0位为最低位 */
	public static int packBits(boolean[] bits) {
		int int32 = 0;
		// Walking from the highest index shifts earlier bits upward, e.g. {true,false,true} gives
		// binary 101 = 5. With more than 32 elements, the highest-index bits are shifted out.
		for (int i = bits.length - 1; i >= 0; i--) {
			int32 = int32 | (bits[i] ? 1 : 0);
			if (i > 0) {
				int32 = int32 << 1;
			}
		}
		return int32;
	}

	/**
	 * 将整型值的低bitCount位转换为布尔值数组，数组第0位为最低位
	 */
	public static boolean[] unpackBits(int int32, int bitCount) {
		boolean[] bits = new boolean[bitCount];
		for (int i = 0; i < bitCount; i++) {
			int bit = int32 & 1;
			System.out.println(bit);
			bits[i] = bit == 1 ? true : false;
			if (i != bitCount - 1) {
				int32 >>= 1;
			}
		}
		return bits;
	}

	/** 是否当前线程已经是主线程 */
	public static boolean isMainThread() {

		return Looper.getMainLooper().getThread() == Thread.currentThread();
	}
}
