/*
 * Lists text colors given as color strings, each row filled with its parsed color. Tapping a row
 * stores its index in the static selectedColor, sets MainActivity.selectionMode to 1, starts
 * MainActivity with the index also sent as the "id" extra, and finishes the hosting activity.
 * MainActivity can read the choice either from the static field or from the extra.
 */
package com.vallemex.newyear.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.vallemex.newyear.newactivity.MainActivity;
import com.vallemex.newyearcard.R;

public class TextColorAdapter extends BaseAdapter {

	Context context;
	String []colors;
	/**
	 * Static index of the chosen text color, shared with MainActivity; it is 0 before any tap.
	 */
	public static int	selectedColor;
	
	public TextColorAdapter(Context c, String [] array) {
		context = c;
		colors = array;
	}//end constructor
	
	@Override
	public int getCount() {
		return colors.length;
	}

	@Override
	public Object getItem(int position) { return null; }

	@Override
	public long getItemId(int position) { return 0; }
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		TextColorViewHolder holder;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		if(convertView == null) {
			convertView = inflater.inflate(R.layout.change_text_color, null);	
			holder = new TextColorViewHolder();
			holder.colorView = (LinearLayout) convertView.findViewById(R.id.text_color);
			convertView.setTag(holder);
		} else {
			holder = (TextColorViewHolder) convertView.getTag();
		}//end if else

		// Prints the color string and the array length to standard output on every bind.
		System.out.println("Morgann" + colors[position] + " " + colors.length) ;
		// Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB"; "#FF0000" gives opaque
		// red, and a string it cannot parse throws IllegalArgumentException during the bind.
		holder.colorView.setBackgroundColor(Color.parseColor(colors[position]));
		holder.colorView.setTag(position);

		holder.colorView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectedColor = position;
				MainActivity.selectionMode = 1;
				Intent intent = new Intent(context, MainActivity.class);
				// The extra carries the same index as selectedColor.
				intent.putExtra("id", position);
				// The context must be an Activity, because it is cast before finish() is called.
				context.startActivity(intent);
				((Activity)context).finish();
			}
		});
		
		return convertView;
	}

	private class TextColorViewHolder{
		LinearLayout colorView;
	}
	
}
