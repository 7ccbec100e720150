/*
 * Turns the tapped source button into an ID from 1 to 7 and opens ShowSelectedSource with that ID
 * in the "ButtonID" extra. These are the same IDs DeleteUserSection maps to its sources. A view
 * matching no case keeps ID 0 and opens UserSectionInput instead.
 */
package com.norvovo.ansi360;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

public class SectionFileSelection extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_section_file_selection);
		Toolbar tb = (Toolbar) findViewById(R.id.toolbar);
		tb.setNavigationIcon(R.drawable.icon);
		setSupportActionBar(tb);
	}
		
	public void onClick(View v) {
		int BtnId=0;
		switch (v.getId()) {
		case R.id.btn1:// Go to User sections page
			BtnId=1;
			break;
		case R.id.btn2: //US
			BtnId=2;
			break;
		case R.id.btn3: //AU
			BtnId=3;
			break;
		case R.id.btn4: //UK
			BtnId=4;
			break;
		case R.id.btn5: //EU
			BtnId=5;
			break;
		case R.id.btn6: //JA
			BtnId=6;
			break;
		case R.id.btn7: //TU
			BtnId=7;	
			break;
		}
		runIntents(BtnId);
	} 
	
	private void runIntents(int BtnId) {
		if (BtnId==0) {
			startActivity(new Intent(this,UserSectionInput.class)); 
		} else {
		   Intent intent = new Intent(this,ShowSelectedSource.class);
			intent.putExtra("ButtonID", BtnId);
			startActivity(intent);
 
		}
	}
	

}
