/*
 * Top-level help menu built from the help_option strings. Row 0 opens the HelpActivity topic list.
 * Every other row opens HelpInfo with its position as "index" and "isHelpOption" true. Pressing
 * back does not simply leave this screen. It asks whether to close the application, and
 * HelpOptionExitListener and HelpOptionCancelListener handle the answer.
 */
package com.qualazo.androidapp.activity.help;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.qualazo.androidapp.activity.BBTApplication;
import com.qualazo.androidapp.activity.BBTBaseActivity;
import com.qualazo.androidapp.activity.R;
import com.qualazo.androidapp.adapter.OptionListAdapter;

public class HelpOptionActivity extends BBTBaseActivity implements AdapterView.OnItemClickListener {
	
	private static String[] optionItems;
	private ListView listView;
	
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.list_base);
		
		BBTApplication.trackState("Help", "Help", "Help", "Help", "","");
    	
		optionItems = this.getResources().getStringArray(R.array.help_option);
		listView = (ListView) this.findViewById(android.R.id.list);
		listView.setAdapter(new OptionListAdapter(this, optionItems));
		listView.setCacheColorHint(Color.TRANSPARENT);
		listView.setOnItemClickListener(this)	;	
		
	}
	
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		  
		// Row positions map to the help-option branch of HelpInfo, which handles 1 (about) and 2
		// (contact). A further row would open HelpInfo with no title or text set.
		if(position == 0){
	
			Intent helpContentIntent = new Intent(this, HelpActivity.class);
  		
			this.startActivity(helpContentIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		}
		else{
			Intent helpIntent = new Intent(this, HelpInfo.class);
  		
			helpIntent.putExtra("index", position);
			helpIntent.putExtra("isHelpOption", true);
			this.startActivity(helpIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// platforms up to DONUT do not call onBackPressed themselves
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.DONUT) { 
			// A repeat count of 0 limits this to the first event of a press, so holding back opens
			// only one dialog. Returning true consumes the key so the default back handling does
			// not also run.
			if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) { 
				onBackPressed();
				return true; 
				} 
			} 
			return super.onKeyDown(keyCode, event);
		}	
	
	@Override
    public void onBackPressed() { 
			AlertDialog.Builder builder = new AlertDialog.Builder(this); 
			builder.setMessage(this.getString(R.string.application_close_info));  
			
			builder.setPositiveButton(this.getResources().getString(R.string.ok_button), new HelpOptionExitListener(this));
			builder.setNegativeButton(this.getResources().getString(R.string.cancel_button), new HelpOptionCancelListener(this));
		
			builder.show();		  
	  }
}
