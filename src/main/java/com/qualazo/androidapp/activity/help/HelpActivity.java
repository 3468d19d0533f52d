/*
 * Lists the help topics from the help_content_option string array and opens HelpInfo for the row
 * that is tapped. Each tap passes the row position as "index" with "isHelpOption" false. This
 * makes HelpInfo choose from its topic texts (index 0 to 5) rather than the about and contact
 * pages.
 */
package com.qualazo.androidapp.activity.help;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.qualazo.androidapp.activity.BBTApplication;
import com.qualazo.androidapp.activity.BBTBaseActivity;
import com.qualazo.androidapp.activity.R;
import com.qualazo.androidapp.adapter.OptionListAdapter;

public class HelpActivity extends BBTBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	
	private Button closeButton;
	private static String[] contentOptions;
	private ListView listView;
	
	public void onClick(View v) { 
	      if (v == closeButton) { 
	    	  this.finish();
	      }
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.list_base);
		
		BBTApplication.trackState("Help Content", "Help", "Help", "Help", "","");
		
		// contentOptions is static, so the array loaded by the latest onCreate is the one held by
		// the class. The adapter gets that array directly.
		contentOptions = this.getResources().getStringArray(R.array.help_content_option);
		listView = (ListView) this.findViewById(android.R.id.list);
		listView.setAdapter(new OptionListAdapter(this, contentOptions));
		listView.setCacheColorHint(Color.TRANSPARENT);
		listView.setOnItemClickListener(this)	;	
		
	}
	
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent helpIntent = new Intent(this, HelpInfo.class);
		  
			helpIntent.putExtra("index", position);
			helpIntent.putExtra("isHelpOption", false);
			// FLAG_ACTIVITY_CLEAR_TOP brings back an existing HelpInfo in the task and closes the
			// activities above it, instead of stacking a second copy.
			this.startActivity(helpIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		}
}
