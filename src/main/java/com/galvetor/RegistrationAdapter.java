/*
 * List adapter for exam and lecture entries stored as PersonalInfo with reused fields. Nickname is
 * the title, sex "1" marks an exam, birthday is the test time, and address and email bound the
 * registration window. Company is the introduction and mobile the reservation flag. getView binds
 * each row through a RegistrationViewHolder and gives unreserved rows a RegistrationClickListener
 * carrying the item.
 */
package com.galvetor;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;

public class RegistrationAdapter extends BaseAdapter {
	Context context;
	LayoutInflater inflater;
	ArrayList items;


    	
    	public RegistrationAdapter(Context ctx, ArrayList list)
    	{  
    		if(ctx == null)
    		{
    			return;
    		}
    		this.context = ctx;
    		this.items = list;
    		this.inflater = LayoutInflater.from(context);
    	}
    	
    	public ArrayList getItems() {
			return items;
		}

		public void setItems(ArrayList items) {
			this.items = items;
		}
			

		public int getCount() {
			// The result is simply items.size(), so items must be non-null.
			return (this.items.size() == 0) ? 0 : this.items.size();
		}


		public Object getItem(int pos) {
			return this.items.get(pos);
		}



		public long getItemId(int pos) {
			// The row position serves as the item id.
			return pos;
		}



		public View getView(int pos, View view, ViewGroup group) {
			final PersonalInfo item = (PersonalInfo)this.items.get(pos);
	
        	RegistrationViewHolder holder;
        	
        	// A new row is inflated and its child views are looked up once. The holder is stored
        	// as the view's tag, so recycled rows skip findViewById.
        	if(view == null)
        	{
        		// inflate the item layout view
	            holder = new RegistrationViewHolder(this);
	            view = this.inflater.inflate(R.layout.registration_item, null);
	            // Padding is in pixels: 30 below each row.
	            view.setPadding(0, 0, 0, 30);
	            
	            // initialize the title view holder of the item
	            holder.titleView = (TextView)view.findViewById(R.id.baoming_title);
	            
	            
	            holder.typeView = (TextView)view.findViewById(R.id.register_type);
	            holder.testTimeView = (TextView)view.findViewById(R.id.test_time);
	            holder.registerTimeView = (TextView)view.findViewById(R.id.register_time);
	            holder.statusView = (TextView)view.findViewById(R.id.register_status);
	            holder.introductionView = (TextView)view.findViewById(R.id.register_introduction);
	            holder.reserveButton = (Button)view.findViewById(R.id.registration_yuyue);
	            
		        view.setTag(holder);
             	        

        	} else {
        		holder = (RegistrationViewHolder)view.getTag();
        	}
        	
        	holder.titleView.setText(item.getNickname());

        	// Any other non-null sex value, including empty, is shown as a lecture.
        	if(item.getSex().equals("1"))
        	{
        		holder.typeView.setText("考试");
        		
        	} else {
        		holder.typeView.setText("讲座");
        	}
        	
            holder.testTimeView.setText(item.getBirthday());
            holder.registerTimeView.setText(item.getAddress()  + "-"   + item.getEmail());

            // Fixed offsets require address and email to start as yyyy-MM-dd: year from chars 0-3,
            // month 5-6, day 8-9. A shorter or non-numeric value throws.
            int startYear = Integer.parseInt(item.getAddress().substring(0, 4));
            int startMonth = Integer.parseInt(item.getAddress().substring(5, 7));
            int startDay = Integer.parseInt(item.getAddress().substring(8, 10));
            int endYear = Integer.parseInt(item.getEmail().substring(0, 4));
            int endMonth = Integer.parseInt(item.getEmail().substring(5, 7));
            int endDay = Integer.parseInt(item.getEmail().substring(8, 10));
            Calendar date = Calendar.getInstance();
            int currentYear = date.get(Calendar.YEAR);
            // Calendar.MONTH counts from zero, hence the +1 to match the two-digit months in the
            // strings.
            int currentMonth = date.get(Calendar.MONTH ) + 1;
            int currentDay = date.get(Calendar.DATE);
            
            // Today is before the start day if the year is lower, or the year is equal and the
            // month lower, or both are equal and the day lower.
            if(currentYear < startYear || (currentYear ==startYear && currentMonth < startMonth) || (currentYear ==startYear && currentMonth == startMonth && currentDay < startDay))
            {
            	holder.statusView.setText("未开始");
            } else if(currentYear * 10000 + currentMonth * 100 + currentDay <= endYear * 10000 + endMonth * 100 + endDay){
            	holder.statusView.setText("进行中");
            } else
            {
            	holder.statusView.setText("已结束");
            }
            
            holder.introductionView.setText("简介：" + item.getCompany());
                      
            // Only Mobile "0" gets a click listener; a recycled reserved row drops the one it had.
            // Reserved rows show a grey background.
            if(item.getMobile().equals("0")) //如果没有被预约，则设置为能够预约，并为预约设置事件监听器。
            {
            	holder.reserveButton.setText("预约");
            	holder.reserveButton.setBackgroundResource(R.drawable.login_2x);
            	// A new listener is made on each bind, so the button always carries the item of
            	// the row it currently shows.
            	holder.reserveButton.setOnClickListener(new RegistrationClickListener(this,item));

            }else
            {
            	holder.reserveButton.setText("已预约");
            	holder.reserveButton.setBackgroundColor(Color.rgb(192, 192, 192));
            	holder.reserveButton.setOnClickListener(null);
            }


			return view;
		}
	
	


}
