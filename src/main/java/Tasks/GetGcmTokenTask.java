/*
 * Background task whose doInBackground returns an empty string. onPostExecute then runs on the UI
 * thread. Only on the result "error" does it show a toast, set the server-notification flag in the
 * shared MainActivity config to false, save that config, and write the NOTIFICATIONS preference.
 */
package Tasks;

import Utils.Statics;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.example.alex.mhorario.MainActivity;

public class GetGcmTokenTask extends AsyncTask <Void, Void, String> {

    String TAG=getClass().getName();
    ProgressDialog progressDialog;
    Activity activity;
    Context context;

    SweetAlertDialog pDialog;
    public GetGcmTokenTask(Activity activity, Context context){
        this.context=context;
        this.activity=activity;
    }
    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }

    @Override
    protected void onPostExecute(String s) {

        // The null check comes before equals, so a null result does nothing instead of throwing.
        if(s!=null) {
            if (s.equals("error")) {
                Toast.makeText(activity,"Hubo un error con el servidor",Toast.LENGTH_LONG).show();
                MainActivity.config.setServerNotifications(false);
                MainActivity.setAppConfig(MainActivity.config);
                SharedPreferences pref = context.getSharedPreferences(
                        Statics.PREFERENCES, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.putBoolean(Statics.NOTIFICATIONS, true);
                // commit writes synchronously and blocks the UI thread until the preference file
                // is saved.
                editor.commit();
            }
        }

    }

    @Override
    protected String doInBackground(Void... p) {
        // The constant "" means onPostExecute never sees "error".
        return "";
    }
}
