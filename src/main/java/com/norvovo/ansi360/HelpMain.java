/*
 * Shows the help screen, using a toolbar with the app icon as its navigation icon and as the
 * action bar.
 */
package com.norvovo.ansi360;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

public class HelpMain extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help_main);
		Toolbar tb = (Toolbar) findViewById(R.id.toolbar);
		tb.setNavigationIcon(R.drawable.icon);
		setSupportActionBar(tb);	

	}
}
