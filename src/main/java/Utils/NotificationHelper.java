/*
 * Posts a notification whose tap target depends on the activity flag. false opens MainActivity
 * under id 0. true opens Messages under id 1, and first hands the message to FileUtil.createJson
 * with the name message.txt. The notification cancels itself when tapped, uses the default sound,
 * vibration and lights, and shows the full message in expanded form.
 */
package Utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.pribenix.alex.mhorario.R;
import com.example.alex.mhorario.MainActivity;
import com.example.alex.mhorario.Messages;

public class NotificationHelper {
    /**
     * Static and reassigned on every call.
     */
    public static NotificationManager mNotificationManager;
    public static void generateNotification(Context context, String message, String title, boolean activity) {
        mNotificationManager = (NotificationManager) context.
                getSystemService(Context.NOTIFICATION_SERVICE);

        Intent intent;
        // A new notification with the same id replaces the one already shown, so at most one of
        // each kind is visible.
        int ID_NOTIFICATION=0;
        PendingIntent resultPendingIntent;

        if(!activity){
            intent =new Intent(context,MainActivity.class);
            resultPendingIntent = PendingIntent.getActivity(
                    context,
                    0,
                    intent,
                    0
            );
        }else{
        intent =new Intent(context,Messages.class);
            ID_NOTIFICATION=1;
            FileUtil.createJson(message,Statics.APP_FOLDER,"message.txt");
        resultPendingIntent = PendingIntent.getActivity(
                context,
                0,
                intent,
                0
        );
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder
                ( context );
        // The message goes in as both the collapsed text and the expanded big text.
        builder
                .setSmallIcon(R.drawable.ic_av_timer_black_24px)
                .setContentTitle( title )
                .setAutoCancel( true )
                .setDefaults(Notification.DEFAULT_ALL)
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(message))
                .setContentText(message);
        builder.setContentIntent(resultPendingIntent);
        mNotificationManager.notify(ID_NOTIFICATION, builder.build());
    }
}
