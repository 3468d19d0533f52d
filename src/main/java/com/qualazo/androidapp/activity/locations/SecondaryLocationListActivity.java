/*
 * Lists the secondary branch results that LocationSearch keeps in its static secondaryResults, one
 * label per branch. The header names the city and state from the launch intent. Tapping a row
 * starts an address search for that branch through LocationSearch. With no results it shows a
 * single no-details row and sets no click listener.
 */
package com.qualazo.androidapp.activity.locations;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.qualazo.androidapp.activity.BBTBaseActivity;
import com.qualazo.androidapp.activity.R;
import com.qualazo.androidapp.adapter.OptionListAdapter;
import com.qualazo.androidapp.backend.request.LocationSearch;
import com.qualazo.androidapp.model.ReviewEntry;

import java.util.ArrayList;

public class SecondaryLocationListActivity extends BBTBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener
{
    /**
     * Public and static, so the labels outlive this instance and are replaced each time onCreate
     * runs.
     */
    public static String[] branchLabels;
    private Button closeButton;
    private ListView listView;
    private ReviewEntry branch;
    private ArrayList branches;

    @Override
    public void onClick(View view)
    {
        if (view == closeButton)
        {
            finish();
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.secondary_location_list);
        
        // Both extras must be present: getStringExtra returns null for a missing key, and toString
        // then throws.
        String city = this.getIntent().getStringExtra("city").toString();
        String state = this.getIntent().getStringExtra("state").toString();
        
        TextView branchesNearInfo = (TextView) this.findViewById(R.id.branches_near_info);
        branchesNearInfo.setText(this.getString(R.string.branches_near_info) + " " + city + ", " + state);

        branches = LocationSearch.secondaryResults;

        // Stays 0 for a null or empty result list, which gives an empty label array.
        int length = 0;

        if ((branches != null) && (branches.size() != 0))
        {
            length = branches.size();
        }

        branchLabels = new String[length];
        
        for (int i = 0; i < length; i++)
        {
            branch = (ReviewEntry) branches.get(i);
            // Each label is the address, a space, the city, a comma and space, the state, a space,
            // then the zip.
            branchLabels[i] = branch.getAddress() + " " + branch.getCity() + ", " + branch.getState() + " " + branch.getZip();
        }
        
        listView = (ListView) findViewById(android.R.id.list);

        if ((branches != null) && (branches.size() != 0))
        {
            listView.setAdapter(new OptionListAdapter(this, branchLabels));
            listView.setOnItemClickListener(this);
        }
        else
        {
            listView.setAdapter(new ArrayAdapter(this, R.layout.no_details_row, R.id.no_details_found, new String[]{this.getString(R.string.no_details_found)}));
        }
    }
    
    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id)
    {
        if (branches != null)
        {
            // The position indexes branches directly, which holds because the labels were built in
            // the same order.
            LocationSearch.getInstance().searchByAddress(((ReviewEntry) branches.get(position)), this, false);
        }
    }
}
