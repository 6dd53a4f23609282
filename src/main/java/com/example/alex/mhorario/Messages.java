package com.example.alex.mhorario;

import Utils.FileUtil;
import Utils.Statics;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class Messages extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messages);

        String title="Notifiación";
        String message="";


        // With extras, the title and message come from the intent and may be null if the keys are
        // absent. Without extras, message.txt and the default title are used.
        Bundle extras = getIntent().getExtras();
        if(extras !=null)
        {

            title = extras.getString("title");
            message = extras.getString("message");

        }else{

            message = FileUtil.getStringFromFile(Statics.APP_FOLDER,"message.txt");
        }



        getSupportActionBar().setTitle(title);
        TextView txt = (TextView) findViewById(R.id.texto);
        txt.setText(message);


    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        // Consumed without any action.
        if (id == R.id.action_settings) {
            return true;
        }

        if (id == R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }



}
