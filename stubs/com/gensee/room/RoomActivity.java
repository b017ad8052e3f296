package com.gensee.room;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/** Stand-in for the Gensee SDK's room screen (a live service and renderer, not served): shows the room and the user. */
public class RoomActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle params = getIntent().getExtras();
        TextView text = new TextView(this);
        text.setText((params.getBoolean("publish") ? "Publishing" : "Watching") + " room " + params.getString("number") + "\n" + params.getString("nickName"));
        setContentView(text);
    }
}
