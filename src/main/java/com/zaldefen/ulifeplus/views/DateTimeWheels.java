/*
 * Fills the wheels of an existing root view for picking year, month, day, hour and minute, plus a
 * record-type wheel and a channel wheel. setDateTime must run first: it looks up every wheel,
 * gives it a range or list data source, selects the given values, attaches listeners and hides
 * whatever the PickerMode does not use. The getters and setCyclic use wheels that stay null until
 * then. Wheel positions are indexes: the year is an offset from startYear, month and day are value
 * minus one, and getDateTimeString adds those offsets back. The year and month listeners rebuild
 * the day wheel so its length follows the selected month.
 */
package com.zaldefen.ulifeplus.views;

import android.view.View;
import android.widget.LinearLayout;

import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.UlifeplusApp;
import com.zaldefen.ulifeplus.adapter.ListDataSource;
import com.zaldefen.ulifeplus.adapter.RangeDataSource;
import com.zaldefen.ulifeplus.e.IntCallback;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 日期时间滚轮控件
 */
public class DateTimeWheels {
	public static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	// 可以设置年份的范围
	private int startYear = 1990;
	/**
	 * setDateTime selects year - startYear, so 2024 becomes index 34; a year outside this range
	 * gives an index beyond the wheel's ends.
	 */
	private int endYear = 2100;

	private WheelsView yearWheel, monthWheel, dayWheel, hourWheel, minWheel, typeWheel, chnWheel;

	private View rootView;

	private LinearLayout monthLayout, dayLayout, yearLayout, hourLayout, minLayout, typeLayout, chnLayout;

	private TimePickerDialog.PickerMode mode;

	private ArrayList<String> typeLabels, chnLabels;

	/**
	 * Valid only after setDateTime has assigned chnWheel.
	 */
	public int getChnIndex() {

		return chnWheel.getCurrentItem();

	}

	public DateTimeWheels(View rootView, TimePickerDialog.PickerMode pmode) {

		this.rootView = rootView;
		this.mode = pmode;
		setRootView(rootView);
	}

	public void setRootView(View rootView) {
		this.rootView = rootView;
	}

	// 设置年月日时分, 并按模式显示对应的滚轮
	public void setDateTime(int year, int month, int dayOfMonth, int minhour, int minminute) {

		// month is zero-based, since it is used directly as the month wheel index, while these
		// lists hold 1-based month numbers as strings; month 1 from the caller is February.
		String[] monthYears = { "1", "3", "5", "7", "8", "10", "12" };

		final String[] shortMonths = { "4", "6", "9", "11" };
		ArrayList<String> monthList = new ArrayList<String>();
		monthList.add("1");
		monthList.add("2");
		monthList.add("3");
		monthList.add("4");
		monthList.add("5");
		monthList.add("6");
		monthList.add("7");
		monthList.add("8");
		monthList.add("9");
		monthList.add("10");
		monthList.add("11");
		monthList.add("12");
		

		// Rebuilt on every call. getTypeName and getChnName index these lists with the wheel
		// position, so the list order must match the wheel order.
		typeLabels = new ArrayList<String>();
		typeLabels.add(UlifeplusApp.instance.getString(R.string.string_all_txt)); //全部
		typeLabels.add(UlifeplusApp.instance.getString(R.string.string_manual));// 手动
		typeLabels.add(UlifeplusApp.instance.getString(R.string.string_plan));// 计划
		typeLabels.add(UlifeplusApp.instance.getString(R.string.string_police));// 警报


		chnLabels = new ArrayList<String>();
		chnLabels.add(UlifeplusApp.instance.getString(R.string.string_chn1));
		chnLabels.add(UlifeplusApp.instance.getString(R.string.string_chn2));
		chnLabels.add(UlifeplusApp.instance.getString(R.string.string_chn3));
		chnLabels.add(UlifeplusApp.instance.getString(R.string.string_chn4));

		final List<String> longMonthList = Arrays.asList(monthYears);
		final List<String> shortMonthList = Arrays.asList(shortMonths);
		rootView.getContext();

		monthLayout = (LinearLayout) rootView.findViewById(R.id.month_layout);
		dayLayout = (LinearLayout) rootView.findViewById(R.id.day_layout);
		yearLayout = (LinearLayout) rootView.findViewById(R.id.year_layout);
		hourLayout = (LinearLayout) rootView.findViewById(R.id.hour_layout);
		minLayout = (LinearLayout) rootView.findViewById(R.id.min_layout);
		typeLayout = (LinearLayout) rootView.findViewById(R.id.type_layout);
		chnLayout = (LinearLayout) rootView.findViewById(R.id.chn_layout);

		typeWheel = (WheelsView) rootView.findViewById(R.id.type);

		typeWheel.setAdapter(new ListDataSource<String>(typeLabels, 5));
		typeWheel.setCurrentItem(0);

		chnWheel = (WheelsView) rootView.findViewById(R.id.chn);
		chnWheel.setAdapter(new ListDataSource<String>(chnLabels, 4));
		chnWheel.setCurrentItem(0);

		yearWheel = (WheelsView) rootView.findViewById(R.id.year);

		yearWheel.setAdapter(new RangeDataSource(startYear, endYear));
		yearWheel.setCurrentItem(year - startYear);
		monthWheel = (WheelsView) rootView.findViewById(R.id.month);

		monthWheel.setAdapter(new ListDataSource<String>(monthList, 12));
		monthWheel.setCurrentItem(month);

		dayWheel = (WheelsView) rootView.findViewById(R.id.day);
		// Month 0 becomes "1" before the lookup. February falls through to the leap-year test:
		// 2000 is leap because it divides by 400, and 1900 is not because it divides by 100 but
		// not by 400.
		if (longMonthList.contains(month + 1 + "")) {

			dayWheel.setAdapter(new RangeDataSource(1, 31));

		} else if (shortMonthList.contains(month + 1 + "")) {

			dayWheel.setAdapter(new RangeDataSource(1, 30));

		} else {

			// leap year
			if (((year % 4 == 0) && (year % 100 != 0)) || (year % 400 == 0)) {
				dayWheel.setAdapter(new RangeDataSource(1, 29));

			} else {
				dayWheel.setAdapter(new RangeDataSource(1, 28));
			}
		}
		// The day is 1-based, so day 15 selects index 14. Unlike in the listeners, nothing clamps
		// it here to the month's length.
		dayWheel.setCurrentItem(dayOfMonth - 1);

		hourWheel = (WheelsView) rootView.findViewById(R.id.hour);
		hourWheel.setAdapter(new RangeDataSource(0, 23));
		hourWheel.setCurrentItem(minhour);

		minWheel = (WheelsView) rootView.findViewById(R.id.min);
		minWheel.setAdapter(new RangeDataSource(0, 59));
		minWheel.setCurrentItem(minminute);

		// Stays 6 for modes the switch leaves unchanged, such as CHN, ALLTYPE and the default.
		int textSize = 6;

		IntCallback typel = new IntCallback() {
			@Override
			public void onCode(int data) {
				typeWheel.setCurrentItem(data);
			}
		};

		IntCallback chnl = new IntCallback() {
			@Override
			public void onCode(int data) {

				chnWheel.setCurrentItem(data);
			}
		};

		// 年的范围监听
		IntCallback yearListener = new IntCallback() {
			@Override
			public void onCode(int selectedIndex) {
				// The year matters only for February, but the day wheel is rebuilt for any month.
				// dayCount stays 28 because the non-leap branch does not set it.
				int year = selectedIndex + startYear;
				int dayCount = 28;
				if (longMonthList.contains(monthWheel.getCurrentItem() + 1 + "")) {

					dayWheel.setAdapter(new RangeDataSource(1, 31));
					dayCount = 31;

				} else if (shortMonthList.contains(monthWheel.getCurrentItem() + 1 + "")) {

					dayWheel.setAdapter(new RangeDataSource(1, 30));
					dayCount = 30;

				} else {

					// leap year
					if (((year % 4 == 0) && (year % 100 != 0)) || (year % 400 == 0)) {
						dayWheel.setAdapter(new RangeDataSource(1, 29));
						dayCount = 29;

					} else {
						dayWheel.setAdapter(new RangeDataSource(1, 28));
					}

				}
				// Clamps a day past the new month's end. For example, index 30 (the 31st) becomes
				// index 27 when February of a non-leap year is picked.
				if (dayWheel.getCurrentItem() > dayCount - 1) {
					dayWheel.setCurrentItem(dayCount - 1);
				}

			}
		};
		IntCallback monthListener = new IntCallback() {
			@Override
			public void onCode(int selectedIndex) {
				// Uses the same day-count rule as the year listener, but takes the month from this
				// selection and the year from the year wheel.
				int month = selectedIndex + 1;
				int dayCount = 28;

				if (longMonthList.contains(month + "")) {
					dayWheel.setAdapter(new RangeDataSource(1, 31));
					dayCount = 31;
				}

				else if (shortMonthList.contains(month + "")) {

					dayWheel.setAdapter(new RangeDataSource(1, 30));
					dayCount = 30;

				} else {

					// leap year
					if ((((yearWheel.getCurrentItem() + startYear) % 4 == 0) && ((yearWheel.getCurrentItem() + startYear) % 100 != 0))
							|| ((yearWheel.getCurrentItem() + startYear) % 400 == 0)) {

						dayWheel.setAdapter(new RangeDataSource(1, 29));
						dayCount = 29;

					} else {

						dayWheel.setAdapter(new RangeDataSource(1, 28));
					}

				}
				if (dayWheel.getCurrentItem() > dayCount - 1) {
					dayWheel.setCurrentItem(dayCount - 1);
				}

			}
		};
		yearWheel.setOnItemSelectedListener(yearListener);
		monthWheel.setOnItemSelectedListener(monthListener);
		chnWheel.setOnItemSelectedListener(chnl);
		typeWheel.setOnItemSelectedListener(typel);
		switch (mode) {
		case ALL:// 全部显示
			textSize = 18;
			break;
		case HOURS_MINS:// 时分显示
			yearLayout.setVisibility(View.GONE);
			monthLayout.setVisibility(View.GONE);
			dayLayout.setVisibility(View.GONE);
			typeLayout.setVisibility(View.GONE);
			chnLayout.setVisibility(View.GONE);
			textSize = 24;
			break;
		case YEAR_MONTH_DAY:// 年月日显示
			hourLayout.setVisibility(View.GONE);
			minLayout.setVisibility(View.GONE);
			typeLayout.setVisibility(View.GONE);
			chnLayout.setVisibility(View.GONE);
			textSize = 24;
			break;
		case MONTH_DAY_HOUR_MIN:// 月日时分显示
			// Hides only the year wheel itself, not its layout as the other modes do.
			yearWheel.setVisibility(View.GONE);
			textSize = 18;
			break;
		// There is no break, so YEAR falls through to YEAR_MONTH and also hides the day, hour and
		// minute wheels, with size 24.
		case YEAR: // 年显示
			monthWheel.setVisibility(View.GONE);
		case YEAR_MONTH: // 年月显示
			dayWheel.setVisibility(View.GONE);
			hourWheel.setVisibility(View.GONE);
			minWheel.setVisibility(View.GONE);

			textSize = 24;
			break;
		case CHN:// 通道选择
			monthLayout.setVisibility(View.GONE);
			dayLayout.setVisibility(View.GONE);
			yearLayout.setVisibility(View.GONE);
			hourLayout.setVisibility(View.GONE);
			minLayout.setVisibility(View.GONE);
			typeLayout.setVisibility(View.GONE);
			break;
		case ALLTYPE:// 录像类型选择
			monthLayout.setVisibility(View.GONE);
			dayLayout.setVisibility(View.GONE);
			yearLayout.setVisibility(View.GONE);
			hourLayout.setVisibility(View.GONE);
			minLayout.setVisibility(View.GONE);
			chnLayout.setVisibility(View.GONE);
			break;
		default:
			break;
		}

		// Only the five date and time wheels get this size; the type and channel wheels keep their
		// own.
		dayWheel.setTextSize(textSize);
		monthWheel.setTextSize(textSize);
		yearWheel.setTextSize(textSize);
		hourWheel.setTextSize(textSize);
		minWheel.setTextSize(textSize);

	}

	public String getTypeName() {

		return typeLabels.get(typeWheel.getCurrentItem());

	}

	public int getTypeIndex() {

		return typeWheel.getCurrentItem();

	}

	public String getChnName() {

		return chnLabels.get(chnWheel.getCurrentItem());

	}

	/**
	 * Must follow setDateTime; it applies to all seven wheels.
	 */
	public void setCyclic(boolean isCyclic) {
		yearWheel.setCyclic(isCyclic);
		monthWheel.setCyclic(isCyclic);
		dayWheel.setCyclic(isCyclic);
		hourWheel.setCyclic(isCyclic);
		minWheel.setCyclic(isCyclic);
		chnWheel.setCyclic(isCyclic);
		typeWheel.setCyclic(isCyclic);

	}

	/**
	 * The parts are not zero-padded: year index 34, month index 1, day index 4, hour 9 and minute
	 * 7 give "2024-2-5 9:7".
	 */
	public String getDateTimeString() {
		StringBuffer sb = new StringBuffer();
		sb.append(yearWheel.getCurrentItem() + startYear);
		
		sb.append("-");
		sb.append(monthWheel.getCurrentItem() + 1);
		sb.append("-");
		sb.append(dayWheel.getCurrentItem() + 1);
		sb.append(" ");
		sb.append(hourWheel.getCurrentItem());
		sb.append(":");
		sb.append(minWheel.getCurrentItem());
		String resulDate =sb.toString();
		return resulDate;
	}

}
