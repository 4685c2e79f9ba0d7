/*
 * Lists surveys, one InvestigateItem per row, showing name, date range, whether it was filled in,
 * and a status from comparing today with the start and end dates.
 */
package com.galvetor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;

public class InvestigateAdapter extends BaseAdapter {
	ArrayList items;
	Context context;

	// 赋值
	public InvestigateAdapter(Context context, ArrayList items) {
		this.context = context;
		this.items = items;
		inflater = LayoutInflater.from(context);
	}

	private LayoutInflater inflater;

	// 求数量
	public int getCount() {
		if (items.size() == 0) {
			return 0;
		} else {
			return items.size();
		}
	}

	// 对象
	public Object getItem(int position) {
		return items.get(position);
	}

	// id
	public long getItemId(int position) {
		return position;
	}

	// 生成每一项的视图
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		InvestigateViewHolder holder;
		// A new row inflates the layout and caches its four text views in a holder; a recycled row
		// reads the holder back from its tag.
		if (convertView == null) {
			holder = new InvestigateViewHolder(this);
			view = inflater.inflate(R.layout.investigate_item, null);
			holder.name = (TextView) view.findViewById(R.id.diaocha_SurveyName);
			holder.date = (TextView) view.findViewById(R.id.diaocha_date);
			holder.completed = (TextView) view
					.findViewById(R.id.diaocha_IsCompleted);
			holder.status = (TextView) view.findViewById(R.id.diaocha_status);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (InvestigateViewHolder) view.getTag();
		}
		InvestigateItem item = (InvestigateItem) items.get(position);
		holder.name.setText(item.name);
		holder.date.setText("调查日期:" + item.startDate + " - " + item.endDate);
		// Only a flag of exactly "0" shows as not filled in; any other value shows as filled.
		if (item.completedFlag.equals("0")) {
			holder.completed.setText("未填写");
		} else {
			holder.completed.setText("已填写");
		}

		// Dates must be year-month-day split by dashes; fewer parts or non-digits throw while the
		// row is built.
		String[] fromDate = item.startDate.split("-");
		String[] toDate = item.endDate.split("-");
		int fromYear = Integer.parseInt(fromDate[0]);
		int fromMonth = Integer.parseInt(fromDate[1]);
		int fromDay = Integer.parseInt(fromDate[2]);

		int toYear = Integer.parseInt(toDate[0]);
		int toMonth = Integer.parseInt(toDate[1]);
		int toDay = Integer.parseInt(toDate[2]);

		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		// Calendar months count from zero, so one is added to match the parsed months.
		int month = calendar.get(Calendar.MONTH) + 1;
		int day = calendar.get(Calendar.DAY_OF_MONTH);

		// Compares year, then month, then day: before the start is not started, after the end is
		// ended, and both boundary days count as in progress. For a range from month 3 day 10 to
		// month 3 day 20 of this year, day 20 shows in progress and day 21 ended.
		if (year >= fromYear) {
			if (year == fromYear && month < fromMonth) { // 未开始
				holder.status.setText("未开始");
			} else if (year == fromYear && month == fromMonth && day < fromDay) { // 未开始
				holder.status.setText("未开始");
			} else if (year <= toYear) {
				if (year == toYear && month > toMonth) { // 已结束
					holder.status.setText("已结束");
				} else if (year == toYear && month == toMonth && day > toDay) {
					holder.status.setText("已结束"); // 已结束
				} else { // 进行中
					holder.status.setText("进行中");
				}
			} else { // 已结束
				holder.status.setText("已结束");
			}
		} else { // 未开始
			holder.status.setText("未开始");
		}

		return view;
	}

}
