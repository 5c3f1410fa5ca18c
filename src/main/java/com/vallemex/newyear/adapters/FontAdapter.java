/*
 * Lists font asset paths, showing each row as the sample "Aa" drawn in that font. Tapping a row
 * stores its index in the static selectedFont, sets MainActivity.selectionMode to 1, starts
 * MainActivity and finishes the hosting activity. MainActivity learns the choice through these
 * static fields rather than through intent extras.
 */
package com.vallemex.newyear.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vallemex.newyear.newactivity.MainActivity;
import com.vallemex.newyearcard.R;

public class FontAdapter extends BaseAdapter {

	Context context;
	String[] fonts;
	/**
	 * Static index of the chosen font, shared with MainActivity; it stays 0 until a row is tapped.
	 */
	public static int	selectedFont;
	
	public FontAdapter(Context c, String[] fontArray) {
		context = c;
		fonts = fontArray;
	}//end constructor
	
	@Override
	public int getCount() {
		return fonts.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		FontViewHolder holder;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		if(convertView == null) {
			convertView = inflater.inflate(R.layout.font_list, null);	
			holder = new FontViewHolder();
			holder.fontText = (TextView) convertView.findViewById(R.id.fonttext);
			convertView.setTag(holder);
		} else {
			holder = (FontViewHolder) convertView.getTag();
		}//end if else
		
		holder.fontText.setTag(position);
		
		// A new Typeface is created from the assets on every bind, including rebinds while
		// scrolling; a path that names no asset makes createFromAsset throw.
		Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), fonts[position]);
		holder.fontText.setText("Aa");
		holder.fontText.setTypeface(myTypeface);
		
		holder.fontText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectedFont = position;
				MainActivity.selectionMode = 1;
				Intent intent = new Intent(context, MainActivity.class);
				// Finishing after the start removes the font list from the back stack; the context
				// must be an Activity for the cast to work.
				context.startActivity(intent);
				((Activity)context).finish();
			}
		});
		
		return convertView;
	}
	
	private class FontViewHolder{
		TextView fontText;
	}
	
}
